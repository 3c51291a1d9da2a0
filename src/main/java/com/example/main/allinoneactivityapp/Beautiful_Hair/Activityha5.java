/*
 * Runs a diet screen that sells in-app products through the Play Billing library and shows Google
 * Mobile Ads banner, native and interstitial ads until a purchase turns them off. onCreate reads
 * several SharedPreferences flags and starts the billing connection. Once products are queried,
 * the purchase buttons' click handlers are swapped for ones that launch billing flows. Purchase
 * results arrive in onPurchasesUpdated, which writes flags chosen by selectedOption, restarts the
 * activity so onCreate rereads them, and consumes each purchased item so onAcknowledged can write
 * the same flags again. Back navigation either opens an exit dialog that stores state under "key"
 * and "key1", or shows the loaded interstitial, whose dismissal finishes the screen.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
 * Registered as the billing client's purchase listener in initBillingClient, so each purchase
 * outcome reaches onPurchasesUpdated on this instance.
 */
public class Activityha5 extends Activity implements PurchasesUpdatedListener {

    ImageView headerImage;
    /**
     * dietitianPrefs and dietChartPrefs both open the "userdata" file, so writes through one are
     * visible through the other.
     */
    SharedPreferences myPrefs,paymentPrefs,delayPrefs,unlockPrefs,dietitianPrefs,dietChartPrefs;
    String dietitianText,infoText;
    String titleText;
    /**
     * Product choice read by the purchase handlers: 1 unlocks pro, 2 stops ads, and 3 and 4 write
     * the "userdata" strings. Any other value, including the initial 0, writes nothing. Only the
     * early click handlers in onCreate assign it (3 or 4), and setupPurchaseButtons replaces them.
     */
    int selectedOption=0;
    BillingClient billingClient;
    String playStoreUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper=new MemoryCache();
    /**
     * Mirrors the "key" preference. A value of 3 makes back navigation open the exit dialog, and
     * the dialog stores 4 or 0 when it closes.
     */
    int purchaseState;
    int adDelay;
    /**
     * Mirrors "stop_add", which defaults to true. While it is true, onCreate loads ads; a
     * completed stop-ads purchase writes false.
     */
    Boolean adsStopped;
    /**
     * Mirrors "pro", which defaults to true. The pro purchase branch writes false only while it is
     * still true.
     */
    Boolean proUnlocked;
    LinearLayout buyStopAdsLayout;
    LinearLayout offerLayout;
    /**
     * Holds a loaded interstitial. It stays null until loading succeeds and is reset to null after
     * the ad is dismissed or fails to show.
     */
    InterstitialAd rewardedAd;
    FrameLayout nativeAdFrame;
    TextView firstOption,secondOption;
    Button dietitianButton,removeAdsButton,dietChartButton,proButton;
    /**
     * Mirrors "key1". With 0, the exit dialog's main actions start the review flow; any other
     * value sends them to the store page instead.
     */
    int proState;

    private AdView adView;

    @Override
    public void onBackPressed() {
        // Cleared before either branch, so the helper is emptied even when the dialog then keeps
        // the activity open.
        adHelper.clear();
        // Example: a stored "key" of 3 opens the dialog. A value of 0 or 4 takes the interstitial
        // path, which finishes immediately when no ad is loaded.
        if(purchaseState==3){
            showExitDialog();

        }else {
            showRewardedOrFinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activittyha5);

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        Resources r=getResources();
        titleText=r.getString(R.string.diet);

        // These two reads are overwritten by the dietChartPrefs reads just below, which open the
        // same file. The fields therefore end up holding the "diet.chart" and "info1" values.
        dietitianPrefs=getSharedPreferences("userdata", Context.MODE_PRIVATE);
        dietitianText=dietitianPrefs.getString("dietitian", "");
        infoText=dietitianPrefs.getString("info", "");

        dietChartPrefs=getSharedPreferences("userdata", Context.MODE_PRIVATE);
        dietitianText=dietChartPrefs.getString("diet.chart", "");
        infoText=dietChartPrefs.getString("info1", "");

        myPrefs=getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        // A fresh install gets 0 for both keys, so back goes straight to the ad path and the
        // dialog, if reached, starts the review flow.
        purchaseState=myPrefs.getInt("key",0);
        proState=myPrefs.getInt("key1",0);

        delayPrefs=getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay=delayPrefs.getInt("ads", 1);

        paymentPrefs=getSharedPreferences("payment", Context.MODE_PRIVATE);
        // The default of true means a user with no stored purchase sees ads.
        adsStopped =paymentPrefs.getBoolean("stop_add",true);

        unlockPrefs=getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);

        // The connection completes asynchronously. Until SKU details arrive, the buttons keep the
        // selectedOption handlers set below.
        initBillingClient();



