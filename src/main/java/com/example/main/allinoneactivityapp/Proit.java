/*
 * Shows a list of eight premium items, each with a title from a string array and an icon from a
 * parallel drawable array, and opens the matching content screen only when the stored purchase
 * flag allows it. The lock state is the "pro" boolean in the "unlock" SharedPreferences, copied
 * into the static check1 in onCreate and again in onStart; true means locked and false means
 * unlocked. onCreate also connects a BillingClient, and once the single in-app product's details
 * load, the list's click handler is replaced by one that starts the purchase flow for locked
 * users. onPurchasesUpdated and the consume callback write the flag back as false, and a completed
 * purchase restarts the activity so the list reads the new state.
 */
package com.example.main.allinoneactivityapp;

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

import static android.content.ContentValues.TAG;

public class Proit extends Activity implements PurchasesUpdatedListener {
    /**
     * Row titles, loaded from R.array.itcategory in onCreate. The adapter takes its row count from
     * this array and getView indexes the icon array with the same position, so this array must not
     * hold more entries than the eight icons.
     */
    String category[];
    ImageView imgback, imgabout;
    ListView listView;
    LinearLayout linearpro;
    SharedPreferences sp1;
    /**
     * Lock flag shared by both click handlers: true keeps items locked, false opens them. Both
     * handlers read it at tap time rather than capturing it, so any update here takes effect on
     * the next tap without rebuilding the list.
     */
    public static Boolean check1;

    TextView tv;

    /**
     * One icon per row, in the same order as the titles and the switch cases below; position 0
     * shows iticon1, position 7 shows iticon8.
     */
    Integer it[] = {R.drawable.iticon1, R.drawable.iticon2, R.drawable.iticon3,
            R.drawable.iticon4, R.drawable.iticon5, R.drawable.iticon6, R.drawable.iticon7, R.drawable.iticon8};

    /**
     * Built in setupBillingClient with this activity as its purchase listener, then used to query
     * the product, launch the purchase flow and consume purchases.
     */
    BillingClient mBillingClient;
    MemoryCache memoryCache = new MemoryCache();

    /**
     * The only product ID queried, as an in-app product. The purchase branches buy element 0 of
     * the returned details list, so that entry is this product.
     */
    static final String ITEM_SKU2 = "unlock.pro";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        // Requests garbage collection and empties memoryCache before the views are looked up; the
        // same three calls run again mid-setup and at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        listView = (ListView) findViewById(R.id.listview);
        tv = (TextView) findViewById(R.id.text_weightmeasure);

        linearpro = (LinearLayout)findViewById(R.id.linearpro);

        // The banner opens Unlock_pro_features whether or not the items are locked.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Proit.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // Defaults to true, so with no stored value, such as on first launch, every item starts
        // locked.
        check1 = sp1.getBoolean("pro", true);
        // Connects asynchronously; until the product query succeeds, the listener set further down
        // is the one that handles taps.
        setupBillingClient();
        tv.setText("PRO Features");

        category = getResources().getStringArray(R.array.itcategory);

        imgabout = (ImageView)findViewById(R.id.imgabout);
        imgback = (ImageView)findViewById(R.id.imgback);

        // Routed through onBackPressed so the back icon also relaunches MainActivity, the same as
        // the system back key.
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

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        // The adapter is given the titles array, which sets the row count; each row's view comes
        // from MyAdapter.getView.
        MyAdapter adapter = new MyAdapter(this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);

