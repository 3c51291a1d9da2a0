/*
 * Drives the thyroid-care menu screen. onCreate reads unlock, ad and progress flags from four
 * preference files, starts a Play Billing connection, and wires text rows to free screens and to
 * ten paid diet and food screens. Once billing connects, queryProducts fetches two in-app
 * products, and bindPurchaseButtons rebinds the paid rows so that a tap opens the billing flow
 * while proUnlocked is still true. onPurchasesUpdated and the consume callback clear the flag
 * chosen by purchaseStep, persist it and relaunch the screen. Free rows bump a stored stage
 * counter and an ad-delay flag, which onStart reads to decide whether to request a native ad.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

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
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Acts as its own PurchasesUpdatedListener, so purchase results from the flow launched by the paid
 * rows come back to onPurchasesUpdated on this instance.
 */
public class Thyroid extends Activity implements PurchasesUpdatedListener  {


    /**
     * Only its clear() is called here, from showAd and onBackPressed.
     */
    MemoryCache adManager=new MemoryCache();

    // ---------------- UI COMPONENTS ----------------

    LinearLayout adLayoutTop, adLayoutBottom;
    /**
     * Looked up in showBannerAd, so it stays null until that method runs while ads are still
     * shown.
     */
    FrameLayout adContainer;


    // true while the pro content is still locked
    public static Boolean proUnlocked;

    /**
     * Shown only while proUnlocked is true, meaning the content is still locked. onCreate hides it
     * and proDivider once the pro flag in the "unlock" file is false.
     */
    LinearLayout proLayout;
    View proDivider;

    String appTitle;

    // 1 = pro purchase, 2 = remove-ads purchase
    int purchaseStep=0;


