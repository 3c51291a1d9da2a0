/*
 * Shows a sensitive-skin tips screen with six images, banner, interstitial and native ads, and
 * in-app purchase buttons, and keeps purchase and exit state in SharedPreferences. onCreate reads
 * the stored flags and starts the billing connection. A successful setup queries four products,
 * and showPurchaseButtons wires the buttons to launch billing flows. onPurchasesUpdated and
 * onAcknowledgeResult write preference values chosen by purchase_key, and ads load only while the
 * "stop_add" flag is still true. A back press either shows an exit dialog, which stores exit keys
 * and may request an in-app review, or shows the interstitial and then finishes.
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

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener because startBillingConnection passes this activity to
 * setListener, so billing results arrive in onPurchasesUpdated.
 */
public class Tips_for_sensitive_skin extends Activity implements PurchasesUpdatedListener
{
    //adlines 1. declare variable
    MemoryCache adHelper  = new MemoryCache();
    /**
     * Stays null until loadInterstitialAd succeeds and is reset to null after the ad is dismissed
     * or fails to show; showExitAd relies on that null check.
     */
    InterstitialAd interstitialAd;

    //  billig step 1. initilization
    BillingClient billingClient;
    /**
     * Boxed Booleans filled in onCreate with a default of true; they are set before
     * startBillingConnection runs, so the purchase callbacks that unbox them never see null.
     */
    Boolean stopAdsPurchased,proUnlocked;
    /**
     * dietitianPrefs and dietPrefs both open the "profile_prefs" file, so keys written through one
     * are visible through the other.
     */
    SharedPreferences myPrefs,paymentPrefs,unlockPrefs,delayPrefs,dietitianPrefs,dietPrefs;

    /**
     * These buttons get two rounds of click listeners: onCreate first sets ones that only assign
     * purchase_key, then showPurchaseButtons replaces them once product details arrive, because a
     * view keeps a single OnClickListener.
     */
    Button dietChartBtn,stopaddsBtn,dietitianBtn,consult_question_btn;
    // purchase_key selects which purchased item the billing callbacks unlock
    int exitKey,exitProKey,adsDelayVal,purchase_key;
    /**
     * Both fields are loaded twice in onCreate, and the second read (from "diet.chart" and
     * "info1") is the value kept.
     */
    String dietitianStringPref,infoStringPref;
    String appName;
    /**
     * Opened with ACTION_VIEW by the exit dialog's rate actions when exitProKey is not 0.
     */
    String playStoreLink="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    TextView normalSkin,drySkin;
    ImageView img1,img2,img3,img4,img5,img6;
    private AdView adView2;
    FrameLayout adContainerView;
    LinearLayout adLayoutAD,adLayoutUnder;

    /**
     * Called twice during onCreate, once before the image setup and once after billing starts.
     */
    public void initHelper() {
        adHelper.clear();
    }

    /**
     * Loads asynchronously and only handles success; if loading fails, interstitialAd stays null
     * and showExitAd simply finishes the activity.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,
                getString(R.string.admob_interstitial_Id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference will be null until an ad is loaded.
                        interstitialAd = ad;
                        // Both dismissal and failure to show call finish(), so showing this ad is
                        // the last step of leaving the screen.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't show it a second time.
                                finish();
                                // Clearing the reference keeps a used ad from being shown a second
                                // time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't show it a second time.
                                finish();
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

    /**
     * Back-press fallback: the activity closes either through the ad's dismiss or fail callback
     * or, when no ad is loaded, right away.
     */
    private void showExitAd()
    {
        if(interstitialAd != null)
        {
            interstitialAd.show(this);
        }
        else
        {
            finish();
        }
    }