        headerImage=(ImageView)findViewById(R.id.header);
        headerImage.setImageResource(R.drawable.diet_bg);

        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        firstOption = findViewById(R.id.optionTV1);
        firstOption.setOnClickListener(this::openDietPlanScreen);
        secondOption = findViewById(R.id.optionTV2);
        secondOption.setOnClickListener(this::openDietChartScreen);
        // Both option links get listeners that open another screen, but they start hidden, so they
        // act only if made visible.
        firstOption.setVisibility(View.GONE);
        secondOption.setVisibility(View.GONE);

        dietitianButton = findViewById(R.id.dietitian_write_now);
        removeAdsButton = findViewById(R.id.remove_ads_now);
        dietChartButton = findViewById(R.id.get_diet_chart);
        proButton = findViewById(R.id.join_pro);

        // These handlers only record selectedOption. setupPurchaseButtons later replaces them with
        // handlers that launch billing, and purchase results read whatever value was recorded by
        // then.
        removeAdsButton.setOnClickListener(this::selectDietChart);
        dietitianButton.setOnClickListener(this::selectDietitian);
        dietChartButton.setOnClickListener(this::selectDietitianOption);
        Resources res=getResources();
        titleText=res.getString(R.string.diet);

        ImageView titleImage;
        titleImage = findViewById(R.id.title_image);
        titleImage.setOnClickListener(this::goBack);
        Button support=findViewById(R.id.contact_us_btn);
        support.setOnClickListener(this::openSupport);

        buyStopAdsLayout=findViewById(R.id.buy_stop_ads_layout);
        // Becomes visible only when the banner's onAdLoaded fires.
        buyStopAdsLayout.setVisibility(View.GONE);

        offerLayout=findViewById(R.id.offerTV_layout);
        offerLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(view->openProScreen(view));

