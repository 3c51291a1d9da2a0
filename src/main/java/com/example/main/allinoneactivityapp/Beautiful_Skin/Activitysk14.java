/*
 * Shows one skin-care article screen, home remedies for pimples, with text from HTML string
 * resources. A stored flag decides whether banner, native and interstitial ads load. Back presses
 * show a rating dialog, and buttons sell in-app products. onCreate reads flags from several
 * SharedPreferences files, wires the views and starts the billing client. A successful product
 * query then moves the purchase buttons onto billing flows. Purchase results reach
 * onPurchasesUpdated, which updates stored flags by purchaseType and consumes bought items through
 * handlePurchase and onConsumeResponse.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;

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
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activitysk14 extends Activity implements PurchasesUpdatedListener{
    TextView nextButton,prevButton,contentText,titleText,headerText,tipsText,tipsHeaderText;
    /**
     * dietitianPref and dietChartPref both open the same dietprefs file, so their keys live in one
     * store; the other handles each open a separate file.
     */
    SharedPreferences myPref,paymentPref,delayPref,unlockPref,dietitianPref,dietChartPref;
    String savedOrder,savedInfo,policyText;
    /**
     * rateState and reviewState mirror keys key and key1 of My Pref. A rateState of 3 makes back
     * show the rating dialog, and the dialog buttons write 0 or 4. A reviewState of 3 records a
     * completed in-app review, and 0 means the review flow should be tried.
     */
    int rateState,adsDelay,reviewState;
