/*
 * Shows the diabetes menu screen: tip entries that each open their own activity, four diet-plan
 * entries whose behaviour depends on the boolean stored under "pro" in the "unlock" preferences,
 * and links to order, consult, about and contact screens. onCreate wires every view and reads the
 * stored flags. initBilling connects to Play Billing and, once product details arrive, swaps the
 * diet-plan click handlers for ones that start a purchase while the flag is true. A completed
 * purchase writes the flag false and restarts the activity, so the diet plans then open directly.
 * Tip clicks persist a step counter in "My Pref" and a one-time flag in "delay", and onStart reads
 * that flag back to decide whether to load a native ad.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Diabetes extends Activity implements PurchasesUpdatedListener
{
    /**
     * Three preference files: "My Pref" holds stepState under "key", "payment" holds showAds under
     * "stop_add", and "delay" holds adShownCount under "ads"; onStart fetches each one again.
     */
    SharedPreferences myPrefs,paymentPrefs,delayPrefs;
    /**
     * The "unlock" file; its "pro" entry defaults to true, and every successful purchase path
     * below sets it to false.
     */
    SharedPreferences unlockPrefs;
    TextView tipsButton1,tipsButton2,tipsButton3,tipsButton4,tipsButton5,tipsButton6,tipsButton7,tipsButton8,highCarbButton,sugarCutButton,diabetesRiskButton,tipsButton12,tipsButton13,tipsButton14,tipsButton15,tipsButton12a,consultButton,proButton,orderButton;
    ImageView topImage1, topImage2, topImage3, topImage4,sideImage1, sideImage2, sideImage3, sideImage4;
    TextView dailyPlanLabel, weekPlanLabel, eatFoodLabel, avoidFoodLabel;
    Intent launchIntent;
    /**
     * 0 until the first tip click, then 1; nothing in this class resets it. Mirrored in
     * "delay"/"ads".
     */
    int adShownCount;
    LinearLayout bannerLayoutA,adContainer,proLayout;
    View proDivider;
    BillingClient billingClient;
    String titleText;
    /**
     * Copy of "unlock"/"pro": true keeps the diet plans behind the purchase flow, false opens them
     * directly. It is a boxed Boolean, so it must be assigned in onCreate before any click handler
     * or onStart unboxes it.
     */
    Boolean isPro;
    ImageView aboutButton,contactButton;
    FrameLayout adFrame;
    /**
     * Tip-click counter that stops at 3, mirrored in "My Pref"/"key".
     */
    int stepState;
    /**
     * Read from "payment"/"stop_add" with default true; showBanner loads an ad only while it is
     * true.
     */
    Boolean showAds;
    /**
     * Its clear method is called by showAd after each gc pair in onCreate, and again before the
     * activity leaves on a back press.
     */
    MemoryCache adHelper=new MemoryCache();

    /**
     * Method-reference target for the back arrow, so the arrow follows the same path as the system
     * back key, including the adHelper clear in onBackPressed.
     */
    private void goBack(View view)
    {
        onBackPressed();
    }

    /**
     * Builds the billing client with this activity as the purchase listener and connects
     * asynchronously. Nothing more happens until onBillingSetupFinished reports OK, so a failed
     * connection leaves the onCreate handlers on the four diet-plan labels. It is called from
     * onCreate before those labels are looked up, so it relies on the callbacks running after
     * onCreate has assigned them.
     */
    private  void initBilling()
    {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                // Only a successful setup goes on to the product query; any other response code
                // ends here with no retry.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    querySkuDetails();
                }
            }

            // Empty: this activity does not re-establish a dropped connection.
            @Override
            public void onBillingServiceDisconnected()
            {

            }

            // Asks for details of the two in-app product ids and, on success, installs the
            // purchase-aware click handlers on the four diet-plan labels.
            public void querySkuDetails()
            {
//-- it is a list, so capable of handling more than one sku id
                List<String> skuIdList = new ArrayList();
                skuIdList.add("stop.ads");
                skuIdList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // Both ids are queried as one-time in-app products (INAPP), not as subscriptions.
                params.setSkusList(skuIdList).setType(BillingClient.SkuType.INAPP);
//-- make query
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener()
                {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList)
                    {
                        // On failure or a null list the onCreate handlers stay active, so the
                        // labels do nothing while isPro is true.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null)
                        {
                            return;
                        }
                        // Replaces the listener set in onCreate. While isPro is true a click
                        // starts the purchase flow for the first entry of the returned list;
                        // otherwise it opens DietPlan with "diab1", as before. The next three
                        // labels repeat this pattern.
                        dailyPlanLabel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                if (isPro)
                                {
                                    try
                                    {
                                        // launchBillingFlow needs an Activity to host the purchase
                                        // UI. Its response code is not used; the outcome arrives
                                        // through onPurchasesUpdated.
                                        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                        billingClient.launchBillingFlow(Diabetes.this, params).getResponseCode();
                                    }
                                    catch (IllegalStateException ex)
                                    {
                                        // Only IllegalStateException is handled here, and the
                                        // toast asks the user to add a Google account.
                                        ex.printStackTrace();
                                        Toast.makeText(Diabetes.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                    }

                                }
                                else if (isPro==false)
                                {
                                    launchIntent = new Intent(Diabetes.this, DietPlan.class);
                                    launchIntent.putExtra("key", "diab1");
                                    startActivity(launchIntent);
                                }
                            }
                        });
                        // Same pattern, opening SevenDays with "diabweek" when the flag is false.
                        weekPlanLabel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                if (isPro)
                                {
                                    try
                                    {
                                        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                        billingClient.launchBillingFlow(Diabetes.this, params).getResponseCode();
                                    }
                                    catch (IllegalStateException ex)
                                    {
                                        ex.printStackTrace();
                                        Toast.makeText(Diabetes.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                    }

                                }
                                else if (isPro==false)
                                {
                                    launchIntent = new Intent(Diabetes.this, SevenDays.class);
                                    launchIntent.putExtra("key", "diabweek");
                                    startActivity(launchIntent);
                                }
                            }
                        });
                        // Same pattern, opening Food_to_eat_pro with no extra when the flag is
                        // false.
                        eatFoodLabel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                if (isPro)
                                {
                                    try
                                    {
                                        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                        billingClient.launchBillingFlow(Diabetes.this, params).getResponseCode();
                                    }
                                    catch (IllegalStateException ex)
                                    {
                                        ex.printStackTrace();
                                        Toast.makeText(Diabetes.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                    }

                                }
                                else if (isPro==false)
                                {
                                    launchIntent = new Intent(Diabetes.this, Food_to_eat_pro.class);
                                    startActivity(launchIntent);
                                }
                            }
                        });
                        // Same pattern, opening Food_to_avoid_pro with no extra when the flag is
                        // false.
                        avoidFoodLabel.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                if (isPro)
                                {
                                    try
                                    {
                                        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                        billingClient.launchBillingFlow(Diabetes.this, params).getResponseCode();
                                    }
                                    catch (IllegalStateException ex)
                                    {
                                        ex.printStackTrace();
                                        Toast.makeText(Diabetes.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                    }

                                }
                                else if (isPro==false)
                                {
                                    launchIntent = new Intent(Diabetes.this, Food_to_avoid_pro.class);
                                    startActivity(launchIntent);
                                }
                            }
                        });

                    }});
            }
        });
    }

    /**
     * Receives results of flows started by launchBillingFlow. On OK with a non-null list it scans
     * for any PURCHASED entry, then passes every entry to acknowledgePurchase, which acts only on
     * PURCHASED ones. For example, [PENDING, PURCHASED] sets purchased to true, and only the
     * second entry is consumed.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
        {
            boolean purchased = false;
            for (Object item : purchases)
            {
                // A single PURCHASED entry is enough; the loop does not stop early and checks
                // every entry.
                if (((Purchase) item).getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                {
                    purchased = true;
                }
            }

            if (purchased)
            {
                // commit writes "pro" = false synchronously before the restart, so the new
                // instance's onCreate reads false and hides the pro layout.
                SharedPreferences.Editor editor=unlockPrefs.edit();
                editor.putBoolean("pro",false);
                editor.commit();
                isPro=false;

                // finish followed by startActivity(getIntent()) recreates the screen with the same
                // intent. Both calls return at once, so the loop below still runs on this
                // instance.
                finish();
                startActivity(getIntent());
            }

            for (Object item : purchases)
            {
                acknowledgePurchase((Purchase) item);
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {

// Handle an error caused by a user cancelling the purchase flow.
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // Already owned: the flag is cleared and stored, but the activity is not restarted, so
            // the pro layout stays visible until the next onCreate. The diet-plan handlers read
            // isPro at click time, so they open content straight away.
            SharedPreferences.Editor editor=unlockPrefs.edit();
            editor.putBoolean("pro",false);
            editor.commit();
            isPro=false;
        }
    }

    /**
     * Moves adShownCount from 0 to 1 once and commits it to "delay"/"ads"; later calls see 1 and
     * write nothing. onStart calls showBanner when it reads back 1, so the first tip click makes
     * the next return to this screen load a native ad.
     */
    public void markAdShown()
    {
        if (adShownCount == 0)
        {
            adShownCount = 1;
            delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
            SharedPreferences.Editor editor = delayPrefs.edit();
            editor.putInt("ads", adShownCount);
            editor.commit();
        }
    }

    /**
     * Only calls clear on adHelper and loads no ad. onCreate calls it four times, each right after
     * a gc pair.
     */
    public void showAd()
    {
        adHelper.clear();
    }

    /**
     * Consumes a purchase that is in PURCHASED state through consumeAsync; pending and other
     * states are skipped. Consuming an in-app product lets it be bought again. A successful
     * consume writes "pro" = false once more, so the flag ends false whichever callback arrives
     * first.
     */
    void acknowledgePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener()
            {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken)
                {
                    // The debug message is logged under tag "ContentValues" whatever the response
                    // code.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {
                        SharedPreferences.Editor editor=unlockPrefs.edit();
                        editor.putBoolean("pro",false);
                        editor.commit();
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Steps stepState up by one per call from 0 through 3 and then holds it; for example, a stored
     * 1 becomes 2. The write after the chain commits the current value on every call, including
     * when it is already 3 or any value outside 0..2, which stays unchanged.
     */
    public void advanceStep()
    {
        if (stepState == 0)
        {
            stepState = 1;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", stepState);
            editor.commit();
        }
        else if (stepState == 1)
        {
            stepState = 2;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", stepState);
            editor.commit();
        }
        else if (stepState == 2)
        {
            // Step 3 is not committed inside its own branch; the shared write below persists it.
            stepState = 3;
        }

        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", stepState);
        editor.commit();

    }

    /**
     * Loads a native ad into R.id.adFrame_native, with adContainer, only when showAds is true.
     * Because "payment"/"stop_add" defaults to true, ads load unless that entry has been stored as
     * false. adFrame is looked up inline on each call.
     */
    public void showBanner()
    {
        if (showAds)
            NativeAdLoader.load(Diabetes.this, adFrame = (FrameLayout) findViewById(R.id.adFrame_native),adContainer);
    }

    @Override
    public void onBackPressed()
    {
        // Clears adHelper before the default back handling; finish follows so the activity closes.
        adHelper.clear();
        super.onBackPressed();
        finish();
    }

    /**
     * Wires the screen in a fixed order: tip views and their texts, the billing connection, images
     * and diet-plan labels, the pro flag and layout, stored ad and step values, then click
     * handlers. The handlers set here on the four diet-plan labels act only when isPro is false,
     * and querySkuDetails may later replace them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetes);
        tipsButton1 = (TextView) findViewById(R.id.tips_button_one);
        tipsButton2 = (TextView) findViewById(R.id.tips_button_two);
        tipsButton3 = (TextView) findViewById(R.id.tips_button_three);
        tipsButton4 = (TextView) findViewById(R.id.tips_button_four);
        tipsButton5 = (TextView) findViewById(R.id.tips_button_five);
        tipsButton6 = (TextView) findViewById(R.id.tips_button_six);
        tipsButton7 = (TextView) findViewById(R.id.tips_button_seven);
        tipsButton8 = (TextView) findViewById(R.id.tips_button_eight);
        highCarbButton = (TextView) findViewById(R.id.tips_button_nine);
        sugarCutButton = (TextView) findViewById(R.id.tips_button_ten);
        diabetesRiskButton = (TextView) findViewById(R.id.tips_button_eleven);
        tipsButton12 = (TextView) findViewById(R.id.tips_button_twelve);
        tipsButton13 = (TextView) findViewById(R.id.tips_button_thirteen);
        tipsButton14 = (TextView) findViewById(R.id.tips_button_fourteen);
        tipsButton15 = (TextView) findViewById(R.id.tips_button_fifteen);
        tipsButton12a = (TextView)findViewById(R.id.tips_button_twelve_a);

        tipsButton12a.setText("Home Remedies for Diabetes");
        tipsButton12.setText("Yoga Poses to Keep Diabetes Under Control");
        tipsButton13.setText("Tips to Avoid Diabetes Complications");
        tipsButton14.setText("Tips to Maintain Blood Sugar Level");
        tipsButton15.setText("Glycemic Index Chart");
        // Started early so the product query can run while the rest of the screen is built; the
        // diet-plan labels its callbacks use are assigned further down.
        initBilling();
        topImage1 = (ImageView) findViewById(R.id.top_image_one);
        topImage2 = (ImageView) findViewById(R.id.top_image_two);
        topImage3 = (ImageView) findViewById(R.id.top_image_three);
        topImage4 = (ImageView) findViewById(R.id.top_image_four);

        // Garbage-collection requests, which the runtime may ignore. Each pair is followed by
        // showAd, and the pattern repeats after each block of setup.
        System.gc();
        Runtime.getRuntime().gc();

        showAd();
        sideImage1 = (ImageView) findViewById(R.id.side_image_one);
        sideImage2 = (ImageView) findViewById(R.id.side_image_two);
        sideImage3 = (ImageView) findViewById(R.id.side_image_three);
        sideImage4 = (ImageView) findViewById(R.id.side_image_four);

        sideImage1.setImageResource(R.drawable.icon_daily_diet_plan);
        sideImage2.setImageResource(R.drawable.icon_7_days_diet_plan);
        sideImage3.setImageResource(R.drawable.icon_foods_to_eat);
        sideImage4.setImageResource(R.drawable.icon_foods_to_avoid);


        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        topImage1.setImageResource(R.drawable.icon_right_arrow);
        topImage2.setImageResource(R.drawable.icon_right_arrow);
        topImage3.setImageResource(R.drawable.icon_right_arrow);
        topImage4.setImageResource(R.drawable.icon_right_arrow);


        dailyPlanLabel = (TextView) findViewById(R.id.glucose_daily_owl_plan);
        weekPlanLabel = (TextView) findViewById(R.id.glucose_weekly_owl_plan);
        eatFoodLabel = (TextView) findViewById(R.id.glucose_foods_to_eat);
        avoidFoodLabel = (TextView) findViewById(R.id.glucose_foods_to_avoid);

        dailyPlanLabel.setText("Daily Diet Plan for People having Diabetes");
        weekPlanLabel.setText("7 Days Diet Plan for Diabetes Patient");
        eatFoodLabel.setText("Foods to Eat with Diabetes");
        avoidFoodLabel.setText("Foods to Avoid with Diabetes");

        proDivider = (View) findViewById(R.id.pro_divider);
        proLayout = (LinearLayout) findViewById(R.id.pro_layout);

        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // A missing entry reads as true, so a fresh install shows the pro layout and routes
        // diet-plan clicks to the purchase flow once product details arrive.
        isPro = unlockPrefs.getBoolean("pro",true);

        if (!isPro)
        {
            proLayout.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        }
        else
        {
            proLayout.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }
        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        consultButton = (TextView) findViewById(R.id.consult_sugar);
        contactButton = (ImageView) findViewById(R.id.contact_button);
        aboutButton = (ImageView) findViewById(R.id.about_button);
        proButton = (TextView)findViewById(R.id.tips_button_sixteen);
        orderButton = (TextView)findViewById(R.id.order_button);
        ImageView back_button = (ImageView) findViewById(R.id.back_button);
        // Method reference to goBack, so the arrow shares onBackPressed's handling.
        back_button.setOnClickListener(this::goBack);
        orderButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });

        // onStart repeats these three reads right after onCreate, so both copies must use the same
        // files, keys and defaults.
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        stepState = myPrefs.getInt("key", 0);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adShownCount = delayPrefs.getInt("ads", 0);

        titleText = getResources().getString(R.string.app_name);

        bannerLayoutA = (LinearLayout)findViewById(R.id.bannerLayout_common);
        // Both ad containers start hidden; onStart hides them again before deciding whether to
        // call showBanner.
        bannerLayoutA.setVisibility(View.GONE);

        adContainer = (LinearLayout)findViewById(R.id.ad_container_native);
        adContainer.setVisibility(View.GONE);

        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        proButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getApplicationContext(),ProDiabetes.class);
                startActivity(intent);
            }
        });

        consultButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Diabetes.this,Aboutus.class);
                startActivity(intent);
            }
        });

        // Initial diet-plan handlers: they act only when isPro is false, so while it is true a
        // click does nothing until querySkuDetails installs the purchase-aware versions.
        dailyPlanLabel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isPro==false)
                {
                    launchIntent = new Intent(Diabetes.this, DietPlan.class);
                    launchIntent.putExtra("key", "diab1");
                    startActivity(launchIntent);
                }
            }
        });
        weekPlanLabel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isPro==false)
                {
                    launchIntent = new Intent(Diabetes.this, SevenDays.class);
                    launchIntent.putExtra("key", "diabweek");
                    startActivity(launchIntent);
                }
            }
        });
        eatFoodLabel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isPro==false)
                {
                    launchIntent = new Intent(Diabetes.this, Food_to_eat_pro.class);
                    startActivity(launchIntent);
                }
            }
        });
        avoidFoodLabel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isPro==false)
                {
                    launchIntent = new Intent(Diabetes.this, Food_to_avoid_pro.class);
                    startActivity(launchIntent);
                }
            }
        });
        // Every tip entry follows the same sequence: set the ad flag, advance the step counter,
        // then open its own activity. Both writes are committed before startActivity, so onStart
        // sees them on return.
        tipsButton1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi1.class);
                startActivity(intent);
            }
        });

        tipsButton2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi2.class);
                startActivity(intent);
            }
        });

        tipsButton3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi3.class);
                startActivity(intent);
            }
        });

        tipsButton4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi4.class);
                startActivity(intent);
            }
        });

        tipsButton5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi5.class);
                startActivity(intent);
            }
        });

        tipsButton6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi6.class);
                startActivity(intent);
            }
        });

        tipsButton7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi7.class);
                startActivity(intent);
            }
        });

        tipsButton8.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi8.class);
                startActivity(intent);
            }
        });

        highCarbButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, High_carbohydrated_foodlist.class);
                startActivity(intent);
            }
        });

        sugarCutButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Tips_to_cutting_down_sugar.class);
                startActivity(intent);
            }
        });

        diabetesRiskButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Increase_diabetes_risk.class);
                startActivity(intent);
            }
        });
        tipsButton12a.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi12a.class);
                startActivity(intent);
            }
        });
        tipsButton12.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi12.class);
                startActivity(intent);
            }
        });
        tipsButton13.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi13.class);
                startActivity(intent);
            }
        });
        tipsButton14.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi14.class);
                startActivity(intent);
            }
        });
        tipsButton15.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                markAdShown();
                advanceStep();
                Intent intent = new Intent(Diabetes.this, Activitydi15.class);
                startActivity(intent);
            }
        });
        contactButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
                startActivity(intent);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
    }

    /**
     * Reads the three stored values again so changes made while away are picked up, resets both ad
     * containers to hidden, and loads the native ad only when adShownCount is 1. It relies on
     * onCreate having already assigned the views and isPro.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        stepState = myPrefs.getInt("key", 0);

        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        showAds = paymentPrefs.getBoolean("stop_add", true);

        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        adShownCount = delayPrefs.getInt("ads", 0);

        bannerLayoutA.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);

        // The value is 1 only after markAdShown has run on some earlier tip click; the default 0
        // skips the ad.
        if (adShownCount == 1)
        {
            showBanner();
        }

        // When the diet plans are open, resource id 0 leaves each of the four arrow ImageViews
        // empty.
        if (!isPro)
        {
            topImage1.setImageResource(0);
            topImage2.setImageResource(0);
            topImage3.setImageResource(0);
            topImage4.setImageResource(0);
        }

    }
}
