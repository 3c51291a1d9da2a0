/*
 * Shows the pregnancy tips screen. Topic entries open detail activities, and diet-plan entries
 * either open their content or start an in-app purchase, depending on the static proUnlocked flag.
 * State is kept in four SharedPreferences files, all read in onCreate and all but the pro flag
 * read again in onStart: a visit counter advanced by ayt, an ads flag set by ayt1, the stop_add
 * flag mirrored in poppy, and the pro flag. onCreate first wires the diet entries to handlers that
 * only record paypref or open content. initBilling then connects to Play Billing and queries two
 * products, and when the details arrive bindPurchaseButtons rewires the same entries to launch the
 * billing flow. Purchase results come back through onPurchasesUpdated, which uses paypref to
 * choose the flag to clear, restarts the activity and consumes each purchase through
 * handlePurchase.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

/**
 * Implements PurchasesUpdatedListener so that the BillingClient built in initBilling reports
 * purchase results to onPurchasesUpdated on this instance.
 */
public class Pregnancy extends Activity implements PurchasesUpdatedListener {

    /**
     * Created in initBilling. It is package-visible so that PregnancyDietClickListener can launch
     * the billing flow with the same connected client.
     */
    BillingClient billingClient;
    /**
     * Cleared through ayt2 several times in onCreate and again in onBackPressed.
     */
    MemoryCache fbAdLoader = new MemoryCache();
    /**
     * Stays 0 until a diet entry is tapped while proUnlocked is true and a pre-billing handler
     * sets it to 1. The purchase callbacks compare it with 1 and 2 to choose which stored flag to
     * clear.
     */
    int paypref = 0;
    ImageView icon1,icon2,icon3,icon4,icon5,icon6,icon7,icon8,icon9;
    /**
     * Each of these shows a lock drawable set in onCreate. onStart removes the drawable by passing
     * resource id 0 once proUnlocked is false.
     */
    ImageView ad1,ad2,ad3,ad4,ad5,ad6,ad7,ad8,ad9;
    /**
     * Static so that PregnancyDietClickListener can read it at tap time. It is loaded from the pro
     * key of the unlock file, defaulting to true. While it is true, diet entries lead to billing;
     * once it is false, they open their content. The purchase callbacks set it to false.
     */
    public static Boolean proUnlocked;

    String tipsBtn;
    /**
     * Holds the intent most recently started by the purchase methods and by
     * PregnancyDietClickListener, which writes it through the activity reference.
     */
    Intent i = null;
    TextView linktoProductPreg,conslt;
    ImageView lnkAbtUs,lnkContact;
    /**
     * Preference file named delay that stores the ads counter written by ayt1.
     */
    SharedPreferences delay;
    FrameLayout ad_container;
    LinearLayout custom_promo_view1,custom_promo_view2,custom_promo_view3;
    /**
     * Preference file named unlock whose pro boolean backs proUnlocked. The purchase callbacks
     * write false to it.
     */
    SharedPreferences unlock;
    /**
     * Preference file named My Pref whose key entry stores the visit counter todis.
     */
    SharedPreferences myPrefs;
    /**
     * Preference file named payment whose stop_add boolean backs poppy.
     */
    SharedPreferences payment;
    /**
     * Mirrors stop_add, defaulting to true. While it is true, fbAdLoaded loads a native ad. A
     * purchase result handled with paypref 2 sets both the field and the stored value to false. It
     * is a boxed Boolean, so it must be assigned before fbAdLoaded or a purchase callback unboxes
     * it; onCreate does this.
     */
    Boolean poppy;
    /**
     * Mirrors the ads key. It is 0 until ayt1 runs and then 1, and the value 1 makes onStart call
     * fbAdLoaded.
     */
    int counts;
    /**
     * These two views are shown while proUnlocked is true and hidden once it is false. The choice
     * is made once, in onCreate.
     */
    LinearLayout customade_prego_ny_ny;
    View custad_prego_tw_nw;


    /**
     * Pre-billing handler for the second-trimester seven-day entry. While proUnlocked is true, the
     * tap only records paypref = 1 for the purchase callbacks; otherwise it opens SevenDays with
     * key weekpreg3. If the product query succeeds, bindPurchaseButtons replaces this listener.
     */
    private void onSecondTrimesterAllDaysClick(View view) {
        if(proUnlocked){
            try{
                paypref = 1;
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
        Intent intentt = new Intent(Pregnancy.this, SevenDays.class);
        intentt.putExtra("key", "weekpreg3");
        startActivity(intentt);}
    }

    /**
     * Topic handlers share one sequence. ayt1 marks ads as allowed, ayt advances the visit
     * counter, and then the topic activity starts. Both preference writes are queued before this
     * screen is left, so onStart reads the new values on return.
     */
    private void onExercisesClick(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp17.class);
        startActivity(intentt);
    }

