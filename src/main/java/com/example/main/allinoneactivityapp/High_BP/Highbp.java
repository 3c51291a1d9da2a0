/*
 * Shows the high blood pressure hub screen, with tip pages, diet pages, contact and info links,
 * and Google Play in-app purchases for an unlock item and an ad-removal item. onCreate binds
 * views, loads four SharedPreferences files into fields, wires click handlers and opens a billing
 * connection. That connection's product query later swaps the diet buttons' handlers for ones that
 * start a purchase while the screen is locked. Purchase results go through onPurchasesUpdated and,
 * after consumption, handleAcknowledge; both clear the inverted "pro" or "stop_add" flag and save
 * it. Tip handlers update two saved counters that onStart reads to decide whether to load a native
 * ad.
 */
package com.example.main.allinoneactivityapp.High_BP;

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
 * Registered as the BillingClient purchase listener in startBillingConnection, so finished
 * purchase flows come back through onPurchasesUpdated.
 */
public class Highbp extends Activity implements PurchasesUpdatedListener {

   BillingClient billingClient;
   /**
    * Which item the running billing flow is for: 1 for the unlock item, 2 for ad removal; the
    * result handlers read it to pick which flag to clear.
    */
   int purchaseStep = 0;
   /**
    * File "My Pref", which holds screenState under "key".
    */
   SharedPreferences mainPrefs;
   // "pro" stays true until the unlock has been bought
   public static Boolean isPro;
   /**
    * File "payment", which holds "stop_add"; true, the default, means ads are still shown.
    */
   SharedPreferences paymentPrefs;
   /**
    * Saved tap counter that saveScreenState moves through 0, 1, 2, 3 and then holds at 3.
    */
   int screenState;
   /**
    * Cached copy of "stop_add"; showAd loads an ad only while it is true.
    */
   boolean stopAds;
   /**
    * File "unlock", which holds the "pro" flag mirrored in isPro.
    */
   SharedPreferences unlockPrefs;
   /**
    * File "delay", which holds adState under "ads".
    */
   SharedPreferences delayPrefs;
   /**
    * 0 until the first tip tap, then 1; onStart shows an ad only when it is 1.
    */
   int adState;

   TextView sevenDaysButton;
   TextView sampleDietButton;
   TextView foodsEatButton;
   TextView foodsAvoidButton;
   LinearLayout proLayout;
   View proDivider;
   String title;
   /**
    * Reused by the diet handlers for whichever page they start.
    */
   Intent intent;
   LinearLayout adLayout;
   LinearLayout tripleAdLayout;
   FrameLayout adFrame;
   ImageView iconOne;
   ImageView iconTwo;
   ImageView iconThree;
   ImageView iconFour;
   ImageView thumbnail1;
   ImageView thumbnail2;
   ImageView thumbnail3;
   ImageView thumbnail4;
   TextView firstButton;
   TextView secondButton;
   TextView thirdButton;
   TextView fourthButton;
   TextView fifthButton;
   TextView sixthButton;
   TextView seventhButton;
   TextView eighthButton;
   TextView ninthButton;
   TextView topWaysText;
   TextView naturalRemediesText;
   TextView yogaPosesText;
   TextView consultButton;
   TextView orderButton;
   ImageView contactImage;
   ImageView aboutImage;
   TextView proButton;
   /**
    * Cleared on every cleanMemory call and on back press.
    */
   MemoryCache adManager = new MemoryCache();

