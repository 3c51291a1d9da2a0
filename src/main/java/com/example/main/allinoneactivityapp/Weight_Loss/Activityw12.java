/*
 * Shows a fixed page of weight-loss images with optional banner, native and interstitial ads, and
 * sells in-app products through Play Billing. onCreate reads the ad, unlock, purchase and
 * pay-state values from several SharedPreferences files, wires the buttons and starts the billing
 * connection. Once product details arrive, queryProducts replaces the purchase buttons' handlers
 * so that they launch billing flows. Results come back in onPurchasesUpdated, which writes
 * preferences according to pendingAction, relaunches the activity so onCreate rereads them, and
 * consumes the purchases. Leaving goes through a rating dialog when the stored pay state is 3,
 * otherwise through the interstitial ad, whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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

public class Activityw12 extends Activity implements PurchasesUpdatedListener{
    /**
     * Billing callback for every launched purchase flow, delivered here because
     * connectToPlayBillingService registers this activity as the listener. The action is chosen by
     * pendingAction, the value left by the last button setter, not by which product was bought.
     * Only OK relaunches the activity and consumes. ITEM_ALREADY_OWNED writes the same preferences
     * but neither relaunches nor consumes. USER_CANCELED only logs, and other response codes are
     * ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // stop_add is only written to false when showAds, which onCreate read from stop_add
            // with a default of true, is still true, so a second success leaves the file
            // unchanged.
            if (pendingAction == 2) {
                if (showAds){
                    SharedPreferences.Editor editor1=adsPrefs.edit();
                    editor1.putBoolean("stop_add",false);
                    editor1.apply();}
            } else if (pendingAction == 1) {
                if (proUnlocked){
                    SharedPreferences.Editor editor1=proPrefs.edit();
                    editor1.putBoolean("pro",false);
                    editor1.apply();}
            } else if (pendingAction == 3) {
                // The dietitian name stored here is whatever consultationName currently holds. The
                // read-back below returns the values just written, because apply() updates the
                // in-memory preferences at once even though the disk write is asynchronous.
                SharedPreferences.Editor editor1=dietitian.edit();
                editor1.putString("dietitian",consultationName);
                editor1.putString("info", "you need to email this order number to our support team."+
                        "Please press following Button to send us your order number :-");
                editor1.apply();
                consultationName=dietitian.getString("dietitian"," ");
                infoText=dietitian.getString("info"," ");
            } else if (pendingAction == 4) {
                // Clears diet.chart and info1 to empty strings in the same preferences file the
                // dietitian branch uses, then reloads both fields from it, so each field ends up
                // empty.
                SharedPreferences.Editor editor1=Diet_Chart.edit();
                editor1.putString("diet.chart","");
                editor1.putString("info1","");
                editor1.apply();
                consultationName=Diet_Chart.getString("diet.chart","");
                infoText=Diet_Chart.getString("info1","");
            }
            // Finishing and restarting with the same intent makes a fresh instance run onCreate
            // and reread showAds, proUnlocked and the text fields from the preferences written
            // above.
            finish();
            startActivity(getIntent());
            // Consumption is asynchronous and runs on this finishing instance, so its listener
            // still sees this instance's pendingAction. The restarted instance starts again at 0.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);
                    }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (pendingAction == 2) {
                if (showAds){
                    SharedPreferences.Editor editor1=adsPrefs.edit();
                    editor1.putBoolean("stop_add",false);
                    editor1.apply();}
            } else if (pendingAction == 1) {
                if (proUnlocked){
                    SharedPreferences.Editor editor1=proPrefs.edit();
                    editor1.putBoolean("pro",false);
                    editor1.apply();}
            } else if (pendingAction == 3) {
                SharedPreferences.Editor editor1=dietitian.edit();
                editor1.putString("dietitian",consultationName);
                editor1.putString("info", "you need to email this order number to our support team."+
                        "Please press following Button to send us your order number :-");
                editor1.apply();
                consultationName=dietitian.getString("dietitian"," ");
                infoText=dietitian.getString("info"," ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor editor1=Diet_Chart.edit();
                editor1.putString("diet.chart","");
                editor1.putString("info1","");
                editor1.apply();
                consultationName=Diet_Chart.getString("diet.chart","");
                infoText=Diet_Chart.getString("info1","");
            }
        }
    }
    ImageView img1,img2,img3,img4,img5,img6,img7,img8
            ,img9,img10,img11,img12,img13,img14,img15
            ,img16,img17,img18,img19,img20,img21,img22,img23;
    private AdView mAdView;
    Button consultation,removeads,know_more,support;
    BillingClient billingClient;
    /**
     * Values assigned to pendingAction by the button setters and compared in the purchase and
     * consume callbacks; the callbacks also test for 1 and 2.
     */
    private final int CONSULTATION = 3;
    private final int DIET_CHART = 4;
    /**
     * Starts at 0, which matches no branch in the purchase callbacks. It keeps its last value
     * until another setter runs.
     */
    int pendingAction = 0;
    /**
     * consultationName and infoText are shared by onCreate and the billing callbacks, which both
     * reload them from preferences after writing.
     */
    String consultationName,infoText,app;
    String url="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    SharedPreferences dietitian,Diet_Chart;
    InterstitialAd InterstitialAd;
    SharedPreferences myPrefs;
    SharedPreferences delay;
    LinearLayout linearlayout,linearlayout2;
    TextView skip;
    FrameLayout nativead;
    /**
     * Its clear() is called from onCreate, releaseAds and onBackPressed.
     */
    MemoryCache adhelper=new MemoryCache();
    /**
     * pay_state mirrors int "key" in "My Pref" and decides the back-press path; the dialog
     * handlers store 0 or 4 in it. pay_sta mirrors "key1", which loadSubscriptionState sets to 3
     * or 0.
     */
    int pay_state;
    int pay_sta;
    int ad_delay;
    SharedPreferences adsPrefs;
    SharedPreferences proPrefs;
    /**
     * showAds and proUnlocked hold the stored stop_add and pro flags, each defaulting to true when
     * nothing has been stored yet.
     */
    Boolean showAds;
    Boolean proUnlocked;
    @Override
    public void onBackPressed(){
        adhelper.clear();
        if(pay_state==3) {
            pop_up();
        }else{
            showInterstitialOrExit();}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_and_height);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
        app = getResources().getString(R.string.app_name);
        dietitian=getSharedPreferences("ashish", Context.MODE_PRIVATE);
        consultationName=dietitian.getString("dietitian","");
        infoText=dietitian.getString("info","");
        // Both preference fields open the same file, so the reads here overwrite the dietitian
        // values read just above: consultationName ends up holding diet.chart and infoText holds
        // info1.
        Diet_Chart=getSharedPreferences("ashish", Context.MODE_PRIVATE);
        consultationName=Diet_Chart.getString("diet.chart","");
        infoText=Diet_Chart.getString("info1","");
        myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
        pay_state=myPrefs.getInt("key",0);
        pay_sta=myPrefs.getInt("key1",0);
        delay=getSharedPreferences("delay",MODE_PRIVATE);
        ad_delay=delay.getInt("ads",1);
        adsPrefs=getSharedPreferences("payment",MODE_PRIVATE);
        showAds=adsPrefs.getBoolean("stop_add",true);
        proPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=proPrefs.getBoolean("pro",true);
        // Called before the buttons are looked up. The query that later uses them only starts
        // after setup reports OK, by which time onCreate has assigned them.
        connectToPlayBillingService();
        img1 = (ImageView) findViewById(R.id.img);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);
        img6 = (ImageView) findViewById(R.id.img6);
        img7 = (ImageView) findViewById(R.id.img7);
        img8 = (ImageView) findViewById(R.id.img8);
        img9 = (ImageView) findViewById(R.id.img9);
        img10 = (ImageView) findViewById(R.id.img10);
        img11 = (ImageView) findViewById(R.id.img11);
        img12 = (ImageView) findViewById(R.id.img12);
        img13 = (ImageView) findViewById(R.id.img13);
        img14 = (ImageView) findViewById(R.id.img14);
        img15 = (ImageView) findViewById(R.id.img15);
        img16 = (ImageView) findViewById(R.id.img16);
        img17 = (ImageView) findViewById(R.id.img17);
        img18 = (ImageView) findViewById(R.id.img18);
        img19 = (ImageView) findViewById(R.id.img19);
        img20 = (ImageView) findViewById(R.id.img20);
        img21 = (ImageView) findViewById(R.id.img21);
        img22 = (ImageView) findViewById(R.id.img22);
        img23 = (ImageView) findViewById(R.id.img23);
        img1.setImageResource(R.drawable.ww9);
        img2.setImageResource(R.drawable.ww10);
        img3.setImageResource(R.drawable.ww11);
        img4.setImageResource(R.drawable.ww12);
        img5.setImageResource(R.drawable.ww13);
        img6.setImageResource(R.drawable.ww14);
        img7.setImageResource(R.drawable.ww15);
        img8.setImageResource(R.drawable.ww16);
        img9.setImageResource(R.drawable.ww17);
        img10.setImageResource(R.drawable.ww1);
        img11.setImageResource(R.drawable.ww2);

        img12.setImageResource(R.drawable.ww3);
        img13.setImageResource(R.drawable.ww4);
        img14.setImageResource(R.drawable.ww5);
        img15.setImageResource(R.drawable.ww6);
        img16.setImageResource(R.drawable.ww7);
        img17.setImageResource(R.drawable.ww8);
        img18.setImageResource(R.drawable.log_book2);
        img19.setImageResource(R.drawable.log_book3);
        img20.setImageResource(R.drawable.ww18);
        img21.setImageResource(R.drawable.ww19);
        img22.setImageResource(R.drawable.ww20);
        img23.setImageResource(R.drawable.ww21);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
        consultation=(Button)findViewById(R.id.consultation);
        know_more=(Button)findViewById(R.id.know_more);
        removeads=(Button)findViewById(R.id.removeads);
        support=(Button)findViewById(R.id.support);
        // These handlers only set pendingAction. queryProducts replaces them with purchase
        // launchers once product details load, so clicks before that choose the action and clicks
        // after it buy.
        removeads.setOnClickListener(this::RemoveAds);
        consultation.setOnClickListener(this::Consultation);
        know_more.setOnClickListener(this::DietChart);
        app = getResources().getString(R.string.app_name);
        skip=(TextView)findViewById(R.id.textskip);
        skip.setOnClickListener(this::Skip);
        skip.setVisibility(View.GONE);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this::Back_page);
        ((Button)findViewById(R.id.contact_support)).setOnClickListener(this::Support);
        linearlayout=(LinearLayout)findViewById(R.id.linearlayout);
        linearlayout2=(LinearLayout)findViewById(R.id.linearlayout2);
        linearlayout.setVisibility(View.GONE);
        linearlayout2.setVisibility(View.GONE);
        support.setOnClickListener(this::Know_more);
        if(showAds){
            loadInterstitialAd();
            mAdView = (AdView) findViewById(R.id.adView);
            // The banner starts hidden and is made visible, together with its container, only from
            // onAdLoaded, so a failed load leaves no empty space on the page.
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded(){
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    linearlayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout cardView =findViewById(R.id.ad_view);
            nativead=(FrameLayout)findViewById(R.id.nativeads);
            // NativeAdLoader receives both the ad frame and its surrounding layout.
            NativeAdLoader.load(this, nativead,cardView);}

    }
    @Override
    protected void onDestroy(){
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);
        img7.setImageResource(0);
        img8.setImageResource(0);
        img9.setImageResource(0);
        img10.setImageResource(0);
        img11.setImageResource(0);
        img12.setImageResource(0);
        img13.setImageResource(0);
        img14.setImageResource(0);
        img15.setImageResource(0);
        img16.setImageResource(0);
        img17.setImageResource(0);
        img18.setImageResource(0);
        img19.setImageResource(0);
        img20.setImageResource(0);
        img21.setImageResource(0);
        img22.setImageResource(0);
        img23.setImageResource(0);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Also called twice from onCreate, once before and once after the images are loaded.
     */
    public void releaseAds() {
        adhelper.clear();
    }
    private void DietChart(View v) {
        pendingAction = DIET_CHART;
    }

    /**
     * Sets the same action value as Consultation.
     */
    private void RemoveAds(View v) {
        pendingAction = CONSULTATION;
    }

    private void Consultation(View v) {
        pendingAction = CONSULTATION;
    }


    private void Know_more(View v) {
        Intent i1=new Intent(Activityw12.this,
                ProWeightLoss.class);
        startActivity(i1);
    }

    /**
     * Routes the on-screen back image through onBackPressed so it follows the same
     * dialog-or-interstitial path as the hardware key.
     */
    private void Back_page(View v) {
        onBackPressed();
    }

    private void Support(View v) {
        Intent i=new Intent(Activityw12.this,
                Choose_Bussiness_support.class);
        startActivity(i);
    }
    /**
     * Opens Activityw11 and finishes this screen, so going back from there does not return here.
     * The control is hidden in onCreate.
     */
    private void Skip(View view) {
        Intent i=new Intent(Activityw12.this,Activityw11.class);
        startActivity(i);
        finish();
    }
    /**
     * Finishes and resets the stored pay state to 0, so the next back press on a new instance goes
     * straight to the interstitial or exit instead of the dialog.
     */
    private void exit(AlertDialog witzardAlert, View view) {
        finish();
        pay_state=0;
        myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putInt("key",pay_state);
        editor.apply();
        witzardAlert.dismiss();
    }

    /**
     * With pay_sta 0 it starts the in-app review flow and closes the dialog, leaving the activity
     * open. Any other value stores pay state 4, finishes, and opens the url field in a viewer
     * activity.
     */
    private void try_again(AlertDialog witzardAlert, View view) {
        if(pay_sta==0){
            loadSubscriptionState();
            witzardAlert.dismiss();
        }
        else{
            witzardAlert.dismiss();
            finish();
            pay_state=4;
            myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor editor=myPrefs.edit();
            editor.putInt("key",pay_state);
            editor.apply();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Stores pay state 4 so later back presses skip the dialog, and finishes without opening
     * anything.
     */
    private void continue_without_subscription(AlertDialog witzardAlert, View view) {
        witzardAlert.dismiss();
        finish();
        pay_state=4;
        myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putInt("key",pay_state);
        editor.apply();
    }
    /**
     * Same branching as try_again: review flow when pay_sta is 0, otherwise pay state 4 and the
     * url opened in a viewer.
     */
    private void subscription(AlertDialog witzardAlert, View view) {
        if(pay_sta==0){
            loadSubscriptionState();
            witzardAlert.dismiss();
        } else{
            witzardAlert.dismiss();
            finish();
            pay_state=4;
            myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor editor=myPrefs.edit();
            editor.putInt("key",pay_state);
            editor.apply();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Builds a dialog from the must_have layout whose four controls each dismiss it through the
     * handlers above. Any exception during setup, such as a missing view id, is only printed,
     * which can leave the dialog shown without working buttons.
     */
    public void pop_up() {
        try {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            AlertDialog witzardAlert = builder.create();
            witzardAlert.show();
            // The custom layout is set after show(), once the dialog has been created, so it
            // replaces the default AlertDialog content.
            witzardAlert.setContentView(R.layout.must_have);
            // Back presses and outside taps do not close the dialog, so one of the four controls
            // must be used.
            witzardAlert.setCancelable(false);
            Button continue_without_subscription = (Button) witzardAlert.findViewById(R.id.continue_without_subscription);
            Button try_again = (Button) witzardAlert.findViewById(R.id.try_again);
            LinearLayout subscription=(LinearLayout)witzardAlert.findViewById(R.id.subscription);
            Button exit=(Button)witzardAlert.findViewById(R.id.exit);
            subscription.setOnClickListener(view -> subscription(witzardAlert,view));
            try_again.setOnClickListener(view ->try_again(witzardAlert,view));
            continue_without_subscription.setOnClickListener(view -> continue_without_subscription(witzardAlert,view));
            exit.setOnClickListener(view -> exit(witzardAlert,view));
        }catch (Exception e){
            e.printStackTrace();}
    }
    /**
     * Requests a Play in-app review. On completion of the launched flow, pay_sta becomes 3 on
     * success or 0 on failure, is stored as key1, and the activity finishes. The Play review API
     * reports success when the flow ends, not whether a review was given. If the request itself
     * fails, pay_sta is set to 0 without being stored and the activity stays open.
     */
    public void loadSubscriptionState(){
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if(task.isSuccessful()) {
                reviewManager.launchReviewFlow(Activityw12.this,(ReviewInfo) task.getResult())
                        .addOnCompleteListener(infoTask -> {
                            if(infoTask.isSuccessful()) {
                                pay_sta=3;
                            }
                            else{
                                pay_sta=0;}
                            myPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
                            SharedPreferences.Editor editor=myPrefs.edit();
                            editor.putInt("key1",pay_sta);
                            editor.apply();
                            finish();
                        });
            } else{
                pay_sta=0;
            }
        });
    }

    /**
     * Preloads the interstitial used on back press. Because the field shares the class's name,
     * InterstitialAd.load resolves through the field; load is static, so the call works while the
     * field is still null. Until onAdLoaded runs, the field stays null and back presses finish
     * directly.
     */
    private void loadInterstitialAd() {
        // Load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.full_2),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        InterstitialAd = ad;
                        InterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal ends the activity, so a back press with a loaded ad
                                // exits only after the ad closes. The field is cleared so the ad
                                // is never shown twice.
                                finish();
                                InterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                InterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                finish();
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
     * Builds the client with this activity as the purchase listener, then queries products only
     * after setup returns OK. A disconnect does nothing and nothing reconnects, so in that case
     * the buttons keep their action setters.
     */
    private void connectToPlayBillingService() {

        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * The ad's full-screen callbacks perform the finish, so this method calls finish itself only
     * when no ad has loaded.
     */
    private void showInterstitialOrExit() {
        if (InterstitialAd != null) {
            InterstitialAd.show(Activityw12.this);
        }else {
            finish();
        }
    }
    /**
     * Consumes only PURCHASED items, so pending purchases are skipped and stay unconsumed.
     * Consuming lets an in-app product be bought again.
     */
    void consumePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // After a successful consume, the same preference writes as in onPurchasesUpdated run
            // again for the current pendingAction, so the stored values end up the same whether
            // the purchase or the consume finishes last.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    if (pendingAction == 2) {
                        if (showAds){
                            SharedPreferences.Editor editor1=adsPrefs.edit();
                            editor1.putBoolean("stop_add",false);
                            editor1.apply();}
                    } else if (pendingAction == 1) {
                        if (proUnlocked){
                            SharedPreferences.Editor editor1=proPrefs.edit();
                            editor1.putBoolean("pro",false);
                            editor1.apply();}
                    } else if (pendingAction == 3) {
                        SharedPreferences.Editor editor1=dietitian.edit();
                        editor1.putString("dietitian",consultationName);
                        editor1.putString("info", "you need to email this order number to our support team."+
                                "Please press following Button to send us your order number :-");
                        editor1.apply();
                        consultationName=dietitian.getString("dietitian"," ");
                        infoText=dietitian.getString("info"," ");
                    } else if (pendingAction == 4) {
                        SharedPreferences.Editor editor1=Diet_Chart.edit();
                        editor1.putString("diet.chart","");
                        editor1.putString("info1","");
                        editor1.apply();
                        consultationName=Diet_Chart.getString("diet.chart","");
                        infoText=Diet_Chart.getString("info1","");
                    }
        }
    };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Launches a billing flow for the element at index 1 of the list returned by the product
     * query, so the product bought depends on its position in that list. With fewer than two
     * elements, get(1) throws, the exception is printed, and no flow starts.
     */
    private void buyDietChart(List<SkuDetails> skuDetailsList,View v) {

        try {
            BillingFlowParams p = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            BillingResult responseCode0 = billingClient.launchBillingFlow(Activityw12.this, p);
            // The launch result is read but not acted on. The outcome of the flow arrives later in
            // onPurchasesUpdated.
            responseCode0.getResponseCode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Uses the same index 1 as buyDietChart, so both launch the same product from the list.
     */
    private void buyDietitianConsult(List<SkuDetails> skuDetailsList,View v) {

        try {
            BillingFlowParams p = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
            BillingResult responseCode0 = billingClient.launchBillingFlow(Activityw12.this, p);
            responseCode0.getResponseCode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Takes index 0, so an empty list throws here, and the exception is only printed.
     */
    private void buyStopAds(List<SkuDetails> skuDetailsList,View v) {

        try {
            BillingFlowParams p = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
            BillingResult responseCode0 = billingClient.launchBillingFlow(Activityw12.this, p);
            responseCode0.getResponseCode();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Asks for details of four in-app product ids. On OK with a non-null list, the three purchase
     * buttons are rebound to launchers that share that list. Otherwise the handlers that only set
     * pendingAction stay in place.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(params.build(), (billingResult,skuDetailsList) -> {
                // Process the result: the purchase buttons now start the billing flow.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    // From here on the consultation button launches index 1, removeads launches
                    // index 1 and know_more launches index 0. None of these launchers changes
                    // pendingAction.
                    consultation.setOnClickListener(view -> buyDietChart(skuDetailsList,view));
                    removeads.setOnClickListener(view-> buyDietitianConsult(skuDetailsList,view));
                    know_more.setOnClickListener(view -> buyStopAds(skuDetailsList,view));
                }
            });
        }
}