    /**
     * Same counter sequence as onExercisesClick, opening Activityp18.
     */
    private void onTopic18Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp18.class);
        startActivity(intentt);
    }

    /**
     * Same counter sequence, opening Activityp19.
     */
    private void onTopic19Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp19.class);
        startActivity(intentt);
    }

    /**
     * Pre-billing handler for the second-trimester diet. It records paypref = 1 while proUnlocked
     * is true; otherwise it opens DietPlan with key preg4, the same key that
     * purchaseSecondTrimesterDiet passes.
     */
    private void onSecondTrimesterDietClick(View view) {
        if(proUnlocked){
            try{
                paypref = 1;
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else {
        Intent intentt = new Intent(Pregnancy.this, DietPlan.class);
        intentt.putExtra("key", "preg4");
        startActivity(intentt);}
    }

    /**
     * Third-trimester seven-day counterpart. When content is open it starts SevenDays with key
     * weekpreg5.
     */
    private void onThirdTrimesterAllDaysClick(View view) {
        if(proUnlocked){
            try{
                paypref = 1;
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        }else {
        Intent intentt = new Intent(Pregnancy.this, SevenDays.class);
        intentt.putExtra("key", "weekpreg5");
        startActivity(intentt);}
    }

    /**
     * Third-trimester diet counterpart. When content is open it starts DietPlan with key preg6.
     */
    private void onThirdTrimesterDietClick(View view) {
        if(proUnlocked){
            try{
                paypref = 1;
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        }
        else {
        Intent intentt = new Intent(Pregnancy.this, DietPlan.class);
        intentt.putExtra("key", "preg6");
        startActivity(intentt);}
    }

    /**
     * Once proUnlocked is false, opens Foods_to_avoid_oldpro_preg with no extra; while it is true,
     * only paypref is recorded.
     */
    private void onFoodsToAvoidClick(View view) {
        if(proUnlocked){
            try{
                paypref = 1;
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        }
        else{
        startActivity(new Intent(Pregnancy.this,Foods_to_avoid_oldpro_preg.class));}
    }

    /**
     * Foods-to-eat counterpart of onFoodsToAvoidClick. It opens Foods_to_eat_oldpro_preg with no
     * extra.
     */
    private void onFoodsToEatClick(View view) {
        if(proUnlocked){
            try{
                paypref = 1;
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        }else {
            startActivity(new Intent(Pregnancy.this,Foods_to_eat_oldpro_preg.class));
        }
    }

    /**
     * Post-pregnancy diet entry with key preg14. After a successful product query, its listener
     * becomes a PregnancyDietClickListener rather than one of this class's purchase methods.
     */
    private void onPostPregnancyDietClick(View view) {
        if(proUnlocked){
            try{
                paypref = 1;
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        }
        else{
        Intent intentt = new Intent(Pregnancy.this, DietPlan.class);
        intentt.putExtra("key", "preg14");
        startActivity(intentt);}
    }

    /**
     * Builds the BillingClient with pending purchases enabled and this activity as the purchase
     * listener, then connects. Only a setup response code of 0 (OK) goes on to queryProducts. On
     * any other code, the diet entries keep the pre-billing handlers set in onCreate.
     */
    private void initBilling() {
        billingClient = BillingClient.newBuilder(Pregnancy.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {}});
    }

    /**
     * Post-query handler for the first-trimester seven-day entry. While proUnlocked is true, it
     * launches the billing flow for the first SkuDetails in the list returned by queryProducts, so
     * the list must hold at least one entry for get(0). An IllegalStateException from the launch
     * is logged and shown as a toast. Once proUnlocked is false, it opens SevenDays with key
     * weekpreg1.
     */
    private void purchaseFirstTrimesterAllDays(List skuDetailsList, View view) {
        if(proUnlocked){
            try{
                // The outcome of the flow arrives later through onPurchasesUpdated; the response
                // code read here is only that of the launch.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                billingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if(!proUnlocked){
        i = new Intent(Pregnancy.this, SevenDays.class);
        i.putExtra("key", "weekpreg1");
        startActivity(i);}
    }

    /**
     * Same flow as purchaseFirstTrimesterAllDays. When content is open it starts DietPlan with key
     * preg2.
     */
    private void purchaseFirstTrimesterDiet(List skuDetailsList, View view) {
        if(proUnlocked){
            try{
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                billingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if(!proUnlocked){
            i = new Intent(Pregnancy.this, DietPlan.class);
            i.putExtra("key", "preg2");
            startActivity(i);}
    }

    /**
     * Same flow. When content is open it starts SevenDays with key weekpreg3.
     */
    private void purchaseSecondTrimesterAllDays(List skuDetailsList, View view) {
        if(proUnlocked){
            try{
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                billingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if(!proUnlocked){
            i = new Intent(Pregnancy.this, SevenDays.class);
            i.putExtra("key", "weekpreg3");
            startActivity(i);}
    }

    /**
     * Same flow. When content is open it starts DietPlan with key preg4.
     */
    private void purchaseSecondTrimesterDiet(List skuDetailsList, View view) {
        if(proUnlocked){
            try{
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                billingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if(!proUnlocked){
            i = new Intent(Pregnancy.this, DietPlan.class);
            i.putExtra("key", "preg4");
            startActivity(i);}
    }

    /**
     * Same flow. When content is open it starts SevenDays with key weekpreg5.
     */
    private void purchaseThirdTrimesterAllDays(List skuDetailsList, View view) {
        if(proUnlocked){
            try{
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                billingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if(!proUnlocked){
            i = new Intent(Pregnancy.this, SevenDays.class);
            i.putExtra("key", "weekpreg5");
            startActivity(i);}
    }

    /**
     * Same flow. When content is open it starts DietPlan with key preg6.
     */
    private void purchaseThirdTrimesterDiet(List skuDetailsList, View view) {
        if(proUnlocked){
            try{
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                billingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        } else if(!proUnlocked){
            i = new Intent(Pregnancy.this, DietPlan.class);
            i.putExtra("key", "preg6");
            startActivity(i);}
    }

    /**
     * Same flow. When content is open it starts Foods_to_avoid_oldpro_preg with no extra.
     */
    private void purchaseFoodsToAvoid(List skuDetailsList, View view) {
        if(proUnlocked){
            try{
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                billingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        }else if(!proUnlocked){
            i = new Intent(Pregnancy.this,Foods_to_avoid_oldpro_preg.class);
            startActivity(i);}
    }

    /**
     * Same flow. When content is open it starts Foods_to_eat_oldpro_preg with no extra.
     */
    private void purchaseFoodsToEat(List skuDetailsList, View view) {
        if(proUnlocked){
            try{
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                billingClient.launchBillingFlow(Pregnancy.this, flowParams).getResponseCode();
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        }else if(!proUnlocked){
            i = new Intent(Pregnancy.this,Foods_to_eat_oldpro_preg.class);
            startActivity(i);}
    }

    // once product details arrive, locked entries start the purchase flow instead
    private void bindPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
        // Response code 0 means OK. On any other code, or a null list, the listeners set in
        // onCreate stay in place. Every lambda captures the same list and reads it only when
        // tapped.
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            firstTrimesterAllDaysButton.setOnClickListener(v -> purchaseFirstTrimesterAllDays(skuDetailsList, v));
            firstTrimesterDietButton.setOnClickListener(v -> purchaseFirstTrimesterDiet(skuDetailsList, v));
            secondTrimesterAllDaysButton.setOnClickListener(v -> purchaseSecondTrimesterAllDays(skuDetailsList, v));
            secondTrimesterDietButton.setOnClickListener(v -> purchaseSecondTrimesterDiet(skuDetailsList, v));
            thirdTrimesterAllDaysButton.setOnClickListener(v -> purchaseThirdTrimesterAllDays(skuDetailsList, v));
            thirdTrimesterDietButton.setOnClickListener(v -> purchaseThirdTrimesterDiet(skuDetailsList, v));
            foodsToAvoidButton.setOnClickListener(v -> purchaseFoodsToAvoid(skuDetailsList, v));
            foodsToEatButton.setOnClickListener(v -> purchaseFoodsToEat(skuDetailsList, v));
            // The post-pregnancy entry gets a separate listener object holding this activity and
            // the list.
            postPregnancyDietButton.setOnClickListener(new PregnancyDietClickListener(this, skuDetailsList));
        }
    }

    /**
     * Sends the on-screen back arrow through onBackPressed, so the cache clearing there runs as
     * well.
     */
    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Pre-billing handler for the first-trimester seven-day entry. It records paypref = 1 while
     * proUnlocked is true; otherwise it opens SevenDays with key weekpreg1.
     */
    private void onFirstTrimesterAllDaysClick(View view) {
        if(proUnlocked){
            try{
                paypref = 1;
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        }
        else{
        Intent intentt = new Intent(Pregnancy.this, SevenDays.class);
        intentt.putExtra("key", "weekpreg1");
        startActivity(intentt);}
    }

    /**
     * This link handler and the next three open other screens without touching the visit or ads
     * counters, unlike the topic handlers.
     */
    private void onPropragnancyClick(View view) {
        startActivity(new Intent(getApplicationContext(), Propragnancy.class));
    }

    private void onOrderClick(View view) {
        startActivity(new Intent(getApplicationContext(), Order.class));
    }

    private void onConsultClick(View view) {
        startActivity(new Intent(getApplicationContext(), Consult.class));
    }

    private void onAboutUsClick(View view) {
        Intent intentt = new Intent(Pregnancy.this, Aboutus.class);
        startActivity(intentt);
    }

    /**
     * Topic 1 to 9 handlers run ayt1, then ayt, then start the matching Activityp screen. Example:
     * with todis stored as 0 and counts as 0, a first tap saves counts = 1 and todis = 1, so
     * onStart on return calls fbAdLoaded.
     */
    private void onTopic1Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp1.class);
        startActivity(intentt);
    }

    private void onTopic2Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp2.class);
        startActivity(intentt);
    }

    private void onTopic3Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp3.class);
        startActivity(intentt);
    }

    private void onTopic4Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp4.class);
        startActivity(intentt);
    }

    private void onTopic5Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp5.class);
        startActivity(intentt);
    }

    private void onTopic6Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp6.class);
        startActivity(intentt);
    }

    /**
     * Pre-billing handler for the first-trimester diet. It records paypref = 1 while proUnlocked
     * is true; otherwise it opens DietPlan with key preg2.
     */
    private void onFirstTrimesterDietClick(View view) {
        if(proUnlocked){
            try{
                paypref = 1;
            }catch (IllegalStateException e){
                Log.e("E","ERROR");
                Toast.makeText(Pregnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
            }
        }
        else{
        Intent intentt = new Intent(Pregnancy.this, DietPlan.class);
        intentt.putExtra("key", "preg2");
        startActivity(intentt);}
    }

    private void onTopic7Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp7.class);
        startActivity(intentt);
    }

    private void onTopic8Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp8.class);
        startActivity(intentt);
    }

    private void onTopic9Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp9.class);
        startActivity(intentt);
    }

    /**
     * The condition topics, wired to entries 10 to 15, follow the same counter sequence before
     * opening their screens.
     */
    private void onDiarrheaClick(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Diarrhea_during_pregnancy.class);
        startActivity(intentt);
    }

    private void onDiabetesClick(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Diabetes_during_pregnancy.class);
        startActivity(intentt);
    }

    private void onHbpClick(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, HBP_during_pregnancy.class);
        startActivity(intentt);
    }

    private void onLbpClick(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, LBP_during_pregnancy.class);
        startActivity(intentt);
    }

    private void onConstipationClick(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Constipation_during_pregnancy.class);
        startActivity(intentt);
    }

    private void onSwellingClick(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Swelling_in_ankle.class);
        startActivity(intentt);
    }

    /**
     * Entry 16 handler, using the same counter sequence before starting Activityp16.
     */
    private void onTopic16Click(View view) {
        ayt1();
        ayt();
        Intent intentt = new Intent(Pregnancy.this, Activityp16.class);
        startActivity(intentt);
    }
    /**
     * Entries 16 to 20 get their labels in code in onCreate; entries 1 to 15 keep the text from
     * the layout.
     */
    TextView topicButton1, topicButton2, topicButton3, topicButton4, topicButton5, topicButton6, topicButton7, topicButton8, topicButton9, topicButton10;
    TextView topicButton11, topicButton12, topicButton13, topicButton14, topicButton15;
    TextView topicButton16, topicButton17, topicButton18, topicButton19, topicButton20;

    /**
     * Asks Play Billing for details of the two in-app products stop.ads and unlock.pro, and passes
     * the result to bindPurchaseButtons. In this class it is called from the setup callback only
     * after a successful connection.
     */
    public void queryProducts() {
        List skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> bindPurchaseButtons(billingResult, skuDetailsList));
    }

   /**
    * Visit counter mirrored from the key entry in My Pref. ayt raises it one step at a time, up to
    * 3.
    */
   int todis;
    /**
     * Diet entries whose listeners may be set twice: first in onCreate, then by
     * bindPurchaseButtons after the product query.
     */
    TextView  firstTrimesterAllDaysButton, foodsToEatButton, foodsToAvoidButton,orderButton;
    TextView firstTrimesterDietButton, postPregnancyDietButton;
    TextView secondTrimesterAllDaysButton, secondTrimesterDietButton, thirdTrimesterAllDaysButton, thirdTrimesterDietButton;


    // advances the stored visit counter (0 -> 1 -> 2 -> 3) and saves it
    public void ayt() {
        // Example: a stored 0 becomes 1, and a stored 1 becomes 2; each branch writes the new
        // value itself.
        if ( todis == 0) {
            todis = 1;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", todis);
            editor.apply();
        } else if ( todis == 1) {
            todis = 2;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", todis);
            editor.apply();
        }else if ( todis == 2) {
            todis = 3;
        }
        // This trailing write is what saves the step from 2 to 3. When the value is already 3 it
        // stores 3 again, and on the 0 and 1 paths it writes the same value a second time.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key",todis);
        editor.apply();
    }


    /**
     * Looks up the ad container and passes it, together with custom_promo_view3, to
     * NativeAdLoader.load, but only while poppy (stop_add) is true. onStart calls it when counts
     * is 1, after hiding all three promo views.
     */
    public void fbAdLoaded() {
        if (poppy) {
            ad_container = (FrameLayout) findViewById(R.id.adContainer);
            NativeAdLoader.load(this, ad_container, custom_promo_view3);
        }
    }


    // remembers that ads may be shown from now on
    public void ayt1() {
        if (counts == 0) {
            counts = 1;
            delay = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor editor = delay.edit();
            editor.putInt("ads", counts);
            editor.apply();
        }
    }

    /**
     * Calls clear on the MemoryCache instance. Used from onCreate and onBackPressed.
     */
    public void ayt2() {
        fbAdLoader.clear();
    }


    /**
     * Consumes a purchase whose state is 1 (PURCHASED), so the same in-app product can be bought
     * again; pending and unspecified states are left alone. On a consume result of 0, it applies
     * the same flag clearing as onPurchasesUpdated. That method has already done this before
     * calling here, so the poppy and proUnlocked guards skip the repeat.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Log.i("ContentValues",billingResult.getDebugMessage());

                    if (billingResult.getResponseCode() == 0) {
                        if (paypref==2) {
                            if (poppy) {
                                SharedPreferences.Editor editor = payment.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                                poppy=false;
                            }
                        } else if (paypref==1){
                            if (proUnlocked) {
                                // This path writes with commit, which is synchronous; the other
                                // paths use apply.
                                SharedPreferences.Editor editor = unlock.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                                proUnlocked=false;}}
                    }
                }
            };

            // The listener runs after consumption completes, which can be after onPurchasesUpdated
            // has finished this instance and started a new one.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            if (paypref==2) {
                if (poppy) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    poppy=false;
                }} else if (paypref==1){
                // Example: with paypref 1, proUnlocked true and response 0, pro is saved as false
                // and proUnlocked becomes false. The restarted screen then hides the two views,
                // onStart removes the lock drawables, and diet taps open their content.
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    proUnlocked=false;

                }
            }

            // finish followed by startActivity(getIntent()) replaces this instance, so a new
            // onCreate rebuilds the screen from the updated flags.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                // The list parameter is a raw List, so each element is cast to Purchase before it
                // is consumed.
                for (Object object : purchases) {
                    Purchase purchase = (Purchase)object;
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == 1) {
            // purchase flow cancelled by the user: nothing to do
        } else if (billingResult.getResponseCode() == 7) {
            if (paypref==2) {
                if (poppy) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    poppy=false;
                }} else if (paypref==1){
                if (proUnlocked) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    proUnlocked=false;

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the MemoryCache before the default back handling.
        ayt2();
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preg);
        initBilling();
        System.gc();
        Runtime.getRuntime().gc();
        ayt2();
        topicButton16 = (TextView) findViewById(R.id.topic16_preg);
        topicButton17 = (TextView) findViewById(R.id.topic17_preg);
        topicButton18 = (TextView) findViewById(R.id.topic18_preg);
        topicButton19 = (TextView) findViewById(R.id.topic19_preg);
        topicButton20=(TextView)findViewById(R.id.topic20_preg);
        topicButton16.setText("First Time Pregnancy Advice");
        topicButton17.setText("Exercises during Pregnancy");
        topicButton18.setText("Exercise to Avoid During Pregnancy");
        topicButton19.setText("Health Tips for Pregnancy");
        topicButton20.setText("Stretch Marks Care");
        conslt = (TextView) findViewById(R.id.link_con_preg);
        lnkContact = (ImageView) findViewById(R.id.link_contact_preg);
        lnkAbtUs = (ImageView) findViewById(R.id.link_about_preg);
        linktoProductPreg = (TextView) findViewById(R.id.link_prod_preg);
        ((ImageView) findViewById(R.id.goBackPreg)).setOnClickListener(v -> onBackButtonClick(v));
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Loads each counter and flag from its preference file, with defaults 0, true, 0 and true
        // when nothing has been stored yet.
        todis = myPrefs.getInt("key", 0);
        payment = getSharedPreferences("payment", MODE_PRIVATE);
        poppy = payment.getBoolean("stop_add", true);
        delay = getSharedPreferences("delay", MODE_PRIVATE);
        counts = delay.getInt("ads", 0);
        unlock=getSharedPreferences("unlock",MODE_PRIVATE);
        // Defaults to true when no pro value has been stored, so on first launch diet taps lead to
        // billing and the two views below are shown.
        proUnlocked=unlock.getBoolean("pro",true);
        customade_prego_ny_ny = (LinearLayout) findViewById(R.id.customade_prego_ny_ny);
        custad_prego_tw_nw = findViewById(R.id.custad_prego_tw_nw);
        if (!proUnlocked) {
            customade_prego_ny_ny.setVisibility(View.GONE);
            custad_prego_tw_nw.setVisibility(View.GONE);
        } else {
            customade_prego_ny_ny.setVisibility(View.VISIBLE);
            custad_prego_tw_nw.setVisibility(View.VISIBLE);
        }
        // All three promo views start hidden, and onStart hides them again before any ad load.
        custom_promo_view1 = (LinearLayout) findViewById(R.id.custom_ad_preg_one);
        custom_promo_view1.setVisibility(View.GONE);
        custom_promo_view2 = (LinearLayout) findViewById(R.id.custom_ad_preg_two);
        custom_promo_view2.setVisibility(View.GONE);
        custom_promo_view3 = (LinearLayout) findViewById(R.id.custom_ad_preg_three);
        custom_promo_view3.setVisibility(View.GONE);
        tipsBtn= getResources().getString(R.string.pregBtnContent);
        ad1=(ImageView)findViewById(R.id.ad1_img_month);
        ad2=(ImageView)findViewById(R.id.ad2_img_month);
        ad3=(ImageView)findViewById(R.id.ad3_img_month);
        ad4=(ImageView)findViewById(R.id.ad4_img_month);
        ad5=(ImageView)findViewById(R.id.ad5_img_month);
        ad6=(ImageView)findViewById(R.id.ad6_img_month);
        ad7=(ImageView)findViewById(R.id.ad7_img_month);
        ad8=(ImageView)findViewById(R.id.ad8_img_month);
        ad9=(ImageView)findViewById(R.id.ad9_img_month);
        firstTrimesterAllDaysButton = (TextView) findViewById(R.id.order_diet_all_days_day1_for_preg);
        firstTrimesterDietButton = (TextView) findViewById(R.id.order_diet_day1_for_preg);
        secondTrimesterAllDaysButton = (TextView) findViewById(R.id.order_diet_all_days_day2_for_preg);
        secondTrimesterDietButton = (TextView) findViewById(R.id.order_diet_day2_for_preg);
        thirdTrimesterAllDaysButton = (TextView) findViewById(R.id.order_diet_all_days_day3_for_preg);
        thirdTrimesterDietButton = (TextView) findViewById(R.id.order_diet_day3_for_preg);
        foodsToAvoidButton = (TextView) findViewById(R.id.order_diet_foods_to_avoid_for_preg);
        foodsToEatButton = (TextView) findViewById(R.id.order_diet_foods_to_eat_for_preg);
        postPregnancyDietButton = (TextView) findViewById(R.id.order_pregnancy_diet_for_preg);
        icon1=(ImageView)findViewById(R.id.icon1_today_preg) ;
        icon2=(ImageView)findViewById(R.id.icon2_today_preg) ;
        icon3=(ImageView)findViewById(R.id.icon3_today_preg) ;
        icon4=(ImageView)findViewById(R.id.icon4_today_preg) ;
        icon5=(ImageView)findViewById(R.id.icon5_today_preg) ;
        icon6=(ImageView)findViewById(R.id.icon6_today_preg) ;
        icon7=(ImageView)findViewById(R.id.icon7_today_preg) ;
        icon8=(ImageView)findViewById(R.id.icon8_today_preg) ;
        icon9=(ImageView)findViewById(R.id.icon9_today_preg) ;
        icon1.setImageResource(R.drawable.ic_tipspink);
        icon2.setImageResource(R.drawable.ic_preg_diet2);
        icon3.setImageResource(R.drawable.ic_preg_diet3);
        icon4.setImageResource(R.drawable.ic_preg_diet4);
        icon5.setImageResource(R.drawable.ic_preg_diet5);
        icon6.setImageResource(R.drawable.ic_preg_diet6);
        icon7.setImageResource(R.drawable.ic_preg_diet7);
        icon8.setImageResource(R.drawable.ic_preg_diet8);
        icon9.setImageResource(R.drawable.ic_preg_diet9);

        // Every diet entry starts with a lock icon. onStart clears these once proUnlocked is
        // false.
        ad1.setImageResource(R.drawable.ic_lock);
        ad2.setImageResource(R.drawable.ic_lock);
        ad3.setImageResource(R.drawable.ic_lock);
        ad4.setImageResource(R.drawable.ic_lock);
        ad5.setImageResource(R.drawable.ic_lock);
        ad6.setImageResource(R.drawable.ic_lock);
        ad7.setImageResource(R.drawable.ic_lock);
        ad8.setImageResource(R.drawable.ic_lock);
        ad9.setImageResource(R.drawable.ic_lock);


        firstTrimesterAllDaysButton.setText("All 7 Days Diet Plan for First Trimester Pregnancy Diet Plan");
        firstTrimesterDietButton.setText("First Trimester Pregnancy Diet Plan");
        secondTrimesterAllDaysButton.setText("All 7 Days Diet Plan for Second Trimester Pregnancy Diet Plan");
        secondTrimesterDietButton.setText("Second trimester Pregnancy Diet Plan");
        thirdTrimesterAllDaysButton.setText("All 7 Days Diet Plan for Third Trimester Pregnancy Diet Plan");
        thirdTrimesterDietButton.setText("Third Trimester Pregnancy Diet Plan");
        foodsToAvoidButton.setText("Foods to Avoid");
        foodsToEatButton.setText("Foods to Eat");
        postPregnancyDietButton.setText("Post Pregnancy Diet plan");

        System.gc();
        Runtime.getRuntime().gc();
        ayt2();
        // Pre-billing listeners for all nine diet entries. bindPurchaseButtons overwrites each of
        // them if the product query succeeds.
        firstTrimesterAllDaysButton.setOnClickListener(v ->onFirstTrimesterAllDaysClick(v));
        firstTrimesterDietButton.setOnClickListener(v -> onFirstTrimesterDietClick(v));
        secondTrimesterAllDaysButton.setOnClickListener(v ->onSecondTrimesterAllDaysClick(v));
        secondTrimesterDietButton.setOnClickListener(v -> onSecondTrimesterDietClick(v));
        thirdTrimesterAllDaysButton.setOnClickListener(v -> onThirdTrimesterAllDaysClick(v));
        thirdTrimesterDietButton.setOnClickListener(v -> onThirdTrimesterDietClick(v));
        foodsToAvoidButton.setOnClickListener(v ->onFoodsToAvoidClick(v));
      foodsToEatButton.setOnClickListener(v -> onFoodsToEatClick(v));
        postPregnancyDietButton.setOnClickListener(v -> onPostPregnancyDietClick(v));
        // Link entries open product, order, consult and about screens.
        linktoProductPreg.setOnClickListener(v -> onPropragnancyClick(v));
     orderButton=(TextView)findViewById(R.id.order_diet_for_preg);
        orderButton.setOnClickListener(v -> onOrderClick(v));
        conslt.setOnClickListener(v -> onConsultClick(v));
        System.gc();
        Runtime.getRuntime().gc();
        ayt2();
lnkAbtUs.setOnClickListener(v -> onAboutUsClick(v));
        // Entries 1 to 15 are looked up here; entries 16 to 20 were looked up earlier so that
        // their labels could be set.
        topicButton1 = (TextView) findViewById(R.id.topic1_preg);
        topicButton1.setOnClickListener(v -> onTopic1Click(v));
        topicButton2 = (TextView) findViewById(R.id.topic2_preg);
        topicButton2.setOnClickListener(v -> onTopic2Click(v));
        topicButton3 = (TextView) findViewById(R.id.topic3_preg);
        topicButton3.setOnClickListener(v -> onTopic3Click(v));
        topicButton4 = (TextView) findViewById(R.id.topic4_preg);
        topicButton4.setOnClickListener(v -> onTopic4Click(v));
        topicButton5 = (TextView) findViewById(R.id.topic5_preg);
        topicButton5.setOnClickListener(v -> onTopic5Click(v));
        topicButton6 = (TextView) findViewById(R.id.topic6_preg);
        topicButton6.setOnClickListener(v -> onTopic6Click(v));
        topicButton7 = (TextView) findViewById(R.id.topic7_preg);
        topicButton7.setOnClickListener(v -> onTopic7Click(v));
        topicButton8 = (TextView) findViewById(R.id.topic8_preg);
        topicButton8.setOnClickListener(v -> onTopic8Click(v));
        topicButton9 = (TextView) findViewById(R.id.topic9_preg);
        topicButton9.setOnClickListener(v -> onTopic9Click(v));
        topicButton10 = (TextView) findViewById(R.id.topic10_preg);
        topicButton10.setOnClickListener(v -> onDiarrheaClick(v));
        topicButton11 = (TextView) findViewById(R.id.topic11_preg);
        topicButton11.setOnClickListener(v -> onDiabetesClick(v));
        topicButton12 = (TextView) findViewById(R.id.topic12_preg);
        topicButton12.setOnClickListener(v -> onHbpClick(v));
        topicButton13 = (TextView) findViewById(R.id.topic13_preg);
        topicButton13.setOnClickListener(v -> onLbpClick(v));
        topicButton14 = (TextView) findViewById(R.id.topic14_preg);
        topicButton14.setOnClickListener(v -> onConstipationClick(v));
        topicButton15 = (TextView) findViewById(R.id.topic15_preg);
        topicButton15.setOnClickListener(v -> onSwellingClick(v));
        topicButton16.setOnClickListener(v -> onTopic16Click(v));
        topicButton17.setOnClickListener(v -> onExercisesClick(v));
        topicButton18.setOnClickListener(v -> onTopic18Click(v));
        topicButton19.setOnClickListener(v -> onTopic19Click(v));
        // Entry 20 uses an anonymous listener but follows the same sequence: ayt1, then ayt, then
        // the start of the screen.
        topicButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ayt1();
                ayt();
                final Intent i = new Intent(Pregnancy.this, Activityp20.class);
                startActivity(i);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        ayt2();
        // The contact link opens Choose_Bussiness_support without updating the counters.
        lnkContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
                startActivity(i);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        todis = myPrefs.getInt("key", 0);
        payment = getSharedPreferences("payment", MODE_PRIVATE);
        poppy = payment.getBoolean("stop_add", true);
        delay = getSharedPreferences("delay", MODE_PRIVATE);
        counts = delay.getInt("ads", 0);
        custom_promo_view1.setVisibility(View.GONE);
        custom_promo_view2.setVisibility(View.GONE);
        custom_promo_view3.setVisibility(View.GONE);
        if (counts == 1) {
           fbAdLoaded();}
// Resource id 0 removes the lock drawable, so the entries show no lock once proUnlocked is false.
if (!proUnlocked){
    ad1.setImageResource(0);
    ad2.setImageResource(0);
    ad3.setImageResource(0);
    ad4.setImageResource(0);
    ad5.setImageResource(0);
    ad6.setImageResource(0);
    ad7.setImageResource(0);
    ad8.setImageResource(0);
    ad9.setImageResource(0);
}
    }
}
