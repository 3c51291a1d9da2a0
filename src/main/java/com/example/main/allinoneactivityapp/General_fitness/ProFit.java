/*
 * Shows a list of eleven fitness categories, each with an icon, and opens a detail screen for a
 * tapped row only after the in-app "pro" unlock has been bought. The unlock state is stored in the
 * "unlock" shared preferences under the key "pro", where true means still locked. It is mirrored
 * in the static check1, which is read again in onCreate and onStart. onCreate installs a first
 * click handler that ignores taps while locked, then connects the billing client. When the SKU
 * details for ITEM_SKU2 arrive, a second handler replaces the first so that tapping a locked row
 * starts the purchase flow, and onPurchasesUpdated and the consume callback write false to "pro"
 * once a purchase succeeds.
 */
package com.example.main.allinoneactivityapp.General_fitness;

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
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.Unlock_pro_features;
import com.example.main.allinoneactivityapp.Welcome_screen;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener because setupBillingClient passes this activity to the
 * billing client as its listener, so every purchase result started by launchBillingFlow comes back
 * through onPurchasesUpdated below.
 */
public class ProFit extends Activity implements PurchasesUpdatedListener {
    /**
     * The category list; it gets its adapter and its click handler in onCreate, and the click
     * handler is replaced later from the SKU details callback.
     */
    ListView listView;
    /**
     * Header icons: imgback runs the same path as the system back button, and imgabout opens the
     * Aboutus screen.
     */
    ImageView imgabout, imgback;
    /**
     * Product id of the one-time unlock; it is the only id in the query built by loadAllSKUs, so
     * the details list passed to the click handler can only hold this product.
     */
    static final String ITEM_SKU2 = "unlock.pro";
    /**
     * Built and connected in setupBillingClient, then shared by the SKU query, the purchase launch
     * in the click handler and the consume call in handlePurchase.
     */
    BillingClient mBillingClient;
    /**
     * Banner that always opens Unlock_pro_features, whatever the unlock state.
     */
    LinearLayout linearpro;
    TextView tv;
    /**
     * Row labels from R.array.fitcategory; the adapter takes its row count from this array, and
     * getView reads its label for a row from this field by position.
     */
    String[] category;
    /**
     * Icon per row, read by getView with the same position as category; its eleven entries line up
     * with switch cases 0 to 10, and category must not hold more entries than this array, or
     * getView indexes past its end.
     */
    Integer[] dige = new Integer[]{R.drawable.fiticon1, R.drawable.fiticon2, R.drawable.fiticon3, R.drawable.fiticon4, R.drawable.fiticon5, R.drawable.fiticon6, R.drawable.fiticon7, R.drawable.fiticon8, R.drawable.fiticon9, R.drawable.fiticon10, R.drawable.fiticon11};
    /**
     * Handle to the "unlock" preferences file; it is reopened in onStart and written by both
     * purchase callbacks.
     */
    SharedPreferences sp1;
    /**
     * Static mirror of the "pro" preference. true means locked, so rows do not open, and false
     * means unlocked. Because it is static, every instance of this activity sees the same value,
     * and the purchase callbacks update it in place.
     */
    public static Boolean check1;
    /**
     * Emptied by clearCache, which onCreate calls three times.
     */
    MemoryCache memoryCache = new MemoryCache();

