/*
 * Runs a purchase screen for four in-app products, with ads shown unless a stored flag turns them
 * off. onCreate reads saved flags from several SharedPreferences files, connects to Play Billing
 * and binds placeholder click handlers that only record a product code in variable_one. Once the
 * billing client is ready, queryProducts fetches product details and bindSkuButtons swaps those
 * handlers for ones that launch purchase flows. Purchase callbacks branch on variable_one to write
 * preference flags, then consume the purchases. Back navigation either shows a loaded
 * interstitial, finishes, or, when the stored "key" value is 3, shows an exit dialog that can
 * start an in-app review.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Implements PurchasesUpdatedListener because connect() registers this activity as the
 * BillingClient listener, so every purchase result arrives in onPurchasesUpdated.
 */
public class Activitysk12a extends Activity implements PurchasesUpdatedListener {
    LinearLayout lowerLayout;
    /**
     * Banner view, assigned only when dis_admob is true, so it stays null otherwise and onDestroy
     * checks it before destroying.
     */
    private AdView promoContainer;

    FrameLayout adContainer;
    SharedPreferences delayPrefs,paymentPrefs,unlockPrefs;

    Button chartButton, consultButton, stopAdsButton, proButton;
    TextView moreApps, privacy;



    BillingClient billingClient;
    /**
     * Dietitian_k and info_k end up holding the "diet.chart" and "info1" values, because onCreate
     * reads them twice and the second read overwrites the first.
     */
    String Dietitian_k;
    String info_k;
    /**
     * Read from "My Pref" under "key"; only the value 3 makes a back press open the exit dialog,
     * and the dialog buttons store 4 or 0 for the next launch.
     */
    int Fragment_Int;
    /**
     * Read from the "delay" file under "ads" with default 1; no other line in this class reads it.
     */
    int adDelay;
    SharedPreferences Myprefs,dietitianPrefs,chartPrefs;
    LinearLayout adLl1;

    String message;
 /**
  * variable_one is the product code the purchase callbacks branch on (1 to 4); cancelBool is
  * persisted under "key1", and 0 means the exit dialog starts a review instead of opening the
  * store page.
  */
 int variable_one,cancelBool;
    String url="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * admob_i_ad is null until an interstitial loads and is reset to null after it is dismissed or
     * fails. dis_admob mirrors "stop_add", which defaults to true and is set false by an
     * ad-removal purchase.
     */
    InterstitialAd admob_i_ad;Boolean dis_admob;
    /**
     * Mirrors "pro" in the "unlock" file, default true; a purchase with code 1 writes false.
     */
    Boolean setproversion;
    MemoryCache adHelper = new MemoryCache();

    @Override
    public void onBackPressed() {
        adHelper.clear();

        if (Fragment_Int == 3) {
            showExitDialog();

        } else
        {

            if (admob_i_ad != null) {

                admob_i_ad.show(Activitysk12a.this);
            } else
            {

                finish();
            }

        }

    }
    public Activitysk12a() {

    }
    /**
     * The buy methods pick details by position in the list the query returns, not by these ids.
     */
    String PRODUCT_ID_1 = "dietitian.consultation";

    String PRODUCT_ID_2 = "diet.chart";

    String PRODUCT_ID_3 = "stop.ads";

