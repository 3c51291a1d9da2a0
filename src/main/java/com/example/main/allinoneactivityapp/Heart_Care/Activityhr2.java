/*
 * Shows a heart-care consultation screen that sells in-app products through the Play billing
 * library, shows banner, native and interstitial ads, and runs an exit dialog that can ask for an
 * in-app review. onCreate reads several SharedPreferences files into fields, starts the billing
 * connection and, when the stored stop_add flag is true, loads the ads. Product details arrive in
 * showProducts, which wires buttons to billing flows. Results come back through
 * onPurchasesUpdated, which uses purchaseOption to pick which preference to write and consumes
 * purchased items via handlePurchase. The back key either opens popup2, when the stored key value
 * is 3, or shows the interstitial, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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
import com.android.billingclient.api.SkuDetailsResponseListener;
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
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Acts as its own PurchasesUpdatedListener, so every billing flow launched here reports back
 * through onPurchasesUpdated.
 */
public class Activityhr2 extends Activity implements PurchasesUpdatedListener
{




 ImageView topimg;
    private AdView myADview;
    Button btndiettitian, btndietchart, btnconsult, btnpro;
    /**
     * sp and presp both open the consult_pref file; spr holds the exit-dialog state under key and
     * the review outcome under key1; rcdp and ppref hold the stop_add and pro flags.
     */
    SharedPreferences sp, spr, dph, presp, ppref;
    LinearLayout slide,adclink;
    FrameLayout nativeAd2;
    TextView top, top1;
    String title;

    SharedPreferences rcdp;
    /**
     * musi and udp cache stop_add and pro as read in onCreate, both defaulting to true; they are
     * not reread after a purchase, and the restart in onPurchasesUpdated makes onCreate read them
     * again.
     */
    Boolean musi, udp;
    String tt,info;
    /**
     * size mirrors the key preference and decides what the back key does; op mirrors key1 and
     * decides whether the exit dialog's rate buttons start a review (0) or open the store page.
     */
    int size,value2,op;
    // product chosen by the user before the billing flow
    int purchaseOption = 0;
    /**
     * Null until loadinterests gets an ad and again after that ad is dismissed or fails to show,
     * so showInterstitial falls back to finish().
     */
    InterstitialAd interstitialAd;
    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    //google billing
    BillingClient billingClient;
    MemoryCache adHelper = new MemoryCache();

    @Override
    public void onBackPressed() {

        adHelper.clear();


        // Value 3 from the key preference opens the exit dialog; the dialog's exit and rate paths
        // store 4 and its reset stores 0, so later back presses take the interstitial path until 3
        // is stored again.
        if(size==3){
            popup2();

            
        }

        else {

            showInterstitial();
                    
        }

    }





