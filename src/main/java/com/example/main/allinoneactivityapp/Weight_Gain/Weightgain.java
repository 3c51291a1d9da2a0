/*
 * Hosts the weight-gain menu screen, which opens diet, food, yoga and workout pages and sells
 * in-app items through Google Play Billing. onCreate reads the "My Pref", "payment", "delay" and
 * "unlock" preference files into fields, wires the click listeners and starts the billing
 * connection. When setup succeeds, queryInAppSkus asks for two in-app SKUs, and
 * bindPurchaseButtons replaces the diet-title listeners so that, while proUnlocked is true, a tap
 * launches a purchase. onPurchasesUpdated and the consume callback clear the matching preference
 * flag. onStart re-reads the preferences each time the screen becomes visible and decides whether
 * the native ad and the video thumbnails show.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * The activity registers itself as the billing client's purchase listener, so every purchase
 * result for a flow launched here arrives in onPurchasesUpdated.
 */
public class Weightgain extends Activity implements PurchasesUpdatedListener {
    LinearLayout adBannerTop;
    /**
     * Mirrors the "ads" int in the "delay" preferences: 0 until a workout or tips link is tapped,
     * then 1, which lets onStart show the native ad.
     */
    int adState;
    SharedPreferences delayPrefs;
    /**
     * Tells the purchase callbacks which flag to clear. 1 is set just before a diet-title purchase
     * flow launches, 2 selects the stopAds branch, and 0 (the start value) matches neither branch.
     */
    int purchaseState = 0;
    LinearLayout adBannerBottom;
    BillingClient billingClient;
    /**
     * Mirrors the "key" int in "My Pref", a visit counter that incrementPageVisit raises up to 3.
     */
    int pageState;
    SharedPreferences mainPrefs;
    String label;
    FrameLayout adFrame;
    MemoryCache adManager = new MemoryCache();
    SharedPreferences paymentPrefs, unlockPrefs;
    /**
     * Read from "stop_add" in the "payment" preferences with a default of true; while true,
     * showBannerAd loads the ad, and a matching purchase writes false.
     */
    Boolean stopAds;
    /**
     * Static, so a single value is shared by every instance of this activity. onCreate loads it
     * from "pro" in the "unlock" preferences with a default of true, and while it is true the diet
     * titles start a purchase instead of opening their page.
     */
    public static Boolean proUnlocked;



    TextView severeMenTitle,severeWomenTitle,underweightMenTitle,
            underweightWomenTitle, sevenDaysTitle,vegetarianTitle,nonVegTitle,
            foodsTitle, miscStatsTitle;
    ImageView cardIcon1, cardIcon2, cardIcon3, cardIcon4, cardIcon5, cardIcon6,
            cardIcon7, cardIcon8, cardIcon9,thumbnail1, thumbnail2, thumbnail3, thumbnail4,
            thumbnail5, thumbnail6, thumbnail7, thumbnail8, thumbnail9;
    TextView workoutPageLink1,workoutPageLink2,workoutPageLink3,workoutPageLink4,workoutPageLink5,
            workoutPageLink6,workoutPageLink7, dietTipsLink, yogaLink, workoutPageLink10,
            workoutPageLink11, consultLink, proLink, orderLink;
    ImageView contactLink, aboutLink;
    View proDivider;
    LinearLayout proSection;
    /**
     * Shared by the diet-title listeners, each of which overwrites it before starting an activity;
     * the other links use a local Intent instead.
     */
    Intent intent;



