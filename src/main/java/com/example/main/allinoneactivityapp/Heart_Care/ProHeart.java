/*
 * Shows a list of five heart-care features and gates them behind a one-time in-app product through
 * Google Play Billing. onCreate reads the "pro" flag from the "unlock" preferences, sets banner
 * visibility, starts billing and installs a first click listener. Once the "unlock.pro" product
 * details load, a second listener replaces it. With the flag true, that listener starts the
 * purchase flow; with the flag false, it opens the matching content screen. A completed purchase
 * is consumed, the flag is stored as false and the activity restarts so that onCreate redraws with
 * the new state.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;
import com.example.main.allinoneactivityapp.Unlock_pro_features;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;

/**
 * perform all task related to in-app billing service all of its variable also
 */

public class ProHeart extends Activity implements PurchasesUpdatedListener
{
    /**
     * Built in setupBilling and shared by the purchase flow and by handlePurchase; it stays null
     * until setupBilling runs.
     */
    BillingClient billingClient;
    /**
     * The "unlock" preferences file, assigned in onCreate and again in onStart; key "pro" defaults
     * to true when it was never written.
     */
    SharedPreferences prefs;
    LinearLayout unlockBanner;
    String[] featureTitles;
    LinearLayout proBanner;
    /**
     * Static copy of the "pro" preference, visible across instances. True makes rows start the
     * purchase flow (or do nothing before product details load); false makes rows open their
     * content. It is unboxed in every check, so it must be assigned before any click, which
     * onCreate does.
     */
    public static Boolean isProUnlocked;
    View proDivider;
    ListView featureList;
    TextView titleView;
    // dieplan section for pro user images
    Integer[] featureIcons = new Integer[]{
            R.drawable.iconcal,
            R.drawable.plan,
            R.drawable.eveningfruits,
            R.drawable.calender,
            R.drawable.icondhy2
    };

