/*
 * Runs a hair-care menu screen. onCreate binds the text and image views, reads four
 * SharedPreferences files into fields, and wires each entry to a handler that opens a content
 * activity. It also connects a Play Billing client and queries the "stop.ads" and "unlock.pro"
 * products. When they load, the six food entries are rewired so that they start a purchase while
 * proUnlocked is true. Purchase results flow through onPurchasesUpdated, then handlePurchase, then
 * onAcknowledged, which store false under "pro" or "stop_add" according to purchaseStep. The
 * static proUnlocked and the package-visible purchaseStep, billingClient and intent are shared
 * with FoodsForHealthyHairListener.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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

public class Hair extends Activity implements PurchasesUpdatedListener {
    /**
     * Its clear() runs between setup stages in onCreate, in showAd and on every back press.
     */
    MemoryCache adManager = new MemoryCache();

    TextView remedyButton1, remedyButton2, remedyButton3, remedyButton4, remedyButton5, tipButton6, tipButton7, oilyFoodsButton, oilyRemediesButton, smoothRemediesButton, oilyAvoidButton, oilyTipsButton, healthyRemediesTitle, yogaTitle, dandruffTitle, thickerHairTitle, foodsToEatButton, dryHairFoodsButton, longHairFoodsButton, healthyHairFoodsButton, hairfallFoodsButton, avoidFoodsButton, consultButton, prohairButton, orderButton;
    ImageView contactButton, aboutUsButton;
    ImageView proBadge1, proBadge2, proBadge3, proBadge4, proBadge5, proBadge6;
    ImageView iconView1, iconView2, iconView3, iconView4, iconView5, iconView6;
    /**
     * Handles to the files "My Pref", "delay", "payment" and "unlock". markAdShown and advanceStep
     * fetch delayPrefs and myPrefs again before writing.
     */
    SharedPreferences myPrefs, paymentPrefs, delayPrefs, unlockPrefs;
    /**
     * pageStep mirrors "key" in "My Pref" and runs from 0 to 3 (see advanceStep). adCounter
     * mirrors "ads" in "delay" and is 0 or 1.
     */
    int pageStep, adCounter;
    LinearLayout firstHiddenLayout, secondHiddenLayout, adLayout, proLayout;
    View proDivider;
    /**
     * Mirrors "stop_add" in "payment", which defaults to true. loadBanner loads an ad only while
     * this is true.
     */
    Boolean adFree;
    FrameLayout adFrame;
    String title;
    Intent intent;

    /**
     * Static, so every Hair instance and FoodsForHealthyHairListener read one value. It is loaded
     * from "pro" in "unlock" (default true) and set false once a pro purchase is reported. While
     * true, the pro section is shown and the food entries start a purchase. While false, those
     * entries open their pages directly.
     */
    public static Boolean proUnlocked;

    BillingClient billingClient;
    /**
     * Marks which product the current flow is for. The food handlers set 1 before launching. The
     * callbacks clear "pro" for 1 and "stop_add" for 2, and any other value changes no flag.
     */
    int purchaseStep = 0;

    // Called when consuming a purchase has finished
    private void onAcknowledged(BillingResult billingResult, String purchaseToken) {
        Log.i("ContentValues", billingResult.getDebugMessage());
        // Only an OK consume result changes stored state. Each flag is cleared only while it is
        // still true, so a second callback for the same step writes nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseStep == 2) {
                if (adFree) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    adFree = false;
                }
            } else if (purchaseStep == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    proUnlocked = false;
                }
            }
        }
    }

    /**
     * While proUnlocked is true, this sets purchaseStep to 1 and launches the purchase screen for
     * skuList.get(0), whichever of the two queried products the billing library returned first.
     * Otherwise it opens the foods-to-eat page.
     */
    private void onFoodsToEatClicked(List skuList, View v) {
        if (proUnlocked) {
            try {
                purchaseStep = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuList.get(0))
                        .build();
                BillingResult billingResult = billingClient.launchBillingFlow(Hair.this, billingFlowParams);
                billingResult.getResponseCode();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                Toast.makeText(Hair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Hair.this, Food_to_eat_pro_hairs.class);
            startActivity(intent);
        }
    }

    /**
     * Same flow as onFoodsToEatClicked; the open path targets Foods_for_dry_hair.
     */
    private void onDryHairClicked(List skuList, View v) {
        if (proUnlocked) {
            try {
                purchaseStep = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuList.get(0))
                        .build();
                BillingResult billingResult = billingClient.launchBillingFlow(Hair.this, billingFlowParams);
                billingResult.getResponseCode();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                Toast.makeText(Hair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Hair.this, Foods_for_dry_hair.class);
            startActivity(intent);
        }
    }

    /**
     * Same flow as onFoodsToEatClicked; the open path targets Foods_for_long_hair.
     */
    private void onLongHairClicked(List skuList, View v) {
        if (proUnlocked) {
            try {
                purchaseStep = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuList.get(0))
                        .build();
                BillingResult billingResult = billingClient.launchBillingFlow(Hair.this, billingFlowParams);
                billingResult.getResponseCode();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                Toast.makeText(Hair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Hair.this, Foods_for_long_hair.class);
            startActivity(intent);
        }
    }

    /**
     * Same flow as onFoodsToEatClicked; the open path targets Foods_to_prevent_hairfall.
     */
    private void onHairfallClicked(List skuList, View v) {
        if (proUnlocked) {
            try {
                purchaseStep = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuList.get(0))
                        .build();
                BillingResult billingResult = billingClient.launchBillingFlow(Hair.this, billingFlowParams);
                billingResult.getResponseCode();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                Toast.makeText(Hair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Hair.this, Foods_to_prevent_hairfall.class);
            startActivity(intent);
        }
    }

    /**
     * Same flow, reached from avoidFoodsButton. The open path passes the extra "key" = "hair10" to
     * DietPlan, just as onDietPlanLocked does.
     */
    private void onHealthyDietClicked(List skuList, View v) {
        if (proUnlocked) {
            try {
                purchaseStep = 1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuList.get(0))
                        .build();
                BillingResult billingResult = billingClient.launchBillingFlow(Hair.this, billingFlowParams);
                billingResult.getResponseCode();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                Toast.makeText(Hair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Hair.this, DietPlan.class);
            intent.putExtra("key", "hair10");
            startActivity(intent);
        }
    }

    // Once product details are known, the food buttons start the purchase flow while pro is locked
    private void onSkuDetailsLoaded(BillingResult billingResult, List details) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            final List skuList = details;
            // A null list leaves the handlers from onCreate in place. A non-null list replaces all
            // six, and each new handler reads the list's first element.
            if (skuList != null) {
                foodsToEatButton.setOnClickListener(view -> onFoodsToEatClicked(skuList, view));
                dryHairFoodsButton.setOnClickListener(view -> onDryHairClicked(skuList, view));
                longHairFoodsButton.setOnClickListener(view -> onLongHairClicked(skuList, view));
                // The healthy-hair entry uses a separate listener class with the same logic. It
                // writes this activity's purchaseStep and uses its billingClient.
                healthyHairFoodsButton.setOnClickListener(new FoodsForHealthyHairListener(this, skuList));
                hairfallFoodsButton.setOnClickListener(view -> onHairfallClicked(skuList, view));
                avoidFoodsButton.setOnClickListener(view -> onHealthyDietClicked(skuList, view));
            }
        }
    }

    private void openProHair(View v) {
        Intent intent = new Intent(getApplicationContext(), Prohair.class);
        startActivity(intent);
    }

    /**
     * Goes through the overridden onBackPressed, so the arrow also clears the ad cache.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Like every content opener below, it first sets the ad counter so that the next onStart loads
     * the banner, and advances pageStep, then starts the page.
     */
    private void openTip6(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha6.class);
        startActivity(intent);
    }

    private void openTip7(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha7.class);
        startActivity(intent);
    }

    private void openOilyFoods(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Foods_for_oily_hair.class);
        startActivity(intent);
    }

    private void openOilyRemedies(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Home_remedies_for_oily_hair.class);
        startActivity(intent);
    }

    private void openSmoothRemedies(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Home_remedies_for_smooth_shiny_hair.class);
        startActivity(intent);
    }

    private void openOilyAvoid(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Foods_to_avoid_oily_hair.class);
        startActivity(intent);
    }

    private void openOilyTips(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Tips_for_oily_hair.class);
        startActivity(intent);
    }

    /**
     * Reached from the healthyRemediesTitle row. openTip14 to openTip16 serve the yoga, dandruff
     * and thicker-hair rows.
     */
    private void openTip13(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha13.class);
        startActivity(intent);
    }

    private void openTip14(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha14.class);
        startActivity(intent);
    }

    private void openTip15(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha15.class);
        startActivity(intent);
    }

    /**
     * Opens without touching the ad or step counters, as the consult, contact, about and pro
     * openers also do.
     */
    private void openOrder(View v) {
        Intent intent = new Intent(getApplicationContext(), Order.class);
        startActivity(intent);
    }

    private void openTip16(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha16.class);
        startActivity(intent);
    }

    private void openContact(View v) {
        Intent intent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Installed in onCreate before product details arrive. It opens the page only when proUnlocked
     * is false, so a click while it is true does nothing until onSkuDetailsLoaded replaces the
     * handler.
     */
    private void onFoodsToEatLocked(View v) {
        if (!proUnlocked) {
            intent = new Intent(Hair.this, Food_to_eat_pro_hairs.class);
            startActivity(intent);
        }
    }

    private void onDryHairLocked(View v) {
        if (!proUnlocked) {
            intent = new Intent(Hair.this, Foods_for_dry_hair.class);
            startActivity(intent);
        }
    }

    private void onLongHairLocked(View v) {
        if (!proUnlocked) {
            intent = new Intent(Hair.this, Foods_for_long_hair.class);
            startActivity(intent);
        }
    }

    private void onHealthyHairLocked(View v) {
        if (!proUnlocked) {
            intent = new Intent(Hair.this, Foods_for_healthy_hair.class);
            startActivity(intent);
        }
    }

    private void onHairfallLocked(View v) {
        if (!proUnlocked) {
            intent = new Intent(Hair.this, Foods_to_prevent_hairfall.class);
            startActivity(intent);
        }
    }

    /**
     * Passes the same extra as onHealthyDietClicked, so both paths open DietPlan the same way.
     */
    private void onDietPlanLocked(View v) {
        if (!proUnlocked) {
            intent = new Intent(Hair.this, DietPlan.class);
            intent.putExtra("key", "hair10");
            startActivity(intent);
        }
    }

    private void openConsult(View v) {
        Intent intent = new Intent(getApplicationContext(), Consult.class);
        startActivity(intent);
    }

    private void openAboutUs(View v) {
        Intent intent = new Intent(Hair.this, Aboutus.class);
        startActivity(intent);
    }

    /**
     * The five remedy rows follow the same counter-then-open pattern as openTip6.
     */
    private void openRemedy1(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha1.class);
        startActivity(intent);
    }

    private void openRemedy2(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha2.class);
        startActivity(intent);
    }

    private void openRemedy3(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha3.class);
        startActivity(intent);
    }

    private void openRemedy4(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha4.class);
        startActivity(intent);
    }

    private void openRemedy5(View v) {
        markAdShown();
        advanceStep();
        Intent intent = new Intent(Hair.this, Activityha5.class);
        startActivity(intent);
    }

    /**
     * This activity is the purchases listener, so the result of every launched flow arrives in
     * onPurchasesUpdated. Products are queried only after a successful setup. If setup does not
     * finish OK, details are never loaded and the food entries keep the handlers set in onCreate.
     */
    private void setupBilling() {
        billingClient = BillingClient.newBuilder(Hair.this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Stores only the first change from 0 to 1 under "ads"; later calls do nothing. The value
     * therefore stays 1 across launches, and every later onStart calls loadBanner.
     */
    public void markAdShown() {
        if (adCounter == 0) {
            adCounter = 1;
            delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor editor = delayPrefs.edit();
            editor.putInt("ads", adCounter);
            editor.apply();
        }
    }

    public void showAd() {
        adManager.clear();
    }

    /**
     * Purchases in any state other than PURCHASED are skipped. A purchased item is consumed so the
     * same in-app product can be bought again, and the outcome arrives in onAcknowledged with the
     * token.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            final ConsumeResponseListener consumeListener = (billingResult, purchaseToken) -> onAcknowledged(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, consumeListener);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // On OK, the flag for purchaseStep is written before finish() and
        // startActivity(getIntent()), so the restarted screen reads the new value. Example: with
        // purchaseStep 1 and proUnlocked true, "pro" becomes false, and the new instance hides
        // proLayout and proDivider and clears the badges in onStart.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchaseStep == 2) {
                if (adFree) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    adFree = false;
                }
            } else if (purchaseStep == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    proUnlocked = false;
                }
            }

            finish();
            startActivity(getIntent());

            // Each returned purchase is then consumed through handlePurchase; a null list skips
            // this.
            if (purchases != null) {
                for (Object rawPurchase : purchases) {
                    handlePurchase((Purchase) rawPurchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow only logs and leaves purchaseStep and both flags unchanged.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same flag update as OK, but the screen is not
            // restarted and nothing is consumed.
            if (purchaseStep == 2) {
                if (adFree) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    adFree = false;
                }
            } else if (purchaseStep == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    proUnlocked = false;
                }
            }
        }
    }

    /**
     * Both product ids go in one in-app request. The order of the returned list decides which
     * product the food handlers buy through get(0).
     */
    public void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> onSkuDetailsLoaded(billingResult, skuDetailsList));
    }

    /**
     * Counts content visits up to 3 under "key" in "My Pref". 0 becomes 1, 1 becomes 2 and 2
     * becomes 3, while 3 or any other value stays. The final write runs in every case: from 2 it
     * stores 3, and from 3 it stores 3 again.
     */
    public void advanceStep() {
        if (pageStep == 0) {
            pageStep = 1;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pageStep);
            editor.apply();
        } else if (pageStep == 1) {
            pageStep = 2;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", pageStep);
            editor.apply();
        } else if (pageStep == 2) {
            pageStep = 3;
        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", pageStep);
        editor.apply();
    }

    /**
     * onStart calls this only when the counter is 1, and nothing loads once "stop_add" has been
     * stored false. NativeAdLoader receives adFrame and adLayout, which onStart has just hidden.
     */
    public void loadBanner() {
        if (adFree) {
            adFrame = findViewById(R.id.adFrame);
            NativeAdLoader.load(this, adFrame, adLayout);
        }
    }

    @Override
    public void onBackPressed() {
        adManager.clear();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hair);

        // Billing starts before the views are bound, and its callbacks arrive asynchronously.
        // onSkuDetailsLoaded later overwrites the food-entry handlers set at the end of this
        // method.
        setupBilling();

        remedyButton1 = findViewById(R.id.title1);
        remedyButton2 = findViewById(R.id.source1);
        remedyButton3 = findViewById(R.id.source2);
        remedyButton4 = findViewById(R.id.source3);
        remedyButton5 = findViewById(R.id.source4);
        tipButton6 = findViewById(R.id.source5);
        tipButton7 = findViewById(R.id.source6);
        oilyFoodsButton = findViewById(R.id.source7);
        oilyRemediesButton = findViewById(R.id.source8);
        smoothRemediesButton = findViewById(R.id.source9);
        oilyAvoidButton = findViewById(R.id.source10);
        oilyTipsButton = findViewById(R.id.source11);
        healthyRemediesTitle = findViewById(R.id.title2);
        yogaTitle = findViewById(R.id.title3);
        dandruffTitle = findViewById(R.id.title4);
        thickerHairTitle = findViewById(R.id.title5);

        System.gc();
        Runtime.getRuntime().gc();

        adManager.clear();

        consultButton = findViewById(R.id.out);
        contactButton = findViewById(R.id.call);
        aboutUsButton = findViewById(R.id.info);

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        pageStep = myPrefs.getInt("key", 0);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // "stop_add" and "pro" both default to true when absent, so a fresh install allows the
        // banner and shows the pro section.
        adFree = paymentPrefs.getBoolean("stop_add", true);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adCounter = delayPrefs.getInt("ads", 0);

        title = getResources().getString(R.string.ads);
        prohairButton = findViewById(R.id.prohair);
        proDivider = findViewById(R.id.view3);
        proLayout = findViewById(R.id.pro);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // The pro section is visible while proUnlocked is true and removed after a pro purchase
        // has been recorded.
        if (!proUnlocked) {
            proLayout.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        } else {
            proLayout.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }

        firstHiddenLayout = findViewById(R.id.hidden);
        firstHiddenLayout.setVisibility(View.GONE);

        secondHiddenLayout = findViewById(R.id.hid);
        secondHiddenLayout.setVisibility(View.GONE);

        adLayout = findViewById(R.id.nativeBanner);
        adLayout.setVisibility(View.GONE);

        System.gc();
        Runtime.getRuntime().gc();

        adManager.clear();

        prohairButton.setOnClickListener(v -> openProHair(v));
        ImageView backArrow = findViewById(R.id.prof);
        backArrow.setOnClickListener(v -> goBack(v));

        proBadge1 = findViewById(R.id.pro1);
        proBadge2 = findViewById(R.id.pro2);
        proBadge3 = findViewById(R.id.pro3);
        proBadge4 = findViewById(R.id.pro4);
        proBadge5 = findViewById(R.id.pro5);
        proBadge6 = findViewById(R.id.pro6);

        System.gc();
        Runtime.getRuntime().gc();

        adManager.clear();

        iconView1 = findViewById(R.id.ico1);
        iconView2 = findViewById(R.id.ico2);
        iconView3 = findViewById(R.id.ico3);
        iconView4 = findViewById(R.id.ico4);
        iconView5 = findViewById(R.id.ico5);
        iconView6 = findViewById(R.id.ico6);
        iconView1.setImageResource(2131231822);
        iconView2.setImageResource(2131231823);
        iconView3.setImageResource(2131231824);
        iconView4.setImageResource(2131231825);
        iconView5.setImageResource(2131231826);
        iconView6.setImageResource(2131231819);

        System.gc();
        Runtime.getRuntime().gc();

        adManager.clear();

        // The ribbon badges are set on every create, and onStart removes them with resource 0
        // while proUnlocked is false.
        proBadge1.setImageResource(R.drawable.ribbon);
        proBadge2.setImageResource(R.drawable.ribbon);
        proBadge3.setImageResource(R.drawable.ribbon);
        proBadge4.setImageResource(R.drawable.ribbon);
        proBadge5.setImageResource(R.drawable.ribbon);
        proBadge6.setImageResource(R.drawable.ribbon);

        foodsToEatButton = findViewById(R.id.subtitle1);
        dryHairFoodsButton = findViewById(R.id.subtitle2);
        longHairFoodsButton = findViewById(R.id.subtitle3);
        healthyHairFoodsButton = findViewById(R.id.subtitle4);
        hairfallFoodsButton = findViewById(R.id.subtitle5);
        avoidFoodsButton = findViewById(R.id.subtitle6);

        healthyRemediesTitle.setText("Home Remedies for Healthy Hair");
        yogaTitle.setText("Yoga for Healthy Hair");
        dandruffTitle.setText("Tips to Get Rid of Dandruff Naturally");
        thickerHairTitle.setText("Tips to Get Thicker Hair Naturally");

        foodsToEatButton.setText("Foods to Eat");
        dryHairFoodsButton.setText("Foods for Dry Hair");
        longHairFoodsButton.setText("Foods  for Long Hair");
        healthyHairFoodsButton.setText("Foods for Healthy Hair");
        hairfallFoodsButton.setText("Foods to Prevent Hair Fall");
        avoidFoodsButton.setText("Foods to Avoid");

        orderButton = findViewById(R.id.ord);
        orderButton.setOnClickListener(v -> openOrder(v));
        consultButton.setOnClickListener(v -> openConsult(v));

        System.gc();
        Runtime.getRuntime().gc();

        adManager.clear();

        aboutUsButton.setOnClickListener(v -> openAboutUs(v));
        remedyButton1.setOnClickListener(v -> openRemedy1(v));
        remedyButton2.setOnClickListener(v -> openRemedy2(v));
        remedyButton3.setOnClickListener(v -> openRemedy3(v));
        remedyButton4.setOnClickListener(v -> openRemedy4(v));
        remedyButton5.setOnClickListener(v -> openRemedy5(v));
        tipButton6.setOnClickListener(v -> openTip6(v));
        tipButton7.setOnClickListener(v -> openTip7(v));
        oilyFoodsButton.setOnClickListener(v -> openOilyFoods(v));
        oilyRemediesButton.setOnClickListener(v -> openOilyRemedies(v));
        smoothRemediesButton.setOnClickListener(v -> openSmoothRemedies(v));
        oilyAvoidButton.setOnClickListener(v -> openOilyAvoid(v));
        oilyTipsButton.setOnClickListener(v -> openOilyTips(v));
        healthyRemediesTitle.setOnClickListener(v -> openTip13(v));
        yogaTitle.setOnClickListener(v -> openTip14(v));
        dandruffTitle.setOnClickListener(v -> openTip15(v));
        thickerHairTitle.setOnClickListener(v -> openTip16(v));
        contactButton.setOnClickListener(v -> openContact(v));
        // These handlers open content only when proUnlocked is false. Once product details load,
        // they are replaced with handlers that can also start a purchase.
        foodsToEatButton.setOnClickListener(v -> onFoodsToEatLocked(v));
        dryHairFoodsButton.setOnClickListener(v -> onDryHairLocked(v));
        longHairFoodsButton.setOnClickListener(v -> onLongHairLocked(v));
        healthyHairFoodsButton.setOnClickListener(v -> onHealthyHairLocked(v));
        hairfallFoodsButton.setOnClickListener(v -> onHairfallLocked(v));
        avoidFoodsButton.setOnClickListener(v -> onDietPlanLocked(v));

        System.gc();
        Runtime.getRuntime().gc();

        adManager.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Rereads the step, ad flag and ad counter on every start, so values written since
        // onCreate take effect. proUnlocked is not reloaded here and keeps its static value.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        pageStep = myPrefs.getInt("key", 0);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adFree = paymentPrefs.getBoolean("stop_add", true);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adCounter = delayPrefs.getInt("ads", 0);

        // All three layouts are hidden on each start, whether or not loadBanner then runs.
        firstHiddenLayout.setVisibility(View.GONE);
        secondHiddenLayout.setVisibility(View.GONE);
        adLayout.setVisibility(View.GONE);

        // A banner needs the counter set by markAdShown to equal 1, and inside loadBanner, adFree
        // must be true.
        if (adCounter == 1) {
            loadBanner();
        }

        // Resource id 0 clears each ribbon image, so the badges disappear once pro has been
        // purchased.
        if (!proUnlocked) {
            proBadge1.setImageResource(0);
            proBadge2.setImageResource(0);
            proBadge3.setImageResource(0);
            proBadge4.setImageResource(0);
            proBadge5.setImageResource(0);
            proBadge6.setImageResource(0);
        }
    }
}
