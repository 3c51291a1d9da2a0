/*
 * Builds the fitness menu screen: onCreate binds each menu entry to a handler that opens its
 * content screen, while Play Billing connects in the background to offer the "stop.ads" and
 * "unlock.pro" in-app products. Four private SharedPreferences files hold the shared state: a
 * visit step counter, a one-time ad flag, the ads-on flag and the locked flag that isPro mirrors.
 * When product details arrive, the three diet entries switch to handlers that start a purchase
 * while isPro is true. A successful purchase clears the matching flag, relaunches the screen and
 * consumes the purchase, and onStart re-reads the stored values to decide on the banner and the
 * badges.
 */
package com.example.main.allinoneactivityapp.General_fitness;

import static android.content.ContentValues.TAG;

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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as its own PurchasesUpdatedListener in setupBilling, so every purchase outcome for
 * this screen arrives in onPurchasesUpdated.
 */
public class Fitness extends Activity implements PurchasesUpdatedListener {
    ImageView proBadge1;
    LinearLayout topAdLayout;
    LinearLayout bottomAdLayout;
    ImageView proBadge2;
    ImageView proBadge3;
    FrameLayout adContainer;
    String titleText;

    TextView dietPlanText,eatFoodText,avoidFoodText,consultText,dailyTipsText,flatTummyText,
            longerLifeText,happinessText,hairTipsText,hairRemediesText,skinRemediesText,bmiText,orderButton;
    TextView proButton;
    TextView activity1Text,activity2Text,activity3Text,activity4Text,activity5Text,activity6Text,activity7Text,activity8Text,activity9Text;
    ImageView featureIcon1,featureIcon2,featureIcon3;

    View proView;
    LinearLayout proLayout;
    /**
     * Holds the intent most recently started by the diet-plan, foods-to-eat and foods-to-avoid
     * handlers, paid or free.
     */
    Intent lastIntent;
    ImageView aboutIcon,contactIcon;

    SharedPreferences mainPrefs;
    /**
     * Mirrors "ads" in the "delay" preferences; it is 0 until markAdShown first runs and 1
     * afterwards, and onStart shows the banner only at 1.
     */
    int adCounter;
    /**
     * Tells the purchase callbacks which flag to clear: 1 selects the pro flag and is set by the
     * three paid diet handlers, 2 selects the stop-ads flag, and 0 matches neither branch.
     */
    int purchaseState=0;
    /**
     * Mirrors "key" in the "My Pref" preferences; advanceStep raises it by one per content visit
     * until it reaches 3.
     */
    int step;
    /**
     * Mirrors "stop_add" in the "payment" preferences with default true; showBannerAd loads an ad
     * only while it is true, and the purchase callbacks set it false.
     */
    Boolean stopAds;
    /**
     * Static, so every instance shares one value; read from "pro" in the "unlock" preferences with
     * default true. While true, the pro section is shown and the diet items lead to billing; a
     * successful pro purchase sets it false.
     */
    public static Boolean isPro;

    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    BillingClient billingClient;