        // Used until billing details are loaded: only unlocked users can open items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position-to-screen map, kept identical in the billing-aware listener: rows 0, 3,
                // 4, 5 and 6 open DietPlan with key "it1", "it4", "it5", "it6" or "it7"; row 1
                // opens Food_to_eat_pro_it, row 2 opens Food_to_avoid_pro_it, and row 7 opens
                // Solution_of_health_problem. For example, tapping row 4 while unlocked sends key
                // "it5". While locked, a tap here does nothing.
                switch (position) {
                    case 0:
                        if (!check1) {

                            Intent intent = new Intent(Proit.this, DietPlan.class);

                            intent.putExtra("key", "it1");
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (!check1) {

                            Intent intent = new Intent(Proit.this, Food_to_eat_pro_it.class);
                            startActivity(intent);
                        }
                        break;

                    case 2:
                        if (!check1) {

                            Intent intent = new Intent(Proit.this, Food_to_avoid_pro_it.class);
                            startActivity(intent);
                        }
                        break;

                    case 3:
                        if (!check1) {

                            Intent intent = new Intent(Proit.this, DietPlan.class);
                            intent.putExtra("key", "it4");
                            startActivity(intent);
                        }
                        break;

                    case 4:
                        if (!check1) {

                            Intent intent = new Intent(Proit.this, DietPlan.class);
                            intent.putExtra("key", "it5");
                            startActivity(intent);
                        }
                        break;

                    case 5:
                        if (!check1) {

                            Intent intent = new Intent(Proit.this, DietPlan.class);
                            intent.putExtra("key", "it6");
                            startActivity(intent);
                        }
                        break;

                    case 6:
                        if (!check1) {

                            Intent intent = new Intent(Proit.this, DietPlan.class);
                            intent.putExtra("key", "it7");
                            startActivity(intent);
                        }
                        break;

                    case 7:
                        if (!check1) {

                            Intent intent = new Intent(Proit.this, Solution_of_health_problem.class);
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

    /**
     * Binds each row to the title and icon at the same index in the two parallel arrays.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int resource, String objects[]) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call instead of reusing convertView, so no row keeps
            // the icon or text of an earlier position.
            View view = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            TextView textView = (TextView) view.findViewById(R.id.vitaminname);
            ImageView imageView = (ImageView) view.findViewById(R.id.appimg);
            // Indexes the icon array with the adapter position, so a titles array longer than
            // eight would fail here.
            imageView.setImageResource(it[position]);
            textView.setText(category[position]);
            return view;
        }
    }

    /**
     * Rereads the flag each time the screen becomes visible, so an unlock stored while another
     * screen was in front applies to taps made after returning.
     */
    @Override
    public void onStart() {
        super.onStart();
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    private void setupBillingClient() {
        // The billing library requires enablePendingPurchases before build; setListener(this)
        // sends every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are loaded only on a successful setup; any other code leaves the
                // earlier listener active, so locked taps stay silent.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }


            // Local to the connection listener and called only after setup succeeds. It asks for
            // details of the one product and installs the purchase-aware listener when they
            // arrive.
            public void loadAllSKUs() {

                List<String> skuList = new ArrayList<>();
                skuList.add(ITEM_SKU2);

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Replaces the earlier listener, capturing skuDetailsList so later
                            // taps can launch the purchase. A non-OK result or a null list keeps
                            // the earlier behaviour.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Every case follows the same pattern: a locked tap starts the
                                    // purchase of skuDetailsList.get(0), which relies on the list
                                    // holding that entry. An unlocked tap opens the screen from
                                    // the shared position map.
                                    switch (position) {
                                        case 0:
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    // The returned code is discarded; the outcome
                                                    // arrives later through onPurchasesUpdated. An
                                                    // IllegalStateException from building or launching
                                                    // is caught and reported with a toast asking the
                                                    // user to add a Google account.
                                                    mBillingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (!check1) {
                                                Intent intent = new Intent(Proit.this, DietPlan.class);

                                                intent.putExtra("key", "it1");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 1:
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    // Same purchase launch as row 0; only the unlocked
                                                    // destination differs between cases.
                                                    mBillingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (!check1) {
                                                Intent intent = new Intent(Proit.this, Food_to_eat_pro_it.class);
                                                startActivity(intent);
                                            }
                                            break;

                                        case 2:


                                            if (check1) {

                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (!check1) {

                                                // Unlocked row 2 goes to Food_to_avoid_pro_it,
                                                // matching the first listener.
                                                Intent intent = new Intent(Proit.this, Food_to_avoid_pro_it.class);
                                                startActivity(intent);
                                            }


                                            break;

                                        case 3:
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (!check1) {
                                                Intent intent = new Intent(Proit.this, DietPlan.class);
                                                intent.putExtra("key", "it4");
                                                startActivity(intent);
                                            }
                                            break;

                                        case 4:
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (!check1) {
                                                Intent intent = new Intent(Proit.this, DietPlan.class);
                                                intent.putExtra("key", "it5");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 5:
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (!check1) {
                                                Intent intent = new Intent(Proit.this, DietPlan.class);
                                                intent.putExtra("key", "it6");
                                                startActivity(intent);
                                            }
                                            break;

                                        case 6:
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (!check1) {
                                                Intent intent = new Intent(Proit.this, DietPlan.class);
                                                intent.putExtra("key", "it7");
                                                startActivity(intent);
                                            }
                                            break;

                                        case 7:
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(Proit.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proit.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (!check1) {
                                                // Unlocked row 7 goes to Solution_of_health_problem,
                                                // matching the first listener.
                                                Intent intent = new Intent(Proit.this, Solution_of_health_problem.class);
                                                startActivity(intent);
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

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // A single completed purchase is enough: a list with one PENDING and one PURCHASED
            // entry sets this to true.
            boolean purchased = false;
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            if (purchased) {
                SharedPreferences.Editor mEdit1 = sp1.edit();
                mEdit1.putBoolean("pro", false);
                // commit writes synchronously, so the new value is stored before the restart below
                // and the new instance's onCreate reads false.
                mEdit1.commit();
                check1 = false;
                // Finishing and relaunching with the same intent rebuilds the screen, with both
                // listeners reading the unlocked state.
                finish();
                startActivity(getIntent());
            }
            // Each purchase is handed to handlePurchase, which acts only on completed ones.
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Unlocks the stored flag and check1 without a restart; because the listeners read
            // check1 live, the next tap opens content directly.
            SharedPreferences.Editor mEdit1 = sp1.edit();
            mEdit1.putBoolean("pro", false);
            mEdit1.commit();
            check1 = false;
        }
    }

    /**
     * Consumes one purchase if it is completed; pending or other states are skipped. Once
     * consumed, the billing library no longer reports the product as owned, so the stored flag is
     * what keeps the items unlocked.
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
                    Log.i(TAG, billingResult.getDebugMessage());
                    // On a successful consume the flag is written as false again. check1 and the
                    // screen are left as onPurchasesUpdated set them.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.

                        SharedPreferences.Editor mEdit1 = sp1.edit();
                        mEdit1.putBoolean("pro", false);
                        mEdit1.commit();
                    }
                }
            };
            // The result is delivered asynchronously to the listener above; this method returns at
            // once.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity. MainActivity is then started with
        // FLAG_ACTIVITY_CLEAR_TOP, which clears any activities above an existing MainActivity in
        // the task, and an "EXIT" extra set to true.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }

    /**
     * Delegates to memoryCache.clear(); onCreate calls it three times, each alongside the
     * garbage-collection requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }
}
