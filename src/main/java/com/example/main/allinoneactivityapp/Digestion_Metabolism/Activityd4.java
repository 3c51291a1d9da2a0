/*
 * Runs one screen of the digestion section. onCreate loads flags from several SharedPreferences
 * files and connects to Play Billing. Once product details arrive, three buttons switch from
 * recording a choice to launching a purchase. Purchase callbacks branch on pendingOption to
 * rewrite preference entries, restart the screen and consume what was bought. Back navigation
 * reads the int "key" under "My Pref": 3 opens an exit dialog whose handlers store 0 or 4, and
 * other values show a loaded interstitial or finish. Ads load only while "stop_add" is true.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The billing client is built with this activity as its listener, so every purchase result from
 * the billing flow arrives in onPurchasesUpdated.
 */
public class Activityd4 extends Activity implements PurchasesUpdatedListener {
    BillingClient billingClient ;
    Button firstSkuButton, secondSkuButton, thirdSkuButton, proButton;
    String screenTitle,shareUrl="https://play.google.com/store/apps/details?id=com.example.sampleapp";
    ImageView leftImage,rightImage;
    LinearLayout adLayout, extraLayout;
    TextView firstLink, secondLink;
    /**
     * pendingOption holds the product chosen by the last selection tap: the first button sets 4,
     * and the second and third set 3. The purchase callbacks compare it with 1 to 4 to pick which
     * preferences to rewrite, and 0 matches no branch.
     */
    int adsDelay,pendingOption=0;
    SharedPreferences myPrefs ,delayPrefs,dietitianPrefs,dietChartPrefs,paymentPrefs,unlockPrefs;
    /**
     * exitAction mirrors the int "key" in "My Pref" and defaults to 0. Only the value 3 routes
     * back presses to the exit dialog, and the dialog handlers store 4 or 0.
     */
    int exitAction;
    /**
     * These are boxed Booleans read in onCreate from "stop_add" and "pro", both defaulting to
     * true. The ==true checks unbox them, so they must be loaded before any billing callback runs.
     */
    Boolean showAds,proUnlocked;
    FrameLayout nativeAdContainer;
    private AdView bannerAdView;
    InterstitialAd interstitialAd;
    MemoryCache consentForm = new MemoryCache();
    /**
     * paymentStatus mirrors "key1". While it is 0 the rate-dialog handlers request a review. A
     * successful review flow stores 3, and any nonzero value makes those handlers open shareUrl
     * instead.
     */
    int paymentStatus ;
    String infoText, dietitianText;

    /**
     * Until product details load, the first button only records choice 4 so that a later purchase
     * applies the diet-chart branch. bindSkuButtons later replaces this listener.
     */
    private void selectChartOption(View vie) {
        pendingOption = 4;
    }
    /**
     * Launches the billing flow for element 0 of the details list. Any exception, such as an index
     * error on an empty list, is printed and no flow starts. The returned response code is read
     * and then dropped.
     */
    private void purchaseFirstSku(List skuDetailsList, View object) {
        try {
            SkuDetails skuValue = (SkuDetails) skuDetailsList.get(0);

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuValue).build();
            billingClient.launchBillingFlow(this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception exception) {

            exception.printStackTrace();
        }
    }