    ImageView aboutButton;
    ImageView backButton;
    MemoryCache adManager=new MemoryCache();
    /**
     * Builds the client with this activity as its purchase listener and pending purchases enabled,
     * then connects. The connection and the product query both answer asynchronously, so the
     * billing click listener is installed only after onCreate has finished.
     */
    private void setupBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingClient.BillingResponseCode.OK; on any other code, the list keeps the
                // listener from onCreate.
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }


            @Override
            public void onBillingServiceDisconnected() {

            }

            // Requests details for the single product id "unlock.pro" as a one-time ("inapp")
            // product.
            void queryProducts() {
                List<String> skuList = new ArrayList<>();
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType("inapp");
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                        if (billingResult.getResponseCode() == 0) {
                            // Only a null list stops here; the click handler below reads element
                            // 0, the one product requested.
                            if (skuDetailsList == null) {
                                return;
                            }

                            final List<SkuDetails> skuDetails = skuDetailsList;
                           // Replaces the onCreate listener. Each of the five position branches
                           // has the same shape: flag true launches the purchase flow for the
                           // product, flag false opens content. For example, position 1 with the
                           // flag false opens SevenDays with key "heartweek".
                           featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        if (isProUnlocked){
                                            // Only IllegalStateException from launchBillingFlow is
                                            // caught: the stack trace is printed and a toast is
                                            // shown. Other exceptions propagate.
                                            try {
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
                                                billingClient.launchBillingFlow(ProHeart.this, flowParams).getResponseCode();

                                            } catch (IllegalStateException ex) {
                                                ex.printStackTrace();
                                                Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            if(isProUnlocked)
                                                return;
                                            Intent proheart = new Intent(ProHeart.this, DietPlan.class);
                                            proheart.putExtra("key", "heart1");
                                            startActivity(proheart);

                                        }

                                    }
                                    else if(position == 1)
                                    {
                                        if(isProUnlocked)
                                        {
                                            try {
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
                                                billingClient.launchBillingFlow(ProHeart.this, flowParams).getResponseCode();

                                            } catch (IllegalStateException ex) {
                                                ex.printStackTrace();
                                                Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            if(isProUnlocked)
                                                return;
                                            Intent proheart = new Intent(ProHeart.this, SevenDays.class);
                                            proheart.putExtra("key", "heartweek");
                                            startActivity(proheart);

                                        }
                                    }
                                    else if(position == 2)
                                    {
                                        if(isProUnlocked)
                                        {
                                            try {
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
                                                billingClient.launchBillingFlow(ProHeart.this, flowParams).getResponseCode();

                                            } catch (IllegalStateException ex) {
                                                ex.printStackTrace();
                                                Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            if(isProUnlocked)
                                                return;
                                            // Position 2 reuses DietPlan and differs from position
                                            // 0 only by the "key" extra ("heart4" here, "heart1"
                                            // there).
                                            Intent trffic = new Intent(ProHeart.this, DietPlan.class);
                                            trffic.putExtra("key", "heart4");
                                            startActivity(trffic);
                                        }
                                    }
                                    else if(position == 3)
                                    {
                                        if(isProUnlocked)
                                        {
                                            try {
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
                                                billingClient.launchBillingFlow(ProHeart.this, flowParams).getResponseCode();

                                            } catch (IllegalStateException ex) {
                                                ex.printStackTrace();
                                                Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            if(isProUnlocked)
                                                return;
                                            Intent trffic = new Intent(ProHeart.this,DietPlan.class);
                                            trffic.putExtra("key", "heart6");
                                            startActivity(trffic);
                                        }
                                    }
                                    else if(position == 4)
                                    {
                                        if(isProUnlocked)
                                        {
                                            try {
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build();
                                                billingClient.launchBillingFlow(ProHeart.this, flowParams).getResponseCode();

                                            } catch (IllegalStateException ex) {
                                                ex.printStackTrace();
                                                Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else
                                        {
                                            if(isProUnlocked)
                                                return;
                                            // Unlike the other rows, position 4 opens
                                            // Food_to_eat_newpro_heart without a "key" extra.
                                            Intent schoolNotif = new Intent(ProHeart.this, Food_to_eat_newpro_heart.class);
                                            startActivity(schoolNotif);
                                        }

                                    }
                                }
                            });


                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0) { // i.e. the buying of the product is success
            boolean purchased = false;
            if (purchases != null) {
                // Every purchase goes to handlePurchase whatever its state. Only state 1 sets
                // purchased, so a pending purchase is passed on but changes neither the flag nor
                // the screen.
                for (Purchase purchase : purchases) {
                    // 1 is the purchased state
                    if (purchase.getPurchaseState() == 1) {
                        purchased = true;
                    }
                    handlePurchase(purchase);
                }
            }
            if (purchased) {
                // commit writes synchronously, so the restarted activity's onCreate and onStart
                // already read false.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("pro", false);
                editor.commit();
                isProUnlocked = false;
                // Restarts with the same intent because banner visibility is set only in onCreate;
                // refreshing the static flag alone would leave the banners showing.
                finish();
                startActivity(getIntent());
            }

        } else if (billingResult.getResponseCode() == 7) { // i.e. the user have already bought the item
            // Records the flag as false but does not restart, so the banners keep their state
            // until onCreate runs again.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            isProUnlocked = false;

        }

    }

    /**
     * Calls clear on the shared MemoryCache instance; onCreate calls this three times, and
     * onBackPressed does the same clear.
     */
    public void releaseAds() {
        adManager.clear();
    }
    /**
     * Consumes a purchased item by its token, which in Play Billing makes a one-time product
     * purchasable again. Purchases in any state other than 1 are ignored.
     */
    void handlePurchase(Purchase purchase) {
        // 1 is the purchased state
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the billing debug message for every consume result, success or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On a successful consume, "pro" is written as false again. On failure, the
                    // preference keeps whatever onPurchasesUpdated stored.
                    if (billingResult.getResponseCode() == 0) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    @Override
    public void onBackPressed() {
        // Clears the cache before the default back handling, which itself finishes the activity.
        adManager.clear();
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proheart);
        // Only requests a collection; the runtime may ignore it. The same pair is repeated twice
        // later in onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
        featureList = (ListView) findViewById(R.id.listView);
        titleView = (TextView) findViewById(R.id.textView2);
        unlockBanner = (LinearLayout) findViewById(R.id.unlockThisFeature);
        // The unlock banner always opens Unlock_pro_features, whatever the flag says.
        unlockBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProHeart.this,Unlock_pro_features.class);
                startActivity(intent);


            }
        });
        // Read before the banner checks below, which depend on the flag.
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        isProUnlocked = prefs.getBoolean("pro", true);

        proBanner = (LinearLayout) findViewById(R.id.proFeatureBanner);
        proDivider = (View) findViewById(R.id.divider);

        // Visibility is decided only here, so a changed flag shows on screen only after onCreate
        // runs again.
        if (!isProUnlocked) { // i.e. the pro features have been bought
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        } else {
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }

        // Started before the adapter and the listener below are set. Its asynchronous answer
        // arrives later and overrides that listener.
        setupBilling();
        titleView.setText("PRO Features");
        // The number of titles must not exceed the five icons, because FeatureAdapter indexes both
        // arrays by position.
        featureTitles = getResources().getStringArray(R.array.featureTitles);
        aboutButton = (ImageView) findViewById(R.id.about);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent aboutus = new Intent(getApplicationContext(),Aboutus.class);
                startActivity(aboutus);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
        FeatureAdapter adapter = new FeatureAdapter(ProHeart.this, R.layout.item_pro_feature, featureTitles);
        featureList.setAdapter(adapter);
        // Listener in effect until product details load, or for good if billing setup or the query
        // fails. With the flag true every row does nothing; with it false rows open content, e.g.
        // position 3 opens DietPlan with key "heart6".
        featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if(isProUnlocked)
                        return;
                    Intent free = new Intent(ProHeart.this,DietPlan.class);
                    free.putExtra("key", "heart1");
                    startActivity(free);
                }
                else if(position == 1)
                {
                    if(isProUnlocked)
                        return;
                    Intent free = new Intent(ProHeart.this, SevenDays.class);
                    free.putExtra("key", "heartweek");
                    startActivity(free);
                }
                else if(position == 2)
                {
                    if(isProUnlocked)
                        return;

                    Intent eat = new Intent(ProHeart.this,DietPlan.class );
                    eat.putExtra("key", "heart4");
                    startActivity(eat);
                }
                else if(position == 3)
                {
                    if(isProUnlocked)
                        return;
                    Intent schNote = new Intent(ProHeart.this,DietPlan.class);
                    schNote.putExtra("key", "heart6");
                    startActivity(schNote);

                }

                else if(position == 4)
                {
                    if(isProUnlocked)
                        return;
                    Intent schmon = new Intent(ProHeart.this,Food_to_eat_newpro_heart.class);
                    startActivity(schmon);

                }

            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();


    }
    @Override
    public void onStart() {
        super.onStart();
        // Refreshes only the preference and the static flag, for example after returning from
        // Unlock_pro_features; banners are not updated here.
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        isProUnlocked = prefs.getBoolean("pro", true);

    }
    //getview() method to provide images to the listview ..through a custom adapter
    /**
     * custom adapter for pro user features
     * it gets a custom layout which is used to render the text on list_view on the screen
     */
    private class FeatureAdapter extends ArrayAdapter
    {
        /**
         * Passing the titles to ArrayAdapter makes the list's row count equal to the title count.
         */
        public FeatureAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on every call; convertView is never reused.
            final View itemView = getLayoutInflater().inflate(R.layout.item_pro_feature, null);
            TextView txtClause = (TextView) itemView.findViewById(R.id.textView);
            ImageView icon = (ImageView) itemView.findViewById(R.id.imageView2);
            // Icon and title share the position index, so row 0 pairs the first icon with the
            // first title, and a position of 5 or more would throw ArrayIndexOutOfBoundsException.
            icon.setImageResource(featureIcons[position]);
            txtClause.setText(featureTitles[position]);



            return itemView;

        }
    }
}
