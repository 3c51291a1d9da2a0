/*
 * Runs the weight-loss main menu: twelve activity pages, eight diet-plan entries gated by an
 * in-app purchase, and links to the pro, order, consult, about and contact pages. onCreate reads
 * the unlock, visit, ad-removal and ad-delay values from SharedPreferences, binds every click
 * listener and opens a BillingClient connection. When SKU details arrive, onSkuDetailsResult
 * replaces the diet-entry listeners with ones that either launch the billing flow or open the
 * plan. A purchase result comes back through onPurchasesUpdated, which stores the new flag,
 * relaunches this screen and consumes the purchase; onConsumeResult then applies the same flag
 * change. onStart re-reads the stored values each time the screen starts, which decides whether
 * the interstitial loads and whether the diet icons are cleared.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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
import com.example.main.allinoneactivityapp.SevenDays;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * The activity is its own PurchasesUpdatedListener, so the outcome of any billing flow launched
 * here arrives in onPurchasesUpdated on this instance.
 */
public class Weightloss extends Activity implements PurchasesUpdatedListener{
    /**
     * Clears the ad cache before the default back handling runs, then calls finish() explicitly as
     * well.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();
        super.onBackPressed();
        finish();
    }

    /**
     * Twelve activity entries (weightPlanButton1 through activityButton12, including tipsButton
     * and yogaButton) plus the pro, consult and orders links; the activity entries are bound in
     * initializeOnClickListeners, the three links in onCreate.
     */
    TextView weightPlanButton1,activityButton2,activityButton3,activityButton4,activityButton5,activityButton6,
            activityButton7,activityButton8,tipsButton,yogaButton,activityButton11,activityButton12,consultButton,
            proButton,ordersButton;
    String title;
    /**
     * menuIcon1 to menuIcon8 get fixed menu drawables in onCreate; dietIcon1 to dietIcon8 all
     * start with the same diet drawable and are emptied in onStart once isPro is false.
     */
    ImageView aboutUsIcon,
            menuIcon1,menuIcon2,menuIcon3,menuIcon4,menuIcon5,menuIcon6,menuIcon7,menuIcon8,dietIcon1,dietIcon2,
            dietIcon3,dietIcon4,dietIcon5,dietIcon6,dietIcon7,dietIcon8;
    private BillingClient billingClient;
    FrameLayout adContainer;
    /**
     * proBanner is visible only while isPro is true; the two ad banners start hidden and are
     * hidden again on every onStart.
     */
    LinearLayout proBanner,adBannerTop,adBannerBottom;
    /**
     * The eight diet-plan entries; their click behaviour depends on isPro and on whether SKU
     * details have already been received.
     */
    TextView dietMenuMenText,dietMenuWomenText,sevenDaysMenuText,vegetarianMenuText,nonVegMenuText,avoidFoodsMenuText,eatFoodsMenuText,foodStatsMenuText;
    Intent intent;
    /**
     * Holds the "pro" flag in the "unlock" file; a completed purchase writes false there.
     */
    SharedPreferences unlockPrefs;
    /**
     * Holds the visit counter under "key" in the "My Pref" file; saveVisitCount advances it up to
     * 3.
     */
    SharedPreferences visitPrefs;
    /**
     * Holds the ad-delay switch under "ads" in the "delay" file; markAdDelay moves it from 0 to 1.
     */
    SharedPreferences adPrefs;
    /**
     * Holds the "stop_add" flag in the "payment" file; an ad-removal result writes false there.
     */
    SharedPreferences paymentPrefs;
    ImageView contactIcon;
    View proDivider;
    /**
     * pendingAction tells the purchase callbacks which flag to clear: each diet purchase handler
     * sets it to 1, and a value of 2 selects the ad-removal branch. visitCount and adDelayCount
     * mirror their stored values.
     */
    int visitCount,adDelayCount,pendingAction =0;
    /**
     * Mirrors stop_add, which defaults to true; while true, showInterstitialAd loads the ad.
     */
    boolean showAds;
    // true while the pro content is still locked
    public static Boolean isPro;
    /**
     * Cleared on back navigation and by each releaseAdResources call.
     */
    MemoryCache adManager = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The billing connection starts right after the layout is set; the SKU query only runs
        // once setup succeeds, and its result replaces the diet-entry listeners bound further
        // down.
        setContentView(R.layout.weightlossmainactivitypage);

