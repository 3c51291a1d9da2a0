/*
 * Presents a menu screen for anemia content. Free topic rows open their own activities, while the
 * diet-plan, seven-day, foods and vegetarian/non-vegetarian rows are gated by the static locked
 * flag and, while locked, start an in-app purchase. Four SharedPreferences files hold the state: a
 * visit counter, an ad-delay switch, an ad-removal flag and a pro-unlock flag. onCreate and
 * onStart read them into fields, and the click and purchase paths write them back. Billing starts
 * in onCreate, queryProducts fetches two in-app products, and onSkuDetails then swaps the gated
 * rows' click listeners for ones that can launch the purchase flow. A completed purchase reaches
 * onPurchasesUpdated, which applies the entitlement selected by purchaseStep, relaunches the
 * screen and consumes the purchase.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

import android.app.Activity;
import android.content.Context;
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
import com.example.main.allinoneactivityapp.ProFeatures;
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
 * Implements PurchasesUpdatedListener because startBillingConnection registers this activity as
 * the billing client's listener, so results of launchBillingFlow arrive in onPurchasesUpdated.
 */
public class Anemia extends Activity implements PurchasesUpdatedListener {
    ImageView aboutIcon,contactIcon,proIcon1,proIcon2,proIcon3,proIcon4,proIcon5,proIcon6,cardIcon1,cardIcon2,cardIcon3,cardIcon4,cardIcon5,cardIcon6;
    TextView dietPlanLabel,weekPlanLabel,foodsEatLabel,foodsAvoidLabel,vegFoodsLabel,nonVegFoodsLabel,orderLabel,consultLabel,topicLabel9,topicLabel10,topicLabel11,topicLabel12,topicLabel13,topicLabel14,topicLabel8,topicLabel1,topicLabel2,topicLabel3,topicLabel4,topicLabel5,topicLabel6,topicLabel7,proFeaturesLabel;
    int visitState,adsState;
    SharedPreferences myPrefs,paymentPrefs,delayPrefs,unlockPrefs;
    /**
     * Static, so one value is shared by every instance and survives while the process lives. True
     * means pro content is locked, which is also the default when the "pro" key is missing from
     * "unlock". Only _unlock_pro_ sets it to false.
     */
    public static Boolean locked;
    Intent intent;
    FrameLayout adFrame;
    LinearLayout proLayout,adBanner1,adBanner2,adBanner3;
    String title;
    View proDivider;
    /**
     * True while ads may be shown. It is loaded from "stop_add" in "payment" with default true,
     * and only _stop_ads_ sets it to false.
     */
    Boolean stopAdd;
    BillingClient billingClient;
    /**
     * Used only by showAd and onBackPressed, which both call clear on it.
     */
    MemoryCache adHelper = new MemoryCache();

    public void showAd() {adHelper.clear();}

    /**
     * Chooses what a successful purchase grants: 1 selects _unlock_pro_ and 2 selects _stop_ads_.
     * The starting value 0 makes both purchase callbacks apply nothing.
     */
    int purchaseStep = 0;

    /**
     * Only PURCHASED items are consumed; pending ones are skipped here. The consume result arrives
     * in onConsumed.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = this::onConsumed;
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Runs after consumeAsync finishes and, on OK, applies the entitlement for purchaseStep again.
     * _stop_ads_ and _unlock_pro_ only write when passed true, so this changes nothing if
     * onPurchasesUpdated already set stopAdd or locked to false.
     */
    private void onConsumed(BillingResult billingResult, String purchaseToken) {
        Log.i("ContentValues", billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ) {
            if (purchaseStep == 2) {
                _stop_ads_(stopAdd);
            } else if (purchaseStep == 1) {
                _unlock_pro_(locked);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                // One PURCHASED item is enough to grant the entitlement. For example, a list of
                // [PENDING, PURCHASED] ends the loop with purchased true.
                boolean purchased = false;
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
                if (purchased) {
                    if (purchaseStep == 2) {
                        _stop_ads_(stopAdd);
                    } else if (purchaseStep == 1) {
                        _unlock_pro_(locked);
                    }
                    // Finishing and relaunching with the same intent rebuilds the screen. onCreate
                    // then rereads locked and stopAdd and hides the pro heading if unlocked.
                    finish();
                    startActivity(getIntent());
                }
                // Every purchase in the list is passed on, and handlePurchase itself keeps only
                // PURCHASED ones. Consuming lets the same in-app product be bought again.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseStep == 2) {
                _stop_ads_(stopAdd);
            } else if (purchaseStep == 1) {
                _unlock_pro_(locked);
            }
        }
    }

