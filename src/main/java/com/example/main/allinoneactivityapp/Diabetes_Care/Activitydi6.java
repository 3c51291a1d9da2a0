/*
 * Shows a fixed page of ten diabetes illustrations with navigation, support and purchase buttons,
 * and wires ads, Play billing and an in-app review prompt around it. onCreate reads flags from
 * several SharedPreferences files and starts a BillingClient. A successful billing setup triggers
 * loadSkuDetails, which rebinds three buttons so they launch billing flows. Purchase results
 * arrive in onPurchasesUpdated and, after consumption, in onPurchaseConsumed; both use the shared
 * field cond to pick which preference entries to rewrite. Ads load only while the stored stop_add
 * flag is true. The back key shows the rating dialog when state is 3, otherwise shows a loaded
 * interstitial or finishes.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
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

/**
 * Registers itself as the billing listener in onCreate, so each purchase result for this client
 * comes back to onPurchasesUpdated on this instance.
 */
public class Activitydi6 extends Activity implements PurchasesUpdatedListener {


    Button cbtnOne,cbtnTwo,cbtnThree,cbtnFour;
    ImageView ivImage1,ivImage2,ivImage3,ivImage4,ivImage5,ivImage6,ivImage7,ivImage8,ivImage9,ivImage10;
    /**
     * abc1one and axx hold the last strings read from or written to the purchase-related
     * preference entries; the purchase branches overwrite them after each edit.
     */
    String title, abc1one, axx;
    TextView tvLinkOne, tvLInkTwo;

    LinearLayout pro;
    private AdView mAdView;

    FrameLayout nativeAdContainer;


    /**
     * Built and connected in onCreate; loadSkuDetails, the buy methods and handlePurchase all call
     * through the client set up there.
     */
    BillingClient billingClient;

    /**
     * Opened with ACTION_VIEW by the rating dialog once statec is non-zero.
     */
    String URL = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Opened on the My Pref file, which holds key (state) and key1 (statec); the dialog handlers
     * reopen it before each write.
     */
    SharedPreferences share;
    /**
     * Opened on the payment file, which holds the stop_add flag read into hide.
     */
    SharedPreferences share1;
    /**
     * hh and share2 are opened under the same file name in onCreate, so edits made through one are
     * visible through the other; share3 holds the pro flag read into hide1.
     */
    SharedPreferences hh,share2, share3, delayPrefs;
    /**
     * Read from key in My Pref, 0 when absent. The value 3 makes onBackPressed show the rating
     * dialog, and the dialog buttons overwrite it with 4 or 0, which keeps the dialog from coming
     * back.
     */
    int state;
    /**
     * Read from key1. A value of 0 makes the dialog's upgrade controls start checkConsentStatus;
     * any other value makes them open the store page instead.
     */
    int statec;
    /**
     * Null until loadInterstitial's callback delivers an ad, and set back to null once the ad is
     * dismissed or fails to show.
     */
    InterstitialAd interstitialAd;
    LinearLayout bannerAdContainer;
    /**
     * hide mirrors stop_add and hide1 mirrors pro, both true when absent. hide true means ads are
     * loaded; the matching purchase branch stores false.
     */
    Boolean hide, hide1;
    int secondsDelayed;

    /**
     * Cleared by refreshAds and at the start of onBackPressed.
     */
    MemoryCache helper = new MemoryCache();

    // Which product the last purchase button stood for
    int cond = 0;