    /**
     * Pending purchases must be enabled when building this BillingClient version. Passing this as
     * the listener routes results to onPurchasesUpdated.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Connection is asynchronous; nothing here retries after a disconnect, so the SKU query
        // and purchase buttons depend on this single setup succeeding.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // response code 0 = OK
                if (billingResult.getResponseCode() == 0) {
                    // Querying only after a successful setup means a failed connection leaves the
                    // diet titles with the listeners set in onCreate, which do nothing while
                    // proUnlocked is true.
                    queryInAppSkus();
                }
            }
        });
    }

    /**
     * Called from the consume callback in handlePurchase with that consume's result. On success it
     * clears the flag picked by purchaseState. Each flag is written only while still true, so a
     * repeat after onPurchasesUpdated has already cleared it changes nothing.
     */
    private void onPurchaseAcknowledged(BillingResult AcknowledgePurchaseResponseListenerET,
                                        String purchaseToken){
        Log.i("ContentValues", AcknowledgePurchaseResponseListenerET.getDebugMessage());
        if(AcknowledgePurchaseResponseListenerET.getResponseCode() == 0){
            // With purchaseState 2, the ad flag is cleared: "stop_add" becomes false, which stops
            // showBannerAd from loading ads.
            if(purchaseState == 2){
                if(stopAds){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAds = false;
                }
            }
            else if(purchaseState == 1){
                if(proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    proUnlocked = false;
                }
            }
        }
    }

