/*
 * Lists three diet features and locks them behind the one-time in-app product "unlock.pro".
 * onCreate reads the "pro" flag from the "unlock" preferences into the static isPro, which is true
 * when the key is absent. It shows the locked overlay while isPro is true, installs a tap handler
 * that opens a feature screen only when isPro is false, and connects to billing. When the
 * connection succeeds and the product's details arrive, a second tap handler replaces the first
 * and starts the purchase flow while isPro is true. A successful purchase writes "pro" as false,
 * restarts the screen and consumes the purchase.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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

public class Proit extends Activity implements PurchasesUpdatedListener{


    TextView titleText;
    ImageView backButton, aboutButton;
    String[] featureNames;
    ListView featureList;
    /**
     * Indexed by list position in getView, so it needs at least as many entries as the
     * R.array.pro_it string array; a fourth row would throw ArrayIndexOutOfBoundsException here.
     */
    Integer[] featureIcons = {R.drawable.egg, R.drawable.diet, R.drawable.bmi_chart};
    LinearLayout proButtonLayout, lockedLayout;
    View lockedView;
    MemoryCache adHelper = new MemoryCache();
    SharedPreferences prefs;
    /**
     * Static, so every instance of this activity sees the same value. True means the features are
     * locked: the overlay is shown and taps go to billing. It is reloaded from preferences in
     * onCreate and onStart, and set to false directly after a purchase.
     */
    public static Boolean isPro;
    BillingClient billingClient;


    /**
     * Registers this activity as the PurchasesUpdatedListener, so purchase results reach
     * onPurchasesUpdated. The connection is asynchronous, and product details are requested only
     * after setup reports OK. A later disconnect triggers nothing, so whichever tap handler was
     * last installed stays in place.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Proit.this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Requests details for the single INAPP product "unlock.pro"; the tap handler below
            // reads list.get(0), which relies on that product coming back as the first entry.
            public void querySkuDetails() {
                List<String> skuList = new ArrayList<String>();
                skuList.add("unlock.pro");


                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        // If the query fails or returns null, the handler from onCreate stays, so
                        // taps on locked items do nothing.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            // Replaces the handler set at the end of onCreate. Billing callbacks
                            // arrive on the main thread after onCreate has returned, so this one
                            // wins whenever the query succeeds. For unlocked users, its else
                            // branches open the same screens as the onCreate handler.
                            featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    switch (position) {
                                        case 0:
                                            // isPro is read at tap time, so a change made by
                                            // onPurchasesUpdated or onStart applies without
                                            // rebuilding the handler. Example: with "pro" absent,
                                            // isPro is true and tapping row 0 opens the purchase
                                            // sheet rather than DietPlan.
                                            if (isPro) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                                                    // The returned response code is not checked; the
                                                    // purchase outcome is delivered later to
                                                    // onPurchasesUpdated. An IllegalStateException is
                                                    // reported with a toast asking the user to add a
                                                    // Google account.
                                                    int responseCode = billingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException s) {
                                                    s.printStackTrace();
                                                    Toast t = Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT);
                                                    t.show();
                                                }
                                            } else{
                                                if (isPro){
                                                    return;
                                                }
                                                 else {
                                                    Intent intent = new Intent(Proit.this, DietPlan.class);
                                                    intent.putExtra("key", "it1");
                                                    startActivity(intent);
                                                }
                                            }
                                            break;
                                        case 1:
                                            if (isPro) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                                                    int responseCode = billingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException s) {
                                                    s.printStackTrace();
                                                    Toast t = Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT);
                                                    t.show();
                                                }
                                            } else {
                                                if (isPro) {
                                                    return;
                                                } else {
                                                    Intent intent = new Intent(Proit.this, Food_to_eat_pro_it.class);
                                                    startActivity(intent);
                                                }
                                            }
                                            break;
                                        case 2:
                                            if (isPro) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
                                                    int responseCode = billingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException s) {
                                                    s.printStackTrace();
                                                    Toast t = Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT);
                                                    t.show();
                                                }
                                            } else {
                                                if (isPro) {
                                                    return;
                                                } else {
                                                    Intent intent = new Intent(Proit.this, Food_to_avoid_pro_it.class);
                                                    startActivity(intent);
                                                }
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
     * On OK, this stores "pro" as false and sets isPro to false. It then restarts this activity
     * with its own intent, so onCreate hides the overlay, and consumes each returned purchase. A
     * cancel changes nothing. ITEM_ALREADY_OWNED stores the same false value without restarting,
     * so taps open features at once, but the overlay stays until the activity is recreated.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            // commit writes synchronously, so the value is stored before finish and startActivity
            // run, and the new instance's onCreate reads false.
            editor.commit();
            isPro = false;
            finish();
            startActivity(getIntent());
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            isPro = false;
        }
    }

    public void releaseAdHelper() {
        adHelper.clear();
    }

    /**
     * Consumes, rather than only acknowledging, a purchase whose state is PURCHASED; pending
     * purchases are skipped. After a successful consume, "pro" is written as false again. The
     * response is logged under the tag "ContentValues" whatever its code.
     */
    void acknowledgePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Clears adHelper, lets the default back handling run, then calls finish explicitly.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proit);


        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();

        featureList = (ListView) findViewById(R.id.proFeatureList);
        titleText = (TextView) findViewById(R.id.heading);
        proButtonLayout = (LinearLayout) findViewById(R.id.proButtonLayoutUnlock);
        proButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Proit.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        isPro = prefs.getBoolean("pro", true);
        lockedLayout = (LinearLayout) findViewById(R.id.lockedLayout);
        lockedView = (View) findViewById(R.id.lockedView);
        // Worked case: with "pro" absent, isPro is true, so the overlay and the locked view are
        // VISIBLE. After a purchase, "pro" is false, so both are GONE.
        int visibility = View.VISIBLE;
        if (!isPro) {
            visibility = View.GONE;
        }
        lockedLayout.setVisibility(visibility);
        lockedView.setVisibility(visibility);

        // The product-details callback only touches featureList, which is assigned above. It runs
        // after onCreate finishes, once the adapter and default handler below are in place.
        startBillingConnection();


        titleText.setText("PRO Features");

        // Row labels; getView indexes this array and featureIcons with the same position.
        featureNames = getResources().getStringArray(R.array.pro_it);


        aboutButton = (ImageView) findViewById(R.id.about);
        backButton = (ImageView) findViewById(R.id.back_Button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });


        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();

        ProFeatureAdapter adapter = new ProFeatureAdapter(this, R.layout.pro_feature_header, featureNames);
        featureList.setAdapter(adapter);

        // Default handler, active until product details arrive: each row opens its feature screen
        // only when isPro is false, and taps are ignored while locked. Row 0 opens DietPlan with
        // the extra "key" set to "it1"; rows 1 and 2 open the eat and avoid food screens.
        featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                switch (i) {
                    case 0:
                        if (isPro)
                            return;
                        else {
                            Intent intent = new Intent(Proit.this, DietPlan.class);
                            intent.putExtra("key", "it1");
                            startActivity(intent);
                        }
                        break;
                    case 1:

                        if (isPro)
                            return;
                        else {
                            Intent intent = new Intent(Proit.this, Food_to_eat_pro_it.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:

                        if (isPro)
                            return;
                        else {
                            Intent intent = new Intent(Proit.this, Food_to_avoid_pro_it.class);
                            startActivity(intent);
                        }
                }
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();
    }


    /**
     * Reloads isPro every time the screen becomes visible, for example after returning from
     * Unlock_pro_features, so taps follow the stored flag. Overlay visibility is only recomputed
     * in onCreate.
     */
    @Override
    public void onStart() {
        super.onStart();
        prefs = getSharedPreferences("unlock",MODE_PRIVATE);
        isPro = prefs.getBoolean("pro", true);
    }
    /**
     * Binds featureNames to rows of R.layout.pro_feature_header. getView inflates a new row on
     * each call instead of reusing convertView. It takes the icon and label from the outer arrays
     * by position, not from the adapter's own items.
     */
    private class ProFeatureAdapter extends ArrayAdapter {

        public ProFeatureAdapter(Context context, int resourceId, String[] features) {
            super(context, resourceId, features);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.pro_feature_header, null);
            TextView featureText = (TextView) row.findViewById(R.id.proFeatureText);
            ImageView featureImage = (ImageView) row.findViewById(R.id.proFeatureIcon);
            featureImage.setImageResource(featureIcons[position]);
            featureText.setText(featureNames[position]);
            return row;
        }
    }}