    /**
     * Asks Play for the details of four in-app products; called only from setupBillingClient after
     * a successful connection, and the answer goes to showProducts.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(
                    BillingResult billingResult,
                    List<SkuDetails> skuDetailsList) {

                // Process the result.
                showProducts(billingResult, skuDetailsList);

            }
        });
    }


    // exit dialog with rate, exit and reset options
    public  void popup2() {


        try {

            // The dialog is shown before setContentView so the custom exit_dialog_box layout
            // replaces the content AlertDialog installs when first shown.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog_box);

            // Not cancelable, so the back key cannot dismiss it; the user must pick one of the
            // four actions.
            dialog.setCancelable(false);

            Button l8ere,resetbtn,exitbtn;
            LinearLayout rnow;
            rnow = dialog.findViewById(R.id.rate_now);
            l8ere = dialog.findViewById(R.id.exit);
            exitbtn=dialog.findViewById(R.id.close_app);
            resetbtn = dialog.findViewById(R.id.reset_app);




            rnow.setOnClickListener((v) -> {

                // op 0 means no successful review is stored: start the in-app review, which
                // finishes the activity once the flow ends.
                if (op == 0) {

                    checkPaymentStatus();


                    dialog.dismiss();

                } else {



                    dialog.dismiss();
                    finish();
                    // 4 is stored so the next back press on a new instance skips this dialog; the
                    // store page still opens after finish() because finish only schedules the
                    // close.
                    size=4;
                    spr = getSharedPreferences("My Pref",MODE_PRIVATE);
                    SharedPreferences.Editor editor = spr.edit();
                    editor.putInt("key",size);
                    editor.apply();
                    Uri uri = Uri.parse(url); // missing 'http://' will cause crashed
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);


                }
            });
            l8ere.setOnClickListener((v) -> {

                if (op == 0) {

                    checkPaymentStatus();


                    dialog.dismiss();

                } else {



                    dialog.dismiss();
                    finish();
                    size=4;
                    spr = getSharedPreferences("My Pref",MODE_PRIVATE);
                    SharedPreferences.Editor editor = spr.edit();
                    editor.putInt("key",size);
                    editor.apply();

                    Uri uri = Uri.parse(url); // missing 'http://' will cause crashed
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }

            });
            // Closes without rating but still stores 4, the same value as the rate paths.
            exitbtn.setOnClickListener((v) -> {

                dialog.dismiss();
                finish();
                size=4;
                spr = getSharedPreferences("My Pref",MODE_PRIVATE);
                SharedPreferences.Editor editor = spr.edit();
                editor.putInt("key",size);
                editor.apply();


            });
            // Storing 0 resets the exit state; the dialog is dismissed last, after the close has
            // been requested.
            resetbtn.setOnClickListener((v) -> {

                finish();
                size=0;
                spr = getSharedPreferences("My Pref",MODE_PRIVATE);
                SharedPreferences.Editor editor = spr.edit();
                editor.putInt("key",size);
                editor.apply();
                dialog.dismiss();

            });

        }
        catch (Exception e) {
            // Any exception while building the dialog, such as a layout lacking one of the ids, is
            // only printed and the activity stays open.
            e.printStackTrace();
        }

    }
    // starts the in-app review flow
    public void checkPaymentStatus() {


        ReviewManager reviewManager;
        reviewManager =  ReviewManagerFactory.create(this);
        // requestReviewFlow is asynchronous; its result goes to onQueryPurchase together with the
        // same manager, which is needed to launch the flow.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onQueryPurchase(reviewManager,task));

    }
    private void onQueryPurchase(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {

            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task2 -> onPurchaseChecked(task2));
        } else {


            // A failed request saves nothing and leaves the activity open; op 0 keeps the rate
            // buttons asking for a review.
            op = 0;




        }
    }

    /**
     * op becomes 3 when the review flow completes successfully, else 0, and is saved under key1 so
     * the next onCreate reads it back; the activity then closes either way.
     */
    private void onPurchaseChecked(Task task) {
        if (task.isSuccessful()) {
            op = 3;




        } else {
            op = 0;


        }

        spr = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = spr.edit();
        editor.putInt("key1", op);
        editor.apply();


        finish();
    }
    void handlePurchase(Purchase purchase)
    {


        // Only completed purchases are consumed; pending ones are skipped here.
        if(purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED)
        {

            // Grant entitlement to the user.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {

                // The preference writes below run a second time here, after consumption succeeds,
                // repeating what onPurchasesUpdated already wrote for the same purchaseOption.
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
                {

                    if(purchaseOption==2) {
                        // Only written while stop_add was true when onCreate ran; false stops ads
                        // from loading on the next onCreate.
                        if (musi) {
                            SharedPreferences.Editor editor = rcdp.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    }



                    if(purchaseOption==1)
                    {
                        if (udp) {
                            SharedPreferences.Editor editor = ppref.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                    }
                    // tt is saved as the dietitian entry alongside the instruction text, then both
                    // fields are reread from the file.
                    if (purchaseOption == 3) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("dietitian", tt);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        tt = sp.getString("dietitian", " ");
                        info = sp.getString("info", " ");
                    }

                    // Option 4 stores empty diet.chart and info1 strings, so tt and info both end
                    // up empty.
                    if (purchaseOption == 4) {
                        SharedPreferences.Editor editor = presp.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        tt = presp.getString("diet.chart", "");
                        info = presp.getString("info1", "");
                    }








                }

            };
            // The listener runs asynchronously after this call returns.
            billingClient.consumeAsync(consumeParams,listener);



        }
    }