    /**
     * Builds the screen in this order: layout, the banner and header listeners, the unlock state,
     * the billing connection, then the list with its first click handler. The unlock state is read
     * before the list handler is installed, so the first tap already sees the stored value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        // Asks the runtime for a garbage collection and empties memoryCache before the views are
        // bound. System.gc is only a request the VM may ignore, and the same three calls are
        // repeated after loading the array and at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        listView = findViewById(R.id.listview);

        // Header label; its text is set to "PRO Features" after billing setup has started.
        tv = (TextView) findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);

        // The banner listener does not look at check1, so it works in both the locked and unlocked
        // states.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ProFit.this, Unlock_pro_features.class);
                startActivity(i);
            }
        });
        // MODE_PRIVATE keeps the file to this app; the same file name is used again in onStart.
        sp1 = getSharedPreferences("unlock",
                Context.MODE_PRIVATE);
        // A missing "pro" key falls back to true, so a fresh install starts locked until a
        // purchase callback writes false.
        check1 = sp1.getBoolean("pro", true);
        // Only starts an asynchronous connection and returns at once; the purchase-capable click
        // handler is installed later from the billing callbacks, if they succeed.
        setupBillingClient();

        tv.setText("PRO Features");
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
        // The back icon calls onBackPressed, so it takes the same route to Welcome_screen as the
        // system back key.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The application context starts Aboutus; the intent carries no extras.
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ProFit.this.getApplicationContext(), Aboutus.class);
                startActivity(i);
            }
        });
        // Must run before the adapter is built, because MyAdapter.getView reads this field instead
        // of its own item list.
        category = getResources().getStringArray(R.array.fitcategory);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // The adapter receives category as its items, so its count equals the length of the string
        // array, and each row is drawn by the overridden getView.
        MyAdapter ma = new MyAdapter(this, R.layout.vitaminlist, category);
        listView.setAdapter(ma);
        // Until the SKU details are loaded, locked items do nothing
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Row mapping: positions 0 and 3 to 8 open DietPlan with key "fit" plus position plus
            // one, so position 3 sends "fit4". Positions 1 and 2 open the food-to-eat and
            // food-to-avoid screens, and 9 and 10 open Activityf15 and Activityf16. Any other
            // position does nothing.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        // The locked branch is empty, so while check1 is true a tap on any row has
                        // no effect; only false navigates.
                        if (check1 == true) {
                        } else if (check1 == false) {
                            Intent ii = new Intent(ProFit.this, DietPlan.class);
                            // DietPlan picks its content from this "key" extra; position 0 sends
                            // "fit1".
                            ii.putExtra("key", "fit1");
                            startActivity(ii);
                        }
                            break;
                        case 1:
                            if (check1 == true) {
                            } else if (check1 == false) {
                                // Position 1 starts its own activity with no extras, unlike the
                                // DietPlan rows.
                                Intent intent = new Intent(ProFit.this, Food_to_eat_oldpro_fitness.class);
                                startActivity(intent);
                            }

                            break;
                        case 2:
                            if (check1 == true) {
                            } else if (check1 == false) {
                                // Position 2 also starts its own activity with no extras.
                                Intent intent = new Intent(ProFit.this, Food_to_avoid_oldpro_fitness.class);
                                startActivity(intent);
                            }

                            break;
                        case 3:
                            if (check1 == true) {
                            } else if (check1 == false) {
                                // Position 3 maps to "fit4", which keeps the pattern of position
                                // plus one.
                                Intent ii = new Intent(ProFit.this, DietPlan.class);
                                ii.putExtra("key", "fit4");
                                startActivity(ii);
                            }
                                break;
                            case 4:
                                if (check1 == true) {
                                } else if (check1 == false) {
                                    Intent ii = new Intent(ProFit.this, DietPlan.class);
                                    // Position 4 sends "fit5".
                                    ii.putExtra("key", "fit5");
                                    startActivity(ii);
                                }
                                    break;
                                case 5:
                                    if (check1 == true) {
                                    } else if (check1 == false) {
                                        Intent ii = new Intent(ProFit.this, DietPlan.class);
                                        // Position 5 sends "fit6".
                                        ii.putExtra("key", "fit6");
                                        startActivity(ii);
                                    }
                                        break;
                                    case 6:
                                        if (check1 == true) {
                                        } else if (check1 == false) {
                                            Intent ii = new Intent(ProFit.this, DietPlan.class);
                                            // Position 6 sends "fit7".
                                            ii.putExtra("key", "fit7");
                                            startActivity(ii);
                                        }
                                            break;
                                        case 7:
                                            if (check1 == true) {
                                            } else if (check1 == false) {
                                                Intent ii = new Intent(ProFit.this, DietPlan.class);
                                                // Position 7 sends "fit8".
                                                ii.putExtra("key", "fit8");
                                                startActivity(ii);
                                            }
                                                break;
                                            case 8:
                                                if (check1 == true) {
                                                } else if (check1 == false) {
                                                    Intent ii = new Intent(ProFit.this, DietPlan.class);
                                                    // Position 8 sends "fit9", the last row served by
                                                    // DietPlan.
                                                    ii.putExtra("key", "fit9");
                                                    startActivity(ii);
                                                }
                                                    break;
                                                case 9:
                                                    if (check1 == true) {
                                                    } else if (check1 == false) {
                                                        // Positions 9 and 10 each open a dedicated activity
                                                        // instead of DietPlan.
                                                        Intent intent = new Intent(ProFit.this, Activityf15.class);
                                                        startActivity(intent);
                                                    }
                                                        break;
                                                    case 10:
                                                        if (check1 == true) {
                                                        } else if (check1 == false) {
                                                            Intent intent = new Intent(ProFit.this, Activityf16.class);
                                                            startActivity(intent);
                                                        }
                                                            break;
                                                    }
                                                }
                                            });
                                    // A final collection request and cache clear once the list and
                                    // all listeners are set up.
                                    System.gc();
                                    Runtime.getRuntime().gc();
                                    clearCache();
                                }

                                /**
                                 * Draws each row from R.layout.vitaminlist, pairing the icon in
                                 * dige with the label in category at the same position; both
                                 * arrays belong to the enclosing activity.
                                 */
                                private class MyAdapter extends ArrayAdapter<String> {
                                    public MyAdapter(Context context, int textViewResourceId, String[] objects) {
                                        super(context, textViewResourceId, objects);
                                    }

                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        // A new row view is inflated on every call and convertView
                                        // is not used, so scrolling back to a row builds it again
                                        // rather than recycling the old one.
                                        View row = getLayoutInflater().inflate(R.layout.vitaminlist, null);
                                        TextView tv = row.findViewById(R.id.vitaminname);
                                        ImageView img = row.findViewById(R.id.appimg);
                                        // position runs from 0 to the category length minus one,
                                        // and the same index selects both the icon and the label;
                                        // position 10 shows dige[10] with the eleventh label.
                                        img.setImageResource(dige[position]);
                                        tv.setText(category[position]);
                                        return row;
                                    }
                                }


                                /**
                                 * Builds the billing client and connects it. Only a connection
                                 * that ends with response code OK leads on to loadAllSKUs, and
                                 * only a successful SKU query then swaps in the purchase-capable
                                 * click handler.
                                 */
                                private void setupBillingClient() {
                                    // setListener(this) routes every purchase result to
                                    // onPurchasesUpdated; enablePendingPurchases lets a purchase
                                    // arrive in the pending state, and onPurchasesUpdated does not
                                    // unlock such a purchase.
                                    mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
                                    mBillingClient.startConnection(new BillingClientStateListener() {
                                        @Override
                                        public void onBillingSetupFinished(BillingResult billingResult) {
                                            // On any other response code nothing more happens, so
                                            // the first click handler stays in place and locked
                                            // rows stay inert for this instance.
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                loadAllSKUs();
                                            }
                                        }

                                        @Override
                                        public void onBillingServiceDisconnected() {

                                        }

                                        // Queries the details of ITEM_SKU2 as an in-app product.
                                        // On an OK response with a non-null list, it replaces the
                                        // list's click handler so that locked rows launch the
                                        // purchase.
                                        public void loadAllSKUs() {
                                            List<String> skuList = new ArrayList<>();
                                            skuList.add(ITEM_SKU2);
                                            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                                            // INAPP selects one-time products rather than
                                            // subscriptions.
                                            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                                            // The query is asynchronous; the listener below runs
                                            // later, after onCreate has already returned.
                                            mBillingClient.querySkuDetailsAsync(params.build(),
                                                    new SkuDetailsResponseListener() {
                                                        @Override
                                                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                                                         List<SkuDetails> skuDetailsList) {
                                                            // Process the result.
                                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                                                    && skuDetailsList != null) {

                                                                // From here on, locked taps start the purchase and
                                                                // unlocked taps navigate exactly as the first
                                                                // handler did. check1 is read at tap time, so a
                                                                // change made by a purchase callback takes effect on
                                                                // the next tap without reinstalling this handler.
                                                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                    @Override
                                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                                                        // Same position mapping as the first handler; only
                                                                        // the locked branches differ.
                                                                        switch (i) {
                                                                            case 0:
                                                                                // While locked, every row starts the same purchase,
                                                                                // since the details list can hold only ITEM_SKU2.
                                                                                if (check1 == true) {
                                                                                    try {
                                                                                        // The flow is built from the first entry of the
                                                                                        // details list, which is the unlock product.
                                                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                        // The purchase UI runs outside this method; its
                                                                                        // outcome reaches onPurchasesUpdated, not this
                                                                                        // return value.
                                                                                        int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                    } catch (IllegalStateException e) {
                                                                                        // An IllegalStateException from building or
                                                                                        // launching the flow is logged, and a toast asks the
                                                                                        // user to add a Google account; the row stays
                                                                                        // locked.
                                                                                        e.printStackTrace();
                                                                                        Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                    }
                                                                                } else if (check1 == false) {
                                                                                    // Unlocked path for position 0: the same DietPlan
                                                                                    // "fit1" launch as in the first handler.
                                                                                    Intent ii = new Intent(ProFit.this, DietPlan.class);
                                                                                    ii.putExtra("key", "fit1");
                                                                                    startActivity(ii);
                                                                                }
                                                                                    break;
                                                                                case 1:
                                                                                    if (check1 == true) {
                                                                                        try {
                                                                                            // Cases 1 to 10 repeat the same purchase launch as
                                                                                            // case 0 when locked; only their unlocked targets
                                                                                            // differ.
                                                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                            int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                        } catch (IllegalStateException e) {
                                                                                            e.printStackTrace();
                                                                                            Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                        }
                                                                                    } else if (check1 == false) {
                                                                                        // Unlocked path for position 1: the food-to-eat
                                                                                        // screen, with no extras.
                                                                                        Intent intent = new Intent(ProFit.this, Food_to_eat_oldpro_fitness.class);
                                                                                        startActivity(intent);
                                                                                    }

                                                                                    break;
                                                                                case 2:
                                                                                    if (check1 == true) {
                                                                                        try {
                                                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                            int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                        } catch (IllegalStateException e) {
                                                                                            e.printStackTrace();
                                                                                            Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                        }
                                                                                    } else if (check1 == false) {
                                                                                        // Unlocked path for position 2: the food-to-avoid
                                                                                        // screen, with no extras.
                                                                                        Intent intent = new Intent(ProFit.this, Food_to_avoid_oldpro_fitness.class);
                                                                                        startActivity(intent);
                                                                                    }

                                                                                    break;
                                                                                case 3:
                                                                                    if (check1 == true) {
                                                                                        try {
                                                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                            int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                        } catch (IllegalStateException e) {
                                                                                            e.printStackTrace();
                                                                                            Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                        }
                                                                                    } else if (check1 == false) {
                                                                                        // Unlocked path for position 3 sends "fit4" to
                                                                                        // DietPlan.
                                                                                        Intent ii = new Intent(ProFit.this, DietPlan.class);
                                                                                        ii.putExtra("key", "fit4");
                                                                                        startActivity(ii);
                                                                                    }
                                                                                        break;
                                                                                    case 4:
                                                                                        if (check1 == true) {
                                                                                            try {
                                                                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                                int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                            } catch (IllegalStateException e) {
                                                                                                e.printStackTrace();
                                                                                                Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                            }
                                                                                        } else if (check1 == false) {
                                                                                            // Position 4 sends "fit5".
                                                                                            Intent ii = new Intent(ProFit.this, DietPlan.class);
                                                                                            ii.putExtra("key", "fit5");
                                                                                            startActivity(ii);
                                                                                        }
                                                                                            break;
                                                                                        case 5:
                                                                                            if (check1 == true) {
                                                                                                try {
                                                                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                                    int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                                } catch (IllegalStateException e) {
                                                                                                    e.printStackTrace();
                                                                                                    Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                                }
                                                                                            } else if (check1 == false) {
                                                                                                // Position 5 sends "fit6".
                                                                                                Intent ii = new Intent(ProFit.this, DietPlan.class);
                                                                                                ii.putExtra("key", "fit6");
                                                                                                startActivity(ii);
                                                                                            }
                                                                                                break;
                                                                                            case 6:
                                                                                                if (check1 == true) {
                                                                                                    try {
                                                                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                                        int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                                    } catch (IllegalStateException e) {
                                                                                                        e.printStackTrace();
                                                                                                        Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                                    }
                                                                                                } else if (check1 == false) {
                                                                                                    // Position 6 sends "fit7".
                                                                                                    Intent ii = new Intent(ProFit.this, DietPlan.class);
                                                                                                    ii.putExtra("key", "fit7");
                                                                                                    startActivity(ii);
                                                                                                }
                                                                                                    break;
                                                                                                case 7:
                                                                                                    if (check1 == true) {
                                                                                                        try {
                                                                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                                            int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                                        } catch (IllegalStateException e) {
                                                                                                            e.printStackTrace();
                                                                                                            Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                                        }
                                                                                                    } else if (check1 == false) {
                                                                                                        // Position 7 sends "fit8".
                                                                                                        Intent ii = new Intent(ProFit.this, DietPlan.class);
                                                                                                        ii.putExtra("key", "fit8");
                                                                                                        startActivity(ii);
                                                                                                    }
                                                                                                        break;
                                                                                                    case 8:
                                                                                                        if (check1 == true) {
                                                                                                            try {
                                                                                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                                                int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                                            } catch (IllegalStateException e) {
                                                                                                                e.printStackTrace();
                                                                                                                Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                                            }
                                                                                                        } else if (check1 == false) {
                                                                                                            // Position 8 sends "fit9".
                                                                                                            Intent ii = new Intent(ProFit.this, DietPlan.class);
                                                                                                            ii.putExtra("key", "fit9");
                                                                                                            startActivity(ii);
                                                                                                        }
                                                                                                            break;
                                                                                                        case 9:
                                                                                                            if (check1 == true) {
                                                                                                                try {
                                                                                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                                                    int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                                                } catch (IllegalStateException e) {
                                                                                                                    e.printStackTrace();
                                                                                                                    Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                                                }
                                                                                                            } else if (check1 == false) {
                                                                                                                // Unlocked path for position 9 opens Activityf15.
                                                                                                                Intent intent = new Intent(ProFit.this, Activityf15.class);
                                                                                                                startActivity(intent);
                                                                                                            }
                                                                                                                break;
                                                                                                            case 10:
                                                                                                                if (check1 == true) {
                                                                                                                    try {
                                                                                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                                                                                        int responseCode = mBillingClient.launchBillingFlow(ProFit.this, flowParams).getResponseCode();

                                                                                                                    } catch (IllegalStateException e) {
                                                                                                                        e.printStackTrace();
                                                                                                                        Toast.makeText(ProFit.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                                                                                    }
                                                                                                                } else if (check1 == false) {
                                                                                                                    // Unlocked path for position 10 opens Activityf16.
                                                                                                                    Intent intent = new Intent(ProFit.this, Activityf16.class);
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


                                /**
                                 * Handles two responses. OK with a non-null list: if any entry is
                                 * PURCHASED, the unlock is stored, the activity restarts, and then
                                 * every entry goes to handlePurchase. ITEM_ALREADY_OWNED: the
                                 * unlock is stored and check1 is cleared, with no restart, so the
                                 * current click handler opens rows on the next tap. Any other
                                 * code, such as a cancelled purchase, changes nothing.
                                 */
                                @Override
                                public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                                    int responseCode = billingResult.getResponseCode();
                                    if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                                        // A purchase still in the PENDING state leaves this false,
                                        // so nothing unlocks until a later update reports it as
                                        // PURCHASED.
                                        boolean purchased = false;
                                        for (Purchase purchase : purchases) {
                                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                                purchased = true;
                                            }
                                        }
                                        if (purchased) {
                                            SharedPreferences.Editor editor = sp1.edit();
                                            editor.putBoolean("pro", false);
                                            // commit writes synchronously, so "pro" is already
                                            // false on storage when the restarted instance reads
                                            // it in onCreate and onStart.
                                            editor.commit();
                                            check1 = false;
                                            // finish followed by startActivity(getIntent())
                                            // replaces this screen with a fresh instance that
                                            // builds its list and billing client again and reads
                                            // the unlocked state.
                                            finish();
                                            startActivity(getIntent());
                                        }
                                        // Runs even after finish, since finish only schedules the
                                        // teardown; each purchase is passed on, and handlePurchase
                                        // itself skips any entry that is not PURCHASED.
                                        for (Purchase purchase : purchases) {
                                            handlePurchase(purchase);
                                        }

                                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                                        // Same write as the purchase path, but with no restart;
                                        // the updated static check1 is what unlocks the rows in
                                        // this instance.
                                        SharedPreferences.Editor editor = sp1.edit();
                                        editor.putBoolean("pro", false);
                                        editor.commit();
                                        check1 = false;

                                    }
                                }

                                /**
                                 * Consumes a PURCHASED purchase by its token, and on a successful
                                 * consume writes "pro" false again. It changes only the
                                 * preference, not check1; other purchase states are ignored. Once
                                 * consumed, the product is no longer owned in the billing
                                 * library's view, so a later ITEM_ALREADY_OWNED response will not
                                 * arise for it, and the unlock then rests on the stored
                                 * preference.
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
                                                // Local log tag used only for the consume result.
                                                String TAG = "ContentValues";
                                                // The debug message is logged whatever the response
                                                // code is.
                                                Log.i(TAG, billingResult.getDebugMessage());
                                                // Only an OK consume rewrites the preference; on
                                                // failure the earlier write in onPurchasesUpdated
                                                // still stands.
                                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                    SharedPreferences.Editor editor = sp1.edit();
                                                    editor.putBoolean("pro", false);
                                                    editor.commit();

                                                }
                                            }
                                        };
                                        // Asynchronous; the listener may run after this activity
                                        // has already been finished by the restart above.
                                        mBillingClient.consumeAsync(consumeParams, listener);
                                    }
                                }

                                /**
                                 * Rereads "pro" each time the screen becomes visible, so a value
                                 * written while it was in the background, or by another instance,
                                 * is in check1 before the next tap.
                                 */
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    sp1 = getSharedPreferences("unlock",
                                            Context.MODE_PRIVATE);
                                    check1 = sp1.getBoolean("pro", true);

                                }

                                /**
                                 * super.onBackPressed finishes this activity, and Welcome_screen
                                 * is then started with FLAG_ACTIVITY_CLEAR_TOP and the "EXIT"
                                 * extra. If a Welcome_screen is already in the task, the flag
                                 * clears the activities above it instead of stacking a new copy.
                                 */
                                @Override
                                public void onBackPressed() {
                                    super.onBackPressed();
                                    Intent intent = new Intent(getApplicationContext(), Welcome_screen.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("EXIT", true);
                                    startActivity(intent);
                                }
                                // clear memory cache
                                public void clearCache() {memoryCache.clear();
                                }
                            }
