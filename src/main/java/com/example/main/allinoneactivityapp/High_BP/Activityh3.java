/*
 * Sells in-app items through Play Billing and shows banner, native and interstitial ads unless an
 * ads-free flag is stored. onCreate reads flags from SharedPreferences and connects the billing
 * client; when setup succeeds, querySkuDetails fetches item details and onSkuDetailsResponse
 * rebinds the buttons to launch purchase flows. onPurchasesUpdated and consumePurchase write
 * preference flags chosen by the shared field val; a successful purchase also restarts the screen
 * so onCreate reads the new flags. Back navigation either shows a rate/exit dialog, when the
 * stored key is 3, or shows a loaded interstitial, whose dismissal closes the activity.
 */
package com.example.main.allinoneactivityapp.High_BP;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Iterator;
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

public class Activityh3 extends Activity implements PurchasesUpdatedListener {
    /**
     * Interstitial ad held for the back-press path; null until a load succeeds, and set back to
     * null when the ad is dismissed or fails to show.
     */
    InterstitialAd rewardedAd ;
    /**
     * Only clear() is called on this helper, from onBackPressed and initAdHelper.
     */
    MemoryCache adHelper = new MemoryCache();
    BillingClient billingClient;
    String dietitianText;
    String infoText;
    String appName;
    SharedPreferences dietitianPreferences;
    SharedPreferences dieyPreferences;
    SharedPreferences myPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences proPrefs;
    LinearLayout ad_container,promo_container;
    Button btnDiet,btnDietitian,btnAdsFree,btnPro;
    private AdView mAdView;
    /**
     * Value of "key" in the "My Pref" file; onBackPressed shows the exit dialog only when it
     * equals 3, and the dialog buttons store 4 or 0.
     */
    int key;
    /**
     * Value of "key1" in "My Pref"; 0 makes the rate actions request an in-app review, and any
     * other value opens the store page instead.
     */
    int key1;
    int delayValue;
    /**
     * Read from "stop_add" with a default of true, so ads load unless a purchase has stored false.
     */
    Boolean ads_free;
    /**
     * Read from "pro" with a default of true; a matching purchase stores false.
     */
    Boolean pro;
    /**
     * Selects which preference update the purchase callbacks make; the click handlers here set 3
     * or 4, and it stays 0 until a click sets it.
     */
    int val = 0;
    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    ImageView icon1,icon2,icon3;
    FrameLayout adplaceholder;
    /**
     * Only records val = 3; no purchase flow starts from this handler.
     */
    private void InvokePayment(View v){
        val = 3;
    }
    /**
     * Only records val = 4 for the purchase callbacks.
     */
    private void DietChart(View v) {
        val = 4;
    }
    /**
     * Launches the purchase flow for the item at index 0 of the list returned by the details
     * query. An empty list makes get(0) throw, and the catch only prints the stack trace.
     */
    private void buyFirstSku(List skuDetailsList, View v) {
        //this line of code will initialize the sku to purchase
        try {

            BillingFlowParams build = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
            billingClient.launchBillingFlow(this,build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Launches the purchase flow for the item at index 1; a list with fewer than two entries
     * throws inside the try and is only logged.
     */
    private void buySecondSku(List skuDetailsList, View v) {

        //this line of code will initialize the sku to purchase
        try {

            BillingFlowParams build = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this,build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Also builds its flow from index 1, the same element buySecondSku uses.
     */
    private void buythirdSku(List skuDetailsList, View v) {

        //this line of code will initialize the sku to purchase
        try {

            BillingFlowParams build = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1)).build();
            billingClient.launchBillingFlow(this,build).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showPro(View v){
        Intent intent = new Intent(Activityh3.this, Prohigh.class);
        startActivity(intent);
    }
    /**
     * Response code 0 is the library's OK code. Replacing the listeners drops the handlers set in
     * onCreate, so later clicks launch purchases without changing val.
     */
    private void onSkuDetailsResponse(final BillingResult billingResult, final List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            btnDiet.setOnClickListener(v -> buySecondSku(list, v));
            btnAdsFree.setOnClickListener(v -> buythirdSku(list, v));
            btnDietitian.setOnClickListener(v -> buyFirstSku(list, v));
        }
    }
    /**
     * Requests details for four one-time ("inapp") product IDs; the callback receives them in the
     * order the library returns, and the buttons pick entries by position.
     */
    public void querySkuDetails() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(arrayList).setType("inapp");
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, list) -> onSkuDetailsResponse(billingResult, list));
    }
    /**
     * Key 3 leads to the rate/exit dialog. Any other value shows the interstitial if one is
     * loaded, or finishes the activity straight away.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (key == 3) {
            showExitDialog();
        } else {
            showRewaredAd();
        }
    }
    /**
     * Consumes only purchases whose state is 1; on a successful consume it repeats the same
     * val-driven preference writes as onPurchasesUpdated.
     */
    void consumePurchase(Purchase purchase) {
        // 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // Runs asynchronously when consumption completes; the purchase token is not used here.
            ConsumeResponseListener listener = (BillingResult billingResult, String outToken) -> {
                if (billingResult.getResponseCode() == 0) {

                    // With val 2 or 1, a flag is set to false only if it is still true. With val
                    // 3, the current dietitian text and a fixed info message are stored. With val
                    // 4, the diet-chart entries are cleared. The fields are then reread so they
                    // match what was stored.
                    if (val == 2) {
                        if (ads_free) {
                            SharedPreferences.Editor editor1 = proPrefs.edit();
                            editor1.putBoolean("stop_add", false);
                            editor1.apply();
                        }
                    }else if (val ==3) {
                        SharedPreferences.Editor editor2 = dietitianPreferences.edit();
                        editor2.putString("dietitian", dietitianText);
                        editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor2.apply();
                        dietitianText = dietitianPreferences.getString("dietitian", " ");
                        infoText = dietitianPreferences.getString("info", " ");
                    }else if (val == 1) {
                        if (pro) {
                            SharedPreferences.Editor editor = unlockPrefs.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();
                        }
                    }else if (val == 4){
                        SharedPreferences.Editor editor3 = dieyPreferences.edit();
                        editor3.putString("diet.chart","");
                        editor3.putString("info1","");
                        editor3.apply();
                        dietitianText = dieyPreferences.getString("diet.chart","");
                        infoText = dieyPreferences.getString("info1","");
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }


    /**
     * Clears the helper once during onCreate, before any views are bound.
     */
    public  void initAdHelper(){
        adHelper.clear();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high3);
        appName = this.getResources().getString(R.string.app_name);

        // Both preference handles open the same "consultation" file. The second pair of reads
        // overwrites dietitianText and infoText, so these fields start from the diet-chart keys.
        dietitianPreferences = getSharedPreferences("consultation", MODE_PRIVATE);
        dietitianText = dietitianPreferences.getString("dietitian", "");
        infoText = dietitianPreferences.getString("info", "");
        dieyPreferences = getSharedPreferences("consultation", MODE_PRIVATE);
        dietitianText = dieyPreferences.getString("diet.chart","");
        infoText = dieyPreferences.getString("info1","");

        // Loads the dialog state: missing keys give 0, which leads back presses to the ad path and
        // makes the rate actions request a review.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        key = myPrefs.getInt("key",0);
        key1 = myPrefs.getInt("key1",0);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        delayValue = delayPrefs.getInt("ads",1);

        // The ads flag and the pro flag are kept in two separate files, "payment" and "unlock".
        proPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        ads_free = proPrefs.getBoolean("stop_add",true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        pro = unlockPrefs.getBoolean("pro",true);

        // Registers this activity as the purchase listener; pending purchases must be enabled
        // before build() on this builder.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Item details are queried only after a successful connection. Until then the
                // buttons keep the val-setting handlers bound below, and a disconnect does
                // nothing.
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        TextView top_link = (TextView) findViewById(R.id.next1);
        top_link.setOnClickListener(this::openActivityTwo);
        TextView bottom_link = (TextView) findViewById(R.id.next);
        bottom_link.setOnClickListener(this::openActivityFour);
        // Both navigation links are hidden, so their click handlers run only if the links are made
        // visible elsewhere.
        top_link.setVisibility(View.GONE);
        bottom_link.setVisibility(View.GONE);
        ImageView img = (ImageView) findViewById(R.id.back);
        img.setOnClickListener(this::onBackButtonClick);
        Button cont = (Button) findViewById(R.id.contact);
        cont.setOnClickListener(this::openSupport);
        icon1 = (ImageView) findViewById(R.id.icon1);
        icon2 = (ImageView) findViewById(R.id.icon2);
        icon3 = (ImageView) findViewById(R.id.icon3);
        icon1.setImageResource(R.drawable.plan1);
        icon2.setImageResource(R.drawable.plan2);
        icon3.setImageResource(R.drawable.plan3);
        btnDiet = (Button) findViewById(R.id.dietButton);
        btnDietitian = (Button) findViewById(R.id.dietitianButton);
        btnAdsFree = (Button) findViewById(R.id.stopAdsButton);
        btnPro = (Button) findViewById(R.id.proButton);
        // Temporary handlers that only set val; onSkuDetailsResponse replaces them for the
        // dietitian, diet and stop-ads buttons once details arrive.
        btnDietitian.setOnClickListener(v -> DietChart(v));
        btnDiet.setOnClickListener(v -> InvokePayment(v));
        btnAdsFree.setOnClickListener(v -> InvokePayment(v));
        appName = this.getResources().getString(R.string.app_name);
        ad_container = findViewById(R.id.ad_container);
        ad_container.setVisibility(View.GONE);
        promo_container = findViewById(R.id.promo_container);
        promo_container.setVisibility(View.GONE);
        btnPro.setOnClickListener(v -> showPro(v));
        // When the ads flag is true, this branch preloads the interstitial, requests the banner,
        // and starts the native ad loader. The banner and its container stay hidden until
        // onAdLoaded shows them. When the flag is false, mAdView stays null.
        if (ads_free) {
            startRewardedAdsLoader();
            mAdView =  findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            // The listener is set after loadAd is called; onAdLoaded makes both the banner and
            // ad_container visible.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    ad_container.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout native_container = (LinearLayout) findViewById(R.id.nativead_container);
            adplaceholder = (FrameLayout) findViewById(R.id.adplaceholder);
            NativeAdLoader.load(this,adplaceholder,native_container);


        }
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // Code 0 applies the val-driven update, restarts the screen, then consumes each purchase.
        // The loop still runs after finish(), because finish only schedules the activity's
        // destruction.
        if (billingResult.getResponseCode() == 0) {
            if (val == 2) {
                if (ads_free) {
                    SharedPreferences.Editor editor1 = proPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            } else if (val == 3) {
                SharedPreferences.Editor editor2 = dietitianPreferences.edit();
                editor2.putString("dietitian", dietitianText);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianText = dietitianPreferences.getString("dietitian", " ");
                infoText = dietitianPreferences.getString("info", " ");
            } else if (val == 1) {
                if (pro) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }

            }else if (val == 4){
                SharedPreferences.Editor editor3 = dieyPreferences.edit();
                editor3.putString("diet.chart","");
                editor3.putString("info1","");
                editor3.apply();
                dietitianText = dieyPreferences.getString("diet.chart","");
                infoText = dieyPreferences.getString("info1","");
            }

            // finish() followed by startActivity(getIntent()) opens a fresh instance whose
            // onCreate rereads the flags just written.
            this.finish();
            startActivity(getIntent());
            if (list != null) {

                final Iterator<Purchase> iterator = list.iterator();
                while (iterator.hasNext()) {
                    this.consumePurchase((Purchase) iterator.next());
                }

            }

            return;
        }

        // 1 = user canceled
        if (billingResult.getResponseCode() == 1) {
            Log.d("a","a");
            return;
        }

        // 7 = item already owned
        if (billingResult.getResponseCode() == 7)
        {
            // Code 7 applies the same preference update without restarting the screen or consuming
            // anything.
            if (val == 2) {
                if (ads_free) {
                    SharedPreferences.Editor editor1 = proPrefs.edit();
                    editor1.putBoolean("stop_add", false);
                    editor1.apply();
                }
            }else if (val == 3) {
                SharedPreferences.Editor editor2 = dietitianPreferences.edit();
                editor2.putString("dietitian", dietitianText);
                editor2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor2.apply();
                dietitianText = dietitianPreferences.getString("dietitian", " ");
                infoText = dietitianPreferences.getString("info", " ");
            }else if (val == 1) {
                if (pro) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            }else if (val == 4){
                SharedPreferences.Editor editor3 = dieyPreferences.edit();
                editor3.putString("diet.chart","");
                editor3.putString("info1","");
                editor3.apply();
                dietitianText = dieyPreferences.getString("diet.chart","");
                infoText = dieyPreferences.getString("info1","");
            }
        }

    }
    @Override
    protected void onDestroy() {
        // mAdView is null when the ads flag was false at creation, hence the check.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Clears the three icon images after super.onDestroy(); the view fields were all set in
        // onCreate.
        icon1.setImageResource(0);
        icon2.setImageResource(0);
        icon3.setImageResource(0);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * When an ad is shown, closing the activity is left to the ad's dismiss or failure callback;
     * otherwise it finishes at once.
     */
    private void showRewaredAd(){
        if (rewardedAd != null) {
            rewardedAd.show(Activityh3.this);
        } else {
            finish();
        }

    }
    private void startRewardedAdsLoader(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads only when the ads flag is true; until onAdLoaded runs, back presses finish the
        // activity without an ad.
        InterstitialAd.load(
                this,
                getString(R.string.interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        setRewardedAd( ad);
                    }

                    public void setRewardedAd(InterstitialAd ad) {
                        rewardedAd = ad;
                        // Dismissal and show failure both null the field and finish the activity,
                        // so each loaded ad is shown at most once.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when the ad is dismissed.
                                Activityh3.this.finish();
                                rewardedAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                rewardedAd = null;
                                Activityh3.this.finish();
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
    /**
     * Any exception while building the dialog is caught and only printed, and in that case the
     * back press leaves the activity open.
     */
    public void showExitDialog(){
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activityh3.this).create();
            alertDialog.show();
            // The dialog is shown before its content view is replaced with the custom layout. The
            // buttons are looked up afterwards, so they come from that layout.
            alertDialog.setContentView(R.layout.dialog_layout);
            alertDialog.setCancelable(false);

            Button btnRateNow = (Button) alertDialog.findViewById(R.id.btnRateNow);
            Button btnExit =   (Button) alertDialog.findViewById(R.id.btnExit);
            Button btncontinue =  (Button) alertDialog.findViewById(R.id.btnContinue);
            LinearLayout layout = alertDialog.findViewById(R.id.rate_layout);
            // The rate layout and the rate button run the same logic. With key1 0 they request an
            // in-app review and close the dialog. Otherwise they store key 4, finish, and open the
            // store page through an ACTION_VIEW intent.
            layout.setOnClickListener( v -> {
                if (key1 == 0) {
                    checkPurchases();
                    alertDialog.dismiss();
                }else {
                    alertDialog.dismiss();
                    finish();
                    key = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = myPrefs.edit();
                    editor1.putInt("key", key);
                    editor1.apply();
                    Uri uri = Uri.parse(url);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(webIntent);

                }
            });

            btnRateNow.setOnClickListener( v -> {
                if (key1 == 0) {
                    checkPurchases();
                    alertDialog.dismiss();
                }else {
                    alertDialog.dismiss();
                    finish();
                    key = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = myPrefs.edit();
                    editor1.putInt("key", key);
                    editor1.apply();
                    Uri uri = Uri.parse(url);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(webIntent);

                }
            });

            // Stores key 4, so the next onCreate reads a value other than 3 and back presses go to
            // the ad path.
            btnExit.setOnClickListener( v -> {
                alertDialog.dismiss();
                finish();
                key = 4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", key);
                editor.apply();
            });

            // Stores key 0 and finishes; it differs from Exit only in the stored value.
            btncontinue.setOnClickListener( v -> {
                finish();
                key = 0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", key);
                editor.apply();
                alertDialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Opens the next screen and finishes this one, so back from there does not return here.
     */
    private void openActivityFour(View v) {
        Intent intent = new Intent(Activityh3.this, Activityh4.class);
        startActivity(intent);
        this.finish();
    }

    private void openActivityTwo(View v){
        Intent intent = new Intent(Activityh3.this, Activityh2.class);
        startActivity(intent);
        this.finish();
    }
    private void onBackButtonClick(View v) {
        onBackPressed();
    }
    private void openSupport(View v){
        Intent intent = new Intent(Activityh3.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }
    /**
     * Runs the Play in-app review flow. When the launch completes, key1 becomes 3 on success or 0
     * on failure, is saved to "My Pref", and the activity finishes.
     */
    public void checkPurchases() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(Activityh3.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()){

                // The task result is passed to launchReviewFlow as a ReviewInfo.
                reviewManager.launchReviewFlow(Activityh3.this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        key1 = 3;
                    } else {
                        key1 = 0;
                    }
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", key1);
                    editor.apply();
                    finish();
                });
            }else {
                // A failed request only resets the field; nothing is saved and the activity stays
                // open.
                key1 = 0;
            }
        });
    }
}