        /* Connect billing */

        connectBilling();
        /* Activity buttons */
        weightPlanButton1 =  findViewById(R.id.dailyActiontoPlan1);
        activityButton2 =   findViewById(R.id.dailyActiontoPlan2);
        activityButton3 =   findViewById(R.id.dailyActiontoPlan3);
        activityButton4 =   findViewById(R.id.dailyActiontoPlan4);
        activityButton5 =   findViewById(R.id.dailyActiontoPlan5);
        activityButton6 =   findViewById(R.id.dailyActiontoPlan6);
        activityButton7 =   findViewById(R.id.dailyActiontoPlan7);
        activityButton8 =   findViewById(R.id.dailyActiontoPlan8);
        tipsButton =  findViewById(R.id.dailyActiontoPlan9);
        yogaButton =    findViewById(R.id.dailyActiontoPlan10);
        activityButton11=    findViewById(R.id.dailyActiontoPlan11);
        activityButton12=    findViewById(R.id.dailyActiontoPlan12);
        proDivider = findViewById(R.id.divider9);
        proBanner = findViewById(R.id.ly1);
        unlockPrefs= getSharedPreferences("unlock",MODE_PRIVATE);
        // With no stored value isPro defaults to true, so a fresh install counts as locked and
        // shows the pro banner; only a purchase result writes false here.
        isPro = unlockPrefs.getBoolean("pro",true);
        if(!isPro){
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        }else{
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }
        // Requests garbage collection and clears the ad cache; the same three calls are repeated
        // between the setup blocks below.
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdResources();

        proButton = findViewById(R.id.dailyActiontoPro);
        consultButton = findViewById(R.id.dailyActiontoConsult);
        ordersButton = findViewById(R.id.dailyActiontoOrder);
        aboutUsIcon   = findViewById(R.id.dailyActiontoAboutus);
        contactIcon = findViewById(R.id.dailyActiontoContact);

        visitPrefs = getSharedPreferences("My Pref",MODE_PRIVATE); // visit count
        // Defaults to 0 when nothing is stored, so the first saveVisitCount call writes 1.
        visitCount = visitPrefs.getInt("key",0);

        paymentPrefs = getSharedPreferences("payment",MODE_PRIVATE); //remove ad
        // Defaults to true, so ads stay enabled until an ad-removal result stores false.
        showAds = paymentPrefs.getBoolean("stop_add",true);

        adPrefs =getSharedPreferences("delay",MODE_PRIVATE); //interstitial ad delay
        // Defaults to 0; it becomes 1 the first time an activity entry is opened, and from then on
        // onStart loads the interstitial.
        adDelayCount = adPrefs.getInt("ads",0);

        title = getResources().getString(R.string.dailyaction);

        adBannerTop = findViewById(R.id.weightlossmainactivityadbannertop);
        // Both banners are hidden here and again in onStart, so neither shows in the paths this
        // class takes.
        adBannerTop.setVisibility(View.GONE);
        adBannerBottom = findViewById(R.id.weightlossmainactivityadbannerbottom);
        adBannerBottom.setVisibility(View.GONE);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdResources();
        dietIcon1 = findViewById(R.id.keyDeitiamge1);
        dietIcon2 = findViewById(R.id.keyDeitiamge2);
        dietIcon3 = findViewById(R.id.keyDeitiamge3);
        dietIcon4 = findViewById(R.id.keyDeitiamge4);
        dietIcon5 = findViewById(R.id.keyDeitiamge5);
        dietIcon6 = findViewById(R.id.keyDeitiamge6);
        dietIcon7 = findViewById(R.id.keyDeitiamge7);
        dietIcon8 = findViewById(R.id.keyDeitiamge8);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdResources();
        menuIcon1 = findViewById(R.id.menumain1);
        menuIcon2 = findViewById(R.id.menumain2);
        menuIcon3 = findViewById(R.id.menumain3);
        menuIcon4 = findViewById(R.id.menumain4);
        menuIcon5 = findViewById(R.id.menumain5);
        menuIcon6 = findViewById(R.id.menumain6);
        menuIcon7 = findViewById(R.id.menumain7);
        menuIcon8 = findViewById(R.id.menumain8);
        menuIcon1.setImageResource(R.drawable.weightmenu);
        menuIcon2.setImageResource(R.drawable.diet3);
        menuIcon3.setImageResource(R.drawable.ic_weekkdiet);
        menuIcon4.setImageResource(R.drawable.ic_vegicon);
        menuIcon5.setImageResource(R.drawable.ic_icon_meat);
        menuIcon6.setImageResource(R.drawable.ic_icon_nofood);
        menuIcon7.setImageResource(R.drawable.ic_icon_food);
        menuIcon8.setImageResource(R.drawable.ic_icon_stats);
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdResources();
        // All eight diet icons share one drawable; onStart removes it from each when the content
        // is unlocked.
        dietIcon1.setImageResource(R.drawable.diet);
        dietIcon2.setImageResource(R.drawable.diet);
        dietIcon3.setImageResource(R.drawable.diet);
        dietIcon4.setImageResource(R.drawable.diet);
        dietIcon5.setImageResource(R.drawable.diet);
        dietIcon6.setImageResource(R.drawable.diet);
        dietIcon7.setImageResource(R.drawable.diet);
        dietIcon8.setImageResource(R.drawable.diet);
        ImageView back = findViewById(R.id.back);
        // The on-screen back arrow goes through onBackPressed, so it clears the ad cache the same
        // way the system back key does.
        back.setOnClickListener(view -> onBackButtonClick(view));

