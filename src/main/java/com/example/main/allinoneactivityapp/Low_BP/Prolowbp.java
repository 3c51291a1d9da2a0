/*
 * Shows the pro items as a three-row list with icons and gates each row on the stored "pro" flag.
 * onCreate reads the flag, shows or hides the pro panel, builds the list and starts a billing
 * connection. The first item listener opens content only when the flag is false. Once the
 * "unlock.pro" SKU details arrive, a second listener replaces it and starts a purchase while the
 * flag is true. An OK purchase clears the flag with commit, restarts the screen and consumes the
 * purchase, and onStart reloads the flag whenever the screen returns.
 */
package com.example.main.allinoneactivityapp.Low_BP;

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
 * Registers itself as the PurchasesUpdatedListener, so results of flows launched from the list
 * arrive in onPurchasesUpdated.
 */
public class Prolowbp extends Activity  implements PurchasesUpdatedListener{
    ListView menuList;
    LinearLayout unlockBanner;
    ImageView aboutIcon,backButton;
    String[] menuItems;
    MemoryCache adManager=new MemoryCache();
    BillingClient billingClient;
    LinearLayout proPanel;
    View proSeparator;
    TextView titleLabel;
    SharedPreferences unlockPrefs;
    /**
     * Holds "pro" from "unlock". True, the default, routes rows to billing; false opens them
     * directly. This static field is separate from Lowbp's field of the same name.
     */
    public static Boolean proUnlocked;
    /**
     * Row icons by position. MenuAdapter indexes this array with the row position, so R.array.pro
     * must have at most three entries.
     */
    Integer[] iconIds = {
            R.drawable.diet,
            R.drawable.pro,
            R.drawable.pro1
    };
    /**
     * Connects and, on an OK setup, queries the single "unlock.pro" SKU. A non-OK setup or a
     * disconnect leaves the item listener from onCreate in place.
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
                    loadProducts();
                }
            }

            public void loadProducts() {
                List<String> skuList = new ArrayList<>();
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Only an OK response with a non-null list installs the billing-aware
                        // listener. get(0) below still needs at least one entry.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Replaces the item listener set in onCreate. While the flag is true,
                            // each of the three positions starts a purchase of the same first SKU.
                            // Otherwise position 0 opens DietPlan with "low1", 1 opens the foods
                            // screen and 2 opens DietPlan with "low4".
                            menuList.setOnItemClickListener((parent, view, position, id) -> {
                                switch (position) {
                                    case 0: if(proUnlocked){
                                        try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            BillingResult responseCode = billingClient.launchBillingFlow(Prolowbp.this, flowParams);
                                            responseCode.getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Prolowbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else if(proUnlocked){
                                    }else
                                    {
                                        Intent intent = new Intent(Prolowbp.this, DietPlan.class);
                                        intent.putExtra("key","low1");
                                        startActivity(intent);
                                    }
                                        break;
                                    case 1: if(proUnlocked){
                                        try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            BillingResult responseCode = billingClient.launchBillingFlow(Prolowbp.this, flowParams);
                                            responseCode.getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Prolowbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else if(proUnlocked){
                                    }else
                                    {
                                        Intent intent = new Intent(Prolowbp.this, Food_to_eat_for_low_blood_pressure.class);
                                        startActivity(intent);
                                    }
                                        break;
                                    case 2: if(proUnlocked){
                                        try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            BillingResult responseCode = billingClient.launchBillingFlow(Prolowbp.this, flowParams);
                                            responseCode.getResponseCode();
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(Prolowbp.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else if(proUnlocked){
                                    }else
                                    {
                                        Intent intent = new Intent(Prolowbp.this, DietPlan.class);
                                        intent.putExtra("key","low4");
                                        startActivity(intent);
                                    }
                                        break;
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * On OK, any PURCHASED entry clears the flag; the screen is then restarted and every purchase
     * is passed to handlePurchase. Code 7 clears the flag without a restart or consumption, and
     * other codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (hasCompletedPurchase(purchases)) {
                final SharedPreferences.Editor prefsEditor = unlockPrefs.edit();
                prefsEditor.putBoolean("pro", false);
                // commit writes synchronously, so the false value is stored before the restarted
                // instance reads it in onCreate.
                prefsEditor.commit();
                proUnlocked=false;
            }
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }else if (billingResult.getResponseCode() == 7) {
            final SharedPreferences.Editor prefsEditor = unlockPrefs.edit();
            prefsEditor.putBoolean("pro", false);
            prefsEditor.commit();
            proUnlocked=false;
        }
    }
    /**
     * Returns true as soon as one entry is PURCHASED. A null list, an empty list or a list with
     * only pending entries gives false.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
    public void resetAds() {
        adManager.clear();
    }
    /**
     * Consumes a PURCHASED item and, on an OK consume result, writes "pro" false again. Only the
     * stored value changes here, not the static field; onStart picks it up the next time the
     * screen becomes visible.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                        final SharedPreferences.Editor prefsEditor = unlockPrefs.edit();
                        prefsEditor.putBoolean("pro", false);
                        prefsEditor.commit();
                    }
                }

            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    @Override
    public void onBackPressed() {
        adManager.clear();
        super.onBackPressed();
        finish();
    }

    /**
     * The flag is read and the pro panel's visibility set before initBilling, so the flag already
     * holds the stored value when the billing callbacks run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prolowbp_activity);
        System.gc();
        Runtime.getRuntime().gc();
        resetAds();
        menuList = (ListView) findViewById(R.id.list1);
        titleLabel=findViewById(R.id.title);
        unlockBanner=findViewById(R.id.unlock2);
        unlockBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Prolowbp.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });
        // "pro" stays true while the pro content is still locked
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
        proPanel=findViewById(R.id.pro);
        proSeparator=findViewById(R.id.a);
        // A false flag hides the pro panel and its separator; a true flag shows both.
        if(!proUnlocked){
            proPanel.setVisibility(View.GONE);
            proSeparator.setVisibility(View.GONE);
        }else{
            proPanel.setVisibility(View.VISIBLE);
            proSeparator.setVisibility(View.VISIBLE);
        }
        initBilling();
        titleLabel.setText("PRO Features");
        aboutIcon = (ImageView)findViewById(R.id.info_icon);
        backButton=findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        aboutIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }

        });
        // Row labels come from R.array.pro. Their count sets the number of rows and must not
        // exceed the length of iconIds.
        menuItems = getResources().getStringArray(R.array.pro);
        System.gc();
        Runtime.getRuntime().gc();
        resetAds();
        MenuAdapter mBaseAdapter = new MenuAdapter(this, R.layout.menu_row, menuItems);
        menuList.setAdapter(mBaseAdapter);
        // Initial listener: rows open content only while the flag is false and do nothing while it
        // is true, until the billing listener replaces this one.
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
                switch (i) {
                    case 0:
                        if(proUnlocked){
                        }else
                        {
                            Intent intent = new Intent(Prolowbp.this, DietPlan.class);
                            intent.putExtra("key","low1");
                            startActivity(intent);
                        }
                        break;
                    case 1: if(proUnlocked){
                    }else
                    {
                        Intent intent = new Intent(Prolowbp.this, Food_to_eat_for_low_blood_pressure.class);
                        startActivity(intent);
                    }
                        break;
                    case 2: if(proUnlocked){
                    }else
                    {
                        Intent intent = new Intent(Prolowbp.this, DietPlan.class);
                        intent.putExtra("key","low4");
                        startActivity(intent);
                    }
                        break;

                }

            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        resetAds();
    }
    @Override
    public void onStart() {
        super.onStart();
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro",true);
    }

    /**
     * Builds each row from menu_row, pairing menuItems[position] with iconIds[position].
     */
    private class MenuAdapter extends ArrayAdapter {

        public MenuAdapter(Context context, int textViewResourceId, String[] strings) {
            super(context, textViewResourceId, strings);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call; convertView is not reused.
            View row = getLayoutInflater().inflate(R.layout.menu_row, null);
            TextView title = (TextView) row.findViewById(R.id.item_title);
            ImageView icon = (ImageView) row.findViewById(R.id.thumbnail);
            icon.setImageResource(iconIds[position]);
            title.setText(menuItems[position]);
            return row;
        }
    }
    }
