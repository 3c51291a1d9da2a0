/*
 * Screen that shows six fixed images and a row of buttons, loads a banner, a native ad and an
 * interstitial unless the stored stop_add flag is false, and sells in-app items through the Play
 * Billing client. onCreate reads several SharedPreferences files into fields, starts billing and
 * wires the buttons; once product details arrive, three buttons are rebound to launch billing
 * flows. Purchase results pass through onPurchasesUpdated, which writes preference values chosen
 * by the mode field and restarts the screen, then handlePurchase consumes each item and
 * restoreState repeats the same writes. Back presses either show an exit dialog with rate and
 * store options or show the interstitial before finishing.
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
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityf7 extends Activity implements PurchasesUpdatedListener{
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    private AdView adView;
    /**
     * Only clear is called on this helper, from loadAds and onBackPressed.
     */
    MemoryCache adHelper = new MemoryCache();
    BillingClient billingClient;
    InterstitialAd interstitialAd;
    SharedPreferences mainPrefs;
    SharedPreferences dietPrefs;
    SharedPreferences chartPrefs;
    String appNameText;
    String infoText;
    String dietitianOrder;
    /**
     * Copied from key in My Pref; the value 3 makes a back press show the exit dialog, and the
     * dialog's buttons store 0 or 4, so later back presses skip it.
     */
    int exitState;
    FrameLayout nativeAdContainer;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;
    /**
     * Copied from key1 in My Pref; 0 makes the rate actions start the in-app review flow, and any
     * other value opens the store page instead. A successful review launch stores 3.
     */
    int adsState;
    int adDelay;
    SharedPreferences delayPrefs;
    /**
     * Read from stop_add with default true; true loads every ad, and a completed purchase in mode
     * 2 writes false so the next onCreate skips them.
     */
    Boolean adsEnabled;
    SharedPreferences paymentPrefs;
    /**
     * Read from pro with default true; a purchase in mode 1 writes false, and only while this flag
     * is still true.
     */
    Boolean proUnlocked;
    SharedPreferences unlockPrefs;
    /**
     * Picks which preference write a purchase result performs: 1 pro, 2 stop_add, 3 dietitian
     * order, 4 diet chart. The button handlers set 3 or 4; any other value writes nothing.
     */
    int mode=0;
    LinearLayout bannerContainer;
    LinearLayout secondaryContainer;
    /**
     * Store page the rate actions open when adsState is not 0.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_activityf7);
        // Explicit collection requests run before and after the preference reads and billing
        // setup; loadAds only clears adHelper.
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        appNameText = getResources().getString(R.string.app_name);
        // This block and the next read the same file, so the later reads of diet.chart and info1
        // overwrite the fields, which end up holding those values.
        dietPrefs = getSharedPreferences("morgan", Context.MODE_PRIVATE);
        dietitianOrder = dietPrefs.getString("dietitian", "");
        infoText = dietPrefs.getString("info", "");
        chartPrefs = getSharedPreferences("morgan", Context.MODE_PRIVATE);
        dietitianOrder = chartPrefs.getString("diet.chart", "");
        infoText = chartPrefs.getString("info1", "");
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        exitState = mainPrefs.getInt("key",0);
        adsState = mainPrefs.getInt("key1",0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads",1);
        // stop_add and pro both default to true when absent, so a fresh install shows ads and
        // counts as not yet bought.
        paymentPrefs =getSharedPreferences("payment", Context.MODE_PRIVATE);
        adsEnabled = paymentPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro",true);
        // Billing connects asynchronously; the buttons keep the mode-setting listeners below until
        // product details arrive and bindPurchaseButtons replaces them.
        connectBilling();
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        imageView1=findViewById(R.id.imageView);
        imageView2=findViewById(R.id.imageView2);
        imageView3=findViewById(R.id.imageView3);
        imageView4=findViewById(R.id.imageView4);
        imageView5=findViewById(R.id.imageView5);
        imageView6=findViewById(R.id.imageView6);
        imageView1.setImageResource(R.drawable.infonew);
        imageView2.setImageResource(R.drawable.desicribe);
        imageView3.setImageResource(R.drawable.tic);
        imageView4.setImageResource(R.drawable.ora);
        imageView5.setImageResource(R.drawable.money);
        imageView6.setImageResource(R.drawable.chart);
        findViewById(R.id.imageView9).setOnClickListener(this::onBackClick);
        findViewById(R.id.button7).setOnClickListener(this::openSupport);
        button1 = findViewById(R.id.button2);
        button2 = findViewById(R.id.button3);
        button3 = findViewById(R.id.button4);
        button4 = findViewById(R.id.button5);
        // These listeners only set mode. A View holds one click listener, so bindPurchaseButtons
        // later swaps them for purchase launches.
        button2.setOnClickListener(this::selectChart);
        button1.setOnClickListener(this::selectInfo);
        button3.setOnClickListener(this::selectDietitian);
        appNameText = getResources().getString(R.string.app_name);
        headerText = findViewById(R.id.app_note);
        headerText.setOnClickListener(this::openActivityF6);
        footerText = findViewById(R.id.read_more1);
        footerText.setOnClickListener(this::openActivityF8);
        // Both text links and both containers start hidden; the banner container is shown only
        // once a banner loads.
        headerText.setVisibility(View.GONE);
        footerText.setVisibility(View.GONE);
        bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.setVisibility(View.GONE);
        secondaryContainer = findViewById(R.id.secondary_heading);
        secondaryContainer.setVisibility(View.GONE);
        button4.setOnClickListener(this::openProActivity);
        // With stop_add false no ad view loads and adView stays null, which onDestroy checks.
        if(adsEnabled){
            loadInterstitial();
            // The banner stays GONE until onAdLoaded makes it and its container visible, so a
            // failed load leaves no empty space.
            adView = findViewById(R.id.ad_view_container);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
            FrameLayout adContainer = findViewById(R.id.fl_adplaceholder);
            LinearLayout linearLayout=findViewById(R.id.heading);
            nativeAdContainer = adContainer;
            // The loader receives both the placeholder frame and the heading layout.
            NativeAdLoader.load(this, adContainer, linearLayout);
        }
    }

    private void openProActivity(View view) {
        Intent intent = new Intent(this, com.example.main.allinoneactivityapp.General_fitness.ProFit.class);
        startActivity(intent);
    }

    /**
     * Replaces this screen with the next one; finish removes it from the back stack.
     */
    private void openActivityF8(View view) {
        Intent intent = new Intent(this, com.example.main.allinoneactivityapp.General_fitness.Activityf8.class);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces this screen with the previous one and removes it from the back stack.
     */
    private void openActivityF6(View view) {
        Intent intent = new Intent(this, com.example.main.allinoneactivityapp.General_fitness.Activityf6.class);
        startActivity(intent);
        finish();
    }

    /**
     * Each selector only records which purchase the next billing result belongs to; nothing is
     * bought here.
     */
    private void selectDietitian(View view) {
        mode=3;
    }

    private void selectInfo(View view) {
        mode=3;
    }

    private void selectChart(View view) {
        mode=4;
    }

    private void openSupport(View view) {
        Intent intent = new Intent(this, com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Clears adHelper on every back press, then shows the exit dialog only when exitState is
        // 3; otherwise the interstitial shows if loaded, and the screen closes once it does.
        adHelper.clear();
        if(exitState==3){
            showExitDialog();
        }
        else{
            showInterstitialOrFinish();
        }
    }

    public void loadAds() {
        adHelper.clear();
    }

    public void showExitDialog() {
        // Any exception while building or wiring the dialog, such as a view id absent from the
        // layout, is caught and printed, leaving the screen open.
        try{
            AlertDialog builder = new AlertDialog.Builder(this).create();
            builder.show();
            builder.setContentView(R.layout.exit_popup);
            // Not cancelable, so only the four click targets below close it.
            builder.setCancelable(false);
            final Button button2 = (Button) builder.findViewById(R.id.rate);
            final Button button1 = builder.findViewById(R.id.cancel);
            final Button button3 = builder.findViewById(R.id.confirm);
            final LinearLayout linearLayout = builder.findViewById(R.id.background);
            // Tapping the background acts like the rate button.
            linearLayout.setOnClickListener(view -> onRateClick(builder,view));
            button2.setOnClickListener(view -> onRateConfirm(builder,view));
            button3.setOnClickListener(view -> onExitConfirm(builder,view));
            button1.setOnClickListener(view -> onExitCancel(builder,view));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Stores 0 so later back presses skip the dialog, then closes the screen; finish only
     * schedules the close, so the write and dismiss after it still run.
     */
    private void onExitCancel(AlertDialog builder, View view) {
        finish();
        exitState=0;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = mainPrefs.edit();
        myEdit.putInt("key",exitState);
        myEdit.apply();
        builder.dismiss();
    }

    /**
     * Stores 4, which also makes later back presses skip the dialog.
     */
    private void onExitConfirm(AlertDialog builder, View view) {
        builder.dismiss();
        finish();
        exitState=4;
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = mainPrefs.edit();
        myEdit.putInt("key",exitState);
        myEdit.apply();
    }

    /**
     * With adsState 0 the dialog closes and the review flow starts, leaving the screen open until
     * that flow completes; otherwise exitState 4 is stored and the store page opens as this screen
     * finishes.
     */
    private void onRateConfirm(AlertDialog builder, View view) {
        if(adsState==0){
            requestConsentInfo();
            builder.dismiss();
        }
        else{
            builder.dismiss();
            finish();
            exitState=4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = mainPrefs.edit();
            myEdit.putInt("key",exitState);
            myEdit.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Same branching as onRateConfirm, used for taps on the dialog background.
     */
    private void onRateClick(AlertDialog builder, View view) {
        if(adsState==0){
            requestConsentInfo();
            builder.dismiss();
        }
        else{
            builder.dismiss();
            finish();
            exitState=4;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = mainPrefs.edit();
            myEdit.putInt("key",exitState);
            myEdit.apply();
            Uri uri = Uri.parse(playStoreUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    // Starts the in-app review flow and remembers whether it completed
    public void requestConsentInfo() {
        // The launch outcome alone decides the stored key1 value: success stores 3, so later rate
        // actions open the store page, and failure stores 0, so the review is offered again; the
        // screen finishes in both cases. If requesting the flow fails, adsState is set to 0 in
        // memory only and the screen stays open.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        adsState = 3;
                    } else {
                        adsState = 0;
                    }
                    mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = mainPrefs.edit();
                    myEdit.putInt("key1", adsState);
                    myEdit.apply();
                    finish();
                });
            }
            else {
                adsState=0;
            }

        });
    }

    /**
     * Loads asynchronously; until onAdLoaded runs the field stays null and back presses finish at
     * once.
     */
    private void loadInterstitial(){
        AdRequest adRequest =new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getString(R.string.f7_popup), adRequest, new InterstitialAdLoadCallback(){

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd1){
                interstitialAd = interstitialAd1;
                // Dismissal and show failure both finish the screen and drop the reference, so a
                // back press that shows the ad ends the screen once the ad closes or fails.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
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
     * The listener is this activity, so purchase results arrive in onPurchasesUpdated. Product
     * details are queried only after a successful setup; nothing is done on disconnect, and the
     * buttons then keep their mode-only listeners.
     */
    private void connectBilling() {
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases().setListener(this)
                    .build();
            billingClient.startConnection(new BillingClientStateListener(){
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                        querySkuDetails();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
    }
    /**
     * Reached from a back press when exitState is not 3.
     */
    private void showInterstitialOrFinish(){
        if(interstitialAd !=null){
            interstitialAd.show(Activityf7.this);
        }
        else{
            finish();
        }
    }

    /**
     * All four product ids are queried as one-time in-app items; the result goes to
     * bindPurchaseButtons from the billing callback.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetails) -> bindPurchaseButtons(billingResult,skuDetails));
    }

    /**
     * Launches the purchase for the first entry of whatever list the query returned; an empty list
     * or a failed cast throws and is only printed. The returned code is read but not acted on.
     */
    private void purchaseFirstSku(List skuDetailsList, View view) {
        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
            responseCode.getResponseCode();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same as purchaseFirstSku with the second entry; a one-element list throws
     * IndexOutOfBoundsException, which is caught and printed.
     */
    private void purchaseSecondSku(List skuDetailsList, View view) {
        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
            responseCode.getResponseCode();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Identical to purchaseSecondSku, attached to button3.
     */
    private void purchaseSecondSkuAlt(List skuDetailsList, View view) {
        try{
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
            responseCode.getResponseCode();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetails) {
        // Rebinds only when the query succeeded and returned a list: button1 and button3 both buy
        // the second entry, button2 the first. These listeners replace the mode setters from
        // onCreate.
        if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && skuDetails!=null){
            button1.setOnClickListener(view -> purchaseSecondSku(skuDetails,view));
            button3.setOnClickListener(view -> purchaseSecondSkuAlt(skuDetails,view));
            button2.setOnClickListener(view -> purchaseFirstSku(skuDetails,view));
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // On OK, writes the preference change chosen by mode, restarts the screen so onCreate
        // rereads every flag, then consumes each purchase. Example: mode 2 with stop_add still
        // true writes false, and the restarted onCreate skips all ad loading.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(mode == 2){
                // Writes only while the flag is still true.
                if(adsEnabled){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if(mode==1){
                if(proUnlocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if(mode == 3){
                // Stores the current dietitianOrder under dietitian with a fixed instruction
                // message, then reads both back into the fields, defaulting to a single space.
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianOrder);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianOrder = dietPrefs.getString("dietitian"," ");
                infoText = dietPrefs.getString("info"," ");
            }
            else if(mode == 4){
                // Clears both chart keys to empty strings and reloads the fields from them.
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianOrder = chartPrefs.getString("diet.chart","");
                infoText = chartPrefs.getString("info1","");
            }
            // finish followed by startActivity with the same intent recreates this screen; the
            // consume loop below still runs in this instance.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Object object : list) {
                    handlePurchase((Purchase) object);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase only logs; result codes not tested here are ignored.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // ITEM_ALREADY_OWNED makes the same writes as the OK branch, with no restart and no
            // consumption.
            if(mode == 2){
                if(adsEnabled){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if(mode==1){
                if(proUnlocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if(mode == 3){
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianOrder);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianOrder = dietPrefs.getString("dietitian"," ");
                infoText = dietPrefs.getString("info"," ");
            }
            else if(mode == 4){
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianOrder = chartPrefs.getString("diet.chart","");
                infoText = chartPrefs.getString("info1","");
            }
        }
    }

    void handlePurchase(Purchase purchase) {
        // Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consuming
        // lets the same one-time product be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> restoreState(billingResult,purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    private void restoreState(BillingResult billingResult, String purchaseToken) {
        // Runs once consumption succeeds and repeats the mode-based writes from
        // onPurchasesUpdated; writing the same values again leaves the stored result as it was.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(mode == 2){
                if(adsEnabled){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if(mode==1){
                if(proUnlocked){
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if(mode == 3){
                SharedPreferences.Editor editor = dietPrefs.edit();
                editor.putString("dietitian", dietitianOrder);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianOrder = dietPrefs.getString("dietitian"," ");
                infoText = dietPrefs.getString("info"," ");
            }
            else if(mode == 4){
                SharedPreferences.Editor editor = chartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianOrder = chartPrefs.getString("diet.chart","");
                infoText = chartPrefs.getString("info1","");
            }
        }
    }
    /**
     * Text links bound in onCreate to the previous and next screens; onCreate hides both.
     */
    TextView headerText;
    TextView footerText;

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource id 0 clears each image after the activity is destroyed.
        imageView1.setImageResource(0);
        imageView2.setImageResource(0);
        imageView3.setImageResource(0);
        imageView4.setImageResource(0);
        imageView5.setImageResource(0);
        imageView6.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