    /**
     * Launches the purchase flow for element 0 of the queried list and discards the returned code;
     * the outcome comes back through onPurchasesUpdated. An empty list makes get(0) throw, which
     * is caught and printed, so no flow starts.
     */
    private void buyConsultation(List skuDetailsList, View view){
        try {
            final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same flow as buyConsultation, also for element 0 of the list.
     */
    private void buyFirstSku(List skuDetailsList, View view){
        try {
            final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Launches the flow for element 1, so a list with fewer than two entries ends in the caught
     * exception.
     */
    private void buySecondSku(List skuDetailsList, View view){
        try {
            final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as buySecondSku, using element 1 of the list.
     */
    private void buyDietChart(List skuDetailsList, View view){
        try {
            final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client with pending purchases enabled and this activity as purchase listener,
     * then connects; products are queried only when setup reports OK.
     */
    private void startBillingConnection()
    {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    // The BillingClient is ready.
                    queryProducts();
            }
            // The disconnect callback is empty, so the client is not rebuilt or reconnected from
            // here.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Requests details for four in-app (INAPP) product ids in one call, and hands the result to
     * showPurchaseButtons.
     */
    public void queryProducts() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> showPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * On OK, writes preferences for the current purchase_key, then recreates the screen and
     * consumes each returned purchase. Example: with purchase_key 2 and stopAdsPurchased true,
     * "stop_add" becomes false, so the recreated activity reads false and skips all ad loading.
     */
    @Override//this line is from PurchasesUpdatedListener not from BillingClientStateListener
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchase_key == 2 && stopAdsPurchased) {
                SharedPreferences.Editor paySharePrefsEdit = paymentPrefs.edit();
                paySharePrefsEdit.putBoolean("stop_add", false);
                paySharePrefsEdit.apply();
            } else if (purchase_key == 1 && proUnlocked) {
                SharedPreferences.Editor payUnloSharePrefsEdit = unlockPrefs.edit();
                payUnloSharePrefsEdit.putBoolean("pro", false);
                payUnloSharePrefsEdit.apply();
            } else if (purchase_key == 3) {
                SharedPreferences.Editor dietitianPrefEdit = dietitianPrefs.edit();
                dietitianPrefEdit.putString("dietitian", dietitianStringPref);
                dietitianPrefEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianPrefEdit.apply();
                dietitianStringPref = dietitianPrefs.getString("dietitian", " ");
                infoStringPref = dietitianPrefs.getString("info", " ");
            } else if (purchase_key == 4) {
                SharedPreferences.Editor dietPrefEdit = dietPrefs.edit();
                dietPrefEdit.putString("diet.chart", "");
                dietPrefEdit.putString("info1", "");
                dietPrefEdit.apply();
                dietitianStringPref = dietPrefs.getString("diet.chart", "");
                infoStringPref = dietPrefs.getString("info1", "");
            }
            // finish() followed by startActivity(getIntent()) starts a fresh instance whose
            // onCreate reads the values just written.
            finish();
            startActivity(getIntent());


            // The purchase list may be null even on OK, hence the check before consuming.
            if (list != null)
            {
                for (Object purchase: list)
                {
                    acknowledgePurchase((Purchase) purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
            //Handle an error caused by a user cancelling the purchase flow.
            Log.d("a", "a");
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            //The item is already owned.
            if (purchase_key == 2 && stopAdsPurchased) {
                // Same writes as the OK branch, for an item the store reports as already owned;
                // unlike that branch, no restart and no consume follow.
                SharedPreferences.Editor paySharePrefsEdit = paymentPrefs.edit();
                paySharePrefsEdit.putBoolean("stop_add", false);
                paySharePrefsEdit.apply();
            } else if (purchase_key == 1 && proUnlocked) {
                SharedPreferences.Editor payUnloSharePrefsEdit = unlockPrefs.edit();
                payUnloSharePrefsEdit.putBoolean("pro", false);
                payUnloSharePrefsEdit.apply();
            } else if (purchase_key == 3) {
                SharedPreferences.Editor dietitianPrefEdit = dietitianPrefs.edit();
                dietitianPrefEdit.putString("dietitian", dietitianStringPref);
                dietitianPrefEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianPrefEdit.apply();
                dietitianStringPref = dietitianPrefs.getString("dietitian", " ");
                infoStringPref = dietitianPrefs.getString("info", " ");
            } else if (purchase_key == 4) {
                SharedPreferences.Editor dietPrefEdit = dietPrefs.edit();
                dietPrefEdit.putString("diet.chart", "");
                dietPrefEdit.putString("info1", "");
                dietPrefEdit.apply();
                dietitianStringPref = dietPrefs.getString("diet.chart", "");
                infoStringPref = dietPrefs.getString("info1", "");
            }

        }

    }

    /**
     * Only purchases in the PURCHASED state are consumed, so pending purchases are left alone;
     * consuming an INAPP item lets it be bought again, and the result goes to onAcknowledgeResult.
     */
    void acknowledgePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // consume the completed purchase
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener =
                    (billingResult, purchaseToken) ->  onAcknowledgeResult(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams,listener);
        }
    }

    /**
     * Repeats the purchase_key writes from onPurchasesUpdated once consumption returns OK, so the
     * same keys end up stored whether or not the first write happened; the token s is not used.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchase_key == 2 && stopAdsPurchased) {
                SharedPreferences.Editor paySharePrefsEdit = paymentPrefs.edit();
                paySharePrefsEdit.putBoolean("stop_add", false);
                paySharePrefsEdit.apply();
            } else if (purchase_key == 1 && proUnlocked) {
                SharedPreferences.Editor payUnloSharePrefsEdit = unlockPrefs.edit();
                payUnloSharePrefsEdit.putBoolean("pro", false);
                payUnloSharePrefsEdit.apply();
            } else if (purchase_key == 3) {
                SharedPreferences.Editor dietitianPrefEdit = dietitianPrefs.edit();
                dietitianPrefEdit.putString("dietitian", dietitianStringPref);
                dietitianPrefEdit.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianPrefEdit.apply();
                dietitianStringPref = dietitianPrefs.getString("dietitian", " ");
                infoStringPref = dietitianPrefs.getString("info", " ");
            } else if (purchase_key == 4) {
                SharedPreferences.Editor dietPrefEdit = dietPrefs.edit();
                dietPrefEdit.putString("diet.chart", "");
                dietPrefEdit.putString("info1", "");
                dietPrefEdit.apply();
                dietitianStringPref = dietPrefs.getString("diet.chart", "");
                infoStringPref = dietPrefs.getString("info1", "");
            }
        }

    }

    /**
     * Runs only for an OK result with a non-null list, and replaces the onCreate listeners.
     * Mapping: consult_question_btn and stopaddsBtn buy list element 0, and dietChartBtn and
     * dietitianBtn buy element 1.
     */
    private void showPurchaseButtons(BillingResult billingResult, List skuDetailsList)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null)
        {

            consult_question_btn.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
            stopaddsBtn.setOnClickListener(view -> buyConsultation(skuDetailsList, view));
            dietChartBtn.setOnClickListener(view -> buyDietChart(skuDetailsList, view));
            dietitianBtn.setOnClickListener(view -> buySecondSku(skuDetailsList, view));

        }
    }

    //billig step 2. initilization is done


    @Override
    protected void onDestroy()
    {
        // adView2 is assigned only inside the ads branch of onCreate, so it can be null here.
        if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
        // Image resources are cleared after super.onDestroy() by setting resource id 0 on each
        // view.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_for_sensitive_skin);

        // Both calls only ask the runtime to collect garbage; the VM may ignore them.
        System.gc();
        Runtime.getRuntime().gc();

        //adlines 3. initilization
        initHelper();

        img1=(ImageView)findViewById(R.id.image_view_1);
        img2=(ImageView)findViewById(R.id.image_view_2);
        img3=(ImageView)findViewById(R.id.image_view_3);
        img4=(ImageView)findViewById(R.id.image_view_4);
        img5=(ImageView)findViewById(R.id.image_view_5);
        img6=(ImageView)findViewById(R.id.image_view_6);
        // The six views get fixed drawables here, and onDestroy clears them again.
        img1.setImageResource(R.drawable.diet);
        img2.setImageResource(R.drawable.running);
        img3.setImageResource(R.drawable.workout);
        img4.setImageResource(R.drawable.dumble);
        img5.setImageResource(R.drawable.diet1);
        img6.setImageResource(R.drawable.norun);

        appName=getResources().getString(R.string.app_name);

        // dietitianPrefs and dietPrefs read the same "profile_prefs" file, so the pair of fields
        // ends up holding the "diet.chart" and "info1" values.
        dietitianPrefs= getSharedPreferences("profile_prefs",MODE_PRIVATE);
        dietitianStringPref=dietitianPrefs.getString("dietitian","");
        infoStringPref=dietitianPrefs.getString("info","");

        dietPrefs= getSharedPreferences("profile_prefs",MODE_PRIVATE);
        dietitianStringPref=dietPrefs.getString("diet.chart","");
        infoStringPref=dietPrefs.getString("info1","");

        myPrefs= getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both default to 0; exitKey 3 makes a back press show the exit dialog, and exitProKey 0
        // makes the dialog's rate actions request a review.
        exitKey=myPrefs.getInt("key",0);
        exitProKey=myPrefs.getInt("key1",0);

        delayPrefs= getSharedPreferences("delay",MODE_PRIVATE);
        adsDelayVal=delayPrefs.getInt("ads",1);

        paymentPrefs=getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load until a purchase has stored false under "stop_add".
        stopAdsPurchased=paymentPrefs.getBoolean("stop_add",true);

        unlockPrefs=getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);

        // Started only after all preference fields are loaded, because the purchase callbacks read
        // stopAdsPurchased and proUnlocked.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        //adlines 4. initilization
        initHelper();

        ImageView back_bt=(ImageView)findViewById(R.id.back_bt_img10);
        back_bt.setOnClickListener(v -> onBackPressed());

        Button support_btn=(Button)findViewById(R.id.support_btn);
        support_btn.setOnClickListener(v -> {
            startActivity(new Intent(Tips_for_sensitive_skin.this, Choose_Bussiness_support.class));
        });

        dietChartBtn=(Button)findViewById(R.id.dietchartbtn);
        stopaddsBtn=(Button)findViewById(R.id.stopaddsbtn);
        dietitianBtn=(Button)findViewById(R.id.dietitianbtn);
        consult_question_btn=(Button)findViewById(R.id.consult_question_btn);

        // These listeners only record purchase_key until product details arrive and
        // showPurchaseButtons replaces them.
        stopaddsBtn.setOnClickListener(v -> purchase_key=4);

        dietChartBtn.setOnClickListener(v -> purchase_key=3);

        dietitianBtn.setOnClickListener(v -> purchase_key=3);

        normalSkin=(TextView)findViewById(R.id.tipskin);
        normalSkin.setOnClickListener(v -> {
            startActivity(new Intent(Tips_for_sensitive_skin.this, Tips_for_normal_skin.class));
                finish();
        });

        drySkin=(TextView)findViewById(R.id.tipsky);
        drySkin.setOnClickListener(v -> {
            startActivity(new Intent(Tips_for_sensitive_skin.this, Activitysk5.class));
            finish();
        });

        appName=getResources().getString(R.string.app_name);
        // Both navigation texts start hidden, so their click handlers run only once the views are
        // made visible.
        normalSkin.setVisibility(View.GONE);
        drySkin.setVisibility(View.GONE);

        // Both ad containers start hidden; the banner's onAdLoaded reveals adLayoutAD.
        adLayoutAD =(LinearLayout)findViewById(R.id.ad_layout_id_1);
        adLayoutAD.setVisibility(View.GONE);
        adLayoutUnder =(LinearLayout)findViewById(R.id.ad_layout_id_2);
        adLayoutUnder.setVisibility(View.GONE);

        // Replaces nothing yet set on consult_question_btn; like the others, this listener holds
        // until showPurchaseButtons runs.
        consult_question_btn.setOnClickListener(v -> purchase_key=4);

        // The whole ad block runs only while stopAdsPurchased is true, so a stored false removes
        // the interstitial, banner and native ad at once.
        if(stopAdsPurchased)
        {
            loadInterstitialAd();
            //Ad 1 para for banner
            adView2 =findViewById(R.id.banner1);
            // The banner stays gone until onAdLoaded, which shows it together with adLayoutAD.
            adView2.setVisibility(View.GONE);
            AdRequest adRequest1=new AdRequest.Builder().build();
            adView2.loadAd(adRequest1);
            adView2.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView2.setVisibility(View.VISIBLE);
                    adLayoutAD.setVisibility(View.VISIBLE);
                }
            });

            //Ad 2 para for m_native_add_frame_1...
            adContainerView =findViewById(R.id.m_native_add_frame_1);
            LinearLayout adLayout1 =(LinearLayout)findViewById(R.id.ad_layout_id_3);
            // Receives the native-ad container and its own layout, ad_layout_id_3, separate from
            // the two layouts hidden above.
            NativeAdLoader.load(this,adContainerView,adLayout1);

        }

    }
    /**
     * Handles the requestReviewFlow result: on success it launches the review flow with the
     * returned ReviewInfo and passes completion to onRestoreResult; on failure exitProKey becomes
     * 0 without being saved, and the activity stays open.
     */
    private  void onConsentInfoUpdated(ReviewManager reviewManager, Task task)
    {
        if (task.isSuccessful())
        {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(result -> onRestoreResult(result));
        }
        else
        {
            exitProKey = 0;
        }
    }
    /**
     * Stores 3 when the review flow task succeeded and 0 otherwise under "key1", then finishes.
     * The next onCreate loads that value into exitProKey, so 3 makes the rate actions open the
     * store page instead.
     */
    private  void onRestoreResult(Task task)
    {
        if (task.isSuccessful()) {
            exitProKey = 3;
        } else {
            exitProKey = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPrefs.edit();
        editor1.putInt("key1", exitProKey);
        editor1.apply();
        finish();
    }
    /**
     * Creates a ReviewManager and requests review info; the chain continues asynchronously in
     * onConsentInfoUpdated.
     */
    public void restorePurchases()
    {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(t -> onConsentInfoUpdated(reviewManager, t));
    }
    /**
     * The dialog cannot be cancelled, so it closes only through its buttons; any exception while
     * building it, such as a missing view, is caught and printed.
     */
    public void showExitDialog()
    {
        try {
            AlertDialog rateAlertDialog = new AlertDialog.Builder(Tips_for_sensitive_skin.this).create();
            rateAlertDialog.show();
            rateAlertDialog.setContentView(R.layout.dialog_exit);
            rateAlertDialog.setCancelable(false);
            Button rate_bt = rateAlertDialog.findViewById(R.id.rateBt);
            Button rate_bt_2 = rateAlertDialog.findViewById(R.id.rateBt2);
            Button cancelBt = rateAlertDialog.findViewById(R.id.cancelBt);
            LinearLayout Pro_layout = rateAlertDialog.findViewById(R.id.pro_layout);

            // Pro_layout and rate_bt behave the same: with exitProKey 0 they start the review
            // request, otherwise they finish, store exitKey 4 and open the store page.
            Pro_layout.setOnClickListener(v -> {
                if (exitProKey == 0) {
                    restorePurchases();
                    rateAlertDialog.dismiss();
                } else {
                    rateAlertDialog.dismiss();
                    finish();
                    // Saved under "key" as 4, so the next launch reads exitKey 4, which is not 3,
                    // and a back press takes the ad path instead of this dialog.
                    exitKey = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exitKey);
                    editor.apply();
                    Uri uri = Uri.parse(playStoreLink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            rate_bt.setOnClickListener(v -> {
                if (exitProKey == 0) {
                    restorePurchases();
                    rateAlertDialog.dismiss();
                } else {
                    rateAlertDialog.dismiss();
                    finish();
                    exitKey = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", exitKey);
                    editor.apply();
                    Uri uri = Uri.parse(playStoreLink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }

            });

            // Stores exitKey 4 and finishes without opening the store.
            rate_bt_2.setOnClickListener(v -> {
                rateAlertDialog.dismiss();
                finish();
                exitKey = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exitKey);
                editor.apply();

            });

            // Stores exitKey 0, which likewise sends later back presses to the ad path.
            cancelBt.setOnClickListener(v -> {
                finish();
                exitKey = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", exitKey);
                editor.apply();
                rateAlertDialog.dismiss();
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * super.onBackPressed() is not called, so leaving depends on the dialog buttons or on
     * showExitAd. Example: exitKey 3 opens the dialog; 0 or 4 shows the interstitial or finishes
     * right away.
     */
    @Override
    public void onBackPressed()
    {
        adHelper.clear();
        if (exitKey == 3)
        {
            showExitDialog();
        }
        else
        {
            showExitAd();
        }
    }
}