    String PRODUCT_ID_4 = "unlock.pro";

    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.skf);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();

        message=getResources().getString(R.string.happy_message);


        // Both handles point to the same "sample_user" file; the purchase callbacks write
        // "dietitian"/"info" through one and "diet.chart"/"info1" through the other.
        dietitianPrefs= this.getSharedPreferences("sample_user", 0);
        Dietitian_k= dietitianPrefs.getString("dietitian", "");
        info_k= dietitianPrefs.getString("info", "");
        chartPrefs= this.getSharedPreferences("sample_user", 0);
        Dietitian_k=chartPrefs.getString("diet.chart","");
        info_k= chartPrefs.getString("info1","");



        Myprefs= this.getSharedPreferences("My Pref", 0);
        Fragment_Int =Myprefs.getInt("key", 0);
        cancelBool=Myprefs.getInt("key1",0);
        delayPrefs= this.getSharedPreferences("delay", 0);
        adDelay=delayPrefs.getInt("ads",1);
        paymentPrefs=this.getSharedPreferences("payment",0);
        // With default true, ads load on a fresh install until a purchase stores false.
        dis_admob=paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs=this.getSharedPreferences("unlock",0);
        setproversion=unlockPrefs.getBoolean("pro",true);


        connect();//establish connection between application and google play store for in-app purchases.
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();

        // initialisatioin of all views from their layout files from xml files from layout folder.
        chartButton=findViewById(R.id.chart);
        consultButton=findViewById(R.id.consult);
        stopAdsButton=findViewById(R.id.remove_ad);
        proButton=findViewById(R.id.get_pro);

        // Until product details arrive, these handlers only set variable_one: consult and pro
        // store 4, chart and remove-ad store 3.
        consultButton.setOnClickListener(this::onVipClick);
        chartButton.setOnClickListener(this::onChartClick);
        stopAdsButton.setOnClickListener(this::onConsultClick);
        moreApps=findViewById(R.id.dontmiss);
        moreApps.setOnClickListener(this::onMoreAppsClick);
        privacy =findViewById(R.id.privacy_textview);
        privacy.setOnClickListener(this::onPrivacyClick);



        // hide the more-apps and privacy text views
        moreApps.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);


        message=getResources().getString(R.string.happy_message);

        ImageView backButton=findViewById(R.id.backimg);
        backButton.setOnClickListener(this::onBackClick);
        Button contactButton=findViewById(R.id.contactbutton);
        contactButton.setOnClickListener(this::onContactClick);

        // Both ad rows start hidden; the banner's onAdLoaded reveals adLl1, while lowerLayout
        // stays hidden.
        adLl1 = findViewById(R.id.linlayout1);
        adLl1.setVisibility(View.GONE);
        lowerLayout = findViewById(R.id.ad_unit_lowest);
        lowerLayout.setVisibility(View.GONE);


        proButton.setOnClickListener(this::onProClick);

        // All ad loading is skipped when "stop_add" is false, which happens after the activity
        // restarts following an ad-removal purchase.
        if (dis_admob) {

            loadInterstitial();

            promoContainer = findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so a failed load leaves no empty space.
            promoContainer.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            promoContainer.loadAd(adRequest);
            promoContainer.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    promoContainer.setVisibility(View.VISIBLE);

                    adLl1.setVisibility(View.VISIBLE);

                }
            });



           LinearLayout NativeAd = findViewById(R.id.linerrr);
           adContainer = findViewById(R.id.adcontainer);

            // Hands both containers to the shared native ad helper.
            NativeAdLoader.load(this, adContainer,NativeAd);

        }



   }
   /**
    * Records code 4; bindSkuButtons later replaces this handler with buyFourthSku.
    */
   private void onProClick(View v) {
    variable_one = 4;

}

    private void onContactClick(View v) {
    startActivity(new Intent(Activitysk12a.this, Choose_Bussiness_support.class));
}

    private void onBackClick(final View v) {

    onBackPressed();
}

    @Override
    protected void onDestroy() {
        if (promoContainer != null) {
            promoContainer.destroy();
        }
        super.onDestroy();
    }

    /**
     * Opens Activitysk12 and closes this screen, so back navigation from there does not return
     * here.
     */
    private void onPrivacyClick(View v) {
        Intent intent=new Intent(Activitysk12a.this,Activitysk12.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens Activitysk6 and closes this screen.
     */
    private void onMoreAppsClick(View v) {
        Intent intent=new Intent(Activitysk12a.this,Activitysk6.class);
        startActivity(intent);
        finish();
    }

    private void onConsultClick(View v) {
        variable_one = 3;

    }

    private void onChartClick(View v) {
        variable_one = 3;

    }

    private void onVipClick(View v) {
        variable_one = 4;

    }

    /**
     * Launches the purchase flow for the details entry at index 1; if the query returned fewer
     * than two entries, get(1) throws and the catch prints the trace without starting a purchase.
     * The purchase result itself arrives later in onPurchasesUpdated.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View v) {
    try {

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsList.get(1))
                .build();

        BillingResult responseCode = billingClient.launchBillingFlow(Activitysk12a.this, billingFlowParams);

        responseCode.getResponseCode();

    } catch (Exception e)
    {
        e.printStackTrace();
    }
}

    /**
     * Launches the flow for the entry at index 1, the same position buyFirstSku uses; an
     * out-of-range index is caught and printed.
     */
    private void buySecondSku(List<SkuDetails> zSkus, View v) {
    try {

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(zSkus.get(1))
                .build();

        BillingResult responseCode = billingClient.launchBillingFlow(Activitysk12a.this, billingFlowParams);

        responseCode.getResponseCode();

    } catch (Exception e)
    {
        e.printStackTrace();
    }

}

    /**
     * Launches the flow for the entry at index 0; an empty list throws inside the try and is only
     * printed.
     */
    private void buyThirdSku(List<SkuDetails> zSkus, View v) {
    try {

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(zSkus.get(0))
                .build();

        BillingResult responseCode = billingClient.launchBillingFlow(Activitysk12a.this, billingFlowParams);

        responseCode.getResponseCode();

    } catch (Exception e)
    {
        e.printStackTrace();
    }

}

    /**
     * Launches the flow for the entry at index 0, the same position buyThirdSku uses.
     */
    private void buyFourthSku(List<SkuDetails> skuDetailsList, View v) {
    try {

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsList.get(0))
                .build();

        BillingResult responseCode = billingClient.launchBillingFlow(Activitysk12a.this, billingFlowParams);

        responseCode.getResponseCode();

    } catch (Exception e)
    {
        e.printStackTrace();
    }

}



    /**
     * Runs only from onBillingSetupFinished after a 0 response, so billingClient is connected when
     * the query starts. All four ids are requested as one-time "inapp" products, and the answer
     * goes to bindSkuButtons.
     */
    public void queryProducts() {

        List<String> skuList =new ArrayList<>();
        skuList.add(PRODUCT_ID_1);
        skuList.add(PRODUCT_ID_2);
        skuList.add(PRODUCT_ID_3);
        skuList.add(PRODUCT_ID_4);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), this::bindSkuButtons);
    }

    /**
     * Replaces the placeholder listeners from onCreate. A non-zero response or a null list leaves
     * those placeholders in place, so taps then only set variable_one.
     */
    private void bindSkuButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // 0: OK
        if (billingResult.getResponseCode() == 0) {
            if (skuDetailsList != null) {
                chartButton.setOnClickListener(v -> buyFirstSku(skuDetailsList, v));
                stopAdsButton.setOnClickListener(v -> buySecondSku(skuDetailsList, v));
                consultButton.setOnClickListener(v -> buyThirdSku(skuDetailsList, v));
                proButton.setOnClickListener(v -> buyFourthSku(skuDetailsList, v));
            }

        }
    }




    /**
     * Builds the exit dialog. show() comes before setContentView so the custom layout replaces the
     * content AlertDialog installs when it is shown. A missing view id throws inside the try and
     * is only printed.
     */
    public void showExitDialog() {
        try {

            AlertDialog alertDialog = new AlertDialog.Builder(
                    Activitysk12a.this).create();

            alertDialog.show();

            alertDialog.setContentView(R.layout.exit_dialog);
            alertDialog.setCancelable(false);
            Button skipButton = alertDialog .findViewById(R.id.cancel);

            Button rateButton = alertDialog .findViewById(R.id.skip);
            Button cancelButton = alertDialog.findViewById(R.id.cancelButton);
            LinearLayout outer = alertDialog.findViewById(R.id.outer);
            // Tapping the outer layout does exactly what the rate button does.
            outer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {

                    // cancelBool 0 starts the review request, which finishes the activity when the
                    // review flow completes. Otherwise the screen closes, 4 is stored under "key"
                    // so the next launch skips this dialog, and the store page opens through
                    // ACTION_VIEW.
                    if (cancelBool == 0) {
                        restorePurchases();
                        alertDialog.dismiss();

                    } else {
                        alertDialog.dismiss();
                        finish();

                        Fragment_Int = 4;
                        Myprefs = Activitysk12a.this.getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor e = Myprefs.edit();
                        e.putInt("key", Fragment_Int);
                        e.apply();

                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                }

            });
            rateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    if (cancelBool == 0) {
                        restorePurchases();
                        alertDialog.dismiss();

                    } else {
                        alertDialog.dismiss();
                        finish();

                        Fragment_Int = 4;
                        Myprefs = Activitysk12a.this.getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor e = Myprefs.edit();
                        e.putInt("key", Fragment_Int);
                        e.apply();

                        Uri uri = Uri.parse(url);

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }

            });
            // Stores 0 under "key", so on the next launch a back press no longer opens this
            // dialog.
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    finish();
                    Fragment_Int = 0;
                    Myprefs = Activitysk12a.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor e = Myprefs.edit();
                    e.putInt("key", Fragment_Int);
                    e.apply();
                    alertDialog.dismiss();

                }
            });
            // Stores 4 and closes without opening the store page or requesting a review.
            skipButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    alertDialog.dismiss();
                    finish();

                    Fragment_Int = 4;
                    Myprefs = Activitysk12a.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor e = Myprefs.edit();
                    e.putInt("key", Fragment_Int);
                    e.apply();
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info from the Play ReviewManager; onRequestComplete decides whether the
     * review flow is launched.
     */
    public void restorePurchases() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onRequestComplete(reviewManager, task));
    }

    /**
     * A failed request only resets cancelBool in memory, without persisting it or finishing, so
     * the dialog has already closed and the activity stays open.
     */
    private void onRequestComplete(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onLaunchComplete);


        } else {
            cancelBool = 0;

        }
    }

    /**
     * A completed launch stores 3 under "key1", so later dialog taps open the store page; a
     * failure stores 0. Either way the activity finishes.
     */
    private void onLaunchComplete(Task skuList1) {
        if (skuList1.isSuccessful()) {
            cancelBool = 3;
        } else {
            cancelBool = 0;
        }
        Myprefs = Activitysk12a.this.getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor e = Myprefs.edit();
        e.putInt("key1", cancelBool);
        e.apply();
        finish();
    }

    /**
     * Code 0 writes the flag chosen by variable_one, restarts the activity and consumes the
     * purchases. Code 7 writes the same flags but neither restarts nor consumes. Example: with
     * variable_one 3 and "diet.chart" read as "" in onCreate, "dietitian" is stored as "" along
     * with the order-number message.
     */
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List list) {
        // 0: OK, 1: user canceled, 7: item already owned
        if (billingResult.getResponseCode() == 0) {
            if (variable_one == 2) {

                // Code 2 writes only when the ad flag is still true, so a repeat purchase does not
                // rewrite it.
                if (dis_admob) {

                    SharedPreferences.Editor e5 = paymentPrefs.edit();
                    e5.putBoolean("stop_add", false);
                    e5.apply();
                }
            } else if (variable_one == 3) {

                SharedPreferences.Editor e1 = dietitianPrefs.edit();
                e1.putString("dietitian", Dietitian_k);
                e1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");



                e1.apply();
                // Reads back what was just applied; apply() updates the in-memory preferences at
                // once, so these reads see the new values.
                Dietitian_k = dietitianPrefs.getString("dietitian", " ");
                info_k = dietitianPrefs.getString("info"," ");


            }else if (variable_one == 4)
            {

                SharedPreferences.Editor e1 = chartPrefs.edit();
                // Code 4 stores empty strings for both chart keys and reloads them into the
                // fields.
                e1.putString("diet.chart", "");
                e1.putString("info1","");

                e1.apply();
                Dietitian_k = chartPrefs.getString("diet.chart", "");
                info_k = chartPrefs.getString("info1","");



            }
            else if (variable_one == 1) {


                // Code 1 stores "pro" as false only when it is still true.
                if (setproversion) {

                    SharedPreferences.Editor e9 = unlockPrefs.edit();
                    e9.putBoolean("pro", false);
                    e9.apply();
                }
            }

            // Restarting with the same intent reruns onCreate, so the new flags take effect, for
            // example no ads once "stop_add" is false.
            finish();
            startActivity(getIntent());


            // Each returned purchase is consumed, so the same product can be bought again.
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // A cancelled purchase is only logged and leaves every flag unchanged.
            Log.d("a","a");

        }
        else if (billingResult.getResponseCode() == 7)
        {
            // An already-owned item unlocks the same flags as a new purchase, without restarting
            // the screen.
            if (variable_one == 2) {

                if (dis_admob) {

                    SharedPreferences.Editor e5 = paymentPrefs.edit();

                    e5.putBoolean("stop_add", false);
                    e5.apply();
                }
            } else if (variable_one == 3) {

                SharedPreferences.Editor e1 = dietitianPrefs.edit();
                e1.putString("dietitian", Dietitian_k);
                e1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");



                e1.apply();
                Dietitian_k = dietitianPrefs.getString("dietitian", " ");
                info_k = dietitianPrefs.getString("info"," ");


            }else if (variable_one == 4)
            {

                SharedPreferences.Editor e1 = chartPrefs.edit();
                e1.putString("diet.chart", "");
                e1.putString("info1","");

                e1.apply();
                Dietitian_k = chartPrefs.getString("diet.chart", "");
                info_k = chartPrefs.getString("info1","");



            }
            else if (variable_one == 1) {


                if (setproversion) {

                    SharedPreferences.Editor e9 = unlockPrefs.edit();
                    e9.putBoolean("pro", false);
                    e9.apply();
                }
            }
        }

    }


    /**
     * Clears the shared MemoryCache; onCreate calls this both before and after connecting to
     * billing.
     */
    public void releaseAds() {
        adHelper.clear();
    }

    /**
     * Only purchases in the purchased state are consumed; pending ones are left for a later
     * update.
     */
    void acknowledgePurchase(Purchase purchase) {
        // 1: purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();


            // resetPurchaseState reads variable_one when consumption finishes, so a tap between
            // purchase and consumption changes which flag it writes.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> resetPurchaseState(billingResult, purchaseToken);

            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * On successful consumption, writes the same flags that onPurchasesUpdated already wrote for
     * the current variable_one; these writes set the same values again.
     */
    private void resetPurchaseState(BillingResult billingResult, String purchaseToken) {

        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0)
        {
            if (variable_one == 2) {

                if (dis_admob) {

                    SharedPreferences.Editor e5 = paymentPrefs.edit();

                    e5.putBoolean("stop_add", false);
                    e5.apply();
                }
            } else if (variable_one == 3) {

                SharedPreferences.Editor e1 = dietitianPrefs.edit();
                e1.putString("dietitian", Dietitian_k);
                e1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");



                e1.apply();
                Dietitian_k = dietitianPrefs.getString("dietitian", " ");
                info_k = dietitianPrefs.getString("info"," ");


            }else if (variable_one == 4)
            {

                SharedPreferences.Editor e1 = chartPrefs.edit();
                e1.putString("diet.chart", "");
                e1.putString("info1","");

                e1.apply();
                Dietitian_k = chartPrefs.getString("diet.chart", "");
                info_k = chartPrefs.getString("info1","");



            }
            else if (variable_one == 1) {


                if (setproversion) {

                    SharedPreferences.Editor e9 = unlockPrefs.edit();
                    e9.putBoolean("pro", false);
                    e9.apply();
                }
            }


        }
    }

    /**
     * enablePendingPurchases is required before the client can be built, and setListener(this)
     * routes purchase results to onPurchasesUpdated. The product query starts only after setup
     * reports success.
     */
    private void connect() {



        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()

                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
    /**
     * Loads one interstitial using the ad unit id from resources. Once it is stored in admob_i_ad,
     * a back press shows it instead of finishing directly.
     */
    private void loadInterstitial() {

        AdRequest adRequest2 = new AdRequest.Builder().build();


        InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest2,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        c((InterstitialAd) loadedAd);
                    }

                    // Stores the loaded ad and attaches the callback that closes the activity
                    // after the ad is shown or fails to show.
                    public void c(InterstitialAd interstitialAd) {
                        admob_i_ad = interstitialAd;

                        admob_i_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Finishing here completes the back press that showed the ad;
                                // clearing the reference keeps the same ad from being shown again.
                                finish();
                                admob_i_ad = null;

                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A show failure also finishes the activity, so a back press still
                                // closes the screen.
                                finish();

                                admob_i_ad = null;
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
}
