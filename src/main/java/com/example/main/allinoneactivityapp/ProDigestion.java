/*
 * Shows a list of digestion topics and locks every topic behind a one-time pro purchase; each row
 * pairs an icon from dige with a title from the digecategory string array. The lock state lives in
 * the "pro" boolean of the "unlock" preferences, where true (also the default) means locked, and
 * it is copied into the static check1 in onCreate and again in onStart. onCreate first installs a
 * tap handler that ignores taps while locked. Once the BillingClient connects and the details for
 * ITEM_SKU2 load, that handler is replaced by one that starts the purchase flow while locked and
 * opens the topic screen otherwise. Purchase results arrive in onPurchasesUpdated, which clears
 * the flag, restarts this screen and consumes each completed purchase through handlePurchase.
 */
package com.example.main.allinoneactivityapp;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so that the BillingClient built in setupBillingClient
 * delivers purchase results to onPurchasesUpdated on this same instance.
 */
public class ProDigestion extends Activity implements PurchasesUpdatedListener {
    /**
     * Only product ID sent to querySkuDetailsAsync, so the first SkuDetails returned is the one
     * every locked row tries to buy.
     */
    static final String ITEM_SKU2 = "unlock.pro";
    /**
     * Row icons indexed by list position, with 21 entries for positions 0 to 20. After digeicon13
     * the order shifts: positions 13 to 17 hold digeicon15 to digeicon19, position 18 holds
     * digeicon14, and positions 19 and 20 hold digeicon21 and digeicon22. Because of this,
     * positions 13 to 17 line up with the keys dige15 to dige19 that the tap handlers send.
     * getView reads dige[position] for every row, so the digecategory array must not have more
     * than 21 items.
     */
    Integer[] dige = {R.drawable.digeicon1, R.drawable.digeicon2,
            R.drawable.digeicon3, R.drawable.digeicon4,
            R.drawable.digeicon5, R.drawable.digeicon6,
            R.drawable.digeicon7, R.drawable.digeicon8,
            R.drawable.digeicon9, R.drawable.digeicon10,
            R.drawable.digeicon11, R.drawable.digeicon12,
            R.drawable.digeicon13, R.drawable.digeicon15,
            R.drawable.digeicon16, R.drawable.digeicon17,R.drawable.digeicon18,R.drawable.digeicon19,R.drawable.digeicon14,R.drawable.digeicon21,R.drawable.digeicon22};
    /**
     * Topic list; its item-click listener is set once in onCreate and may be replaced later after
     * the SKU details load.
     */
    ListView listView;
    /**
     * Header text view, set to the screen title in onCreate.
     */
    TextView tv;
    /**
     * Tapping this strip opens Unlock_pro_features.
     */
    LinearLayout linearpro;
    /**
     * Titles loaded from R.array.digecategory; the adapter takes its row count from this array's
     * length.
     */
    String[] category;
    /**
     * Preferences named "unlock", whose "pro" key is the stored lock flag; onPurchasesUpdated and
     * handlePurchase write to it.
     */
    SharedPreferences sp1;
    /**
     * In-memory copy of "pro": true locks the rows and false unlocks them. It is static, so all
     * instances of this activity share one value, and it keeps that value after this screen
     * finishes until the next read from sp1.
     */
    public static Boolean check1;
    /**
     * Toolbar icons: imgabout opens Aboutus and imgback runs onBackPressed.
     */
    ImageView imgabout,imgback;
    /**
     * Emptied by clearCache at the start and end of the list setup; no other method here reads it.
     */
    MemoryCache memoryCache=new MemoryCache();