    /**
     * Cleared by showInterstitialAd and again on back press.
     */
    MemoryCache adManager = new MemoryCache();

/**
 * Consume callback: on an OK result it clears the flag chosen by purchaseState, writing false to
 * preferences and to the field together so later reads in onCreate and onStart agree. Each flag is
 * written only while still true, so when onPurchasesUpdated has already cleared it, this call
 * changes nothing.
 */
private void resetPurchaseFlags(BillingResult billingResult1, String s) {
    Log.i(TAG, billingResult1.getDebugMessage());
    if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
        if(purchaseState==2){
        if (stopAds) {
            SharedPreferences.Editor editor = paymentPrefs.edit();
            editor.putBoolean("stop_add", false);
            editor.apply();
            stopAds = false;
        }
    }
        else if(purchaseState==1){
            if (isPro) {
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                isPro = false;
            }
        }
    }
}

    /**
     * Installed by onSkuDetailsLoaded. While isPro is true it sets purchaseState to 1 and opens
     * the Play purchase sheet for the first SkuDetails in the query result; once unlocked it opens
     * the diet plan with the extra "key" set to "fit1".
     */
    private void onDietPlanClick(List SkuDetails, View view) {
        if (isPro) {
            try {
                purchaseState=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) SkuDetails.get(0))
                        .build();

                // The purchase itself is reported later through onPurchasesUpdated, not through
                // this return value.
                BillingResult responseCode = billingClient.launchBillingFlow(Fitness.this, billingFlowParams);
                int responseCode1 = responseCode.getResponseCode();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(Fitness.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
                lastIntent = new Intent(this, DietPlan.class);
                lastIntent.putExtra("key", "fit1");
                startActivity(lastIntent);
        }

    }

    /**
     * Same purchase path as onDietPlanClick, including purchaseState 1 and index 0 of the list;
     * the unlocked path opens the foods-to-eat screen without any extra.
     */
    private void onEatFoodClick(List SkuDetails, View view) {
            if (isPro) {
                try {
                    purchaseState=1;
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails((SkuDetails) SkuDetails.get(0))
                            .build();
                    BillingResult responseCode = billingClient.launchBillingFlow(Fitness.this, billingFlowParams);
                    int responseCode1 = responseCode.getResponseCode();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Toast.makeText(Fitness.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                }
            } else {
                    lastIntent = new Intent(this, Food_to_eat_oldpro_fitness.class);
                    startActivity(lastIntent);

            }
        }
        //Avoid food listener code start

    private void onAvoidFoodClick(List SkuDetails, View view) {
        // Same purchase path as the other two paid items; the unlocked path passes "key" set to
        // "fit3" to the foods-to-avoid screen.
        if (isPro) {
            try {
                purchaseState=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) SkuDetails.get(0))
                        .build();
                BillingResult responseCode = billingClient.launchBillingFlow(Fitness.this, billingFlowParams);
                int responseCode1 = responseCode.getResponseCode();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Toast.makeText(Fitness.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
                lastIntent = new Intent(this, Food_to_avoid_oldpro_fitness.class);
                lastIntent.putExtra("key", "fit3");
                startActivity(lastIntent);
        }
    }

    /**
     * Result of querySkuDetailsAsync, where response code 0 is BillingResponseCode.OK. Only on
     * success with a non-null list are the three diet entries rebound to the purchase-aware
     * handlers, each lambda capturing this list. If the query fails, the free-only handlers from
     * onCreate stay in place, so a click while isPro is true does nothing.
     */
    private void onSkuDetailsLoaded(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            dietPlanText.setOnClickListener(v -> onDietPlanClick(list, v));
            eatFoodText.setOnClickListener(v -> onEatFoodClick(list, v));
            avoidFoodText.setOnClickListener(v -> onAvoidFoodClick(list, v));
        }
    }

    private void openOrder(View view) {
        Intent intent = new Intent(getApplicationContext(), Order.class);
        startActivity(intent);
    }

    /**
     * Routes the header back icon through onBackPressed, so the ad cache is cleared on this path
     * too.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Like every content handler that follows this pattern, it records the ad flag and advances
     * the visit step before starting its screen; both values are written to preferences, so they
     * outlive this activity and are read again in onStart.
     */
    private void openActivity3(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf3.class);
            startActivity(intent);
    }

    private void openActivity4(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf4.class);
            startActivity(intent);
    }

    private void openActivity5(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf5.class);
            startActivity(intent);
    }

    private void openActivity6(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf6.class);
            startActivity(intent);
    }

    private void openActivity7(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf7.class);
            startActivity(intent);
    }

    private void openActivity8(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf8.class);
            startActivity(intent);
    }

    private void openActivity9(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf9.class);
            startActivity(intent);
    }

    private void openDailyTips(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Daily_fitness_tips.class);
            startActivity(intent);
    }

    private void openFlatTummyTips(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Flat_tummy_tips.class);
            startActivity(intent);
    }

    private void openLongerLifeTips(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Tips_for_longer_life.class);
            startActivity(intent);
    }

    /**
     * Opens the pro offer screen without touching the ad flag or the step counter.
     */
    private void openProFit(View view) {
       Intent intent = new Intent(getApplicationContext(), ProFit.class);
       startActivity(intent);

    }

    private void openHappinessTips(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Tips_for_happiness_in_daily_life.class);
            startActivity(intent);
    }

    private void openActivity14(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf14.class);
            startActivity(intent);
    }

    private void openActivity15(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf15.class);
            startActivity(intent);
    }

    private void openActivity16(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf16.class);
            startActivity(intent);
    }

    private void openBmi(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, BMI.class);
            startActivity(intent);
    }

    private void openContact(View view) {
        Intent intent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Initial handler set in onCreate; it acts only when isPro is false, so while the item is
     * locked and product details have not loaded, a tap has no effect.
     */
    private void openDietPlanIfFree(View view) {
        if (!isPro) {
            lastIntent = new Intent(this, DietPlan.class);
            lastIntent.putExtra("key", "fit1");
            startActivity(lastIntent);
        }
    }

    /**
     * Free-only counterpart of onEatFoodClick, used until product details load.
     */
    private void openEatFoodIfFree(View view) {
        if (!isPro) {
            lastIntent = new Intent(this, Food_to_eat_oldpro_fitness.class);
            startActivity(lastIntent);
        }
    }

    /**
     * Free-only counterpart of onAvoidFoodClick; unlike that handler, this path sends no "key"
     * extra.
     */
    private void openAvoidFoodIfFree(View view) {
        if (!isPro) {
            lastIntent = new Intent(this, Food_to_avoid_oldpro_fitness.class);
            startActivity(lastIntent);
        }
    }

    private void openConsult(View view) {
        Intent intent = new Intent(getApplicationContext(), Consult.class);
        startActivity(intent);
    }

    private void openAboutUs(View view) {
        Intent intent = new Intent(this, Aboutus.class);
        startActivity(intent);
    }

    private void openActivity1(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf1.class);
            startActivity(intent);
    }

    private void openActivity2(View view) {
            markAdShown();
            advanceStep();
            Intent intent = new Intent(this, Activityf2.class);
            startActivity(intent);
    }

    /**
     * Builds the client with this activity as purchase listener and pending purchases enabled,
     * then connects asynchronously; the product query runs only once setup reports OK.
     */
    private void setupBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Moves the "ads" value in "delay" from 0 to 1 on the first call and writes nothing after
     * that. Example: stored 0, the first content tap writes 1, and the next onStart shows the
     * banner.
     */
    public void markAdShown() {
        if (adCounter == 0) {
            adCounter = 1;
            delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = delayPrefs.edit();
            editor.putInt("ads", adCounter);
            editor.apply();
        }
    }

    /**
     * Only clears adManager; onCreate calls it five times between its setup steps.
     */
    public void showInterstitialAd() {
        adManager.clear();

    }

    /**
     * Consumes each purchase in the PURCHASED state, so the in-app item can be bought again;
     * pending purchases are left alone. The consume result is passed to resetPurchaseFlags.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams acknowledgePurchaseParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) ->
                    resetPurchaseFlags(billingResult, purchaseToken);
            billingClient.consumeAsync(acknowledgePurchaseParams,listener);

        }
    }

    /**
     * OK: clears the flag picked by purchaseState, finishes and relaunches this screen with its
     * own intent so onCreate rebuilds the layout from the new flag, then consumes each returned
     * purchase. ITEM_ALREADY_OWNED clears the flag the same way but does not relaunch. A user
     * cancel only logs, and other codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(purchaseState==2){
                if (stopAds) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAds = false;
                }
            }
            else if(purchaseState==1){
            if (isPro) {
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                isPro = false;
            }
        }
            // finish only schedules the close, so the consume loop below still runs on this
            // instance.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                    }
                }
            }
            else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                //handle user cancelled
                Log.d("a","a");
            }
            else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if(purchaseState==2){
                    if (stopAds) {
                        SharedPreferences.Editor editor = paymentPrefs.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        stopAds = false;
                    }
                }
                else if(purchaseState==1){
                    if (isPro) {
                        SharedPreferences.Editor editor = unlockPrefs.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();
                        isPro = false;
                    }
                }
            }
    }

    /**
     * Asks for the details of both in-app products, whose result lands in onSkuDetailsLoaded. The
     * diet handlers use index 0, so the order of the returned list decides which product they
     * offer.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        SkuDetailsParams queryProductDetailsParams = params.build();
        billingClient.querySkuDetailsAsync(queryProductDetailsParams, (billingResult, list) -> onSkuDetailsLoaded(billingResult, list));
    }

    /**
     * Raises the step by one until it reaches 3, then keeps it there; the write after the branches
     * stores the value every time, repeating the writes inside the first two branches. Example:
     * stored 2 becomes 3 and is written, while stored 3, or any value outside 0 to 2, is written
     * back unchanged.
     */
    public void advanceStep() {
        if (step==0){
            step =1;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", step);
            editor.apply();
        }
        else if(step==1)
        { step =2;
            mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", step);
            editor.apply();
        }
        else if(step==2)
        {step =3;
        }
        mainPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", step);
        editor.apply();
    }

    /**
     * Loads a native ad into the container only while stopAds is true; the bottom ad layout is
     * passed along with the container.
     */
    public void showBannerAd() {
        if(stopAds)
        {
            adContainer = findViewById(R.id.native_ad_container);
            NativeAdLoader.load(this,adContainer,bottomAdLayout);
        }
    }

    /**
     * Clears adManager before the default back handling closes the screen.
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
        setContentView(R.layout.fitness);
        // Starts before the views are bound. Billing callbacks are delivered on the main thread
        // after onCreate returns, so the listeners set below are in place when onSkuDetailsLoaded
        // replaces them.
        setupBilling();
        //garbage collector is called
        System.gc();
        Runtime.getRuntime().gc();
         showInterstitialAd();
        activity1Text=(TextView) findViewById(R.id.activity1);
        activity2Text=(TextView) findViewById(R.id.activity2);
        activity3Text=(TextView) findViewById(R.id.activity3);
        activity4Text=(TextView) findViewById(R.id.activity4);
        activity5Text=(TextView) findViewById(R.id.activity5);
        activity6Text=(TextView) findViewById(R.id.activity6);
        activity7Text=(TextView) findViewById(R.id.activity7);
        activity8Text=(TextView) findViewById(R.id.activity8);
        activity9Text=(TextView) findViewById(R.id.activity9);
        dailyTipsText=(TextView) findViewById(R.id.dailyTips);
        flatTummyText=(TextView) findViewById(R.id.flatTummy);
        longerLifeText =(TextView) findViewById(R.id.longerLife);
        happinessText =(TextView) findViewById(R.id.happiness);
        hairTipsText =(TextView) findViewById(R.id.skinTips);
        hairRemediesText=(TextView) findViewById(R.id.hairRemedies);
        skinRemediesText=(TextView) findViewById(R.id.skinRemedies);
        hairTipsText.setText("Tips for Healthy Hair");
        hairRemediesText.setText("Remedies for Healthy Hair");
        skinRemediesText.setText("Remedies for Healthy Skin");
        bmiText=(TextView) findViewById(R.id.bmi);
        consultText=(TextView) findViewById(R.id.consult);
        contactIcon=(ImageView) findViewById(R.id.contact_us);
        aboutIcon=(ImageView) findViewById(R.id.aboutUs);
        orderButton=(TextView)findViewById(R.id.orderProdGet);
        orderButton.setOnClickListener(this::openOrder);
        proButton=(TextView) findViewById(R.id.proOffer);
        // Same preference reads as onStart, so step, stopAds and adCounter hold stored values
        // before any click handler runs.
        mainPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        step = mainPrefs.getInt("key",0);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adCounter = delayPrefs.getInt("ads", 0);
        proView=(View)findViewById(R.id.view3);
        proLayout=(LinearLayout) findViewById(R.id.linearLayout2);
        unlockPrefs=getSharedPreferences("unlock",Context.MODE_PRIVATE);
        // Default true, so on a fresh install the pro section is visible and the diet items are
        // locked.
        isPro = unlockPrefs.getBoolean("pro", true);
        // The pro layout and its divider are shown only while the items are still locked.
        if(!isPro){
            proLayout.setVisibility(View.GONE);
            proView.setVisibility(View.GONE);
        }
        else{
            proLayout.setVisibility(View.VISIBLE);
            proView.setVisibility(View.VISIBLE);
        }
        titleText=getResources().getString(R.string.scrollableTitle_fitness);
        proBadge1=(ImageView)findViewById(R.id.pro_badge1);
        proBadge2=(ImageView)findViewById(R.id.pro_badge2);
        proBadge3=(ImageView)findViewById(R.id.pro_badge3);
        ImageView goBack = findViewById(R.id.back);
        goBack.setOnClickListener(this::goBack);

        //garbage collector is called
        System.gc();
        Runtime.getRuntime().gc();
             showInterstitialAd();
        featureIcon1=(ImageView)findViewById(R.id.icon_pic1);
        featureIcon2=(ImageView)findViewById(R.id.icon_pic2);
        featureIcon3=(ImageView) findViewById(R.id.icon_pic3);
        featureIcon1.setImageResource(R.drawable.diet);
        featureIcon2.setImageResource(R.drawable.food);
        featureIcon3.setImageResource(R.drawable.food_to_avoid);
        //garbage collector is called
        System.gc();
        Runtime.getRuntime().gc();
                showInterstitialAd();
        proBadge1.setImageResource(R.drawable.proad);
        proBadge2.setImageResource(R.drawable.proad);
        proBadge3.setImageResource(R.drawable.proad);
        dietPlanText=(TextView)findViewById(R.id.diet);
        eatFoodText=(TextView)findViewById(R.id.eatFood);
        avoidFoodText=(TextView)findViewById(R.id.avoidFood);
        dietPlanText.setText("Daily Diet Chart for a Healthy Life");
        eatFoodText.setText("Foods to Eat for a Healthier Lifestyle");
        avoidFoodText.setText("Foods to Avoid for a Healthier Lifestyle");
        topAdLayout=(LinearLayout)findViewById(R.id.ln);
        bottomAdLayout=(LinearLayout)findViewById(R.id.banner_ad_container);
        // Both ad areas start hidden; onStart hides them again each time before it decides on the
        // banner.
        topAdLayout.setVisibility(View.GONE);
        bottomAdLayout.setVisibility(View.GONE);
        //garbage collector is called
        System.gc();
        Runtime.getRuntime().gc();
             showInterstitialAd();
        proButton.setOnClickListener(this::openProFit);
        // Temporary handlers, replaced once product details load successfully.
        dietPlanText.setOnClickListener(this::openDietPlanIfFree);
        eatFoodText.setOnClickListener(this::openEatFoodIfFree);
        avoidFoodText.setOnClickListener(this::openAvoidFoodIfFree);
        consultText.setOnClickListener(this::openConsult);
        //garbage collector is called
        System.gc();
        Runtime.getRuntime().gc();
                showInterstitialAd();
        aboutIcon.setOnClickListener(this::openAboutUs);
        activity1Text.setOnClickListener(this::openActivity1);
        activity2Text.setOnClickListener(this::openActivity2);
        activity3Text.setOnClickListener(this::openActivity3);
        activity4Text.setOnClickListener(this::openActivity4);
        activity5Text.setOnClickListener(this::openActivity5);
        activity6Text.setOnClickListener(this::openActivity6);
        activity7Text.setOnClickListener(this::openActivity7);
        activity8Text.setOnClickListener(this::openActivity8);
        activity9Text.setOnClickListener(this::openActivity9);
        dailyTipsText.setOnClickListener(this::openDailyTips);
        flatTummyText.setOnClickListener(this::openFlatTummyTips);
        longerLifeText.setOnClickListener(this::openLongerLifeTips);
        happinessText.setOnClickListener(this::openHappinessTips);
        // Hair tips, hair remedies and skin remedies open the Activityf14, Activityf15 and
        // Activityf16 screens.
        hairTipsText.setOnClickListener(this::openActivity14);
        hairRemediesText.setOnClickListener(this::openActivity15);
        skinRemediesText.setOnClickListener(this::openActivity16);
        bmiText.setOnClickListener(this::openBmi);
        contactIcon.setOnClickListener(this::openContact);
    }//closing of onCreate method

    //------------------------on start method ------------------------------
    @Override
    protected void onStart() {
        // Re-reads the step, the ad flag and the stop-ads flag each time the screen becomes
        // visible, so values written by handlers or purchase callbacks take effect on return.
        // isPro is not re-read here; it is the static field updated in memory.
        super.onStart();
        mainPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        step = mainPrefs.getInt("key",0);
        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adCounter = delayPrefs.getInt("ads", 0);
        topAdLayout.setVisibility(View.GONE);
        bottomAdLayout.setVisibility(View.GONE);
        // The banner appears only after markAdShown has stored 1, and showBannerAd also requires
        // stopAds to be true.
        if(adCounter==1)
            showBannerAd();
        // Once unlocked, setImageResource(0) removes the pro badge images that onCreate set.
        if(!isPro){
            proBadge1.setImageResource(0);
            proBadge2.setImageResource(0);
            proBadge3.setImageResource(0);
        }
    }//closing of on start method
}