    /**
     * Runs when a consume finishes, and on code 0 (OK) repeats the unlock step that
     * onPurchasesUpdated applies. Both paths check the flag first, so a flag that is already
     * cleared is left alone and saved only once. The second argument is the purchase token and is
     * not read.
     */
    private void handleAcknowledge(BillingResult result, String response) {
        Log.i("ContentValues", result.getDebugMessage());
        if (result.getResponseCode() == 0) {
            // Step 2 clears the ad flag and step 1 clears the unlock flag, each only if it is
            // still set.
            if (purchaseStep == 2) {
                if (stopAds) {
                    SharedPreferences.Editor adEditor = paymentPrefs.edit();
                    adEditor.putBoolean("stop_add", false);
                    adEditor.apply();
                    stopAds = false;
                }
            } else if (purchaseStep == 1 && isPro) {
                SharedPreferences.Editor proEditor = unlockPrefs.edit();
                proEditor.putBoolean("pro", false);
                proEditor.apply();
                isPro = false;
            }
        }
    }
    /**
     * While locked, a tap starts the Play purchase flow for the first entry of the queried details
     * list instead of opening the page. Once unlocked, it opens DietPlan with key "high1".
     */
    private void openDietPlan(List purchases, View v) {
        if (isPro) {
            try {
                purchaseStep = 1;
                BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails)purchases.get(0))
                    .build();
                // The returned response code is discarded; the outcome arrives later through
                // onPurchasesUpdated.
                billingClient.launchBillingFlow(this, billingParams).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(Highbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }

        } else {
            intent = new Intent(Highbp.this, DietPlan.class);
            intent.putExtra("key", "high1");
            startActivity(intent);
        }
    }
    /**
     * Same flow as openDietPlan, but once unlocked it opens SevenDays with key "highweek".
     */
    private void openSevenDays(List purchases, View v) {
        if (isPro) {
            try {
                purchaseStep = 1;
                BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails)purchases.get(0))
                    .build();
                billingClient.launchBillingFlow(Highbp.this, billingParams).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(Highbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Highbp.this, SevenDays.class);
            intent.putExtra("key", "highweek");
            startActivity(intent);
        }
    }
    /**
     * Same pattern, but the purchase uses the second entry of the details list, so the list needs
     * at least two entries.
     */
    private void openFoodsEat(List purchases, View v) {
        if (isPro) {
            try
            {
                purchaseStep = 1;
                BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails)purchases.get(1))
                    .build();
                billingClient.launchBillingFlow(Highbp.this, billingParams).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(Highbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }

        } else {
            Intent eat = new Intent(Highbp.this, Food_to_eat_oldpro.class);
            startActivity(eat);
        }
    }
    /**
     * Same pattern with the first list entry; once unlocked it opens the foods-to-avoid page.
     */
    private void openFoodsAvoid(List purchases, View v) {
        if (isPro) {
            try {
                purchaseStep = 1;
                BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails)purchases.get(0))
                    .build();
                billingClient.launchBillingFlow(Highbp.this, billingParams).getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(Highbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Highbp.this, Food_to_avoid_oldpro.class);
            startActivity(intent);
        }
    }
    /**
     * Receives the product query result and installs the purchase-aware handlers on the four diet
     * buttons, but only on code 0 with a non-null list. A view keeps a single click listener, so
     * these handlers and the free-only ones from onCreate replace each other, and whichever is set
     * last decides what a tap does.
     */
    private void showPurchaseOptions(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            sampleDietButton.setOnClickListener(v -> openDietPlan(purchases, v));
            sevenDaysButton.setOnClickListener(v -> openSevenDays(purchases, v));
            foodsEatButton.setOnClickListener(v -> openFoodsEat(purchases, v));
            foodsAvoidButton.setOnClickListener(v -> openFoodsAvoid(purchases, v));
        }
    }
    private void onBackClick(View v) {
        onBackPressed();
    }
    /**
     * Opens the unlock page whatever the lock state.
     */
    private void openProPage(View v) {
        startActivity(new Intent(getApplicationContext(), Prohigh.class));
    }
    /**
     * Each tip handler records the ad trigger and advances the counter before it navigates, so
     * coming back here runs onStart with adState already 1.
     */
    private void openTip5(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh5.class));
    }
    private void openTip6(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh6.class));
    }
    private void openTip7(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Tips_to_control_high_bp.class));
    }
    private void openComplications(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Complications_of_hbp.class));
    }
    private void openLowBpStrategies(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Strategies_to_low_bp.class));
    }
    private void openTip10(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh10.class));
    }
    private void openTip11(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh11.class));
    }
    private void openTip12(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh12.class));
    }
    private void openContact(View v) {
        startActivity(new Intent(getApplicationContext(), Choose_Bussiness_support.class));
    }
    /**
     * Set in onCreate; a tap does nothing while isPro is true, which lasts until a purchase result
     * clears it.
     */
    private void openDietPlanIfFree(View v) {
        if (!isPro) {
            intent = new Intent(Highbp.this, DietPlan.class);
            intent.putExtra("key", "high1");
            startActivity(intent);
        }
    }
    private void openOrder(View v) {
        startActivity(new Intent(getApplicationContext(), Order.class));
    }
    /**
     * Same lock check as openDietPlanIfFree, for the seven-day plan.
     */
    private void openSevenDaysIfFree(View v) {
        if (!isPro) {
            intent = new Intent(Highbp.this, SevenDays.class);
            intent.putExtra("key", "highweek");
            startActivity(intent);
        }
    }
    /**
     * Same lock check, for the foods-to-eat page.
     */
    private void openEatIfFree(View v) {
        if (!isPro) {
            intent = new Intent(Highbp.this, Food_to_eat_oldpro.class);
            startActivity(intent);
        }
    }
    private void openAvoidIfFree(View v) {
        if (!isPro) {
            intent = new Intent(Highbp.this, Food_to_avoid_oldpro.class);
            startActivity(intent);
        }
    }
    private void openConsult(View v) {
        startActivity(new Intent(getApplicationContext(), Consult.class));
    }
    private void openAboutUs(View v) {
        startActivity(new Intent(Highbp.this, Aboutus.class));
    }
    private void openTip1(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh1.class));
    }
    private void openTip2(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh2.class));
    }
    private void openTip2Alt(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh2.class));
    }
    private void openTip3(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh3.class));
    }
    private void openTip4(View v) {
        markAdShown();
        saveScreenState();
        startActivity(new Intent(Highbp.this, Activityh4.class));
    }
    /**
     * Builds the client with this activity as purchase listener. The product query runs only after
     * setup reports code 0, so it starts from the setup callback. A failed setup leaves the diet
     * buttons on their free-only handlers.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * One-way switch: the first tip tap sets adState to 1 and saves it under "ads", and later
     * calls see 1 and write nothing.
     */
    public void markAdShown() {
        if (adState == 0) {
            adState = 1;
            delayPrefs = this.getSharedPreferences("delay", Context.MODE_PRIVATE);
            SharedPreferences.Editor delayEditor = this.delayPrefs.edit();
            delayEditor.putInt("ads", adState);
            delayEditor.apply();
        }
    }

    public void cleanMemory() {
        adManager.clear();
    }
    /**
     * Consumes each purchase whose state is 1 (purchased) and skips pending ones. Consuming makes
     * the item purchasable again, and the result is passed to handleAcknowledge.
     */
    void acknowledgePurchase(Purchase purchaseToken) {
        if (purchaseToken.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken.getPurchaseToken())
                .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken1) -> {
                handleAcknowledge(billingResult, purchaseToken1);
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Play calls this when a purchase flow ends. On code 0 (OK) it clears the flag chosen by
     * purchaseStep if any returned purchase is completed, restarts the screen and consumes the
     * purchases. Code 1 (user canceled) only logs. Code 7 (item already owned) clears the flag
     * without checking any purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) {

            // Set when at least one returned purchase is completed; purchases in any other state
            // leave the lock in place.
            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == 1) {
                        purchased = true;
                    }
                }
            }
            if (purchased) {
                if (purchaseStep == 2) {
                    if (stopAds) {
                        SharedPreferences.Editor adEditor = paymentPrefs.edit();
                        adEditor.putBoolean("stop_add", false);
                        adEditor.apply();
                        stopAds = false;
                    }
                } else if (purchaseStep == 1) {
                    if (isPro) {
                        SharedPreferences.Editor proEditor = unlockPrefs.edit();
                        proEditor.putBoolean("pro", false);
                        proEditor.apply();
                        isPro = false;
                    }
                }
            }
            // Finishing and restarting with the same intent makes onCreate read the updated
            // preferences, so the unlock bar is hidden once "pro" is false.
            finish();
            startActivity(this.getIntent());

            // Every returned purchase is passed on, and acknowledgePurchase consumes only the
            // completed ones.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // item already owned: unlock it the same way
            if (purchaseStep == 2) {
                if (stopAds) {
                    SharedPreferences.Editor adEditor = paymentPrefs.edit();
                    adEditor.putBoolean("stop_add", false);
                    adEditor.apply();
                    stopAds = false;
                }
            } else if (purchaseStep == 1) {
                if (isPro) {
                    SharedPreferences.Editor proEditor = unlockPrefs.edit();
                    proEditor.putBoolean("pro", false);
                    proEditor.apply();
                    isPro = false;
                }
            }
        }
    }
    /**
     * Asks Play for details of both in-app items. The list handed to showPurchaseOptions is what
     * the diet handlers index into: openFoodsEat reads index 1 and the others read index 0.
     */
    public void queryProducts() {
        List products = new ArrayList();
        products.add("stop.ads");
        products.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(products).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, purchases) -> {
            showPurchaseOptions(billingResult, purchases);
        });
    }
    /**
     * Advances the counter one step per call and saves it under "key" in "My Pref", where 3 stays
     * 3. The write after the branches runs on every path, so the 2 to 3 and 3 to 3 steps are saved
     * too. Example: a stored 1 becomes 2 and is written as 2.
     */
    public void saveScreenState() {
        if (screenState == 0) {
            screenState = 1;
            mainPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", screenState);
            editor.apply();
        } else if (screenState == 1) {
            screenState = 2;
            mainPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mainPrefs.edit();
            editor.putInt("key", screenState);
            editor.apply();
        } else if (screenState == 2) {
            screenState = 3;
        }

        mainPrefs = this.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putInt("key", screenState);
        editor.apply();
    }

    /**
     * Loads a native ad into the nativeAd frame while ads have not been removed, and passes the
     * adContainer layout to the loader.
     */
    public void showAd() {
        if (stopAds) {
            adFrame = findViewById(R.id.nativeAd);
            NativeAdLoader.load(this, adFrame, adLayout);
        }
    }
    /**
     * Clears the cache before the default back handling closes the activity.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();
        super.onBackPressed();
        finish();
    }

    /**
     * Starts billing, binds views and sets texts, loads the four preference files into fields, and
     * then sets the unlock bar's visibility and all click handlers.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eight_main);
        startBillingConnection();
        firstButton = findViewById(R.id.firstUpper);
        secondButton = findViewById(R.id.secondUpper);
        thirdButton = findViewById(R.id.middles);
        fourthButton = findViewById(R.id.fourthTip);
        fifthButton = findViewById(R.id.fifthTip);
        sixthButton = findViewById(R.id.sixthTip);
        seventhButton = findViewById(R.id.seventhTip);
        eighthButton = findViewById(R.id.eighthTip);
        ninthButton = findViewById(R.id.ninthTip);
        topWaysText = findViewById(R.id.wayToHalt);
        naturalRemediesText = findViewById(R.id.howToHandle);
        yogaPosesText = findViewById(R.id.jobCautions);
        topWaysText.setText("Top Ways to Lower the High BP");
        naturalRemediesText.setText("Natural Remedies to Reduce High BP");
        yogaPosesText.setText("Yoga Poses for Hypertension");
        sampleDietButton = findViewById(R.id.sampleDiet);
        sevenDaysButton = findViewById(R.id.sevenDaysDiet);
        foodsEatButton = findViewById(R.id.foodEat);
        foodsAvoidButton = findViewById(R.id.foodAvoid);

        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();
        thumbnail1 = findViewById(R.id.thumb3);
        thumbnail2 = findViewById(R.id.thumb4);
        thumbnail3 = findViewById(R.id.thumb5);
        thumbnail4 = findViewById(R.id.thumb6);
        iconOne = findViewById(R.id.thumbCircleOne);
        iconTwo = findViewById(R.id.thumbCircleTwo);
        iconThree = findViewById(R.id.thumbCircleThree);
        iconFour = findViewById(R.id.thumbCircleFour);
        iconOne.setImageResource(R.drawable.steps);
        iconTwo.setImageResource(R.drawable.herbal);
        iconThree.setImageResource(R.drawable.yogasan);
        iconFour.setImageResource(R.drawable.diet);

        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();
        thumbnail1.setImageResource(R.drawable.frame);
        thumbnail2.setImageResource(R.drawable.frame);
        thumbnail3.setImageResource(R.drawable.frame);
        thumbnail4.setImageResource(R.drawable.frame);

        sampleDietButton.setText("Sample Diet Plan for High BP");
        sevenDaysButton.setText("7 Days Diet Plan for High BP");
        foodsEatButton.setText("Foods to Eat");
        foodsAvoidButton.setText("Foods to Avoid");
        consultButton = findViewById(R.id.consult);
        contactImage = findViewById(R.id.conIcon);
        aboutImage = findViewById(R.id.abouticon);
        proButton = findViewById(R.id.pro);
        ImageView backButtonIcon = findViewById(R.id.backbutton);
        backButtonIcon.setOnClickListener(v -> onBackClick(v));
        // Mode 0 is Context.MODE_PRIVATE. Each default gives a first run that is locked, with ads
        // on and both counters at 0.
        mainPrefs = this.getSharedPreferences("My Pref", 0);
        screenState = mainPrefs.getInt("key", 0);
        paymentPrefs = this.getSharedPreferences("payment", 0);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        delayPrefs = this.getSharedPreferences("delay", 0);
        adState = delayPrefs.getInt("ads", 0);
        unlockPrefs = this.getSharedPreferences("unlock", 0);
        // Defaults to true, so a fresh install shows the unlock bar and keeps the diet pages
        // locked.
        isPro = unlockPrefs.getBoolean("pro", true);
        proLayout = findViewById(R.id.payButton);
        proDivider = findViewById(R.id.view3);
        // The unlock bar and its divider are shown only while locked.
        if (!isPro) {
            proLayout.setVisibility(proLayout.GONE);
            proDivider.setVisibility(proDivider.GONE);
        } else {
            proLayout.setVisibility(proLayout.VISIBLE);
            proDivider.setVisibility(proDivider.VISIBLE);
        }
        title = getResources().getString(R.string.app_name);
        tripleAdLayout = findViewById(R.id.mainTripleAds);
        // Both ad containers start hidden, and onStart hides them again on every start.
        tripleAdLayout.setVisibility(tripleAdLayout.GONE);
        adLayout = findViewById(R.id.adContainer);
        adLayout.setVisibility(adLayout.GONE);
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();
        proButton.setOnClickListener(v -> openProPage(v));
        orderButton = findViewById(R.id.orderButton);
        orderButton.setOnClickListener(v -> openOrder(v));
        consultButton.setOnClickListener(v -> openConsult(v));
        aboutImage.setOnClickListener(v -> openAboutUs(v));
        // Each tip view opens its own page through a handler that also updates the ad and counter
        // state.
        firstButton.setOnClickListener(v -> openTip1(v));
        secondButton.setOnClickListener(v -> openTip2(v));
        secondButton.setOnClickListener(v -> openTip2Alt(v));
        thirdButton.setOnClickListener(v -> openTip3(v));
        fourthButton.setOnClickListener(v -> openTip4(v));
        fifthButton.setOnClickListener(v -> openTip5(v));
        sixthButton.setOnClickListener(v -> openTip6(v));
        seventhButton.setOnClickListener(v -> openTip7(v));
        eighthButton.setOnClickListener(v -> openComplications(v));
        ninthButton.setOnClickListener(v -> openLowBpStrategies(v));
        topWaysText.setOnClickListener(v -> openTip10(v));
        naturalRemediesText.setOnClickListener(v -> openTip11(v));
        yogaPosesText.setOnClickListener(v -> openTip12(v));
        contactImage.setOnClickListener(v -> openContact(v));
        // Free-only handlers, which open content only after unlock.
        sampleDietButton.setOnClickListener(v -> openDietPlanIfFree(v));
        sevenDaysButton.setOnClickListener(v -> openSevenDaysIfFree(v));
        foodsEatButton.setOnClickListener(v -> openEatIfFree(v));
        foodsAvoidButton.setOnClickListener(v -> openAvoidIfFree(v));
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();
    }
    /**
     * Re-reads the ad and counter preferences on every start, since tip pages opened from here may
     * have changed them, then shows an ad once a tip has been opened. isPro is not reloaded here;
     * it keeps the value set in onCreate or by the last purchase callback.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mainPrefs = this.getSharedPreferences("My Pref", 0);
        screenState = mainPrefs.getInt("key", 0);
        paymentPrefs = this.getSharedPreferences("payment", 0);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        delayPrefs = this.getSharedPreferences("delay", 0);
        adState = delayPrefs.getInt("ads", 0);
        tripleAdLayout.setVisibility(tripleAdLayout.GONE);
        adLayout.setVisibility(adLayout.GONE);
        if (adState == 1) {
            showAd();
        }
        // Once unlocked, the frame images on the four thumbnails are removed, since resource id 0
        // clears an ImageView's image.
        if (!isPro) {
            thumbnail1.setImageResource(0);
            thumbnail2.setImageResource(0);
            thumbnail3.setImageResource(0);
            thumbnail4.setImageResource(0);
        }
    }
}
