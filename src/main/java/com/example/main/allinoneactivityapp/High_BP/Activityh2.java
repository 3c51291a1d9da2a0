/*
 * Builds a screen that loads saved flags from several SharedPreferences files, shows ads unless
 * the "stop_add" flag is false, and sells in-app products through Play Billing. Billing setup
 * triggers a product-details query whose result rebinds three purchase buttons. Purchase results
 * come back through onPurchasesUpdated and onPurchaseConsumed, and both choose what to persist
 * from the shared pendingMode field. Back navigation either shows a rate/exit dialog, when
 * exitMode is 3, or shows a loaded interstitial whose dismissal finishes the activity. The rate
 * path first runs the in-app review flow and records its outcome as paymentState under "key1".
 */
package com.example.main.allinoneactivityapp.High_BP;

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
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so the billing client built in startBillingConnection
 * delivers purchase results to onPurchasesUpdated on this instance.
 */
public class Activityh2 extends Activity implements PurchasesUpdatedListener {
    Button proButton,adsButton,consultButton,chartButton;
    TextView tabOneText,tabTwoText;
    int adDelay;
    /**
     * Picks the branch applied after a purchase: 1 and 2 clear the "pro" and "stop_add" flags,
     * while 3 and 4 write the dietitian and diet-chart texts. The default 0 matches no branch, so
     * a purchase then changes no preference.
     */
    int pendingMode = 0;
    LinearLayout adLayout, promoLayout;
    private AdView adView;
    /**
     * Set to 3 after a successful review flow and 0 otherwise, and persisted under "key1". While
     * it is 0, the dialog's rate actions request a review instead of opening the store.
     */
    int paymentState;
    ImageView leftImage, rightImage;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences paymentPrefs;
    BillingClient billingClient;
    String appTitle;
    String storeUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    SharedPreferences dietitianPrefs;
    String dietitianValue;
    String infoText;
    SharedPreferences dietChartPrefs;
    /**
     * Read from "key" in "My Pref". Only the value 3 makes back navigation show the exit dialog,
     * and the dialog's buttons store 4 or 0.
     */
    int exitMode;
    /**
     * Holds the loaded interstitial. It is null until loading succeeds and again after the ad is
     * dismissed or fails to show, and while null a back press simply finishes.
     */
    InterstitialAd rewardedAd;
    SharedPreferences prefs;
    FrameLayout adFrame;
    /**
     * Both default to true when nothing is stored, so ads load and the pro flag stays true until a
     * purchase writes false.
     */
    Boolean stopAdsFlag, proFlag;
    MemoryCache adHelper = new MemoryCache();
    /**
     * Empties the shared MemoryCache instance. It is called during creation and again on back
     * press.
     */
    public void initAdHelper() {
        adHelper.clear();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492951);

        // Both calls only request a collection, and the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        appTitle=getResources().getString(2131820642);

        // Both preference handles open the same "purchase_info" file. The second pair of reads
        // overwrites the first, so dietitianValue and infoText end up holding the "diet.chart" and
        // "info1" entries.
        dietitianPrefs=this.getSharedPreferences("purchase_info",0);
        dietitianValue=dietitianPrefs.getString("dietitian","");
        infoText=dietitianPrefs.getString("info","");
        dietChartPrefs=this.getSharedPreferences("purchase_info",0);
        dietitianValue=dietChartPrefs.getString("diet.chart","");
        infoText=dietChartPrefs.getString("info1","");
        prefs=this.getSharedPreferences("My Pref",0);
        exitMode =prefs.getInt("key",0);
        paymentState =prefs.getInt("key1",0);

        delayPrefs=this.getSharedPreferences("delay",0);
        adDelay=delayPrefs.getInt("ads",1);
        paymentPrefs=this.getSharedPreferences("payment",0);
        // A stored false, written after a stop-ads purchase, skips the whole ad-loading block
        // below.
        stopAdsFlag=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=this.getSharedPreferences("unlock",0);
        proFlag=unlockPrefs.getBoolean("pro", true);
        // The connection is asynchronous. Until setup succeeds and the product query returns, the
        // purchase buttons keep the mode-only listeners set below.
        startBillingConnection();


