/*
 * Drives a stone-disease menu screen that links to topic screens, shows a native ad and gates six
 * diet and food screens behind an in-app purchase. onCreate binds views and click handlers, reads
 * the stored unlock, ad-removal, visit and ad flags, and starts the billing connection. Once
 * connected, queryProducts fetches product details and bindSkuDetails swaps the six gated buttons
 * to purchase-aware handlers. A completed purchase arrives in onPurchasesUpdated, which clears the
 * matching stored flag, restarts the screen and consumes the purchase; the consume callback clears
 * the flag again. onStart re-reads the flags, shows the ad once a menu item has been opened, and
 * blanks the badges after unlock.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Listens for purchase results itself, so the billing client built in setupBilling reports to
 * onPurchasesUpdated on this instance.
 */
public class Stone extends Activity implements PurchasesUpdatedListener {


    /**
     * visitCount mirrors the "key" entry of "My Pref" and stops at 3. adShown mirrors "ads" in
     * "delay" and is 0 until a menu item is first opened, then 1.
     */
    int visitCount, adShown=0;
    SharedPreferences myPrefs, delayPrefs;
    TextView consultButton, menuItem2,menuItem1, menuItem3,menuItem4,menuItem5,menuItem6,menuItem7,menuItem8,menuItem9,menuItem10,menuItem11,menuItem12,menuItem13;

    LinearLayout adContainer,  hiddenLayoutOne;
    /**
     * Cleared by loadAds and onBackPressed; nothing else in this class touches it.
     */
    MemoryCache adManager = new MemoryCache();

    FrameLayout adFrame;

    ImageView badgeIcon1,badgeIcon2,badgeIcon3,badgeIcon4,badgeIcon5,badgeIcon6,iconImage1,iconImage2,iconImage3,iconImage4,iconImage5,iconImage6;
    TextView dietPlan1Button,dietPlan2Button, avoidGallbladderButton, avoidKidneyButton, eatGallbladderButton, eatKidneyButton;
    SharedPreferences paymentPrefs;
    /**
     * Copy of "stop_add" from "payment". True, the default, means ads are still shown; a completed
     * ad-removal purchase sets it false.
     */
    boolean stopAds;
    /**
     * Shared by every handler that opens a gated screen; each one overwrites it before starting
     * the activity.
     */
    Intent intent;
    ImageView contactButton, aboutButton;
    TextView  proButton,  orderButton;
    String label;
    SharedPreferences unlockPrefs;
    /**
     * Static copy of "pro" from "unlock". True, the default, means the six gated screens are still
     * locked and a tap starts the purchase; false means they open directly. Being static, it is
     * shared by every instance of this activity and is reloaded in each onCreate.
     */
    public static Boolean isPro;
    LinearLayout proLayout;
    View proView;


