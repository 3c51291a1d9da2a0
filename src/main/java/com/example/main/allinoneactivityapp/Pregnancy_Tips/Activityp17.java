/*
 * Shows a pregnancy dietitian screen that sells in-app items through the Play Billing client,
 * shows AdMob banner, interstitial and native ads while ads are enabled, and can end in an exit
 * dialog that asks for a Play review. onCreate reads stored flags from several SharedPreferences
 * files, starts the billing connection and wires the buttons. Once SKU details arrive, the chart,
 * stop-ads and consult buttons launch purchase flows. onPurchasesUpdated and the consume callback
 * in acknowledgePurchase write per-item results chosen by purchaseMode, and a relaunch makes
 * onCreate read them again. The stored screen state decides whether going back opens the exit
 * dialog, shows an interstitial or just finishes.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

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

public class Activityp17 extends Activity implements PurchasesUpdatedListener {
    /**
     * In onCreate both fields open the "dana" file, so they are one preferences store under two
     * names.
     */
    SharedPreferences dietitianPrefs, dietChartPrefs;
    LinearLayout ll,adLayout;
    TextView  descriptionText, nextLabel,prevLabel;
    /**
     * dietitianName and infoText hold whichever "dana" values were read or written last; storeUrl
     * is the store page that the exit dialog's rate actions open.
     */
    String dietitianName,storeUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Both are read in onCreate with default true: stopAdsFlag true makes ads load, and each flag
     * gates the branch that turns its stored value to false.
     */
    Boolean stopAdsFlag,proFlag;
    private AdView adView;
    BillingClient billingClient;
    SharedPreferences mainPrefs,paymentPrefs,delayPrefs,unlockPrefs;
    int adDelay;
    /**
     * screenState mirrors "key" in "My Pref": a value of 3 makes back open the exit dialog, and
     * the dialog stores 4 or 0 instead.
     */
    int screenState;
    String infoText,appTitle;
    Button chartButton,stopAdsButton,proButton,dietitianButton;
    FrameLayout fl;
    /**
     * purchaseMode picks the stored update: 1 clears "pro", 2 clears "stop_add", 3 saves the
     * dietitian name and an order message, 4 blanks the chart entries, and 0 matches no branch.
     * This class assigns only 3 and 4; purchaseState mirrors "key1" in "My Pref".
     */
    int purchaseState,purchaseMode=0;
    /**
     * Set when the interstitial loads and reset to null after it is dismissed or fails to show;
     * while null, back simply finishes.
     */
    InterstitialAd mInterstitialAd;

    MemoryCache adHelper = new MemoryCache();

    public void initAdHelper() {
        adHelper.clear();
    }

    // Consumes a completed purchase and stores what the selected mode unlocks.
    void acknowledgePurchase(Purchase purchase) {
        // Purchases in any other state, such as pending, are neither consumed nor recorded.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Runs once Play reports the consume. A non-OK result writes nothing. The branches
            // match onPurchasesUpdated, so a successful purchase writes the same values twice.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchaseMode==1) {
                        // Only a stored true is turned to false; the next onCreate then reads
                        // false.
                        if (proFlag == true) {
                            SharedPreferences.Editor edit = unlockPrefs.edit();
                            edit.putBoolean("pro", false);
                            edit.apply();
                        }
                    } else if (purchaseMode==2) {
                        if (stopAdsFlag == true) {
                            SharedPreferences.Editor edit1 = paymentPrefs.edit();
                            edit1.putBoolean("stop_add", false);
                            edit1.apply();
                        }
                    }else if (purchaseMode==3) {
                            SharedPreferences.Editor edit1 = dietitianPrefs.edit();
                            edit1.putString("dietitian", dietitianName);
                            edit1.putString("info", "you need to email this order number to our support team." +
                                    "Please press following Button to send us your order number :-");
                            edit1.apply();
                            // apply updates the in-memory preferences at once, so these reads
                            // already return the values just put.
                            dietitianName = dietitianPrefs.getString("dietitian", " ");
                            infoText = dietitianPrefs.getString("info", " ");
                    } else if (purchaseMode==4) {

                            SharedPreferences.Editor edit1 = dietChartPrefs.edit();
                            edit1.putString("diet.chart", "");
                            edit1.putString("info1", "");
                            edit1.apply();
                            dietitianName = dietChartPrefs.getString("diet.chart", "");
                            infoText = dietChartPrefs.getString("info1", "");
                    }
                }
            };
            // Consuming makes an in-app item purchasable again.
            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    @Override
    public void onBackPressed() {
        // Every back press clears adHelper before choosing a path.
        adHelper.clear();
        // Example: a stored "key" of 3 opens the dialog; after any dialog button stores 4 or 0,
        // the next launch reads that value and back goes to the interstitial or finish.
        if (screenState == 3) {
            showExitDialog();
        }
        else {
            // The interstitial's dismiss or show-failure callback calls finish, so the activity
            // still closes after the ad.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
            else {
                finish();
            }
        }
    }

    public void showExitDialog() {
        try {

            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // show comes before setContentView so the custom layout replaces the content the
            // dialog installs when first shown.
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_layout);
            // With cancel off, back and outside taps do not dismiss it; only the layout's buttons
            // or background close it.
            alertDialog.setCancelable(false);
            Button btn2 = (Button) alertDialog.findViewById(R.id.rate_btn);
            Button btn1 = (Button) alertDialog.findViewById(R.id.stay_btn);
            Button btn3 = (Button) alertDialog.findViewById(R.id.exit_btn);
            LinearLayout ll=(LinearLayout)alertDialog.findViewById(R.id.bg_layout);

            // A tap on the background acts exactly like the rate button.
            ll.setOnClickListener((v)->{
                // With purchaseState 0 the review flow starts, and loadSubscriptionStatus finishes
                // the activity itself when the flow completes.
                if (purchaseState==0){
                    loadSubscriptionStatus();
                    alertDialog.dismiss();
                }else {
                    // finish does not stop the lambda, so the state is still stored and the store
                    // page still opens.
                    alertDialog.dismiss();
                    finish();
                    screenState=4;
                    mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = mainPrefs.edit();

                    editor.putInt("key",screenState);

                    editor.apply();



                    Uri uri = Uri.parse(storeUrl);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);


                }
            });



            btn2.setOnClickListener((v)->{
                if (purchaseState==0){
                    loadSubscriptionStatus();
                    alertDialog.dismiss();
                }else {
                    alertDialog.dismiss();
                    finish();
                    screenState=4;
                    mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = mainPrefs.edit();

                    editor.putInt("key",screenState);

                    editor.apply();



                    Uri uri = Uri.parse(storeUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);


                }
            });
            // This button also closes the activity and stores 4, so the next launch skips the
            // dialog.
            btn1.setOnClickListener((v)->{
                alertDialog.dismiss();
                finish();
                screenState=4;
                mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = mainPrefs.edit();

                editor.putInt("key",screenState);

                editor.apply();
            });
            // Exit stores 0, which likewise keeps back from opening the dialog on the next launch.
            btn3.setOnClickListener((v)->{
                finish();
                screenState=0;
                mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = mainPrefs.edit();

                editor.putInt("key",screenState);

                editor.apply();
                alertDialog.dismiss();
            });

        } catch (Exception ex) {
            // A view missing from exit_layout leads to a NullPointerException when its listener is
            // set; it is caught here, possibly leaving the dialog shown with some buttons unwired.
            ex.printStackTrace();
        }

    }
    // Requests the flow, launches it and stores its outcome under "key1" before closing the screen.
    public void loadSubscriptionStatus(){
        // Uses the Play in-app review API: request a ReviewInfo, then launch the flow with it.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task detectTextTask = reviewManager.requestReviewFlow();
       detectTextTask.addOnCompleteListener((t)->{
           // On a failed request the 0 is kept only in memory, nothing is stored and the activity
           // stays open.
           if (t.isSuccessful()){
               Task subscriptionTask = reviewManager.launchReviewFlow(this, (ReviewInfo) t.getResult());
               subscriptionTask.addOnCompleteListener((l)->{
                   // Example: a successful launch stores 3 under "key1", so later rate taps skip
                   // the review and open the store page.
                   if (l.isSuccessful()){
                       purchaseState=3;
                   }else {
                       purchaseState=0;
                   }

                   mainPrefs=getSharedPreferences("My Pref", Context.MODE_PRIVATE);

                   SharedPreferences.Editor editor=mainPrefs.edit();


                   editor.putInt("key1",purchaseState);
                   editor.apply();
                   // The activity finishes after the launch completes, whatever its outcome.
                   finish();


               });
           }else {
               purchaseState=0;
           }
       });
    }

    /**
     * Buys the entry at index 1 of the returned list. A shorter list throws, which is caught and
     * printed, and no flow starts; the launch response code is read and dropped.
     */
    private void buyStopAdsSku (List<SkuDetails> skuDetailsList,View view) {

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }catch (Exception p){
            p.printStackTrace();
        }
    }

    /**
     * Uses index 1, the same entry buyStopAdsSku picks.
     */
    private void buyChartSku (List<SkuDetails> skuDetailsList,View view) {
        try{

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsList.get(1))
                .build();
        billingClient.launchBillingFlow(this, flowParams).getResponseCode();
    }catch (Exception r){
            r.printStackTrace();
        }

    }
    /**
     * Uses index 0 of the returned list.
     */
    private void buyDietitianSku (List<SkuDetails> skuDetailsList,View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }catch (Exception o){
            o.printStackTrace();
        }

    }
    private void setupBillingClient() {
        // The billing library needs pending purchases enabled for build to succeed; this activity
        // receives results in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult queryProductDetailsResult) {
                // SKUs are queried only after a successful setup. The disconnect handler is empty,
                // so a lost connection is not retried and the buttons keep their mode listeners.
                if (queryProductDetailsResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // All four IDs are queried as one-time INAPP products, the kind acknowledgePurchase
        // consumes.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null) {

                // A view keeps one click listener, so these replace the mode setters from
                // onCreate. From then on taps launch purchases and purchaseMode keeps whatever
                // value a tap set before.
                chartButton.setOnClickListener((v)->{

                    buyChartSku(skuDetailsList,v);});
                stopAdsButton.setOnClickListener((v)->{
                    buyStopAdsSku(skuDetailsList,v);});
                dietitianButton.setOnClickListener((v)->{
                    buyDietitianSku(skuDetailsList,v);});
            }
        });
    }
    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(purchaseMode==1){
                if (proFlag==true){
                    SharedPreferences.Editor edit=unlockPrefs.edit();
                    edit.putBoolean("pro",false);
                    edit.apply();
                }
            }else if (purchaseMode==2){
                if (stopAdsFlag==true) {
                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            }else if (purchaseMode==3){
                SharedPreferences.Editor edit1 = dietitianPrefs.edit();
                edit1.putString("dietitian", dietitianName);
                edit1.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                edit1.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            }
            else if (purchaseMode==4){
                SharedPreferences.Editor edit1 = dietChartPrefs.edit();
                edit1.putString("diet.chart", "");
                edit1.putString("info1", "");
                edit1.apply();
                dietitianName = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
            // finish and startActivity(getIntent()) relaunch the screen so onCreate reads the new
            // flags; the loop below still runs on this finishing instance.
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            // A cancelled purchase only logs and changes nothing stored.
            Log.d("a", "a");
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseMode==1){
                if (proFlag==true){
                    SharedPreferences.Editor edit=unlockPrefs.edit();
                    edit.putBoolean("pro",false);
                    edit.apply();
                }
            }else if (purchaseMode==2){
                if (stopAdsFlag==true) {

                    SharedPreferences.Editor edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            }else if (purchaseMode==3){
                SharedPreferences.Editor edit1 = dietitianPrefs.edit();
                edit1.putString("dietitian", dietitianName);
                edit1.putString("info", "you need to email this order number to our support team." +
                        "Please press following Button to send us your order number :-");
                edit1.apply();
                dietitianName = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseMode==4){

                    SharedPreferences.Editor edit1 = dietChartPrefs.edit();
                    edit1.putString("diet.chart", "");
                    edit1.putString("info1", "");
                    edit1.apply();
                    dietitianName = dietChartPrefs.getString("diet.chart", "");
                    infoText = dietChartPrefs.getString("info1", "");
            }

        }
    }
    private void setConsultMode(View v){
        // The consult button selects mode 4, the branch that blanks the chart entries.
        purchaseMode=4;

    }
    private void setDietitianMode(View v){

        // The chart button selects mode 3.
        purchaseMode=3;
    }
    private void setChartMode(View v){

        // The remove-ads button also selects mode 3.
        purchaseMode=3;
    }

    /**
     * Opens the previous tips page and finishes so this screen is not left on the back stack.
     */
    private void openPrevious(View view) {
        startActivity(new Intent(Activityp17.this, Activityp16.class));

        finish();

    }


    /**
     * Opens the next tips page, also finishing this one.
     */
    private void openNext(View view) {
        startActivity(new Intent(Activityp17.this, Activityp18.class));

        finish();
    }


    /**
     * The back logo follows the same dialog, ad or finish path as the system back.
     */
    private void goBack(View view) {
        onBackPressed();
    }
    /**
     * Support opens on top without finishing this screen.
     */
    private void openSupport(View view) {
        startActivity(new Intent(Activityp17.this, Choose_Bussiness_support.class));

    }

    private void openPregnancyTips(View view) {
        Intent intent=new Intent(Activityp17.this,Propragnancy.class);
        startActivity(intent);
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order in onCreate: read the stored flags, start billing, wire the buttons and views,
        // then load ads only if they are enabled.
        setContentView(R.layout.dietitian_h);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        appTitle= getResources().getString(R.string.pregnancy_dietitian_assistance);

        dietitianPrefs = getSharedPreferences("dana", Context.MODE_PRIVATE);
        dietitianName = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Same "dana" file; these reads overwrite the values just read, so dietitianName and
        // infoText end up holding "diet.chart" and "info1".
        dietChartPrefs = getSharedPreferences("dana", Context.MODE_PRIVATE);
        dietitianName = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        mainPrefs=getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both default to 0 when "My Pref" has never been written.
        screenState=mainPrefs.getInt("key",0);
        purchaseState=mainPrefs.getInt("key1",0);
        delayPrefs=getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay=delayPrefs.getInt("ads",1);

         paymentPrefs=getSharedPreferences("payment",Context.MODE_PRIVATE);

        // Default true: ads stay enabled until a purchase result stores false.
        stopAdsFlag=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=getSharedPreferences("unlock",Context.MODE_PRIVATE);
        proFlag=unlockPrefs.getBoolean("pro",true);
        // The connection is async; its SKU callback later replaces the buttons' click listeners.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        chartButton=(Button)findViewById(R.id.buy_chart);
        dietitianButton=(Button)findViewById(R.id.consult_now);
        stopAdsButton=(Button)findViewById(R.id.remove_ads);
        proButton=(Button)findViewById(R.id.pro);

        // These listeners only set purchaseMode; they last until the SKU query succeeds.
        dietitianButton.setOnClickListener((v)->{setConsultMode(v);});
        chartButton.setOnClickListener((v)->{setDietitianMode(v);});
        stopAdsButton.setOnClickListener((v)->{setChartMode(v);});

        appTitle= getResources().getString(R.string.pregnancy_dietitian_assistance);

        prevLabel =(TextView) findViewById(R.id.prev_activity);
        prevLabel.setOnClickListener(this::openPrevious);

        nextLabel = (TextView) findViewById(R.id.next_activity);
        nextLabel.setOnClickListener(this::openNext);
        // Both labels are hidden, so their navigation listeners cannot be tapped.
        prevLabel.setVisibility(View.GONE);
        nextLabel.setVisibility(View.GONE);
        ImageView backBtn = (ImageView) findViewById(R.id.logo_back);
        backBtn.setOnClickListener(this::goBack);
        Button help = (Button) findViewById(R.id.help_btn);
        help.setOnClickListener(this::openSupport);
        adLayout=(LinearLayout)findViewById(R.id.adLayout8);
        // The ad container stays hidden until the banner reports a load.
        adLayout.setVisibility(View.GONE);
        ll=(LinearLayout)findViewById(R.id.ll_);
        ll.setVisibility(View.GONE);

        descriptionText=(TextView)findViewById(R.id.description_text);
        String desc=getResources().getString(R.string.pregnancy_dietitian_assistance_description);
        // Html.fromHtml renders the HTML markup in the description resource.
        descriptionText.setText(Html.fromHtml(desc));
        proButton.setOnClickListener((v)->{openPregnancyTips(v);});
        // When ads are disabled, adView and mInterstitialAd stay null, so back finishes directly
        // and onDestroy skips the destroy.
        if (stopAdsFlag==true) {
            InterstitialAd.load(
                    this,
                    getString(R.string.admob_full_image_interstitial),
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {

                            // Keeping the loaded ad lets onBackPressed show it.
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Finishing here completes the back press that showed the ad.
                                    finish();
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    finish();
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


            adView = findViewById(R.id.adView16);
            // The banner stays hidden until onAdLoaded makes it and adLayout visible.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });




            LinearLayout ll_=(LinearLayout)findViewById(R.id.native_ad1);
             fl=(FrameLayout) findViewById(R.id.nat_ad);
            // The native ad goes into the nat_ad frame with the native_ad1 layout.
            NativeAdLoader.load(this,fl,ll_);

        }

    }
    @Override
    protected void onDestroy() {

        // adView is only set when ads are enabled, hence the null check before releasing it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onStart() {

        super.onStart();
    }
}