        dietMenuMenText = findViewById(R.id.diet_menu_men_text);
        dietMenuWomenText = findViewById(R.id.diet_menu_women_text);
        sevenDaysMenuText = findViewById(R.id.seven_days_menu_text);
        vegetarianMenuText = findViewById(R.id.veg_menu_text);
        nonVegMenuText = findViewById(R.id.non_veg_menu_text);
        avoidFoodsMenuText = findViewById(R.id.avoid_menu_text);
        eatFoodsMenuText = findViewById(R.id.eat_menu_text);
        foodStatsMenuText = findViewById(R.id.food_stats_menu_text);

        // The diet labels are set in code instead of from string resources, so changing a label
        // means editing these lines.
        dietMenuMenText.setText("Daily Diet plan for Overweight Men");
        dietMenuWomenText.setText("Daily Diet plan for Overweight Women");
        sevenDaysMenuText.setText("7 Days Diet Plan for Weight Loss");
        vegetarianMenuText.setText("Vegetarian Diet Plan");
        nonVegMenuText.setText("Non-Vegetarian Diet Plan");
        avoidFoodsMenuText.setText("Foods to Avoid");
        eatFoodsMenuText.setText("Foods to Eat");
        foodStatsMenuText.setText("Misc Stats about Food Items");
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdResources();
        // proButton always opens ProWeightLoss. The diet entries below first get onLocked*
        // handlers, which open content only when isPro is false, so while locked a tap does
        // nothing until onSkuDetailsResult installs the purchasing handlers.
        proButton.setOnClickListener(view -> openProPage(view));

        //Diet plan for men
        dietMenuMenText.setOnClickListener(view -> onLockedPlan1Click(view));

        //Diet plan for women
        dietMenuWomenText.setOnClickListener(view -> onLockedPlan2Click(view));

        //7 days diet plan
        sevenDaysMenuText.setOnClickListener(view -> onLockedWeekClick(view));

        //Vegetarian diet plan
        vegetarianMenuText.setOnClickListener(view -> onLockedPlan4Click(view));
        //Non-vegetarian diet plan
        nonVegMenuText.setOnClickListener(view -> onLockedPlan5Click(view));

        //Foods to avoid
        avoidFoodsMenuText.setOnClickListener(view -> onLockedAvoidFoodsClick(view));

        //Foods to eat
        eatFoodsMenuText.setOnClickListener(view -> onLockedEatFoodsClick(view));

        //Food stats
        foodStatsMenuText.setOnClickListener(view -> onLockedPlan9Click(view));

        // Orders
        ordersButton.setOnClickListener(view -> openOrderPage(view));

        // Consult
        consultButton.setOnClickListener(view -> openConsultPage(view));

        // About us
        aboutUsIcon.setOnClickListener(view -> openAboutPage(view));