    BillingClient billingClient;
    /**
     * Set to 1 before a billing flow starts, so the purchase callbacks clear the unlock flag. A
     * value of 2 selects the ad-removal flag instead, and 0 clears neither.
     */
    int purchaseType=0;
    /**
     * Runs when consumeAsync finishes. On OK it clears the flag chosen by purchaseType, the same
     * way onPurchasesUpdated does. Each branch checks the current flag first, so running this
     * after onPurchasesUpdated has already cleared it writes nothing.
     */
    private void onAcknowledgeResult(BillingResult result, String s) {
        Log.i("ContentValues", result.getDebugMessage());
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (stopAds) {
                    paymentPrefs = getSharedPreferences("payment", Activity.MODE_PRIVATE);
                    final SharedPreferences.Editor paymentsEdit = paymentPrefs.edit();
                    paymentsEdit.putBoolean("stop_add", false);
                    paymentsEdit.apply();
                    stopAds = false;
                }
            } else if (purchaseType == 1) {
                if (isPro) {
                    unlockPrefs = getSharedPreferences("unlock", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor unlockEdit = unlockPrefs.edit();
                    unlockEdit.putBoolean("pro", false);
                    unlockEdit.apply();
                    isPro = false;
                }
            }

        }
    }
    /**
     * While locked, launches the Play purchase sheet for the first entry of the fetched product
     * list. Once unlocked, it opens the first diet plan by passing "stone1" under "key" to
     * DietPlan.
     */
    private void buyOrOpenDietPlan1(List<SkuDetails> skuList, View v) {
        if (isPro) {

            // An IllegalStateException from launching the flow becomes a toast asking the user to
            // add an account. The returned response code is discarded; the outcome arrives later
            // in onPurchasesUpdated.
            try {
                // Must be set before launching so the result handlers clear the unlock flag rather
                // than the ad flag.
                purchaseType = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuList.get(0))
                            .build();

                billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch( IllegalStateException e) {
            Log.e("E", "ERROR");
            Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

        }
        }
        else {
            intent = new Intent(Stone.this, DietPlan.class);
            intent.putExtra("key", "stone1");
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open choice as buyOrOpenDietPlan1, but the unlocked path opens DietPlan
     * with "stone2".
     */
    private void buyOrOpenDietPlan2(List<SkuDetails> skuList, View v) {
        if (isPro) {
            try {
                purchaseType = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuList.get(0))
                            .build();

                billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch( IllegalStateException e) {
            Log.e("E", "ERROR");
            Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

        }
        } else {
            intent = new Intent(Stone.this, DietPlan.class);
            intent.putExtra("key", "stone2");
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open choice; the unlocked path opens Food_avoid_during_gallblader_stones.
     */
    private void buyOrOpenAvoidGallbladder(List<SkuDetails> skuList, View v) {
        if (isPro) {
            try {
                purchaseType = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuList.get(0))
                            .build();

                billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch( IllegalStateException e) {
            Log.e("E", "ERROR");
            Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

        }
        }
        else {
            intent = new Intent(Stone.this, Food_avoid_during_gallblader_stones.class);
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open choice; the unlocked path opens Food_avoid_during_kidney_stones.
     */
    private void buyOrOpenAvoidKidney(List<SkuDetails> skuList, View v) {
        if (isPro) {
            try {
                purchaseType = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuList.get(0))
                            .build();

                billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch( IllegalStateException e) {
            Log.e("E", "ERROR");
            Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

        }
        }
        else {
            intent = new Intent(Stone.this, Food_avoid_during_kidney_stones.class);
            startActivity(intent);
        }
    }

    /**
     * Same purchase-or-open choice; the unlocked path opens Food_eat_in_gallblader_stones.
     */
    private void buyOrOpenEatGallbladder(List<SkuDetails> skuList, View v) {
        if (isPro) {
            try {
                purchaseType = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuList.get(0))
                            .build();

                billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch( IllegalStateException e) {
            Log.e("E", "ERROR");
            Toast.makeText(this, "Please add your google account", Toast.LENGTH_SHORT).show();

        }
        }
        else {
            intent = new Intent(Stone.this, Food_eat_in_gallblader_stones.class);
            startActivity(intent);
        }
    }

    /**
     * Callback of querySkuDetailsAsync. On OK with a non-null list, it replaces the open-only
     * listeners set in onCreate on all six gated buttons with purchase-aware ones that capture
     * this list. On any other outcome the onCreate listeners stay, so taps while locked do
     * nothing.
     */
    private void bindSkuDetails(BillingResult responseCode, List<SkuDetails> skuList) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (skuList != null) {
                dietPlan1Button.setOnClickListener(v -> {
                   buyOrOpenDietPlan1(skuList, v);});

                dietPlan2Button.setOnClickListener(v -> {
                    buyOrOpenDietPlan2(skuList, v);});

                avoidGallbladderButton.setOnClickListener(v -> {
                    buyOrOpenAvoidGallbladder(skuList, v);});

                avoidKidneyButton.setOnClickListener(v -> {
                    buyOrOpenAvoidKidney(skuList, v);});

                eatGallbladderButton.setOnClickListener(v -> {
                    buyOrOpenEatGallbladder(skuList, v);});

                // The sixth button gets a named inner listener instead of a lambda, with the same
                // behaviour as the other five.
                eatKidneyButton.setOnClickListener(new ConsultKidneyClickListener(skuList));
            }
        }
    }
    /**
     * ProStone, Order, Consult, contact and about screens skip the ad and visit bookkeeping that
     * the menu items do.
     */
    private void openProStone(View v) {
        Intent proIntent = new Intent(getApplicationContext(), ProStone.class);
        startActivity(proIntent);
    }

    private void openOrder(View v) {
        Intent orderIntent = new Intent(getApplicationContext(), Order.class);
        startActivity(orderIntent);
    }

    /**
     * Initial listener for the kidney food button. It opens the screen only when unlocked and
     * otherwise ignores the tap until bindSkuDetails installs ConsultKidneyClickListener.
     */
    private void buyOrOpenEatKidney(View v) {
        if (isPro==false) {
            intent = new Intent(Stone.this, Food_eat_in_kidney_stones.class);
            startActivity(intent);
        }

    }

    /**
     * Every menu item handler records that the ad may be shown and advances the visit counter
     * before opening its screen. Because of this, onStart shows the ad from the next return
     * onward.
     */
    private void openActivity1(View v) {
        markAdShown();
        updateVisitCounter();
        Intent frequentIntent = new Intent(Stone.this,  Activitys1.class);
        startActivity(frequentIntent);
    }

    private void openActivity2(View v) {
        markAdShown();
        updateVisitCounter();
        Intent healthIntent = new Intent(Stone.this, Activitys2.class);
        startActivity(healthIntent);
    }

    private void openActivity3(View v) {
        markAdShown();
        updateVisitCounter();
        Intent familyHistoryIntent = new Intent(Stone.this, Activitys3.class);
        startActivity(familyHistoryIntent);
    }

    private void openActivity4(View v) {
        markAdShown();
        updateVisitCounter();
        Intent overDiagnosedIntent = new Intent(Stone.this, Activitys4.class);
        startActivity(overDiagnosedIntent);
    }

    private void openActivity5(View v) {
        markAdShown();
        updateVisitCounter();
        Intent complicationsIntent = new Intent(Stone.this, Activitys5.class);
        startActivity(complicationsIntent);
    }

    private void openActivity6(View v) {
        markAdShown();
        updateVisitCounter();
        Intent recurrenceIntent = new Intent(Stone.this, Activitys6.class);
        startActivity(recurrenceIntent);
    }

    private void openActivity7(View v) {
        markAdShown();
        updateVisitCounter();
        Intent consultIntent = new Intent(Stone.this, Activitys7.class);
        startActivity(consultIntent);
    }

    private void openActivity8(View v) {
        markAdShown();
        updateVisitCounter();
        Intent kidneyStonesIntent = new Intent(Stone.this, Activitys8.class);
        startActivity(kidneyStonesIntent);
    }

    private void openActivity9(View v) {
        markAdShown();
        updateVisitCounter();
        Intent gallbladderStonesIntent = new Intent(Stone.this, Activitys9.class);
        startActivity(gallbladderStonesIntent);
    }

    private void openConsult(View v) {
        Intent consultIntent = new Intent(getApplicationContext(), Consult.class);
        startActivity(consultIntent);
    }

    /**
     * Sub-menu items follow the same bookkeeping-then-open pattern as the main menu items.
     */
    private void openActivity10(View v) {
        markAdShown();
        updateVisitCounter();
        Intent meatStonesIntent = new Intent(Stone.this, Activitys10.class);
        startActivity(meatStonesIntent);
    }

    private void openActivity11(View v) {
        markAdShown();
        updateVisitCounter();
        Intent yogaIntent = new Intent(Stone.this, Activitys11.class);
        startActivity(yogaIntent);
    }

    private void openActivity12(View v) {
        markAdShown();
        updateVisitCounter();
        Intent boostIntent = new Intent(Stone.this, Activitys12.class);
        startActivity(boostIntent);
    }

    private void openActivity13(View v) {
        markAdShown();
        updateVisitCounter();
        Intent sportIntent = new Intent(Stone.this, Activitys13.class);
        startActivity(sportIntent);
    }

    private void openContact(View v) {
        Intent contactIntent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
        startActivity(contactIntent);
    }

    /**
     * The back icon goes through onBackPressed, so adManager is cleared the same way as with the
     * system back key.
     */
    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void openAboutUs(View v) {
        Intent aboutUsIntent = new Intent(Stone.this, Aboutus.class);
        startActivity(aboutUsIntent);
    }

    /**
     * Open-only handler set in onCreate. While locked it ignores taps until bindSkuDetails
     * replaces it with a purchase-aware listener.
     */
    private void openDietPlan1(View v) {
        if (isPro==false) {
            intent = new Intent(Stone.this, DietPlan.class);
            intent.putExtra("key", "stone1");
            startActivity(intent);
        }
    }

    private void openDietPlan2(View v) {
        if (isPro==false) {
            intent = new Intent(Stone.this, DietPlan.class);
            intent.putExtra("key", "stone2");
            startActivity(intent);
        }
    }

    private void openAvoidGallbladder(View v) {
        if (isPro==false) {
            intent = new Intent(Stone.this, Food_avoid_during_gallblader_stones.class);
            startActivity(intent);
        }
    }

    private void openAvoidKidney(View v) {
        if (isPro==false) {
            intent = new Intent(Stone.this, Food_avoid_during_kidney_stones.class);
            startActivity(intent);
        }
    }

    private void openEatGallbladder(View v) {
        if (isPro==false) {
            intent = new Intent(Stone.this, Food_eat_in_gallblader_stones.class);
            startActivity(intent);
        }
    }

    /**
     * Holds the fetched product list for the kidney food button. Like the lambdas, it launches the
     * purchase while locked and opens Food_eat_in_kidney_stones once unlocked. It uses Stone.this
     * because "this" inside the class is the listener.
     */
    class ConsultKidneyClickListener implements View.OnClickListener {
        private final List<SkuDetails> skuList;

        ConsultKidneyClickListener(List<SkuDetails> skuList) {

            this.skuList = skuList;
        }

        @Override
        public void onClick(View v) {
            if (isPro) {
                try {
                    purchaseType = 1;
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuList.get(0)).build();
                    billingClient.launchBillingFlow(Stone.this, billingFlowParams).getResponseCode();
                } catch (IllegalStateException e) {
                    Log.e("E", "ERROR");
                    Toast.makeText(Stone.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                }
            } else {
                intent = new Intent(Stone.this, Food_eat_in_kidney_stones.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Builds the billing client with pending purchases enabled and this activity as purchase
     * listener, then connects. Only a successful setup triggers queryProducts, and a disconnect
     * does nothing here, so products are not fetched again on this instance.
     */
    private void setupBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(Stone.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) queryProducts();

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Flips adShown from 0 to 1 once and persists it under "ads" in "delay". Later calls do
     * nothing because the value is already 1, and onStart reads it to decide whether to show the
     * ad.
     */
    public void markAdShown() {
        if (adShown == 0) {
            adShown = 1;  // Update adShown to 1
            delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            final SharedPreferences.Editor editor = delayPrefs.edit();
            editor.putInt("ads", adShown);
            editor.apply();
        }
    }
    /**
     * Only clears adManager; onCreate calls it several times during setup, and the ad itself is
     * loaded by showBannerAd.
     */
    public void loadAds() {
        adManager.clear();
    }

    /**
     * Consumes only purchases in the PURCHASED state, which makes the product purchasable again;
     * pending ones are skipped. The consume result goes to onAcknowledgeResult.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (responseCode, outToken) -> onAcknowledgeResult(responseCode,outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        int i = responseCode.getResponseCode();
        if (i == BillingClient.BillingResponseCode.OK) {
            if (purchaseType == 2) {
                if (stopAds) {
                    paymentPrefs = getSharedPreferences("payment", Activity.MODE_PRIVATE);
                    final SharedPreferences.Editor paymentsEdit = paymentPrefs.edit();
                    paymentsEdit.putBoolean("stop_add", false);
                    paymentsEdit.apply();
                    stopAds = false;
                }
            } else if (purchaseType == 1) {
                if (isPro) {
                    unlockPrefs = getSharedPreferences("unlock", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor unlockEdit = unlockPrefs.edit();
                    unlockEdit.putBoolean("pro", false);
                    unlockEdit.apply();
                    isPro = false;
                }
            }
            // Closes this screen and relaunches it with its own intent, so onCreate runs again
            // with the updated flags and listeners.
            finish();

            Intent intent = getIntent();
            startActivity(intent);

            // Purchases are consumed after the restart has been requested; each consumption
            // reports back through onAcknowledgeResult.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }

        }

        else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // nothing to do when the user cancels the purchase
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // When the product is already owned, the flag is cleared the same way, but the screen
            // is not restarted and nothing is consumed.
            if (purchaseType == 2) {
                if (stopAds) {
                    paymentPrefs = getSharedPreferences("payment", Activity.MODE_PRIVATE);
                    final SharedPreferences.Editor paymentsEdit = paymentPrefs.edit();
                    paymentsEdit.putBoolean("stop_add", false);
                    paymentsEdit.apply();
                    stopAds = false;
                }
            } else if (purchaseType == 1) {
                if (isPro) {
                    unlockPrefs = getSharedPreferences("unlock", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor unlockEdit = unlockPrefs.edit();
                    unlockEdit.putBoolean("pro", false);
                    unlockEdit.apply();
                    isPro = false;
                }
            }
        }
    }

    /**
     * Asks for details of the two in-app products by their ids; the billing callback hands the
     * result to bindSkuDetails.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType("inapp")
                .build();
        billingClient.querySkuDetailsAsync(skuDetailsParams,
                (responseCode, skuDetailsList) -> bindSkuDetails(responseCode, skuDetailsList));
    }
    /**
     * Advances visitCount by one up to a ceiling of 3 and stores it under "key" in "My Pref".
     * Example: 0 becomes 1, 2 becomes 3, and 3 stays 3 but is still written back by the final
     * block.
     */
    public void updateVisitCounter() {
        if (visitCount == 0) {
            visitCount = 1;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            final SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putInt("key", visitCount);
            prefsEditor.apply();
        } else if (visitCount == 1) {
            visitCount = 2;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            final SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putInt("key", visitCount);
            prefsEditor.apply();
        } else if (visitCount == 2) {
            visitCount = 3;
        }

        // Store the updated visit counter value
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putInt("key", visitCount);
        prefsEditor.apply();
    }

    /**
     * Loads a native ad into fl_adplaceholder only while ads have not been removed. adContainer,
     * hidden in onCreate and onStart, is passed along to NativeAdLoader.
     */
    public void showBannerAd() {
        if (stopAds) {
            adFrame = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            NativeAdLoader.load(this, adFrame, adContainer);
        }
    }
    /**
     * Clears adManager before the default back handling, then also calls finish.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();
        super.onBackPressed();
        finish();
    }
    /**
     * setupBilling runs first. The listeners that bindSkuDetails installs once products arrive
     * take over from the open-only ones set further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainprogress);
        setupBilling();

        // Find views
        menuItem1 = findViewById(R.id.Menu_Item1);
        menuItem2 = findViewById(R.id.Menu_Item2);
        menuItem3 = findViewById(R.id.Menu_Item3);
        menuItem4 = findViewById(R.id.Menu_Item4);
        menuItem5 = findViewById(R.id.Menu_Item5);
        menuItem6 = findViewById(R.id.Menu_Item6);
        menuItem7 = findViewById(R.id.Menu_Item7);
        menuItem8 = findViewById(R.id.Menu_Item8);
        menuItem9 = findViewById(R.id.Menu_Item9);
        menuItem10 = findViewById(R.id.SubMenu_Item1);
        menuItem11 = findViewById(R.id.SubMenu_Item2);
        menuItem12 = findViewById(R.id.SubMenu_Item3);
        menuItem13 = findViewById(R.id.SubMenu_Item4);
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        proView = findViewById(R.id.pro_view);
        proLayout = findViewById(R.id.pro_part);

        //Set visibility for "isPro"
        unlockPrefs = getSharedPreferences("unlock", Activity.MODE_PRIVATE);
        // A missing "pro" entry reads as true, meaning locked. The pro section is shown while
        // locked and hidden once unlocked.
        isPro = unlockPrefs.getBoolean("pro", true);
        if (isPro==false) {
            proLayout.setVisibility(View.GONE);
            proView.setVisibility(View.GONE);
        } else {
            proLayout.setVisibility(View.VISIBLE);
            proView.setVisibility(View.VISIBLE);
        }

        // Find views
        consultButton = findViewById(R.id.betterConsult);
        contactButton = findViewById(R.id.betterMore);
        aboutButton = findViewById(R.id.betterAbout);
        proButton = findViewById(R.id.proStoneButton);
        proButton.setOnClickListener(v -> openProStone(v));
        orderButton = findViewById(R.id.betterOrder);
        orderButton.setOnClickListener(v -> openOrder(v));

        // Initialize SharedPreferences
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Missing entries fall back to 0 visits, ads on, and the ad not yet allowed.
        visitCount = myPrefs.getInt("key", 0);
        paymentPrefs = getSharedPreferences("payment", Activity.MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adShown = delayPrefs.getInt("ads", 0);

        // Get label
        label = getResources().getString(R.string.stone_disease);

        // Find and set visibility for hiddenLayoutOne and adContainer
        hiddenLayoutOne = findViewById(R.id.include_hiddenLayout1);
        // Both panels start hidden; onStart hides them again on every return to this screen.
        hiddenLayoutOne.setVisibility(View.GONE);
        adContainer = findViewById(R.id.ll_adcontainer);
        adContainer.setVisibility(View.GONE);
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        // Set text for some menu items
        menuItem11.setText("Health Tips for GallBladder Stones and Renal Kidney Stones");
        menuItem12.setText("Yoga for GallBladder Stones");
        menuItem13.setText("Yoga for Renal Kidney Stones");
        consultButton.setOnClickListener(v -> openConsult(v));
        ImageView backButton = findViewById(R.id.betterBack);
        backButton.setOnClickListener(v -> onBackClicked(v));
        aboutButton.setOnClickListener(v -> openAboutUs(v));
        badgeIcon1 = findViewById(R.id.badgeIcon1);
        badgeIcon2 = findViewById(R.id.badgeIcon2);
        badgeIcon3 = findViewById(R.id.badgeIcon3);
        badgeIcon4 = findViewById(R.id.badgeIcon4);
        badgeIcon5 = findViewById(R.id.badgeIcon5);
        badgeIcon6 = findViewById(R.id.badgeIcon6);
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        iconImage1 = findViewById(R.id.iconImage1);
        iconImage2 = findViewById(R.id.iconImage2);
        iconImage3 = findViewById(R.id.iconImage3);
        iconImage4 = findViewById(R.id.iconImage4);
        iconImage5 = findViewById(R.id.iconImage5);
        iconImage6 = findViewById(R.id.iconImage6);
        iconImage1.setImageResource(R.drawable.eggboost);
        iconImage2.setImageResource(R.drawable.gallbladder2);
        iconImage3.setImageResource(R.drawable.kidney2);
        iconImage4.setImageResource(R.drawable.kidney3);
        iconImage5.setImageResource(R.drawable.healthier2);
        iconImage6.setImageResource(R.drawable.healthier4);
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        // Every badge starts with the pro image; onStart removes them once the content is
        // unlocked.
        badgeIcon1.setImageResource(R.drawable.pro);
        badgeIcon2.setImageResource(R.drawable.pro);
        badgeIcon3.setImageResource(R.drawable.pro);
        badgeIcon4.setImageResource(R.drawable.pro);
        badgeIcon5.setImageResource(R.drawable.pro);
        badgeIcon6.setImageResource(R.drawable.pro);
        // Initialize the pro content buttons
        dietPlan1Button = findViewById(R.id.dietPlan1Button);
        dietPlan2Button = findViewById(R.id.dietPlan2Button);
        avoidGallbladderButton = findViewById(R.id.avoidGallbladderButton);
        avoidKidneyButton = findViewById(R.id.avoidKidneyButton);
        eatGallbladderButton = findViewById(R.id.eatGallbladderButton);
        eatKidneyButton = findViewById(R.id.eatKidneyButton);
        dietPlan1Button.setText("Daily Diet Plan for GallBladder Stones");
        dietPlan2Button.setText("Daily Diet Plan for Renal Kidney Stones");
        avoidGallbladderButton.setText("Foods to Avoid during GallBladder Stones");
        avoidKidneyButton.setText("Foods To Avoid during Renal Kidney Stones");
        eatGallbladderButton.setText("Foods to Eat in GallBladder Stones");
        eatKidneyButton.setText("Foods to Eat in Kidney Stones");

        // Set onClickListeners for buttons
        dietPlan1Button.setOnClickListener(v -> openDietPlan1(v));
        dietPlan2Button.setOnClickListener(v -> openDietPlan2(v));
        avoidGallbladderButton.setOnClickListener(v -> openAvoidGallbladder(v));
        avoidKidneyButton.setOnClickListener(v -> openAvoidKidney(v));
        eatGallbladderButton.setOnClickListener(v -> openEatGallbladder(v));
        // The kidney food button starts on buyOrOpenEatKidney, which has the same open-only
        // behaviour.
        eatKidneyButton.setOnClickListener(v -> buyOrOpenEatKidney(v));

        // Set onClickListeners for menu items
        menuItem1.setOnClickListener(v -> openActivity1(v));
        menuItem2.setOnClickListener(v -> openActivity2(v));
        menuItem3.setOnClickListener(v -> openActivity3(v));
        menuItem4.setOnClickListener(v -> openActivity4(v));
        menuItem5.setOnClickListener(v -> openActivity5(v));
        menuItem6.setOnClickListener(v -> openActivity6(v));
        menuItem7.setOnClickListener(v -> openActivity7(v));
        menuItem8.setOnClickListener(v -> openActivity8(v));
        menuItem9.setOnClickListener(v -> openActivity9(v));
        menuItem10.setOnClickListener(v -> openActivity10(v));
        menuItem11.setOnClickListener(v -> openActivity11(v));
        menuItem12.setOnClickListener(v -> openActivity12(v));
        menuItem13.setOnClickListener(v -> openActivity13(v));
        contactButton.setOnClickListener(v -> openContact(v));
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-fetch values from SharedPreferences
        visitCount = getSharedPreferences("My Pref", MODE_PRIVATE).getInt("key", 0);
        // Flags are re-read here because a purchase or a menu visit may have changed them while
        // another screen was on top.
        stopAds = getSharedPreferences("payment", Activity.MODE_PRIVATE).getBoolean("stop_add", true);
        adShown = getSharedPreferences("delay", MODE_PRIVATE).getInt("ads", 0);
        hiddenLayoutOne.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        // The ad is requested only after markAdShown has stored 1, that is, after any menu item
        // has been opened at least once. showBannerAd still skips it when ads were removed.
        if (adShown == 1) {
            showBannerAd();
        }
        // Once unlocked, resource id 0 clears each badge image.
        if (isPro==false) {
            badgeIcon1.setImageResource(0);
            badgeIcon2.setImageResource(0);
            badgeIcon3.setImageResource(0);
            badgeIcon4.setImageResource(0);
            badgeIcon5.setImageResource(0);
            badgeIcon6.setImageResource(0);
        }

    }
}
