/*
 * Shows the low blood pressure hub screen: nine topic links, three pro items, contact, order,
 * consult and about links, and an optional native ad. onCreate reads four preference files, shows
 * or hides the pro section from the stored "pro" flag, wires every click and starts a Play Billing
 * connection. When SKU details arrive, the three pro-item listeners are replaced with ones that
 * start a purchase while the flag is true. An OK purchase result clears the flag, restarts the
 * screen so the section disappears, and consumes the purchase. Topic clicks bump a visit counter
 * and arm a delay flag that lets onStart load the ad.
 */
package com.example.main.allinoneactivityapp.Low_BP;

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
 * Registers itself as the PurchasesUpdatedListener, so results of any billing flow launched here
 * arrive in onPurchasesUpdated.
 */
public class Lowbp extends Activity  implements PurchasesUpdatedListener{

    SharedPreferences visitPrefs;
    /**
     * Holds the int stored under "key" in "My Pref". incrementVisitCount raises it one step at a
     * time and stops at 3.
     */
    int visitCount = 0;
    ImageView aboutIcon,contactIcon;
    LinearLayout proSection,bannerOne,bannerTwo;
    TextView medicineLabel,topicOneLabel,topicTwoLabel,topicThreeLabel,topicFourLabel,topicFiveLabel,proLink,orderLink,consultButton,dietPlanLabel,foodsLabel,preventTipsLink,pregnancyLink,pregnancyTipsLink,activityNineLink;
    ImageView thumbnailOne,thumbnailTwo,thumbnailThree,iconOne,iconTwo,iconThree;
    FrameLayout adContainer;
    SharedPreferences paymentPrefs;
    MemoryCache adManager=new MemoryCache();
    SharedPreferences delayPrefs;
    Intent launchIntent;
    /**
     * Holds "ads" from the "delay" file. It is 0 until the first topic is opened and 1 afterwards,
     * and only 1 lets onStart call showAds.
     */
    int adDelayState;
    /**
     * Holds the "pro" flag. True, which is also the default when nothing is stored, sends the pro
     * items through the billing flow; false opens them directly. Because the field is static, its
     * value is shared by every instance of this class in the process.
     */
    public static Boolean proUnlocked;
    SharedPreferences unlockPrefs;
    /**
     * Holds "stop_add" from "payment", which defaults to true. The native ad is loaded only while
     * this is true.
     */
    boolean stopAds;
    BillingClient billingClient;
    View proSeparator;
    String pageTitle;
    /**
     * Set to 1 just before a pro-item billing flow starts. onPurchasesUpdated and onAcknowledged
     * read it to choose which stored flag to clear.
     */
    int purchaseType=0;

