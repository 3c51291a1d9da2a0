/*
 * Shows a general-fitness screen with six fixed images, links to other screens and in-app purchase
 * buttons, and adds ads, an exit dialog and Play Billing on top of it. onCreate reads persisted
 * flags from several preference files and starts the billing connection. Only while the "stop_add"
 * flag is true does it also load a banner, a native ad and an interstitial. Once billing connects,
 * loadSkuDetails rebinds the purchase buttons to launch the purchase flow. Results arrive in
 * onPurchasesUpdated, which uses check to pick the preference to update, relaunches the activity
 * and passes each purchase to handlePurchase for consumption. The back key shows the exit dialog
 * when the stored status is 3, otherwise shows a loaded interstitial whose callbacks finish the
 * activity, otherwise finishes directly.
 */
package com.example.main.allinoneactivityapp.General_fitness;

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

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Implements PurchasesUpdatedListener so that the BillingClient built in initBillingClient reports
 * every purchase result to onPurchasesUpdated.
 */
public class Activityf9 extends Activity implements PurchasesUpdatedListener{
    TextView text14,text6;
    ImageView img1,img2,img3,img4,img5,img6;
    MemoryCache mAdHealper = new MemoryCache();
    Button buy_chart,buy_dietitian_support,get_dietiotian,vote_for_us;
   String dietis_kyba;
   String dietis_kyba1;
   String appname;
   int delay;
    /**
     * sharedPreferences_dietician and sharedPreferences_dietician1 are both opened on the same
     * "diet_prefs" file, so writes through either handle are seen by the other; sharedPreferences1
     * holds the "stop_add" flag and sharedPreferences2 the "pro" flag.
     */
    SharedPreferences sharedPreferences_dietician,sharedPreferences1,sharedPreferences_dietician1;
    SharedPreferences sharedPreferences2;
    /**
     * Picks which product a finished purchase is credited to in onPurchasesUpdated and
     * handlePurchase: 1 clears "pro", 2 clears "stop_add", 3 writes the dietitian entries and 4
     * blanks the diet-chart entries. 0, the initial value, matches no branch and updates nothing.
     * Within this class it is set to 3 or 4 by the button listeners installed in onCreate.
     */
    int check=0;
    /**
     * Boxed snapshots of the stored flags, read once in onCreate with default true; the purchase
     * handlers write false only when the snapshot is still true.
     */
    Boolean stop_add1;
    Boolean pro1;
    /**
     * Holds the interstitial once loaded. It stays null if loading never succeeds and is reset to
     * null after the ad is dismissed or fails to show, which makes onBackPressed fall back to
     * finish().
     */
    InterstitialAd mInterstitialAd;
    BillingClient billingClient;
 LinearLayout lin,l1;
private AdView adView;
    /**
     * Exit-dialog state persisted under "key" in "My Pref": onBackPressed shows the dialog only
     * for 3, and the dialog's yes and no buttons store 4 and 0.
     */
    int status;
    String appUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    private static final String SHARED_PREF="My Pref";
    SharedPreferences sharedPreferences,sharedPreferences4;
    FrameLayout frameLayout;
    /**
     * Persisted under "key1". While it is 0, the rate and more-apps buttons start the in-app
     * review; consentForm stores 3 after a successful review flow, and from then on those buttons
     * open appUrl instead.
     */
    int status1;
    private static final String SHARED_PREF2="payment";
    private static final String SHARED_PREF3="unlock";
    @Override
    public void onBackPressed() {
        mAdHealper.clear();
        if (status==3){
            showExitDialog();
        }
        else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                finish();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityf9);
        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();
       appname=getResources().getString(R.string.app_name);
        sharedPreferences = getSharedPreferences(SHARED_PREF, MODE_PRIVATE);
        status = sharedPreferences.getInt("key", 0);
        status1 = sharedPreferences.getInt("key1", 0);
       sharedPreferences4= getSharedPreferences("delay",MODE_PRIVATE);
       delay=sharedPreferences4.getInt("ads",1);
        sharedPreferences1=getSharedPreferences(SHARED_PREF2,MODE_PRIVATE);
        // A missing key reads as true, so on a fresh install ads are loaded and the purchase
        // handlers treat ads as not yet removed.
        stop_add1=sharedPreferences1.getBoolean("stop_add",true);
        sharedPreferences2=getSharedPreferences(SHARED_PREF3,MODE_PRIVATE);
        pro1=sharedPreferences2.getBoolean("pro",true);
        // Placed after the "payment" and "unlock" reads so stop_add1 and pro1 are set before any
        // purchase result is compared against them.
        initBillingClient();
        sharedPreferences_dietician=getSharedPreferences("diet_prefs",MODE_PRIVATE);
        dietis_kyba=sharedPreferences_dietician.getString("dietitian","");
        dietis_kyba1=sharedPreferences_dietician.getString("info","");
        // Both handles read the same file, so these reads replace the two above. dietis_kyba ends
        // up holding "diet.chart" and dietis_kyba1 holding "info1", and the check 3 branches later
        // store that dietis_kyba value under "dietitian".
        sharedPreferences_dietician1=getSharedPreferences("diet_prefs",MODE_PRIVATE);
        dietis_kyba=sharedPreferences_dietician1.getString("diet.chart","");
        dietis_kyba1=sharedPreferences_dietician1.getString("info1","");

