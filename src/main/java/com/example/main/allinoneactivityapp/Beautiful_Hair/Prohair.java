/*
 * Shows a list of six hair-diet topics that are locked or open depending on a "pro" flag saved in
 * SharedPreferences, and sells a single in-app product through the Play Billing client. onCreate
 * reads the flag, builds the list with IconTextAdapter and installs a click listener that opens a
 * topic screen only while isPro is false. setupBilling connects, queries the product and then
 * replaces that listener with one that starts the purchase flow for locked rows.
 * onPurchasesUpdated and the consume callback write the flag back as false, and a successful
 * purchase restarts the activity so onCreate reads the new value.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.Unlock_pro_features;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;

/**
 * The billing client is built with this activity as its listener, so purchase results from
 * launchBillingFlow arrive in onPurchasesUpdated.
 */
public class Prohair extends Activity implements PurchasesUpdatedListener {
    /**
     * Only used through releaseAds, which calls clear on it.
     */
    MemoryCache adHelper = new MemoryCache();
    ListView lstview;
    ImageView backbutton;
    ImageView aboutbutton;
    TextView textView;
    String[] text2;
    /**
     * Row icons, matched by index to the strings in text2; getView reads both arrays at the same
     * position, so the string array must not have more than these six entries.
     */
    Integer[] imgids = {
            R.drawable.food_to_eat_pro_hair,
            R.drawable.dry_hair_feeds,
            R.drawable.foods_for_long_hair,
            R.drawable.foods_for_healthy_hair,
            R.drawable.foods_to_prevent_hairfall,
            R.drawable.dietplanhair
    };

