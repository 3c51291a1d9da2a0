/*
 * Shows a screen of high-blood-pressure-in-pregnancy tips with six images, banner and native ads,
 * an interstitial ad and in-app purchases. onCreate reads several SharedPreferences files into
 * fields (key, dd, stopAds, proUnlocked, dietitian, info), starts the billing client and binds the
 * views. When billing connects, product details are queried and three buttons are rebound to
 * launch purchase flows. The earlier button clicks set purchaseType, and that value decides which
 * preference write onPurchasesUpdated and the consume callback make. Back navigation shows an
 * exit/review dialog when the stored key is 3; otherwise it shows a loaded interstitial ad or
 * finishes.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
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

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class HBP_during_pregnancy extends Activity implements com.android.billingclient.api.PurchasesUpdatedListener{
    /**
     * Banner ad view, looked up and loaded only when stopAds is true; onDestroy checks it for null
     * because of that.
     */
    private AdView adView;
    /**
     * Read from "payment"/"stop_add" with default true, so ads stay on until a purchase writes
     * false and the activity is recreated.
     */
    Boolean stopAds;

    MemoryCache adHelper=new MemoryCache();
    InterstitialAd interstitialAd;
    String resourceText;
    TextView lbpLink;
    TextView diabetesLink;
    /**
     * Read from "unlock"/"pro" with default true; a successful purchase with purchaseType 1 writes
     * false.
     */
    Boolean proUnlocked;
    ImageView tipImage1;
    ImageView tipImage2;
    ImageView tipImage3;
    ImageView tipImage4;
    ImageView tipImage5;
    ImageView tipImage6;
    Button chartButton;
    Button removeAdsButton;
    Button consultButton;
    Button proButton;
    LinearLayout adBannerLayout;
    LinearLayout extraAdLayout;
    FrameLayout nativeAdFrame;
    com.android.billingclient.api.BillingClient billingClient;
    String info;
    String dietitian;
    /**
     * Stored as "key" in "My Pref"; the value 3 makes back press open the exit dialog, and the
     * dialog buttons overwrite it with 4 or 0.
     */
    int key;
    // Product chosen before the billing flow: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
    int purchaseType = 0;
    int ads;
    SharedPreferences myprefs;
    SharedPreferences mysf;
    SharedPreferences myspref;
    SharedPreferences myprefdd;
    SharedPreferences unlockpref;
    SharedPreferences stopads;
    /**
     * Stored as "key1" in "My Pref"; 0 makes two dialog buttons start the review flow instead of
     * opening the store page, and a successful review launch stores 3.
     */
    int dd;
    /**
     * Store page opened by the dialog's more-apps and diseases-exit buttons once dd is non-zero.
     */
    String myurl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Building the client with this activity as the PurchasesUpdatedListener routes every purchase
     * result to onPurchasesUpdated. startConnection is asynchronous, so the product query runs
     * only inside the setup callback and only when the response code is OK. The disconnect
     * callback is empty, so nothing here reconnects.
     */
    private void startBilling(){

            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();


            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {

                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready; load the product details.
                        setupPurchaseButtonsFromQuery();
                    }
                }
            });


    }



    /**
     * Clears the MemoryCache helper; onCreate calls it three times between setup stages, and
     * onBackPressed clears the same helper directly.
     */
    public void initAdHelper() {
        adHelper.clear();
    }



    /**
     * Runs only when the query returned OK and a non-null list, which is a raw List of SkuDetails.
     * setOnClickListener replaces the listeners installed in onCreate, so after this point those
     * three buttons launch billing flows and no longer set purchaseType. The indices the buy
     * methods use are positions in the returned list, not the order of the requested SKU names.
     */
    private void setupPurchaseButtons(BillingResult queryProductDetailsResult,
                              List queryProductDetailsList) {
        if (queryProductDetailsResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && queryProductDetailsList != null) {




            chartButton.setOnClickListener(v -> buyStopAds(queryProductDetailsList, v));


            consultButton.setOnClickListener(v -> buyUnlockPro(queryProductDetailsList, v));


            removeAdsButton.setOnClickListener(v -> buyConsultation(queryProductDetailsList, v));
        }}



    /**
     * Requests details for four one-time (INAPP) product ids. The async callback passes its result
     * unchanged to setupPurchaseButtons.
     */
    public void setupPurchaseButtonsFromQuery() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (queryProductDetailsResult, queryProductDetailsList) -> {
            setupPurchaseButtons(queryProductDetailsResult, queryProductDetailsList);

        });


    }

    /**
     * On OK, the switch applies the purchase for the product chosen earlier. Any purchaseType that
     * matches no case, including the initial 0, writes nothing. After that, finish() followed by
     * startActivity(getIntent()) recreates the screen so onCreate rereads the updated preferences;
     * for example, stop_add=false makes the new instance skip all ad loading. Each returned
     * purchase is then consumed. A user cancel only logs. ITEM_ALREADY_OWNED applies the same
     * writes without recreating the screen or consuming. Other response codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Handle purchases
            switch (purchaseType)
            {

                // The write happens only while stopAds is still true; if it is already false, the
                // case just breaks.
                case 2:
                    if(stopAds){
                        SharedPreferences.Editor editor = stopads.edit();
                        editor.putBoolean("stop_add",false);

                        editor.apply();
                        break;}
                    else{break;}
                // mysf and myspref were both opened on "member_prefs", so cases 3 and 4 write to
                // the same file under different keys. Each case reads its values back into the
                // dietitian and info fields.
                case 3: SharedPreferences.Editor editor1 = mysf.edit();
                    editor1.putString("dietitian",dietitian);
                    editor1.putString("info", "you need to email this order number to our support team.Please press following Button" +
                            " to send us your order number :-");
                    editor1.apply();
                    dietitian = mysf.getString("dietitian"," ");
                    info=mysf.getString("info"," ");
                    break;
                case 4: SharedPreferences.Editor editor2 = myspref.edit();
                    editor2.putString("diet.chart","");
                    editor2.putString("info1","");
                    editor2.apply();
                    dietitian = myspref.getString("diet.chart","");
                    info=myspref.getString("info1","");
                    break;

                // Mirrors case 2: "pro" is set to false only while proUnlocked is still true.
                case 1: if(proUnlocked)
                {SharedPreferences.Editor editor3 = unlockpref.edit();
                    editor3.putBoolean("pro",false);
                    editor3.apply();
                    break;}
                    else{
                        break;
                    }

            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (com.android.billingclient.api.Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow.
            Log.d("A","a");
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // Same writes as the OK branch, so a product already owned still updates the
            // preferences.
            switch (purchaseType)
            {

                case 2:
                    if(stopAds){
                        SharedPreferences.Editor editor = stopads.edit();
                        editor.putBoolean("stop_add",false);

                        editor.apply();
                        break;}
                    else{break;}
                case 3: SharedPreferences.Editor editor1 = mysf.edit();
                    editor1.putString("dietitian",dietitian);
                    editor1.putString("info", "you need to email this order number to our support team.Please press following Button" +
                            " to send us your order number :-");
                    editor1.apply();
                    dietitian = mysf.getString("dietitian"," ");
                    info=mysf.getString("info"," ");
                    break;
                case 4: SharedPreferences.Editor editor2 = myspref.edit();
                    editor2.putString("diet.chart","");
                    editor2.putString("info1","");
                    editor2.apply();
                    dietitian = myspref.getString("diet.chart","");
                    info=myspref.getString("info1","");
                    break;

                case 1: if(proUnlocked)
                {SharedPreferences.Editor editor3 = unlockpref.edit();
                    editor3.putBoolean("pro",false);
                    editor3.apply();
                    break;}
                    else{
                        break;
                    }
            }


        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consuming,
     * rather than acknowledging, lets the same one-time product be bought again. The callback runs
     * later and reads purchaseType at that moment, then repeats the preference writes from
     * onPurchasesUpdated. Those writes store fixed values, so running them twice leaves the same
     * result.
     */
    void acknowledgePurchase(com.android.billingclient.api.Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            billingClient.consumeAsync(consumeParams, (com.android.billingclient.api.ConsumeResponseListener) (billingResult, purchaseToken) ->{
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    switch (purchaseType)
                    {

                        case 2:
                            if(stopAds){
                                SharedPreferences.Editor editor = stopads.edit();
                                editor.putBoolean("stop_add",false);

                                editor.apply();
                                break;}
                            else{break;}
                        case 3: SharedPreferences.Editor editor1 = mysf.edit();
                            editor1.putString("dietitian",dietitian);
                            editor1.putString("info", "you need to email this order number to our support team.Please press following Button" +
                                    " to send us your order number :-");
                            editor1.apply();
                            dietitian = mysf.getString("dietitian"," ");
                            info=mysf.getString("info"," ");
                            break;
                        case 4: SharedPreferences.Editor editor2 = myspref.edit();
                            editor2.putString("diet.chart","");
                            editor2.putString("info1","");
                            editor2.apply();
                            dietitian = myspref.getString("diet.chart","");
                            info=myspref.getString("info1","");
                            break;

                        case 1: if(proUnlocked)
                        {SharedPreferences.Editor editor3 = unlockpref.edit();
                            editor3.putBoolean("pro",false);
                            editor3.apply();
                            break;}
                            else{
                                break;
                            }
                    }
                }

            });
        }
    }
    /**
     * show() is called before setContentView because AlertDialog builds its own content when
     * shown; setting the layout afterwards replaces that content. setCancelable(false) means the
     * dialog can be left only through its buttons. Any exception, such as a view missing from the
     * layout causing a null listener target, is caught and printed, and then no dialog buttons
     * work.
     */
    public void showExitDialog() {
        try {



            final AlertDialog alert = new AlertDialog.Builder(HBP_during_pregnancy.this).create();
            alert.show();
            alert.setContentView(R.layout.diet_menu_dialog);
            alert.setCancelable(false);
            Button btnexit = (Button) alert.findViewById(R.id.idbtn_exit1);
            Button btndiseasesexit = (Button) alert.findViewById(R.id.idbtn_exitnow1);
            Button btnRateApp = (Button) alert.findViewById(R.id.idbtn_rate);
            LinearLayout btnmoreapps = alert.findViewById(R.id.idlayout_moreapps);
            // With dd 0 (no completed review launch stored), this button starts the review flow.
            // Otherwise it stores key 4, finishes and opens myurl in a browser or store app. For
            // example, key 3 opens this dialog, and tapping here with dd 3 writes 4, so the next
            // visit's back press takes the interstitial path.
            btnmoreapps.setOnClickListener(v -> {
                if(dd==0){
                    requestConsentInfo();
                    alert.dismiss();}
                else {
                    alert.dismiss();
                    finish();
                    key = 4;
                    myprefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = myprefs.edit();
                    edit.putInt("key", key);
                    edit.apply();
                    Uri uri = Uri.parse(myurl);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(webIntent);}
            });



            // Same behavior as the more-apps button.
            btndiseasesexit.setOnClickListener(v -> {
                if(dd==0){
                    requestConsentInfo();
                    alert.dismiss();}
                else {
                    alert.dismiss();
                    finish();
                    key = 4;
                    myprefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor edit = myprefs.edit();
                    edit.putInt("key", key);
                    edit.apply();
                    Uri uri = Uri.parse(myurl);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(webIntent);}
            });



            // Stores key 4 so later back presses skip this dialog, then finishes.
            btnexit.setOnClickListener(v -> {
                alert.dismiss();
                finish();
                key = 4;
                myprefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor edit = myprefs.edit();
                edit.putInt("key", key);
                edit.apply();
            });
            // Despite its name, this button only stores key 0 and finishes; it does not start a
            // review.
            btnRateApp.setOnClickListener(v -> {
                finish();
                key=0;
                myprefs = getSharedPreferences("My Pref",0);
                SharedPreferences.Editor edit=myprefs.edit();
                edit.putInt("key",key);
                edit.apply();
                alert.dismiss();});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Starts the Play in-app review flow. Only when launchReviewFlow completes does it store dd (3
     * on success, 0 otherwise) under "key1" and finish the activity. If requestReviewFlow fails,
     * dd becomes 0 in memory only, and the activity stays open.
     */
    public void requestConsentInfo(){
        ReviewManager reviewManager;
        reviewManager= ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if(task.isSuccessful()){
                reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1->{
                    if (task1.isSuccessful()){
                        dd=3;
                    }
                    else {
                        dd=0;
                    }
                    myprefs = getSharedPreferences("My Pref",0);
                    SharedPreferences.Editor edit=myprefs.edit();
                    edit.putInt("key1", dd);
                    edit.apply();
                    finish();
                });}
            else
            {
                dd=0;
            }});}

    /**
     * Uses the SkuDetails at index 1 of the returned list. A list shorter than two entries throws,
     * and the exception is printed instead of propagating. The response code from
     * launchBillingFlow is discarded; the outcome arrives through onPurchasesUpdated.
     */
    private void buyUnlockPro(List skuDetailsList,
                                     View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((com.android.billingclient.api.SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Bound to chartButton. It uses index 1 of the list, the same entry buyUnlockPro uses.
     */
    private void buyStopAds( List skuDetailsList,
                       View view) {
        try {

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()

                    .setSkuDetails((com.android.billingclient.api.SkuDetails) skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Bound to removeAdsButton. It uses index 0, so an empty list throws inside the try and only a
     * stack trace results.
     */
    private void buyConsultation( List skuDetailsList,
                      View view) {
        try {

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((com.android.billingclient.api.SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * The ad loads asynchronously, and interstitialAd stays null until onAdLoaded runs. No
     * load-failure callback is overridden, so a failed load leaves it null and back press simply
     * finishes. Both dismissal and show failure finish the activity and null the reference, so the
     * same ad is never shown twice.
     */
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.interstitial_ad),adRequest,new InterstitialAdLoadCallback(){

            @Override
            public void onAdLoaded(InterstitialAd Ad){
                interstitialAd = Ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override

                    public void onAdDismissedFullScreenContent() {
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
                });}});}


    /**
     * super.onBackPressed() is not called, so the activity closes only through finish() in the
     * dialog, the interstitial callbacks or showInterstitialOrFinish.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if(key==3){
            showExitDialog();
        }else{
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hbp_during_pregnancy);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        resourceText=getResources().getString(R.string.disease_diet1);
        // Mode 0 is MODE_PRIVATE. "key" and "key1" both live in this "My Pref" file.
        myprefs = getSharedPreferences("My Pref", 0);
        key = myprefs.getInt("key", 0);
        dd=myprefs.getInt("key1",0);
        mysf = getSharedPreferences("member_prefs",0);
        dietitian = mysf.getString("dietitian","");
        info = mysf.getString("info","");
        // These reads overwrite the two values just read from mysf, so dietitian and info start
        // out holding the "diet.chart" and "info1" entries.
        myspref = getSharedPreferences("member_prefs",0);
        dietitian = myspref.getString("diet.chart","");
        info = myspref.getString("info1","");
        myprefdd=getSharedPreferences("delay",0);
        ads=myprefdd.getInt("ads",1);
        stopads=getSharedPreferences("payment",0);
        stopAds=stopads.getBoolean("stop_add",true);
        unlockpref=getSharedPreferences("unlock",0);
        proUnlocked=unlockpref.getBoolean("pro",true);
        // Billing starts before the buttons below are looked up; setupPurchaseButtons uses those
        // button fields when the asynchronous query returns.
        startBilling();
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        tipImage1 = findViewById(R.id.tipImage1);
        tipImage2 = findViewById(R.id.tipImage2);
        tipImage3 = findViewById(R.id.tipImage3);
        tipImage4 = findViewById(R.id.tipImage4);
        tipImage5 = findViewById(R.id.tipImage5);
        tipImage6 = findViewById(R.id.tipImage6);
        tipImage1.setImageResource(R.drawable.modreateexercise);
        tipImage2.setImageResource(R.drawable.lowfatdiet);
        tipImage3.setImageResource(R.drawable.pralyzedfetalbrain);
        tipImage4.setImageResource(R.drawable.healthydiet);
        tipImage5.setImageResource(R.drawable.acceptexpert_help);
        tipImage6.setImageResource(R.drawable.takesucroseyoucan);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        consultButton = findViewById(R.id.GotoConsultationBtn);
        proButton=findViewById(R.id.gotoProTipsBtn);
        chartButton = findViewById(R.id.gotoChartBtn);
        removeAdsButton = findViewById(R.id.removeAdBtn);


        // These listeners only record a purchaseType. setupPurchaseButtons replaces them on
        // removeAdsButton, chartButton and consultButton once product details arrive.
        removeAdsButton.setOnClickListener(this::selectDietChart);
        chartButton.setOnClickListener(this::selectDietitian);
        ImageView backBtn = findViewById(R.id.back_btn_lbp);
        backBtn.setOnClickListener(this::onBackClicked);
        Button contactBtn =findViewById(R.id.btn_contact_us);
        contactBtn.setOnClickListener(v -> startActivity(new Intent(HBP_during_pregnancy.this, Choose_Bussiness_support.class)));
        consultButton.setOnClickListener(this::selectConsult);

        resourceText=getResources().getString(R.string.disease_diet1);
        diabetesLink = findViewById(R.id.link_diabetes_image);
        diabetesLink.setOnClickListener(v -> {
            Intent intent = new Intent(HBP_during_pregnancy.this, Diabetes_during_pregnancy.class);
            startActivity(intent);
            finish();
        });
        lbpLink = findViewById(R.id.link_btn);
        lbpLink.setOnClickListener(v -> {
            Intent intent = new Intent(HBP_during_pregnancy.this, LBP_during_pregnancy.class);
            startActivity(intent);
            finish();
        });
        // Both cross-links are hidden, so their click handlers cannot fire while the views stay
        // gone.
        diabetesLink.setVisibility(View.GONE);
        lbpLink.setVisibility(View.GONE);
        adBannerLayout = findViewById(R.id.ads_Controller);
        extraAdLayout= findViewById(R.id.Ads_Frame1);
        // Ad containers start hidden; the banner's onAdLoaded makes adBannerLayout visible, and
        // extraAdLayout stays hidden here.
        adBannerLayout.setVisibility(View.GONE);
        extraAdLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(v->{
            Intent intent = new Intent(HBP_during_pregnancy.this, Propragnancy.class);
            startActivity(intent);

        });
        // All ad loading (interstitial, banner and native) happens only while stop_add is true.
        if (stopAds) {
            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            // The banner stays hidden until a load succeeds, so a failed request leaves no empty
            // space.
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adBannerLayout.setVisibility(View.VISIBLE);

                }
            });


            LinearLayout frameLayout= (LinearLayout) findViewById(R.id.Ads_Frame2);
            nativeAdFrame=(FrameLayout) findViewById(R.id.native_ad_frame);
            // Hands the native ad frame and its "Ads_Frame2" container to NativeAdLoader.
            NativeAdLoader.load(this, nativeAdFrame, frameLayout);





        }

    }

    /**
     * When an ad exists, finishing is left to its full-screen callback after dismissal or a show
     * failure.
     */
    private void showInterstitialOrFinish() {

        if(interstitialAd!= null){
            interstitialAd.show(this);}
        else
        { finish();}
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Records which product the next purchase result refers to. In this class purchaseType is only
     * ever set to 3 or 4, so cases 1 and 2 of the purchase switch are not reached from these
     * selectors.
     */
    private void selectDietChart(View view) {

        purchaseType=4;
    }

    private void selectDietitian(View view) {

        purchaseType=3;
    }

    /**
     * Sets the same value as selectDietitian, so both buttons lead to the dietitian branch.
     */
    private void selectConsult(View view) {

        purchaseType=3;
    }



    @Override
    protected void onDestroy() {
        // Null when stopAds was false, because the banner was never looked up.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource id 0 clears each image, dropping the views' references to the tip drawables.
        tipImage1.setImageResource(0);
        tipImage2.setImageResource(0);
        tipImage3.setImageResource(0);
        tipImage4.setImageResource(0);
        tipImage5.setImageResource(0);
        tipImage6.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
