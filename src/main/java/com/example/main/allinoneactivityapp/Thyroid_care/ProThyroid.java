/*
 * Shows a list of ten thyroid-care features and gates each row behind a one-time in-app purchase.
 * The static flag proUnlocked is read from the "unlock" SharedPreferences file and is true while
 * the features are locked. onCreate builds the list and sets a click listener that opens content
 * only when the flag is false. setupBilling then connects to Google Play Billing and, once the
 * "unlock.pro" product details arrive, replaces that listener with one that starts the purchase
 * flow for locked rows. onPurchasesUpdated and handlePurchase write "pro" = false when a purchase
 * completes, and onCreate and onStart read it back.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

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

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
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

public class ProThyroid extends Activity implements PurchasesUpdatedListener {

    /**
     * Only clear() is called on it: from releaseHelper during onCreate, and from onBackPressed.
     */
    MemoryCache helper = new MemoryCache();
    /**
     * Filled from R.array.thyroid_features in onCreate before the adapter is built; getView
     * indexes it by row position, so row order here matches the switch cases in both click
     * listeners.
     */
    String featureTitles[];
    ListView listView;
    TextView titleText;
    ImageView aboutButton;
    ImageView backButton;
    LinearLayout unlockButton;
    /**
     * One entry per row position, passed to setImageResource in getView. It has ten entries, so
     * the string array must not have more than ten items or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    Integer iconIds[] = {2131232485, 2131232485,
            2131232551, 2131232556,
            2131232559, 2131232560, 2131232552,
            2131232553, 2131232554, 2131232555,
    };
    /**
     * Built in setupBilling and used later by the purchase click listener and by handlePurchase,
     * so neither can run before setupBilling.
     */
    BillingClient billingClient;
    /**
     * Static, so every instance of this activity shares it, and the last onCreate or onStart to
     * run sets its value. The name reads the opposite way to its use: true means the rows are
     * still locked.
     */
    public static Boolean proUnlocked;
    /**
     * Together with proDivider, it is shown while the flag is true and hidden once the purchase is
     * recorded; visibility is set only in onCreate.
     */
    LinearLayout proBanner;
    View proDivider;
    /**
     * Assigned in onCreate and again in onStart; the purchase callbacks write through it, so it
     * must be set before any billing result arrives.
     */
    SharedPreferences prefs;

    /**
     * Connects asynchronously and, on success, queries the single product; when the details arrive
     * it installs the purchase-aware row listener. Nothing is returned, and every effect happens
     * later in callbacks.
     */
    private void setupBilling() {
        // setListener(this) routes every purchase result to onPurchasesUpdated. Play Billing
        // requires enablePendingPurchases before build().
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup result leads to the product query. Any other result leaves the
                // listener from onCreate in place, so locked rows then do nothing when tapped.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            // Nothing is done on disconnect; the row listener already installed stays as it is.
            @Override
            public void onBillingServiceDisconnected() { }

            // Local to the anonymous state listener, so it reads billingClient from the outer
            // activity field.
            void queryProductDetails() {
                List<String> skuList = new ArrayList<>();
                // The only product requested, so a non-empty result list holds that product at
                // index 0, which the click handlers rely on.
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
                // "inapp" asks for one-time products rather than subscriptions.
                paramsBuilder.setSkusList(skuList).setType("inapp");
                SkuDetailsParams skuDetailsParams = paramsBuilder.build();
                billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
                        // The list is checked for null but not for emptiness; with an empty list,
                        // skuDetailsList.get(0) in the handlers throws IndexOutOfBoundsException,
                        // which is not caught.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {
                            // A ListView keeps one item-click listener, so this replaces the one
                            // set in onCreate. From then on, locked rows start a purchase instead
                            // of doing nothing.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                @Override
                                                                public void onItemClick(AdapterView<?> parent,
                                                                                        View view, int position, long id) {
                                    // Every case has the same shape: while the flag is true, it
                                    // launches the purchase flow for the single product and
                                    // breaks; otherwise it opens the same screen and extra as the
                                    // matching case in onCreate.
                                    switch (position) {
                                        case 0:
                                            if (proUnlocked) {
                                                try {
                                                    // The SkuDetails is the object from this response,
                                                    // captured by the anonymous class, so the purchase
                                                    // uses the details fetched at setup time.
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    // The response code is read and discarded. The
                                                    // purchase outcome arrives later through
                                                    // onPurchasesUpdated, not here.
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            // Reached only when the flag is false, because the
                                            // true branch ends with break.
                                            if (!proUnlocked) {
                                                // For example, tapping row 0 with "pro" stored as
                                                // false opens SevenDays with extra "key" =
                                                // "weekthyr1"; row 1 sends "weekthyr2" instead.
                                                Intent intent = new Intent(ProThyroid.this, SevenDays.class);
                                                intent.putExtra("key", "weekthyr1");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 1:
                                            if (proUnlocked) {
                                                try {
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            if (!proUnlocked) {
                                                Intent intent = new Intent(ProThyroid.this, SevenDays.class);
                                                intent.putExtra("key", "weekthyr2");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 2:
                                            if (proUnlocked) {
                                                try {
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            if (!proUnlocked) {
                                                // Rows 2 to 5 all open DietPlan and differ only in
                                                // the key: thyr3, thyr4, thyr7 and thyr8 for rows 2,
                                                // 3, 4 and 5.
                                                Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                intent.putExtra("key", "thyr3");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 3:
                                            if (proUnlocked) {
                                                try {
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            if (!proUnlocked) {
                                                Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                intent.putExtra("key", "thyr4");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 4:
                                            if (proUnlocked) {
                                                try {
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            if (!proUnlocked) {
                                                Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                intent.putExtra("key", "thyr7");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 5:
                                            if (proUnlocked) {
                                                try {
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            if (!proUnlocked) {
                                                Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                intent.putExtra("key", "thyr8");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 6:
                                            if (proUnlocked) {
                                                try {
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            if (!proUnlocked) {
                                                // Rows 6 and 7 start their screens with no extra,
                                                // unlike the other rows.
                                                startActivity(new Intent(ProThyroid.this,
                                                        Foods_to_avoid_high_thyroid_pro.class));
                                            }
                                            break;
                                        case 7:
                                            if (proUnlocked) {
                                                try {
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            if (!proUnlocked) {
                                                Intent intent = new Intent(ProThyroid.this,
                                                        Foods_to_avoid_pro_low_thyroid.class);
                                                startActivity(intent);
                                            }
                                            break;
                                        case 8:
                                            if (proUnlocked) {
                                                try {
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            if (!proUnlocked) {
                                                // Rows 8 and 9 open different activities but still
                                                // pass a key, "thyr13" and "thyr14".
                                                Intent intent = new Intent(ProThyroid.this, Food_to_eat_pro_high_thyroid.class);
                                                intent.putExtra("key", "thyr13");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 9:
                                            if (proUnlocked) {
                                                try {
                                                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                                    billingClient.launchBillingFlow(ProThyroid.this, purchaseParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this,
                                                            "Please add your google account", Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                                break;
                                            }
                                            if (!proUnlocked) {
                                                Intent intent = new Intent(ProThyroid.this,
                                                        Food_to_eat_pro_low_thyroid.class);
                                                intent.putExtra("key", "thyr14");
                                                startActivity(intent);
                                            }
                                            break;
                                        // Only ten rows exist, so any other position returns
                                        // without doing anything.
                                        default:
                                            return;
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
     * Receives results from purchase flows started by the row listener. On success, it records the
     * unlock, restarts this activity so the banner reflects it, and passes each purchase on to
     * handlePurchase for consumption.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // A null list with an OK code skips this whole branch.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            boolean purchased = false;
            // The raw List from the callback is cast to List<Purchase>. Pending purchases do not
            // set the flag; only the PURCHASED state counts.
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            // For example, one PURCHASED and one PENDING purchase set the flag once; two PURCHASED
            // purchases also lead to a single write and restart.
            if (purchased) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("pro", false);
                // commit() writes synchronously, so the new value is on disk before the restarted
                // activity reads it in onCreate.
                editor.commit();
                proUnlocked = false;
                // finish() followed by startActivity(getIntent()) gives a fresh instance whose
                // onCreate hides the banner. The method keeps running after finish(), so the
                // consume loop below still executes.
                finish();
                startActivity(getIntent());
            }
            // Every purchase is passed on, whatever its state; handlePurchase itself skips
            // anything not PURCHASED.
            for (Purchase purchase : (List<Purchase>) purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // cancelled by the user: nothing to change
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned result records the unlock the same way but does not restart, so the
            // banner stays visible until the activity is recreated.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            proUnlocked = false;
        }
    }

    /**
     * Called three times in onCreate; it only forwards to clear() on the helper.
     */
    public void releaseHelper() {
        helper.clear();
    }

    /**
     * Consumes a completed purchase, which makes the one-time product purchasable again on the
     * Play side. The unlock is kept only in SharedPreferences.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The purchase token is what identifies the purchase to consume.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the result's debug message whatever the response code is.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On a successful consume, "pro" is written as false again. The static flag is
                    // not touched here; it was already set in onPurchasesUpdated.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }
                }
            };
            // Runs asynchronously, and the listener may fire after the activity has been finished
            // and restarted; it writes only to prefs.
            billingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * Clears the helper before the default back handling; finish() is then called as well.
     */
    @Override
    public void onBackPressed() {
        helper.clear();
        super.onBackPressed();
        finish();
    }

    /**
     * Wires the header buttons, reads the stored flag to decide banner visibility, starts billing,
     * fills the list and installs a listener that opens content only when the flag is false.
     * setupBilling is called before that listener is set, but its callbacks run later and replace
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_layout);
        // The System.gc and Runtime.gc calls only request a collection; the JVM may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        listView = (ListView) findViewById(R.id.praoList);
        titleText = (TextView)findViewById(R.id.headerText);
        unlockButton = (LinearLayout)findViewById(R.id.unlockButton);
        // The unlock button opens a separate screen and does not use this activity's billing
        // client; a change made there is picked up by onStart when this activity comes back.
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProThyroid.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });
        // The header title is set in code rather than taken from the layout.
        titleText.setText("PRO Features");
        aboutButton = (ImageView)findViewById(R.id.aboutButton);
        backButton = (ImageView)findViewById(R.id.backButton);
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
        // "pro" stays true until the unlock has been bought
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // The default of true applies when the key has never been written, so a fresh install
        // shows the banner and treats every row as locked.
        proUnlocked = prefs.getBoolean("pro", true);
        proBanner = (LinearLayout)findViewById(R.id.proBanner);
        proDivider = findViewById(R.id.View_pro);
        // Visibility is decided only here, which is why onPurchasesUpdated restarts the activity
        // after a purchase.
        if (!proUnlocked) {
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        }else {
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }
        setupBilling();
        // Must run before the adapter is created, because getView reads featureTitles directly
        // rather than through the adapter's own copy.
        featureTitles = getResources().getStringArray(R.array.thyroid_features);
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
        // The layout id passed here is the same one getView inflates by hand.
        ThyroidFeatureAdapter adapter = new ThyroidFeatureAdapter(ProThyroid.this, R.layout.pro_feature_list_items, featureTitles);
        listView.setAdapter(adapter);

        // This listener handles taps until the product details arrive and replace it. Locked rows
        // do nothing here, because each true branch breaks without acting.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position-to-screen mapping matches the one in setupBilling, so a change to
                // one row's target must be made in both switches.
                switch(position){
                    case 0:
                        // The else break and the break after it both end the case, so a locked row
                        // simply ignores the tap.
                        if(!proUnlocked) {
                            Intent intent = new Intent(ProThyroid.this, SevenDays.class);
                            intent.putExtra("key", "weekthyr1");
                            startActivity(intent);
                        }else break;
                        break;
                    case 1:
                        if(!proUnlocked) {
                            Intent intent = new Intent(ProThyroid.this, SevenDays.class);
                            intent.putExtra("key", "weekthyr2");
                            startActivity(intent);
                        }else break;
                        break;
                    case 2:
                        if(!proUnlocked) {
                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr3");
                            startActivity(intent);
                        }else break;
                        break;
                    case 3:
                        if(!proUnlocked) {
                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr4");
                            startActivity(intent);
                        }else break;
                        break;
                    case 4:
                        if(!proUnlocked) {
                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr7");
                            startActivity(intent);
                        }else break;
                        break;
                    case 5:
                        if(!proUnlocked) {
                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr8");
                            startActivity(intent);
                        }else break;
                        break;
                    case 6:
                        if(!proUnlocked) {
                            Intent intent = new Intent(ProThyroid.this, Foods_to_avoid_high_thyroid_pro.class);
                            startActivity(intent);
                        }else break;
                        break;
                    case 7:
                        if(!proUnlocked) {
                            Intent intent = new Intent(ProThyroid.this, Foods_to_avoid_pro_low_thyroid.class);
                            startActivity(intent);
                        }else break;
                        break;
                    case 8:
                        if(!proUnlocked) {
                            Intent intent = new Intent(ProThyroid.this, Food_to_eat_pro_high_thyroid.class);
                            intent.putExtra("key", "thyr13");
                            startActivity(intent);
                        }else break;
                        break;
                    case 9:
                        if(!proUnlocked) {
                            // For example, tapping the last row when the flag is false opens
                            // Food_to_eat_pro_low_thyroid with "key" = "thyr14".
                            Intent intent = new Intent(ProThyroid.this, Food_to_eat_pro_low_thyroid.class);
                            intent.putExtra("key", "thyr14");
                            startActivity(intent);
                        }else break;
                        break;
                }
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
    }

    /**
     * Raw ArrayAdapter over the feature titles; it supplies the item count, while getView builds
     * each row from the outer arrays.
     */
    private class ThyroidFeatureAdapter extends ArrayAdapter {

        public ThyroidFeatureAdapter(Context context, int resource, String[] lables){
            super(context, resource, lables);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is never reused. The null parent
            // means the item layout's root layout parameters are not applied.
            View row = getLayoutInflater().inflate(R.layout.pro_feature_list_items,null);

            TextView lable = (TextView)row.findViewById(R.id.lable);
            ImageView icon = (ImageView)row.findViewById(R.id.ic);
            // The icon and label come from the outer iconIds and featureTitles arrays by the same
            // position, so both must stay in row order.
            icon.setImageResource(iconIds[position]);
            lable.setText(featureTitles[position]);
            return row;
        }
    }

    /**
     * Re-reads the stored flag each time the activity becomes visible, so a purchase recorded
     * elsewhere, such as through the unlock screen, changes what row taps do. Banner visibility is
     * not updated here.
     */
    @Override
    public void onStart() {
        super.onStart();
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // Uses the same default of true as onCreate, so a missing key still means locked.
        proUnlocked = prefs.getBoolean("pro", true);
    }
}