    BillingClient billingClient;
    SharedPreferences pref;
    /**
     * Static, so its value is shared by every instance of this activity; true keeps the rows
     * locked and shows the pro banner, false lets rows open their topic screens.
     */
    public static Boolean isPro;
    View proSeparator;
    LinearLayout unlockLayout, proLayout;
    /**
     * Connects the billing client and, once connected, looks up the product; the list's click
     * listener that can start a purchase is installed only at the end of this chain of callbacks.
     */
    private void setupBilling() {

        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any other setup result skips the product query, so the listener installed in
                // onCreate stays in place and locked rows do nothing when tapped.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
            // Asks Play for the details of the one product id; the returned SkuDetails are what
            // BillingFlowParams needs to start a purchase.
            public void queryProducts()
            {

                List<String> skuList = new ArrayList<>();
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // "inapp" requests one-time products rather than subscriptions.
                params.setSkusList(skuList).setType("inapp");

                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        // Both checks are needed because a null list can come back with an OK
                        // code.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

                            // Once the product is known, locked items start the purchase flow
                            final List<SkuDetails> finalList = list;
                            // Replaces the listener set in onCreate. Each of the six cases follows
                            // the same pattern: while isPro is true the tap starts the purchase
                            // flow, otherwise it opens that row's topic screen exactly as the
                            // first listener does.
                            lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    switch (i) {
                                        case 0:
                                            if(isPro)
                                            {

                                                try {
                                                    // Uses the first returned SkuDetails, which relies
                                                    // on the query having returned at least one item for
                                                    // "unlock.pro".
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(finalList.get(0)).build();

                                                    // Start purchase flow
                                                    BillingResult responseCode = billingClient.launchBillingFlow(Prohair.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else {
                                                if(isPro)
                                                    return;
                                                // Reached when isPro is false, meaning the content
                                                // is unlocked.
                                                Intent in1 = new Intent(Prohair.this, Food_to_eat_pro_hairs.class);
                                                startActivity(in1);
                                            }
                                            break;
                                        case 1:
                                            if(isPro)
                                            {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(finalList.get(0)).build();

                                                    // Start purchase flow
                                                    BillingResult responseCode = billingClient.launchBillingFlow(Prohair.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else {
                                                if(isPro)
                                                    return;
                                                Intent in2 = new Intent(Prohair.this, Foods_for_dry_hair.class);
                                                startActivity(in2);
                                            }

                                            break;
                                        case 2:
                                            if(isPro)
                                            {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(finalList.get(0)).build();

                                                    // Start purchase flow
                                                    BillingResult responseCode = billingClient.launchBillingFlow(Prohair.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else {
                                                if(isPro)
                                                    return;
                                                Intent in3 = new Intent(Prohair.this, Foods_for_long_hair.class);
                                                startActivity(in3);
                                            }
                                            break;
                                        case 3:
                                            if(isPro)
                                            {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(finalList.get(0)).build();

                                                    // Start purchase flow
                                                    BillingResult responseCode = billingClient.launchBillingFlow(Prohair.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else {
                                                if(isPro)
                                                    return;
                                                Intent in4 = new Intent(Prohair.this, Foods_for_healthy_hair.class);
                                                startActivity(in4);
                                            }
                                            break;
                                        case 4:
                                            if(isPro)
                                            {
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(finalList.get(0)).build();

                                                    // Start purchase flow
                                                    BillingResult responseCode = billingClient.launchBillingFlow(Prohair.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else {
                                                if(isPro)
                                                {
                                                    return;
                                                }
                                                Intent in5 = new Intent(Prohair.this, Foods_to_prevent_hairfall.class);
                                                startActivity(in5);
                                            }
                                            break;
                                        // Last row: the diet plan screen, which receives its
                                        // content key as an extra.
                                        case 5:
                                            if(isPro)
                                            {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(finalList.get(0)).build();

                                                    // Start purchase flow
                                                    BillingResult responseCode = billingClient.launchBillingFlow(Prohair.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else {
                                                if (isPro)
                                                    return;
                                                Intent in6 = new Intent(Prohair.this, DietPlan.class);
                                                // DietPlan reads "key" to choose what to show;
                                                // "hair10" selects the hair diet entry.
                                                in6.putExtra("key", "hair10");
                                                startActivity(in6);
                                            }
                                            break;

                                    }

                                }
                            });
                        }
                    }
                });
            }
        });

    }

    /**
     * Called by the billing client after launchBillingFlow completes or when purchases change. An
     * OK result with at least one PURCHASED item saves the unlocked state and restarts the screen;
     * ITEM_ALREADY_OWNED saves the same state without a restart, and a user cancel changes
     * nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            boolean purchased = false;
            // The list can be null even with an OK code, in which case nothing is marked as
            // bought.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                    // Called for every purchase in the list, but acknowledgePurchase acts only on
                    // those in the PURCHASED state, so pending ones are left untouched.
                    acknowledgePurchase(purchase);
                }
            }
            if (purchased) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("pro", false);

                // commit writes synchronously, so the value is on disk before the activity
                // restarts and onCreate reads it again.
                editor.commit();
                isPro = false;
                // Finishing and starting the same intent recreates the screen, and onCreate hides
                // the pro banner now that the flag reads false.
                finish();
                startActivity(getIntent());
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // nothing to do when the user cancels
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // The store reports the product as already bought, so the unlocked state is saved and
            // isPro is updated in memory; the current screen is not rebuilt, but the click
            // listeners read isPro on every tap and will open topics from now on.
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("pro", false);

            editor.commit();
            isPro = false;
        }
    }
    /**
     * Called on back press and several times in onCreate.
     */
    public void releaseAds() {
        adHelper.clear();

    }

    /**
     * Despite the name, this consumes the purchase by its token through consumeAsync rather than
     * calling an acknowledge API. It acts only on PURCHASED items, and the result arrives later on
     * the listener.
     */
    void acknowledgePurchase(Purchase mPurchase) {
        int purchaseState = mPurchase.getPurchaseState();
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(mPurchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Logs the billing debug message whatever the response code is.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On a successful consume the flag is written as false again; this does not
                    // touch the static isPro field, which onPurchasesUpdated sets itself.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("pro", false);

                        editor.commit();
                    }
                }
            };

            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Clears the ad helper before the default back handling; finish then closes this activity even
     * if super did not.
     */
    @Override
    public void onBackPressed()
    {
        releaseAds();
        super.onBackPressed();
        finish();
    }
    /**
     * Order matters here: pref and isPro must be loaded before the banner visibility is chosen,
     * and setupBilling starts the asynchronous work that later replaces the click listener
     * installed further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_tips);
        lstview = (ListView) findViewById(R.id.lstview);
        textView = findViewById(R.id.textView);

        // Tapping the unlock banner opens a separate screen instead of starting the billing flow
        // directly.
        unlockLayout = findViewById(R.id.unlockProLayout);
        unlockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Prohair.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        // Mode 0 is MODE_PRIVATE. The "pro" key defaults to true, so on a fresh install every row
        // starts locked and the banner is shown.
        pref = getSharedPreferences("unlock", 0);
        isPro = pref.getBoolean("pro", true);


        proLayout = findViewById(R.id.proLayout);
        proSeparator = findViewById(R.id.proSeparator);

        // Banner visibility is decided only here, so after a purchase the restart in
        // onPurchasesUpdated is what hides it.
        if (isPro) {
            proLayout.setVisibility(View.VISIBLE);
            proSeparator.setVisibility(View.VISIBLE);
        }
        else {
            proLayout.setVisibility(View.GONE);
            proSeparator.setVisibility(View.GONE);
        }
        // Billing callbacks are delivered on the main thread after onCreate returns, so the
        // listener set below is installed first and is replaced only if the product query
        // succeeds.
        setupBilling();
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
        textView.setText("PRO Features");
        aboutbutton = (ImageView)findViewById(R.id.iconabout);
        backbutton = (ImageView)findViewById(R.id.iconback);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        aboutbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });
        // The row titles; the list's length sets how many rows the adapter shows.
        text2 = this.getResources().getStringArray(R.array.proafnhar);

        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
        // The layout id passed here goes to the ArrayAdapter constructor, but getView inflates its
        // own rows.
        IconTextAdapter adapter = new IconTextAdapter(Prohair.this, R.layout.moretipscard, text2);
        lstview.setAdapter(adapter);
        // Used until the product query finishes: while isPro is true a tap on a row returns
        // without doing anything, and otherwise each position opens the matching topic screen.
        lstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        if (isPro)
                            return;
                        Intent in1 = new Intent(Prohair.this, Food_to_eat_pro_hairs.class);
                        startActivity(in1);
                        break;
                    case 1:
                        if (isPro)
                            return;
                        Intent in2 = new Intent(Prohair.this, Foods_for_dry_hair.class);
                        startActivity(in2);
                        break;
                    case 2:
                        if (isPro)
                            return;
                        Intent in3 = new Intent(Prohair.this, Foods_for_long_hair.class);
                        startActivity(in3);
                        break;
                    case 3:
                        if (isPro)
                            return;
                       Intent in4 = new Intent(Prohair.this, Foods_for_healthy_hair.class);
                        startActivity(in4);
                        break;
                    case 4:
                        if (isPro)
                        {
                            return;
                        }
                       Intent in5 = new Intent(Prohair.this, Foods_to_prevent_hairfall.class);
                        startActivity(in5);
                        break;
                    // Same diet plan target and "hair10" key as the listener installed after the
                    // billing query.
                    case 5:
                        if (isPro)
                            return;
                        Intent in6 = new Intent(Prohair.this, DietPlan.class);
                        in6.putExtra("key", "hair10");
                        startActivity(in6);
                        break;
                }

            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        releaseAds();
    }
    /**
     * Builds each row from the moretipscard layout, pairing the icon in imgids with the title in
     * text2 at the same position.
     */
    private class IconTextAdapter extends ArrayAdapter {
        public IconTextAdapter(Context context, int textViewResourceId,
                               String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = getLayoutInflater();
            View tChoice = inflater.inflate(R.layout.moretipscard, null);
            TextView tv = (TextView)tChoice.findViewById(R.id.txtcard);
            ImageView iv = (ImageView)tChoice.findViewById(R.id.imgdietcard);
            // Both arrays are read directly by position, so their order decides which icon goes
            // with which title.
            iv.setImageResource(imgids[position]);
            tv.setText(text2[position]);

            return tChoice;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        pref = getSharedPreferences("unlock", 0);
        isPro = pref.getBoolean("pro", true);
    }
}
