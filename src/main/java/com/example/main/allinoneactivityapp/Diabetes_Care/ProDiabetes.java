/*
 * Presents a four-item list of diabetes diet features and gates it on a "pro" flag read from the
 * "unlock" preferences, where true shows the unlock banner and keeps the features locked and false
 * opens them. onCreate reads the flag, builds the list and installs a click handler that ignores
 * locked taps; setupBilling then connects to Play Billing, queries the "unlock.pro" product and,
 * on success, swaps in a handler that sends locked taps into the purchase flow.
 * onPurchasesUpdated, acknowledgePurchase and onAcknowledgeResult write false back to preferences
 * and to the static isPro once a purchase is confirmed, restarting the screen so the banner
 * disappears. onStart re-reads the flag whenever the screen becomes visible.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;
import com.example.main.allinoneactivityapp.Unlock_pro_features;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;

/**
 * Implementing PurchasesUpdatedListener lets billingClient, built with setListener(this), deliver
 * purchase outcomes straight to onPurchasesUpdated.
 */
public class ProDiabetes extends Activity implements PurchasesUpdatedListener {
    /**
     * Static, so every instance and both click handlers read the same value; true is also the
     * preference default, so nothing stored means locked.
     */
    public static Boolean isPro;
    /**
     * Icons by list position, so getView needs R.array.diabetes_pro to hold at most four entries
     * or iconIds[position] runs past the end.
     */
    Integer[] iconIds =
            {
                    R.drawable.forkknife, R.drawable.calender, R.drawable.smileface, R.drawable.sadface,
            };
    /**
     * Filled from R.array.diabetes_pro in onCreate before the adapter is built; getView reads this
     * array directly rather than asking the adapter.
     */
    String[] menuItems;

    ListView featureList;
    SharedPreferences prefs;
    BillingClient billingClient;
    View unlockDivider;
    ImageView aboutButton, backButton;
    TextView titleView;
    LinearLayout unlockBanner, proFeaturesButton;

    /**
     * showAd and onBackPressed only ever call clear() on it.
     */
    MemoryCache adHelper = new MemoryCache();

