/*
 * Shows a hair-care tips screen that sells in-app products through Play Billing, shows banner,
 * native and interstitial ads while the ad flag is set, and runs an exit dialog that can ask for a
 * Play in-app review. onCreate reads flags from several SharedPreferences files, wires buttons,
 * starts the billing connection and, while stop is true, loads ads. Once billing connects,
 * queryProducts fetches product details and rebinds b1, b3 and b4 to launch purchase flows. The
 * result arrives in onPurchasesUpdated, which writes preference flags chosen by clickState and
 * consumes purchases through handlePurchase. Back presses route through ak: value 3 opens the exit
 * dialog, otherwise the interstitial shows or the activity finishes.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activityha2 extends Activity implements PurchasesUpdatedListener {

    ImageView imageView15;
    Button b1,b2,b3,b4;
    private AdView mAdView;
    LinearLayout linearAdsMain1,linearAdsMain2;
    FrameLayout adsLayout;
    BillingClient billingClient;
    /**
     * All four point at SharedPreferences files opened in onCreate; dietChart and dietitian both
     * open the same "sample_user" file, so they read and write one store under different keys.
     */
    SharedPreferences dietChart,dietitian,delay12,payment;

    /**
     * prefs holds the "My Pref" file with the exit-dialog state under "key" and the review state
     * under "key1"; unlock holds the "pro" flag.
     */
    SharedPreferences prefs,unlock;
    /**
     * Copy of the "stop_add" flag, read once in onCreate with default true; while true, ads load,
     * and a purchase result with clickState 2 writes false.
     */
    Boolean stop;
    TextView textView1,textView3;
    /**
     * ak mirrors "key" and steers onBackPressed: 3 opens the exit dialog, and the dialog stores 4
     * on exit or rate and 0 on resume. clickState picks which flags a purchase result writes (1
     * pro, 2 ads, 3 dietitian, 4 diet chart). key1 mirrors "key1" and is 3 after a review launch
     * task succeeded.
     */
    int ak,clickState = 0,key1;
    /**
     * Copy of "pro" from unlock, default true; a purchase result with clickState 1 writes false
     * only while this is still true.
     */
    Boolean pro;
    String info,app;
    MemoryCache adHelper = new MemoryCache();
    /**
     * Store page opened by the exit dialog's rate and success views once key1 is nonzero.
     */
    String d="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String value;
    int delay;
    /**
     * Null until InterstitialAd.load delivers an ad, and again after it is dismissed or fails to
     * show; onBackPressed relies on that null check.
     */
    InterstitialAd mInterstitialAd;

    /**
     * The banner is only looked up when stop was true in onCreate, so the null check covers the
     * ad-free path; clearing the image afterwards drops this view's hold on the large drawable.
     */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        imageView15.setImageResource(0);
    }


    /**
     * Clears the ad cache, then chooses by ak: with 3 the exit dialog is shown and the activity
     * stays open; otherwise a loaded interstitial is shown and its dismiss or failure callback
     * calls finish, and with no ad loaded the activity finishes at once.
     */
    @Override
    public void onBackPressed()
    {
        initAds();
        if (ak==3){
            showExitDialog();
        }
        else{
            if (mInterstitialAd!= null) {
                mInterstitialAd.show(Activityha2.this);
            } else {
                finish();
            }

        }
    }


    /**
     * Billing callback for every purchase flow launched here, registered in setUpBilling. Code 0
     * (OK) writes the flags for the current clickState, restarts the activity with its own intent
     * so onCreate rereads them, then consumes each purchase. Code 7 (item already owned) writes
     * the same flags without restart or consume. Code 1 (user cancelled) only logs, and other
     * codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if(billingResult.getResponseCode()==0)
        {
            // clickState 2 clears the ad flag; the guard skips the write when stop is already
            // false.
            if(clickState==2)
            {
                if(stop) {
                    SharedPreferences.Editor editor8 = payment.edit();
                    editor8.putBoolean("stop_add", false);
                    editor8.apply();
                }
            }
            else if(clickState==1)
            {
                if(pro) {
                    SharedPreferences.Editor editor7 = unlock.edit();
                    editor7.putBoolean("pro", false);
                    editor7.apply();
                }
            }
            else if(clickState==3)
            {
                // Stores the current value field under "dietitian" together with the support
                // message, then reads both back into value and info.
                SharedPreferences.Editor editor9 = dietitian.edit();
                editor9.putString("dietitian", value);
                editor9.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor9.apply();
                value= dietitian.getString("dietitian", " ");
                info=dietitian.getString("info", " ");

            }
            else if(clickState==4)
            {
                // Writes empty strings under "diet.chart" and "info1" and reads them back, leaving
                // value and info empty.
                SharedPreferences.Editor editor9 = dietChart.edit();
                editor9.putString("diet.chart", "");
                editor9.putString("info1", "");
                editor9.apply();
                value= dietChart.getString("diet.chart", "");
                info= dietChart.getString("info1", "");

            }
            // finish before startActivity(getIntent()) swaps this screen for a fresh instance; the
            // code below still runs because finish only schedules the close.
            finish();
            Intent intent = getIntent();
            startActivity(intent);
            // The purchase list can be null, hence the check before consuming.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }

        else if(billingResult.getResponseCode()==1)
        {
            Log.d("a","a");
        }
        else if(billingResult.getResponseCode()==7)
        {
            if(clickState==2)
            {
                if(stop) {
                    SharedPreferences.Editor editor8 = payment.edit();
                    editor8.putBoolean("stop_add", false);
                    editor8.apply();
                }
            }
            else if(clickState==1)
            {
                if(pro) {
                    SharedPreferences.Editor editor7 = unlock.edit();
                    editor7.putBoolean("pro", false);
                    editor7.apply();
                }
            }
            else if(clickState==3)
            {
                SharedPreferences.Editor editor9 = dietitian.edit();
                editor9.putString("dietitian", value);
                editor9.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor9.apply();
                value= dietitian.getString("dietitian", " ");
                info=dietitian.getString("info", " ");

            }
            else if(clickState==4)
            {
                SharedPreferences.Editor editor9 = dietChart.edit();
                editor9.putString("diet.chart", "");
                editor9.putString("info1", "");
                editor9.apply();
                value= dietChart.getString("diet.chart", "");
                info= dietChart.getString("info1", "");

            }



        }




    }

    /**
     * Consumes a purchase in state 1 (PURCHASED) so the same product can be bought again; pending
     * purchases are left as they are. When consumption succeeds, the listener writes the same
     * clickState flags as onPurchasesUpdated, repeating the same values.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState()== 1)
        {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, outToken) -> {

                if (billingResult.getResponseCode() == 0) {

                    if(clickState==2)
                    {
                        if(stop) {
                            SharedPreferences.Editor editor8 = payment.edit();
                            editor8.putBoolean("stop_add", false);
                            editor8.apply();
                        }
                    }
                    else if(clickState==1)
                    {
                        if(pro) {
                            SharedPreferences.Editor editor7 = unlock.edit();
                            editor7.putBoolean("pro", false);
                            editor7.apply();
                        }
                    }
                    else if(clickState==3)
                    {
                        SharedPreferences.Editor editor9 = dietitian.edit();
                        editor9.putString("dietitian", value);
                        editor9.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor9.apply();
                        value= dietitian.getString("dietitian", " ");
                        info=dietitian.getString("info", " ");

                    }
                    else if(clickState==4)
                    {
                        SharedPreferences.Editor editor9 = dietChart.edit();
                        editor9.putString("diet.chart", "");
                        editor9.putString("info1", "");
                        editor9.apply();
                        value= dietChart.getString("diet.chart", "");
                        info= dietChart.getString("info1", "");

                    }

                }
            };
            // Asynchronous; the listener runs after this method returns and reads clickState as it
            // is at that moment.
            billingClient.consumeAsync(consumeParams, listener);

        }
    }




    /**
     * Clears the MemoryCache; called twice in onCreate and on each back press.
     */
    public void initAds()
    {
        adHelper.clear();
    }

    /**
     * Builds the exit dialog from a custom layout. setContentView comes after show because
     * AlertDialog installs its own layout on first show, which would replace an earlier content
     * view. The dialog is not cancelable, so the user must pick one of its four views; any
     * exception while wiring it is printed and swallowed.
     */
    public void showExitDialog() {
        try {
            final AlertDialog myQuittingDialogBox = new AlertDialog.Builder(Activityha2.this).create();
            myQuittingDialogBox.show();
            myQuittingDialogBox.setContentView(R.layout.exit);
            myQuittingDialogBox.setCancelable(false);
            Button paymentStart = myQuittingDialogBox.findViewById(R.id.success);
            Button exit = myQuittingDialogBox.findViewById(R.id.cancel);
            Button resume = myQuittingDialogBox.findViewById(R.id.resume);

            View layout = myQuittingDialogBox.findViewById(R.id.rate);
            // Rate view: once a review launch has succeeded (key1 nonzero) it stores ak 4 and
            // opens the store page; before that, it starts the in-app review flow instead.
            layout.setOnClickListener(view -> {
                if(key1!=0)
                {
                    myQuittingDialogBox.dismiss();
                    finish();
                    ak = 4;
                    prefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("key", ak);
                    editor.apply();
                    Uri uri = Uri.parse(d);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
                else
                {
                    checkSubscriptionStatus();
                    myQuittingDialogBox.dismiss();
                }

            });



            // Same branching as the rate view: key1 decides between opening the store page and
            // asking for an in-app review.
            paymentStart.setOnClickListener(view -> {
                if(key1!=0)
                {
                    myQuittingDialogBox.dismiss();

                    finish();

                    ak = 4;
                    prefs = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putInt("key", ak);
                    editor.apply();

                    Uri uri = Uri.parse(d);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
                else
                {
                    checkSubscriptionStatus();
                    myQuittingDialogBox.dismiss();
                }
            });
            // Exit stores ak 4, so the next back press on a new instance shows an interstitial or
            // finishes instead of opening this dialog.
            exit.setOnClickListener(view -> {
                myQuittingDialogBox.dismiss();
                finish();
                ak = 4;
                prefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("key", ak);
                editor.apply();
            });
            // Resume stores ak 0, which also skips the dialog on the next back press; this
            // instance still finishes.
            resume.setOnClickListener(view -> {
                finish();

                ak = 0;
                prefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putInt("key", ak);
                editor.apply();
                myQuittingDialogBox.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests a Play in-app review. When the request and the launch both complete, key1 becomes 3
     * on a successful launch task or 0 otherwise, is saved under "key1", and the activity
     * finishes; if the request itself fails, key1 is set to 0 only in memory and the activity
     * stays open.
     */
    public void checkSubscriptionStatus() {


        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                Task<?> task2 = reviewManager.launchReviewFlow(this,task1.getResult());
                task2.addOnCompleteListener(taskInner -> {
                    if(taskInner.isSuccessful())
                    {
                        key1 = 3;
                        prefs = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("key1", key1);
                        editor.apply();
                        finish();
                    }
                    else
                    {
                        key1 = 0;
                        prefs = getSharedPreferences("My Pref", 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("key1", key1);
                        editor.apply();
                        finish();
                    }
                });
            }
            else
            {
                key1 = 0;
            }
        });

    }


    /**
     * Returns to Activityha1 and closes this screen; bound to textView1, which onCreate hides.
     */
    private void mainActivity(View view) {
        Intent intent = new Intent(Activityha2.this,Activityha1.class);
        startActivity(intent);
        finish();
    }
    /**
     * Records which product a purchase result belongs to; b4 carries this listener until
     * queryProducts rebinds it.
     */
    private void diettitianCount(View view) {
        clickState = 3;
    }

    /**
     * Bound to b1 in onCreate; queryProducts later replaces that listener, since a view keeps one
     * click listener.
     */
    private void dietChartCount(View view) {
        clickState = 4;
    }

    /**
     * Bound to share1, so that view behaves like the back key.
     */
    private void secondActivity(View view) {
        onBackPressed();
    }

    /**
     * Opens Activityha3 and closes this screen; bound to textView3, which onCreate hides.
     */
    private void thirdActivity(View view) {
        Intent intent = new Intent(Activityha2.this,Activityha3.class);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches details for four in-app products and, on success, binds purchase buttons by position
     * in the returned list: b4 and b3 use index 1, b1 uses index 0. These listeners replace the
     * clickState setters from onCreate. An index past the end of the list throws inside the try
     * and is only printed, so that button then does nothing.
     */
    public void queryProducts()
    {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(),(billingResult, list) -> {
            if(billingResult.getResponseCode()==0 && list!=null)
            {

                b4.setOnClickListener(t -> {
                    try {
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
                        // Only the launch result comes back here; the purchase outcome arrives
                        // later in onPurchasesUpdated.
                        int responseCode = billingClient.launchBillingFlow(Activityha2.this,billingFlowParams).getResponseCode();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                });
                b3.setOnClickListener(t -> {
                    try {
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
                        int responseCode = billingClient.launchBillingFlow(Activityha2.this,billingFlowParams).getResponseCode();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                });
                b1.setOnClickListener(t -> {
                    try {
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                        int responseCode = billingClient.launchBillingFlow(Activityha2.this,billingFlowParams).getResponseCode();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                });
            }

        });
    }

    /**
     * Creates the billing client with this activity as purchase listener and connects; products
     * are queried only once setup reports 0 (OK), and the disconnect callback is empty.
     */
    private void setUpBilling() {

        billingClient = BillingClient.newBuilder(Activityha2.this)
                .enablePendingPurchases()
                .setListener(Activityha2.this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode()==0)
                {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });



    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Loads the interstitial whose ad unit id is the string resource exit; the callback only
     * stores the ad and showing happens in onBackPressed. Load failure is not overridden, so
     * mInterstitialAd stays null and back simply finishes.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(Activityha2.this, getString(R.string.exit),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Both dismissal and a failed show end the activity, since the ad is shown
                        // in place of finish in onBackPressed.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;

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
     * Reads saved state before building the UI so the listeners and the ad branch see current
     * flags. Billing starts before the buttons are found; queryProducts later rebinds them from
     * the setup callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2_ha);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        app = getResources().getString(R.string.app_name);
        dietitian = getSharedPreferences("sample_user",0);
        value= dietitian.getString("dietitian", "");
        info=dietitian.getString("info", "");
        // dietChart opens the same file as dietitian; these reads overwrite value and info, so
        // they end as the "diet.chart" and "info1" entries, empty when unset.
        dietChart = getSharedPreferences("sample_user",0);
        value= dietChart.getString("diet.chart", "");
        info=dietChart.getString("info1", "");

        prefs = getSharedPreferences("My Pref",0);
        // A missing key gives 0, so a fresh install neither opens the exit dialog nor treats a
        // review as done.
        ak = prefs.getInt("key",0);
        key1 = prefs.getInt("key1",0);

        delay12 = getSharedPreferences("delay",0);
        delay = delay12.getInt("ads",1);

        payment = getSharedPreferences("payment",0);
        // Defaults of true mean ads show and the pro flag stays set until a purchase result writes
        // false.
        stop = payment.getBoolean("stop_add",true);
        unlock = getSharedPreferences("unlock", 0);
        pro = unlock.getBoolean("pro", true);
        setUpBilling();
        System.gc();
        Runtime.getRuntime().gc();
        initAds();




        imageView15 = findViewById(R.id.imageView15);
        imageView15.setImageResource(R.drawable.beautiful_hair);

        b4 = findViewById(R.id.b4);
        b1 = findViewById(R.id.b1);
        b3 = findViewById(R.id.b3);
        b2 = findViewById(R.id.b2);

        // These listeners only set clickState; queryProducts later binds b1, b3 and b4 to purchase
        // flows.
        b1.setOnClickListener(this::dietChartCount);
        b4.setOnClickListener(this::diettitianCount);
        b3.setOnClickListener(this::dietitianCount1);
        textView1 = findViewById(R.id.textView1);
        textView1.setOnClickListener(this::mainActivity);

        textView3 =findViewById(R.id.textView3);
        textView3.setOnClickListener(this::thirdActivity);

        textView1.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);

        app = getResources().getString(R.string.app_name);
        linearAdsMain1 = findViewById(R.id.linearAdsMain1);
        linearAdsMain1.setVisibility(View.GONE);
        linearAdsMain2 = findViewById(R.id.linearAdsMain2);
        linearAdsMain2.setVisibility(View.GONE);
        // b2 opens the Prohair screen rather than a purchase flow.
        b2.setOnClickListener(this::upgrade1_pro);
        Button Contact1 = findViewById(R.id.Contact1);
        Contact1.setOnClickListener(this::button);
        ImageView share1 =findViewById(R.id.share1);

        share1.setOnClickListener(this::secondActivity);

        // Ads are only shown while the "stop_add" purchase has not been made
        if (stop) {
            loadInterstitialAd();

            // The banner stays hidden until a load succeeds; its listener then reveals it and its
            // container.
            mAdView = findViewById(R.id.banner_ad);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    linearAdsMain1.setVisibility(View.VISIBLE);
                }
            });


            LinearLayout linearAdsMain4 = findViewById(R.id.linearAdsMain4);

            adsLayout = findViewById(R.id.adsLayout);
            // The native ad goes into adsLayout, with linearAdsMain4 passed as its container.
            NativeAdLoader.load(this,adsLayout,linearAdsMain4);
        }








    }

    /**
     * Same as diettitianCount; bound to b3 until queryProducts rebinds it.
     */
    private void dietitianCount1(View view) {
        clickState = 3;
    }

    /**
     * Opens Prohair on top without finishing this screen.
     */
    private void upgrade1_pro(View view) {

        Intent intent = new Intent(Activityha2.this,Prohair.class);
        startActivity(intent);

    }
    /**
     * Opens the support chooser from the Contact1 button without finishing this screen.
     */
    private void button(View v) {
        Intent intent = new Intent(Activityha2.this,Choose_Bussiness_support.class);
        startActivity(intent);
    }


}
