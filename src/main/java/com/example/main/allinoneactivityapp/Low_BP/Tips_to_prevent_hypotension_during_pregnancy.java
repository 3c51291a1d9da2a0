/*
 * Displays a static content screen with an image and wraps it in Google Play billing, AdMob ads
 * and an exit dialog that can ask for an in-app review. onCreate reads flags from several
 * SharedPreferences files, starts the billing connection and, when ads are enabled, loads banner,
 * native and interstitial ads. Once product details arrive, onSkuDetailsResponse rebinds three
 * buttons to launch purchase flows. Results pass through onPurchasesUpdated, handlePurchase and
 * onConsumeResponse, which write flags back to preferences according to purchaseType. Back
 * navigation either shows the exit dialog or shows a loaded interstitial whose dismissal finishes
 * the activity.
 */
package com.example.main.allinoneactivityapp.Low_BP;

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

import androidx.annotation.Nullable;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Tips_to_prevent_hypotension_during_pregnancy extends Activity  implements PurchasesUpdatedListener{

    /**
     * orderDetail and orderInfo mirror entries of "purchase_prefs" and are re-read after each
     * purchase result; rateUrl is opened by the exit dialog once a review flow has already
     * completed.
     */
    String header,orderDetail,orderInfo,rateUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    Button buttonT1,buttonT2,buttonT3,buttonT4;TextView lowBpText,lowBpText1;
    /**
     * Both flags are read only in onCreate, so a value written later takes effect when the
     * activity is recreated, as onPurchasesUpdated does by restarting itself.
     */
    Boolean adsEnabled,proLocked;

    BillingClient billingClient;
    /**
     * "My Pref" holds the exit-dialog state, "payment" the ad flag and "unlock" the pro flag;
     * dietitianPrefs and dietChartPrefs both open the same "purchase_prefs" file, so each sees and
     * overwrites the other's keys.
     */
    SharedPreferences sharedPreferencesl,sharedPreferencescount,sharedPreferencesunlock,sharedPreferencesads,dietitianPrefs,dietChartPrefs ;

    /**
     * Clears adHelper; called twice in onCreate and at the start of every back press.
     */
    public void triggerAdHelper() {

        adHelper.clear();
    }    MemoryCache adHelper = new MemoryCache();
    LinearLayout bannerLayout,nativeLayout;
    FrameLayout frameLayout;
    private AdView adView;

    @Override
    public void onBackPressed() {

        adHelper.clear();
        if (count==3)
        {
            showExitDialog();

        }
        else
        {
            showInterstitialOrFinish();
        }

    }

    // 3 once the in-app flow has completed, else 0
    int counter;
    /**
     * Set only after an interstitial finishes loading and cleared when it is dismissed or fails to
     * show; while null, a back press finishes at once.
     */
    InterstitialAd interstitial;
    /**
     * Mirrors the "key" entry of "My Pref", the value onBackPressed tests against 3.
     */
    int count;
    // which item a purchase result belongs to
    int purchaseType=0;
    int ads;

    /**
     * Kept as a field so onDestroy can clear its image.
     */
    ImageView b1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.low_bp_layout14);
        System.gc();
        Runtime.getRuntime().gc();

        triggerAdHelper();
        header=getResources().getString(R.string.oups_connect_internet);
        sharedPreferencesl = getSharedPreferences("My Pref", MODE_PRIVATE);
        // count decides whether the exit dialog is shown; counter, stored under "key1", decides
        // whether the dialog asks for a review or opens rateUrl.
        count = sharedPreferencesl.getInt("key", 0);
        counter=sharedPreferencesl.getInt("key1", 0);
        sharedPreferencesads=getSharedPreferences("delay", MODE_PRIVATE);
        ads=sharedPreferencesads.getInt("ads", 1);

        sharedPreferencescount = getSharedPreferences("payment", MODE_PRIVATE);
        // Both default to true, so with no stored value ads are on and pro is locked until a
        // purchase path writes false.
        adsEnabled =  sharedPreferencescount.getBoolean("stop_add",true);
        sharedPreferencesunlock = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked =  sharedPreferencesunlock.getBoolean("pro",true);

        dietitianPrefs = getSharedPreferences("purchase_prefs", MODE_PRIVATE);
        orderDetail = dietitianPrefs.getString("dietitian", "");
        orderInfo = dietitianPrefs.getString("info", "");
        // The second pair of reads overwrites the first, so after onCreate orderDetail and
        // orderInfo hold the "diet.chart" and "info1" values, not "dietitian" and "info".
        dietChartPrefs = getSharedPreferences("purchase_prefs", MODE_PRIVATE);
        orderDetail = dietChartPrefs.getString("diet.chart", "");
        orderInfo = dietChartPrefs.getString("info1", "");

        // The connection is asynchronous; until onSkuDetailsResponse runs, the buttons keep the
        // listeners set below, which only set purchaseType.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        triggerAdHelper();
        b1 = findViewById(R.id.i1);
        b1.setImageResource(R.drawable.tips);

        buttonT1 = findViewById(R.id.t1);
        buttonT2 = findViewById(R.id.t2);
        buttonT3 = findViewById(R.id.t3);
        buttonT4 = findViewById(R.id.t4);


        // These listeners only record the product the button stands for and are replaced once SKU
        // details load.
        buttonT2.setOnClickListener(v -> onButtonT2Click(v));

        buttonT1.setOnClickListener(v -> onButtonT1Click(v));

        buttonT3.setOnClickListener(v -> onButtonT3Click(v));

        lowBpText = findViewById(R.id.lowbp_text);
        lowBpText.setOnClickListener(v -> onLowBpTextClick(v));
        lowBpText1 = findViewById(R.id.lowbp_text1);
        lowBpText1.setOnClickListener(v -> onLowBpText1Click(v));

        // Both navigation texts start hidden, and nothing in this class makes them visible again.
        lowBpText.setVisibility(View.GONE);
        lowBpText1.setVisibility(View.GONE);

        header=getResources().getString(R.string.oups_connect_internet);
        bannerLayout = findViewById(R.id.ban);
        // Banner and native containers stay hidden unless ads are enabled and the banner actually
        // loads.
        bannerLayout.setVisibility(View.GONE);
        nativeLayout = (LinearLayout) findViewById(R.id.ban1);
        nativeLayout.setVisibility(View.GONE);
        buttonT4.setOnClickListener(v -> onButtonT4Click(v));

        ImageView backup = findViewById(R.id.backr);
        backup.setOnClickListener(v -> onBackClick(v));

        Button support = findViewById(R.id.apbts);
        support.setOnClickListener(v -> onSupportClick(v));

        // With ads disabled none of these views are touched and adView stays null, which onDestroy
        // checks for.
        if (adsEnabled) {

            loadInterstitialAd();
            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    // The ad view and its container are revealed only after a successful load, so
                    // a failed request leaves no empty strip.
                    adView.setVisibility(View.VISIBLE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.native_ad_layout);
            frameLayout = this.findViewById(R.id.fl_adplaceholder);
            // The native ad is left to NativeAdLoader, given the placeholder frame and its
            // surrounding layout.
            NativeAdLoader.load(this,frameLayout , linearLayout);


        }
    }

    /**
     * T2 maps to 4 (the diet chart branch), while T1 and T3 both map to 3 (the dietitian branch)
     * in the purchase handlers.
     */
    private void onButtonT2Click(View view) {
        purchaseType=4;
    }

    private void onButtonT1Click(View view) {
        purchaseType=3;
    }

    private void onButtonT3Click(View view) {
        purchaseType=3;
    }

    /**
     * Navigation from the hidden texts replaces this activity rather than stacking on top of it.
     */
    private void onLowBpTextClick(View view) {
        Intent a20 = new Intent(Tips_to_prevent_hypotension_during_pregnancy.this, Low_bp_during_pregnancy.class);
        startActivity(a20);
        finish();
    }

    private void onLowBpText1Click(View view) {
        Intent a21 = new Intent(Tips_to_prevent_hypotension_during_pregnancy.this, Activityl9.class);
        startActivity(a21);
        finish();
    }

    /**
     * The activity is not finished here, so pressing back in Prolowbp returns to this screen.
     */
    private void onButtonT4Click(View view) {
        Intent b1=new Intent(Tips_to_prevent_hypotension_during_pregnancy.this,Prolowbp.class);
        startActivity(b1);

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSupportClick(View view) {
        Intent b1 = new Intent(Tips_to_prevent_hypotension_during_pregnancy.this, Choose_Bussiness_support.class);
        startActivity(b1);
    }

    /**
     * OK stores 4 in "key", so later back presses skip the dialog, then closes the activity.
     */
    private void onOkClick(AlertDialog alertOnConMain, View view) {
        alertOnConMain.dismiss();
        finish();
        count=4;
        sharedPreferencesl = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesl.edit();

        editor.putInt("key", count);
        editor.apply();
    }

    /**
     * Cancel stores 0, which also keeps the dialog from showing again, because only 3 triggers it.
     */
    private void onCancelClick(AlertDialog alertOnConMain, View view) {
        finish();
        count=0;
        sharedPreferencesl = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesl.edit();

        editor.putInt("key", count);
        editor.apply();
        alertOnConMain.dismiss();
    }

    /**
     * If no review flow has completed (counter 0), request an in-app review; otherwise record the
     * dialog as answered, close, and open the store page. Example: with counter 3 from an earlier
     * successful review, a tap writes key=4 and launches ACTION_VIEW on rateUrl.
     */
    private void onModalLayoutClick(AlertDialog alertOnConMain, View view) {
        if (counter==0)
        {
            // The review request is asynchronous, so dismissing right after it does not cancel it;
            // the activity is finished later in onConsentFormComplete.
            launchConsentFlow();
            alertOnConMain.dismiss();

        }
        else
        {
            alertOnConMain.dismiss();
            finish();
            count=4;
            sharedPreferencesl = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferencesl.edit();

            editor.putInt("key", count);
            editor.apply();
            Uri uri = Uri.parse(rateUrl);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));}
    }

    /**
     * Same branching as onModalLayoutClick, so the Yes button and a tap on the dialog layout
     * behave identically.
     */
    private void onYesClick(AlertDialog alertOnConMain, View view) {
        if (counter==0)
        {
            launchConsentFlow();
            alertOnConMain.dismiss();

        }
        else
        {
            alertOnConMain.dismiss();
            finish();
            count=4;
            sharedPreferencesl = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferencesl.edit();

            editor.putInt("key", count);
            editor.apply();
            Uri uri = Uri.parse(rateUrl);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        }
    }

    /**
     * Persists the review outcome to "key1" (3 on success, 0 on failure), so the next dialog
     * either opens the store page or retries the review, then closes the activity in both cases.
     */
    private void onConsentFormComplete(Task formTask) {
        if (formTask.isSuccessful())
        {

            counter=3;
        }
        else
        {
            counter=0;
        }

        sharedPreferencesl = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesl.edit();

        editor.putInt("key1", counter);
        editor.apply();

        finish();
    }

    /**
     * A successful request hands the ReviewInfo from the task result to launchReviewFlow. On
     * failure, counter is reset only in memory and not written to "key1", and the activity stays
     * open with the dialog already dismissed.
     */
    private void onConsentInfoReceived(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(Tips_to_prevent_hypotension_during_pregnancy.this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(formTask -> onConsentFormComplete(formTask));
        }
        else {
            counter = 0;
        }
    }

    /**
     * Loads the interstitial unit named by R.string.inter; nothing is shown here, the loaded ad is
     * only stored for showInterstitialOrFinish.
     */
    private void loadInterstitialAd() {  // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.inter), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                c((InterstitialAd) ad);
            }

            public void c(InterstitialAd interstitialAd) {

                interstitial = interstitialAd;
                // Dismissal and failure to show both finish the activity, so back navigation
                // completes whether or not the ad displays; the reference is dropped so the same
                // ad is not shown again.
                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Called when the ad is dismissed.
                        finish();

                        interstitial = null;
                        Log.d("TAG", "The ad was dismissed.");

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        // Called when the ad failed to show.
                        interstitial = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        // Called when the ad is shown.

                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

        });

    }

    /**
     * Requests details for four in-app product ids; the result goes to onSkuDetailsResponse, which
     * picks entries from the returned list by position.
     */
    public void querySkuDetails() {

        List<String> skuList = new ArrayList<>();

        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> onSkuDetailsResponse(billingResult, skuDetailsList));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        // On OK, the purchaseType branch writes its flag, then the activity restarts so onCreate
        // re-reads the preferences. finish() does not stop this method, so each returned purchase
        // is still passed to handlePurchase. Example: purchaseType 2 with ads on sets "stop_add"
        // false, and the restarted screen skips all ad loading.
        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
        {

            if (purchaseType==2)
            {
                // Written only while the cached flag is still true, so repeated results do not
                // rewrite it.
                if (adsEnabled) {
                    // write data
                    SharedPreferences.Editor editor = sharedPreferencescount.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            }
            else
            {
                if (purchaseType ==1)
                {
                    if (proLocked) {
                        // write data
                        SharedPreferences.Editor editor = sharedPreferencesunlock.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();

                    }
                }
                else
                {
                    if (purchaseType==3)
                    {
                        // Stores the current orderDetail (after onCreate, the "diet.chart" value)
                        // under "dietitian" together with a fixed instruction text, then reloads
                        // both fields with " " as the default.
                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", orderDetail);    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderDetail = dietitianPrefs.getString("dietitian", " ");
                        orderInfo = dietitianPrefs.getString("info", " ");

                    }
                    else if (purchaseType==4)
                    {
                        // The diet chart branch sets both of its keys to empty strings and reloads
                        // them.
                        SharedPreferences.Editor editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");    editor.putString("info1", "");
                        editor.apply();
                        orderDetail = dietChartPrefs.getString("diet.chart", "");
                        orderInfo = dietChartPrefs.getString("info1", "");
                    }

                }
            }

            finish();
            startActivity(getIntent());



            // The purchase list may be null even when the result is OK, hence the check.
            if (list != null) {

                for (Purchase purchase:list)
                {
                    handlePurchase(purchase);

                }
            }

        }
        else

        {
            // A cancelled flow only logs; the screen stays as it is and no preference changes.
            if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED)
            {
                Log.d("a","a");
            }

            else
            {
                // Already-owned applies the same preference writes as a fresh purchase but neither
                // restarts the activity nor consumes anything; any other response code changes
                // nothing.
                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
                {

                    if (purchaseType==2)
                    {
                        if (adsEnabled) {
                            // write data
                            SharedPreferences.Editor editor = sharedPreferencescount.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();

                        }
                    }
                    else
                    {
                        if (purchaseType ==1)
                        {
                            if (proLocked) {
                                // write data
                                SharedPreferences.Editor editor = sharedPreferencesunlock.edit();
                                editor.putBoolean("pro", false);
                                editor.apply();

                            }
                        }
                        else
                        {
                            if (purchaseType==3)
                            {
                                SharedPreferences.Editor editor = dietitianPrefs.edit();
                                editor.putString("dietitian", orderDetail);    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                                editor.apply();
                                orderDetail = dietitianPrefs.getString("dietitian", " ");
                                orderInfo = dietitianPrefs.getString("info", " ");

                            }
                            else if (purchaseType==4)
                            {
                                SharedPreferences.Editor editor = dietChartPrefs.edit();
                                editor.putString("diet.chart", "");    editor.putString("info1", "");
                                editor.apply();
                                orderDetail = dietChartPrefs.getString("diet.chart", "");
                                orderInfo = dietChartPrefs.getString("info1", "");
                            }

                        }
                    }

                }
            }
        }
    }

    /**
     * Builds the exit dialog from R.layout.simplepopup, with setContentView called after show() so
     * the layout replaces the default alert content. It is not cancelable, so the user must use
     * one of its four click targets. Any exception, such as a missing view id leaving a null
     * button, is caught and printed, and the back press then neither shows the dialog nor
     * finishes.
     */
    public void showExitDialog() {
        try {
            AlertDialog alertOnConMain = new AlertDialog.Builder(Tips_to_prevent_hypotension_during_pregnancy.this).create();
            alertOnConMain.show();
            alertOnConMain.setContentView(R.layout.simplepopup);
            alertOnConMain.setCancelable(false);
            Button bn1 = (Button) alertOnConMain.findViewById(R.id.yes);
            Button bn2 = (Button) alertOnConMain.findViewById(R.id.Ok);
            Button bn = (Button) alertOnConMain.findViewById(R.id.cancel);
            LinearLayout lin = (LinearLayout) alertOnConMain.findViewById(R.id.modal_layout);
            lin.setOnClickListener(v -> onModalLayoutClick(alertOnConMain,v));
            bn1.setOnClickListener(v -> onYesClick(alertOnConMain,v));
            bn2.setOnClickListener(v -> onOkClick(alertOnConMain,v));
            bn.setOnClickListener(v -> onCancelClick(alertOnConMain,v));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * When an ad is loaded, finishing is left to its full-screen callback; otherwise the activity
     * closes immediately.
     */
    private void showInterstitialOrFinish() {
        if (interstitial != null) {
            interstitial.show(Tips_to_prevent_hypotension_during_pregnancy.this);

        } else {
            finish();
        }
    }

    /**
     * Registers this activity as the PurchasesUpdatedListener and enables pending purchases;
     * product details are requested only after setup reports OK.
     */
    private void setupBillingClient() {

        billingClient= BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
                {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Launches the purchase for the first entry of the details list; an empty list throws, and the
     * exception is caught and printed.
     */
    private void onButtonT2Purchase(List<SkuDetails> list,View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().
                    setSkuDetails(list.get(0)).build();
            billingClient.launchBillingFlow(Tips_to_prevent_hypotension_during_pregnancy.this, flowParams).getResponseCode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Requests ReviewInfo from Play's in-app review API; the result is handled in
     * onConsentInfoReceived.
     */
    public void launchConsentFlow() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            onConsentInfoReceived(reviewManager, task);

        });

    }

    /**
     * Only purchases in PURCHASED state are consumed, and pending ones are left alone. Consuming
     * lets the same in-app product be bought again.
     */
    void handlePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * After a successful consume, repeats the same purchaseType-driven writes as
     * onPurchasesUpdated; a failed consume changes nothing.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType==2)
            {
                if (adsEnabled) {
                    // write data
                    SharedPreferences.Editor editor = sharedPreferencescount.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            }
            else
            {
                if (purchaseType ==1)
                {
                    if (proLocked) {
                        // write data
                        SharedPreferences.Editor editor = sharedPreferencesunlock.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                    }
                }
                else
                {
                    if (purchaseType==3)
                    {
                        SharedPreferences.Editor editor = dietitianPrefs.edit();
                        editor.putString("dietitian", orderDetail);    editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        orderDetail = dietitianPrefs.getString("dietitian", " ");
                        orderInfo = dietitianPrefs.getString("info", " ");
                    }
                    else if (purchaseType==4)
                    {
                        SharedPreferences.Editor editor = dietChartPrefs.edit();
                        editor.putString("diet.chart", "");    editor.putString("info1", "");
                        editor.apply();
                        orderDetail = dietChartPrefs.getString("diet.chart", "");
                        orderInfo = dietChartPrefs.getString("info1", "");
                    }

                }
            }



        }
    }

    /**
     * T1 and T3 both take the entry at index 1 of the returned list, so they start the same
     * product flow; a list shorter than two entries throws and is caught.
     */
    private void onButtonT1Purchase(List<SkuDetails> list,View view)
    {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().
                    setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(Tips_to_prevent_hypotension_during_pregnancy.this, flowParams).getResponseCode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onButtonT3Purchase(List<SkuDetails> list,View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().
                    setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(Tips_to_prevent_hypotension_during_pregnancy.this, flowParams).getResponseCode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the earlier T1, T2 and T3 listeners with ones that launch billing. From then on
     * these buttons no longer set purchaseType, so the purchase handlers see the last value set
     * before this point, or 0 if none was. Each lambda captures this response's list for later
     * clicks.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, @Nullable List<SkuDetails> list) {
        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                buttonT1.setOnClickListener(v -> onButtonT1Purchase(list, v));


                buttonT3.setOnClickListener(v -> onButtonT3Purchase(list, v));

                buttonT2.setOnClickListener(v -> onButtonT2Purchase(list, v));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads are disabled, hence the check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears the image after super.onDestroy, dropping the drawable the
        // view held.
        b1.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