    /**
     * Response code 0 is BillingResponseCode.OK. The listeners are replaced only when the code is
     * OK and the list is non-null; otherwise the selection listeners from onCreate stay. After
     * this rebind a tap no longer changes pendingOption, so callbacks use whatever value it held
     * before.
     */
    private void bindSkuButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {

            secondSkuButton.setOnClickListener(view -> purchaseSecondSku(skuDetailsList, view));
            thirdSkuButton.setOnClickListener(view -> purchaseThirdSku(skuDetailsList, view));

            firstSkuButton.setOnClickListener(view -> purchaseFirstSku(skuDetailsList, view));
        }
    }


    /**
     * Sends the header back image through onBackPressed, so it gets the same dialog or
     * interstitial handling as the system back key.
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void openSupport(View v) {
        Intent intent19 = new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent19);
    }



    private void selectDietitianOption(View v) {
        pendingOption = 3;
    }

    private void selectDietitianOptionAlt(View object) {
        pendingOption = 3;
    }

    /**
     * Finishes this screen after starting Activityd3, so it does not stay on the back stack. The
     * link that calls this starts hidden in onCreate.
     */
    private void openScreenThree(View v) {
        Intent pro2 = new Intent(this, Activityd3.class);
        startActivity(pro2);
        finish();
    }

    private void openScreenFive(View v) {
        Intent pro3 = new Intent(this, Activityd5.class);
        startActivity(pro3);
        finish();
    }

    /**
     * Unlike the neighbouring screen links, this one does not finish, so going back from
     * ProDigestion returns here.
     */
    private void openProDigestion(View v) {
        Intent pro1 = new Intent(this, ProDigestion.class);
        startActivity(pro1);
    }
    /**
     * finish only schedules destruction, so the preference write below still runs. Storing 4 means
     * the next onCreate reads a value other than 3, and back presses then skip this dialog.
     */
    private void onExitConfirmed(AlertDialog dialog, View view) {

        dialog.dismiss();
        finish();
        exitAction=4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editors = myPrefs.edit();
        editors.putInt("key", exitAction);
        editors.apply();

    }

    /**
     * Storing 0 has the same effect on back handling as 4: any value other than 3 bypasses the
     * dialog on later visits.
     */
    private void onExitDeclined(AlertDialog dialog, View view) {

        finish();
        exitAction=0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editors = myPrefs.edit();
        editors.putInt("key", exitAction);
        editors.apply();

        dialog.dismiss();
    }

    /**
     * With paymentStatus 0 this starts the review flow and leaves the screen open;
     * onPaymentStatusChecked finishes it later. Otherwise it stores exit action 4, finishes, and
     * opens shareUrl in a viewer.
     */
    private void onRateDialogLater(AlertDialog dialog, View view) {
        if(paymentStatus==0) {
            requestConsent();
            dialog.dismiss();
        }
        else {
            dialog.dismiss();
            finish();

            exitAction = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editors = myPrefs.edit();
            editors.putInt("key", exitAction);
            editors.apply();

            Uri uri = Uri.parse(shareUrl);
            Intent iv = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(iv);
        }
    }

    /**
     * The body matches onRateDialogLater, so the dialog's layout tap and goBackButton behave the
     * same way.
     */
    private void onRateDialogRate(AlertDialog dialog, View view) {
        if(paymentStatus==0) {
            requestConsent();
            dialog.dismiss();
        }
        else {
            dialog.dismiss();
            finish();

            exitAction = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editors = myPrefs.edit();
            editors.putInt("key", exitAction);
            editors.apply();

            Uri uri = Uri.parse(shareUrl);
            Intent iv = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(iv);
        }
    }
    /**
     * Completion handler of launchReviewFlow. Success stores 3 and failure stores 0 under "key1",
     * and the activity finishes either way. For example, after a successful flow the next
     * rate-dialog tap opens shareUrl rather than the review.
     */
    private void onPaymentStatusChecked(Task task) {
        if (task.isSuccessful()) {
            paymentStatus = 3;
        }
        else
        {
            paymentStatus = 0;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editors = myPrefs.edit();
        editors.putInt("key1",paymentStatus);
        editors.apply();

        finish();
    }

    /**
     * Passes the ReviewInfo result to launchReviewFlow. If requestReviewFlow failed, paymentStatus
     * is set to 0 only in memory, nothing is persisted, and the screen stays open.
     */
    private void checkPaymentStatus(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(this::onPaymentStatusChecked);
        } else {
            paymentStatus = 0;
        }
    }

    /**
     * Keeps the loaded ad in interstitialAd. Both dismissal and failure to show finish the
     * activity and clear the field, so when an ad exists the screen closes through these callbacks
     * rather than through onBackPressed.
     */
    private void loadInterstitialAd() {
        AdRequest adRequests = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(2131821477), adRequests, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAds) {
                this.setInterstitial(interstitialAds);
            }

            // Inside the anonymous callback, this refers to the callback itself, so
            // Activityd4.this is needed to assign the outer field.
            public void setInterstitial(InterstitialAd ad) {
                Activityd4.this.interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                interstitialAd = null;
                                android.util.Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                interstitialAd = null;
                                android.util.Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                android.util.Log.d("TAG", "The ad was shown.");
                            }
                        });
            }
        });
    }

    /**
     * super is never called, so the activity closes only through finish, the dialog handlers or
     * the ad callbacks. For example, with "key" equal to 0 and an ad loaded, the ad shows and its
     * dismissal finishes the screen.
     */
    @Override
    public void onBackPressed() {
        consentForm.clear();
        if(exitAction==3)
        {
            showExitDialog();
        }
        else {

            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
            else
            {
                finish();
            }
        }
    }

    /**
     * The details query starts only after setup reports OK. The disconnect handler is empty, so if
     * setup fails the buttons keep their selection-only listeners.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(Activityd4.this).enablePendingPurchases().setListener(Activityd4.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void purchaseSecondSku(List skuDetailsList, View object) {
        try {
            // Uses element 1 of the details list; errors are printed the same way as in
            // purchaseFirstSku.
            SkuDetails skuValue = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuValue).build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
    private void purchaseThirdSku(List skuDetailsList, View object) {
        try {
            // This also reads element 1, so the third button launches the same product as the
            // second.
            SkuDetails skuValue = (SkuDetails) skuDetailsList.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuValue).build();

            billingClient.launchBillingFlow(this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception exception) {

            exception.printStackTrace();
        }
    }

    /**
     * Requests in-app details for four product ids, and the asynchronous result is handed to
     * bindSkuButtons to wire the purchase buttons.
     */
    public void querySkuDetails() {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");


        billingClient.querySkuDetailsAsync(
                params.build(),
                (billingResult, skuDetailsList) -> {
                    bindSkuButtons(billingResult, skuDetailsList);
                }
        );
    }

    public void showExitDialog(){
        try {
            // setContentView runs after show because the AlertDialog window is set up when it is
            // shown. Making it non-cancelable means only the handlers below can close it.
            final AlertDialog dialog = new AlertDialog.Builder(Activityd4.this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);

            LinearLayout linearLayout = dialog.findViewById(R.id.exit_dialog_layout);
            Button goBackButton = dialog.findViewById(R.id.button2);
            Button exitButtons = dialog.findViewById(R.id.button3);
            Button confirmExitButtons = dialog.findViewById(R.id.confirmExitButton);

            // The layout tap and button2 both go to the rate handlers, confirmExitButton stores
            // exit action 4 and button3 stores 0. A missing view throws inside the try, is
            // printed, and leaves the dialog open without handlers.
            linearLayout.setOnClickListener(v -> onRateDialogLater(dialog, v));
            goBackButton.setOnClickListener(v -> onRateDialogRate(dialog, v));
            confirmExitButtons.setOnClickListener(v -> onExitConfirmed(dialog, v));
            exitButtons.setOnClickListener(v -> onExitDeclined(dialog, v));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts the in-app review flow; its outcome is stored under "key1".
    public void requestConsent() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> checkPaymentStatus(reviewManager, task));
    }


    /**
     * On OK this applies the preference write for pendingOption, restarts the screen with its own
     * intent so onCreate rereads the flags, then consumes each purchase. USER_CANCELED only logs.
     * ITEM_ALREADY_OWNED applies the same writes without restarting or consuming.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {

            if(pendingOption==2)
            {
                // Options 2 and 1 write false only when the loaded flag is still true, so a
                // repeated result writes nothing new.
                if(showAds==true) {

                    SharedPreferences.Editor editors = paymentPrefs.edit();
                    editors.putBoolean("stop_add", false);
                    editors.apply();

                }
            }
            else if(pendingOption==1)
            {
                if(proUnlocked==true) {

                    SharedPreferences.Editor editors = unlockPrefs.edit();
                    editors.putBoolean("pro", false);
                    editors.apply();
                }
            }
            else if(pendingOption==3)
            {

                // dietitianPrefs and dietChartPrefs both open "consult_prefs", so options 3 and 4
                // write the same file under different keys.
                SharedPreferences.Editor editorss= dietitianPrefs.edit();
                editorss.putString("dietitian",dietitianText);
                editorss.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorss.apply();
                // apply updates the in-memory map at once, so reading back returns the value just
                // written. In option 4, for example, both fields become "".
                dietitianText=dietitianPrefs.getString("dietitian"," ");
                infoText=dietitianPrefs.getString("info"," ");
            }

            else if(pendingOption==4)
            {
                SharedPreferences.Editor editori= dietChartPrefs.edit();
                editori.putString("diet.chart","");
                editori.putString("info1","");
                editori.apply();

                dietitianText=dietChartPrefs.getString("diet.chart","");
                infoText=dietChartPrefs.getString("info1","");
            }
            finish();
            startActivity(getIntent());


            // finish and startActivity do not end this method, so the consume loop still runs on
            // this instance. A null list skips it.
            if (purchases != null) {

                for (Object purchaseObj : purchases) {

                    Purchase purchase = (Purchase) purchaseObj;

                    acknowledgePurchase(purchase);

                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

            Log.d("a","a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if(pendingOption==2)
            {
                if(showAds==true) {

                    SharedPreferences.Editor editors = paymentPrefs.edit();
                    editors.putBoolean("stop_add", false);
                    editors.apply();
                }
            }
            else if(pendingOption==1)
            {
                if(proUnlocked==true) {

                    SharedPreferences.Editor editors = unlockPrefs.edit();
                    editors.putBoolean("pro", false);
                    editors.apply();
                }
            }

            else if(pendingOption==3)
            {

                SharedPreferences.Editor editorss= dietitianPrefs.edit();
                editorss.putString("dietitian",dietitianText);
                editorss.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorss.apply();
                dietitianText=dietitianPrefs.getString("dietitian"," ");
                infoText=dietitianPrefs.getString("info"," ");
            }

            else if(pendingOption==4)
            {
                SharedPreferences.Editor editori= dietChartPrefs.edit();
                editori.putString("diet.chart","");
                editori.putString("info1","");
                editori.apply();

                dietitianText=dietChartPrefs.getString("diet.chart","");
                infoText=dietChartPrefs.getString("info1","");
            }
        }
    }

    public void initAdConsent(){consentForm.clear();}

    /**
     * Consumes rather than only acknowledging, so the item can be bought again. Purchases in any
     * state other than PURCHASED, such as pending ones, are left alone.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, outToken) -> onPurchaseAcknowledged(billingResult, outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }


    /**
     * After a successful consume this repeats the same pendingOption writes on the instance that
     * already restarted. The token is not used.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String token) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if(pendingOption==2)
            {
                if(showAds==true) {

                    SharedPreferences.Editor editors = paymentPrefs.edit();
                    editors.putBoolean("stop_add", false);
                    editors.apply();
                }
            }
            else if(pendingOption==1)
            {
                if(proUnlocked==true) {

                    SharedPreferences.Editor editors = unlockPrefs.edit();
                    editors.putBoolean("pro", false);
                    editors.apply();
                }
            }

            else if(pendingOption==3)
            {

                SharedPreferences.Editor editorss= dietitianPrefs.edit();
                editorss.putString("dietitian",dietitianText);
                editorss.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editorss.apply();
                dietitianText=dietitianPrefs.getString("dietitian"," ");
                infoText=dietitianPrefs.getString("info"," ");
            }

            else if(pendingOption==4)
            {
                SharedPreferences.Editor editori= dietChartPrefs.edit();
                editori.putString("diet.chart","");
                editori.putString("info1","");
                editori.apply();

                dietitianText=dietChartPrefs.getString("diet.chart","");
                infoText=dietChartPrefs.getString("info1","");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityd4);

        // initAdConsent clears consentForm here and again below, the same as each back press does.
        System.gc();
        Runtime.getRuntime().gc();
        initAdConsent();
        screenTitle = getResources().getString(R.string.page43);

        // Both preference handles below read "consult_prefs". The second pair of reads overwrites
        // the first, so after onCreate dietitianText holds "diet.chart" and infoText holds
        // "info1".
        dietitianPrefs=getSharedPreferences("consult_prefs",MODE_PRIVATE);
        dietitianText=dietitianPrefs.getString("dietitian","");
        infoText=dietitianPrefs.getString("info","");

        dietChartPrefs = getSharedPreferences("consult_prefs", MODE_PRIVATE);
        dietitianText=dietChartPrefs.getString("diet.chart","");
        infoText=dietChartPrefs.getString("info1","");

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // On a first visit both values default to 0: back presses skip the dialog, and the rate
        // handlers would request a review.
        exitAction=myPrefs.getInt("key",0);
        paymentStatus=myPrefs.getInt("key1",0);

        delayPrefs=getSharedPreferences("delay",MODE_PRIVATE);
        adsDelay=delayPrefs.getInt("ads",1);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds=paymentPrefs.getBoolean("stop_add",true);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        // Called after the flags and preference handles are loaded, because the billing callbacks
        // read them.
        initBillingClient();

        leftImage= (ImageView) findViewById(R.id.image);
        rightImage= (ImageView) findViewById(R.id.image3);
        leftImage.setImageResource(R.drawable.ic_baseline_diet);
        rightImage.setImageResource(R.drawable.ic_baseline_chat_24);
        ImageView goBack=(ImageView)findViewById(R.id.backImage);
        goBack.setOnClickListener(v -> onBackClick(v));
        Button supportButton=(Button)findViewById(R.id.button4);
        supportButton.setOnClickListener(v -> openSupport(v));

        System.gc();
        Runtime.getRuntime().gc();
        initAdConsent();
        secondSkuButton=(Button)findViewById(R.id.secondSksButton);
        firstSkuButton=(Button)findViewById(R.id.button);
        thirdSkuButton=(Button)findViewById(R.id.thirdSksButton);
        proButton=(Button)findViewById(R.id.proButton);

        // These selection-only listeners just set pendingOption until bindSkuButtons replaces them
        // once product details arrive.
        firstSkuButton.setOnClickListener(v -> selectChartOption(v));
        secondSkuButton.setOnClickListener(v -> selectDietitianOption(v));
        thirdSkuButton.setOnClickListener(v -> selectDietitianOptionAlt(v) );
        screenTitle = getResources().getString(R.string.page43);
        firstLink= (TextView)findViewById(R.id.pre);
        firstLink.setOnClickListener(v -> openScreenThree(v));
        secondLink= (TextView)findViewById(R.id.nex);
        secondLink.setOnClickListener(v -> openScreenFive(v));
        // Both screen links start hidden, as do the two ad layouts, which the banner listener
        // later reveals in the case of adLayout.
        firstLink.setVisibility(View.GONE);
        secondLink.setVisibility(View.GONE);
        adLayout=(LinearLayout)findViewById(R.id.badd5)   ;
        adLayout.setVisibility(View.GONE);
        extraLayout=(LinearLayout)findViewById(R.id.ad2) ;
        extraLayout.setVisibility(View.GONE);

        proButton.setOnClickListener(v -> openProDigestion(v));

        // Purchase option 2 writes "stop_add" as false, and once the screen restarts all three ad
        // loads here are skipped.
        if(showAds==true) {
            loadInterstitialAd();
            bannerAdView= (AdView)findViewById(R.id.adView);
            // The banner starts hidden, and onAdLoaded shows it together with adLayout only after
            // an ad actually arrives.
            bannerAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();

            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.adhh);
            nativeAdContainer = (FrameLayout)findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, nativeAdContainer, linearLayout);



        }
    }

    @Override
    protected void onDestroy() {
        // bannerAdView is assigned only when ads are enabled, hence the null check. The image
        // resources are cleared after super.onDestroy.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();

        leftImage.setImageResource(0);
        rightImage.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
