/*
 * Runs a screen that sells four in-app products through Play Billing, shows banner, interstitial
 * and native ads while the stored "stop_add" flag is true, and on leaving either shows a rating
 * popup or an interstitial. onCreate reads saved flags, starts the billing connection and wires
 * the buttons. Once billing is connected, querySkuDetails runs, and its response rebinds three
 * buttons to launch purchase flows. Purchase and consume callbacks use the shared purchaseType
 * field to decide which saved flag or order text to update. popupState and reviewState are saved
 * in the "My Pref" file under "key" and "key1", and they steer the back-press and rating flow.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityp8 extends Activity
    implements PurchasesUpdatedListener
{

    LinearLayout contactUs8Layout;
    BillingClient billingClient;
    FrameLayout adPlaceholder;
    private AdView adView;
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String orderNumber;
    String infoText;
    String emailNotSet;
    Button stopAdsButton;
    Button dietChartButton;
    Button dietitianButton;
    Button unlockProButton;
    /**
     * Saved under "key"; only the value 3 makes onBackPressed show the rating popup, and the
     * popup's buttons write 4 or 0.
     */
    int popupState;
    int adsDelay;
    /**
     * Chosen by button taps and read by onPurchasesUpdated and onConsumeResponse: 1 clears "pro",
     * 2 clears "stop_add", 3 stores the order text and 4 blanks the diet-chart entries.
     */
    int purchaseType;
    /**
     * Saved under "key1"; 0 means the next rate tap asks for an in-app review, and any other value
     * opens the store page instead.
     */
    int reviewState;
    InterstitialAd interstitialAd;
    String storeUrl;
    /**
     * Boxed flags read from prefs with a default of true, so a fresh install shows ads and keeps
     * pro locked until a purchase writes false.
     */
    Boolean showAds;
    Boolean proLocked;
    TextView previousText;
    TextView nextText;
    LinearLayout contactUs6Layout;
    MemoryCache adHelper;

    public Activityp8()
    {
        // Starting at 0 means a purchase result that arrives before any tap matches none of the
        // purchaseType branches and changes no prefs.
        purchaseType = 0;
        storeUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
        adHelper = new MemoryCache();
    }

    /**
     * Buys the first product in the queried list; an empty list makes get(0) throw, and the catch
     * only prints the stack trace.
     */
    private void buyUnlockPro(List<SkuDetails> list, View view) {
        try {
            SkuDetails skuDetails = list.get(0);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // The returned code is ignored; the outcome of the flow arrives later through
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the product query ends. On OK with a list, it replaces the listeners set in
     * onCreate, so later taps on these three buttons launch a billing flow and no longer change
     * purchaseType.
     */
    private void onSkuDetailsResponse(BillingResult result, List list){
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
            dietitianButton.setOnClickListener(v -> buyDietitian(list, v));
            stopAdsButton.setOnClickListener(v -> buyStopAds(list, v));
            unlockProButton.setOnClickListener(v -> buyUnlockPro(list, v));
        }
    }

    private void onUnlockProClick(View view) {
        purchaseType=4;
    }


    private void onDietitianClick(View view) {
        purchaseType=3;

    }

    private void onStopAdsClick(View view) {
        purchaseType=3;

    }


    private void openPrevious(View view) {
        Intent i1=new Intent(this,Activityp7.class);
        startActivity(i1);
        finish();
    }

    private void openNext(View view) {
        Intent i1=new Intent(this,Activityp9.class);
        startActivity(i1);
        finish();
    }


    private void openPro(View view) {
        Intent i1=new Intent(this,Propragnancy.class);
        startActivity(i1);
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent i1=new Intent(this,Choose_Bussiness_support.class);
        startActivity(i1);
    }

    /**
     * finish() only schedules the close, so the popup state 4 below is still saved and the popup
     * is not offered again.
     */
    private void onDismissForeverClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
        popupState=4;
        myPrefs=getSharedPreferences("My Pref", 0);
        Editor editor=myPrefs.edit();
        editor.putInt("key", popupState);
        editor.apply();
    }


    /**
     * Saving 0 under "key" clears the popup state before the screen closes.
     */
    private void onCancelClick(AlertDialog dialog, View view) {
        finish();
        popupState=0;
        myPrefs=getSharedPreferences("My Pref", 0);
        Editor editor=myPrefs.edit();
        editor.putInt("key", popupState);
        editor.apply();
        dialog.dismiss();
    }

    private void onGdprClick(AlertDialog dialog, View view) {
        // Ask for an in-app review first; once one was done, open the store page instead
        if(reviewState==0)
        {
            requestReview();
            dialog.dismiss();
        }
        else
        {
            dialog.dismiss();
            finish();
            popupState=4;
            myPrefs=getSharedPreferences("My Pref", 0);
            Editor editor=myPrefs.edit();
            editor.putInt("key", popupState);
            editor.apply();
            Uri uri=Uri.parse(storeUrl);
            Intent gotomarket=new Intent("android.intent.action.VIEW", uri);
            startActivity(gotomarket);

        }
    }

    /**
     * Does the same as onGdprClick: it asks for an in-app review first, and once reviewState is
     * set it saves popup state 4 and opens the store page.
     */
    private void onRateClick(AlertDialog dialog, View view) {
        if(reviewState==0)
        {
            requestReview();
            dialog.dismiss();
        }
        else
        {
            dialog.dismiss();
            finish();
            popupState=4;
            myPrefs=getSharedPreferences("My Pref", 0);
            Editor editor=myPrefs.edit();
            editor.putInt("key", popupState);
            editor.apply();
            Uri uri=Uri.parse(storeUrl);
            Intent gotomarket=new Intent("android.intent.action.VIEW", uri);
            startActivity(gotomarket);

        }
    }

    /**
     * Runs after the review dialog ends. It saves 3 under "key1" on success or 0 on failure, so a
     * failed flow is offered again next time, and then closes the screen.
     */
    private void onReviewFlowComplete(Task task) {

        if(task.isSuccessful()) {
            reviewState = 3;

        }
        else {

            reviewState=0;
        }

        myPrefs=getSharedPreferences("My Pref", 0);
        Editor editor=myPrefs.edit();
        editor.putInt("key1", reviewState);
        editor.apply();
        finish();
    }

    /**
     * If the review info request fails, reviewState is reset only in memory; nothing is saved and
     * the screen stays open with the popup already dismissed.
     */
    private void onReviewInfoReady(final ReviewManager reviewManager, Task task) {
        if(task.isSuccessful()) {

            reviewManager.launchReviewFlow(this, (ReviewInfo)task.getResult())
                    .addOnCompleteListener(task1 -> onReviewFlowComplete(task1));
        }
        else
        {
            reviewState=0;
        }

    }

    /**
     * Loads a full-screen ad asynchronously; showInterstitialOrFinish shows it only if loading has
     * finished by the time the user leaves.
     */
    private void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,getString(R.string.intersitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        setInterstitial((InterstitialAd) interstitialAd);
                    }

                    public void setInterstitial(InterstitialAd mInterstitialAd) {

                        // Keeping the ad in the field lets showInterstitialOrFinish find it; the
                        // callbacks below set it back to null after it is dismissed or fails, so
                        // one loaded ad is shown at most once.
                        Activityp8.this.interstitialAd = mInterstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // When an ad is shown, the close is deferred to here, so the user
                                // leaves the screen only after dismissing it.
                                finish();
                                Activityp8.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();

                                Activityp8.this.interstitialAd = null;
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

    /**
     * The listener passed to setListener is this activity, so purchase results reach
     * onPurchasesUpdated; a disconnect is ignored, and products are queried only after a
     * successful setup.
     */
    private void setupBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult
                        .getResponseCode() == BillingClient.BillingResponseCode.OK)
                    querySkuDetails();
            }
        });
    }

    private void showInterstitialOrFinish() {
        // Copying the field into a local keeps the null check and the show call on the same
        // reference.
        InterstitialAd interstitialAd = this.interstitialAd;

        if (interstitialAd != null) {
            // Returns without finishing; the ad's dismiss or failure callback finishes the
            // activity.
            interstitialAd.show(this);
            return;
        } else {
            finish();

        }
    }

    /**
     * Runs after handlePurchase consumes a purchase and, on OK, applies the same pref updates as
     * onPurchasesUpdated for the current purchaseType.
     */
    private void onConsumeResponse(BillingResult result, String token) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK)
            if (purchaseType == 2)
            {
                if (showAds == true)
                {
                    Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (purchaseType == 1)
            {
                if (proLocked == true)
                {
                    Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (purchaseType == 3)
            {
                Editor editor = dietitianPrefs.edit();
                // Writes back whatever orderNumber currently holds; after onCreate that is the
                // "diet.chart" value, so an empty "diet.chart" stores "" under "dietitian".
                editor.putString("dietitian", orderNumber);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // Reading back with a default of " " refreshes both fields from the saved values
                // just written.
                orderNumber = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (purchaseType == 4)
            {
                Editor editor = dietChartPrefs.edit();
                // Blanks both diet-chart entries, so after the reads below orderNumber and
                // infoText are both "".
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                orderNumber = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
            }
    }

    /**
     * Buys the second product in the queried list; a list with fewer than two entries throws, and
     * the catch only prints it.
     */
    private void buyDietitian(List list, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails)list.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Uses the same list index as buyDietitian, the second entry.
     */
    private void buyStopAds( List list, View view) {
        try {
            SkuDetails skuDetails = (SkuDetails)list.get(1);
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Requests details for four one-time ("inapp") products; the async result goes to
     * onSkuDetailsResponse.
     */
    public void querySkuDetails() {
        java.util.ArrayList arraylist = new java.util.ArrayList();
        arraylist.add("dietitian.consultation");
        arraylist.add("diet.chart");
        arraylist.add("stop.ads");
        arraylist.add("unlock.pro");
        SkuDetailsParams.Builder skudetailsparamsbuilder = SkuDetailsParams.newBuilder();
        skudetailsparamsbuilder.setSkusList(arraylist).setType("inapp");
        billingClient.querySkuDetailsAsync(skudetailsparamsbuilder.build(), (result,list) -> onSkuDetailsResponse(result, list));
    }

    /**
     * setContentView is called after show() so that the dialog's window exists when the layout is
     * applied. setCancelable(false) forces the user to leave through one of the four handlers. A
     * missing view throws and is caught here.
     */
    public void showPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.custompopup);
            alertDialog.setCancelable(false);
            Button button = (Button)alertDialog.findViewById(R.id.okButton);
            Button button2 = (Button)alertDialog.findViewById(R.id.ok1);
            Button button3 = (Button)alertDialog.findViewById(R.id.cancel);
            LinearLayout linearlayout = (LinearLayout)alertDialog.findViewById(R.id.gdpr);
            linearlayout.setOnClickListener(p1 -> onGdprClick(alertDialog, p1));


            button.setOnClickListener(p1 -> onRateClick(alertDialog, p1));

            button2.setOnClickListener(p1 -> onDismissForeverClick(alertDialog, p1));

            button3.setOnClickListener(p1 -> onCancelClick(alertDialog, p1));
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts the Play in-app review: the request result goes to onReviewInfoReady, which launches
     * the flow and then calls onReviewFlowComplete.
     */
    public void requestReview() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onReviewInfoReady(reviewManager, task));
    }

    /**
     * Code 0 is OK, 1 is user-cancelled and 7 is item-already-owned in the billing library's
     * response codes. Only OK relaunches the screen and consumes purchases, while already-owned
     * applies the same pref updates without consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        if (result.getResponseCode() == 0) {
            if(purchaseType==2) {

                {

                    if (showAds==true) {


                        Editor editor = paymentPrefs.edit();

                        editor.putBoolean("stop_add", false);

                        editor.apply();

                    }
                } }


            else if(purchaseType==1) {

                if (proLocked==true) {



                    Editor editor = unlockPrefs.edit();

                    editor.putBoolean("pro", false);

                    editor.apply();

                }
            }

            else if(purchaseType==3) {



                Editor editor = dietitianPrefs.edit();

                editor.putString("dietitian", orderNumber);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");


                editor.apply();

                orderNumber=dietitianPrefs.getString("dietitian"," ");
                infoText=dietitianPrefs.getString("info"," ");
            }

            else if(purchaseType==4) {



                Editor editor = dietChartPrefs.edit();

                editor.putString("diet.chart", "");
                editor.putString("info1","");


                editor.apply();

                orderNumber=dietChartPrefs.getString("diet.chart","");
                infoText=dietChartPrefs.getString("info1","");
            }



            // finish() followed by starting the same intent recreates the screen, so onCreate
            // rereads the updated flags and hides ads or unlocks content.
            finish();
            startActivity(getIntent());
            if(list != null) {
                // Each returned purchase is passed to handlePurchase; only purchased ones are
                // consumed.
                for (Purchase purchase : (List<Purchase>) list)
                    handlePurchase(purchase);
            }
        }
        else
        if (result.getResponseCode() == 1)
            Log.d("a" , "a");
        else
        if (result.getResponseCode() == 7){

            // Already-owned still unlocks the matching feature locally, for example purchaseType 2
            // writes "stop_add" false so the next onCreate skips the ads.
            if(purchaseType==2) {

                {

                    if (showAds==true) {



                        Editor editor = paymentPrefs.edit();

                        editor.putBoolean("stop_add", false);

                        editor.apply();

                    }
                } }


            else if(purchaseType==1) {

                if (proLocked==true) {



                    Editor editor = unlockPrefs.edit();

                    editor.putBoolean("pro", false);

                    editor.apply();

                }
            }

            else if(purchaseType==3) {



                Editor editor = dietitianPrefs.edit();

                editor.putString("dietitian", orderNumber);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");


                editor.apply();

                orderNumber=dietitianPrefs.getString("dietitian"," ");
                infoText=dietitianPrefs.getString("info"," ");
            }

            else if(purchaseType==4) {



                Editor editor = dietChartPrefs.edit();

                editor.putString("diet.chart", "");
                editor.putString("info1","");


                editor.apply();

                orderNumber=dietChartPrefs.getString("diet.chart","");
                infoText=dietChartPrefs.getString("info1","");
            }

        }


    }
    /**
     * Calls clear() on the shared helper before the screen is built and again before the user
     * leaves.
     */
    public void resetAdHelper()
    {
        adHelper.clear();
    }
    void handlePurchase(Purchase purchase)
    {
        // Pending or other states are skipped; consuming a purchased item lets the same product be
        // bought again, and the result goes to onConsumeResponse.
        if(purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED)
        {
            ConsumeParams consumParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listner = (result, string) -> onConsumeResponse(result, string);
            billingClient.consumeAsync(consumParams, listner);
        }

    }

    @Override
    public void onBackPressed() {

        // Called first so the helper is reset whichever exit path follows.
        resetAdHelper();

        // State 3 means the rating popup should be shown before leaving
        if (popupState == 3)
        {
            showPopup();
        } else
        {
            // With any other state, the user leaves through an interstitial if one is loaded, or
            // directly otherwise.
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity6);
        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();


        // Both pref fields open the same "order_prefs" file (mode 0 is private), so the
        // "diet.chart" and "info1" reads below overwrite the "dietitian" and "info" values just
        // read.
        dietitianPrefs = getSharedPreferences("order_prefs", 0);

        orderNumber = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");


        dietChartPrefs = getSharedPreferences("order_prefs", 0);
        orderNumber = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        emailNotSet = getResources().getString(R.string.emailnotset);
        myPrefs = getSharedPreferences("My Pref", 0);
        popupState = myPrefs.getInt("key", 0);
        reviewState = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0);
        // Read with a default of 1 when no delay value has been saved.
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proLocked = unlockPrefs.getBoolean("pro", true);
        // Starts the async billing connection; products load later, and until then the purchase
        // buttons only set purchaseType.
        setupBilling();

        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();


        dietitianButton = (Button)findViewById(R.id.dietitianButton);
        unlockProButton = (Button)findViewById(R.id.unlockProButton);
        stopAdsButton = (Button)findViewById(R.id.stopAdsButton);
        dietChartButton = (Button)findViewById(R.id.dietchartButton);


        unlockProButton.setOnClickListener(v -> onUnlockProClick(v));

        dietitianButton.setOnClickListener(v -> onDietitianClick(v));

        stopAdsButton.setOnClickListener(v -> onStopAdsClick(v));

        previousText = (TextView)findViewById(R.id.last);

        previousText.setOnClickListener(v -> openPrevious(v));


        nextText = (TextView)findViewById(R.id.less);

        nextText.setOnClickListener(v -> openNext(v));
        // Both navigation links are wired but hidden, so on this screen they are never visible.
        previousText.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);

        emailNotSet = getResources().getString(R.string.emailnotset);



        contactUs6Layout = (LinearLayout)findViewById(R.id.contactUs6);
        // Hidden until the banner ad loads, when the ad listener makes it visible.
        contactUs6Layout.setVisibility(View.GONE);

        contactUs8Layout = (LinearLayout)findViewById(R.id.contactUs8);
        contactUs8Layout.setVisibility(View.GONE);


        // Opens Propragnancy without finishing, so back returns to this screen.
        dietChartButton.setOnClickListener(v -> openPro(v));


        ImageView imageView5 = (ImageView)findViewById(R.id.back5);

        // Routes the back image through onBackPressed so the popup and interstitial logic also
        // applies here.
        imageView5.setOnClickListener(v -> onBackClick(v));

        Button suppport = (Button)findViewById(R.id.support);

        suppport.setOnClickListener(v -> openSupport(v));

        // All three ad types load only while the stored "stop_add" flag is still true.
        if (showAds == true)
        {
            loadInterstitial();

            adView = (AdView)findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded, so no empty ad area is shown while loading
            // or after a failed load.
            adView.setVisibility(View.GONE);
            AdRequest adgadgad = (new AdRequest.Builder()).build();
            adView.loadAd(adgadgad);
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    contactUs6Layout.setVisibility(View.VISIBLE);

                }
            });
            LinearLayout i1 = (LinearLayout)findViewById(R.id.newsLayout);
            adPlaceholder = (FrameLayout)findViewById(R.id.fl_adplaceholder);

            NativeAdLoader.load(this, adPlaceholder, i1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads are enabled, so it may be null here; destroying it
        // releases the banner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