    /**
     * Builds the screen in this order: views, lock flag, billing connection, list. The billing
     * connection is asynchronous, so the first click listener set below covers taps until SKU
     * details arrive. If they never arrive, that listener stays in place. ListView keeps only one
     * item-click listener, so whichever listener is set last decides what a tap does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView = (ListView) findViewById(R.id.listview);
        tv = (TextView) findViewById(R.id.text_weightmeasure);
        linearpro = (LinearLayout) findViewById(R.id.linearpro);
        // Mode 0 is Context.MODE_PRIVATE.
        sp1 = getSharedPreferences("unlock", 0);
        // A missing "pro" key reads as true, so a fresh install starts with every row locked.
        check1 = sp1.getBoolean("pro", true);
        // Only starts the connection here; the SKU query and the purchase-aware click listener
        // come later, from the connection callback.
        setupBillingClient();
        // Unlock_pro_features is opened on top of this screen; when the user comes back, onStart
        // reads the flag again.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProDigestion.this, Unlock_pro_features.class);
                startActivity(intent);

            }
        });
        // Hard-coded header text for this screen.
        tv.setText("PRO Features");
        imgabout=(ImageView)findViewById(R.id.imgabout);
        imgback=(ImageView)findViewById(R.id.imgback);
        // Uses the overridden onBackPressed below, so the arrow and the system back key both end
        // by starting MainActivity.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Opens Aboutus using the application context; no extras are passed.
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent h = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(h);
            }
        });

        // Must be loaded before the adapter is built, because MyAdapter and getView both read
        // category.
        category = getResources().getStringArray(R.array.digecategory);
        // Requests garbage collection twice and then empties memoryCache. System.gc() and
        // Runtime.getRuntime().gc() make the same request, and the runtime is free to ignore it.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // The layout ID passed here goes to ArrayAdapter, but getView inflates
        // R.layout.vitaminlist on its own and never uses the adapter's default view.
        MyAdapter adapter = new MyAdapter(ProDigestion.this, R.layout.vitaminlist,
                category);
        listView.setAdapter(adapter);
        // First tap handler, active until SKU details load. While check1 is true, every case does
        // nothing. While it is false, each position opens its screen. Positions 2, 5, 8, 9, 18, 19
        // and 20 open their own activities. The other positions open DietPlan with a "key" extra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the tapped position, the same index that getView used for category and
                // dige.
                switch (arg2) {
                    case 0:
                        // Both operands are check1, so a locked row returns at once. Return and
                        // break have the same effect here because nothing follows the switch.
                        if (check1 || check1) {
                            return;
                        }
                        // Only reached while unlocked. For positions 0 to 12 the key number is the
                        // position plus one, so position 0 sends dige1.
                        if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            intentvitamin.putExtra("key", "dige1");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 1:
                        if (check1 || check1) {
                            return;
                        }
                        if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            intentvitamin.putExtra("key", "dige2");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 2:
                        // A locked row falls into the empty branch and reaches break. Unlike cases
                        // 0 and 1 it does not return, but the outcome is the same.
                        if (check1 || check1) {

                        } else if (!check1) {
                            // Position 2 skips DietPlan and opens its own screen with no extras.
                            Intent inte = new Intent(
                                    ProDigestion.this, Food_to_avoid_in_colitis.class);
                            startActivity(inte);
                        }
                        break;
                    case 3:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            // Position 3 follows the plus-one rule and sends dige4.
                            intentvitamin.putExtra("key", "dige4");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 4:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            // Position 4 sends dige5.
                            intentvitamin.putExtra("key", "dige5");

                            startActivity(intentvitamin);
                        }

                        break;
                    case 5:
                        if (check1 || check1) {

                        } else if (!check1) {
                            // Position 5 opens its own screen, so no key is sent for it.
                            Intent inte = new Intent(
                                    ProDigestion.this, Food_to_avoid_in_constipation_pro.class);
                            startActivity(inte);
                        }
                        break;
                    case 6:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            // Position 6 sends dige7.
                            intentvitamin.putExtra("key", "dige7");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 7:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            intentvitamin.putExtra("key", "dige8");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 8:
                        if (check1 || check1) {

                        } else if (!check1) {
                            // Positions 8 and 9 both open dedicated screens instead of DietPlan.
                            Intent inte = new Intent(
                                    ProDigestion.this, Dirrahea_food_to_avoid_pro.class);
                            startActivity(inte);
                        }
                        break;
                    case 9:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent inte = new Intent(
                                    ProDigestion.this, Diarrhea_food_to_eat_pro.class);
                            startActivity(inte);
                        }
                        break;
                    case 10:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            // Position 10 sends dige11.
                            intentvitamin.putExtra("key", "dige11");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 11:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            intentvitamin.putExtra("key", "dige12");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 12:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            // Position 12 sends dige13, the last key that follows the plus-one
                            // rule.
                            intentvitamin.putExtra("key", "dige13");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 13:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            // From position 13 on, the key number is the position plus two: 13
                            // sends dige15 and 17 sends dige19. This matches the icons digeicon15
                            // to digeicon19 stored at dige[13] to dige[17].
                            intentvitamin.putExtra("key", "dige15");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 14:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            intentvitamin.putExtra("key", "dige16");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 15:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            intentvitamin.putExtra("key", "dige17");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 16:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            intentvitamin.putExtra("key", "dige18");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 17:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent intentvitamin = new Intent(
                                    ProDigestion.this, DietPlan.class);
                            // Position 17 sends dige19, the last key used in this switch.
                            intentvitamin.putExtra("key", "dige19");

                            startActivity(intentvitamin);
                        }
                        break;
                    case 18:
                        if (check1 || check1) {

                        } else if (!check1) {
                            // Position 18 opens its own screen; its row icon is digeicon14, stored
                            // at dige[18].
                            Intent inte = new Intent(
                                    ProDigestion.this, Easy_to_digest_food_pro.class);
                            startActivity(inte);
                        }
                        break;
                    case 19:
                        if (check1 || check1) {

                        } else if (!check1) {
                            Intent inte = new Intent(
                                    ProDigestion.this, Hard_to_digest_food_pro.class);
                            startActivity(inte);
                        }
                        break;
                    case 20:
                        if (check1 || check1) {

                        } else if (!check1) {
                            // Position 20 is the last row that has a handler, matching the 21
                            // entries of dige.
                            Intent inte = new Intent(
                                    ProDigestion.this, Home_remedies_to_treat_digestive_problems_pro.class);
                            startActivity(inte);
                        }
                        break;
                    // Positions past 20 do nothing.
                    default:
                        break;
                }

            }
        });
        // Repeats the collection request and the cache clearing after the list and its listener
        // are set up.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }
    /**
     * Reads the flag each time the screen becomes visible. A return from Unlock_pro_features, or
     * from any screen that changed "pro", updates check1 before the next tap. Both tap handlers
     * read check1 at tap time, so no listener has to be rebuilt.
     */
    @Override
    public void onStart() {
        super.onStart();
        sp1 = getSharedPreferences("unlock", 0);
        // Same default as onCreate: a missing key counts as locked.
        check1 = sp1.getBoolean("pro", true);
    }
    /**
     * Created in setupBillingClient and later used by launchBillingFlow and consumeAsync, so those
     * calls depend on onCreate having run setupBillingClient.
     */
    BillingClient mBillingClient;

