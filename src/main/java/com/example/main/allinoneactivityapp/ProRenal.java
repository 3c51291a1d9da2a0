/*
 * Shows a six-item list of kidney-diet features that open only once the user has unlocked the paid
 * tier, and sells that unlock through Google Play Billing. The locked state is the "pro" boolean
 * in the private "unlock" preferences, where true (the default) means locked; it is mirrored in
 * the static check1 and re-read in onCreate and onStart. onCreate installs a click listener that
 * ignores taps while locked, then setupBillingClient connects and queries the "unlock.pro"
 * product. Once that product's details arrive, the listener is replaced by one that starts the
 * purchase flow on locked taps. Purchase results come back through onPurchasesUpdated, which
 * writes the unlocked flag, restarts the activity and passes each purchase to handlePurchase for
 * consumption.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.ContentValues;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener because setupBillingClient registers this instance with
 * setListener, so every purchase result from the billing flow lands in onPurchasesUpdated.
 */
public class ProRenal extends Activity implements PurchasesUpdatedListener {

    /**
     * Header banner whose tap always opens Unlock_pro_features, whether or not the user is already
     * unlocked.
     */
    LinearLayout linearpro;
    ListView listView;
    SharedPreferences sp1;
    String[] category;
    TextView tv;
    ImageView imgback, imgabout;
    /**
     * True means locked and false means unlocked, the inverse of what "pro" suggests. It is
     * static, so the value most recently loaded or set by any instance is what every click
     * listener sees. The listeners read it at tap time, so updates take effect without rebuilding
     * them.
     */
    public static Boolean check1;
    /**
     * Row icons indexed by list position. getView reads dige[position], so the renalcategory array
     * must hold at most six entries, the same six positions the click handlers switch on.
     */
    Integer[] dige = {R.drawable.renaicon1, R.drawable.renaicon2, R.drawable.renaicon3, R.drawable.renaicon4,
            R.drawable.renaicon5, R.drawable.renaicon6};
    /**
     * Emptied by clearCache, which onCreate calls three times.
     */
    MemoryCache memoryCache = new MemoryCache();
    BillingClient mBillingClient;
    /**
     * The only product id put in the SKU query, so its details are the first element of the
     * returned list, which is what every purchase launch passes to setSkuDetails.
     */
    static final String ITEM_SKU2 = "unlock.pro";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);

        listView = (ListView) findViewById(R.id.listview);
        tv = (TextView) findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);

        // This tap only opens another screen. onStart re-reads the flag, so an unlock made there
        // is picked up when this activity comes back to the front.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProRenal.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        // The default of true makes a fresh install with no stored flag count as locked.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // The billing connection and the product query finish asynchronously. The listener they
        // install therefore replaces the one set further down in this method, rather than being
        // overwritten by it.
        setupBillingClient();

        // System.gc and Runtime.gc only request a collection, and clearCache empties memoryCache.
        // The same sequence is repeated after loading the labels and at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        tv.setText("PRO Features");
        imgabout = findViewById(R.id.imgabout);

        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });

        // Each label's index in this resource array decides which screen the switch below opens.
        // Reordering the array changes the destinations without touching this code.
        category = getResources().getStringArray(R.array.renalcategory);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        MyAdapter adapter = new MyAdapter(ProRenal.this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);

        // Until the billing details are loaded, only unlocked users can open the items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Positions 0, 3 and 4 all open DietPlan and differ only in the "key" extra (rena1,
            // rena4, rena5). Positions 1, 2 and 5 open dedicated screens. While check1 is true a
            // tap does nothing at all.
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                switch (pos) {
                    case 0:
                        if (!check1) {
                            Intent intent = new Intent(ProRenal.this, DietPlan.class);
                            intent.putExtra("key", "rena1");
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (!check1) {
                            Intent intent = new Intent(ProRenal.this, Food_to_eat_pro_kidney.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (!check1) {
                            Intent intent = new Intent(ProRenal.this, Home_remedies_for_healthy_kidney.class);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (!check1) {
                            Intent intent = new Intent(ProRenal.this, DietPlan.class);
                            intent.putExtra("key", "rena4");
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (!check1) {
                            Intent intent = new Intent(ProRenal.this, DietPlan.class);
                            intent.putExtra("key", "rena5");
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        if (!check1) {
                            Intent intent = new Intent(ProRenal.this, Food_to_avoid_pro_kidney.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }

    @Override
    public void onStart() {


        super.onStart();
        // Re-reading here lets a flag written by another screen, such as Unlock_pro_features, take
        // effect when the user returns. This updates only check1, which the existing listeners
        // consult on their next tap.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects. Only an OK setup leads to the product query. onBillingServiceDisconnected is
     * empty, so after a disconnect the current click listener stays as it was.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // The query runs only after a successful connection, because
                    // querySkuDetailsAsync needs a connected client.
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            // Declared inside the connection listener and called only from onBillingSetupFinished.
            // It asks for details of the single in-app product.
            public void loadAllSKUs() {

                List<String> skuList = new ArrayList<>();
                skuList.add(ITEM_SKU2);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                        // The listener is swapped only for an OK result with a non-null list. On
                        // any other result locked taps keep doing nothing, because the listener
                        // from onCreate stays installed.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            // Locked items now start the purchase flow instead of doing nothing
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                                    // The unlocked branches open the same destinations with the
                                    // same extras as the listener set in onCreate. Every locked
                                    // branch launches the purchase of the same product, whichever
                                    // row was tapped.
                                    switch (pos) {
                                        case 0:
                                            if (!check1) {
                                                Intent intent = new Intent(ProRenal.this, DietPlan.class);
                                                intent.putExtra("key", "rena1");
                                                startActivity(intent);
                                            } else if (check1) {
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProRenal.this, billingFlowParams);
                                                    responseCode.getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProRenal.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            break;
                                        case 1:
                                            if (!check1) {
                                                Intent intent = new Intent(ProRenal.this, Food_to_eat_pro_kidney.class);
                                                startActivity(intent);
                                            } else if (check1) {
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProRenal.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProRenal.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            break;
                                        case 2:
                                            if (!check1) {
                                                Intent intent = new Intent(ProRenal.this, Home_remedies_for_healthy_kidney.class);
                                                startActivity(intent);
                                            } else if (check1) {
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProRenal.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProRenal.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            break;
                                        case 3:
                                            if (!check1) {
                                                Intent intent = new Intent(ProRenal.this, DietPlan.class);
                                                intent.putExtra("key", "rena4");
                                                startActivity(intent);
                                            } else if (check1) {
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProRenal.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProRenal.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            break;
                                        case 4:
                                            if (!check1) {
                                                Intent intent = new Intent(ProRenal.this, DietPlan.class);
                                                intent.putExtra("key", "rena5");
                                                startActivity(intent);
                                            } else if (check1) {
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProRenal.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProRenal.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            break;
                                        case 5:
                                            if (!check1) {
                                                Intent intent = new Intent(ProRenal.this, Food_to_avoid_pro_kidney.class);
                                                startActivity(intent);
                                            } else if (check1) {
                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProRenal.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProRenal.this, "Please add your google account", Toast.LENGTH_SHORT).show();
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
     * Called by the billing client after a purchase flow. For example, a list with one PENDING and
     * one PURCHASED purchase sets purchased to true, stores the unlock and restarts, and then both
     * go to handlePurchase, which consumes only the PURCHASED one. A list holding only PENDING
     * purchases writes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purches) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purches != null) {

            boolean purchased = false;
            for (Purchase purchase : purches) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            // commit writes synchronously, so the flag is on disk before finish and startActivity.
            // The new instance's onCreate and onStart then read "pro" as false.
            if (purchased) {
                SharedPreferences.Editor vk = sp1.edit();
                vk.putBoolean("pro",false);
                vk.commit();
                check1 = false;
                // Finishes this instance and relaunches it with the same intent, so the screen is
                // rebuilt in the unlocked state.
                finish();
                startActivity(getIntent());
            }
            for (Purchase purchase : purches) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            SharedPreferences.Editor vk = sp1.edit();
            vk.putBoolean("pro",false);
            vk.commit();
            check1 = false;
        }
    }

    /**
     * Only a PURCHASED purchase is consumed; any other state is ignored. The callback logs the
     * billing debug message under ContentValues.TAG. When the consume result is OK it writes the
     * unlocked flag again, so the stored state does not depend on onPurchasesUpdated alone.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i(ContentValues.TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor vk = sp1.edit();
                        vk.putBoolean("pro",false);
                        vk.commit();
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * super.onBackPressed finishes this activity, and MainActivity is then started explicitly.
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the task,
     * and the "EXIT" extra is passed along for MainActivity to read.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }

    /**
     * Adapter over the category labels that pairs each label with the icon in dige at the same
     * position. Both arrays are fields of the outer activity, not of the adapter.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // A new row is inflated for every call and convertView is not reused. The inflate call
            // gets no parent, so the row's root layout parameters from the XML are not applied.
            View view1 = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            TextView tv1 = (TextView) view1.findViewById(R.id.vitaminname);
            ImageView im = (ImageView) view1.findViewById(R.id.appimg);

            // position comes from the adapter's count, which is the length of category, so it must
            // also be a valid index into dige.
            im.setImageResource(dige[position]);

            tv1.setText(category[position]);

            return view1;


        }
    }

    /**
     * Public wrapper around memoryCache.clear, used by onCreate between its garbage-collection
     * requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }

}