    private void setupBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // The connection is asynchronous, so the product query waits for onBillingSetupFinished;
        // the disconnect callback is empty, so a dropped connection is not retried here.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Only an OK setup continues to the product query; any other code leaves the
                // onCreate handler in place, so locked taps keep doing nothing.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }
            }

            void queryProducts() {
                List<String> skuList = new ArrayList<>();
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                // The details arrive in a callback, which forwards the result and list to
                // bindItemClicks.
                billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                        (result, skuDetailsList) -> bindItemClicks(result, skuDetailsList));
            }

            private void bindItemClicks(BillingResult result, List<SkuDetails> skuDetailsList) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null) {
                        // Replaces the handler set in onCreate and captures skuDetailsList, so
                        // every locked tap later offers its first entry, the one "unlock.pro"
                        // product queried.
                        featureList.setOnItemClickListener((parent, view, i, id) -> openSelectedItem(skuDetailsList, parent, view, i, id));
                    }
                }
            }

            private void openSelectedItem(List<SkuDetails> skuDetailsList, AdapterView<?> parent,
                                          View view, int position, long id) {
                // Each position mirrors the onCreate handler when unlocked and otherwise starts
                // the purchase flow for the same single product.
                switch (position) {
                    case 0:
                        if (!isPro) {
                            Intent intent = new Intent(ProDiabetes.this, DietPlan.class);
                            intent.putExtra("key", "diab1");

                            startActivity(intent);
                        } else {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                // The returned code is read and dropped; the purchase outcome
                                // arrives through onPurchasesUpdated instead.
                                billingClient.launchBillingFlow(ProDiabetes.this, flowParams).getResponseCode();
                            } catch (IllegalStateException e ) {
                                e.printStackTrace();
                                Toast.makeText(ProDiabetes.this, "Please add your google account"
                                        , Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 1:
                        if (!isPro) {
                            myDailyDiabetesDietPlan();
                        } else {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(ProDiabetes.this, flowParams).getResponseCode();
                            } catch (IllegalStateException e ) {
                                e.printStackTrace();
                                Toast.makeText(ProDiabetes.this, "Please add your google account"
                                        , Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 2:
                        if (!isPro) {
                            Intent intent = new Intent(ProDiabetes.this, Food_to_eat_pro.class);
                            startActivity(intent);
                        } else {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(ProDiabetes.this, flowParams).getResponseCode();
                            } catch (IllegalStateException e ) {
                                e.printStackTrace();
                                Toast.makeText(ProDiabetes.this, "Please add your google account"
                                        , Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 3:
                        if (!isPro) {
                            Intent intent = new Intent(ProDiabetes.this, Food_to_avoid_pro.class);
                            startActivity(intent);
                        } else {
                            try {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(ProDiabetes.this, flowParams).getResponseCode();
                            } catch (IllegalStateException e ) {
                                e.printStackTrace();
                                Toast.makeText(ProDiabetes.this, "Please add your google account"
                                        , Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result,
                  List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {//ok response
            boolean purchased = false;
            // Even with an OK response the list may be null, in which case nothing is consumed and
            // the flag stays as it was.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // With purchases [PENDING, PURCHASED], purchased ends true and
                    // acknowledgePurchase is called for both, but only the PURCHASED one passes
                    // its state check.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                    acknowledgePurchase(purchase);
                }
            }
            // Finishing and relaunching with the same intent makes onCreate read the newly stored
            // false and hide the banner and divider.
            if (purchased) {
                //save shared preference value here as well,
                SharedPreferences.Editor shared = prefs.edit();
                shared.putBoolean("pro", false);
                shared.apply();
                isPro = false;
                finish();
                startActivity(getIntent());
            }
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged; the flag and the list stay locked.
            Log.d("a", "a");

        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already owned product unlocks the flag without a restart, so the banner stays
            // visible until the screen is recreated, while taps reach features through the billing
            // handler immediately.
            SharedPreferences.Editor shared = prefs.edit();
            shared.putBoolean("pro", false);
            shared.apply();
            isPro = false;
        }

    }

    /**
     * Only clears adHelper; onCreate calls it three times, once after each garbage-collection
     * request.
     */
    public void showAd() {
        adHelper.clear();
    }

    /**
     * Consumes rather than acknowledges the purchase, and skips any purchase not yet in PURCHASED
     * state, so a pending one unlocks nothing until it is reported again as purchased.
     */
    void acknowledgePurchase(Purchase purchase){
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (result, s) -> onAcknowledgeResult(result, s);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * A successful consumption writes false a second time; a failed one only logs the debug
     * message and leaves the value written by onPurchasesUpdated.
     */
    private void onAcknowledgeResult(BillingResult result, String s){
        Log.i("ContentValues", result.getDebugMessage());
        if(result.getResponseCode() == BillingClient.BillingResponseCode.OK){
            //save shared preference value here as well,
            SharedPreferences.Editor shared = prefs.edit();
            shared.putBoolean("pro", false);
            shared.apply();
        }

    }
    @Override
    public void onBackPressed() {
        // adHelper is cleared before the default back handling closes the screen.
        adHelper.clear();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diab_main_activity);

        featureList = findViewById(R.id.fitness_menu);
        titleView = findViewById(R.id.titleView);

        System.gc();   // Call the Garbage Collector
        Runtime.getRuntime().gc();// free up memory

        final Activity prodiabetesactivity = ProDiabetes.this;

        showAd();

        // Defaulting to true means a fresh install with no stored value starts locked with the
        // banner shown.
        prefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        isPro = prefs.getBoolean("pro", true);

        unlockBanner = findViewById(R.id.unlockBanner);
        unlockDivider = findViewById(R.id.unlockDivider);

        // Banner and divider visibility are set only here, so later flag changes need the restart
        // done in onPurchasesUpdated to show.
        if (isPro) {
            unlockBanner.setVisibility(View.VISIBLE);
            unlockDivider.setVisibility(View.VISIBLE);
        } else {
            unlockBanner.setVisibility(View.GONE);
            unlockDivider.setVisibility(View.GONE);
        }

        // Billing setup starts before the handler below is installed, but its callbacks arrive
        // later, so a successful product query replaces that handler through bindItemClicks.
        setupBilling();
        proFeaturesButton = findViewById(R.id.unlockPro);
        // The unlock banner opens Unlock_pro_features rather than the purchase flow.
        proFeaturesButton.setOnClickListener(view -> {
            startActivity(new Intent(prodiabetesactivity, Unlock_pro_features.class));
        });
        titleView.setText("PRO Features");
        aboutButton = findViewById(R.id.aboutButton);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(view -> onBackPressed());
        aboutButton.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));


        Resources res = getResources();
        menuItems = res.getStringArray(R.array.diabetes_pro);

        System.gc();   // Call the Garbage Collector
        Runtime.getRuntime().gc();// free up memory

        showAd();

        // list row layout
        final MenuAdapter menuAdapter = new MenuAdapter(ProDiabetes.this, 2131493305, menuItems);

        // The adapter's own layout id is not used for rows, because MenuAdapter.getView inflates
        // them itself.
        featureList.setAdapter(menuAdapter);

        // Fallback handler used until billing is ready or when billing setup fails: locked taps
        // return silently, unlocked taps open the same screens as the billing handler.
        featureList.setOnItemClickListener((parent, view, position, id) -> {

            switch (position) {

                case 0: {
                    if (isPro) {
                        return;
                    }
                    Intent intent = new Intent(ProDiabetes.this, DietPlan.class);
                    intent.putExtra("key", "diab1");
                    startActivity(intent);

                    break;
                }
                case 1: {
                    if (isPro) {
                        return;
                    }
                    myDailyDiabetesDietPlan();

                    break;
                }
                case 2: {
                    if (isPro) {
                        return;
                    }
                    Intent intent = new Intent(ProDiabetes.this, Food_to_eat_pro.class);
                    startActivity(intent);

                    break;

                }
                case 3: {
                    if (isPro) {
                        return;
                    }
                    Intent intent = new Intent(ProDiabetes.this, Food_to_avoid_pro.class);
                    startActivity(intent);

                    break;


                }

            }

        });

        System.gc();   // Call the Garbage Collector
        Runtime.getRuntime().gc();// free up memory

        showAd();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes only the flag each time the screen becomes visible; banner visibility chosen
        // in onCreate is not updated here.
        prefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        isPro = prefs.getBoolean("pro", true);
    }

    /**
     * Shared by both click handlers for position 1; opens SevenDays with key "diabweek", while
     * position 0 opens DietPlan with key "diab1".
     */
    private void myDailyDiabetesDietPlan() {
        Intent intent = new Intent(this, SevenDays.class);
        intent.putExtra("key", "diabweek");
        startActivity(intent);

    }

    /**
     * Builds each row by pairing iconIds and menuItems at the same position.
     */
    private class MenuAdapter extends ArrayAdapter<String> {

        public MenuAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused; with a null
            // parent the row's root layout parameters are not applied.
            convertView = getLayoutInflater().inflate(2131493305, null);

            TextView food = convertView.findViewById(R.id.firstTV);
            ImageView imageView = convertView.findViewById(R.id.firstImage);

            imageView.setImageResource(iconIds[position]);
            food.setText(menuItems[position]);

            return convertView;
        }
    }
}