        // Method to initialize the on click listeners
        initializeOnClickListeners();
        // Final garbage-collection request and ad-cache clear once every listener is bound.
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdResources();
    }

    /**
     * Receives the SKU query result; response code 0 is BillingResponseCode.OK. On success each
     * diet entry gets a handler holding the returned list, so a tap can launch a purchase with its
     * first SkuDetails. On any other code or a null list, the onLocked* handlers bound in onCreate
     * stay in place.
     */
    private void onSkuDetailsResult(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            dietMenuMenText.setOnClickListener(view -> onDietPlanMenClick(list, view));
            dietMenuWomenText.setOnClickListener(view -> onDietPlan2Click(list, view));
            sevenDaysMenuText.setOnClickListener(view -> onSevenDaysClick(list, view));
            vegetarianMenuText.setOnClickListener(view -> onVegetarianPlanClick(list, view));
            nonVegMenuText.setOnClickListener(view -> onNonVegPlanClick(list, view));
            avoidFoodsMenuText.setOnClickListener(view -> onAvoidFoodsClick(list, view));
            eatFoodsMenuText.setOnClickListener(view -> onEatFoodsClick(list, view));
            foodStatsMenuText.setOnClickListener(view -> onFoodStatsClick(list, view));
        }
    }

    /**
     * Binds the activity entries and the contact icon. Each activity handler calls markAdDelay and
     * saveVisitCount before starting its page, so both values are stored before the user returns
     * and onStart reads them.
     */
    private void initializeOnClickListeners() {
        //activity1 button
        weightPlanButton1.setOnClickListener(view -> openWeightActivity1(view));

        //activity2 button
        activityButton2.setOnClickListener(view -> openWeightActivity2(view));

        //activity2 button
        activityButton2.setOnClickListener(view -> openWeightActivity2Alt(view));

        //activity3 button
        activityButton3.setOnClickListener(view -> openWeightActivity3(view));

        //activity4 button
        activityButton4.setOnClickListener(view -> openWeightActivity4(view));

        //activity5 button
        activityButton5.setOnClickListener(view -> openWeightActivity5(view));

        //activity6 button
        activityButton6.setOnClickListener(view -> openWeightActivity6(view));

        //activity7 button
        activityButton7.setOnClickListener(view -> openWeightActivity7(view));

        //activity8 button
        activityButton8.setOnClickListener(view -> openWeightActivity8(view));

        //Tip 9
        tipsButton.setOnClickListener(view -> openTipsPage(view));

        //Yoga
        yogaButton.setOnClickListener(view -> openYogaPage(view));

        //activity 11 button
        activityButton11.setOnClickListener(view -> openWeightActivity11(view));

        //activity 12 button
        activityButton12.setOnClickListener(view -> openWeightActivity12(view));

        //Contact
        contactIcon.setOnClickListener(view -> openContactPage(view));
    }

    // Method to go back
    private void onBackButtonClick(View view) {
        // Uses the overridden onBackPressed so the ad cache is cleared as well.
        onBackPressed();
    }

    // Method to open pro page
    private void openProPage(View view) {
        // Starts ProWeightLoss from the application context; no extras are passed.
        startActivity(new Intent(getApplicationContext(), ProWeightLoss.class));
    }

    // Method to open order page
    private void openOrderPage(View view) {
        startActivity(new Intent(getApplicationContext(), Order.class));
    }

    // Method to open consult page
    private void openConsultPage(View view) {
        startActivity(new Intent(getApplicationContext(), Consult.class));
    }

    // Method to open about page
    private void openAboutPage(View view) {
        startActivity(new Intent(this, Aboutus.class));
    }

    // Method to open activity 1
    private void openWeightActivity1(View view) {
        // Example: on a fresh install adDelayCount is 0 and visitCount is 0. This tap stores ads=1
        // and key=1, so when the user comes back, onStart sees adDelayCount 1 and calls
        // showInterstitialAd.
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw1.class));
    }

    // Method to open activity 2
    private void openWeightActivity2(View view) {
        // Same sequence as openWeightActivity1, ending in Activityw2.
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw2.class));
    }

    // Method to open activity 2 (alternative)
    private void openWeightActivity2Alt(View view) {
        // Same sequence as openWeightActivity2, also starting Activityw2.
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw2.class));
    }

    // Method to open activity 3
    private void openWeightActivity3(View view) {
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw3.class));
    }

    // Method to open activity 4
    private void openWeightActivity4(View view) {
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw4.class));
    }

    // Method to open activity 5
    private void openWeightActivity5(View view) {
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw5.class));
    }

    // Method to open activity 6
    private void openWeightActivity6(View view) {
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw6.class));
    }

    // Method to handle locked plan 1 button click
    private void onLockedPlan1Click(View view) {
        // Does nothing while isPro is true. This locked-state handler is the one in effect before
        // SKU details arrive, or for good if the query fails.
        if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss1");
            startActivity(intent);
        }
    }

    // Method to open activity 7
    private void openWeightActivity7(View view) {
        // Same ad-delay and visit-count sequence as the other activity entries, ending in
        // Activityw7.
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw7.class));
    }

    // Method to open activity 8
    private void openWeightActivity8(View view) {
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw8.class));
    }

    // Method to open tips page
    private void openTipsPage(View view) {
        // Same sequence as the activity entries, starting Tips_to_lose_weight_naturally.
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Tips_to_lose_weight_naturally.class));
    }

    // Method to open yoga page
    private void openYogaPage(View view) {
        // Same sequence as the activity entries, starting Yoga_for_weight_loss.
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Yoga_for_weight_loss.class));
    }

    // Method to open activity 11
    private void openWeightActivity11(View view) {
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw11.class));
    }

    // Method to open activity 12
    private void openWeightActivity12(View view) {
        markAdDelay();
        saveVisitCount();
        startActivity(new Intent(this, Activityw12.class));
    }

    // Method to open contact page
    private void openContactPage(View view) {
        // The contact page opens without touching the ad-delay or visit counters.
        startActivity(new Intent(getApplicationContext(), Choose_Bussiness_support.class));
    }

    // Method to handle locked plan 2 button click
    private void onLockedPlan2Click(View view) {
        // Same gate as onLockedPlan1Click; when unlocked it passes "weightloss2" to DietPlan.
        if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss2");
            startActivity(intent);
        }
    }

    // Method to handle locked week button click
    private void onLockedWeekClick(View view) {
        // Same gate, but it opens SevenDays with "weightlossweek" instead of DietPlan.
        if (!isPro) {
            intent = new Intent(this, SevenDays.class);
            intent.putExtra("key", "weightlossweek");
            startActivity(intent);
        }
    }

    // Method to handle locked plan 4 button click
    private void onLockedPlan4Click(View view) {
        if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss4");
            startActivity(intent);
        }
    }

    // Method to handle locked plan 5 button click
    private void onLockedPlan5Click(View view) {
        if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss5");
            startActivity(intent);
        }
    }

    // Method to handle locked avoid foods button click
    private void onLockedAvoidFoodsClick(View view) {
        // Same gate; the foods pages are started without a "key" extra.
        if (!isPro) {
            intent = new Intent(this, Foods_to_avoid_pro_weightloss.class);
            startActivity(intent);
        }
    }

    // Method to handle locked eat foods button click
    private void onLockedEatFoodsClick(View view) {
        if (!isPro) {
            intent = new Intent(this, Food_to_eat_pro_weightloss.class);
            startActivity(intent);
        }
    }

    // Method to handle locked plan 9 button click
    private void onLockedPlan9Click(View view) {
        // Same gate; the food-stats entry uses DietPlan with "weightloss9".
        if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss9");
            startActivity(intent);
        }
    }

    /**
     * While locked, starts a purchase with the first SkuDetails in the list; once unlocked, it
     * opens the men's plan directly, just as onLockedPlan1Click does.
     */
    private void onDietPlanMenClick(List list, View view) {
        if (isPro) {
            try {
                // pendingAction is set before the flow starts because onPurchasesUpdated and
                // onConsumeResult read it to decide that the unlock flag, not the ad flag, is the
                // one to clear.
                pendingAction = 1;
                BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
                billingClient.launchBillingFlow(this, build).getResponseCode();
            } catch (IllegalStateException e2) {
                Log.e("E", "ERROR");
                Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss1");
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open logic as onDietPlanMenClick; when unlocked it opens DietPlan with
     * "weightloss2".
     */
    private void onDietPlan2Click(List list, View view) {
        if (isPro) {
            try {
                pendingAction = 1;
                BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
                billingClient.launchBillingFlow(this, build).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss2");
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open logic; when unlocked it opens SevenDays with "weightlossweek".
     */
    private void onSevenDaysClick(List list, View view) {
        if (isPro) {
            try {
                pendingAction = 1;
                BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
                billingClient.launchBillingFlow(this, build).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if (!isPro) {
            intent = new Intent(this, SevenDays.class);
            intent.putExtra("key", "weightlossweek");
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open logic; when unlocked it opens DietPlan with "weightloss4".
     */
    private void onVegetarianPlanClick(List list, View view) {
        if (isPro) {
            try {
                pendingAction = 1;
                BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
                billingClient.launchBillingFlow(this, build).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss4");
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open logic; when unlocked it opens DietPlan with "weightloss5".
     */
    private void onNonVegPlanClick(List list, View view) {
        if (isPro) {
            try {
                pendingAction = 1;
                BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
                billingClient.launchBillingFlow(this, build).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss5");
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open logic; when unlocked it opens Foods_to_avoid_pro_weightloss without
     * extras.
     */
    private void onAvoidFoodsClick(List list, View view) {
        if (isPro) {
            try {
                pendingAction = 1;
                BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
                billingClient.launchBillingFlow(this, build).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if (!isPro) {
            intent = new Intent(this, Foods_to_avoid_pro_weightloss.class);
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open logic; when unlocked it opens Food_to_eat_pro_weightloss without
     * extras.
     */
    private void onEatFoodsClick(List list, View view) {
        if (isPro) {
            try {
                pendingAction = 1;
                BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
                billingClient.launchBillingFlow(this, build).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if (!isPro) {
            intent = new Intent(this, Food_to_eat_pro_weightloss.class);
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open logic; when unlocked it opens DietPlan with "weightloss9".
     */
    private void onFoodStatsClick(List list, View view) {
        if (isPro) {
            try {
                pendingAction = 1;
                BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build();
                billingClient.launchBillingFlow(this, build).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if (!isPro) {
            intent = new Intent(this, DietPlan.class);
            intent.putExtra("key", "weightloss9");
            startActivity(intent);
        }
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects. Only a setup result of OK triggers querySkus. The disconnect callback is
     * empty, so after a disconnect the current click handlers stay as they are.
     */
    private void connectBilling() {
       billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkus();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Asks for the in-app products "stop.ads" and "unlock.pro" in one query; the result goes to
     * onSkuDetailsResult. The purchase handlers use whichever SkuDetails comes first in the
     * returned list.
     */
    public void querySkus() {
        List skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> onSkuDetailsResult(billingResult, skuDetailsList));
    }

    /**
     * Advances visitCount by one step per call, capped at 3: 0 becomes 1, 1 becomes 2, 2 becomes
     * 3, and 3 stays 3. Example: starting from 0, opening four pages stores 1, 2, 3 and then 3
     * again.
     */
    public void saveVisitCount() {
        if(visitCount==0){
            visitCount = 1;
            visitPrefs = getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor e = visitPrefs.edit();
            e.putInt("key",visitCount);
            e.apply();

        }else if(visitCount==1){
            visitCount = 2;
            visitPrefs = getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor e = visitPrefs.edit();
            e.putInt("key",visitCount);
            e.apply();

        }else if(visitCount ==2) {
            visitCount= 3;
        }

        // This write runs after every branch, including the capped one, so after each call the
        // stored "key" matches visitCount.
        visitPrefs = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor e = visitPrefs.edit();
        e.putInt("key",visitCount);
        e.apply();
    }

    /**
     * Loads an ad into the interstitial container, passing the bottom banner along with it, and
     * only while showAds is true, meaning no ad removal has been stored.
     */
    public void showInterstitialAd() {
        if(showAds) {
            adContainer = (FrameLayout) findViewById(R.id.interstitial_ad_container);
            NativeAdLoader.load(this, adContainer, adBannerBottom);
        }
    }

    /**
     * A one-way switch: the first call stores 1 under "ads", and later calls change nothing. From
     * then on, every onStart loads the interstitial as long as showAds holds.
     */
    public void markAdDelay() {
        if (adDelayCount == 0) {
            adDelayCount = 1;
            adPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor e = adPrefs.edit();
            e.putInt("ads", adDelayCount);
            e.apply();
        }
    }

    /**
     * Clears the MemoryCache instance held by this activity; onCreate calls it between setup
     * blocks.
     */
    public void releaseAdResources() {
        adManager.clear();
    }

    /**
     * Re-reads the visit, ad-removal and ad-delay values so changes stored since onCreate are
     * picked up. Example: after the first activity tap stores ads=1, returning here gives
     * adDelayCount 1 and calls showInterstitialAd.
     */
    @Override
    protected void onStart() {
        super.onStart();
        visitPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        visitCount = visitPrefs.getInt("key",0);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);
        adPrefs =getSharedPreferences("delay",MODE_PRIVATE);
        adDelayCount = adPrefs.getInt("ads",0);

        // The views used here are looked up in onCreate, which always runs before onStart, so they
        // are already bound.
        adBannerTop.setVisibility(View.GONE);
        adBannerBottom.setVisibility(View.GONE);
        if(adDelayCount ==1){
            showInterstitialAd();
        }
        // Once unlocked, each diet icon gets resource 0, which leaves the ImageView with no
        // drawable.
        if(!isPro){
            dietIcon1.setImageResource(0);
            dietIcon2.setImageResource(0);
            dietIcon3.setImageResource(0);
            dietIcon4.setImageResource(0);
            dietIcon5.setImageResource(0);
            dietIcon6.setImageResource(0);
            dietIcon7.setImageResource(0);
            dietIcon8.setImageResource(0);
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped. Consumption
     * runs asynchronously and reports to onConsumeResult with the purchase token.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumerParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener consumeListener = (result, purchaseToken) -> onConsumeResult(result, purchaseToken);
            billingClient.consumeAsync(consumerParams, consumeListener);
        }
    }

    /**
     * Logs the library's debug message. On OK it repeats the flag change for the pending action: 2
     * stores stop_add=false and clears showAds, 1 stores pro=false and clears isPro. The showAds
     * and isPro checks make the change a no-op when onPurchasesUpdated has already applied it.
     */
    private void onConsumeResult(BillingResult result, String purchaseToken) {
        Log.i("ContentValues", result.getDebugMessage());
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingAction == 2 && showAds) {
                SharedPreferences.Editor e = paymentPrefs.edit();
                e.putBoolean("stop_add", false);
                e.apply();
                showAds = false;
            } else if (pendingAction == 1 && isPro) {
                SharedPreferences.Editor ed = unlockPrefs.edit();
                ed.putBoolean("pro", false);
                ed.apply();
                isPro = false;
            }
        }
    }

    /**
     * Called by the billing library when a launched flow ends. On OK it stores the unlock
     * (pendingAction 1) or the ad removal (pendingAction 2), relaunches this screen and consumes
     * each returned purchase. ITEM_ALREADY_OWNED applies the same flag change without the relaunch
     * or consumption. USER_CANCELED and any other code change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        SharedPreferences.Editor e;

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Handle successful purchase
            if (pendingAction == 2) {
                if (showAds) {
                    e = paymentPrefs.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                    showAds = false;
                }
            } else if (pendingAction == 1) {
                if (isPro) {
                    e = unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                    isPro = false;
                }
            }
            // finish() followed by startActivity(getIntent()) relaunches this screen. With pro
            // stored as false, the new instance hides the pro banner, and its diet entries open
            // their content directly.
            finish();
            startActivity(getIntent());
            // The purchases are consumed after the relaunch is requested; the callbacks go to this
            // instance's onConsumeResult, which finds the flag already changed.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Purchase canceled: nothing to do
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Handle already purchased
            if (pendingAction == 2) {
                // Same ad-removal write as the OK branch: when the store reports the item as
                // already owned, this still records the removal locally.
                if (showAds) {
                    e = paymentPrefs.edit();
                    e.putBoolean("stop_add", false);
                    e.apply();
                    showAds = false;
                }
            } else if (pendingAction == 1) {
                // Same unlock write as the OK branch, so an item already owned on the account
                // unlocks the content even though no new purchase was made.
                if (isPro) {
                    e = unlockPrefs.edit();
                    e.putBoolean("pro", false);
                    e.apply();
                    isPro = false;
                }
            }
        }
    }
}