    /**
     * Free-row handler. It records the ad-delay flag and advances the stage counter before
     * starting the screen, so onStart finds both values saved when the user comes back.
     * openActivity1 and openActivity3 to openActivity11 repeat this pattern, each with its own
     * target.
     */
    private void openActivity2(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt2.class);
        startActivity(activityIntent);
    }

    private void openActivity3(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt3.class);
        startActivity(activityIntent);
    }

    private void openActivity4(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt4.class);
        startActivity(activityIntent);
    }

    private void openActivity5(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt5.class);
        startActivity(activityIntent);
    }

    /**
     * Builds the client with this activity as the purchase listener and pending purchases enabled,
     * then connects. Products are queried only after setup reports OK. If setup fails or the
     * service disconnects, the paid rows keep their buy* listeners, since the disconnect callback
     * does nothing.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Any non-OK setup result skips the product query entirely.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {}
        });
    }



    /**
     * Consume callback set up by handlePurchase. On OK it repeats the flag clearing from
     * onPurchasesUpdated: purchaseStep 2 clears the ads flag in "payment" and purchaseStep 1
     * clears the pro flag in "unlock". The inner checks make it a no-op when the flag was already
     * cleared, for example by onPurchasesUpdated running first.
     */
    private void onConsumeResponse(BillingResult billingResult, String purchaseToken)
    {
        Log.i("ContentValues", billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Branches on the purchase kind recorded when the flow was launched. Any other value,
            // including the initial 0, changes nothing.
            if (purchaseStep == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean(PREF_ADS, false);
                    editor.apply();
                    adsStopped = false;
                }
            } else if (purchaseStep == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean(PREF_PRO, false);
                    editor.apply();
                    proUnlocked = false;
                }
            }
        }
    }


    /**
     * Paid-row handler, installed once product details are known. While proUnlocked is true, it
     * records purchaseStep 1 and launches the billing flow for the first SkuDetails in the list.
     * The returned response code is discarded, so the outcome arrives only through
     * onPurchasesUpdated. Once unlocked, it opens SevenDays with the extra "weekthyr1". The nine
     * handlers below have the same shape and differ only in target screen and extra.
     */
    private void openWeekPlan1(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                // Any IllegalStateException raised while building or launching the flow is shown
                // to the user as a missing Google account.
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Uses the shared intent field rather than a local, so each paid tap overwrites it.
            intent = new Intent(Thyroid.this, SevenDays.class);
            intent.putExtra("key", "weekthyr1");
            startActivity(intent);
        }
    }

    private void openWeekPlan2(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Thyroid.this, SevenDays.class);
            intent.putExtra("key", "weekthyr2");
            startActivity(intent);
        }
    }

    /**
     * Same flow as openWeekPlan1, but once unlocked it opens DietPlan with the extra "thyr3"; the
     * next three handlers pass "thyr4", "thyr7" and "thyr8".
     */
    private void openDietPlan3(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Thyroid.this, DietPlan.class);
            intent.putExtra("key", "thyr3");
            startActivity(intent);
        }
    }

    private void openDietPlan4(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Thyroid.this, DietPlan.class);
            intent.putExtra("key", "thyr4");
            startActivity(intent);
        }
    }

    private void openDietPlan7(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Thyroid.this, DietPlan.class);
            intent.putExtra("key", "thyr7");
            startActivity(intent);
        }
    }

    private void openDietPlan8(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Thyroid.this, DietPlan.class);
            intent.putExtra("key", "thyr8");
            startActivity(intent);
        }
    }

    /**
     * Unlike the diet handlers, the two avoid-foods handlers start their target screen without a
     * "key" extra.
     */
    private void openAvoidHighPro(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Thyroid.this, Foods_to_avoid_high_thyroid_pro.class);
            startActivity(intent);
        }
    }

    private void openAvoidLowPro(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Thyroid.this, Foods_to_avoid_pro_low_thyroid.class);
            startActivity(intent);
        }
    }

    /**
     * Both eat-foods handlers pass a "key" extra to their own screen: "thyr13" here and "thyr14"
     * in openEatLowPro.
     */
    private void openEatHighPro(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Thyroid.this, Food_to_eat_pro_high_thyroid.class);
            intent.putExtra("key", "thyr13");
            startActivity(intent);
        }
    }

    private void openEatLowPro(List skuDetailsList, View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                        .build();
                billingClient.launchBillingFlow(Thyroid.this, billingFlowParams).getResponseCode();
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            intent = new Intent(Thyroid.this, Food_to_eat_pro_low_thyroid.class);
            intent.putExtra("key", "thyr14");
            startActivity(intent);
        }
    }

    /**
     * Rebinds only after a successful query with a non-null list; otherwise the ten paid rows keep
     * the buy* listeners set in onCreate. A view holds a single click listener, so each call below
     * replaces the earlier one.
     */
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            final List finalSkuDetailsList = skuDetailsList;

            // Every paid row gets the same list, so all of them purchase whichever product comes
            // first in it.
            sevenDaysHighButton.setOnClickListener(v ->
                    openWeekPlan1(finalSkuDetailsList, v)
            );

            sevenDaysLowButton.setOnClickListener(v ->
                    openWeekPlan2(finalSkuDetailsList, v)
            );

            dailyDietHighButton.setOnClickListener(v ->
                    openDietPlan3(finalSkuDetailsList, v)
            );

            dailyDietLowButton.setOnClickListener(v ->
                    openDietPlan4(finalSkuDetailsList, v)
            );

            pregnancyDietHighButton.setOnClickListener(v ->
                    openDietPlan7(finalSkuDetailsList, v)
            );

            pregnancyDietLowButton.setOnClickListener(v ->
                    openDietPlan8(finalSkuDetailsList, v)
            );

            avoidFoodsHighButton.setOnClickListener(v ->
                    openAvoidHighPro(finalSkuDetailsList, v)
            );

            avoidFoodsLowButton.setOnClickListener(v ->
                    openAvoidLowPro(finalSkuDetailsList, v)
            );

            eatFoodsHighButton.setOnClickListener(v ->
                    openEatHighPro(finalSkuDetailsList, v)
            );

            eatFoodsLowButton.setOnClickListener(v ->
                    openEatLowPro(finalSkuDetailsList, v)
            );
        }
    }

    private void openOrder(View view) {
        Intent orderIntent = new Intent(getApplicationContext(), Order.class);
        startActivity(orderIntent);
    }

    /**
     * The back icon goes through onBackPressed, so adManager is cleared just as it is for the
     * system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openActivity6(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt6.class);
        startActivity(activityIntent);
    }

    private void openActivity7(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt7.class);
        startActivity(activityIntent);
    }

    private void openActivity8(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt8.class);
        startActivity(activityIntent);
    }

    private void openActivity9(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt9.class);
        startActivity(activityIntent);
    }

    private void openActivity10(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt10.class);
        startActivity(activityIntent);
    }

    private void openActivity11(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt11.class);
        startActivity(activityIntent);
    }

    private void openContact(View view) {
        Intent contactIntent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
        startActivity(contactIntent);
    }

    /**
     * Initial listener for the first paid row; openWeekPlan1 replaces it once product details
     * load. While locked, it only records purchaseStep 1 and launches no flow. Once unlocked, it
     * opens the same SevenDays content as openWeekPlan1. The other buy* methods mirror their open*
     * counterparts in the same way.
     */
    private void buyWeekPlan1(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Thyroid.this, SevenDays.class);
            intent.putExtra("key", "weekthyr1");
            startActivity(intent);
        }
    }

    private void buyWeekPlan2(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Thyroid.this, SevenDays.class);
            intent.putExtra("key", "weekthyr2");
            startActivity(intent);
        }
    }

    private void buyDietPlan3(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Thyroid.this, DietPlan.class);
            intent.putExtra("key", "thyr3");
            startActivity(intent);
        }
    }

    /**
     * Opens the pro screen without touching the stage counter or the ad-delay flag.
     */
    private void openProThyroid(View view) {
        Intent activityIntent = new Intent(getApplicationContext(), ProThyroid.class);
        startActivity(activityIntent);
    }

    private void buyDietPlan4(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Thyroid.this, DietPlan.class);
            intent.putExtra("key", "thyr4");
            startActivity(intent);
        }
    }

    private void buyDietPlan7(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Thyroid.this, DietPlan.class);
            intent.putExtra("key", "thyr7");
            startActivity(intent);
        }
    }

    private void buyDietPlan8(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Thyroid.this, DietPlan.class);
            intent.putExtra("key", "thyr8");
            startActivity(intent);
        }
    }

    private void buyAvoidHighPro(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            startActivity(new Intent(Thyroid.this, Foods_to_avoid_high_thyroid_pro.class));
        }
    }

    private void buyAvoidLowPro(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            startActivity(new Intent(Thyroid.this, Foods_to_avoid_pro_low_thyroid.class));
        }
    }

    private void buyEatHighPro(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Thyroid.this, Food_to_eat_pro_high_thyroid.class);
            intent.putExtra("key", "thyr13");
            startActivity(intent);
        }
    }

    private void buyEatLowPro(View view) {
        if (proUnlocked) {
            try {
                purchaseStep=1;
            } catch (IllegalStateException ex) {
                Log.e("E", "ERROR");
                Toast.makeText(Thyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(Thyroid.this, Food_to_eat_pro_low_thyroid.class);
            intent.putExtra("key", "thyr14");
            startActivity(intent);
        }
    }

    /**
     * OK and ITEM_ALREADY_OWNED both clear the flag chosen by purchaseStep and persist it. Only OK
     * then relaunches the activity and consumes the purchases. USER_CANCELED is just logged, and
     * every other code leaves the flags as they were.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Example: a pro purchase sets purchaseStep to 1 and proUnlocked is true. The second
            // branch then writes false to "pro" in "unlock" and sets the static field to false.
            if (purchaseStep == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean(PREF_ADS, false);
                    editor.apply();
                    adsStopped = false;
                }
            } else if (purchaseStep == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean(PREF_PRO, false);
                    editor.apply();
                    proUnlocked = false;
                }
            }

            // Finishing and then starting getIntent() rebuilds the screen, so onCreate re-reads
            // the cleared flag and hides proLayout. The loop below still runs on this finishing
            // instance.
            finish();
            Intent intent = getIntent();
            startActivity(intent);
            // Each purchase goes to handlePurchase, which consumes only those in the PURCHASED
            // state and leaves pending ones alone.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (purchaseStep == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean(PREF_ADS, false);
                    editor.apply();
                    adsStopped = false;
                }
            } else if (purchaseStep == 1) {
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean(PREF_PRO, false);
                    editor.apply();
                    proUnlocked = false;
                }
            }
        }
    }

    private void openConsult(View view) {
        Intent consultIntent = new Intent(getApplicationContext(), Consult.class);
        startActivity(consultIntent);
    }

    private void openAboutus(View view) {
        Intent aboutIntent = new Intent(this, Aboutus.class);
        startActivity(aboutIntent);
    }

    private void openActivity1(View view) {
        markAdDelay();
        advanceStage();
        Intent activityIntent = new Intent(this, Activityt1.class);
        startActivity(activityIntent);
    }

    /**
     * Requests details for two in-app product ids as a single async query and hands the result to
     * bindPurchaseButtons. The paid rows later use only the first element of whatever list comes
     * back.
     */
    public void queryProducts(){
        List skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            bindPurchaseButtons(billingResult, skuDetailsList);
        });
    }



    /**
     * Steps the stored counter from 0 to 1 to 2 to 3 and saves it in "My Pref" under "key"; once
     * it reaches 3 it stays there. Example: stage 1 becomes 2, written inside the branch and again
     * by the trailing write with the same value. Stage 2 becomes 3 and is written only by the
     * trailing write.
     */
    public void advanceStage(){
        if(stage==0)
        {
            stage=1;
            appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putInt("key", stage);
            editor.apply();
        }
        else if(stage==1)
        {
            stage=2;
            appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putInt("key", stage);
            editor.apply();        }
        else if(stage==2)
        {
            stage=3;
        }
        // Runs for every value, so a stage of 3 is rewritten unchanged on each call.
        appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = appPrefs.edit();
        editor.putInt("key", stage);
        editor.apply();

    }



    /**
     * Called from onStart once adDelay is 1. While adsStopped is true, meaning ads are still
     * shown, it hides the AdView banner and asks NativeAdLoader to fill native_ad_container,
     * passing adLayoutBottom. After the remove-ads flag is cleared it does nothing, and both ad
     * rows stay as onStart left them.
     */
    public void showBannerAd(){
        if(adsStopped)
        {
            // This is the only place bannerAd is assigned, which is why onDestroy checks it for
            // null.
            bannerAd = findViewById(R.id.adView);
            bannerAd.setVisibility(View.GONE);

            adContainer = findViewById(R.id.native_ad_container);
            NativeAdLoader.load(this, adContainer, adLayoutBottom);
        }
    }



    /**
     * One-way switch: the first free-row tap sets adDelay to 1 and saves it in "delay" under
     * "ads", and later calls write nothing. Because onStart reads the value back, a native ad is
     * requested only after the user has opened at least one free screen and returned.
     */
    public void markAdDelay(){
        if(adDelay==0)
        {
            adDelay=1;
            delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor editor = delayPrefs.edit();
            editor.putInt("ads", adDelay);
            editor.apply();
        }
    }


    /**
     * Only clears adManager; onCreate calls it three times as setup proceeds.
     */
    public void showAd()
    {
        adManager.clear();
        }



    /**
     * Consumes a purchase in the PURCHASED state using its token, with the result arriving
     * asynchronously in onConsumeResponse. A consumed item is no longer reported as owned by the
     * billing library, so the stored preference flag is what keeps the content unlocked.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The lambda captures this instance, so the callback reads this instance's
            // purchaseStep even after the relaunch in onPurchasesUpdated.
            final ConsumeResponseListener consumeListener = (billingResult, purchaseToken) -> onConsumeResponse(billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, consumeListener);
        }
    }


    /**
     * Clears adManager before the default back handling, then finishes the activity.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();
        super.onBackPressed();
        finish();
    }

    /**
     * Progress counter saved by advanceStage, which never moves it above 3. It is loaded in
     * onCreate and again in onStart.
     */
    int stage;

    /**
     * Stays 0 until markAdDelay sets it to 1; onStart considers ads only when it is exactly 1.
     */
    int adDelay;

    /**
     * Menu rows used as buttons. The ten diet and food rows are the paid ones whose listeners
     * bindPurchaseButtons replaces.
     */
    TextView activity1Button, activity2Button, activity3Button, activity4Button, activity5Button, activity6Button,
            orderButton, consultButton,
            sevenDaysHighButton, sevenDaysLowButton, dailyDietHighButton, dailyDietLowButton,
            pregnancyDietHighButton, pregnancyDietLowButton, avoidFoodsHighButton, avoidFoodsLowButton, eatFoodsHighButton, eatFoodsLowButton, proButton
    ,remedyHighButton, remedyLowButton, tipsHighButton, tipsLowButton, yogaButton;

    /**
     * The activityNIcon bullets start with the pro badge, which onStart clears once unlocked. The
     * dietActivityNIcon bullets get fixed drawables in onCreate and are not changed afterwards.
     */
    ImageView activity1Icon, activity2Icon, activity3Icon, activity4Icon, activity5Icon,
            dietActivity1Icon, dietActivity2Icon,dietActivity3Icon, dietActivity4Icon,dietActivity5Icon,dietActivity6Icon,dietActivity7Icon,dietActivity8Icon,dietActivity9Icon,dietActivity10Icon,  activity6Icon, activity7Icon, activity8Icon,
            activity9Icon, activity10Icon, contactIcon, aboutIcon;

    /**
     * Shared by the open* paid handlers and reassigned on each tap.
     */
    Intent intent;

    /**
     * Four preference files: "My Pref" holds stage, "delay" holds adDelay, "payment" holds the ads
     * flag and "unlock" holds the pro flag.
     */
    SharedPreferences appPrefs, delayPrefs, paymentPrefs, unlockPrefs;

    // true while ads are still shown
    boolean adsStopped;

    AdView bannerAd;

    /**
     * Created by initBillingClient from onCreate and used by the paid handlers, queryProducts and
     * handlePurchase.
     */
    BillingClient billingClient;

    /**
     * Binds the paid rows to the buy* handlers; if the product query later succeeds,
     * bindPurchaseButtons replaces them. The flags are read before proLayout's visibility is
     * decided, so a relaunch after a purchase hides it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thyroid_care_home);


        // The connection starts before the views below are found, because the paid-row rebinding
        // happens only later, in the async product-details callback.
        initBillingClient();
        activity1Button = (TextView) findViewById(R.id.Thyroid_Care);
        activity2Button = (TextView) findViewById(R.id.seven_days_diet_high_thyroid);
        activity3Button = (TextView) findViewById(R.id.Regular_Diet_High_Thyroid);
        activity4Button = (TextView) findViewById(R.id.Regular_Diet_Low_Thyroid);
        activity5Button = (TextView) findViewById(R.id.diet_pregnancy_high_thyroid);
        activity6Button = (TextView) findViewById(R.id.diet_pregnancy_low_thyroid);
        remedyHighButton = (TextView) findViewById(R.id.remedy_high_thyroid);
        remedyLowButton = (TextView) findViewById(R.id.remedy_low_thyroid);
        tipsHighButton = (TextView) findViewById(R.id.tips_high_thyroid);
        tipsLowButton = (TextView) findViewById(R.id.tips_low_thyroid);
        yogaButton = (TextView) findViewById(R.id.yoga);

        activity1Icon = findViewById(R.id.row_bullet1);
        activity2Icon = findViewById(R.id.row_bullet2);
        activity3Icon = findViewById(R.id.row_bullet3);
        activity4Icon = findViewById(R.id.row_bullet4);
        activity5Icon = findViewById(R.id.row_bullet5);
        activity6Icon = findViewById(R.id.row_bullet6);

        activity7Icon = findViewById(R.id.row_bullet1_row);
        activity8Icon = findViewById(R.id.row_bullet2_row);
        activity9Icon = findViewById(R.id.row_bullet3_row);
        activity10Icon = findViewById(R.id.row_bullet4_row);

        sevenDaysHighButton = (TextView) findViewById(R.id.seven_days_diet_high);
        sevenDaysLowButton = (TextView) findViewById(R.id.seven_days_diet_low);
        dailyDietHighButton = (TextView) findViewById(R.id.daily_diet_high);
        dailyDietLowButton = (TextView) findViewById(R.id.daily_diet_low);
        pregnancyDietHighButton = (TextView) findViewById(R.id.diet_pregnancy_high);
        pregnancyDietLowButton = (TextView) findViewById(R.id.diet_pregnancy_low);
        avoidFoodsHighButton = (TextView) findViewById(R.id.avoid_foods_high);
        avoidFoodsLowButton = (TextView) findViewById(R.id.avoid_foods_low);
        eatFoodsHighButton = (TextView) findViewById(R.id.eat_foods_high);
        eatFoodsLowButton = (TextView) findViewById(R.id.eat_foods_low);

        dietActivity1Icon = findViewById(R.id.row_bullet1_diet);
        dietActivity2Icon = findViewById(R.id.row_bullet2_diet);
        dietActivity3Icon = findViewById(R.id.row_bullet3_diet);
        dietActivity4Icon = findViewById(R.id.row_bullet4_diet);
        dietActivity5Icon = findViewById(R.id.row_bullet5_diet);
        dietActivity6Icon = findViewById(R.id.row_bullet6_diet);

        dietActivity7Icon = findViewById(R.id.row_bullet1_row_diet);
        dietActivity8Icon = findViewById(R.id.row_bullet2_row_diet);
        dietActivity9Icon = findViewById(R.id.row_bullet3_row_diet);
        dietActivity10Icon = findViewById(R.id.row_bullet4_row_diet);

        // These drawables are fixed; only the pro badges set next are changed later, by onStart.
        dietActivity1Icon.setImageResource(R.drawable.high);
        dietActivity2Icon.setImageResource(R.drawable.high);
        dietActivity3Icon.setImageResource(R.drawable.star);
        dietActivity4Icon.setImageResource(R.drawable.star1);
        dietActivity5Icon.setImageResource(R.drawable.star01);
        dietActivity6Icon.setImageResource(R.drawable.star02);
        dietActivity7Icon.setImageResource(R.drawable.star2);
        dietActivity8Icon.setImageResource(R.drawable.star3);
        dietActivity9Icon.setImageResource(R.drawable.star4);
        dietActivity10Icon.setImageResource(R.drawable.star5);

        activity1Icon.setImageResource(R.drawable.pro);
        activity2Icon.setImageResource(R.drawable.pro);
        activity3Icon.setImageResource(R.drawable.pro);
        activity4Icon.setImageResource(R.drawable.pro);
        activity5Icon.setImageResource(R.drawable.pro);
        activity6Icon.setImageResource(R.drawable.pro);
        activity7Icon.setImageResource(R.drawable.pro);
        activity8Icon.setImageResource(R.drawable.pro);
        activity9Icon.setImageResource(R.drawable.pro);
        activity10Icon.setImageResource(R.drawable.pro);

        remedyHighButton.setText("Home Remedies for Hypothyroidism (High Thyroid)");
        remedyLowButton.setText("Home Remedies for Hypothyroidism (Low Thyroid)");
        tipsHighButton.setText("Tips for Hyperthyroidism (High Thyroid)");
        tipsLowButton.setText("Tips for Hypothyroidism (Low Thyroid)");
        yogaButton.setText("Yoga for Thyroid Patient");
        sevenDaysHighButton.setText("7 Days Diet Plan for Hyperthyroidism (High Thyroid)");
        sevenDaysLowButton.setText("7 Days Diet Plan for Hypothyroidism (Low Thyroid)");
        dailyDietHighButton.setText("Daily Diet Plan for Hyperthyroidism (High Thyroid)");
        dailyDietLowButton.setText("Daily Diet Plan for Hypothyroidism (Low Thyroid)");
        pregnancyDietHighButton.setText("Diet Tips for Hyperthyroid (High Thyroid) during Pregnancy");
        pregnancyDietLowButton.setText("Diet Tips for Hypothyroid (Low Thyroid) Patients during Pregnancy");
        avoidFoodsHighButton.setText("Foods to Avoid with Hyperthyroidism");
        avoidFoodsLowButton.setText("Foods to Avoid with Hypothyroidism");
        eatFoodsHighButton.setText("Foods to Eat with Hyperthyroidism");
        eatFoodsLowButton.setText("Foods to Eat with Hypothyroidism");
        // Explicit requests for garbage collection, repeated after each block of setup; they only
        // hint the runtime.
        System.gc();
        Runtime.getRuntime().gc();

        showAd();

        consultButton = (TextView) findViewById(R.id.consult_button);

        contactIcon = findViewById(R.id.contact_icon);

        aboutIcon = findViewById(R.id.aboutus_icon);

        // Missing keys fall back to stage 0, ads flag true (ads shown), adDelay 0 and pro flag
        // true (locked).
        appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        stage = appPrefs.getInt("key", 0);

        paymentPrefs=getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean(PREF_ADS, true);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 0);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // proUnlocked is a static field, so its value persists across instances in the process. It
        // is always reloaded here before any row listener can read it, and getBoolean never yields
        // null for the unboxing checks.
        proUnlocked = unlockPrefs.getBoolean(PREF_PRO, true);
        proLayout = findViewById(R.id.proLayout);
        proDivider = findViewById(R.id.proDivider);

        // proLayout and its divider are visible only while the content is locked.
        if (!proUnlocked)
        {
            proLayout.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);

        }
        else
        {
            proLayout.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);

        }

        appTitle = getResources().getString(R.string.app_name);



        orderButton = findViewById(R.id.order_button);


        orderButton.setOnClickListener(this::openOrder);


        // The theme_toggle_btn image is used as the back button on this screen.
        ImageView backBtn = findViewById(R.id.theme_toggle_btn);
        backBtn.setOnClickListener(this::goBack);


        // Both ad rows start hidden. onStart hides them again on every start, and showBannerAd
        // passes the bottom one to NativeAdLoader.
        adLayoutTop = findViewById(R.id.adLayoutTop);
        adLayoutTop.setVisibility(View.GONE);

        adLayoutBottom = findViewById(R.id.adLayoutBottom);
        adLayoutBottom.setVisibility(View.GONE);

        System.gc();
        Runtime.getRuntime().gc();

        showAd();

        proButton = findViewById(R.id.pro_button);
        proButton.setOnClickListener(this::openProThyroid);

        consultButton.setOnClickListener(this::openConsult);

        aboutIcon.setOnClickListener(this::openAboutus);

        // Basic Activity Buttons
        activity1Button.setOnClickListener(this::openActivity1);
        // Every free row calls markAdDelay and advanceStage before opening its screen.
        activity2Button.setOnClickListener(this::openActivity2);
        activity3Button.setOnClickListener(this::openActivity3);
        activity4Button.setOnClickListener(this::openActivity4);
        activity5Button.setOnClickListener(this::openActivity5);
        activity6Button.setOnClickListener(this::openActivity6);

// Row Activity Buttons
        remedyHighButton.setOnClickListener(this::openActivity7);
        remedyLowButton.setOnClickListener(this::openActivity8);
        tipsHighButton.setOnClickListener(this::openActivity9);
        tipsLowButton.setOnClickListener(this::openActivity10);
        yogaButton.setOnClickListener(this::openActivity11);

        contactIcon.setOnClickListener(this::openContact);

        // Diet Plan Buttons
        sevenDaysHighButton.setOnClickListener(this::buyWeekPlan1);
        // These buy* listeners stay in place only until the product query succeeds and
        // bindPurchaseButtons replaces them.
        sevenDaysLowButton.setOnClickListener(this::buyWeekPlan2);
        dailyDietHighButton.setOnClickListener(this::buyDietPlan3);
        dailyDietLowButton.setOnClickListener(this::buyDietPlan4);
        pregnancyDietHighButton.setOnClickListener(this::buyDietPlan7);
        pregnancyDietLowButton.setOnClickListener(this::buyDietPlan8);
        avoidFoodsHighButton.setOnClickListener(this::buyAvoidHighPro);
        avoidFoodsLowButton.setOnClickListener(this::buyAvoidLowPro);
        eatFoodsHighButton.setOnClickListener(this::buyEatHighPro);
        eatFoodsLowButton.setOnClickListener(this::buyEatLowPro);
        System.gc();
        Runtime.getRuntime().gc();

        showAd();
    }

    /**
     * Runs on every return to the screen, so the stage, ads and ad-delay values written by other
     * screens are reloaded here. proUnlocked is not reloaded and keeps its static value.
     */
    @Override
    protected void onStart() {
        super.onStart();
        appPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        stage = appPrefs.getInt("key", 0);

        paymentPrefs=getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean(PREF_ADS, true);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delayPrefs.getInt("ads", 0);

        // Both ad rows are reset to hidden on each start, before the ad check below.
        adLayoutTop.setVisibility(View.GONE);

        adLayoutBottom.setVisibility(View.GONE);

        // Ads are considered only after a free screen has been opened once, which sets adDelay to
        // 1.
        if(adDelay==1)
        {
            showBannerAd();
        }

        if (!proUnlocked)
        {
            // A resource id of 0 clears the drawable, which removes the pro badge from all ten
            // rows once the content is unlocked.
            activity1Icon.setImageResource(0);
            activity2Icon.setImageResource(0);
            activity3Icon.setImageResource(0);
            activity4Icon.setImageResource(0);
            activity5Icon.setImageResource(0);
            activity6Icon.setImageResource(0);
            activity7Icon.setImageResource(0);
            activity8Icon.setImageResource(0);
            activity9Icon.setImageResource(0);
            activity10Icon.setImageResource(0);
        }
    }


    /**
     * Keys inside the "payment" and "unlock" files. Both default to true when absent, meaning ads
     * are shown and the content is locked.
     */
    private static final String PREF_ADS = "stop_add";
    private static final String PREF_PRO = "pro";

    @Override
    protected void onDestroy() {
        // bannerAd is null unless showBannerAd ran while ads were still shown.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
