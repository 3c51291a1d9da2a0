/*
 * Shows a digestion and metabolism menu whose free entries open content screens and whose nine
 * premium entries either open their content or start a Google Play in-app purchase. onCreate binds
 * the views, sets labels and pictures, reads four SharedPreferences files into fields, starts the
 * billing connection and installs click listeners. onStart reads those preferences again on every
 * return and decides whether to load an ad and whether to blank the premium badges. When billing
 * setup succeeds, loadProductDetails queries two in-app products and replaces the premium
 * listeners with ones that launch the purchase flow. Purchase results go through
 * onPurchasesUpdated and handlePurchase, which write the chosen flag as false and consume the
 * purchase.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Digestion extends Activity implements PurchasesUpdatedListener {

    /**
     * Menu entries. sectionButton1 to sectionButton20, boostMetabolismButton and
     * treatDigestiveButton open free screens and advance the visit and ad state. The nine entries
     * from dietPlanButton to hardDigestButton are premium and are gated by isProUnlocked.
     * proButton and consultButton simply open their screens.
     */
    TextView sectionButton1,sectionButton2,sectionButton3,sectionButton4,sectionButton5,sectionButton6,sectionButton7,sectionButton8,boostMetabolismButton,treatDigestiveButton,sectionButton11,sectionButton12,sectionButton13,sectionButton14,sectionButton15,sectionButton16,sectionButton17,sectionButton18,sectionButton19,sectionButton20,proButton,consultButton
    ,dietPlanButton,colitisFoodButton,constipationFoodButton,diarrheaAvoidButton,diarrheaEatButton,indigestionFoodButton,digestionFoodButton,easyDigestButton,hardDigestButton;
    /**
     * contactIcon and aboutUsIcon open the contact and about screens. iconOne to iconNine carry
     * the pro badge, which onStart removes once the premium flag is false. The itemImage views get
     * their pictures once in onCreate.
     */
    ImageView contactIcon,aboutUsIcon,iconOne,iconTwo,iconThree,iconFour,iconFive,iconSix,iconSeven,iconEight,iconNine,itemImageOne,itemImageTwo,itemImageThree,itemImageFour,itemImageFive,itemImageSix,itemImageSeven,
            itemImageEight,itemImageNine;
    /**
     * The four preference files: "My Pref" holds the visit counter under "key", "payment" holds
     * the ad flag under "stop_add", "delay" holds the first-visit ad flag under "ads", and
     * "unlock" holds the premium flag under "pro".
     */
    SharedPreferences myPrefs,paymentPrefs,delayPrefs,unlockPrefs;
    /**
     * Visit counter mirrored to "My Pref"/"key". saveVisitState steps it 0, 1, 2, 3 and then
     * leaves it at 3.
     */
    int visitKey;
    /**
     * Starts at 0 and stays there until the user first opens a free section. markAdShown then
     * stores 1, and onStart calls showBannerAd only when it reads 1.
     */
    int adShownFlag;
    /**
     * Read from "payment"/"stop_add" with a default of true. While it is true, showBannerAd loads
     * an ad. A purchase result with purchaseRequest 2 writes it as false.
     */
    Boolean adsStopped;
    /**
     * Static, so all instances of this screen share one value. It is read from "unlock"/"pro" with
     * a default of true, and true means the premium entries still ask for payment and show their
     * panel and badges. A successful purchase with purchaseRequest 1 writes false, after which the
     * entries open their content screens.
     */
    public static Boolean isProUnlocked;
    String resourceText;
    TextView orderButton;
    FrameLayout adContainer;
    LinearLayout hiddenLayoutOne,hiddenLayoutTwo,proLayout;
    View proPanel;
    BillingClient billingClient;
    /**
     * Chooses which flag a purchase result clears: 1 clears the premium flag and 2 clears the ad
     * flag. Each premium listener sets it to 1 before launching a flow, so it is still 1 when
     * onPurchasesUpdated runs.
     */
    int purchaseRequest=1;

    /**
     * Sends the on-screen back arrow through onBackPressed, so the arrow also clears the cache and
     * finishes the screen like the system back key.
     */
    private void onBackButtonClicked(View view) {
        onBackPressed();
    }
    /**
     * Follows the same order as the other free entries: mark the first-visit ad flag, advance the
     * visit counter, then open the second section. That way both values are stored before onStart
     * reads them on return.
     */
    private void openSectionTwo(View view) {
        markAdShown();
        saveVisitState();
        Intent intent = new Intent(Digestion.this, Activityd2.class);
        startActivity(intent);
    }
    /**
     * Builds the billing client with this activity as its PurchasesUpdatedListener, so purchase
     * results arrive in onPurchasesUpdated. The billing library requires enablePendingPurchases
     * before build. startConnection is asynchronous, and product details are only requested from
     * its success callback.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only after a successful setup. If setup fails, the
                // premium entries keep the listeners installed in onCreate, and those start no
                // purchase flow.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                   loadProductDetails();
                }
            }

            // A lost connection is left as is, and this activity makes no reconnection attempt.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
    /**
     * Called by the billing library when a purchase flow ends. On OK or ITEM_ALREADY_OWNED, the
     * flag chosen by purchaseRequest is written false both in its preference file and in its
     * field, so later reads treat the item as bought. Example: with purchaseRequest 1 and
     * isProUnlocked true, "unlock"/"pro" becomes false. A cancelled flow changes nothing.
     */
    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(purchaseRequest==2)
            {
                // The write happens only while the flag is still true, so a repeated result does
                // not write again.
                if(adsStopped)
                {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    // apply writes to disk asynchronously, but the in-memory preferences change at
                    // once, so the screen restarted below already reads false.
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    adsStopped=false;
                }
            }
            else if(purchaseRequest==1)
            {
                if(isProUnlocked)
                {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    // commit writes synchronously, so the new value is on disk before the
                    // restarted screen's onCreate reads "unlock"/"pro".
                    editor.commit();
                    isProUnlocked=false;
                }
            }
            // On OK, the screen finishes and restarts from its own intent, so onCreate and onStart
            // rebuild the panel, badges and listeners from the new flag. The loop below still runs
            // on this instance and hands each purchase to handlePurchase for consumption.
            finish();
            startActivity(getIntent());
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // a cancelled purchase changes nothing
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item clears the same flag as a fresh purchase but is neither
            // restarted nor consumed. The badges disappear at the next onStart, and the panel
            // hides at the next onCreate.
            if(purchaseRequest==2)
            {
                if(adsStopped)
                {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    adsStopped=false;
                }
            }
            else if(purchaseRequest==1)
            {
                if(isProUnlocked)
                {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    isProUnlocked=false;
                }
            }
        }
    }
    /**
     * Writes only on the first call while the flag is 0: it stores 1 in "delay"/"ads" with commit.
     * The onStart that follows the return from the opened section then sees 1 and tries to load an
     * ad. Later calls find 1 and do nothing.
     */
    public void markAdShown() {
        if (adShownFlag == 0) {
            adShownFlag = 1;
            delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
            SharedPreferences.Editor  delayEditor = delayPrefs.edit();
            delayEditor.putInt("ads",adShownFlag);
            delayEditor.commit();
        }
    }
    /**
     * Cache helper emptied by clearMemory. onCreate calls it several times, and the fifth section
     * listener and onBackPressed call it too.
     */
    MemoryCache memoryCleaner = new MemoryCache();
    public void clearMemory() {
        memoryCleaner.clear();
    }
    /**
     * Clears the cache first and then runs the default back handling, followed by an explicit
     * finish of this screen.
     */
    @Override
    public void onBackPressed() {
        clearMemory();
        super.onBackPressed();
        finish();

    }
    /**
     * Consumes only purchases in state PURCHASED, leaving pending ones alone. Consuming lets the
     * same in-app product be bought again. The callback clears the same flag as
     * onPurchasesUpdated. On the path from onPurchasesUpdated that flag is already false before
     * this runs, so the inner checks find nothing to write.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the library's debug message under the static-imported TAG, whatever the
                    // response code.
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if(purchaseRequest==2)
                        {
                            if(adsStopped)
                            {
                                SharedPreferences.Editor editor = paymentPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                                adsStopped=false;
                            }
                        }
                        else if(purchaseRequest==1)
                        {
                            if(isProUnlocked)
                            {
                                SharedPreferences.Editor editor = unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                                isProUnlocked=false;
                            }
                        }
                    }
                }
            };

            // Consumption runs asynchronously, and the listener above is called when the store
            // answers.
            billingClient.consumeAsync(consumeParams,listener);
        }
    }
    /**
     * Requests details for both in-app product ids. When they arrive, it replaces the nine premium
     * listeners from onCreate with versions that launch a purchase flow. The replacement happens
     * only when the response is OK and the list is non-null; otherwise the onCreate listeners
     * stay. Because the callback runs after onCreate has returned, these listeners override the
     * earlier ones.
     */
    public void loadProductDetails() {
        List<String> skus = new ArrayList<>();
        skus.add("stop.ads");
        skus.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Both ids are queried as INAPP products, the one-time type that handlePurchase consumes
        // after a successful buy.
        params.setSkusList(skus).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (skuDetailsList != null) {
                                // Each premium listener below offers skuDetailsList.get(0), the
                                // first product in the returned list, while the premium flag is
                                // true. Otherwise it opens the entry's content screen. This one
                                // opens DietPlan with "dige1" under "key".
                                dietPlanButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(isProUnlocked)
                                        {
                                            // launchBillingFlow's IllegalStateException is caught
                                            // and turned into a toast asking the user to add a
                                            // Google account, so the click does not crash the
                                            // screen.
                                            try {
                                                purchaseRequest=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                // The flow's outcome is delivered later to
                                                // onPurchasesUpdated; purchaseRequest was set just
                                                // before so that callback clears the premium flag.
                                                billingClient.launchBillingFlow(Digestion.this, flowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            // Reached once the premium flag is false. It passes
                                            // "dige1" under "key", which is the value DietPlan
                                            // receives for this entry.
                                            Intent intent = new Intent(Digestion.this, DietPlan.class);
                                            intent.putExtra("key","dige1");
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // Colitis entry: the purchase flow while locked, the colitis foods
                                // screen once unlocked.
                                colitisFoodButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if(isProUnlocked)
                                        {
                                            try {
                                                purchaseRequest=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                billingClient.launchBillingFlow(Digestion.this, flowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            Intent intent = new Intent(Digestion.this, Food_to_avoid_in_colitis.class);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // Constipation entry, following the same locked and unlocked split
                                // as the entries above.
                                constipationFoodButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(isProUnlocked)
                                        {
                                            try {
                                                purchaseRequest=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                billingClient.launchBillingFlow(Digestion.this, flowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            Intent intent = new Intent(Digestion.this, Food_to_avoid_in_constipation_pro.class);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // Entry for foods to avoid in diarrhea: the purchase flow while
                                // locked, its content screen otherwise.
                                diarrheaAvoidButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if(isProUnlocked)
                                        {
                                            try {
                                                purchaseRequest=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                billingClient.launchBillingFlow(Digestion.this, flowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            Intent intent = new Intent(Digestion.this, Dirrahea_food_to_avoid_pro.class);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // Entry for foods to eat in diarrhea, using the same
                                // purchase-or-open rule.
                                diarrheaEatButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if(isProUnlocked)
                                        {
                                            try {
                                                purchaseRequest=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                billingClient.launchBillingFlow(Digestion.this, flowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            Intent intent = new Intent(Digestion.this, Diarrhea_food_to_eat_pro.class);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // Indigestion entry. Once unlocked it reuses DietPlan with
                                // "dige13" under "key" instead of a separate screen.
                                indigestionFoodButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(isProUnlocked)
                                        {
                                            try {
                                                purchaseRequest=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                billingClient.launchBillingFlow(Digestion.this, flowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            Intent intent = new Intent(Digestion.this, DietPlan.class);
                                            // The "key" extra is the only thing that tells the
                                            // three DietPlan entries apart: "dige1", "dige13" and
                                            // "dige19".
                                            intent.putExtra("key", "dige13");
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // Entry for foods that improve digestion. Once unlocked it opens
                                // DietPlan with "dige19".
                                digestionFoodButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(isProUnlocked)
                                        {
                                            try {
                                                purchaseRequest=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                billingClient.launchBillingFlow(Digestion.this, flowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            Intent intent = new Intent(Digestion.this, DietPlan.class);
                                            intent.putExtra("key", "dige19");
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // Easy-to-digest foods entry, following the same purchase-or-open
                                // split.
                                easyDigestButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if(isProUnlocked)
                                        {
                                            try {
                                                purchaseRequest=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                billingClient.launchBillingFlow(Digestion.this, flowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            Intent intent = new Intent(Digestion.this, Easy_to_digest_food_pro.class);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // Hard-to-digest foods entry, the last of the nine premium
                                // listeners replaced here.
                                hardDigestButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if(isProUnlocked)
                                        {
                                            try {
                                                purchaseRequest=1;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                billingClient.launchBillingFlow(Digestion.this, flowParams).getResponseCode();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            Intent intent = new Intent(Digestion.this, Hard_to_digest_food_pro.class);
                                            startActivity(intent);
                                        }
                                    }
                                });

                            }
                        }
                    }
                });
    }
    /**
     * Advances the visit counter one step per free-section visit and stops at 3, then writes the
     * result to "My Pref"/"key" with commit. Example: 1 becomes 2 and is stored, and 3 stays 3 and
     * is stored again. The branches for 0 and 1 also commit inside themselves, so those steps
     * write the same value twice.
     */
    public  void saveVisitState()
    {
        if(visitKey==0)
        {
            visitKey=1;
            myPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key",visitKey);
            editor.commit();
        }
        else if(visitKey==1)
        {
            visitKey=2;
            myPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key",visitKey);
            editor.commit();
        }
        else if(visitKey==2)
        {
            visitKey=3;
        }
        myPrefs = getSharedPreferences("My Pref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key",visitKey);
        editor.commit();
    }
    /**
     * Order matters. The views must be bound before any listener is set. startBillingConnection
     * runs first, but its callbacks reach the main thread only after onCreate returns, so the
     * purchase listeners from loadProductDetails replace the placeholder listeners set further
     * down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity___digestion);
        // Connecting early gives the product query the most time to finish before the user taps a
        // premium entry.
        startBillingConnection();
        sectionButton1 = (TextView) findViewById(R.id.sectionbutton1);
        sectionButton2 = (TextView) findViewById(R.id.sectionbutton2);
        sectionButton3 = (TextView) findViewById(R.id.sectionbutton3);
        sectionButton4 = (TextView) findViewById(R.id.sectionbutton4);
        sectionButton5 = (TextView) findViewById(R.id.sectionbutton5);
        sectionButton6 = (TextView) findViewById(R.id.sectionbutton6);
        sectionButton7 = (TextView) findViewById(R.id.sectionbutton7);
        sectionButton8 = (TextView) findViewById(R.id.sectionbutton8);
        boostMetabolismButton = (TextView) findViewById(R.id.sectionbutton9);
        treatDigestiveButton = (TextView) findViewById(R.id.sectionbutton10);
        sectionButton11 = (TextView) findViewById(R.id.sectionbutton11);
        sectionButton12 = (TextView) findViewById(R.id.sectionbutton12);
        sectionButton13 = (TextView) findViewById(R.id.sectionbutton13);
        sectionButton14 = (TextView) findViewById(R.id.sectionbutton14);
        sectionButton15 = (TextView) findViewById(R.id.sectionbutton15);
        sectionButton16 = (TextView) findViewById(R.id.sectionbutton16);
        sectionButton17 = (TextView) findViewById(R.id.sectionbutton17);
        sectionButton18 = (TextView) findViewById(R.id.sectionbutton18);
        sectionButton19 = (TextView) findViewById(R.id.sectionbutton19);
        sectionButton20 = (TextView) findViewById(R.id.sectionbutton20);
        // The nine premium entries, in the order their listeners are installed below and in
        // loadProductDetails.
        dietPlanButton = (TextView) findViewById(R.id.item1);
        colitisFoodButton = (TextView) findViewById(R.id.item2);
        constipationFoodButton = (TextView) findViewById(R.id.item4);
        diarrheaAvoidButton = (TextView) findViewById(R.id.item5);
        diarrheaEatButton = (TextView) findViewById(R.id.item22);
        indigestionFoodButton = (TextView) findViewById(R.id.item23);
        digestionFoodButton = (TextView) findViewById(R.id.item24);
        easyDigestButton = (TextView) findViewById(R.id.item25);
        hardDigestButton = (TextView) findViewById(R.id.item26);
        // Each System.gc and Runtime.gc pair only asks the runtime to collect garbage, and the
        // runtime may ignore the request. clearMemory then empties the cache helper.
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        // Labels for free entries 11 to 20 are set in code, overriding whatever text the layout
        // gives them.
        sectionButton11.setText("Home Remedies to Cure Indigestion");
        sectionButton12.setText("Home Remedies for Ulcerative Colitis");
        sectionButton13.setText("Home Remedies for Reflux (GERD)");
        sectionButton14.setText("Home Remedies to Get Rid of Constipation");
        sectionButton15.setText("Tips to avoid Constipation");
        sectionButton16.setText("Home Remedies to Get Rid of Diarrhea");
        sectionButton17.setText("Home Remedies to Get Rid of Gastritis");
        sectionButton18.setText("Tips that Improve Digestion Naturally");
        sectionButton19.setText("What to do when you Over-Eat");
        sectionButton20.setText("Yoga Poses for Healthy Digestive System");
        iconOne = (ImageView) findViewById(R.id.iconOne);
        iconTwo = (ImageView) findViewById(R.id.iconTwo);
        iconThree = (ImageView) findViewById(R.id.iconThree);
        iconFour = (ImageView) findViewById(R.id.iconFour);
        iconFive = (ImageView) findViewById(R.id.iconFive);
        iconSix = (ImageView) findViewById(R.id.iconSix);
        iconSeven = (ImageView) findViewById(R.id.iconSeven);
        iconEight = (ImageView) findViewById(R.id.iconEight);
        iconNine = (ImageView) findViewById(R.id.iconNine);
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        itemImageOne = (ImageView) findViewById(R.id.imageOne);
        itemImageTwo = (ImageView) findViewById(R.id.imageTwo);
        itemImageThree = (ImageView) findViewById(R.id.imageThree);
        itemImageFour = (ImageView) findViewById(R.id.imageFour);
        itemImageFive = (ImageView) findViewById(R.id.imageFive);
        itemImageSix = (ImageView) findViewById(R.id.imageSix);
        itemImageSeven = (ImageView) findViewById(R.id.imageSeven);
        itemImageEight = (ImageView) findViewById(R.id.imageEight);
        itemImageNine = (ImageView) findViewById(R.id.imageNine);
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        // Pictures for the nine premium entries are assigned here, once per creation.
        itemImageOne.setImageResource(R.drawable.diet_plan);
        itemImageTwo.setImageResource(R.drawable.colitis);
        itemImageThree.setImageResource(R.drawable.constipation);
        itemImageFour.setImageResource(R.drawable.diarrhea);
        itemImageFive.setImageResource(R.drawable.image5);
        itemImageSix.setImageResource(R.drawable.diet_gallery);
        itemImageSeven.setImageResource(R.drawable.indigestion);
        itemImageEight.setImageResource(R.drawable.digestion);
        itemImageNine.setImageResource(R.drawable.hard_to_digest);
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        // Every premium badge starts as the pro image. onStart blanks all nine whenever the
        // premium flag is false, so the badges only stay while the items are locked.
        iconOne.setImageResource(R.drawable.pro);
        iconTwo.setImageResource(R.drawable.pro);
        iconThree.setImageResource(R.drawable.pro);
        iconFour.setImageResource(R.drawable.pro);
        iconFive.setImageResource(R.drawable.pro);
        iconSix.setImageResource(R.drawable.pro);
        iconSeven.setImageResource(R.drawable.pro);
        iconEight.setImageResource(R.drawable.pro);
        iconNine.setImageResource(R.drawable.pro);
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        // Labels for the nine premium entries, in the same order as the views bound above.
        dietPlanButton.setText("Daily Diet Plan for Healthy Digestion");
        colitisFoodButton.setText("Foods to avoid in Colitis");
        constipationFoodButton.setText("Foods to avoid during Constipation");
        diarrheaAvoidButton.setText("Foods to avoid to prevent Diarrhea");
        diarrheaEatButton.setText("Foods to eat in Diarrhea");
        indigestionFoodButton.setText("Foods to Avoid in Indigestion and Colic");
        digestionFoodButton.setText("Foods that improves Digestion");
        easyDigestButton.setText("Easy to Digest Foods");
        hardDigestButton.setText("Hard to Digest Foods");
        // Opens the order screen, with no gating by the premium or ad flags.
        orderButton = findViewById(R.id.item12);
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });
        ImageView backButton = findViewById(R.id.contentSectionBackButton);
        // The back arrow is not kept in a field and is wired through onBackButtonClicked.
        backButton.setOnClickListener(v -> onBackButtonClicked(v));
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        consultButton = (TextView) findViewById(R.id.consultButton);
        contactIcon = (ImageView) findViewById(R.id.item11);
        aboutUsIcon = (ImageView) findViewById(R.id.item3);
        // Preferences are read here and again in onStart. With the defaults, a first launch has
        // counter 0, ads enabled, no ad shown yet and the premium items locked.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        visitKey = myPrefs.getInt("key", 0);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adShownFlag = delayPrefs.getInt("ads", 0);
        resourceText = getResources().getString(R.string.elementD1);
        proButton = (TextView) findViewById(R.id.sectionbutton21);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // The premium flag is read here but not in onStart, so a change stored in "unlock" shows
        // up in the panel and listeners only on the next onCreate, for example after the restart
        // in onPurchasesUpdated.
        isProUnlocked = unlockPrefs.getBoolean("pro", true);
        proLayout = findViewById(R.id.layoutNative);
        proPanel = findViewById(R.id.layoutPanel);
        // The premium panel and its layout are visible only while the premium flag is true, and
        // they hide once a purchase has written false.
        if (isProUnlocked==false) {
            proLayout.setVisibility(View.GONE);
            proPanel.setVisibility(View.GONE);
        }
        else
        {
            proLayout.setVisibility(View.VISIBLE);
            proPanel.setVisibility(View.VISIBLE);
        }
        // Both layouts start hidden, and onStart hides them again on each return. hiddenLayoutTwo
        // is also passed to the ad loader in showBannerAd.
        hiddenLayoutOne = (LinearLayout) findViewById(R.id.sectionLayout20);
        hiddenLayoutOne.setVisibility(View.GONE);
        hiddenLayoutTwo = (LinearLayout) findViewById(R.id.sectionLayout21);
        hiddenLayoutTwo.setVisibility(View.GONE);
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        // Opens ProDigestion from the premium panel's button.
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ProDigestion.class);
                startActivity(intent);
            }
        });
        consultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });
        // Placeholder listeners that stay until product details load. A locked entry only sets
        // purchaseRequest to 1 and starts no purchase flow; an unlocked entry opens the same
        // screen and extras as its later replacement.
        dietPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isProUnlocked)
                {
                    try {
                        purchaseRequest=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Intent intent = new Intent(Digestion.this, DietPlan.class);
                    intent.putExtra("key","dige1");
                    startActivity(intent);
                }
            }
        });

        // Placeholder for the colitis entry, with the same locked and unlocked behavior as
        // dietPlanButton above.
        colitisFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isProUnlocked)
                {
                    try {
                        purchaseRequest=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Intent intent = new Intent(Digestion.this, Food_to_avoid_in_colitis.class);
                    startActivity(intent);
                }
            }
        });

        // Placeholder for the constipation entry.
        constipationFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isProUnlocked)
                {
                    try {
                        purchaseRequest=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Intent intent = new Intent(Digestion.this, Food_to_avoid_in_constipation_pro.class);
                    startActivity(intent);
                }
            }
        });

        // Placeholder for the foods to avoid in diarrhea entry.
        diarrheaAvoidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isProUnlocked)
                {
                    try {
                        purchaseRequest=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Intent intent = new Intent(Digestion.this, Dirrahea_food_to_avoid_pro.class);
                    startActivity(intent);
                }
            }
        });

        // Placeholder for the foods to eat in diarrhea entry.
        diarrheaEatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isProUnlocked)
                {
                    try {
                        purchaseRequest=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Intent intent = new Intent(Digestion.this, Diarrhea_food_to_eat_pro.class);
                    startActivity(intent);
                }
            }
        });

        // Placeholder for the indigestion entry, opening DietPlan with "dige13" once unlocked.
        indigestionFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isProUnlocked)
                {
                    try {
                        purchaseRequest=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Intent intent = new Intent(Digestion.this, DietPlan.class);
                    intent.putExtra("key", "dige13");
                    startActivity(intent);
                }
            }
        });

        // Placeholder for the digestion-improving foods entry, opening DietPlan with "dige19" once
        // unlocked.
        digestionFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isProUnlocked)
                {
                    try {
                        purchaseRequest=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Intent intent = new Intent(Digestion.this, DietPlan.class);
                    intent.putExtra("key", "dige19");
                    startActivity(intent);
                }

            }
        });

        // Placeholder for the easy-to-digest foods entry.
        easyDigestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isProUnlocked)
                {
                    try {
                        purchaseRequest=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Intent intent = new Intent(Digestion.this, Easy_to_digest_food_pro.class);
                    startActivity(intent);
                }
            }
        });

        // Placeholder for the hard-to-digest foods entry. Like the others, loadProductDetails
        // replaces it when the query succeeds.
        hardDigestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isProUnlocked)
                {
                    try {
                        purchaseRequest=1;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Toast.makeText(Digestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Intent intent = new Intent(Digestion.this, Hard_to_digest_food_pro.class);
                    startActivity(intent);
                }
            }
        });


        // Opens the about screen, with no change to the visit or ad state.
        aboutUsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Digestion.this,Aboutus.class);
                startActivity(intent);
            }
        });
        // Each free entry calls markAdShown and then saveVisitState before starting its screen.
        // Both values are committed synchronously, so the onStart that runs on return reads the
        // new ad flag and counter.
        sectionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd1.class);
                startActivity(intent);
            }
        });
        // The second section uses a method reference to openSectionTwo, which runs the same three
        // steps as the inline listeners.
        sectionButton2.setOnClickListener(v -> openSectionTwo(v));
        sectionButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd3.class);
                startActivity(intent);
            }
        });

        sectionButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd4.class);
                startActivity(intent);
            }
        });

        // Unlike its neighbours, this entry also requests garbage collection and clears the cache
        // after starting its screen.
        sectionButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd5.class);
                startActivity(intent);
                System.gc();
                Runtime.getRuntime().gc();
                clearMemory();
            }
        });

        sectionButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd6.class);
                startActivity(intent);
            }
        });

        sectionButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd7.class);
                startActivity(intent);
            }
        });

        sectionButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd8.class);
                startActivity(intent);
            }
        });

        // Opens the metabolism tips screen and advances the same visit and ad state as the
        // numbered sections.
        boostMetabolismButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Tips_to_boost_metabolism.class);
                startActivity(intent);
            }
        });
        // Opens the digestive problem tips screen, with the same flag and counter steps.
        treatDigestiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Tips_to_treat_digestive_problem.class);
                startActivity(intent);
            }
        });

        // Sections 11 to 20 each open their matching numbered screen after the shared flag and
        // counter steps.
        sectionButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd11.class);
                startActivity(intent);
            }
        });

        sectionButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd12.class);
                startActivity(intent);
            }
        });

        sectionButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd13.class);
                startActivity(intent);
            }
        });

        sectionButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd14.class);
                startActivity(intent);
            }
        });

        sectionButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd15.class);
                startActivity(intent);
            }
        });

        sectionButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd16.class);
                startActivity(intent);
            }
        });

        sectionButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd17.class);
                startActivity(intent);
            }
        });

        sectionButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd18.class);
                startActivity(intent);
            }
        });

        sectionButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd19.class);
                startActivity(intent);
            }
        });

        sectionButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                saveVisitState();
                Intent intent = new Intent(Digestion.this, Activityd20.class);
                startActivity(intent);
            }
        });

        // Opens the business support contact screen, using the application context for the intent.
        contactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
                startActivity(intent);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
    }

    /**
     * Runs on first display and on every return from another screen, so preference changes made
     * meanwhile, such as the ad flag set by markAdShown, take effect here. The two hidden layouts
     * are reset before an ad may be loaded into the page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        visitKey = myPrefs.getInt("key", 0);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        adsStopped = paymentPrefs.getBoolean("stop_add", true);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adShownFlag = delayPrefs.getInt("ads", 0);
        hiddenLayoutOne.setVisibility(View.GONE);
        hiddenLayoutTwo.setVisibility(View.GONE);
        // Example: the first visit to a free section stores "ads" as 1. On return, this branch
        // calls showBannerAd, which loads only while adsStopped is still true.
        if (adShownFlag == 1) {
            showBannerAd();
        }
        // Uses the static premium flag as last set, either by onCreate or by a purchase callback,
        // without reading "unlock" again.
        if(isProUnlocked==false)
        {
            // setImageResource(0) removes the drawable, leaving each of the nine badge views
            // empty.
            iconOne.setImageResource(0);
            iconTwo.setImageResource(0);
            iconThree.setImageResource(0);
            iconFour.setImageResource(0);
            iconFive.setImageResource(0);
            iconSix.setImageResource(0);
            iconSeven.setImageResource(0);
            iconEight.setImageResource(0);
            iconNine.setImageResource(0);
        }

    }
    /**
     * Loads a native ad into adContainer only while the ad flag read from "payment" is true, and
     * passes hiddenLayoutTwo to the loader as well. Once a purchase with purchaseRequest 2 has
     * written false, this method does nothing.
     */
    public  void showBannerAd()
    {
        if(adsStopped)
        {
            // The container is looked up on each call rather than in onCreate, because it is only
            // needed when an ad is loaded.
            adContainer = findViewById(R.id.adContainer);
            NativeAdLoader.load(this,adContainer,hiddenLayoutTwo);
        }
    }
}