        ImageView actionBar =findViewById(2131296727);
        actionBar.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) { onBackPressed(); } });

        ((Button) findViewById(2131296531)).setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        Activityh2.this.startActivity(new android.content.Intent(Activityh2.this, Choose_Bussiness_support.class));
                    }
                });

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        leftImage = (findViewById(2131296714));
        rightImage = (findViewById(2131296718));
        leftImage.setImageResource(2131231971);
        rightImage.setImageResource(2131231972);
        proButton = (findViewById(2131296486));
        chartButton = (findViewById(2131296487));
        consultButton = findViewById(2131296488);
        adsButton = findViewById(2131296489);


        // These listeners start no purchase; they only record a mode. bindPurchaseButtons later
        // replaces them with listeners that leave pendingMode unchanged, so the mode in force at
        // purchase time is the last one set here. The pro and consultation buttons both record 3.
        chartButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            pendingMode = 4;
        }
        });
        proButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            pendingMode = 3;
        }

        });
        consultButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            pendingMode = 3;
        }

        });


        appTitle=getResources().getString(2131820642);



        tabOneText =findViewById(2131296464);
        // Switching tabs finishes this activity, so the back stack doesn't grow with each switch.
        tabOneText.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            startActivity(new Intent(Activityh2.this,Activityh1.class));
            finish();
        } });
        tabTwoText =findViewById(2131296308);
        tabTwoText.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            startActivity(new Intent(Activityh2.this,Activityh3.class));
            finish();
        } });
        // The tabs and both ad containers start hidden. adLayout is shown only once the banner
        // loads.
        tabOneText.setVisibility(View.GONE);
        tabTwoText.setVisibility(View.GONE);
        adLayout=findViewById(2131296808);
        adLayout.setVisibility(View.GONE);
        promoLayout=findViewById(2131296810);
        promoLayout.setVisibility(View.GONE);

        adsButton.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            startActivity(new Intent(Activityh2.this, Prohigh.class));
        }});
        // Ads load only while "stop_add" is true, which is the default before any stop-ads
        // purchase has been recorded.
        if(stopAdsFlag) {
            loadRewardedAd();
            adView=   findViewById(2131296430);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd has been called. The banner and its container
            // become visible only in onAdLoaded, so a failed load leaves them hidden.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });


            LinearLayout container =findViewById(2131296811);
            adFrame =findViewById(2131296624);
            // Hands the frame and its container to NativeAdLoader, which fills them with a native
            // ad.
            NativeAdLoader.load(this,adFrame,container);

        }

    }
    /**
     * Runs when the launched review flow completes. On success it stores 3 under "key1", so later
     * rate taps skip the review request. On failure it stores 0. In both cases it then finishes
     * the activity.
     */
    private void savePaymentState(Task task) {
        if(task.isSuccessful()) { paymentState= 3; }
        else paymentState=0;
        prefs=Activityh2.this.getSharedPreferences("My Pref",0);
        SharedPreferences.Editor sharedPrefsEditor=prefs.edit();
        sharedPrefsEditor.putInt("key1", paymentState);
        sharedPrefsEditor.apply();
        Activityh2.this.finish();
    }
    /**
     * Runs when requestReviewFlow completes. On success it launches the flow with the returned
     * ReviewInfo and chains to savePaymentState. On failure it sets 0 in memory only, persists
     * nothing, and leaves the activity open.
     */
    private void checkPaymentStatus(ReviewManager reviewManager, Task task) {
        if(task.isSuccessful()) { reviewManager.launchReviewFlow(Activityh2.this,(ReviewInfo)task.getResult()).addOnCompleteListener(i->savePaymentState(i)); }
        else paymentState=0;
    }
    @Override
    protected void onStart() {  super.onStart();   }
    /**
     * Loads an interstitial using the ad unit id from a string resource. No load-failure callback
     * is overridden, so a failed load leaves rewardedAd null and back navigation then just
     * finishes.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(2131821477),adRequest,new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd object) {  setupAd(object);   }
            public void setupAd(InterstitialAd ad){
                Activityh2.this.rewardedAd=ad;
                // Showing the ad is the exit path: dismissal or a failure to show both finish the
                // activity and drop the reference, so the same ad isn't shown twice.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent(){
                        finish();
                        Activityh2.this.rewardedAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityh2.this.rewardedAd = null;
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
        // enablePendingPurchases is required by this billing API before build(). setListener(this)
        // routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) { if (billingResult.getResponseCode()== 0) { checkPurchases(); } }
            @Override
            public void onBillingServiceDisconnected() { }
        });
    }
    @Override
    public void onBackPressed() {
        // The cache is cleared before either exit path. Then exitMode 3 shows the dialog, and any
        // other value shows the interstitial or finishes.
        adHelper.clear();
        if (exitMode == 3) { showExitDialog();}
        else showRewardedAdOrExit();
    }


    private void showRewardedAdOrExit() {
        if (rewardedAd!= null) { rewardedAd.show(this);  }
        else finish();
    }
    public void showExitDialog() {
        // Any exception here, such as a missing view id, is caught and printed, and the activity
        // stays open.
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // The custom layout is set after show(), once the dialog has installed its own
            // content, so it replaces that content. setCancelable(false) then forces the user to
            // pick one of the buttons.
            dialog.setContentView(2131493300);
            dialog.setCancelable(false);
            Button rateButton = dialog.findViewById(2131296467);
            Button exitButton = dialog.findViewById(2131296480);
            Button notNowButton = dialog.findViewById(2131296471);
            LinearLayout rateLayout =  dialog.findViewById(2131296356);
            rateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no recorded review, a tap only starts the review request and dismisses.
                    // The activity closes later, in savePaymentState, once the flow completes.
                    if (paymentState == 0) {
                        checkPurchasesAndPayment();
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    finish();
                    // Storing 4 means exitMode is no longer 3, so later back presses skip this
                    // dialog. The store page is opened even though finish() was already called,
                    // because finishing only takes effect after this handler returns.
                    exitMode = 4;
                    prefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor sharedPrefsEditor = prefs.edit();
                    sharedPrefsEditor.putInt("key",exitMode);
                    sharedPrefsEditor.apply();
                    Uri uri = Uri.parse(storeUrl);
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                }
            });
            // Behaves exactly like the rate layout above: it starts a review when paymentState is
            // 0, and otherwise records 4 and opens the store URL.
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (paymentState == 0) {
                        checkPurchasesAndPayment();
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    finish();
                    exitMode = 4;
                    prefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor sharedPrefsEditor = prefs.edit();
                    sharedPrefsEditor.putInt("key", exitMode);
                    sharedPrefsEditor.apply();
                    Uri uri = Uri.parse(storeUrl);
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                }
            });
            // Leaves without rating, but still records 4, so the dialog won't appear again.
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    exitMode = 4;
                    prefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor sharedPrefsEditor = prefs.edit();
                    sharedPrefsEditor.putInt("key", exitMode);
                    sharedPrefsEditor.apply();
                }
            });
            notNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    // Storing 0 also takes exitMode away from 3, so later back presses go to the
                    // interstitial-or-finish path rather than this dialog.
                    exitMode = 0;
                    prefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor sharedPrefsEditor = prefs.edit();
                    sharedPrefsEditor.putInt("key", exitMode);
                    sharedPrefsEditor.apply();
                    dialog.dismiss();
                }
            });
        }
        catch (Exception e) { e.printStackTrace();  }
    }
    /**
     * Creates a ReviewManager and requests ReviewInfo asynchronously. checkPaymentStatus receives
     * both the manager and the result.
     */
    public void checkPurchasesAndPayment() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(i -> checkPaymentStatus(reviewManager, i));
    }
    /**
     * Uses element 0 of the queried details. An empty list or a failed cast is caught and printed,
     * and no purchase starts. The launch response code is discarded because the outcome arrives
     * through onPurchasesUpdated.
     */
    private void buyFirstSku(List list,View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        }
        catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Rebinds only on response code 0 with a non-null list. The pro and consultation buttons both
     * end up launching element 1, and the chart button launches element 0.
     */
    private void bindPurchaseButtons(BillingResult result, List list) {
        if (result.getResponseCode() == 0 && list != null) {
            proButton.setOnClickListener((View view)-> buySecondSku(list,view));
            consultButton.setOnClickListener((View view)-> buyThirdSku(list,view));
            chartButton.setOnClickListener((View view)-> buyFirstSku(list,view));

        }
    }
    /**
     * Launches the product at index 1. A list with fewer than two entries throws, which is caught
     * and printed.
     */
    private void buySecondSku(List list,View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        }
        catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Launches the product at index 1, the same element as buySecondSku, with the same exception
     * handling.
     */
    private void buyThirdSku(List list,View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        }
        catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Queries four product ids as one-time "inapp" items. The result goes to bindPurchaseButtons,
     * using the raw List type the rest of the class also uses.
     */
    public void checkPurchases() {
        List arrayList = new ArrayList<>();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(arrayList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (result, list) ->bindPurchaseButtons(result, list));  // onSkuDetailsResponse
    }
    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult res, List<Purchase> purchases) {
        // Code 0 (OK) persists the change chosen by pendingMode, restarts the activity, and
        // consumes the purchases. For example, with pendingMode 2 and "stop_add" true, false is
        // written, the restarted onCreate reads it, and the ad block is skipped.
        if (res.getResponseCode() == 0) {
            SharedPreferences.Editor prefsEditor;
            SharedPreferences.Editor proEditor;
            if (pendingMode == 2) {
                if (stopAdsFlag) {
                    prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingMode == 1) {
                if (proFlag) {
                    proEditor = unlockPrefs.edit();
                    proEditor.putBoolean("pro", false);
                    proEditor.apply();
                }
            } else if (pendingMode == 3) {
                    prefsEditor = dietitianPrefs.edit();
                    prefsEditor.putString("dietitian", dietitianValue);
                    prefsEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    prefsEditor.apply();
                    // The reads return the values just written, because apply() updates the
                    // in-memory preferences immediately. The " " default therefore only applies if
                    // the write is absent.
                    dietitianValue = dietitianPrefs.getString("dietitian", " ");
                    infoText = dietitianPrefs.getString("info", " ");

            } else if (pendingMode == 4) {
                prefsEditor = dietChartPrefs.edit();
                prefsEditor.putString("diet.chart", "");
                prefsEditor.putString("info1", "");
                prefsEditor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
            // Finishing and then starting the same intent recreates the screen, so onCreate
            // re-reads every flag updated above.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                // Each purchase is passed on, but consumePurchase only acts on completed ones.
                for (Purchase purchase : purchases) consumePurchase(purchase);

            }
        } else if(res.getResponseCode()==1) {
            // Code 1 is a user cancellation; it is only logged and nothing is saved.
            Log.d("a","A");
        }
        else if (res.getResponseCode() == 7) {
            SharedPreferences.Editor prefsEditor;
            SharedPreferences.Editor proEditor;
            if (pendingMode == 2) {
                if (stopAdsFlag) {
                    prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                }
            } else if (pendingMode == 1) {
                if (proFlag) {
                    proEditor = unlockPrefs.edit();
                    proEditor.putBoolean("pro", false);
                    proEditor.apply();
                }
            } else if (pendingMode == 3) {
                prefsEditor = dietitianPrefs.edit();
                prefsEditor.putString("dietitian", dietitianValue);
                prefsEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                prefsEditor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingMode == 4) {
                prefsEditor = dietChartPrefs.edit();
                prefsEditor.putString("diet.chart", "");
                prefsEditor.putString("info1", "");
                prefsEditor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
        }
    }
    void consumePurchase(Purchase purchase) {
        // Only purchase state 1 (purchased) is consumed, so pending purchases are left alone.
        // Consuming lets a one-time product be bought again.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener =(BillingResult res,String token) -> onPurchaseConsumed(res,token); // onConsumeResponse
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * After a successful consume, applies the same mode-driven writes again. The nested checks
     * resolve to: 2 clears "stop_add", 1 clears "pro", 3 writes the dietitian text, and 4 blanks
     * the diet-chart entries. Other modes write nothing.
     */
    private void onPurchaseConsumed(BillingResult res, String token) {
        if(res.getResponseCode()==0) {
            if (pendingMode != 2) {
                if (pendingMode != 1) {
                    if (pendingMode == 3) {
                        SharedPreferences.Editor prefsEditor = dietitianPrefs.edit();
                        prefsEditor.putString("dietitian", dietitianValue);
                        prefsEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        prefsEditor.apply();
                        dietitianValue = dietitianPrefs.getString("dietitian", " ");
                        infoText = dietitianPrefs.getString("info", " ");
                    } else if (pendingMode == 4) {
                        SharedPreferences.Editor prefsEditor2 = dietChartPrefs.edit();
                        prefsEditor2.putString("diet.chart", "");
                        prefsEditor2.putString("info1", "");
                        prefsEditor2.apply();
                        dietitianValue = dietChartPrefs.getString("diet.chart", "");
                        infoText = dietChartPrefs.getString("info1", "");
                    }
                } else if (proFlag) {
                    SharedPreferences.Editor proEditor = unlockPrefs.edit();
                    proEditor.putBoolean("pro", false);
                    proEditor.apply();
                }
            } else if (stopAdsFlag) {
                SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                prefsEditor.putBoolean("stop_add", false);
                prefsEditor.apply();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing the two images releases their drawables once the activity is destroyed.
        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }
}