        ImageView img=(ImageView)findViewById(R.id.imageView32);
        // Routes the image through onBackPressed so it behaves exactly like the back key,
        // including the exit dialog and interstitial.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Button contact_b=(Button)findViewById(R.id.contact_o);
        contact_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Activityf9.this,Choose_Bussiness_support.class);
                startActivity(i);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        initAdManager();
        img1=(ImageView)findViewById(R.id.main_dp);
        img2=(ImageView)findViewById(R.id.main_dp3);
        img3=(ImageView)findViewById(R.id.main_dp4);
        img4=(ImageView)findViewById(R.id.main_dp5);
        img5=(ImageView)findViewById(R.id.main_dp6);
        img6=(ImageView)findViewById(R.id.main_dp7);
        img1.setImageResource(R.drawable.nd22);
        img2.setImageResource(R.drawable.nd23);
        img3.setImageResource(R.drawable.nd24);
        img4.setImageResource(R.drawable.nd25);
        img5.setImageResource(R.drawable.nd26);
        img6.setImageResource(R.drawable.nd27);
        buy_chart= findViewById(R.id.buy_diet_chart);
        get_dietiotian= findViewById(R.id.get_dietitian);
        buy_dietitian_support= findViewById(R.id.buy_dietitian_support);
        vote_for_us= findViewById(R.id.vote_for_us);
        // Until loadSkuDetails installs its own listeners, a click here only records the product
        // in check, which the purchase handlers read later.
        buy_dietitian_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check=4;
            }
        });
        // buy_chart and get_dietiotian both record 3, the dietitian branch of the purchase
        // handlers.
        buy_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check=3;
            }
        });
        get_dietiotian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check=3;
            }
        });
        appname=getResources().getString(R.string.app_name);
        text6 = (TextView) findViewById(R.id.textView6);
        // Opens the tips screen and finishes this one; the view is hidden further down, so this
        // only runs if something makes it visible again.
        text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(Activityf9.this, Tips_for_happiness_in_daily_life.class);
               startActivity(intent);
               finish();
            }
        });
        text14=(TextView)findViewById(R.id.txt14);
        text14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Activityf9.this, Activityf14.class);
                startActivity(intent);
                finish();
            }
        });
        // Both navigation links and both ad containers start hidden; lin is shown only from the
        // banner's onAdLoaded.
        text6.setVisibility(View.GONE);
        text14.setVisibility(View.GONE);
        lin=(LinearLayout)findViewById(R.id.linear_add);
        l1=(LinearLayout)findViewById(R.id.linear_add1);
        lin.setVisibility(View.GONE);
        l1.setVisibility(View.GONE);
        vote_for_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ProFit without finishing, so going back returns to this screen.
                Intent i=new Intent(Activityf9.this, ProFit.class);
                startActivity(i);
            }
        });
      // Ads are requested only while the stored "stop_add" flag is true. Once a purchase sets it
      // false and the activity relaunches, this whole block is skipped and adView stays null.
      if (stop_add1==true) {
          // Starts the interstitial load that onBackPressed later shows.
          loadAd();
          adView=(AdView)findViewById(R.id.adView);
          // The banner stays gone until onAdLoaded fires, so a failed load leaves it hidden.
          adView.setVisibility(View.GONE);
          AdRequest adRequest= new AdRequest.Builder().build();
          adView.loadAd(adRequest);
          adView.setAdListener(new AdListener() {
              @Override
              public void onAdLoaded() {
                  super.onAdLoaded();
                  adView.setVisibility(View.VISIBLE);
                  lin.setVisibility(View.VISIBLE);
              }
          });
          LinearLayout l2 = findViewById(R.id.linearayout3);
          frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
          NativeAdLoader.load(this, frameLayout, l2);
      }
    }
    @Override
    protected void onDestroy() {
        // adView is null when the ad block in onCreate was skipped, hence the check. After the
        // superclass teardown, the six drawables are dropped by setting resource 0.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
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

    public void initAdManager()
    {
        mAdHealper.clear();
    }
    public void showExitDialog()
    {
        // setCancelable(false) stops the back key and outside taps from closing the dialog,
        // leaving its buttons as the only way out. Any exception while wiring the views, such as a
        // missing id, is printed and the activity simply stays open.
        try {
            AlertDialog.Builder mydialog=new AlertDialog.Builder(this);
            final AlertDialog dialogq=mydialog.create();
            dialogq.show();
            dialogq.setContentView(R.layout.activity_exit_dialog);
            dialogq.setCancelable(false)        ;
            Button yes,no,more_apps;
            final LinearLayout rateus;
            rateus=(LinearLayout)dialogq.findViewById(R.id.rate_us);
            more_apps= (Button) dialogq.findViewById(R.id.more_apps1);
            yes=(Button)dialogq.findViewById(R.id.yes);
            no=(Button)dialogq.findViewById(R.id.no);
            // Rate and more-apps follow one rule. Before any successful review (status1 0) they
            // run consentForm, which finishes the activity when the launched flow completes.
            // Afterwards they store status 4, finish and open appUrl with ACTION_VIEW.
            rateus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(status1==0) {
                        consentForm();
                        dialogq.dismiss();
                    }
                    else{
                        dialogq.dismiss();
                        finish();
                        status=4;
                        sharedPreferences = getSharedPreferences(SHARED_PREF, MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("key", status);
                        editor.apply();
                        Uri uri1=Uri.parse(appUrl);
                        Intent i=new Intent(Intent.ACTION_VIEW,uri1);
                        startActivity(i);

                    }
                }
            });
            more_apps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(status1==0) {
                        consentForm();
                        dialogq.dismiss();
                    }
                    else{
                        dialogq.dismiss();
                        finish();
                        status=4;
                        sharedPreferences = getSharedPreferences(SHARED_PREF, MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("key", status);
                        editor.apply();
                        Uri uri1=Uri.parse(appUrl);
                        Intent i=new Intent(Intent.ACTION_VIEW,uri1);
                        startActivity(i);
                    }
                }
            });

            // Yes persists 4, so the next launch reads a status other than 3 and the back key no
            // longer brings up this dialog.
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogq.dismiss();
                    finish();
                    status=4;
                    sharedPreferences = getSharedPreferences(SHARED_PREF, MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("key", status);
                    editor.apply();
                }
            });
            // No persists 0 and also finishes, so both answers close the screen and differ only in
            // the stored status.
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    status=0;
                    sharedPreferences = getSharedPreferences(SHARED_PREF, MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("key", status);
                    editor.apply();
                    dialogq.dismiss();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public void consentForm(){
        // Uses the Play In-App Review API. requestReviewFlow fetches a ReviewInfo asynchronously,
        // and the flow is launched with it only if that request succeeds.
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Show the consent form and remember in "key1" whether it succeeded.
                reviewManager.launchReviewFlow(Activityf9.this, (ReviewInfo) task.getResult()).addOnCompleteListener(formTask -> {
                    if (formTask.isSuccessful()) {
                        status1=3;
                    } else {
                        status1=0;
                    }
                    // status1 is persisted and the activity finished only after a launch attempt
                    // completes, whichever way it ended.
                    sharedPreferences = getSharedPreferences(SHARED_PREF, MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("key1", status1);
                    editor.apply();
                    finish();
                });
            } else {
                // A failed request resets status1 in memory only. Nothing is stored and the screen
                // stays open, so the next back press shows the dialog again.
                status1=0;
            }
        });
    }

    /**
     * Loads one interstitial with the unit id from resources. No failure callback is overridden,
     * so after a failed load mInterstitialAd simply stays null.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.ad_id_full_screen),adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        c((InterstitialAd) interstitialAd);
                    }

                    // Stores the ad and attaches callbacks. Both dismissal and show failure finish
                    // the activity, because showing the ad is the back-key path out of this
                    // screen.
                    public void c(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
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
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        int rs=billingResult.getResponseCode();
        if(rs== 0){
            // Example: with check 2 and stop_add1 true, "stop_add" becomes false, so the
            // relaunched activity skips every ad load.
            if(check==2){
                if(stop_add1==true){
                    SharedPreferences.Editor editor1=sharedPreferences1.edit();
                    editor1.putBoolean("stop_add",false);
                    editor1.apply();

                }
            }
            else if (check==1){
                if(pro1==true){
                    SharedPreferences.Editor editor2=sharedPreferences2.edit();
                    editor2.putBoolean("pro",false);
                    editor2.apply();

                }
            }
            else if (check==3){

                // Stores dietis_kyba under "dietitian" together with the fixed order-number
                // instruction, then reads both back. The default here is a single space, unlike
                // the empty default used in onCreate.
                SharedPreferences.Editor editor3=sharedPreferences_dietician.edit();
                editor3.putString("dietitian",dietis_kyba);
                editor3.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor3.apply();
                dietis_kyba=sharedPreferences_dietician.getString("dietitian"," ");
                dietis_kyba1=sharedPreferences_dietician.getString("info"," ");

            }    else if (check==4){
                // Blanks "diet.chart" and "info1" in the shared "diet_prefs" file, so both cached
                // strings become empty.
                SharedPreferences.Editor editor4=sharedPreferences_dietician1.edit();
                editor4.putString("diet.chart","");
                editor4.putString("info1","");
                editor4.apply();
                dietis_kyba=sharedPreferences_dietician1.getString("diet.chart","");
                dietis_kyba1=sharedPreferences_dietician1.getString("info1","");

            }
            // apply() updates the in-memory preference values at once, so the instance started
            // with getIntent() sees the new flags in its onCreate even before the disk write
            // finishes.
            finish();
            startActivity(getIntent());

            // purchases may be null; each entry goes to handlePurchase, which consumes it.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    handlePurchase(purchase);
                }
            }
        }
        else if (rs== 1) {
            // User cancelled: nothing is changed.
            Log.d("a", "a");
        } else{
            // Already owned: the same crediting as the OK branch runs, but nothing is relaunched
            // or consumed, so the new flags take effect on the next launch. Any other response
            // code falls through with no action.
            if(rs== 7){

                if (check==2){

                    if(stop_add1==true){
                        SharedPreferences.Editor editor5=sharedPreferences1.edit();
                        editor5.putBoolean("stop_add",false);
                        editor5.apply();
                    }
                }
                else if (check==1){
                    if(pro1==true){
                        SharedPreferences.Editor editor6=sharedPreferences2.edit();
                        editor6.putBoolean("pro",false);
                        editor6.apply();
                    }
                }
                else if (check==3){
                    SharedPreferences.Editor editor6=sharedPreferences_dietician.edit();
                    editor6.putString("dietitian",dietis_kyba);
                    editor6.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor6.apply();
                    dietis_kyba=sharedPreferences_dietician.getString("dietitian"," ");
                    dietis_kyba1=sharedPreferences_dietician.getString("info"," ");
                }else if (check==4){
                    SharedPreferences.Editor editor7=sharedPreferences_dietician1.edit();
                    editor7.putString("diet.chart","");
                    editor7.putString("info1","");
                    editor7.apply();
                    dietis_kyba=sharedPreferences_dietician1.getString("diet.chart","");
                    dietis_kyba1=sharedPreferences_dietician1.getString("info1","");
                }
            } }
    }
    private void initBillingClient()
    {

        // enablePendingPurchases must be called before build() in this Billing API. Passing this
        // as the listener routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Product details are loaded only after a successful setup. A failed setup or a disconnect
        // is not retried, and the purchase buttons then keep their placeholder listeners.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int billingResponseCode=billingResult.getResponseCode();
                if(billingResponseCode== 0){
                   loadSkuDetails();

                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    void handlePurchase(Purchase purchase) {
        // State 1 is PURCHASED. Pending purchases (state 2) are neither consumed nor credited
        // here.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            // On a successful consume, the same check-based crediting runs again through this
            // instance's preference handles, even though onPurchasesUpdated has already finished
            // and relaunched the activity.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                int responseCode = billingResult.getResponseCode();

                if(responseCode== 0){
                    if (check==2){
                        if(stop_add1==true){
                            SharedPreferences.Editor editor10=sharedPreferences1.edit();
                            editor10.putBoolean("stop_add",false);
                            editor10.apply();
                        }
                    }else if (check==1){
                        if(pro1==true){
                            SharedPreferences.Editor editor11=sharedPreferences2.edit();
                            editor11.putBoolean("pro",false);
                            editor11.apply();
                        }
                    }else if (check==3){
                        SharedPreferences.Editor editor9=sharedPreferences_dietician.edit();
                        editor9.putString("dietitian",dietis_kyba);
                        editor9.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor9.apply();
                        dietis_kyba=sharedPreferences_dietician.getString("dietitian"," ");
                        dietis_kyba1=sharedPreferences_dietician.getString("info"," ");
                    }else if (check==4){
                        SharedPreferences.Editor editor8=sharedPreferences_dietician1.edit();
                        editor8.putString("diet.chart","");
                        editor8.putString("info1","");
                        editor8.apply();
                        dietis_kyba=sharedPreferences_dietician1.getString("diet.chart","");
                        dietis_kyba1=sharedPreferences_dietician1.getString("info1","");

                    }

                }
            };

            // Consuming makes the in-app product purchasable again.
            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * Queries four one-time ("inapp") products. When the query succeeds with a list, it rebinds
     * the purchase buttons to launch the billing flow. The callback's first parameter is a
     * BillingResult, despite its name.
     */
    public void loadSkuDetails(){
        final List<String> skuList = new ArrayList<> ();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (responseCode, skuDetailsList) -> {
            if (responseCode.getResponseCode() == 0 && skuDetailsList != null) {

                      // buy_dietitian_support buys whatever product is at index 0 of the returned
                      // list; buy_chart and get_dietiotian both buy index 1. If the list is
                      // shorter, get throws, the exception is only printed and the click does
                      // nothing.
                      buy_dietitian_support.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              try {
                                  BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                          .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                          .build();

                                  // The response code of launchBillingFlow is discarded; the
                                  // outcome arrives later through onPurchasesUpdated.
                                  billingClient.launchBillingFlow(Activityf9.this, flowParams).getResponseCode();

                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                          }
                      });

                    buy_chart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                        .build();

                                billingClient.launchBillingFlow(Activityf9.this,flowParams).getResponseCode();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    get_dietiotian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                                        .build();

                                billingClient.launchBillingFlow(Activityf9.this,flowParams).getResponseCode();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }});
                }
                  });
    }
 }