    /**
     * Consume callback passed in by handlePurchase. On an OK result it clears the flag that
     * matches purchaseType: 1 clears "pro", 2 clears "stop_add", both in storage and in the field.
     * The inner checks skip the write when the flag is already false, so a repeated callback
     * changes nothing.
     */
    private void onAcknowledged(BillingResult billingResult, String outToken){
        Log.i("ContentValues", billingResult.getDebugMessage());
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            if(purchaseType==2){
                if(stopAds){
                    final SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                    stopAds=false;
                }
            }else if(purchaseType==1){
                if(proUnlocked){
                    final SharedPreferences.Editor prefsEditor = unlockPrefs.edit();
                    prefsEditor.putBoolean("pro", false);
                    prefsEditor.apply();
                    proUnlocked=false;
                }
            }
        }
    }

    /**
     * Diet-plan handler, installed once SKU details are known. While the flag is true it starts a
     * purchase of the first SKU in the list; otherwise it opens DietPlan with key "low1". An
     * IllegalStateException from launching is turned into a toast asking the user to add an
     * account.
     */
    private void onDietPlanClicked(List<SkuDetails> skuDetailsList, View v) {
        if(proUnlocked){
            try {
                purchaseType=1;
                // Uses the first entry of the query result, so the list must hold at least one
                // SKU.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
                // The returned code is not acted on here; the outcome of the flow is delivered to
                // onPurchasesUpdated.
                responseCode.getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(Lowbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }}else
        {
            launchIntent = new Intent(this, DietPlan.class);
            launchIntent.putExtra("key","low1");
            startActivity(launchIntent);
        }
    }
    /**
     * Same billing gate as onDietPlanClicked. The unlocked path opens the foods screen without any
     * extra.
     */
    private void onFoodsClicked(List<SkuDetails> skuDetailsList, View v) {
        if(proUnlocked){
            try {
                purchaseType=1;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
                responseCode.getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(Lowbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }}else
        {launchIntent = new Intent(this, Food_to_eat_for_low_blood_pressure.class);
            startActivity(launchIntent);}
    }
    /**
     * Same gate for the medicine label. The unlocked path opens DietPlan with key "low4".
     */
    private void onDietPlanLow4Clicked(List<SkuDetails> skuDetailsList, View v) {
        if(proUnlocked){
            try {
                purchaseType=1;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
                responseCode.getResponseCode();
            } catch (IllegalStateException e) {
                Log.e("E", "ERROR");
                Toast.makeText(Lowbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }}else
        {
            launchIntent = new Intent(this, DietPlan.class);
            launchIntent.putExtra("key","low4");
            startActivity(launchIntent);
        }
    }

    /**
     * Callback for the query in querySkuDetails. A non-OK code or a null list leaves the listeners
     * from onCreate in place. Otherwise the three pro labels get listeners that capture this list
     * and route taps through the billing gate.
     */
    private void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            return;
        }
        if (skuDetailsList != null) {
            final View.OnClickListener dietPlanClick = v -> onDietPlanClicked(skuDetailsList,v);
            // setOnClickListener replaces the listener set in onCreate, so from here on this label
            // uses the purchase-aware handler.
            dietPlanLabel.setOnClickListener(dietPlanClick);
            final View.OnClickListener foodsClick = v -> onFoodsClicked(skuDetailsList,v);
            foodsLabel.setOnClickListener(foodsClick);
            final View.OnClickListener medicineClick = v -> onDietPlanLow4Clicked(skuDetailsList,v);
            medicineLabel.setOnClickListener(medicineClick);

        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }
    /**
     * Opens Prolowbp, which lists the same three pro items.
     */
    private void onProClicked(View v) {
        Intent intent=new Intent(getApplicationContext(), Prolowbp.class);
        startActivity(intent);
    }
    /**
     * Follows the same ad-delay, visit-count, launch order as the other topic handlers.
     */
    private void onPreventTipsClicked(View v) {
        markAdDelayed();
        incrementVisitCount();
        Intent intent = new Intent(Lowbp.this, Tips_to_prevent_low_bp.class);
        startActivity(intent);
    }
    private void onPregnancyClicked(View v) {
        markAdDelayed();
        incrementVisitCount();
        Intent intent = new Intent(Lowbp.this, Low_bp_during_pregnancy.class);
        startActivity(intent);
    }
    private void onPregnancyTipsClicked(View v) {
        markAdDelayed();
        incrementVisitCount();
        Intent intent = new Intent(Lowbp.this, Tips_to_prevent_hypotension_during_pregnancy.class);
        startActivity(intent);
    }
    private void onActivityNineClicked(View v) {
        markAdDelayed();
        incrementVisitCount();
        Intent intent = new Intent(Lowbp.this, Activityl9.class);
        startActivity(intent);
    }
    /**
     * Installed by onCreate before billing answers. It opens DietPlan with "low1" only while the
     * flag is false, so while the flag is true a tap does nothing until onSkuDetailsResponse
     * installs the billing handler.
     */
    private void onDietPlanFreeClicked(View v) {
        if(!proUnlocked){
            launchIntent = new Intent(this, DietPlan.class);
            launchIntent.putExtra("key","low1");
            startActivity(launchIntent);
        }
    }
    /**
     * Free counterpart of onFoodsClicked. It acts only while the flag is false.
     */
    private void onFoodsFreeClicked(View v) {
        if(!proUnlocked){
            launchIntent = new Intent(this, Food_to_eat_for_low_blood_pressure.class);
            startActivity(launchIntent);
        }
    }
    /**
     * Free counterpart of onDietPlanLow4Clicked, opening DietPlan with "low4" only while the flag
     * is false.
     */
    private void onDietPlanLow4FreeClicked(View v) {
        if(!proUnlocked){
            launchIntent = new Intent(this, DietPlan.class);
            launchIntent.putExtra("key","low4");
            startActivity(launchIntent);
        }
    }
    private void onContactClicked(View v) {
        Intent intent=new Intent(getApplicationContext(),Choose_Bussiness_support.class);
        startActivity(intent);
    }
    private void onOrderClicked(View v) {
        Intent intent=new Intent(getApplicationContext(),Order.class);
        startActivity(intent);
    }
    private void onConsultClicked(View v) {
        Intent intent=new Intent(getApplicationContext(),Consult.class);
        startActivity(intent);
    }
    private void onAboutClicked(View v) {
        Intent intent=new Intent(Lowbp.this,Aboutus.class);
        startActivity(intent);
    }
    /**
     * Each topic handler first arms the ad delay, then bumps the visit count, then opens its
     * screen. Both values are written through the shared preferences before the new screen starts,
     * so onStart reads the updated values on return.
     */
    private void onTopicOneClicked(View v) {
        markAdDelayed();
        incrementVisitCount();
        Intent intent = new Intent(Lowbp.this, Activityl1.class);
        startActivity(intent);
    }
    private void onTopicTwoClicked(View v) {
        markAdDelayed();
        incrementVisitCount();
        Intent intent = new Intent(Lowbp.this, Activityl2.class);
        startActivity(intent);
    }
    private void onTopicThreeClicked(View v) {
        markAdDelayed();
        incrementVisitCount();
        Intent intent = new Intent(Lowbp.this, Activityl3.class);
        startActivity(intent);
    }
    private void onTopicFourClicked(View v) {
        markAdDelayed();
        incrementVisitCount();
        Intent intent = new Intent(Lowbp.this, Activityl4.class);
        startActivity(intent);
    }
    private void onTopicFiveClicked(View v) {
        markAdDelayed();
        incrementVisitCount();
        Intent intent = new Intent(Lowbp.this, Activityl5.class);
        startActivity(intent);
    }

    /**
     * Builds the client with this activity as purchase listener and connects. Only an OK setup
     * triggers the SKU query, so a failed connection leaves the pro labels on their free handlers.
     * The disconnect callback is empty.
     */
    private void initBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }
        });
    }

    /**
     * Consumes only purchases in the PURCHASED state; pending and other states are left alone.
     * Consuming lets the same one-time product be bought again, and the consume result goes to
     * onAcknowledged.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, outToken) -> onAcknowledged(billingResult,outToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Asks for two in-app SKUs, "stop.ads" and "unlock.pro". The pro handlers later use only the
     * first entry of whatever list comes back.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            this.onSkuDetailsResponse(billingResult,skuDetailsList);
        });
    }
    /**
     * Moves the count 0→1→2→3 and then holds it at 3. For example, a count of 2 becomes 3 and a
     * count of 3 stays 3. The trailing write always runs, so the first two branches store the same
     * value twice.
     */
    public void incrementVisitCount() {
        if (visitCount == 0) {
            visitCount = 1;
            visitPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            final SharedPreferences.Editor visitEditor = visitPrefs.edit();
            visitEditor.putInt("key", visitCount);
            visitEditor.apply();
        } else if (visitCount == 1) {
            visitCount = 2;
            visitPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            final SharedPreferences.Editor visitEditor = visitPrefs.edit();
            visitEditor.putInt("key", visitCount);
            visitEditor.apply();
        } else if (visitCount == 2) {
            visitCount = 3;
        }
        // Runs for every starting value, so the 2→3 step and an unchanged 3 are also saved.
        visitPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        final SharedPreferences.Editor visitEditor = visitPrefs.edit();
        visitEditor.putInt("key", visitCount);
        visitEditor.apply();
    }
    /**
     * Purchase result for flows launched from this screen. On OK it clears the flag for
     * purchaseType, restarts the screen so onCreate re-reads the flags, then consumes every
     * returned purchase. Code 1 is only logged. Code 7 clears the flag as on OK but neither
     * restarts nor consumes.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if(purchaseType==2){
                if(stopAds){
                    final SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                    stopAds=false;
                }
            }else if(purchaseType==1){
                if(proUnlocked){
                    final SharedPreferences.Editor prefsEditor = unlockPrefs.edit();
                    prefsEditor.putBoolean("pro", false);
                    prefsEditor.apply();
                    proUnlocked=false;
                }
            }
            // Finishing and starting the same intent gives a fresh instance whose onCreate hides
            // the pro section, because the flag is now false.
            finish();
            startActivity(getIntent());

            // On OK the purchase list may be null; in that case the loop is skipped.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (responseCode == 1) {
            Log.d("a", "A");
        }else if (responseCode == 7) {
            if(purchaseType==2){
                if(stopAds){
                    final SharedPreferences.Editor prefsEditor = paymentPrefs.edit();
                    prefsEditor.putBoolean("stop_add", false);
                    prefsEditor.apply();
                    stopAds=false;
                }
            }else if(purchaseType==1){
                if(proUnlocked){
                    final SharedPreferences.Editor prefsEditor = unlockPrefs.edit();
                    prefsEditor.putBoolean("pro", false);
                    prefsEditor.apply();
                    proUnlocked=false;
                }
            }
        }
    }
    /**
     * Loads the native ad into R.id.nativead, passing bannerTwo to NativeAdLoader. It does this
     * only while stop_add is true and otherwise loads nothing.
     */
    public void showAds() {
        if (stopAds) {
            adContainer = findViewById(R.id.nativead);
            NativeAdLoader.load(this, adContainer, bannerTwo);
        }
    }
    /**
     * One-way switch: only the first call stores 1 under "ads" in "delay". Later calls see 1 and
     * do nothing, so the ad stays enabled from then on.
     */
    public void markAdDelayed() {
        if (adDelayState == 0) {
            adDelayState = 1;
            delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            final SharedPreferences.Editor delayEditor = delayPrefs.edit();
            delayEditor.putInt("ads", adDelayState);
            delayEditor.apply();
        }
    }
    /**
     * Calls clear on this screen's MemoryCache. onCreate calls it after each block of view setup.
     */
    public void resetAds() {
        adManager.clear();
    }
    /**
     * Clears the cache before the default back handling leaves the screen.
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
        setContentView(R.layout.lowbp_activity);
        initBilling();
        topicOneLabel = findViewById(R.id.activity_1);
        topicTwoLabel = findViewById(R.id.activity_2);
        topicThreeLabel = findViewById(R.id.activity_3);
        topicFourLabel = findViewById(R.id.activity_4);
        topicFiveLabel = findViewById(R.id.activity_5);
        preventTipsLink = findViewById(R.id.activity_6);
        pregnancyLink = findViewById(R.id.activity_7);
        pregnancyTipsLink = findViewById(R.id.activity_8);
        activityNineLink = findViewById(R.id.activity_9);
        System.gc();
        Runtime.getRuntime().gc();
        resetAds();
        consultButton = findViewById(R.id.consult);
        contactIcon = findViewById(R.id.contact);
        aboutIcon = findViewById(R.id.info_icon);
        visitPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
        visitCount=visitPrefs.getInt("key",0);
        paymentPrefs=getSharedPreferences("payment",MODE_PRIVATE);
        // A missing "stop_add" counts as true, so ads stay allowed until that key is cleared.
        stopAds=paymentPrefs.getBoolean("stop_add",true);
        delayPrefs=getSharedPreferences("delay",MODE_PRIVATE);
        // Stays 0 until a topic is opened, which keeps the ad off on a first visit.
        adDelayState=delayPrefs.getInt("ads",0);
        // "pro" stays true while the pro content is still locked
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        proSection=findViewById(R.id.pro);
        proSeparator=findViewById(R.id.a);
        // A false flag hides the pro block and its separator; a true flag shows both.
        if(!proUnlocked){
            proSection.setVisibility(View.GONE);
            proSeparator.setVisibility(View.GONE);
        }else{
            proSection.setVisibility(View.VISIBLE);
            proSeparator.setVisibility(View.VISIBLE);
        }
        pageTitle=getResources().getString(R.string.lowbp);
        proLink=findViewById(R.id.pro1);
        bannerOne=findViewById(R.id.banner);
        bannerTwo=findViewById(R.id.bannertwo);
        // Both banners start hidden, and onStart hides them again each time the screen becomes
        // visible.
        bannerOne.setVisibility(View.GONE);
        bannerTwo.setVisibility(View.GONE);
        ImageView backButton=findViewById(R.id.back);
        final View.OnClickListener backClick = v -> onBackClicked(v);
        backButton.setOnClickListener(backClick);
        System.gc();
        Runtime.getRuntime().gc();
        resetAds();
        final View.OnClickListener proClick = v -> onProClicked(v);
        proLink.setOnClickListener(proClick);
        orderLink=findViewById(R.id.order);
        final View.OnClickListener orderClick = v -> onOrderClicked(v);
        orderLink.setOnClickListener(orderClick);
        final View.OnClickListener consultClick = v -> onConsultClicked(v);
        consultButton.setOnClickListener(consultClick);
        dietPlanLabel=findViewById(R.id.dietplan);
        foodsLabel=findViewById(R.id.foods);
        medicineLabel=findViewById(R.id.medicine);
        System.gc();
        Runtime.getRuntime().gc();
        resetAds();
        thumbnailOne=findViewById(R.id.img1);
        thumbnailTwo=findViewById(R.id.img2);
        thumbnailThree=findViewById(R.id.img3);
        iconOne=findViewById(R.id.pro2);
        iconTwo=findViewById(R.id.pro3);
        iconThree=findViewById(R.id.pro4);
        iconOne.setImageResource(R.drawable.diet);
        iconTwo.setImageResource(R.drawable.pro);
        iconThree.setImageResource(R.drawable.pro1);
        System.gc();
        Runtime.getRuntime().gc();
        resetAds();
        thumbnailOne.setImageResource(R.drawable.healthy_blood_pressure);
        thumbnailTwo.setImageResource(R.drawable.healthy_blood_pressure);
        thumbnailThree.setImageResource(R.drawable.healthy_blood_pressure);
        dietPlanLabel.setText("Diet Plan for Hypotension (Low BP)");
        foodsLabel.setText("Foods to Eat");
        medicineLabel.setText("Medicine and Substances that may cause Low BP");
        System.gc();
        Runtime.getRuntime().gc();
        resetAds();
        final View.OnClickListener aboutClick = v -> onAboutClicked(v);
        aboutIcon.setOnClickListener(aboutClick);
        final View.OnClickListener topicOne = v -> onTopicOneClicked(v);
        topicOneLabel.setOnClickListener(topicOne);
        final View.OnClickListener topicTwo  = v -> onTopicTwoClicked(v);
        topicTwoLabel.setOnClickListener(topicTwo);
        final View.OnClickListener topicThree  = v -> onTopicThreeClicked(v);
        topicThreeLabel.setOnClickListener(topicThree);
        final View.OnClickListener topicFour  = v -> onTopicFourClicked(v);
        topicFourLabel.setOnClickListener(topicFour);
        final View.OnClickListener topicFive  = v ->onTopicFiveClicked(v);
        topicFiveLabel.setOnClickListener(topicFive);
        final View.OnClickListener preventTips  = v -> onPreventTipsClicked(v);
        preventTipsLink.setOnClickListener(preventTips);
        final View.OnClickListener pregnancy  = v -> onPregnancyClicked(v);
        pregnancyLink.setOnClickListener(pregnancy);
        final View.OnClickListener pregnancyTips  = v -> onPregnancyTipsClicked(v);
        pregnancyTipsLink.setOnClickListener(pregnancyTips);
        final View.OnClickListener activityNine  = v -> onActivityNineClicked(v);
        activityNineLink.setOnClickListener(activityNine);
        // These handlers act only while the flag is false. onSkuDetailsResponse later overwrites
        // them for these three labels.
        final View.OnClickListener dietPlanFreeClick = v -> onDietPlanFreeClicked(v);
        dietPlanLabel.setOnClickListener(dietPlanFreeClick);
        final View.OnClickListener foodsFreeClick = v -> onFoodsFreeClicked(v);
        foodsLabel.setOnClickListener(foodsFreeClick);
        final View.OnClickListener medicineFreeClick = v -> onDietPlanLow4FreeClicked(v);
        medicineLabel.setOnClickListener(medicineFreeClick);
        final View.OnClickListener contactClick = v -> onContactClicked(v);
        contactIcon.setOnClickListener(contactClick);
        System.gc();
        Runtime.getRuntime().gc();
        resetAds();
    }
    @Override
    protected void onStart() {
        super.onStart();
        visitPrefs=getSharedPreferences("My Pref",MODE_PRIVATE);
        visitCount=visitPrefs.getInt("key",0);
        paymentPrefs=getSharedPreferences("payment",MODE_PRIVATE);
        stopAds=paymentPrefs.getBoolean("stop_add",true);
        delayPrefs=getSharedPreferences("delay",MODE_PRIVATE);
        adDelayState=delayPrefs.getInt("ads",0);
        bannerOne.setVisibility(View.GONE);
        bannerTwo.setVisibility(View.GONE);
        // The ad loads only after markAdDelayed has stored 1, and then only if stop_add is still
        // true, which showAds checks.
        if (adDelayState == 1) {
            showAds();
        }
        // With the flag false the three thumbnails are cleared; resource id 0 sets no image.
        if(!proUnlocked){
            thumbnailOne.setImageResource(0);
            thumbnailTwo.setImageResource(0);
            thumbnailThree.setImageResource(0);
        }
    }
}
