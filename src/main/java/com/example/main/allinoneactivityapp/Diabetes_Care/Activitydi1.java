/*
 * Drives one screen that shows banner, native and interstitial ads, sells four in-app products
 * through Play Billing, and may ask for a rating before leaving. onCreate reads flags from several
 * SharedPreferences files and starts the billing connection. When setup succeeds, queryProducts
 * wires the purchase buttons; ads load only while "stop_add" is still true. A button click sets
 * ed, and when Play Billing reports a purchase, onPurchasesUpdated and the consume callback in
 * acknowledgePurchase use ed to choose which preference to write. Back navigation goes through
 * onBackPressed, which either opens the rating dialog or shows the interstitial, and the
 * interstitial's callbacks finish the activity.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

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

public class Activitydi1 extends Activity implements PurchasesUpdatedListener {
    MemoryCache adHelper = new MemoryCache();
    ImageView ic1;
    ImageView ic2;
    /**
     * sha and shar both open "care_prefs", so they share keys; pref is "My Pref", which holds the
     * rating-dialog state under "key" and "key1".
     */
    SharedPreferences pref, payment, delay, unlock, sha, shar;
    LinearLayout l1;
    BillingClient billingClient;
    private AdView mAdviewDiet;
    LinearLayout l2;
    FrameLayout mFrameLayout;
    /**
     * s2 mirrors "key": 3 makes onBackPressed show the rating dialog, and the dialog stores 4 or
     * 0. flag1 mirrors "key1": 3 after a successful in-app review, otherwise 0.
     */
    int s2, ado, flag1;
    // Selected product; decides which preference a finished purchase updates.
    int ed = 0;
    String dta;
    /**
     * In onCreate the "diet.chart" and "info1" reads come last, so dz and dz1 start with those
     * values rather than "dietitian" and "info".
     */
    String dz, dz1;
    Button b2, b3, b4, b5;
    /**
     * Set when the interstitial loads and reset to null after it is dismissed or fails to show;
     * while null, furtherTask finishes at once.
     */
    InterstitialAd mInterstitialAd;
    /**
     * cf is "stop_add" and biff is "pro", both defaulting to true; they are read in onCreate
     * before billing starts, so purchase callbacks can unbox them.
     */
    Boolean cf;
    Boolean biff;
    TextView tv;
    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Only loads and stores one interstitial for the unit in R.string.Placements; nothing is shown
     * until furtherTask runs.
     */
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.Placements), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Activitydi1.this.mInterstitialAd = interstitialAd;
                        // Both the dismiss path and the failure path end the activity, since the
                        // ad appears only on the way out; clearing the field keeps a spent ad from
                        // being shown again.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                Activitydi1.this.mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                Activitydi1.this.mInterstitialAd = null;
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
     * Products are queried only after setup returns OK, so until then, or if setup fails, the
     * purchase buttons keep their ed-only listeners; a disconnect is not retried.
     */
    private void billingClientMethod(){

        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK){
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });


    }
    /**
     * Shows the loaded interstitial, whose callbacks then call finish, or finishes directly when
     * none loaded, e.g. when cf was false and loadAds never ran.
     */
    private void furtherTask(){
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }else{
            finish();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult b, List<Purchase> p){
        if (b.getResponseCode() == BillingClient.BillingResponseCode.OK){
            // ed 2 clears "stop_add", so cf reads false in the next onCreate and no ads load; ed 1
            // clears "pro". Each write happens only while the stored flag is still true.
            if (ed == 2){

                if (cf == true){
                    SharedPreferences.Editor e6 = payment.edit();
                    e6.putBoolean("stop_add",false);
                    e6.apply();}
            }else if (ed == 1){

                if (biff == true){
                    SharedPreferences.Editor editor2 = unlock.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();  }

            }else if (ed == 3){
                SharedPreferences.Editor e = sha.edit();
                e.putString("dietitian",dz);
                e.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-" );

                e.apply();
                dz=sha.getString("dietitian"," ");
                dz1=sha.getString("info"," ");
            }else if (ed == 4){
                SharedPreferences.Editor e1 = shar.edit();
                e1.putString("diet.chart","");
                e1.putString("info1","" );
                e1.apply();
                dz=shar.getString("diet.chart","");
                dz1=shar.getString("info1","");
            }

            // Finishing and then starting the same intent replaces this screen with a fresh copy
            // that rereads the preferences; e.g. with cf now false, the new copy loads no ads.
            finish();
            startActivity(getIntent());

            // The purchase list is checked for null before each entry is consumed.
            if (p != null){
                for (Purchase purchase : p)
                    acknowledgePurchase(purchase);
            }
        }else if (b.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            Log.d("a","a");
        }else if (b.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){

            if (ed == 2){
                if (cf == true){
                    SharedPreferences.Editor e6 = payment.edit();
                    e6.putBoolean("stop_add",false);
                    e6.apply();}
            }else if (ed == 1){
                if (biff == true){
                    SharedPreferences.Editor editor2 = unlock.edit();
                    editor2.putBoolean("pro", false);
                    editor2.apply();  }


            }else if (ed == 3){
                SharedPreferences.Editor e = sha.edit();
                e.putString("dietitian",dz);
                e.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-" );

                e.apply();
                dz=sha.getString("dietitian"," ");
                dz1=sha.getString("info"," ");
            }else if (ed == 4){
                SharedPreferences.Editor e1 = shar.edit();
                e1.putString("diet.chart","");
                e1.putString("info1","" );
                e1.apply();
                dz=shar.getString("diet.chart","");
                dz1=shar.getString("info1","");
            }

        }
    }

    /**
     * Consumes, rather than just acknowledges, each purchase in the PURCHASED state, so the same
     * in-app item can be bought again; pending purchases are skipped. On a successful consume it
     * repeats the ed-based preference write, using whatever ed holds at that moment.
     */
    void acknowledgePurchase(Purchase purchase){
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener =(billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (ed == 2){

                        if (cf == true){
                            SharedPreferences.Editor e6 = payment.edit();
                            e6.putBoolean("stop_add",false);
                            e6.apply();}
                    }else if (ed == 1){

                        if (biff == true){
                            SharedPreferences.Editor editor2 = unlock.edit();
                            editor2.putBoolean("pro", false);
                            editor2.apply();  }

                    }else if (ed == 3){
                        SharedPreferences.Editor e = sha.edit();
                        e.putString("dietitian",dz);
                        e.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-" );

                        e.apply();
                        dz=sha.getString("dietitian"," ");
                        dz1=sha.getString("info"," ");
                    }else if (ed == 4){
                        SharedPreferences.Editor e1 = shar.edit();
                        e1.putString("diet.chart","");
                        e1.putString("info1","" );
                        e1.apply();
                        dz=shar.getString("diet.chart","");
                        dz1=shar.getString("info1","");
                    }
                }};
            billingClient.consumeAsync(consumeParams,listener);}

    }

    /**
     * onCreate calls this twice, each time after explicit garbage-collection requests.
     */
    public void refreshAds() {
        adHelper.clear();
    }

    /**
     * Requests the Play in-app review flow, then launches it. When the launched flow completes,
     * flag1 becomes 3 on success or 0 otherwise, is saved as "key1", and the activity finishes. If
     * the request itself fails, flag1 is set to 0 but neither saved nor followed by finish.
     */
    public void tc(){

        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(consentTask -> {
            if (consentTask.isSuccessful()) {
                reviewManager.launchReviewFlow(this, (ReviewInfo) consentTask.getResult()).addOnCompleteListener(formTask -> {
                    if (formTask.isSuccessful()) {
                        flag1 = 3;
                    } else {
                        flag1 = 0;
                    }
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", flag1);
                    editor.apply();
                    finish();
                });

            } else {
                flag1 = 0;
            }
        });


    }

    /**
     * The dialog cannot be cancelled, so the user must press one of its views. Any exception while
     * building it is printed and the dialog is skipped.
     */
    public void showRatingDialog(){
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show() comes before setContentView because AlertDialog installs its own layout when
            // first shown, and that would replace a content view set earlier.
            dialog.show();
            dialog.setContentView(R.layout.exit);
            dialog.setCancelable(false);
            Button rate = dialog.findViewById(R.id.rate);
            Button cancel = dialog.findViewById(R.id.cancel);
            Button exit = dialog.findViewById(R.id.exitbutt);


            LinearLayout imageView = dialog.findViewById(R.id.exitlayout);
            // The layout and the rate button behave alike. With flag1 0 they start the in-app
            // review. Otherwise they store "key" 4, so s2 is no longer 3 and later back presses
            // skip the dialog, and they open the store page.
            imageView.setOnClickListener(view -> {
                if (flag1==0){
                    tc();
                    dialog.dismiss();
                }else{
                    dialog.dismiss();

                    finish();
                    s2 = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", s2);
                    editor.apply();
                    Uri uri = Uri.parse(url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }

            });
            rate.setOnClickListener(view -> {
                if (flag1==0){
                    tc();
                    dialog.dismiss();
                }else{
                    dialog.dismiss();

                    finish();
                    s2 = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", s2);
                    editor.apply();
                    Uri uri = Uri.parse(url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }

            });
            // Cancel stores 4 and finishes without rating; exit below stores 0. Neither value is
            // 3, so the dialog is not offered again.
            cancel.setOnClickListener(view -> {
                dialog.dismiss();

                finish();
                s2 = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", s2);
                editor.apply();
            });
            exit.setOnClickListener(view -> {
                finish();
                s2 = 0;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("key", s2);
                editor.apply();

                dialog.dismiss();
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (mAdviewDiet != null) {
            mAdviewDiet.destroy();
        }
        super.onDestroy();

        ic1.setImageResource(0);
        ic2.setImageResource(0);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        adHelper.clear();
        // s2 is read from "key" in onCreate; 3 opens the rating dialog, and any other value goes
        // to the interstitial or a direct finish.
        if (s2 == 3){
            showRatingDialog();
        }else{
            furtherTask();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genneric);

        dta  = getResources().getString(R.string.appName);

        // Both reads hit the same file, so the second pair overwrites dz and dz1; e.g. with
        // "dietitian" saved and "diet.chart" unset, dz ends up empty.
        sha = getSharedPreferences("care_prefs",MODE_PRIVATE);
        dz = sha.getString("dietitian","");
        dz1 = sha.getString("info","");
        shar = getSharedPreferences("care_prefs",MODE_PRIVATE);
        dz = shar.getString("diet.chart","");
        dz1 = shar.getString("info1","");

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        s2 = pref.getInt("key", 0);
        flag1 = pref.getInt("key1",0);
        delay = getSharedPreferences("delay",MODE_PRIVATE);
        ado = delay.getInt("ads", 1);

        payment = getSharedPreferences("payment",MODE_PRIVATE);
        cf = payment.getBoolean("stop_add",true);
        unlock = getSharedPreferences("unlock",MODE_PRIVATE);
        biff = unlock.getBoolean("pro",true);
        billingClientMethod();
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        ic1 = findViewById(R.id.b);
        ic2 = findViewById(R.id.b1);


        ic1.setImageResource(R.drawable.wh1);
        ic2.setImageResource(R.drawable.facbu);

        tv = findViewById(R.id.xx2);
        tv.setOnClickListener(view -> {

            startActivity(new Intent(Activitydi1.this, Activitydi2.class));
            finish();

        });
        tv.setVisibility(View.GONE);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        ImageView backbutton = findViewById(R.id.backbtn);
        backbutton.setOnClickListener(view -> onBackPressed());

        Button b1 = findViewById(R.id.genex);
        b1.setOnClickListener(view -> {

            startActivity(new Intent(Activitydi1.this,Choose_Bussiness_support.class));

        });

        b2 = (Button) findViewById(R.id.f17);
        b3 = (Button) findViewById(R.id.f18);
        b4 = (Button) findViewById(R.id.f20);
        b5 = (Button) findViewById(R.id.f21);
        // Until queryProducts replaces them, these listeners only record ed: 4 for b3 and 3 for b2
        // and b4.
        b3.setOnClickListener(view -> {
            ed = 4;
        });
        b2.setOnClickListener(view -> {

            ed = 3;

        });
        b4.setOnClickListener(view -> {

            ed = 3;

        });

        dta  = getResources().getString(R.string.appName);

        l1 = findViewById(R.id.genet1);
        // l1 stays hidden until the banner's listener reports a loaded ad.
        l1.setVisibility(View.GONE);
        l2 = findViewById(R.id.dien2);
        l2.setVisibility(View.GONE);
        b5.setOnClickListener(view -> {
            startActivity(new Intent(Activitydi1.this, ProDiabetes.class));
        });

        // cf is true while "stop_add" has not been cleared by an ed 2 purchase. In that case the
        // screen loads the interstitial, the banner, and a native ad that NativeAdLoader places
        // into the placeholder frame and bottom layout.
        if (cf == true){
            loadAds();

            mAdviewDiet = findViewById(R.id.addon);
            mAdviewDiet.setVisibility(View.GONE);
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdviewDiet.loadAd(adRequest);
            mAdviewDiet.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdviewDiet.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout d1 = findViewById(R.id.bottomlayout);
            mFrameLayout = findViewById(R.id.your_ad_placeholder);
            NativeAdLoader.load(this, mFrameLayout, d1);
        }

    }

    /**
     * Runs only after billing setup succeeds. On OK with a non-null list, it rebinds b2 and b4 to
     * launch the flow for the entry at index 1, and b3 for index 0. Entry order is whatever the
     * library returns. If fewer entries come back, get throws, the catch prints the exception, and
     * the click does nothing.
     */
    public void queryProducts() {
        List<String>skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null){
                        b2.setOnClickListener(v -> {
                            try {

                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                        .build();
                                billingClient.launchBillingFlow(Activitydi1.this, flowParams).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        b4.setOnClickListener(v -> {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                        .build();
                                billingClient.launchBillingFlow(Activitydi1.this, flowParams).getResponseCode();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        });
                        b3.setOnClickListener(new FirstSkuClickListener(this, skuDetailsList));
                    }

                });
    }

}