        // Every ad request sits behind this flag. After a stop-ads purchase is recorded and the
        // activity restarts, no banner, native ad or interstitial is loaded, and back navigation
        // simply finishes.
        if(adsStopped) {
            loadRewardedAd();
            adView = findViewById(R.id.adView);
            // Hidden until onAdLoaded, so a failed banner request leaves no empty space and keeps
            // the stop-ads offer hidden too.
            adView.setVisibility(View.GONE);

            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    buyStopAdsLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout progressBar =findViewById(R.id.progress_LL);
            nativeAdFrame =findViewById(R.id.nativeAd);

            NativeAdLoader.load(this, nativeAdFrame, progressBar);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Replaces this screen with Activityha4 rather than stacking on top of it, so back from there
     * does not return here.
     */
    private void openDietPlanScreen(View view){
        Intent intent=new Intent(this, Activityha4.class);
        startActivity(intent);
        finish();
    }
    private void openDietChartScreen(View view){
        Intent intent=new Intent(this, Activityha6.class);
        startActivity(intent);
        finish();
    }

    /**
     * Bound to removeAdsButton in onCreate. The value 4 makes a later purchase clear the
     * "diet.chart" and "info1" strings.
     */
    private void selectDietChart(View view){
        selectedOption=4;
    }
    private void selectDietitian(View view){
        selectedOption=3;
    }
    /**
     * Bound to dietChartButton. It records the same value 3 as selectDietitian, so both buttons
     * lead to the "dietitian" string branch.
     */
    private void selectDietitianOption(View view){
        selectedOption=3;
    }

    /**
     * Reuses the back logic, so the title image behaves like the system back key, including the
     * exit dialog and the interstitial.
     */
    private void goBack(View view){
        onBackPressed();
    }
    private void openSupport(View view){
        Intent intent=new Intent(this,Choose_Bussiness_support.class);
        startActivity(intent);
    }
    private void openProScreen(View view){
        Intent intent=new Intent(this,Prohair.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are enabled, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();


        // Runs after super.onDestroy and clears the header drawable, dropping the image reference
        // held by the view.
        headerImage.setImageResource(0);
    }

    /**
     * Any exception while building the dialog, such as a missing view, is printed, and the back
     * press then has no further effect.
     */
    public void showExitDialog(){
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();

            dialog.setContentView(R.layout.exit_dialogue_layout_pro);
            dialog.setCancelable(false);

            Button primaryButton =
                    (Button) dialog.findViewById(R.id.primary_btn);
            Button dismissButton =
                    (Button) dialog.findViewById(R.id.dismiss_btn);

            final LinearLayout dialogRoot = (LinearLayout) dialog.findViewById(R.id.exit_layout_root);

            Button exitBtnDialog =
                    (Button) dialog.findViewById(R.id.exit_btn);


            // Tapping anywhere on the dialog root behaves like the primary button. With proState 0
            // the review flow starts; otherwise the activity finishes, "key" becomes 4 and the
            // store page opens.
            dialogRoot.setOnClickListener(v->{

                if(proState==0) {
                    checkPurchaseStatus();
                    dialog.dismiss();
                }else {
                    dialog.dismiss();

                    finish();

                    // Storing 4 makes later back presses skip this dialog, since only 3 opens it.
                    purchaseState = 4;
                    myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", purchaseState);
                    editor.apply();
                    Uri uri = Uri.parse(playStoreUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW,uri));
                }
            });

            View.OnClickListener onPrimaryBtnClick = v->{
                if(proState==0){
                    checkPurchaseStatus();

                    dialog.dismiss();
                }else {

                    dialog.dismiss();
                    finish();

                    purchaseState = 4;
                    myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", purchaseState);
                    editor.apply();
                    Uri uri = Uri.parse(playStoreUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            };

            // Dismiss finishes without opening the store. It still stores 4, so the dialog is not
            // shown again.
            View.OnClickListener onDismissClick = v -> {
                dialog.dismiss();
                finish();
                purchaseState=4;
                myPrefs=getSharedPreferences("My Pref",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=myPrefs.edit();
                editor.putInt("key",purchaseState);
                editor.apply();
            };

            // Exit stores 0, which, like 4, sends later back presses to the interstitial path
            // instead of the dialog.
            View.OnClickListener onExitBtnClick = v -> {
                finish();
                purchaseState=0;
                myPrefs=getSharedPreferences("My Pref",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=myPrefs.edit();
                editor.putInt("key",purchaseState);
                editor.apply();
                dialog.dismiss();
            };

            primaryButton.setOnClickListener(onPrimaryBtnClick);
            dismissButton.setOnClickListener(onDismissClick);
            exitBtnDialog.setOnClickListener(onExitBtnClick);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the Play in-app review API: requestReviewFlow obtains a ReviewInfo and launchReviewFlow
     * shows it. When the launch completes, proState becomes 3 on success or 0 otherwise, is stored
     * under "key1", and the activity finishes. If the request itself fails, proState is set to 0
     * without being stored and the activity stays open.
     */
    public void checkPurchaseStatus(){
        ReviewManager reviewManager= ReviewManagerFactory.create(this);
        Task<ReviewInfo>task=reviewManager.requestReviewFlow();
        task.addOnCompleteListener(taskInfo->{
            if(taskInfo.isSuccessful()){
                Task<Void> proTask=reviewManager.launchReviewFlow(this,taskInfo.getResult());
                proTask.addOnCompleteListener(taskPro->{
                    if(taskPro.isSuccessful()){
                        proState=3;
                    }else {
                        proState=0;
                    }
                    myPrefs=getSharedPreferences("My Pref",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=myPrefs.edit();
                    editor.putInt("key1",proState);
                    editor.apply();
                    finish();
                });
            }else {
                proState=0;
            }

        });
    }

    /**
     * Receives the result of a billing flow. OK and ITEM_ALREADY_OWNED write the same preferences,
     * chosen by selectedOption. USER_CANCELED only logs, and other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(selectedOption==2){
                if(adsStopped) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            }else if(selectedOption==1){
                if(proUnlocked){
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            }else if(selectedOption==3){
                // Stores the current dietitianText back under "dietitian" together with a fixed
                // instruction under "info". It then reloads both fields, using a single space as
                // the fallback.
                SharedPreferences.Editor dietitianEditor=dietitianPrefs.edit();
                dietitianEditor.putString("dietitian",dietitianText);
                dietitianEditor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianText=dietitianPrefs.getString("dietitian"," ");
                infoText=dietitianPrefs.getString("info"," ");
            }else if(selectedOption==4){
                // Writes empty strings for both chart keys and reloads them, so both fields end up
                // empty.
                SharedPreferences.Editor dietitianEditor=dietChartPrefs.edit();
                dietitianEditor.putString("diet.chart","");
                dietitianEditor.putString("info1","");
                dietitianEditor.apply();
                dietitianText=dietChartPrefs.getString("diet.chart","");
                infoText=dietChartPrefs.getString("info1","");
            }

            // Restarting with the same intent makes onCreate reread the flags just written, so a
            // stop-ads purchase hides ads at once. The loop below still runs because finish does
            // not end this method.
            finish();
            startActivity(getIntent());

            // Each returned purchase is passed on for consumption; a null list skips that step.
            if(list != null){
                for (Purchase purchase : list){
                    handlePurchase(purchase);
                }
            }

        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if(selectedOption==2){
                if(adsStopped) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            }else if(selectedOption==1){
                if(proUnlocked){
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            }else if(selectedOption==3){
                SharedPreferences.Editor dietitianEditor=dietitianPrefs.edit();
                dietitianEditor.putString("dietitian",dietitianText);
                dietitianEditor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianText=dietitianPrefs.getString("dietitian"," ");
                infoText=dietitianPrefs.getString("info"," ");
            }else if(selectedOption==4){
                SharedPreferences.Editor dietitianEditor=dietChartPrefs.edit();
                dietitianEditor.putString("diet.chart","");
                dietitianEditor.putString("info1","");
                dietitianEditor.apply();
                dietitianText=dietChartPrefs.getString("diet.chart","");
                infoText=dietChartPrefs.getString("info1","");
            }
        }
    }

    /**
     * Only clears the shared MemoryCache. It is called twice in onCreate and its clear is repeated
     * on back press.
     */
    public void initAdHelper(){
        adHelper.clear();
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are left untouched.
     * Consuming lets the same product be bought again and reports the result to onAcknowledged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onAcknowledged(billingResult, purchaseToken);

            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Runs after consumeAsync. On success it repeats the selectedOption writes, so the flags are
     * recorded even if the earlier write already happened. A failed consume changes nothing.
     */
    private void onAcknowledged(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(selectedOption==2){
                if(adsStopped) {
                    SharedPreferences.Editor paymentEditor = paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            }else if(selectedOption==1){
                if(proUnlocked){
                    SharedPreferences.Editor unlockEditor = unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            }else if(selectedOption==3){
                SharedPreferences.Editor dietitianEditor=dietitianPrefs.edit();
                dietitianEditor.putString("dietitian",dietitianText);
                dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                dietitianText=dietitianPrefs.getString("dietitian"," ");
                infoText=dietitianPrefs.getString("info"," ");
            }else if(selectedOption==4){
                SharedPreferences.Editor dietitianEditor=dietChartPrefs.edit();
                dietitianEditor.putString("diet.chart","");
                dietitianEditor.putString("info1","");
                dietitianEditor.apply();
                dietitianText=dietChartPrefs.getString("diet.chart","");
                infoText=dietChartPrefs.getString("info1","");
            }
        }
    }

    /**
     * Requests details for four in-app product ids once billing setup succeeds. The callback hands
     * the result to setupPurchaseButtons.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> setupPurchaseButtons(billingResult,skuDetailsList)

        );

    }

    /**
     * Replaces the three buttons' earlier selectedOption handlers. If the query fails or returns
     * null, those handlers remain and no billing flow can start from these buttons.
     */
    private void setupPurchaseButtons(BillingResult billingResult,List<SkuDetails> skuDetailsList){
        if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK &&
                skuDetailsList!=null){
            dietitianButton.setOnClickListener(view-> buyDietitianSku(skuDetailsList,view));
            dietChartButton.setOnClickListener(view-> buyDietChartSku(skuDetailsList,view));
            removeAdsButton.setOnClickListener(view-> buyStopAdsSku(skuDetailsList,view));
        }
    }

    /**
     * Launches billing for the entry at position 1 of the returned list, the same entry
     * buyDietChartSku uses. The list is used in the order the library returns it. A list with
     * fewer than two entries throws, and the catch prints it.
     */
    private void buyDietitianSku(List<SkuDetails> skuDetailsList,View view){
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activityha5.this, flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void buyDietChartSku(List<SkuDetails> skuDetailsList,View view){
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(Activityha5.this, flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses position 0 of the returned list. An empty list throws and is caught, so no flow
     * launches.
     */
    private void buyStopAdsSku(List<SkuDetails> skuDetailsList,View view){
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(Activityha5.this, flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads a full-screen interstitial using the unit id from resources. It is shown only from
     * showRewardedOrFinish.
     */
    private void loadRewardedAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        c((InterstitialAd)ad);
                    }

                    public void c(InterstitialAd ad) {
                        // The ad reference stays null until an ad is loaded.
                        rewardedAd = ad;
                        // Both dismissal and a failed show finish the activity, so showing the ad
                        // is the last step of back navigation either way.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is show.
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Activityha5.this.finish();
                                // Set the ad reference to null so you don't
                                // show the ad a second time.
                                rewardedAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when ad fails to show.
                                rewardedAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                        });
                    }
                });
    }

    /**
     * Builds the client with pending purchases enabled and this activity as listener. Product
     * queries start only after setup returns OK, and a disconnect is not retried.
     */
    private void initBillingClient(){
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    querySkuDetails();

                }
            }

            @Override
            public void onBillingServiceDisconnected(){

            }
        });
    }

    /**
     * Example: with an ad loaded, back shows it and its dismiss callback finishes the screen; with
     * none loaded, finish runs at once.
     */
    private void showRewardedOrFinish(){
        if (rewardedAd != null) {
            rewardedAd.show(Activityha5.this);
        } else {
            finish();
        }
    }
}