    /**
     * Only called from onCreate when hide is true. No load-failure callback is overridden, so a
     * failed load leaves interstitialAd null and the back key simply finishes.
     */
    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.fullscreen_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Stored so onBackPressed can show it; a back press before this point
                        // finishes directly.
                        interstitialAd = ad;
                        // Both the dismiss and the failed-to-show paths call finish(), so showing
                        // the ad from onBackPressed still ends the screen once the ad is gone.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                finish();
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }});
    }

    @Override
    public void onBackPressed() {
        helper.clear();


        if(state==3){
            showDialog();
        }else {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitydi6);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        title = getResources().getString(R.string.diabetes_1);

        Activitydi6 activity = this;
        // The same file is read twice. The diet.chart and info1 reads below overwrite the
        // dietitian and info values, so after onCreate abc1one and axx hold diet.chart and info1,
        // or empty strings when absent.
        Activitydi6.this.hh = Activitydi6.this.getSharedPreferences(
                "ashish", Context.MODE_PRIVATE);
        abc1one= Activitydi6.this.hh.getString("dietitian","");
        axx= Activitydi6.this.hh.getString("info","");

        Activitydi6.this.share2 = Activitydi6.this.getSharedPreferences(
                "ashish", Context.MODE_PRIVATE);
        abc1one= Activitydi6.this.share2.getString("diet.chart","");
        axx= Activitydi6.this.share2.getString("info1","");

        Activitydi6.this.share = activity.getSharedPreferences(
                "My Pref", Context.MODE_PRIVATE);
        // Both counters default to 0 when the file has never been written.
        state = Activitydi6.this.share.getInt("key", 0);
        statec= Activitydi6.this.share.getInt("key1", 0);
        Activitydi6.this.delayPrefs = Activitydi6.this.getSharedPreferences(
                "delay", Context.MODE_PRIVATE);
        secondsDelayed = Activitydi6.this.delayPrefs.getInt("ads", 1);

        Activitydi6.this.share1 = Activitydi6.this.getSharedPreferences(
                "payment", Context.MODE_PRIVATE);

        // An absent stop_add counts as true, so ads are shown until a purchase branch stores
        // false.
        hide = Activitydi6.this.share1.getBoolean("stop_add", true);


        share3= Activitydi6.this.getSharedPreferences(
                "unlock", Context.MODE_PRIVATE);

        hide1= share3.getBoolean("pro",true);


        // The billing library requires enablePendingPurchases before build; setListener routes
        // purchase updates to this activity.
        billingClient = BillingClient.newBuilder(Activitydi6.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {



                // Product details are only queried after a successful setup. On any other code, or
                // after a disconnect (which is ignored), the purchase buttons keep the
                // cond-setting listeners installed below.
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {

                    loadSkuDetails();
                }
            }


            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        ivImage1= findViewById(R.id.ivImage1);
        ivImage2=findViewById(R.id.ivImage2);
        ivImage3=findViewById(R.id.ivImage3);
        ivImage4=findViewById(R.id.ivImage4);
        ivImage5=findViewById(R.id.ivImage5);
        ivImage6=findViewById(R.id.ivImage6);
        ivImage7=findViewById(R.id.ivImage7);
        ivImage8=findViewById(R.id.ivImage8);
        ivImage9=findViewById(R.id.ivImage9);
        ivImage10=findViewById(R.id.ivImage10);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        // Drawables are set here in code, and onDestroy clears them again with resource id 0.
        ivImage1.setImageResource(R.drawable.icondi12);
        ivImage2.setImageResource(R.drawable.icondi14);
        ivImage3.setImageResource(R.drawable.icondi15);
        ivImage4.setImageResource(R.drawable.icondi16);
        ivImage5.setImageResource(R.drawable.icondi17);
        ivImage6.setImageResource(R.drawable.icondi18);
        ivImage7.setImageResource(R.drawable.icondi19);
        ivImage8.setImageResource(R.drawable.icondi20);
        ivImage9.setImageResource(R.drawable.icondi21);
        ivImage10.setImageResource(R.drawable.icondi13);

        ImageView IvBack = (ImageView)findViewById(R.id.iv_back);
        // Routes through onBackPressed so the icon gets the same dialog or interstitial handling
        // as the hardware back key.
        IvBack.setOnClickListener(v -> onBackPressed());

       Button support = (Button)findViewById(R.id.cbtn_support);
        support.setOnClickListener(v -> {
            startActivity(new Intent(Activitydi6.this, Choose_Bussiness_support.class));
        });

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        tvLinkOne=(TextView)findViewById(R.id.tv_link_one);

        // Both links replace this screen with a neighboring page and finish it. They are hidden
        // right below, so they can't be reached unless made visible again.
        tvLinkOne.setOnClickListener(v -> {
            startActivity(new Intent(Activitydi6.this, Activitydi5.class));
            finish();
        });


        tvLInkTwo=(TextView)findViewById(R.id.tv_link_two);

        tvLInkTwo.setOnClickListener(v -> {
            startActivity(new Intent(Activitydi6.this, Activitydi7.class));
            finish();
        });


        tvLinkOne.setVisibility(View.GONE);
        tvLInkTwo.setVisibility(View.GONE);



        cbtnOne= (Button)findViewById(R.id.cbtn_one);
        cbtnTwo= (Button)findViewById(R.id.cbtn_two);
        cbtnThree= (Button)findViewById(R.id.cbtn_three);
        cbtnFour=(Button)findViewById(R.id.cbtn_four);

        // These listeners only record cond: buttons one and three map to 3, button two to 4. Once
        // bindPurchaseButtons runs, it replaces them, so cond keeps the value the last click
        // before that left, or 0 if there was no click.
        cbtnTwo.setOnClickListener(v -> {
            Activitydi6.this.cond = 4;
        });

        cbtnOne.setOnClickListener(v -> {
            Activitydi6.this.cond = 3;
        });

        cbtnThree.setOnClickListener(v ->{
            Activitydi6.this.cond = 3;
        });

        title = getResources().getString(R.string.diabetes_1);



        bannerAdContainer=(LinearLayout)findViewById(R.id.bannerAds);
        bannerAdContainer.setVisibility(View.GONE);

        pro = (LinearLayout)findViewById(R.id.pro);
        pro.setVisibility(View.GONE);



        // Opens ProDiabetes without finishing, so back from there returns here.
        cbtnFour.setOnClickListener(v -> {
            Intent myIntent = new Intent(Activitydi6.this, ProDiabetes.class);
            Activitydi6.this.startActivity(myIntent);
        });







        // All ad work is skipped once stop_add is false. The banner and its container stay hidden
        // until the banner reports a load, so a failed load leaves both gone.
        if(hide){




            loadInterstitial();

            mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    bannerAdContainer.setVisibility(View.VISIBLE);
                }
            });

            // The native ad layout is looked up by a raw numeric id rather than an R constant; it
            // is passed together with the container to NativeAdLoader.
            LinearLayout nativeAdLayout = (LinearLayout) findViewById(2131296811);

            nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAds);

            NativeAdLoader.load(this, nativeAdContainer, nativeAdLayout);
        }


    }


    @Override
    protected void onDestroy() {
        // mAdView is only assigned when hide was true, hence the null check.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // These clears run after super.onDestroy(); resource id 0 removes each drawable.
        ivImage1.setImageResource(0);
        ivImage2.setImageResource(0);
        ivImage3.setImageResource(0);
        ivImage4.setImageResource(0);
        ivImage5.setImageResource(0);
        ivImage6.setImageResource(0);
        ivImage7.setImageResource(0);
        ivImage8.setImageResource(0);
        ivImage9.setImageResource(0);
        ivImage10.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();



    }
    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are left as they are.
     * Consuming lets the product be bought again, and the outcome goes to onPurchaseConsumed.
     */
    void handlePurchase(Purchase purchase) {
        if(purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED){
            /*consume*/
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                Activitydi6.this.onPurchaseConsumed(billingResult, purchaseToken);
            };
            billingClient.consumeAsync(consumeParams, listener);

        }
    }


    /**
     * Picks the entries to rewrite by cond, not by the products in purchases. A cond of 2 clears
     * stop_add, 1 clears pro, 3 stores the order-number message, and 4 blanks the diet chart
     * entries. Only OK and ITEM_ALREADY_OWNED change preferences; other codes apart from the
     * logged cancel are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                if(cond==2) {
                    if (hide) {
                        SharedPreferences.Editor editor = Activitydi6.this.share1.edit();

                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                }
               else if(cond==1) {
                    if (hide1) {
                        SharedPreferences.Editor editor = Activitydi6.this.share3.edit();

                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                }else if(cond==3) {

                    // abc1one is written back under dietitian; after onCreate it holds the
                    // diet.chart value from the double read. Because apply() updates the in-memory
                    // map first, the reads just after return the values written here.
                    SharedPreferences.Editor editor = Activitydi6.this.hh.edit();

                    String br = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                    editor.putString("dietitian", abc1one);

                    editor.putString("info", br);
                    editor.apply();
                    abc1one = hh.getString("dietitian" , " ");
                    axx = hh.getString("info" , " ");
                }else if(cond==4) {

                    SharedPreferences.Editor editor = Activitydi6.this.share2.edit();

                    editor.putString("diet.chart","");

                    editor.putString("info1", "");
                    editor.apply();

                    abc1one= share2.getString("diet.chart" , "");
                    axx = share2.getString("info1" , "");
                }
                // finish() followed by startActivity(getIntent()) relaunches this screen, so the
                // new instance rereads the flags. The loop after it still runs on this instance,
                // because finish() does not stop the method.
                finish();
                startActivity(getIntent());
                if(purchases!=null){
                    for(Purchase purchase : purchases){
                        handlePurchase(purchase);
                    }
                }
            }else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED){
                //canceld
                Log.d("a","A");
            }else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                // An already-owned result gets the same preference edits, but it neither
                // relaunches the screen nor consumes anything.
                if(cond==2) {
                    if (hide) {
                        SharedPreferences.Editor editor = Activitydi6.this.share1.edit();

                        editor.putBoolean("stop_add", false);
                        editor.apply();
                    }
                }else if(cond==1) {
                    if (hide1) {
                        SharedPreferences.Editor editor = Activitydi6.this.share3.edit();

                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                }
               else if(cond==3) {

                    SharedPreferences.Editor editor = Activitydi6.this.hh.edit();

                    String br = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                    editor.putString("dietitian", abc1one);

                    editor.putString("info", br);
                    editor.apply();
                    abc1one = hh.getString("dietitian" , " ");
                    axx = hh.getString("info" , " ");
                }else if(cond==4) {

                    SharedPreferences.Editor editor = Activitydi6.this.share2.edit();

                    editor.putString("diet.chart","");

                    editor.putString("info1", "");
                    editor.apply();

                    abc1one= share2.getString("diet.chart" , "");
                    axx = share2.getString("info1" , "");
                }

            }


    }
    /**
     * Only clears helper; onCreate calls it three times.
     */
    public void refreshAds() {
        helper.clear();
    }
    /**
     * Queries all four product ids as one-time in-app products. The result goes to
     * bindPurchaseButtons, which picks items by list position, not by id.
     */
    public void loadSkuDetails(){
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList)-> {

            Activitydi6.this.bindPurchaseButtons(billingResult, skuDetailsList);
        });

    }

    /**
     * The buttons are rebound only on an OK result with a non-null list; the new listeners replace
     * the cond-setting ones from onCreate.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList){
        if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
            if(skuDetailsList!=null){


                cbtnOne.setOnClickListener(view -> buySecondSku(skuDetailsList, view));

                cbtnThree.setOnClickListener(view -> buySecondSkuFallback(skuDetailsList, view));

                cbtnTwo.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));


            }
        }
    }

    /**
     * Uses index 0 of the returned list. With an empty list, get throws and the catch prints the
     * trace, so the click does nothing. The response code is read and dropped; the outcome of the
     * flow arrives through onPurchasesUpdated.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View view){
        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Activitydi6.this, flowParams).getResponseCode();



        }catch (Exception e){
            e.printStackTrace();
        }

       }


    /**
     * Same as buyFirstSku but at index 1; a list with fewer than two entries throws, and the
     * exception is caught.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View view){
        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activitydi6.this, flowParams).getResponseCode();



        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Identical to buySecondSku, so cbtnThree launches the same product as cbtnOne.
     */
    private void buySecondSkuFallback(List<SkuDetails> skuDetailsList, View view){
        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activitydi6.this, flowParams).getResponseCode();


        }catch (Exception e){
            e.printStackTrace();
        }}

    /**
     * Runs from the consume callback after onPurchasesUpdated has already applied the same
     * cond-based edits. On success each edit is written again with the same values; on a failed
     * consume nothing changes.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken){
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(cond==2) {
                if (hide) {
                    SharedPreferences.Editor editor = Activitydi6.this.share1.edit();

                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }else if(cond==1) {
                if (hide1) {
                    SharedPreferences.Editor editor = Activitydi6.this.share3.edit();

                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }else if(cond==3) {

                SharedPreferences.Editor editor = Activitydi6.this.hh.edit();

                String br = "you need to email this order number to our support team.Please press following Button to send us your order number :-";
                editor.putString("dietitian", abc1one);

                editor.putString("info", br);
                editor.apply();
                abc1one = hh.getString("dietitian" , " ");
                axx = hh.getString("info" , " ");
            }
            else if(cond==4) {

                SharedPreferences.Editor editor = Activitydi6.this.share2.edit();

                editor.putString("diet.chart","");

                editor.putString("info1", "");
                editor.apply();

                abc1one= share2.getString("diet.chart" , "");
                axx = share2.getString("info1" , "");
            }
        }
    }
    /**
     * Shown from onBackPressed when state is 3. setContentView comes after show() so the custom
     * layout replaces the content the AlertDialog installs when first shown. The dialog is
     * non-cancelable, so back cannot dismiss it. Any exception, such as a missing view id, is
     * caught and printed, and the activity stays open.
     */
    public void showDialog() {

        try {

            final AlertDialog a2Dialog = new AlertDialog.Builder(this).create();

            a2Dialog.show();
            a2Dialog.setContentView(R.layout.list_dialog);
            a2Dialog.setCancelable(false);

            //down and close code
            Button buttons1 = (Button) a2Dialog.findViewById(R.id.btnupgrd1);
            Button buttons = (Button) a2Dialog.findViewById(R.id.btnstay);
            Button buttonss = (Button) a2Dialog.findViewById(R.id.btnleave);
            LinearLayout ll11 = (LinearLayout) a2Dialog.findViewById(R.id.straight1);
            // The straight1 row and btnupgrd1 behave alike. With statec 0 they start the review
            // flow; otherwise they store state 4, finish, and open the store page in an external
            // handler.
            ll11.setOnClickListener(v -> {
                if (statec == 0) {
                    checkConsentStatus();
                    a2Dialog.dismiss();
                } else {
                    a2Dialog.dismiss();
                    finish();
                    // Storing 4 means the next onBackPressed no longer matches state 3 and skips
                    // the dialog.
                    state = 4;
                    Activitydi6.this.share = Activitydi6.this.getSharedPreferences(
                            "My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = Activitydi6.this.share.edit();

                    editor.putInt("key", state);
                    editor.apply();
                    Uri uri = Uri.parse(URL);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            buttons1.setOnClickListener(v -> {

                if (statec == 0) {
                    checkConsentStatus();
                    a2Dialog.dismiss();
                } else {
                    a2Dialog.dismiss();
                    finish();
                    state = 4;
                    Activitydi6.this.share = Activitydi6.this.getSharedPreferences(
                            "My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = Activitydi6.this.share.edit();

                    editor.putInt("key", state);
                    editor.apply();
                    Uri uri = Uri.parse(URL);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                }
            });


            // Stay also stores 4 and still finishes the screen; it differs from the upgrade path
            // only by not opening the store page.
            buttons.setOnClickListener(v -> {
                a2Dialog.dismiss();
                finish();
                state = 4;
                Activitydi6.this.share = Activitydi6.this.getSharedPreferences(
                        "My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Activitydi6.this.share.edit();

                editor.putInt("key", state);
                editor.apply();
            });

            // Leave stores 0, which, like 4, keeps the dialog from showing again.
            buttonss.setOnClickListener(v -> {
                finish();
                state = 0;
                Activitydi6.this.share = Activitydi6.this.getSharedPreferences(
                        "My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = Activitydi6.this.share.edit();

                editor.putInt("key", state);
                editor.apply();
                a2Dialog.dismiss();
            });


        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * Requests review info, then launches the review flow; a successful launch task only means the
     * flow ended, not that a review was left. Example: a successful launch stores key1=3 and
     * finishes. A failed launch stores 0 and finishes. A failed request sets statec to 0 in memory
     * only and does not finish, so the activity stays open after its dialog was dismissed.
     */
    public void checkConsentStatus() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(formTask -> {
            if (formTask.isSuccessful()) {
                reviewManager.launchReviewFlow(Activitydi6.this, (ReviewInfo) formTask.getResult())
                        .addOnCompleteListener(purchaseTask -> {
                            if (purchaseTask.isSuccessful()) {

                                statec = 3;
                            } else {
                                statec = 0;
                            }
                            Activitydi6.this.share = Activitydi6.this.getSharedPreferences(
                                    "My Pref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = Activitydi6.this.share.edit();
                            editor.putInt("key1", statec);
                            editor.apply();
                            finish();
                        });
            } else {

                statec = 0;
            }
        });
    }


}