    /**
     * Both products are requested as one-time in-app items, and the answer is delivered
     * asynchronously to onSkuDetails. This is called only after billing setup reports OK.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), this::onSkuDetails);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anemia);

        // Started before binding views so the asynchronous setup and product query can run while
        // the layout is prepared.
        startBillingConnection();

        // Requests a garbage collection, which the runtime may ignore. The same pair of calls
        // followed by showAd is repeated between the binding steps below.
        System.gc();
        Runtime.getRuntime().gc();

        showAd();

        // Reads the flag and keeps the SharedPreferences object in unlockPrefs in one expression.
        // A missing key counts as locked.
        locked = (unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE)).getBoolean("pro", true);

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        visitState = myPrefs.getInt("key", 0);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAdd = paymentPrefs.getBoolean("stop_add", true);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        // Stays 0 until the first topic tap runs markAdShown; onStart loads an ad only when this
        // is 1.
        adsState = delayPrefs.getInt("ads", 0);

        title = getResources().getString(R.string.app_name);

        // All three ad containers start hidden. onStart hides them again on every start, and
        // loadAd receives adBanner3.
        adBanner1 = findViewById(R.id.native_ad_layout);
        adBanner1.setVisibility(View.GONE);

        adBanner2 = findViewById(R.id.native_ad_layout3);
        adBanner2.setVisibility(View.GONE);

        adBanner3 = findViewById(R.id.native_ad_layout2);
        adBanner3.setVisibility(View.GONE);
        System.gc();
        Runtime.getRuntime().gc();

        showAd();

        topicLabel1 = findViewById(R.id.t1Textview);
        topicLabel2 = findViewById(R.id.t2Textview);
        topicLabel3 = findViewById(R.id.t3Textview);
        topicLabel4 = findViewById(R.id.t4Textview);
        topicLabel5 = findViewById(R.id.t5Textview);
        topicLabel6 = findViewById(R.id.t6Textview);
        topicLabel7 = findViewById(R.id.t7Textview);
        topicLabel10 = findViewById(R.id.t10Textview);
        topicLabel8 = findViewById(R.id.t8Textview);
        topicLabel9 = findViewById(R.id.t9Textview);
        topicLabel11 = findViewById(R.id.t11Textview);
        topicLabel12 = findViewById(R.id.t12Textview);
        topicLabel13 = findViewById(R.id.t13Textview);
        topicLabel14 = findViewById(R.id.t14Textview);



        proDivider = findViewById(R.id.divider5);
        proLayout = findViewById(R.id.Proheading);
        // When unlocked, the pro heading and its divider are hidden. locked is only read in
        // onCreate, so a change shows only after the screen is recreated, as onPurchasesUpdated
        // does.
        if(!locked) {
            proLayout.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        } else {
            proLayout.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }

        consultLabel = findViewById(R.id.consltTextview);
        contactIcon = findViewById(R.id.imageView4);
        aboutIcon = findViewById(R.id.imageView6);
        proFeaturesLabel = findViewById(R.id.t15Textview);
        orderLabel = findViewById(R.id.t16Textview);
        orderLabel.setOnClickListener(view -> onOrderClick(view));
        ((ImageView) findViewById(R.id.imageView8)).setOnClickListener(view -> onBackClick(view));

        // These four labels get their text from code, which replaces any text the layout gives
        // them.
        topicLabel11.setText("Risk Factors of Anemia");
        topicLabel12.setText("Tips to Prevent Anemia");
        topicLabel13.setText("Home Remedies for Anemia");
        topicLabel14.setText("Yoga Poses for Healing Anemia");
        dietPlanLabel = findViewById(R.id.t_anemia1);
        weekPlanLabel = findViewById(R.id.t_anemia2);
        foodsEatLabel =  findViewById(R.id.t_anemia5);
        foodsAvoidLabel = findViewById(R.id.t_anemia6);
        vegFoodsLabel =  findViewById(R.id.et_anemia1);
        nonVegFoodsLabel =  findViewById(R.id.et_anemia2);

        dietPlanLabel.setText("Diet Plan for Patient having Anemia");
        weekPlanLabel.setText("7 Days Diet Plan for Anemia Patient");
        foodsEatLabel.setText("Foods to Eat");
        foodsAvoidLabel.setText("Foods to Avoid");
        vegFoodsLabel.setText("Best Vegetarian iron rich foods");
        nonVegFoodsLabel.setText("Best Non Vegetarian iron rich foods");

        // These first handlers for the gated rows open content only when unlocked. While locked, a
        // tap does nothing until onSkuDetails replaces them with listeners that launch a purchase.
        dietPlanLabel.setOnClickListener(view -> onDietPlanClick(view));
        weekPlanLabel.setOnClickListener(view -> onSevenDaysClick(view));
        foodsEatLabel.setOnClickListener(view -> onFoodsEatClick(view));
        foodsAvoidLabel.setOnClickListener(view -> onFoodsAvoidClick(view));
        vegFoodsLabel.setOnClickListener(view -> onVegetarianFoodsClick(view));
        nonVegFoodsLabel.setOnClickListener(view -> onNonVegetarianFoodsClick(view));

        System.gc();
        Runtime.getRuntime().gc();

        showAd();

        proFeaturesLabel.setOnClickListener(view -> onProFeaturesClick(view));

        consultLabel.setOnClickListener(view -> onConsultClick(view));
        aboutIcon.setOnClickListener(view -> onAboutClick(view));
        topicLabel1.setOnClickListener(view -> onTopic1Click(view));
        topicLabel2.setOnClickListener(view -> onTopic2Click(view));
        topicLabel3.setOnClickListener(view -> onTopic3Click(view));
        topicLabel4.setOnClickListener(view -> onTopic4Click(view));
        topicLabel5.setOnClickListener(view -> onTopic5Click(view));
        topicLabel6.setOnClickListener(view -> onTopic6Click(view));
        topicLabel7.setOnClickListener(view -> onTopic7Click(view));
        contactIcon.setOnClickListener(view -> onContactClick(view));
        topicLabel10.setOnClickListener(view -> onTopic10Click(view));
        topicLabel8.setOnClickListener(view -> onTopic8Click(view));
        topicLabel9.setOnClickListener(view -> onTopic9Click(view));
        topicLabel11.setOnClickListener(view -> onTopic11Click(view));
        topicLabel12.setOnClickListener(view -> onTopic12Click(view));
        topicLabel13.setOnClickListener(view -> onTopic13Click(view));
        topicLabel14.setOnClickListener(view -> onTopic14Click(view));

        proIcon1 = findViewById(R.id.imageView151);
        proIcon2 = findViewById(R.id.imageView152);
        proIcon3 = findViewById(R.id.imageView153);
        proIcon4 = findViewById(R.id.imageView154);
        proIcon5 = findViewById(R.id.imageView155);
        proIcon6 = findViewById(R.id.imageView1556);

        System.gc();
        Runtime.getRuntime().gc();

        showAd();

        cardIcon1 = findViewById(R.id.imageViewCardIcon);
        cardIcon2 = findViewById(R.id.imageViewCardIcon2);
        cardIcon3 = findViewById(R.id.imageViewCardIcon3);
        cardIcon4 = findViewById(R.id.imageViewCardIcon4);
        cardIcon5 = findViewById(R.id.imageViewCardIcon5);
        cardIcon6 = findViewById(R.id.imageViewCardIcon6);

        cardIcon1.setImageResource(R.drawable.mdpi1);
        cardIcon2.setImageResource(R.drawable.mdpi1_1);
        cardIcon3.setImageResource(R.drawable.mdpi2);
        cardIcon4.setImageResource(R.drawable.mdpi2_1);
        cardIcon5.setImageResource(R.drawable.mdpi7);
        cardIcon6.setImageResource(R.drawable.mdpi7_1);

        System.gc();
        Runtime.getRuntime().gc();

        showAd();

        // Crowns go on all six pro icons here; onStart clears them when the screen is unlocked.
        proIcon1.setImageResource(R.drawable.ic_crown);
        proIcon2.setImageResource(R.drawable.ic_crown);
        proIcon3.setImageResource(R.drawable.ic_crown);
        proIcon4.setImageResource(R.drawable.ic_crown);
        proIcon5.setImageResource(R.drawable.ic_crown);
        proIcon6.setImageResource(R.drawable.ic_crown);


    }

    /**
     * Clears adHelper and finishes the activity without calling the superclass method.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        finish();
    }

    /**
     * Every topic row follows one pattern: set the ad-delay switch, advance the visit counter,
     * then open the matching activity. locked is not checked for these rows.
     */
    private void onTopic1Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity1.class);
        startActivity(intentToLaunch);
    }

    private void onTopic2Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity2.class);
        startActivity(intentToLaunch);
    }

    private void onTopic3Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity3.class);
        startActivity(intentToLaunch);
    }

    private void onTopic4Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity4.class);
        startActivity(intentToLaunch);
    }

    private void onTopic5Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity5.class);
        startActivity(intentToLaunch);
    }

    private void onTopic6Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity6.class);
        startActivity(intentToLaunch);
    }

    private void onTopic7Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity7.class);
        startActivity(intentToLaunch);
    }

    /**
     * Unlike the topic rows, opening the contact options leaves both the ad-delay switch and the
     * visit counter unchanged.
     */
    private void onContactClick(View view) {

        Intent intent = new Intent(getApplicationContext(),Choose_Bussiness_support.class);

        startActivity(intent);
    }

    private void onTopic10Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity10.class);
        startActivity(intentToLaunch);
    }

    /**
     * Acts as the diet-plan handler until product details arrive. The "key" extra is what tells
     * apart the three DietPlan entries on this screen (anim3, anim5, anim6).
     */
    private void onDietPlanClick(View view) {
        if(!locked) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "anim3");
            startActivity(intent);
        }
    }

    private void onTopic8Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity8.class);
        startActivity(intentToLaunch);
    }

    private void onTopic9Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity9.class);
        startActivity(intentToLaunch);
    }

    private void onTopic11Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity11.class);
        startActivity(intentToLaunch);
    }

    private void onTopic12Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity12.class);
        startActivity(intentToLaunch);
    }

    private void onTopic13Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity13.class);
        startActivity(intentToLaunch);
    }

    private void onTopic14Click(View view) {
        markAdShown();
        saveVisitState();
        Intent intentToLaunch = new Intent(Anemia.this, Activity14.class);
        startActivity(intentToLaunch);
    }

    // Advances the visit counter kept under "key" in "My Pref" (0 -> 1 -> 2 -> 3).
    public void saveVisitState(){
        // Trace from 0: the first branch stores 1, then the block after the chain stores 1 again.
        // From 2, the value becomes 3 and only the final block writes it.
        if(visitState == 0){
            visitState = 1;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", visitState);
            editor.apply();
        }
        else if(visitState == 1){
            visitState = 2;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", visitState);
            editor.apply();
        }
        else if(visitState == 2){
            visitState = 3;
        }
        // Runs on every call, so a counter already at 3, or any value the chain does not match, is
        // written back unchanged.
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", visitState);
        editor.apply();
    }

    /**
     * A one-way switch: once "ads" in "delay" is 1, later calls write nothing, and each later
     * onStart loads an ad.
     */
    public void markAdShown() {
        if(adsState == 0){
            adsState = 1;
            delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = delayPrefs.edit();
            editor.putInt("ads", adsState);
            editor.apply();
        }
    }

    private void startBillingConnection() {
        // Registers this activity as the purchases listener, so every purchase result comes back
        // through onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup. Any other result, or a later
                // disconnect, leaves the gated rows with their unlocked-only handlers from
                // onCreate.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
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
        // Rereads the visit counter, ad-removal flag and ad-delay switch each time the screen
        // becomes visible, so values written by topic taps or purchases apply on return. locked is
        // not reread here.
        super.onStart();

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        visitState = myPrefs.getInt("key", 0);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAdd = paymentPrefs.getBoolean("stop_add", true);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adsState = delayPrefs.getInt("ads", 0);

        adBanner1.setVisibility(View.GONE);
        adBanner2.setVisibility(View.GONE);
        adBanner3.setVisibility(View.GONE);

        // For example, on first launch adsState is 0, so no ad loads. After a topic tap stores 1,
        // coming back to this screen loads one.
        if(adsState == 1){
            loadAd();
        }

        if(!locked) {
            // Resource id 0 removes the crown image that onCreate set.
            proIcon1.setImageResource(0);
            proIcon2.setImageResource(0);
            proIcon3.setImageResource(0);
            proIcon4.setImageResource(0);
            proIcon5.setImageResource(0);
            proIcon6.setImageResource(0);
        }

    }

    /**
     * Does nothing once ads have been removed (stopAdd false). Otherwise it passes the placeholder
     * frame and adBanner3 to NativeAdLoader.load.
     */
    public void loadAd(){
        if (stopAdd) {
            adFrame = findViewById(R.id.your_placeholder1);
            NativeAdLoader.load(this, adFrame, adBanner3);
         }
    }

    /**
     * Writes only when ans is true. Callers pass stopAdd, so once it is false, repeated calls from
     * the purchase and consume callbacks change nothing.
     */
    private void _stop_ads_(Boolean ans) {
        if (ans) {
            paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = paymentPrefs.edit();
            editor.putBoolean("stop_add", false);
            editor.apply();
            stopAdd = false;
        }
    }

    /**
     * Saves the unlock and flips the static locked flag in memory. Callers pass locked, so a
     * second call after unlocking does nothing. The heading and crowns update only when onCreate
     * or onStart run again.
     */
    private void _unlock_pro_(Boolean ans) {
        if (ans) {
           unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = unlockPrefs.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            locked = false;
        }
    }

    /**
     * Replaces the click listeners of all six gated rows; a view holds one OnClickListener, so
     * these override the ones set in onCreate. Each listener checks locked at tap time: if locked
     * it buys list.get(0) with purchaseStep 1, otherwise it opens the same content as before. A
     * non-OK result or a null list keeps the old listeners.
     */
    private void onSkuDetails(BillingResult billingResult, List<SkuDetails> list){
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                // Looks the view up again by id and stores it back into the same field before
                // attaching the new listener.
                dietPlanLabel = (TextView) findViewById(R.id.t_anemia1);
                dietPlanLabel.setOnClickListener(view -> onDietPlanPurchaseClick(list, view));
            }
            if (list != null) {
                weekPlanLabel = (TextView) findViewById(R.id.t_anemia2);
                weekPlanLabel.setOnClickListener(view -> onSevenDaysPurchaseClick(list, view));
            }
            if (list != null) {
                foodsEatLabel = (TextView) findViewById(R.id.t_anemia5);
                foodsEatLabel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if(locked) {
                            try {
                                purchaseStep = 1;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                // The returned result is read but not used; the purchase outcome
                                // arrives later in onPurchasesUpdated.
                                BillingResult responseCode = billingClient.launchBillingFlow((Activity) Anemia.this, flowParams);
                                responseCode.getResponseCode();
                            } catch(IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Anemia.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if(!locked) {
                                intent = new Intent(Anemia.this, DietPlan.class);
                                intent.putExtra("key", "anim5");
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
            if (list != null) {
                foodsAvoidLabel = (TextView) findViewById(R.id.t_anemia6);
                foodsAvoidLabel.setOnClickListener(view -> onFoodsAvoidPurchaseClick(list, view));
            }
            if (list != null) {
                vegFoodsLabel =  (TextView) findViewById(R.id.et_anemia1);
                vegFoodsLabel.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View view) {
                        if(locked) {
                            try {
                                purchaseStep = 1;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow((Activity) Anemia.this, flowParams);
                                responseCode.getResponseCode();
                            } catch(IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Anemia.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if(!locked) {
                                intent = new Intent(Anemia.this, Vegeterian_pro.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
            if (list != null) {
                nonVegFoodsLabel =  (TextView) findViewById(R.id.et_anemia2);
                nonVegFoodsLabel.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View view) {
                        if(locked) {
                            try {
                                purchaseStep = 1;
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(list.get(0))
                                        .build();
                                BillingResult responseCode = billingClient.launchBillingFlow((Activity) Anemia.this, flowParams);
                                responseCode.getResponseCode();
                            } catch(IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Anemia.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if(!locked) {
                                intent = new Intent(Anemia.this, Nonvegetrian_pro.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Handles the diet-plan row after product details arrive. If locked it starts the purchase; if
     * unlocked it opens DietPlan with "anim3", like onDietPlanClick.
     */
    private void onDietPlanPurchaseClick(List<SkuDetails> list, View view) {
        if(locked) {
            try {
                purchaseStep = 1;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(list.get(0))
                        .build();
                BillingResult responseCode = billingClient.launchBillingFlow((Activity) Anemia.this, flowParams);
                responseCode.getResponseCode();
            } catch(IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(Anemia.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            if(!locked) {
                intent = new Intent(Anemia.this, DietPlan.class);
                intent.putExtra("key", "anim3");
                startActivity(intent);
            }
        }
    }

    /**
     * Handles the seven-day row after product details arrive. If locked it starts the purchase; if
     * unlocked it opens SevenDays with "animweek", like onSevenDaysClick.
     */
    private void onSevenDaysPurchaseClick(List<SkuDetails> list, View view) {
        if(locked) {
            try {
                purchaseStep = 1;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(list.get(0))
                        .build();
                BillingResult responseCode = billingClient.launchBillingFlow((Activity) Anemia.this, flowParams);
                responseCode.getResponseCode();
            } catch(IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(Anemia.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            if(!locked) {
                intent = new Intent(Anemia.this, SevenDays.class);
                intent.putExtra("key", "animweek");
                startActivity(intent);
            }
        }
    }

    /**
     * Handles the foods-to-avoid row after product details arrive. If locked it starts the
     * purchase; if unlocked it opens DietPlan with "anim6", like onFoodsAvoidClick.
     */
    private void onFoodsAvoidPurchaseClick(List<SkuDetails> list, View view) {
        if(locked) {
            try {
                purchaseStep = 1;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(list.get(0))
                        .build();
                BillingResult responseCode = billingClient.launchBillingFlow((Activity) Anemia.this, flowParams);
                responseCode.getResponseCode();
            } catch(IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(Anemia.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            if(!locked) {
                intent = new Intent(Anemia.this, DietPlan.class);
                intent.putExtra("key", "anim6");
                startActivity(intent);
            }
        }
    }

    private void onSevenDaysClick(View view) {
        if(!locked) {
            intent = new Intent(this, SevenDays.class);
            intent.putExtra("key", "animweek");
            startActivity(intent);
        }
    }

    private void onFoodsEatClick(View view) {
        if(!locked) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "anim5");
            startActivity(intent);
        }
    }

    private void onFoodsAvoidClick(View view) {
        if(!locked) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "anim6");
            startActivity(intent);
        }
    }

    private void onVegetarianFoodsClick(View view) {
        if(!locked) {
            intent = new Intent(this, Vegeterian_pro.class);
            startActivity(intent);
        }
    }

    private void onNonVegetarianFoodsClick(View view) {
        if(!locked) {
            intent = new Intent(this,Nonvegetrian_pro.class);
            startActivity(intent);
        }
    }

    /**
     * Opens regardless of locked and passes "anim" under "problems".
     */
    private void onProFeaturesClick(View view) {
        Intent intent = new Intent(getApplicationContext(), ProFeatures.class);
        intent.putExtra("problems", "anim");
        startActivity(intent);
    }

    private void onConsultClick(View view) {
        startActivity(new Intent(getApplicationContext(), Consult.class));
    }

    private void onAboutClick(View view) {
        Intent intent = new Intent(this, Aboutus.class);
        startActivity(intent);
    }

    private void onOrderClick(View view) {
        startActivity(new Intent(getApplicationContext(), Order.class));
    }

    /**
     * Sends the back icon through onBackPressed, so it also clears adHelper and finishes.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

}