    private void setupBillingClient() {
        // setListener(this) sends every purchase result to onPurchasesUpdated.
        // enablePendingPurchases allows purchases in the PENDING state, which hasCompletedPurchase
        // and handlePurchase both skip.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // Asynchronous connection; its result comes back in onBillingSetupFinished.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // SKU details are loaded only after a successful setup. On any other response
                // code, the first click listener stays, so locked rows keep doing nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }
            // No reconnection is attempted here; whichever item-click listener is already
            // installed stays in place.
            @Override
            public void onBillingServiceDisconnected() {
            }
            // Declared on the anonymous state listener, so only onBillingSetupFinished can reach
            // it. It queries one in-app product and, on success, replaces the list's click
            // listener.
            public void loadAllSKUs() {

                /* Initialize a new list to store product IDs */
                List<String> skuList = new ArrayList<>();

                /* Add product ID to the list */
                skuList.add(ITEM_SKU2);

                /* Create a SkuDetailsParams object to pass as a parameter */
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

                /* Set SKU type to "inapp" and SKU ID (from list) to params */
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                /* Fetch product info based on ID */
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {

                    /* Once the product is known, locked items start the purchase flow */
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, final List<SkuDetails> skuDetailsList){
                        // The listener is replaced only for an OK result with a non-null list.
                        // ITEM_SKU2 is the only ID queried, so each locked branch buys
                        // skuDetailsList.get(0).
                        if(result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Replaces the tap handler from onCreate. check1 is read at tap time:
                            // true launches the Google Play purchase screen for the pro item, and
                            // false opens the same screen the first handler opens for that
                            // position, with the same keys and targets. There is no default case,
                            // so positions past 20 do nothing.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                                        long arg3) {
                                    switch (arg2) {
                                        case 0:
                                            // Compares the boxed check1 with true; case 1 writes
                                            // the same test as a plain check1.
                                            if (check1 == true) {
                                                try {
                                                    // The same first SkuDetails is used for every row,
                                                    // so all locked rows sell the same pro item.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    // launchBillingFlow returns at once. Its code only
                                                    // tells whether the flow could start; the purchase
                                                    // result arrives later in onPurchasesUpdated.
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    // An IllegalStateException from building or
                                                    // launching the flow is logged, and a short toast
                                                    // asks the user to add a Google account.
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentvitamin = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentvitamin.putExtra("key", "dige1");

                                                startActivity(intentvitamin);
                                            }
                                            break;
                                        case 1:
                                            // Plain check1 test, with the same result as the ==
                                            // true form in the other cases.
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige2");

                                                startActivity(intentv);
                                            }
                                            break;
                                        case 2:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                // Fully qualified name of the same class used for
                                                // position 2 in the first handler; this class is in
                                                // the same package.
                                                Intent inte = new Intent(
                                                        ProDigestion.this, com.example.main.allinoneactivityapp.Food_to_avoid_in_colitis.class);
                                                startActivity(inte);
                                            }
                                            break;
                                        case 3:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige4");

                                                startActivity(intentv);
                                            }
                                            break;
                                        case 4:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                // Same key rule as the first handler: position 4
                                                // sends dige5.
                                                intentv.putExtra("key", "dige5");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 5:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent inte = new Intent(
                                                        ProDigestion.this, Food_to_avoid_in_constipation_pro.class);
                                                startActivity(inte);
                                            }
                                            break;
                                        case 6:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige7");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 7:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige8");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 8:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                // Position 8 opens its own screen, as in the first
                                                // handler.
                                                Intent inte = new Intent(
                                                        ProDigestion.this, Dirrahea_food_to_avoid_pro.class);
                                                startActivity(inte);
                                            }
                                            break;
                                        case 9:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent inte = new Intent(
                                                        ProDigestion.this, Diarrhea_food_to_eat_pro.class);
                                                startActivity(inte);
                                            }
                                            break;
                                        case 10:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                // Position 10 sends dige11 under the plus-one rule.
                                                intentv.putExtra("key", "dige11");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 11:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige12");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 12:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige13");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 13:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                // Position 13 sends dige15 under the plus-two rule,
                                                // matching the first handler.
                                                intentv.putExtra("key", "dige15");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 14:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige16");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 15:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige17");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 16:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige18");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 17:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent intentv = new Intent(
                                                        ProDigestion.this, DietPlan.class);
                                                intentv.putExtra("key", "dige19");
                                                startActivity(intentv);
                                            }
                                            break;
                                        case 18:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                // Position 18 opens its own screen, and its icon is
                                                // digeicon14.
                                                Intent inte = new Intent(
                                                        ProDigestion.this, Easy_to_digest_food_pro.class);
                                                startActivity(inte);
                                            }
                                            break;
                                        case 19:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (check1 == false) {
                                                Intent inte = new Intent(
                                                        ProDigestion.this, Hard_to_digest_food_pro.class);
                                                startActivity(inte);
                                            }
                                            break;
                                        // Last handled position; taps on any later position fall
                                        // out of the switch.
                                        case 20:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProDigestion.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else if (check1 == false) {
                                                // Unlocked branch for the last row, opening the same
                                                // screen as position 20 in the first handler.
                                                Intent inte = new Intent(
                                                        ProDigestion.this, Home_remedies_to_treat_digestive_problems_pro.class);
                                                startActivity(inte);
                                            }
                                            break;
                                    }
                                }
                            });
                        }
                    }
                });
            }});
    }

    /**
     * Receives the result of every flow launched on mBillingClient. Example: a purchase returns OK
     * with [PURCHASED]. hasCompletedPurchase is true, so "pro" and check1 become false, the screen
     * restarts, and handlePurchase consumes the item. With [PENDING], nothing unlocks and
     * handlePurchase skips the entry, so the lock stays until a later call reports PURCHASED.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        // Only an OK result can unlock through this branch.
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // At least one non-null purchase must be in the PURCHASED state; pending or null
            // entries do not unlock.
            if (hasCompletedPurchase(purchases)) {
                SharedPreferences.Editor editor1 = sp1.edit();
                editor1.putBoolean("pro", false);
                // commit() writes synchronously, so "pro" is stored as false before the screen
                // restarts.
                editor1.commit();
                check1 = false;
                // finish() only schedules the close, so this method keeps running and the loop
                // below still consumes purchases with this instance's client. The new instance
                // started from getIntent() reads pro=false in onCreate and builds its own
                // BillingClient.
                finish();
                startActivity(getIntent());
            }
            // The list can be null even on OK; the check guards the loop. Each entry goes to
            // handlePurchase, which acts only on PURCHASED ones.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing changes.
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The user already owns this item, so unlock the pro features.
            SharedPreferences.Editor editor5 = sp1.edit();
            // Unlike the OK path, this branch does not restart the screen or consume anything. The
            // tap handlers read check1 at tap time, so the next tap opens the topic directly.
            editor5.putBoolean("pro", false);
            editor5.commit();
            // Keeps the static copy in step with the stored flag for the rest of this session.
            check1 = false;

        }
    }

    /**
     * Returns true as soon as any non-null entry is PURCHASED. Example: [null, PENDING, PURCHASED]
     * returns true at the third entry. [PENDING] returns false, and a null list returns false at
     * once.
     */
    private static boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        // The loop stops at the first match, so the order of entries does not change the result.
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        // Reached for an empty list, or when no entry is PURCHASED.
        return false;
    }

    /**
     * Consumes a completed purchase using its token; consuming lets Play sell the one-time product
     * again, and the unlock itself is kept only in the "pro" preference. The purchase must be
     * non-null, because its state is read directly, and mBillingClient must already exist.
     */
    void handlePurchase ( final Purchase purchase){
        // PENDING and other states are left unconsumed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            // Runs when consumption finishes, possibly after this instance has finished because of
            // the restart in onPurchasesUpdated.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the billing debug message under the tag "ContentValues" for every
                    // result, successful or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On success, "pro" is written as false again; check1 is not changed here
                    // because onPurchasesUpdated has already set it.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor5 = sp1.edit();
                        editor5.putBoolean("pro", false);
                        editor5.commit();

                    }
                }
            };
            // Asynchronous call. sp1 refers to the same "unlock" preferences the restarted
            // instance reads, because getSharedPreferences returns one shared object per name
            // within a process.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Finishes this screen and then goes to MainActivity.
     */
    @Override
    public void onBackPressed() {
        // The default behaviour finishes this activity before the new intent is sent.
        super.onBackPressed();
        Intent h = new Intent(
                getApplicationContext(), MainActivity.class);
        // If MainActivity is already in the task, the activities above it are removed and it
        // receives this intent.
        h.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sets the EXIT extra to true for MainActivity to read.
        h.putExtra("EXIT", true);
        startActivity(h);
    }
    /**
     * Empties memoryCache; onCreate calls it twice.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * ArrayAdapter whose row count is the length of category; getView draws one icon and one title
     * for each position.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId,
                         String[] objects) {
            super(context, textViewResourceId, objects);
        }

        /**
         * Inflates a new vitaminlist row on every call rather than using convertView. The parent
         * is null, so the row root gets no layout params from the ListView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.vitaminlist, null);
            TextView textName = (TextView) row.findViewById(R.id.vitaminname);
            ImageView imgAppicon = (ImageView) row.findViewById(R.id.appimg);
            // dige and category share the same index, so row i shows icon i with title i. A
            // category array with more than 21 items would throw ArrayIndexOutOfBoundsException
            // here.
            imgAppicon.setImageResource(dige[position]);
            textName.setText(category[position]);

            return row;
        }
    }

}
