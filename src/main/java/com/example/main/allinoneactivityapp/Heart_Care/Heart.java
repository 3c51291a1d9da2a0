/*
 * Heart-care menu screen: it opens article and tips activities, puts several diet-plan screens
 * behind an in-app purchase made through the Play Billing library, and shows a native ad once an
 * article has been opened. Its state lives in the SharedPreferences files "My Pref", "delay",
 * "payment" and "unlock". onCreate reads all four, and onStart reads all but "unlock" again. The
 * two purchase flags default to true and turn false once the matching item is bought. Billing
 * connects in onCreate and queries two SKUs. When the details arrive, the plan views get click
 * handlers that start a purchase while the pro flag is still true. An OK purchase result clears
 * the flag, restarts the activity and consumes the purchases.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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

public class Heart extends Activity implements PurchasesUpdatedListener{
    /**
     * Comes from "delay"/"ads" and starts at 0. markAdShown sets it to 1 for good, and onStart
     * shows the ad banner only when it is 1.
     */
    int adState;
    LinearLayout topLayout;
    String headerTitle;
    ImageView dietImageOne;
    ImageView dietImageTwo;
    ImageView dietImageThree;
    ImageView dietImageFour;
    ImageView dietImageFive;

    /**
     * Counter stored in "My Pref" under "key". saveScreenState advances it each time an article or
     * tips screen opens.
     */
    int screenState;
    SharedPreferences myPrefs;
    LinearLayout bottomLayout;
    /**
     * Intent of the most recently opened gated screen. Every opener overwrites it.
     */
    Intent lastIntent;
    /**
     * Tells markTransaction which flag to clear: 1 clears "pro" and 2 clears "stop_add". Every
     * purchase launcher in this class sets it to 1 before starting the flow.
     */
    int purchaseStep = 0;
    FrameLayout adContainer;
    /**
     * Read from "payment"/"stop_add" with a default of true. The ad banner loads only while it is
     * true, and markTransaction sets it to false.
     */
    Boolean stopAdsEnabled;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    BillingClient billingClient;
    LinearLayout proLayout;
    SharedPreferences unlockPrefs;
    View proView;
    /**
     * Read from "unlock"/"pro" with a default of true. While it is true, the pro section is shown
     * and clicks on plan views start a purchase. Once it is false, the plan screens open directly.
     * Because the field is static, its value is shared by every Heart instance. onStart does not
     * reload it, so it holds whatever the last onCreate or markTransaction left.
     */
    public static Boolean proUnlocked;
    MemoryCache adManager = new MemoryCache();

    TextView dailyPlanView;
    TextView weekPlanView;
    TextView preventFoodsPlanView;
    TextView dietTipsView;
    TextView foodsToEatView;
    TextView consultView;
    TextView healthTopicOneView;
    TextView healthTopicTwoView;
    TextView healthTopicThreeView;
    TextView healthTopicFourView;
    TextView healthTopicFiveView;
    TextView healthTopicSixView;
    TextView healthTopicSevenView;
    TextView preventFoodsView;
    TextView bloodPressureTipsView;
    TextView heartAttackPreventionView;
    TextView cholesterolReductionView;
    TextView keepHeartHealthyView;
    TextView homeRemediesView;
    TextView yogaHeartView;
    TextView heartDiseaseCausesView;
    TextView proHeartView;
    TextView orderView;

    ImageView aboutUsImageView;
    ImageView contactImageView;

    ImageView menuIconOne;
    ImageView menuIconTwo;
    ImageView menuIconThree;
    ImageView menuIconFour;
    ImageView menuIconFive;

    /**
     * Only the first call changes anything. It flips adState from 0 to 1 and persists it, and
     * later calls find 1 and write nothing.
     */
    public void markAdShown() {
        if (adState == 0){
            adState = 1;
            delayPrefs = getSharedPreferences("delay", 0);
            SharedPreferences.Editor editor = delayPrefs.edit();
            editor.putInt("ads", adState);
            editor.apply();
        }
    }

    public void refreshAds(){
        adManager.clear();
    }

    /**
     * Wired to the header image, so tapping it behaves exactly like the system back key, cache
     * clear included.
     */
    private void onBackClicked(View view){
        onBackPressed();
    }

    private void openOrder(View view) {
        startActivity(new Intent(getApplicationContext(), Order.class));
    }

    /**
     * Each article and tips opener follows the same order: flag the ad for the next onStart,
     * advance the screen counter, then start the target activity.
     */
    private void openArticleHr1(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr1.class));
    }

    private void openArticleHr2(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr2.class));
    }

    private void openArticleHr3(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr3.class));
    }

    private void openArticleHr4(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr4.class));
    }

    private void openArticleHr5(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr5.class));
    }

    private void openArticleHr6(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr6.class));
    }

    private void openArticleHr7(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr7.class));
    }

    private void openPreventHeartDiseaseFoods(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Foods_that_prevent_heart_disease.class));
    }

    private void openBloodPressureTips(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Tips_control_high_blood_pressure.class));
    }
    private void openPreventHeartAttack(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Prevent_heartattack.class));
    }

    private void openReduceCholesterol(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Reduce_high_cholesterol.class));
    }

    private void openKeepHeartHealthy(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Keep_heart_healthy.class));
    }

    private void openArticleHr8(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr8.class));
    }

    private void openArticleHr9(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr9.class));
    }

    private void openArticleHr10(View view){
        markAdShown();
        saveScreenState();
        startActivity(new Intent(this, Activityhr10.class));
    }

    /**
     * Unlike the article openers, this one neither marks the ad as shown nor advances the counter.
     */
    private void openProHeart(View view) {
        startActivity(new Intent(getApplicationContext(), ProHeart.class));
    }

    private void openContact(View view){
        startActivity(new Intent(getApplicationContext(), Choose_Bussiness_support.class));
    }

    private void openConsult(View view){
        startActivity(new Intent(getApplicationContext(), Consult.class));
    }

    private void openAboutUs(View view){
        startActivity(new Intent(this, Aboutus.class));

    }

    /**
     * This is the initial handler for the foods view. It opens the screen only when proUnlocked is
     * false. While the flag is true a click does nothing until onSkuDetailsLoaded replaces the
     * handler with a purchasing one.
     */
    private void openFoodToEatPro(View view) {
        if (!proUnlocked){
            lastIntent = new Intent(this, Food_to_eat_newpro_heart.class);
            startActivity(lastIntent);
        }
    }

    /**
     * Opens DietPlan with the extra "key" set to "heart1". It is gated the same way as
     * openFoodToEatPro.
     */
    private void openFreeDietPlanHeart1(View view){
        if (!proUnlocked){
            lastIntent = new Intent(this, DietPlan.class);
            lastIntent.putExtra("key", "heart1");
            startActivity(lastIntent);
        }
    }

    /**
     * Same gate as openFoodToEatPro, opening SevenDays with "key" set to "heartweek".
     */
    private void openFreeSevenDayPlan(View view){
        if (!proUnlocked){
            lastIntent = new Intent(this, SevenDays.class);
            lastIntent.putExtra("key", "heartweek");
            startActivity(lastIntent);
        }
    }

    private void openFreeDietPlanHeart4(View view){
        if (!proUnlocked){
            lastIntent = new Intent(this, DietPlan.class);
            lastIntent.putExtra("key", "heart4");
            startActivity(lastIntent);
        }
    }

    private void openFreeDietPlanHeart6(View view){
        if (!proUnlocked){
            lastIntent = new Intent(this, DietPlan.class);
            lastIntent.putExtra("key", "heart6");
            startActivity(lastIntent);
        }
    }

    // Advances the stored screen counter (0 -> 1 -> 2 -> 3) and persists it
    public void saveScreenState(){
        // No case matches for 3 or above, so the value stays as it is. The final write below still
        // stores it, so after every call the preference equals screenState. Example: stored 2 goes
        // to case 2, which sets 3, and the trailing write saves 3.
        switch (screenState){
            case 0:{
                screenState = 1;
                myPrefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", screenState);
                editor.apply();
                break;
            }
            case 1:{
                screenState = 2;
                myPrefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", screenState);
                editor.apply();
                break;
            }
            // This case writes nothing itself and relies on the trailing write after the switch.
            case 2: {
                screenState = 3;
                break;
            }
        }

        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", screenState);
        editor.apply();
    }

    public void showAdBanner(){
        // The Boolean is unboxed here, and ads load only while the stop-ads item has not been
        // bought. onStart hides bottomLayout just before this call, and the same layout is passed
        // to NativeAdLoader along with the ad container.
        if (stopAdsEnabled) {
            adContainer = (FrameLayout) findViewById(R.id.adLayout);
            NativeAdLoader.load(this, adContainer, bottomLayout);
        }
    }


    @Override
    public void onBackPressed() {
        // The ad cache is cleared before the default back handling, and the activity is then
        // finished explicitly.
        adManager.clear();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart);
        // Billing setup runs before any view is looked up. The connection is asynchronous, and its
        // callbacks later replace the click handlers of the plan views found further down.
        setupBilling();

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        healthTopicOneView = findViewById(R.id.heart_label11);
        healthTopicTwoView = findViewById(R.id.heart_label12);
        healthTopicThreeView = findViewById(R.id.heart_label13);
        healthTopicFourView = findViewById(R.id.heart_label14);
        healthTopicFiveView = findViewById(R.id.heart_label15);
        healthTopicSixView = findViewById(R.id.heart_label16);
        healthTopicSevenView = findViewById(R.id.heart_label17);
        preventFoodsView = findViewById(R.id.heart_label18);
        bloodPressureTipsView = findViewById(R.id.heart_label19);
        heartAttackPreventionView = findViewById(R.id.heart_label20);
        cholesterolReductionView = findViewById(R.id.heart_label21);
        keepHeartHealthyView = findViewById(R.id.heart_label22);
        homeRemediesView = findViewById(R.id.heart_label23);
        yogaHeartView = findViewById(R.id.heart_label24);
        heartDiseaseCausesView = findViewById(R.id.heart_label25);
        consultView = findViewById(R.id.bone_label26);
        contactImageView = (ImageView) findViewById(R.id.brain_img27);
        aboutUsImageView = (ImageView) findViewById(R.id.bone_img26);
        proHeartView = findViewById(R.id.heart_label26);

        // Defaults: counter 0, stop_add true, ads 0, pro true. On a first launch, ads are still
        // allowed and the pro section is visible.
        myPrefs = getSharedPreferences("My Pref", 0);
        screenState = myPrefs.getInt("key", 0);
        paymentPrefs = getSharedPreferences("payment", 0);
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add", true);
        delayPrefs = getSharedPreferences("delay", 0);
        adState = delayPrefs.getInt("ads", 0);
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        proLayout = findViewById(R.id.heart_proItemLyt);
        proView = findViewById(R.id.heart_borderViewTxtPro);

        // The pro section and its border are hidden once the pro item has been bought.
        if (!proUnlocked){
            proLayout.setVisibility(View.GONE);
            proView.setVisibility(View.GONE);
        }
        else{
            proLayout.setVisibility(View.VISIBLE);
            proView.setVisibility(View.VISIBLE);
        }

        headerTitle = getResources().getString(R.string.menu_6);
        topLayout = (LinearLayout) findViewById(R.id.topAdLyt);
        // Both ad layouts start hidden, and onStart decides again on every start whether to load
        // the banner.
        topLayout.setVisibility(View.GONE);

        bottomLayout = (LinearLayout) findViewById(R.id.bottomAdLyt);
        bottomLayout.setVisibility(View.GONE);


        dailyPlanView = (TextView) findViewById(R.id.heart_label44);
        weekPlanView = (TextView) findViewById(R.id.heart_label47);
        preventFoodsPlanView = (TextView) findViewById(R.id.heart_label49);
        dietTipsView = (TextView) findViewById(R.id.heart_label51);
        foodsToEatView = (TextView) findViewById(R.id.heart_label54);


        ImageView heart_header_imgView = (ImageView) findViewById(R.id.heart_headerImageView);
        heart_header_imgView.setOnClickListener(this::onBackClicked);




        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        dietImageOne = (ImageView) findViewById(R.id.heart_img28);
        dietImageTwo = (ImageView) findViewById(R.id.heart_img30);
        dietImageThree = (ImageView) findViewById(R.id.heart_img31);
        dietImageFour = (ImageView) findViewById(R.id.heart_img32);
        dietImageFive = (ImageView) findViewById(R.id.heart_img33);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        menuIconOne = (ImageView) findViewById(R.id.brain_img24);
        menuIconTwo = (ImageView) findViewById(R.id.brain_img25);
        menuIconThree = (ImageView) findViewById(R.id.brain_img26);
        menuIconFour = (ImageView) findViewById(R.id.brain_img28);
        menuIconFive = (ImageView) findViewById(R.id.brain_img29);


        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        menuIconOne.setImageResource(2131231840);
        menuIconTwo.setImageResource(R.drawable.dimagetwelve);
        menuIconThree.setImageResource(R.drawable.dimagetwo);
        menuIconFour.setImageResource(R.drawable.dimagefour);
        menuIconFive.setImageResource(R.drawable.dimagesix);
        // All five diet images get the same drawable here. onStart clears them again whenever
        // proUnlocked is false.
        dietImageOne.setImageResource(R.drawable.top);
        dietImageTwo.setImageResource(R.drawable.top);
        dietImageThree.setImageResource(R.drawable.top);
        dietImageFour.setImageResource(R.drawable.top);
        dietImageFive.setImageResource(R.drawable.top);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        homeRemediesView.setText("Home Remedies for Healthy Heart");
        yogaHeartView.setText("Yoga for Healthy Heart");
        heartDiseaseCausesView.setText("Causes of Heart Disease");
        dailyPlanView.setText("Daily Diet plan for Healthy Heart");
        weekPlanView.setText("7 Days Diet Plan for Healthy Heart");
        preventFoodsPlanView.setText("Foods to Prevent Heart Diseases");
        dietTipsView.setText("Diet Tips for Healthy Heart");
        foodsToEatView.setText("Foods to Eat for Healthy Heart");

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        orderView = findViewById(R.id.bone_label27);
        orderView.setOnClickListener(this::openOrder);
        proHeartView.setOnClickListener(this::openProHeart);
        consultView.setOnClickListener(this::openConsult);
        aboutUsImageView.setOnClickListener(this::openAboutUs);
        healthTopicOneView.setOnClickListener(this::openArticleHr1);
        healthTopicTwoView.setOnClickListener(this::openArticleHr2);
        healthTopicThreeView.setOnClickListener(this::openArticleHr3);
        healthTopicFourView.setOnClickListener(this::openArticleHr4);
        healthTopicFiveView.setOnClickListener(this::openArticleHr5);
        healthTopicSixView.setOnClickListener(this::openArticleHr6);
        healthTopicSevenView.setOnClickListener(this::openArticleHr7);
        preventFoodsView.setOnClickListener(this::openPreventHeartDiseaseFoods);
        bloodPressureTipsView.setOnClickListener(this::openBloodPressureTips);
        heartAttackPreventionView.setOnClickListener(this::openPreventHeartAttack);
        cholesterolReductionView.setOnClickListener(this::openReduceCholesterol);
        keepHeartHealthyView.setOnClickListener(this::openKeepHeartHealthy);
        homeRemediesView.setOnClickListener(this::openArticleHr8);
        yogaHeartView.setOnClickListener(this::openArticleHr9);
        heartDiseaseCausesView.setOnClickListener(this::openArticleHr10);
        contactImageView.setOnClickListener(this::openContact);

        // These handlers only open screens once proUnlocked is false. When billing setup and the
        // SKU query succeed, onSkuDetailsLoaded overwrites all five.
        dailyPlanView.setOnClickListener(this::openFreeDietPlanHeart1);
        weekPlanView.setOnClickListener(this::openFreeSevenDayPlan);
        preventFoodsPlanView.setOnClickListener(this::openFreeDietPlanHeart4);
        dietTipsView.setOnClickListener(this::openFreeDietPlanHeart6);
        foodsToEatView.setOnClickListener(this::openFoodToEatPro);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
    }

    // Clears the stored flag of the item bought in the current purchase step
    private void markTransaction() {
        // Both branches check that the flag is still true, which makes repeat calls harmless.
        // Example: purchaseStep 1 with proUnlocked true writes pro=false and sets the field to
        // false. The later call from the consume callback then finds false and writes nothing.
        if (purchaseStep == 2) {
            if (stopAdsEnabled) {
                SharedPreferences.Editor editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
                stopAdsEnabled = false;
            }
        }
        else if (purchaseStep == 1) {
            if (proUnlocked) {
                SharedPreferences.Editor editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                proUnlocked = false;
            }
        }
    }

    /**
     * Callback for consumeAsync. It logs the billing debug message under the tag "ContentValues"
     * and, on OK, runs markTransaction again.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String str)
    {
        Log.i("ContentValues", billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            markTransaction();
        }
    }

    void acknowledgePurchase(Purchase purchase)
    {
        // Only completed purchases are consumed, so pending ones are skipped. A consumed in-app
        // item can be bought again, and the stored flag is what keeps track of it.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener consumeListener = (billingResult, str) -> onAcknowledgeResult(billingResult, str);
            billingClient.consumeAsync(consumeParams, consumeListener);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list)
    {
        // The flag is written before the activity finishes and relaunches with its own intent, so
        // the new instance reads the updated preferences in onCreate. Consumption is started
        // afterwards through this instance's billingClient.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            markTransaction();
            finish();
            startActivity(getIntent());
            if (list != null)
            {
                for (Purchase purchase : list)
                {
                    acknowledgePurchase(purchase);
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
            // nothing to do when the user cancels
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // An item already owned clears the same flag without consuming anything.
            markTransaction();
        }
    }

    public void queryProducts()
    {
        // Both products are queried as "inapp" items. The result comes back asynchronously in
        // onSkuDetailsLoaded.
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(skuList).setType("inapp");

        billingClient.querySkuDetailsAsync(paramsBuilder.build(), (billingResult, skuDetailsList) -> onSkuDetailsLoaded(billingResult, skuDetailsList));
    }

    private void onSkuDetailsLoaded(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Response code 0 is OK. Only null is rejected, so an empty list is accepted. A later
        // click would then make get(0) throw IndexOutOfBoundsException, which the
        // IllegalStateException catches do not cover.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            // Each new handler captures the returned list. Every one of them buys the first entry,
            // list.get(0), whichever view was tapped.
            dailyPlanView.setOnClickListener(view -> openHeartDietPlan(skuDetailsList, view));

            weekPlanView.setOnClickListener(view -> openSevenDayPlan(skuDetailsList, view));

            preventFoodsPlanView.setOnClickListener(view -> openDietPlanHeart4(skuDetailsList, view));

            dietTipsView.setOnClickListener(view -> openDietPlanHeart6(skuDetailsList, view));

            // An explicit listener class is used here instead of a lambda, but it follows the same
            // purchase-or-open rule for the foods screen.
            foodsToEatView.setOnClickListener(new Heart.ProClickListener(this, skuDetailsList));
        }
    }



    /**
     * While proUnlocked is true, this starts the purchase flow for the first SKU and opens
     * nothing. Once the flag is false, it opens DietPlan with "heart1". purchaseStep is set before
     * the launch so that a later OK result clears the pro flag. It stays 1 even if the launch
     * throws.
     */
    private void openHeartDietPlan(List<SkuDetails> list, View view) {
        if(proUnlocked)
        {
            try {
                purchaseStep = 1;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(list.get(0))
                        .build();
                BillingResult billingResult = billingClient.launchBillingFlow(this, flowParams);
                billingResult.getResponseCode();
            }
            catch (IllegalStateException ex) {
                // An IllegalStateException from building or launching the flow is reported with a
                // toast asking the user to add an account.
                ex.printStackTrace();
                Toast.makeText(Heart.this,
                        "Please add your google account", Toast.LENGTH_SHORT).show();
            }

        }
        else
        {
            lastIntent = new Intent(this, DietPlan.class);
            lastIntent.putExtra("key", "heart1");
            startActivity(lastIntent);
        }
    }

    /**
     * Same purchase-or-open rule as openHeartDietPlan, opening SevenDays with "heartweek" once the
     * pro flag is false.
     */
    private void openSevenDayPlan(List<SkuDetails> skuDetailsList, View view) {
        if(proUnlocked)
        {
            try {
                purchaseStep = 1;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(0))
                        .build();
                BillingResult billingResult = billingClient.launchBillingFlow(this, flowParams);
                billingResult.getResponseCode();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
                Toast.makeText(Heart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }

        }
        else
        {
            lastIntent = new Intent(this, SevenDays.class);
            lastIntent.putExtra("key", "heartweek");
            startActivity(lastIntent);
        }
    }

    /**
     * Same rule, opening DietPlan with "heart4".
     */
    private void openDietPlanHeart4(List<SkuDetails> skuDetailsList, View view) {
        if(proUnlocked)
        {
            try {
                purchaseStep = 1;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(0))
                        .build();
                BillingResult billingResult = billingClient.launchBillingFlow(this, flowParams);
                billingResult.getResponseCode();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
                Toast.makeText(Heart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }

        }
        else
        {
            lastIntent = new Intent(this, DietPlan.class);
            lastIntent.putExtra("key", "heart4");
            startActivity(lastIntent);
        }
    }

    /**
     * Same rule, opening DietPlan with "heart6".
     */
    private void openDietPlanHeart6(List<SkuDetails> skuDetailsList, View view) {
        if(proUnlocked)
        {
            try {
                purchaseStep = 1;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetailsList.get(0))
                        .build();
                BillingResult billingResult = billingClient.launchBillingFlow(this, flowParams);
                billingResult.getResponseCode();
            }
            catch (IllegalStateException ex) {
                ex.printStackTrace();
                Toast.makeText(Heart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }

        }
        else
        {
            lastIntent = new Intent(this, DietPlan.class);
            lastIntent.putExtra("key", "heart6");
            startActivity(lastIntent);
        }
    }

    private void setupBilling()
    {
        // The activity is the purchases listener, so onPurchasesUpdated receives every purchase
        // result. enablePendingPurchases lets pending purchases reach it, and acknowledgePurchase
        // skips those.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(Heart.this).build();
        BillingClientStateListener stateListener = new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                // Products are queried only after a successful setup. On failure, the plan views
                // keep their free-only handlers from onCreate.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected()
            {
            }
        };
        billingClient.startConnection(stateListener);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The counter and both ad-related preferences are read again on every start, but the
        // "unlock" file is not.
        myPrefs = getSharedPreferences("My Pref", 0);
        screenState = myPrefs.getInt("key", 0);
        paymentPrefs = getSharedPreferences("payment", 0);
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add", true);
        delayPrefs = getSharedPreferences("delay", 0);
        adState = delayPrefs.getInt("ads", 0);
        topLayout.setVisibility(View.GONE);


        bottomLayout.setVisibility(View.GONE);
        // The banner appears only after markAdShown has run in some earlier session or screen, and
        // only while stop_add is still true.
        if (adState == 1) {
            showAdBanner();
        }

        // Once the pro item has been bought, the five diet images set in onCreate are cleared,
        // since resource 0 shows no drawable.
        if (!proUnlocked)
        {
            dietImageOne.setImageResource(0);
            dietImageTwo.setImageResource(0);
            dietImageThree.setImageResource(0);
            dietImageFour.setImageResource(0);
            dietImageFive.setImageResource(0);
        }
    }


    /**
     * An inner class that also keeps an explicit Heart reference and uses it for all access to
     * activity state. The raw List it stores is cast to SkuDetails when a purchase starts.
     */
    class ProClickListener implements View.OnClickListener {
        final List skuDetailsList;
        ProClickListener(Heart activity, List skuDetailsList) {
            heart = activity;
            this.skuDetailsList = skuDetailsList;
        }

        @Override
        public void onClick(View view) {
            if (proUnlocked) {
                try {
                    // Sets the activity's purchaseStep to 1, so that the purchase result clears
                    // the pro flag, just as the lambda handlers do.
                    heart.purchaseStep = 1;
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                            .build();
                    BillingResult result = heart.billingClient.launchBillingFlow(heart, flowParams);
                    result.getResponseCode();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                    Toast.makeText(heart, "Please add your google account", Toast.LENGTH_SHORT).show();
                }
            } else {
                heart.lastIntent = new Intent(heart, Food_to_eat_newpro_heart.class);
                heart.startActivity(heart.lastIntent);
            }
        }

        /**
         * The activity that launches the billing flow and starts screens. It is assigned in the
         * constructor.
         */
        final Heart heart;
    }

}
