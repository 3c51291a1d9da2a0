/*
 * Kidney topic menu with ten text entries that each open a topic screen, plus two locked entries
 * for the diet plan and foods-to-avoid screens. Other buttons open ProRenal and the order,
 * consult, contact and about screens. Purchase state lives in preferences. "pro" in "unlock" gates
 * the two locked entries, and "stop_add" in "payment" decides whether onStart may load a native
 * ad. purchaseOption records which of these two flags a billing result should update. Once billing
 * connects, queryProducts swaps the locked entries' listeners for ones that launch a purchase
 * while "pro" is true. Each topic tap also advances a persisted click counter and sets a one-time
 * delay flag that later starts need before an ad is loaded.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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

public class Renal extends Activity implements PurchasesUpdatedListener {

    /**
     * topic1 to topic6, topic8 to topic10 and tipsButton (the textr7 view) each open one topic
     * screen. dietPlanButton and foodAvoidButton are the two locked entries.
     */
    TextView topic1,topic2,topic3,topic4,topic5,topic6,topic8,topic9,topic10,proButton,orderButton,consultButton,dietPlanButton,foodAvoidButton,tipsButton;
    ImageView leftIcon, rightIcon, contactButton, aboutButton, iconFirst, iconSecond;
    /**
     * Click counter persisted under "key" in "My Pref". advanceClickState moves it from 0 up to 3,
     * where it then stays.
     */
    int clickState =0;
    /**
     * 0 until the first topic tap, then 1 from then on, persisted under "ads" in "delay". onStart
     * tries to load the ad only when it is 1.
     */
    int adDelayState=0;
    String key;
    LinearLayout topAdLayout,adLayout,proContainer;
    /**
     * Stays 0 until a locked entry launches the purchase flow. With 0, a purchase result writes
     * neither flag, but an OK result still restarts the activity and consumes the purchase.
     */
    int purchaseOption=0; // 1: unlock pro, 2: stop ads
    /**
     * Loaded from "stop_add" with default true. True lets loadAdBanner load an ad, and the
     * stop-ads branches write it false.
     */
    boolean stopAds;
    /**
     * Separate from ProRenal.proUnlocked, although both load the same "pro" key. Here it is read
     * only in onCreate, so a change made in ProRenal reaches this class only when it is recreated.
     */
    public static Boolean proUnlocked;
    /**
     * sharedPreferences is "My Pref", preferences is "unlock" and preferences1 is "delay".
     */
    SharedPreferences sharedPreferences, preferences,preferences1;
    /**
     * The "payment" file. Inside handlePurchase it is hidden by the parameter of the same name.
     */
    SharedPreferences purchase;
    FrameLayout adContainer;
    BillingClient billingClient;
    /**
     * Shared by the two locked-entry listeners, both the ones set in onCreate and the
     * purchase-capable ones.
     */
    Intent intent;
    View topDivider;
    MemoryCache adHelper=new MemoryCache();

    /**
     * Target of the back arrow's lambda in onCreate.
     */
    private void onBackClicked(View v) {
        onBackPressed();

    }

    private void initBilling() {
        // Registers this activity as the purchases listener, so every billing result lands in
        // onPurchasesUpdated, then connects. Only an OK setup result leads to queryProducts, and a
        // disconnect is not retried.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        //connecting the billingClient
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {//this would tell whether our app is connected to the play store or not.//0 means it is connected
                // Any other code leaves the locked entries on their onCreate listeners, which only
                // navigate once unlocked.
                if(billingResult.getResponseCode() == 0) {
                    //When the billing setup has finished this method will run

                    queryProducts();
                }
            }

        });

    }

    // all the purchases will be updated to this method when the purchase is complete
    // billingResult carries the response code
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        //this will ensure payment is completed properly
        if (billingResult.getResponseCode() == 0) {
            // Each flag is written only while it still holds its default true, so a repeated
            // result does not rewrite it. apply writes to disk in the background, unlike the
            // commit used for "pro", but the in-memory preference value changes at once, so the
            // restarted activity still reads false.
            if(purchaseOption == 2){
                if(stopAds){
                    SharedPreferences.Editor editor = purchase.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAds = false;
                }
            } else if(purchaseOption == 1){
                if (proUnlocked) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    proUnlocked = false;
                }
            }
            // finish plus startActivity with the same intent rebuilds the screen, so onCreate
            // hides the pro container. The consume loop below still runs because finish does not
            // stop this method.
            finish();
            startActivity(getIntent());

            // Each purchase goes to handlePurchase, which consumes it and repeats the same
            // preference write on success.
            for (Purchase purchase : list) {
                handlePurchase(purchase); // we have to make sure purchase is consumed and not just acknowledged
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Nothing to do when the user cancels the purchase
        } else if (billingResult.getResponseCode() == 7) {
            // Item already owned
            if(purchaseOption == 2){
                // Code 7 is ITEM_ALREADY_OWNED. The same flag is written as on success, but
                // without a restart, so the screen keeps its current layout until it is recreated.
                if(stopAds){
                    SharedPreferences.Editor editor = purchase.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    stopAds = false;
                }
            } else if(purchaseOption == 1){
                if(proUnlocked) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    proUnlocked = false;
                }
            }
        }
    }

    /**
     * One-shot: the first call sets adDelayState to 1 and persists it, and later calls do nothing.
     * Example: on a fresh install "ads" reads 0, the first topic tap stores 1, and on return
     * onStart sees 1 and calls loadAdBanner.
     */
    public void markAdShown() {
        if (adDelayState == 0) {
            adDelayState = 1;
            preferences1= getSharedPreferences("delay",0);
            SharedPreferences.Editor editor1 = preferences1.edit();
            editor1.putInt("ads", adDelayState);
            editor1.commit();
        }
    }
    /**
     * Only clears adHelper; onCreate calls it after each pair of garbage-collection requests.
     */
    public void showAd() {

        adHelper.clear();

    }

    void handlePurchase(Purchase purchase) {
        // Consumes only purchases in state 1 (PURCHASED), so the product can be bought again. On a
        // successful consume, the flag chosen by purchaseOption is written false once more.
        if (purchase.getPurchaseState() == 1) {
            //this will create consumeParams so that payment can be consumed
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            //this creates a listener for consuming the payment
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {

                    // logs the debug message of the consume result
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == 0) {//If the consume operation was successful

                        if(purchaseOption == 2){
                            if(stopAds){
                                // Renal.this.purchase is needed because the method parameter named
                                // purchase hides the preferences field.
                                SharedPreferences.Editor editor = Renal.this.purchase.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                                stopAds = false;
                            }
                        }
                        else if(purchaseOption == 1){
                            if (proUnlocked) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                                proUnlocked = false;
                            }
                        }

                    }
                }

            };
            //this will consume the purchase and trigger the listener
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Asks for both "inapp" products. When the details arrive, both locked entries get listeners
     * that buy while proUnlocked is true and navigate once it is false.
     */
    public void queryProducts() {
        // list of products
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        // getting the details of the product that match the ids in the list
        billingClient.querySkuDetailsAsync(
                params.build(),
                new SkuDetailsResponseListener() {//m_2 is used to get the details of the products
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {//list will have the details of queried products
                        //when there is no problem
                        if (billingResult.getResponseCode() == 0
                                && list != null) {
                            // Replaces the navigation-only listener that onCreate set on this
                            // entry.
                            dietPlanButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (proUnlocked) {
                                        try {
                                            // Set before launching so that onPurchasesUpdated and
                                            // the consume callback update the "pro" flag. The flow
                                            // uses list.get(0), the first product detail returned,
                                            // and relies on the list not being empty.
                                            purchaseOption = 1;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(list.get(0))
                                                    .build();
                                            billingClient.launchBillingFlow(Renal.this, flowParams).getResponseCode();
                                        } catch (IllegalStateException e) {
                                            Log.e("E", "ERROR");
                                            // An IllegalStateException from the flow is reported
                                            // to the user as a missing Google account.
                                            Toast.makeText(Renal.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!proUnlocked) {
                                        intent = new Intent(Renal.this, DietPlan.class);
                                        intent.putExtra("key","rena1");
                                        startActivity(intent);
                                    }
                                }
                            });
                            foodAvoidButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (proUnlocked) {
                                        try {
                                            purchaseOption = 1;
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(list.get(0))
                                                    .build();
                                            billingClient.launchBillingFlow(Renal.this, flowParams).getResponseCode();
                                        } catch (IllegalStateException e) {
                                            Log.e("E", "ERROR");
                                            Toast.makeText(Renal.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (!proUnlocked) {
                                        intent = new Intent(Renal.this, Food_to_avoid_pro_kidney.class);
                                        startActivity(intent);
                                    }
                                }
                            });

                        }
                    }

                });
    }

    /**
     * Moves clickState one step per call and persists it. Traced: 0 becomes 1, 1 becomes 2, 2
     * becomes 3, and 3 matches no case and stays 3. The writes inside the branches are repeated by
     * the write after them, so every path stores the new value once or twice.
     */
    public void advanceClickState(){

        if(clickState ==0){
            clickState =1;
            sharedPreferences = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("key", clickState);
            editor.commit();
        }
        else {
            switch (clickState){
                case 1:
                    clickState =2;
                    sharedPreferences = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("key",clickState);
                    editor.commit();
                    break;
                case 2:
                    clickState =3;
                    break;
            }
        }


        // Runs on every path, including 2 to 3, whose case writes nothing itself.
        sharedPreferences = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("key",clickState);
        editor.commit();
    }
    public void loadAdBanner(){

        // Loads only while stopAds is true, that is, until a stop-ads branch writes "stop_add"
        // false. It passes the container and adLayout, which onStart has just hidden, to
        // NativeAdLoader.
        if (stopAds){
            adContainer=findViewById(R.id.adContainer);
            NativeAdLoader.load(this, adContainer,adLayout);
        }

    }

    @Override
    public void onBackPressed() {
            // Clears adHelper before the default back handling closes the activity.
            adHelper.clear();
            super.onBackPressed();
            finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category_body);

        // Billing starts before the views are looked up. Its callbacks arrive on the main thread
        // only after onCreate returns, when dietPlanButton and foodAvoidButton are already
        // assigned, so queryProducts replaces the listeners set below rather than being replaced
        // by them.
        initBilling();

        // tipsButton takes the textr7 slot between topic6 and topic8, and topic10 is the header
        // view.
        topic1 = (TextView) findViewById(R.id.ts_top_left);
        topic2 = (TextView) findViewById(R.id.ts_bottom_left);
        topic3 = (TextView) findViewById(R.id.ts_top_right);
        topic4 = (TextView) findViewById(R.id.ts_bottom_right);
        topic5 = (TextView) findViewById(R.id.textr5);
        topic6 = (TextView) findViewById(R.id.textr6);
        tipsButton = (TextView) findViewById(R.id.textr7);
        topic8 = (TextView) findViewById(R.id.textr8);
        topic9 = (TextView) findViewById(R.id.textr9);
        topic10 = (TextView) findViewById(R.id.ts_header);

        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        dietPlanButton = (TextView) findViewById(R.id.diet_plan_button);
        foodAvoidButton = (TextView) findViewById(R.id.food_to_avoid_button);
        dietPlanButton = (TextView) findViewById(R.id.diet_plan_button);
        foodAvoidButton = (TextView) findViewById(R.id.food_to_avoid_button);
        leftIcon = (ImageView) findViewById(R.id.left_pro_lock);
        rightIcon = (ImageView) findViewById(R.id.right_pro_lock);
        iconFirst = (ImageView)findViewById(R.id.imageView6);
        iconSecond = (ImageView)findViewById(R.id.imageView7);
        iconFirst.setImageResource(R.drawable.ic_fooddiet);
        iconSecond.setImageResource(R.drawable.ic_foodavoid);
        // Both lock icons start as open locks; onStart blanks them when proUnlocked is false.
        leftIcon.setImageResource(R.drawable.ic_baseline_lock_open_24);
        rightIcon.setImageResource(R.drawable.ic_baseline_lock_open_24);


        // Only these three topic texts and the two locked entries are set in code; the other topic
        // texts come from the layout.
        topic8.setText("Home Remedies for Healthy Kidney");
        topic9.setText("Yoga for Healthy Kidney");
        topic10.setText("Tips to avoid Renal Disease");

        dietPlanButton.setText("Daily Diet Plan for Renal Disease");
        foodAvoidButton.setText("Foods to Avoid for Healthy Kidney");

        consultButton=findViewById(R.id.consult_button);
        contactButton = findViewById(R.id.contact_button);
        aboutButton = findViewById(R.id.about_us_button);
        // clickState, stopAds and adDelayState are read again in onStart, while "pro" is read only
        // here. The defaults (0, true, 0, true) are what a fresh install sees.
        sharedPreferences = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        this.clickState =sharedPreferences.getInt("key", 0);
        purchase = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = purchase.getBoolean("stop_add", true);
        preferences1 = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelayState =preferences1.getInt("ads", 0);
        key=getResources().getString(R.string.stopAds);
        preferences = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked = preferences.getBoolean("pro", true); //Value used to check if user should see the unique offer

        // Initialize views
        proContainer = findViewById(R.id.pro_padding_top);
        topDivider = findViewById(R.id.proLinearLayoutDivider);

        // Set visibility based on `proUnlocked` status
        if (!proUnlocked) {
            proContainer.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
        } else {
            proContainer.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
        }

        // Both ad areas start hidden, and onStart hides them again on every start before any load.
        topAdLayout=findViewById(R.id.topAdLayout);
        topAdLayout.setVisibility(View.GONE);
        adLayout=findViewById(R.id.adLayout1);
        adLayout.setVisibility(View.GONE);

        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        proButton = (TextView) findViewById(R.id.pro_indicator);
        ImageView backButton = findViewById(R.id.back_arrow);
        backButton.setOnClickListener(view -> onBackClicked(view));

        // Opens the ProRenal list whatever the flag holds.
        proButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getApplicationContext(),ProRenal.class);
                startActivity(intent1);
            }
        });

        orderButton = findViewById(R.id.order_button);
        orderButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getApplicationContext(),Order.class);
                startActivity(intent1);
            }
        });
        consultButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(getApplicationContext(),Consult.class);
                startActivity(intent1);
            }
        });

        // Navigation-only listeners: while proUnlocked is true, a tap does nothing until
        // queryProducts installs the purchasing versions.
        dietPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!proUnlocked) {
                    intent = new Intent(Renal.this, DietPlan.class);
                    // The same "rena1" extra that ProRenal sends to DietPlan.
                    intent.putExtra("key","rena1");
                    startActivity(intent);
                }
            }
        });
        foodAvoidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!proUnlocked) {
                    intent = new Intent(Renal.this, Food_to_avoid_pro_kidney.class);
                    startActivity(intent);
                }
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Renal.this, Aboutus.class);
                startActivity(intent);
            }
        });
        // Every topic entry follows the same order: set the ad delay flag, advance the click
        // counter, then open its screen. Both values are therefore persisted before this activity
        // stops.
        topic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent intent = new Intent(Renal.this, Activityr1.class);
                startActivity(intent);
            }
        });
        topic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent rightTopIntent = new Intent(Renal.this, Activityr2.class);
                startActivity(rightTopIntent);
            }
        });
        topic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent rightTopIntent = new Intent(Renal.this, Activityr3.class);
                startActivity(rightTopIntent);
            }
        });
        topic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent rightTopIntent = new Intent(Renal.this, Activityr4.class);
                startActivity(rightTopIntent);
            }
        });

        topic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent rightTopIntent = new Intent(Renal.this, Activityr5.class);
                startActivity(rightTopIntent);
            }
        });
        topic6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent rightTopIntent = new Intent(Renal.this, Activityr6.class);
                startActivity(rightTopIntent);
            }
        });

        // The textr7 entry opens the kidney tips screen instead of a numbered topic.
        tipsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent rightTopIntent = new Intent(Renal.this, Tips_to_keep_kidney_healthy.class);
                startActivity(rightTopIntent);
            }
        });

        topic8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent rightTopIntent = new Intent(Renal.this, Activityr8.class);
                startActivity(rightTopIntent);
            }
        });

        topic9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent rightTopIntent = new Intent(Renal.this, Activityr9.class);
                startActivity(rightTopIntent);
            }
        });

        // The header view is clickable too and opens the tenth topic.
        topic10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markAdShown();
                advanceClickState();
                Intent rightTopIntent = new Intent(Renal.this, Activityr10.class);
                startActivity(rightTopIntent);
            }
        });
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactIntent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
                startActivity(contactIntent);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
    }
    @Override
    protected void onStart() {
        super.onStart();

        // Reloads the persisted counter and ad flags on each return, then decides the ad and the
        // lock icons. "pro" is not re-read, so proUnlocked keeps its value from onCreate or from
        // the last purchase result.
        sharedPreferences = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        this.clickState =sharedPreferences.getInt("key", 0);
        purchase = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = purchase.getBoolean("stop_add", true);
        preferences1 = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelayState =preferences1.getInt("ads", 0);

        topAdLayout.setVisibility(View.GONE);
        adLayout.setVisibility(View.GONE);

        // The ad is tried only after the first topic tap has set the delay flag, and loadAdBanner
        // further requires stopAds.
        if(adDelayState ==1){
            loadAdBanner();
        }
        if(! proUnlocked){
            // Resource 0 clears the image, so the lock icons disappear once the items are
            // unlocked.
            leftIcon.setImageResource(0);
            rightIcon.setImageResource(0);
        }
    }
}