    public void clearPendingAds() {

        adHelper.clear();

      
    }
    /**
     * Only a successful, non-null result wires the buttons; these setOnClickListener calls replace
     * the ones btndie set, so from then on a tap launches a billing flow instead of setting
     * purchaseOption.
     */
    private void showProducts(final BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null) {
            btndiettitian.setOnClickListener(view -> purchase2ndSku(skuDetailsList, view));
            btnconsult.setOnClickListener(view -> goStopAds(skuDetailsList, view));
            btndietchart.setOnClickListener(view -> purchaseFirstSku(skuDetailsList, view));
        }
    }
    /**
     * Launches the purchase of element 0 of the returned list; an empty list throws and the
     * exception is only printed. The response code is read but not acted on, since the purchase
     * result comes through onPurchasesUpdated.
     */
    private void purchaseFirstSku(final List<SkuDetails> skuDetailsList, final View view) {
        try {
            final SkuDetails skuDetails = skuDetailsList.get(0);
            final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            final BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as purchaseFirstSku but for element 1, so it needs at least two returned products.
     */
    private void purchase2ndSku(final List<SkuDetails> skuDetailsList, final View view) {
        try {
            final SkuDetails skuDetails = skuDetailsList.get(1);
            final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            final BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Also buys element 1 of the list, the same product as purchase2ndSku.
     */
    private void goStopAds(final List<SkuDetails> skuDetailsList, final View view) {
        try {
            final SkuDetails skuDetails = skuDetailsList.get(1);
            final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            final BillingResult responseCode = billingClient.launchBillingFlow(this, billingFlowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true as soon as one purchase is in the PURCHASED state; null, empty or pending-only
     * lists give false.
     */
    private boolean hasCompletedPurchase(List<Purchase> list) {
        if (list == null) {
            return false;
        }
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // An OK result holding only pending purchases matches none of the branches below, since
        // its code is neither USER_CANCELED nor ITEM_ALREADY_OWNED.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && hasCompletedPurchase(list)) {




            // Entitlements are written at once, keyed on purchaseOption, before consumption is
            // confirmed.
            if(purchaseOption==2) {

                if (musi) {
                    SharedPreferences.Editor editor = rcdp.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }

            if(purchaseOption==1)
            {
                if (udp) {
                    SharedPreferences.Editor editor = ppref.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            if (purchaseOption == 3) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("dietitian", tt);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                tt = sp.getString("dietitian", " ");
                info = sp.getString("info", " ");
            }

            if (purchaseOption == 4) {
                SharedPreferences.Editor editor = presp.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                tt = presp.getString("diet.chart", "");
                info = presp.getString("info1", "");
            }



            // Restarting with the same intent makes onCreate reread stop_add and pro; the loop
            // below still runs because finish only schedules the close.
            finish();
            startActivity(getIntent());

            if (list != null) {
                for (Purchase purchase : list) {
                    // Each purchase goes to handlePurchase, which consumes only the completed
                    // ones.
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            //Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned item gets the same preference writes but no consume and no restart.
            if(purchaseOption==2) {
                if (musi) {
                    SharedPreferences.Editor editor = rcdp.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }

            if(purchaseOption==1)
            {
                if (udp) {
                    SharedPreferences.Editor editor = ppref.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            if (purchaseOption == 3) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("dietitian", tt);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                tt = sp.getString("dietitian", " ");
                info = sp.getString("info", " ");
            }

            if (purchaseOption == 4) {
                SharedPreferences.Editor editor = presp.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                tt = presp.getString("diet.chart", "");
                info = presp.getString("info1", "");
            }


        }
    }

    /**
     * Loads an interstitial into the field; called from onCreate only when musi is true, so with
     * ads stopped the field stays null and the back key just finishes.
     */
    private void loadinterests() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(Activityhr2.this, getString(R.string.banner_ad_unit_2), adRequest, new InterstitialAdLoadCallback() {


            @Override
            public void onAdLoaded(InterstitialAd interestialAd) {
                // The interstitialAd reference will be null until
                // an ad is loaded.
                interstitialAd = interestialAd;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        finish();
                        // finish() just above completes the back press that showed the ad.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A failed show also closes the screen, so the back press still exits.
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
            }


        });



    }
    // shows the loaded interstitial, or closes the screen when none is ready
    private void showInterstitial() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            finish();
        }
    }
    private void setupBillingClient() {

        // enablePendingPurchases is required by the billing library before build(); this activity
        // is the purchase listener.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup; otherwise the buttons keep
                // the btndie listeners.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_consultation);


        System.gc();
        Runtime.getRuntime().gc();

        clearPendingAds();

        title =  getResources().getString(R.string.consultation_headings);


        // sp and presp open the same file; the second pair of reads overwrites tt and info, so
        // they start as the diet.chart and info1 values.
        sp = getSharedPreferences("consult_pref", MODE_PRIVATE);
        tt = sp.getString("dietitian", "");
        info = sp.getString("info", "");


        presp = getSharedPreferences("consult_pref", MODE_PRIVATE);
        tt = presp.getString("diet.chart", "");
        info = presp.getString("info1", "");

        spr = getSharedPreferences("My Pref",MODE_PRIVATE);
        // Missing keys read as 0, so a fresh install takes the interstitial path on back and the
        // review path in the exit dialog.
        size = spr.getInt("key",0);
        op = spr.getInt("key1",0);
        dph = getSharedPreferences("delay",MODE_PRIVATE);

        value2= dph.getInt("ads",1);
        rcdp = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults of true mean ads are requested and the pro flag stays true until a purchase
        // writes false.
        musi = rcdp.getBoolean("stop_add",true);
        ppref = getSharedPreferences("unlock", MODE_PRIVATE);
        udp = ppref.getBoolean("pro",true);






        // Starts the asynchronous billing connection; showProducts later uses the buttons found
        // below, so they must be assigned before the product query answers.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();

        clearPendingAds();

        topimg = findViewById(R.id.imageView25);

        topimg.setImageResource(R.drawable.heart2);

        top = findViewById(R.id.tvback_main);
        top.setOnClickListener(view -> openHr1(view));

        top1 = findViewById(R.id.close_choose_con);
        top1.setOnClickListener(view -> openHr3(view));
        // Both navigation labels start hidden, so their listeners fire only if something shows
        // them again.
        top.setVisibility(View.GONE);
        top1.setVisibility(View.GONE);
        findViewById(2131296727).setOnClickListener(view -> goBack(view));
        findViewById(2131296531).setOnClickListener(view -> openSupport(view));
        btndiettitian = findViewById(R.id.btn3);
        btndietchart = findViewById(R.id.btn4);
        btnconsult = findViewById(R.id.btn5);

        btnpro = findViewById(R.id.btn6);


        // Sets listeners that only choose purchaseOption; showProducts replaces them once product
        // details load.
        btndie();

        title =  getResources().getString(R.string.consultation_headings);


        adclink = findViewById(R.id.fba4);

        slide = findViewById(R.id.fba41);



        // Ad containers start hidden; adclink is shown only when the banner loads.
        adclink.setVisibility(View.GONE);
        slide.setVisibility(View.GONE);
        btnpro.setOnClickListener(view -> openproheart(view));
        // With stop_add false the interstitial, the banner and the native ad load are all skipped.
        if (musi)
        {

            loadinterests();


            myADview = findViewById(R.id.adView);
            // Hidden until onAdLoaded so an empty banner slot is not shown.
            myADview.setVisibility(View.GONE);




            AdRequest req = new AdRequest.Builder().build();
            myADview.loadAd(req);
            myADview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    myADview.setVisibility(View.VISIBLE);
                    adclink.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adlink= findViewById(2131296811);
            nativeAd2 = findViewById(R.id.nativeAd3);
            NativeAdLoader.load(this, nativeAd2, adlink);
        }
    }

    /**
     * Tapping the diet chart button selects option 4; the dietitian and consult buttons both
     * select 3.
     */
    private void btndie() {
        btndietchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                purchaseOption=4;


            }

        });
        btndiettitian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseOption=3;

            }

        });
       
        btnconsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                purchaseOption=3;

            }

        });


    }












    private void openHr1(View view) {
        startActivity(new Intent(Activityhr2.this,Activityhr1.class));
        finish();
    }

    private void openHr3(View view) {
        startActivity(new Intent(Activityhr2.this,Activityhr3.class));
        finish();
    }

    /**
     * Routes the on-screen back view through onBackPressed so it gets the same
     * dialog-or-interstitial choice.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(Activityhr2.this, Choose_Bussiness_support.class));
    }

    private void openproheart(View view) {
        startActivity(new Intent(Activityhr2.this, ProHeart.class));
    }

    @Override
    protected void onDestroy() {
        // myADview is assigned only when musi was true, so it may be null here.
        if (myADview != null) {
            myADview.destroy();
        }
        super.onDestroy();
        topimg.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }




}