    /**
     * Runs as the SKU query callback. It only rebinds when the query succeeded with a non-null
     * list, and it replaces the nine listeners that onCreate set on the diet titles, because
     * setOnClickListener keeps just the latest listener. Every new listener has the same shape:
     * purchase while proUnlocked is true, otherwise open the page.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            // For example, with proUnlocked true a tap sets purchaseState to 1 and opens the Play
            // purchase sheet; with it false the tap opens DietPlan with key "weightgain1", as the
            // onCreate listener did.
            severeMenTitle.setOnClickListener((view -> {
                if(proUnlocked) {
                    try {
                        purchaseState = 1;
                        // Always buys the first entry of the returned list; the list is not
                        // checked for being empty before get(0).
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(this,flowParams).getResponseCode();
                    } catch (IllegalStateException e) {
                        Log.e("E", "ERROR");

                        Toast.makeText(Weightgain.this, "Please add your google account",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // DietPlan picks its content from the "key" extra, so each title passes its
                    // own key string.
                    intent = new Intent(this, DietPlan.class);
                    intent.putExtra("key","weightgain1");
                    startActivity(intent);
                }
            }));

            severeWomenTitle.setOnClickListener((view -> {
                if(proUnlocked) {
                    try {
                        purchaseState = 1;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(this,flowParams).getResponseCode();
                    } catch (IllegalStateException e) {
                        Log.e("E", "ERROR");

                        Toast.makeText(Weightgain.this, "Please add your google account",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    intent = new Intent(this, DietPlan.class);
                    intent.putExtra("key","weightgain2");
                    startActivity(intent);
                }
            }));
            underweightMenTitle.setOnClickListener((view -> {
                if(proUnlocked) {
                    try {
                        purchaseState = 1;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(this,flowParams).getResponseCode();
                    } catch (IllegalStateException e) {
                        Log.e("E", "ERROR");

                        Toast.makeText(Weightgain.this, "Please add your google account",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    intent = new Intent(this, DietPlan.class);
                    intent.putExtra("key","weightgain3");
                    startActivity(intent);
                }
            }));
            underweightWomenTitle.setOnClickListener((view -> {
                if(proUnlocked) {
                    try {
                        purchaseState = 1;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(this,flowParams).getResponseCode();
                    } catch (IllegalStateException e) {
                        Log.e("E", "ERROR");

                        Toast.makeText(Weightgain.this, "Please add your google account",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    intent = new Intent(this, DietPlan.class);
                    intent.putExtra("key","weightgain4");
                    startActivity(intent);
                }
            }));
            sevenDaysTitle.setOnClickListener((view -> {
                if(proUnlocked) {
                    try {
                        purchaseState = 1;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(this,flowParams).getResponseCode();
                    } catch (IllegalStateException e) {
                        Log.e("E", "ERROR");

                        Toast.makeText(Weightgain.this, "Please add your google account",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // This title opens SevenDays rather than DietPlan, still passing a key extra.
                    intent = new Intent(this, SevenDays.class);
                    intent.putExtra("key","weightgainweek");
                    startActivity(intent);
                }
            }));
            vegetarianTitle.setOnClickListener((view -> {
                if(proUnlocked) {
                    try {
                        purchaseState = 1;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(this,flowParams).getResponseCode();
                    } catch (IllegalStateException e) {
                        Log.e("E", "ERROR");

                        Toast.makeText(Weightgain.this, "Please add your google account",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    intent = new Intent(this, DietPlan.class);
                    intent.putExtra("key","weightgain6");
                    startActivity(intent);
                }
            }));
            nonVegTitle.setOnClickListener((view -> {
                if(proUnlocked) {
                    try {
                        purchaseState = 1;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(this,flowParams).getResponseCode();
                    } catch (IllegalStateException e) {
                        Log.e("E", "ERROR");

                        Toast.makeText(Weightgain.this, "Please add your google account",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    intent = new Intent(this, DietPlan.class);
                    intent.putExtra("key","weightgain7");
                    startActivity(intent);
                }
            }));
            foodsTitle.setOnClickListener((view -> {
                if(proUnlocked) {
                    try {
                        purchaseState = 1;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(this,flowParams).getResponseCode();
                    } catch (IllegalStateException e) {
                        Log.e("E", "ERROR");

                        Toast.makeText(Weightgain.this, "Please add your google account",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // The foods title opens its own activity and passes no extra.
                    intent = new Intent(this, Foods_to_gain_weight_newpro.class);
                    startActivity(intent);
                }
            }));
            miscStatsTitle.setOnClickListener((view -> {
                if(proUnlocked) {
                    try {
                        purchaseState = 1;
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(this,flowParams).getResponseCode();
                    } catch (IllegalStateException e) {
                        Log.e("E", "ERROR");

                        Toast.makeText(Weightgain.this, "Please add your google account",
                                Toast.LENGTH_SHORT).show();
                    }
                }else{
                    intent = new Intent(this, DietPlan.class);
                    intent.putExtra("key","weightloss9");
                    startActivity(intent);
                }
            }));
        }
    }

    /**
     * Asks Play for details of the two in-app SKUs. The result goes straight to
     * bindPurchaseButtons, whose purchase listeners only use the first detail returned.
     */
    public void queryInAppSkus(){
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder
                params = SkuDetailsParams.newBuilder();
        // "inapp" selects one-time products, as opposed to subscriptions.
        params.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

    /**
     * Counts visits up to a cap, then saves the count. 0 goes to 1, 1 to 2, 2 to 3, and any other
     * value, 3 included, is kept as is, so 3 stays 3. The result is written to "key" in "My Pref",
     * where onCreate and onStart read it back.
     */
    public void incrementPageVisit(){
        switch (pageState){
            case 0:
                pageState = 1;
                break;
            case 1:
                pageState = 2;
                break;
            case 2:
                pageState = 3;
                break;
            default:
                break;
        }
        // The preference file is fetched again here instead of relying on the field, so the write
        // goes to the same file that onStart reads.
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", pageState);
        editor.apply();
    }

    /**
     * Loads a native ad only while stopAds is true, passing the ad frame and the bottom banner
     * layout to NativeAdLoader.
     */
    public void showBannerAd(){
        if(stopAds){
            adFrame = (FrameLayout) findViewById(R.id.tabs_currency_1);
            NativeAdLoader.load(this, adFrame, adBannerBottom);
        }
    }

    /**
     * Sets adState to 1 only once: when it is already 1 nothing is written. The saved value is
     * what onStart checks on the next return to this screen.
     */
    public void markAdShown(){
        if(adState==0){
            adState = 1;
            delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor editor = delayPrefs.edit();
            editor.putInt("ads", adState);
            editor.apply();
        }
    }

    /**
     * Calls clear on this activity's MemoryCache instance; onCreate calls it after each group of
     * image and view setup steps.
     */
    public void refreshAds(){
        adManager.clear();
    }

    /**
     * Consumes only purchases in state 1; pending or other states are left alone. Consuming means
     * the same in-app item can be bought again, and the result goes to onPurchaseAcknowledged.
     */
    void handlePurchase(Purchase purchase) {
        // purchase state 1 = purchased
        if (purchase.getPurchaseState() == 1) {
            // The purchase token identifies which purchase to consume.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                onPurchaseAcknowledged(billingResult, purchaseToken);
            };

            // Asynchronous: the flag clearing in onPurchaseAcknowledged happens later, after the
            // consume finishes.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Receives results for every purchase flow launched by this activity. OK and already-owned
     * results clear the same preference flag that onPurchaseAcknowledged clears, while a cancel
     * only logs.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // response codes: 0 = OK, 1 = user cancelled, 7 = item already owned
        if(billingResult.getResponseCode()==0) {
            // The flag is cleared before the restart below, so the relaunched instance reads the
            // updated preferences in onCreate.
            if(purchaseState == 2){
                if(stopAds){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAds = false;
                }
            }
            else if(purchaseState == 1){
                if(proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    proUnlocked = false;
                }
            }
            // Finishing and restarting with the same intent rebuilds the screen, so the pro
            // section visibility and the title listeners follow the new "pro" value.
            finish();
            startActivity(getIntent());
            // Purchases are consumed after the restart is requested; the consume callbacks still
            // run on this instance, which holds the billing client.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        }
        else if(billingResult.getResponseCode()==7){
            if(purchaseState == 2){
                if(stopAds){
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAds = false;
                }
            }
            else if(purchaseState == 1){
                if(proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    proUnlocked = false;
                }
            }
        }
    }

    /**
     * Clears the ad cache before the default back handling, then finishes the activity.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weightgain);

        // Billing starts before the views are looked up. The setup and SKU callbacks arrive later
        // on the main thread, after onCreate has assigned the title views they use.
        setupBillingClient();

        workoutPageLink1 = findViewById(R.id.TextView10);
        workoutPageLink2 = findViewById(R.id.TextView20);
        workoutPageLink3 = findViewById(R.id.TextView21);
        workoutPageLink4 = findViewById(R.id.TextView22);
        workoutPageLink5 = findViewById(R.id.TextView23);
        workoutPageLink6 = findViewById(R.id.TextView24);
        workoutPageLink7 = findViewById(R.id.TextView25);
        dietTipsLink =  findViewById(R.id.TextView26);
        yogaLink = findViewById(R.id.TextView27);
        workoutPageLink10 = findViewById(R.id.TextView11);
        workoutPageLink11 = findViewById(R.id.TextView12);
        proLink = findViewById(R.id.tab_fibl);

        // Garbage collection is requested and the cache cleared after each group of image and view
        // setup; the same three calls repeat below.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        consultLink = findViewById(R.id.counselplan);
        contactLink = findViewById(R.id.contactus);
        aboutLink = findViewById(R.id.aboutus);
        // The preference values read here are read again in onStart, which runs after onCreate and
        // on every return, so the onStart copies are the ones in use when the screen shows.
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        pageState = mainPrefs.getInt("key",0);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add",true);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adState = delayPrefs.getInt("ads",0);
        label = Weightgain.this.getResources().getString(R.string.my_app_name);
        adBannerTop = findViewById(R.id.activityview);
        adBannerTop.setVisibility(View.GONE);
        proDivider = findViewById(R.id.Divider);
        proSection = findViewById(R.id.tab_fibb);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // The default true means a fresh install starts with the pro section shown and the diet
        // titles asking for a purchase.
        proUnlocked = unlockPrefs.getBoolean("pro",true);
        // The pro section and its divider follow the flag; after a purchase sets it false, the
        // restart in onPurchasesUpdated hides them.
        if(proUnlocked){
            proSection.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }else{
            proSection.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        }
        // Both banner containers start hidden; onStart hides them again, and showBannerAd passes
        // this one to the ad loader.
        adBannerBottom = findViewById(R.id.bannertop);
        adBannerBottom.setVisibility(View.GONE);

        proLink.setOnClickListener((view)->
        {
            Intent intent = new Intent(getApplicationContext(), ProWeightGain.class);
            startActivity(intent);
        });
        orderLink = findViewById(R.id.order);
        orderLink.setOnClickListener((view)->
        {
            Intent intent = new Intent(getApplicationContext(), Order.class);
            startActivity(intent);
        });
        thumbnail1 = findViewById(R.id.exercise);
        thumbnail2 = findViewById(R.id.imageview64);
        thumbnail3 = findViewById(R.id.imageview66);
        thumbnail4 = findViewById(R.id.imageview67);
        thumbnail5 = findViewById(R.id.imageview68);
        thumbnail6 = findViewById(R.id.imageview69);
        thumbnail7 = findViewById(R.id.imageview70);
        thumbnail8 = findViewById(R.id.Exercise122);
        thumbnail9 = findViewById(R.id.Exercise12);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        cardIcon1 = findViewById(R.id.imageView23);
        cardIcon2 = findViewById(R.id.imageView29);
        cardIcon3 = findViewById(R.id.imageView31);
        cardIcon4 = findViewById(R.id.imageView30);
        cardIcon5 = findViewById(R.id.imageView32);
        cardIcon6 = findViewById(R.id.imageView33);
        cardIcon7 = findViewById(R.id.imageView34);
        cardIcon8 = findViewById(R.id.imageView24);
        cardIcon9 = findViewById(R.id.imageView85);

        // The nine card icons are set from integer resource ids written as literals.
        cardIcon1.setImageResource(2131232593);
        cardIcon2.setImageResource(2131232597);
        cardIcon3.setImageResource(2131232598);
        cardIcon4.setImageResource(2131232599);
        cardIcon5.setImageResource(2131232600);
        cardIcon6.setImageResource(2131232601);
        cardIcon7.setImageResource(2131232602);
        cardIcon8.setImageResource(2131232595);
        cardIcon9.setImageResource(2131232594);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        // Every thumbnail starts with the no_video image; onStart clears them when proUnlocked is
        // false.
        thumbnail1.setImageResource(R.drawable.no_video);
        thumbnail2.setImageResource(R.drawable.no_video);
        thumbnail3.setImageResource(R.drawable.no_video);
        thumbnail4.setImageResource(R.drawable.no_video);
        thumbnail5.setImageResource(R.drawable.no_video);
        thumbnail6.setImageResource(R.drawable.no_video);
        thumbnail7.setImageResource(R.drawable.no_video);
        thumbnail8.setImageResource(R.drawable.no_video);
        thumbnail9.setImageResource(R.drawable.no_video);

        severeMenTitle = findViewById(R.id.tab_one_down);
        severeWomenTitle = findViewById(R.id.tab_one);
        underweightMenTitle = findViewById(R.id.TabItem3);
        underweightWomenTitle = findViewById(R.id.TabItem4);
        sevenDaysTitle = findViewById(R.id.TabItem5);
        vegetarianTitle = findViewById(R.id.TabItem6);
        nonVegTitle = findViewById(R.id.TabItem7);
        foodsTitle = findViewById(R.id.tab_one_up);
        miscStatsTitle = findViewById(R.id.tab_one_up2);

        severeMenTitle.setText("Daily Diet plan for Severely Underweight Men");
        severeWomenTitle.setText("Daily Diet plan for Severely Underweight Women");
        underweightMenTitle.setText("Diet Plan for Underweight Men");
        underweightWomenTitle.setText("Diet Plan for Underweight Women");
        sevenDaysTitle.setText("7 Days Diet Plan for Weight Gain");
        vegetarianTitle.setText("Vegetarian Diet Plan for Weight Gain");
        nonVegTitle.setText("Non-Vegetarian Diet Plan for Weight Gain");
        foodsTitle.setText("Foods that help in Weight Gain");
        miscStatsTitle.setText("Misc Stats about Food Items");

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();


        consultLink.setOnClickListener((view)->{
            Intent intent = new Intent(getApplicationContext(), Consult.class);
            startActivity(intent);});

        aboutLink.setOnClickListener((view)->{
            Intent intent = new Intent(this, Aboutus.class);
            startActivity(intent);});
        findViewById(R.id.backicon).setOnClickListener((view)->{
            onBackPressed();
        });
        // Each workout and tips link first marks the ad as due and raises the visit counter, then
        // opens its page, so both values are saved before the next screen starts.
        workoutPageLink1.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Activitywg1.class);
            startActivity(intent);
        });
        workoutPageLink2.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Activitywg2.class);
            startActivity(intent);
        });
        workoutPageLink3.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Activitywg3.class);
            startActivity(intent);
        });
        workoutPageLink4.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Activitywg4.class);
            startActivity(intent);
        });
        workoutPageLink5.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Activitywg5.class);
            startActivity(intent);
        });
        workoutPageLink6.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Activitywg6.class);
            startActivity(intent);
        });
        workoutPageLink7.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Activitywg7.class);
            startActivity(intent);
        });
        dietTipsLink.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Diet_tips_to_gain_weight.class);
            startActivity(intent);
        });
        yogaLink.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Yoga_poses_to_gain_weight.class);
            startActivity(intent);
        });
        workoutPageLink10.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Activitywg10.class);
            startActivity(intent);
        });
        workoutPageLink11.setOnClickListener((view)->{
            markAdShown();
            incrementPageVisit();
            Intent intent = new Intent(this, Activitywg11.class);
            startActivity(intent);
        });
        contactLink.setOnClickListener((view)->{
            Intent intent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
            startActivity(intent);});
        // Initial diet-title listeners: they open the page only when proUnlocked is false and
        // otherwise ignore the tap, until bindPurchaseButtons replaces them after a successful SKU
        // query.
        severeMenTitle.setOnClickListener((view)->{
            if(!proUnlocked) {
                intent = new Intent(this, DietPlan.class);
                intent.putExtra("key", "weightgain1");
                startActivity(intent);
            }
        });
        severeWomenTitle.setOnClickListener((view)->{
            if(!proUnlocked) {
                intent = new Intent(this, DietPlan.class);
                intent.putExtra("key", "weightgain2");
                startActivity(intent);
            }
        });
        underweightMenTitle.setOnClickListener((view)->{
            if(!proUnlocked) {
                intent = new Intent(this, DietPlan.class);
                intent.putExtra("key", "weightgain3");
                startActivity(intent);
            }
        });
        underweightWomenTitle.setOnClickListener((view)->{
            if(!proUnlocked) {
                intent = new Intent(this, DietPlan.class);
                intent.putExtra("key", "weightgain4");
                startActivity(intent);
            }
        });
        sevenDaysTitle.setOnClickListener((view)->{
            if(!proUnlocked) {
                intent = new Intent(this, SevenDays.class);
                intent.putExtra("key", "weightgainweek");
                startActivity(intent);
            }
        });
        vegetarianTitle.setOnClickListener((view)->{
            if(!proUnlocked) {
                intent = new Intent(this, DietPlan.class);
                intent.putExtra("key", "weightgain6");
                startActivity(intent);
            }
        });
        nonVegTitle.setOnClickListener((view)->{
            if(!proUnlocked) {
                intent = new Intent(this, DietPlan.class);
                intent.putExtra("key", "weightgain7");
                startActivity(intent);
            }
        });
        foodsTitle.setOnClickListener((view)->{
            if(!proUnlocked) {
                intent = new Intent(this, Foods_to_gain_weight_newpro.class);
                startActivity(intent);
            }
        });
        miscStatsTitle.setOnClickListener((view)->{
            if(!proUnlocked) {
                intent = new Intent(this, DietPlan.class);
                // Same key string as in bindPurchaseButtons, so both listeners for this title open
                // the same DietPlan content.
                intent.putExtra("key", "weightloss9");
                startActivity(intent);
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
    }


    /**
     * Runs after onCreate and on each return from another screen. It reloads the counter, ad and
     * payment values, so changes saved by markAdShown and incrementPageVisit while another page
     * was open take effect here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mainPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        pageState = mainPrefs.getInt("key",0);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add",true);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adState = delayPrefs.getInt("ads",0);
        // Both banners are hidden each time, and only the ad path below can fill them.
        adBannerTop.setVisibility(View.GONE);
        adBannerBottom.setVisibility(View.GONE);
        // The ad is attempted only after adState reached 1 through a workout or tips tap;
        // showBannerAd then also needs stopAds to be true.
        if(adState==1){
            showBannerAd();
        }
        // Uses the static proUnlocked loaded in onCreate rather than re-reading "unlock". When it
        // is false, resource id 0 clears each thumbnail so no image shows.
        if(!proUnlocked){
            thumbnail1.setImageResource(0);
            thumbnail2.setImageResource(0);
            thumbnail3.setImageResource(0);
            thumbnail4.setImageResource(0);
            thumbnail5.setImageResource(0);
            thumbnail6.setImageResource(0);
            thumbnail7.setImageResource(0);
            thumbnail8.setImageResource(0);
            thumbnail9.setImageResource(0);
        }
    }
}