InterstitialAd interstitialAd;
    private AdView adView ;
    /**
     * stopAdd true, the default when unset, lets ads load; proFlag true, also the default, means
     * the pro flag has not yet been cleared. Both are boxed Booleans read once in onCreate and
     * compared with equals(true).
     */
    Boolean stopAdd,proFlag;
    /**
     * Selects which stored flag a purchase result updates: 1 pro, 2 stop ads, 3 dietitian order, 4
     * diet chart. onCreate's listeners set 3 or 4, and the starting 0 matches no branch in the
     * purchase handlers.
     */
    int purchaseType=0;
    /**
     * Opened by the rating dialog when reviewState is non-zero, instead of the in-app review flow.
     */
    String appUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    com.android.billingclient.api.BillingClient billingClient;
    Button imgButton,delButton,dietButton,chartButton;
    LinearLayout skLayout,skLayout1;
    FrameLayout adPlaceholder;
    MemoryCache adHelper=new MemoryCache();
    /**
     * Called twice in onCreate and again at the start of every back press.
     */
    public void runAdHelper() {
        adHelper.clear();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitysk14);
        // Explicit collection requests are only hints; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
       runAdHelper();
        policyText = this.getResources().getString(R.string.policy);
        // savedOrder and savedInfo are read twice from the same file. The second pair of reads
        // (diet.chart, info1) is what they hold afterwards, and the type-3 purchase branch writes
        // that savedOrder back under dietitian.
        dietitianPref=getSharedPreferences("dietprefs",MODE_PRIVATE);
        savedOrder=dietitianPref.getString("dietitian","");
        savedInfo=dietitianPref.getString("info","");
        dietChartPref=getSharedPreferences("dietprefs",MODE_PRIVATE);
        savedOrder=dietChartPref.getString("diet.chart","");
        savedInfo=dietChartPref.getString("info1","");
        myPref=getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both keys default to 0, so a fresh install never shows the rating dialog until key is
        // set to 3 elsewhere.
        rateState=myPref.getInt("key",0);
        reviewState=myPref.getInt("key1",0);
        delayPref=getSharedPreferences("delay",MODE_PRIVATE);
        adsDelay=delayPref.getInt("ads",1);
        paymentPref = getSharedPreferences("payment", MODE_PRIVATE);
        // A missing stop_add key reads as true, so a fresh install shows ads until a purchase
        // branch stores false.
        stopAdd = paymentPref.getBoolean("stop_add", true);
        unlockPref = getSharedPreferences("unlock", MODE_PRIVATE);
        proFlag = unlockPref.getBoolean("pro",true);
        // Connects early, but the purchase buttons switch to real billing flows only after
        // querySkuDetails succeeds.
        setupBillingClient();
        ImageView back;
        back = (ImageView)findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow reuses onBackPressed, so it gets the same rating-dialog or
                // interstitial handling as the system back key.
                onBackPressed();
            }
        });
        Button buy;
        buy = (Button) findViewById(R.id.but);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activitysk14.this, Choose_Bussiness_support.class);
                startActivity(i);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
       runAdHelper();
        dietButton= (Button)findViewById(R.id.dietbtn);
        chartButton= (Button)findViewById(R.id.chartbtn);
        imgButton= (Button)findViewById(R.id.img);
        delButton= (Button)findViewById(R.id.del);
        // Until querySkuDetails replaces them, these four listeners only record purchaseType:
        // chart and del choose 4, diet and img choose 3.
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseType=4;
            }
        });
        dietButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               purchaseType=3;
            }
        });
        imgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseType=3;
            }
        });
        policyText = this.getResources().getString(R.string.policy);
        nextButton = (TextView) findViewById(R.id.nxtbtn);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after the start keeps the two article screens from stacking;
                // prevButton does the same toward Activitysk15.
                Intent pa = new Intent(Activitysk14.this, Activitysk13.class);
                startActivity(pa);
                finish();
            }
        });
        prevButton = (TextView) findViewById(R.id.prebtn);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent pa = new Intent(Activitysk14.this, Activitysk15.class);
                startActivity(pa);
                finish();
            }
        });
        // Both navigation buttons and both sk layouts start hidden; skLayout becomes visible when
        // the banner loads.
        nextButton.setVisibility(View.GONE);
        prevButton.setVisibility(View.GONE);
        skLayout=(LinearLayout)findViewById(R.id.relativesk);
        skLayout.setVisibility(View.GONE);
        skLayout1=(LinearLayout)findViewById(R.id.relativesk1);
        skLayout1.setVisibility(View.GONE);
        titleText= (TextView)findViewById(R.id.no);
        titleText.setText("Home Remedies for Pimples");
        headerText= (TextView) findViewById(R.id.hadd);
        headerText.setText("Home Remedies for Pimples");
        contentText= (TextView)findViewById(R.id.add);
        // Html.fromHtml turns the markup in the string resource into styled text for the TextView.
        Spanned content = Html.fromHtml(getResources().getString(R.string.pm));
        contentText.setText(content);
        tipsHeaderText= (TextView)findViewById(R.id.hap);
       tipsHeaderText.setText("ADDITIONAL TIPS");

        tipsText= (TextView)findViewById(R.id.ap);
        Spanned content2 = Html.fromHtml(getResources().getString(R.string.ptpimp));
        tipsText.setText(content2);
        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseType=4;

            }
        });

        // All ad loading, including the interstitial that back presses use, is skipped once
        // stop_add holds false.
        if (stopAdd.equals(true)) {
            loadInterstitialAd();
            adView= (AdView) findViewById(R.id.adView_BDS);
            // The banner stays hidden until onAdLoaded fires, so a failed load leaves no empty
            // slot; a successful load also reveals skLayout.
            adView.setVisibility(View.GONE);
           AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    skLayout.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout layout=(LinearLayout)findViewById(R.id.llid_bg);
            adPlaceholder=(FrameLayout)findViewById(R.id.fl_adplaceholder_BDS);
            NativeAdLoader.load(this, adPlaceholder, layout);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only when ads were enabled in onCreate, so the null check covers the
        // ad-free case.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
      runAdHelper();
        // Only a stored rateState of exactly 3 shows the dialog. Any other value goes to the
        // interstitial path, including the 0 and 4 the dialog itself writes. For example, after
        // Later is tapped once, key holds 4 and later back presses skip the dialog.
        if(rateState==3)
        {
          showRateDialog();
        }
        else
        {
            showInterstitialOrFinish();
        }
    }
    public void showRateDialog()
    {
        // setContentView follows show() because AlertDialog installs its own content when first
        // shown, which would replace an earlier layout. setCancelable(false) makes the user leave
        // through one of the wired buttons. Any exception while wiring is printed and swallowed,
        // and the activity stays open.
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.custum_dialoug_rate);

            alertDialog.setCancelable(false);
            Button CANCEL;
            Button ll_close_dialog;

            Button btnr;
            btnr = (Button) alertDialog.findViewById(R.id.btnr);
            CANCEL = (Button) alertDialog.findViewById(R.id.iv_close);
            ll_close_dialog = (Button) alertDialog.findViewById(R.id.ll_cancel_dialog);

            LinearLayout layout = (LinearLayout) alertDialog.findViewById(R.id.ll_rate_dialog);
            // Tapping the dialog body and the rate button both follow the same review-or-store
            // logic.
            layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onDialogLayoutClick(alertDialog,v);
                }
            });
            btnr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onDialogRateClick(alertDialog,v);
                }
            });

            ll_close_dialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onDialogLaterClick(alertDialog,v);
                }
            });


            CANCEL.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onDialogCloseClick(alertDialog,v);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    // Requests the in-app review flow and launches it when the request succeeds.
    public void launchReview()
    {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        // The request is asynchronous; the caller dismisses the dialog right after this returns,
        // before the result arrives.
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(task -> onReviewRequestComplete(reviewManager, task));
    }
    /**
     * On a failed request reviewState is reset to 0 only in memory; nothing is persisted and the
     * activity stays open.
     */
    private void onReviewRequestComplete(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            // The successful request's result is the ReviewInfo needed to launch the flow.
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                    .addOnCompleteListener(flowTask -> onReviewFlowComplete(flowTask));
        } else {
            reviewState=0;
        }
    }
    /**
     * Stores the outcome under key1, 3 on success and 0 on failure, and closes the screen either
     * way. Once key1 holds 3, later rating taps open the store page instead of retrying the in-app
     * review.
     */
    private void onReviewFlowComplete(Task task) {
        if (task.isSuccessful()) {
            reviewState=3;
        } else {
            reviewState=0;
        }
        {
            myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPref.edit();
            editor.putInt("key1",reviewState);
            editor.apply();
        }
        finish();
    }
    /**
     * finish() only marks the activity to close, so the writes after it still run. Storing 4 under
     * key stops onBackPressed from showing the dialog again.
     */
    private void onDialogLaterClick(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
        finish();
        rateState=4;
        {
            myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPref.edit();
            editor.putInt("key",rateState);
            editor.apply();
        }

    }
    /**
     * Storing 0 under key also keeps the dialog from returning, since only 3 triggers it.
     */
    private void onDialogCloseClick(AlertDialog alertDialog, View v) {
        finish();
        rateState=0;
        {
            myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPref.edit();
            editor.putInt("key",rateState);
            editor.apply();
        }
        alertDialog.dismiss();
    }

    private void onDialogLayoutClick(AlertDialog alertDialog, View v) {
        // With key1 still 0, the in-app review flow is tried. Otherwise rateState 4 is stored and
        // the store listing opens through ACTION_VIEW, in whatever app handles the link.
        if(reviewState==0)
        {
            launchReview();
            alertDialog.dismiss();
        }
        else {alertDialog.dismiss();
            finish();
            rateState=4;
            {
                myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPref.edit();
                editor.putInt("key",rateState);
                editor.apply();
            }
            Intent browser1 = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            startActivity(browser1);}
    }
    private void onDialogRateClick(AlertDialog alertDialog, View v) {
        // Same logic as the dialog-body tap, for the rate button.
        if(reviewState==0)
        {
            launchReview();
            alertDialog.dismiss();
        }
        else {alertDialog.dismiss();
            finish();
            rateState=4;
            {
                myPref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPref.edit();
                editor.putInt("key",rateState);
                editor.apply();
            }
            Intent browser1 = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
            startActivity(browser1);}
    }

    // Shows the loaded interstitial; without one the activity just closes.
    public void showInterstitialOrFinish()
    {
        if (interstitialAd != null) {
            // The activity closes later, in the ad's dismissed or failed-to-show callback, so it
            // stays open while the ad is on screen. With ads disabled, interstitialAd stays null
            // and the else branch finishes directly.
            interstitialAd.show(Activitysk14.this);
        } else {
            finish();
        }
    }
    private void loadInterstitialAd() {
        // The ad unit id comes from resources; until onAdLoaded stores the ad, back presses finish
        // directly.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.commonintid), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd adObject) {
                        InterstitialAd ad = (InterstitialAd) adObject;
                        attachAd(ad);
                    }

                    // Keeps the ad for showInterstitialOrFinish. Its callbacks make both dismissal
                    // and a failed show finish the activity and drop the reference, since an
                    // interstitial instance can be shown only once.
                    public void attachAd(InterstitialAd ad) {
                        // If you got an interstitial, you can set a full-screen callback.
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                interstitialAd = null;
                                // Called when ad is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                interstitialAd = null;
                                finish();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }
                });
    }

    private void setupBillingClient() {
        // Registers this activity as the purchases listener, so results arrive in
        // onPurchasesUpdated. The library requires enablePendingPurchases before build.
        billingClient= BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Disconnection is ignored, so no reconnect is attempted and the buttons keep whatever
        // listeners they have.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Code 0 is BillingResponseCode.OK. Any other setup result leaves the buttons on
                // the onCreate listeners that only set purchaseType.
                if (billingResult.getResponseCode()==0)
                {
                  querySkuDetails();
                }
            }
        });


    }

    public void querySkuDetails() {
        // Queries four in-app product ids. On success it replaces the listeners set in onCreate,
        // so from then on the buttons launch billing flows and no longer change purchaseType.
        // purchaseType keeps whatever value was last clicked before the switch.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {
            // A null list or any non-OK code leaves the onCreate listeners in place.
            if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK && list!= null)
            {

                dietButton.setOnClickListener(view -> launchDietFlow(list,view));
                imgButton.setOnClickListener(view -> launchImgFlow(list,view));
                chartButton.setOnClickListener(view -> launchChartFlow(list,view));
                delButton.setOnClickListener(view -> launchDelFlow(list,view));

            }
        });
    }
    /**
     * Launches the purchase for the second product in the returned list; the diet button uses
     * index 1 too, while chart and del use index 0. If fewer products came back, get throws, the
     * catch prints it, and the tap does nothing.
     */
    private void launchImgFlow(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(1))
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Buys the first returned product, the same index the del button uses.
     */
    private void launchChartFlow(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(0))
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same index as launchChartFlow, so both buttons start the same purchase.
     */
    private void launchDelFlow(List<SkuDetails> list, View view) {
        try {
           BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(0))
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same index as launchImgFlow, so both buttons start the same purchase.
     */
    private void launchDietFlow(List<SkuDetails> list, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(1))
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // On OK, stored flags are updated by purchaseType, this screen restarts, and each purchase
        // is consumed. For example, a diet-button tap before the query finished leaves
        // purchaseType at 3, so the dietitian and info keys are written and the screen reopens.
        if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK)
        {
            // Types 2 and 1 write only while the in-memory flag is still true, so each flag moves
            // from true to false once.
            if (purchaseType==2) {
                if (stopAdd.equals(true)) {

                    SharedPreferences.Editor editor = paymentPref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if (purchaseType==1)
            {
                if (proFlag.equals(true)) {
                    SharedPreferences.Editor editor = unlockPref.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }
            else if(purchaseType==3)
            {
                // apply() updates the in-memory store at once, so the reads that follow see the
                // new values even before the disk write completes.
                SharedPreferences.Editor editor = dietitianPref.edit();
                editor.putString("dietitian", savedOrder);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                savedOrder = dietitianPref.getString("dietitian"," ");
                savedInfo=dietitianPref.getString("info"," ");

            }
            else if (purchaseType==4){
                // Type 4 clears both diet-chart keys to empty strings and reloads the fields from
                // them.
                SharedPreferences.Editor editor = dietChartPref.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                savedOrder = dietChartPref.getString("diet.chart","");
                savedInfo=dietChartPref.getString("info1","");}
            finish();
            // Relaunching with the same intent makes a new onCreate re-read the changed flags; for
            // example, ads stay off once stop_add is false.
            startActivity(getIntent());
            // Consuming lets these one-time in-app products be bought again.
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase only logs; no flag changes.
            Log.d("a","a");
        }
        else if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item gets the same flag updates, but no restart and no consume. For
            // type 1, the early return skips the write when pro was already cleared.
            if (purchaseType==2)
            {
                if (stopAdd.equals(true)) {
                    SharedPreferences.Editor editor = paymentPref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            }
            else if (purchaseType==1)
            {
                if (!proFlag.equals(true)) {
                    return;

                }
                SharedPreferences.Editor editor = unlockPref.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
            else if(purchaseType==3)
            {
                SharedPreferences.Editor editor = dietitianPref.edit();
                editor.putString("dietitian", savedOrder);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                savedOrder = dietitianPref.getString("dietitian"," ");
                savedInfo=dietitianPref.getString("info"," ");

            }
            else if (purchaseType==4){
                SharedPreferences.Editor editor = dietChartPref.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                savedOrder = dietChartPref.getString("diet.chart","");
                savedInfo=dietChartPref.getString("info1","");}

        }
    }
    void handlePurchase(Purchase purchase) {

        // Only PURCHASED purchases are consumed here; pending ones are skipped.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            {
                // The consume result is handled in onConsumeResponse, which sees purchaseType as
                // it is when the callback runs.
                ConsumeResponseListener consumeResponseListener = (billingResult, s) -> onConsumeResponse(billingResult,s);
                billingClient.consumeAsync(consumeParams, consumeResponseListener);
            }

        }
    }

    private void onConsumeResponse(BillingResult billingResult, String s) {
        // After a successful consume, repeats the purchaseType branch, writing the same values
        // onPurchasesUpdated already stored, so the flags are left unchanged. A failed consume
        // changes nothing.
        if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK)
        {
            if (purchaseType==2) {
                if (stopAdd.equals(true)) {

                    SharedPreferences.Editor editor = paymentPref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if (purchaseType==1)
            {
                if (!proFlag.equals(true)) {
                    return;

                }
                SharedPreferences.Editor editor = unlockPref.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
            else if(purchaseType==3)
            {
                SharedPreferences.Editor editor = dietitianPref.edit();
                editor.putString("dietitian", savedOrder);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                savedOrder = dietitianPref.getString("dietitian"," ");
                savedInfo=dietitianPref.getString("info"," ");

            }
            else if (purchaseType==4){
                SharedPreferences.Editor editor = dietChartPref.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                savedOrder = dietChartPref.getString("diet.chart","");
                savedInfo=dietChartPref.getString("info1","");}
        }
    }
}
