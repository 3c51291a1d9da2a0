/*
 * Shows a list of weight-gain entries, each row pairing an icon from dige with a title from a
 * string array, and opens a diet plan, weekly plan, tips, foods or home-remedies screen for the
 * tapped row once the pro unlock has been bought. Unlock state lives in the "unlock" preferences
 * under "pro": true, which is also the default, means locked, and false means unlocked. onCreate
 * and onStart copy that value into the static check1. onCreate first installs a click listener
 * that ignores taps while locked, then connects to Play Billing. Once the product details load, a
 * second listener replaces the first and starts the purchase flow for locked taps. A successful
 * purchase writes false, restarts the activity and hands each purchase to handlePurchase.
 */
package com.example.main.allinoneactivityapp;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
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

/**
 * Activity that also receives purchase results, because setupBillingClient registers this instance
 * as the billing client's PurchasesUpdatedListener.
 */
public class ProWeightGain extends Activity implements PurchasesUpdatedListener {

    TextView titleView;
    /**
     * Row titles loaded in onCreate. getView and the click listeners index them by list position,
     * in step with dige.
     */
    String[] category;
    ListView listView;
    ImageView imgabout, imgback;

    /**
     * The "unlock" preferences, reassigned in onStart and onCreate. onPurchasesUpdated and the
     * consume callback write through them, so they must be assigned before any purchase result
     * arrives.
     */
    SharedPreferences prefs;
    /**
     * Lock flag shared by every instance of this class. true means locked (purchase needed) and
     * false means unlocked. Both click listeners read it at tap time rather than at install time,
     * so a new value takes effect on the next tap.
     */
    @SuppressLint("StaticFieldLeak")
    public static Boolean check1;
    /**
     * Banner in the layout that opens Unlock_pro_features when tapped.
     */
    @SuppressLint("StaticFieldLeak")
    LinearLayout linearpro;

    /**
     * The one in-app product id that loadAllSKUs queries. Its details are what every locked tap
     * passes to the purchase flow.
     */
    static final String ITEM_SKU2 = "unlock.pro";
    /**
     * Built in setupBillingClient. The purchase listener and handlePurchase use it, so they depend
     * on onCreate having run.
     */
    @SuppressLint("StaticFieldLeak")
    BillingClient mBillingClient;

    /**
     * Row icons indexed by list position. Position 9 shows weightgain11, position 10 shows
     * weightgain12 and position 11 shows weightgain10. The array needs an entry for every title in
     * category, or getView throws ArrayIndexOutOfBoundsException at the first position past its
     * twelve entries.
     */
    Integer[] dige = {R.drawable.weightgain1, R.drawable.weightgain2, R.drawable.weightgain3,
            R.drawable.weightgain4, R.drawable.weightgain5, R.drawable.weightgain6,
            R.drawable.weightgain7, R.drawable.weightgain8, R.drawable.weightgain9,
            R.drawable.weightgain11, R.drawable.weightgain12, R.drawable.weightgain10};
    /**
     * Emptied through clearCache at three points in onCreate.
     */
    MemoryCache memoryCache = new MemoryCache();

    /**
     * Rereads the flag every time the activity becomes visible. A value written while another
     * screen was on top, such as Unlock_pro_features, is therefore seen by the listeners on the
     * next tap after returning.
     */
    @Override
    public void onStart() {
        super.onStart();
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = prefs.getBoolean("pro", true);
    }

    /**
     * Builds the list and installs the first click listener, then starts the billing connection,
     * which later swaps in a purchase-aware listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView =  findViewById(R.id.listview);
        titleView =  findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);
        // The banner leads to the separate unlock screen whatever the current value of check1.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProWeightGain.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });
        // The flag is read here, before setupBillingClient, so that check1 holds a value before
        // either listener can unbox it on a tap.
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = prefs.getBoolean("pro", true);
        // The connection is asynchronous. Until setup and the product query both succeed, taps go
        // to the listener installed below. If either step fails, that listener stays for the life
        // of this instance.
        setupBillingClient();
        // Requests a garbage collection and empties memoryCache. The same three calls repeat after
        // loading the titles and at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        titleView.setText("PRO Features");
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through this class's onBackPressed override, so the back arrow also starts
                // MainActivity.
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });
        // The number of titles here sets the row count. It must not exceed the twelve icons in
        // dige, and positions 0 to 11 are the only ones the switches below act on.
        category = getResources().getStringArray(R.array.gainweightcategory);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // Each row is built by MyAdapter.getView from the row's position, not from the layout id
        // passed here.
        @SuppressLint("ResourceType") MyAdapter adapter = new MyAdapter(this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);

        // First listener, active until the product details arrive. While locked, a tap does
        // nothing. While unlocked, rows 0 to 3 open DietPlan with keys weightgain1 to weightgain4,
        // row 4 opens SevenDays with weightgainweek, and rows 5 to 7 open DietPlan with
        // weightgain6 to weightgain8. Row 8 opens the tips screen, row 9 the foods screen, row 10
        // the home remedies screen, and row 11 DietPlan with weightloss9. For example, position 5
        // sends the key "weightgain6".
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case 0:
                        // The condition evaluates to check1 alone, and the empty branch means a
                        // locked tap is ignored until the purchase listener takes over.
                        if (check1 || check1) {

                        } else {
                            Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                            intent1.putExtra("key", "weightgain1");
                            startActivity(intent1);
                        }
                        break;
                    case 1:
                        if (check1 || check1) {

                        } else {
                            Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                            intent1.putExtra("key", "weightgain2");
                            startActivity(intent1);
                        }
                        break;
                    case 2:
                        if (check1 || check1) {

                        } else {
                            Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                            intent1.putExtra("key", "weightgain3");
                            startActivity(intent1);
                        }
                        break;
                    case 3:
                        if (check1 || check1) {

                        } else {
                            Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                            intent1.putExtra("key", "weightgain4");
                            startActivity(intent1);
                        }
                        break;
                    case 4:
                        if (check1 || check1) {

                        } else {
                            // Row 4 is the only row that opens SevenDays rather than DietPlan.
                            Intent intent1 = new Intent(ProWeightGain.this, SevenDays.class);
                            intent1.putExtra("key", "weightgainweek");
                            startActivity(intent1);
                        }
                        break;
                    case 5:
                        if (check1 || check1) {

                        } else {
                            Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                            intent1.putExtra("key", "weightgain6");
                            startActivity(intent1);
                        }
                        break;
                    case 6:
                        if (check1 || check1) {

                        } else {
                            Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                            intent1.putExtra("key", "weightgain7");
                            startActivity(intent1);
                        }
                        break;
                    case 7:
                        if (check1 || check1) {

                        } else {
                            Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                            intent1.putExtra("key", "weightgain8");
                            startActivity(intent1);
                        }
                        break;
                    case 8:
                        if (check1 || check1) {
                        } else {

                            // Rows 8, 9 and 10 open their own screens and pass no "key" extra.
                            Intent intent = new Intent(ProWeightGain.this, Tips_to_gain_weight_old_pro.class);
                            startActivity(intent);
                        }
                        break;
                    case 9:
                        if (check1 || check1) {

                        } else {
                            Intent intent1 = new Intent(ProWeightGain.this, Foods_to_gain_weight_newpro.class);
                            startActivity(intent1);
                        }
                        break;
                    case 10:
                        if (check1 || check1) {
                        } else {
                            Intent intent = new Intent(ProWeightGain.this, Home_remedies_to_gain_weight_newpro.class);
                            startActivity(intent);
                        }
                        break;
                    case 11:
                        if (check1 || check1) {
                        } else {
                            Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                            // Row 11 passes "weightloss9" to DietPlan, unlike the weightgain keys
                            // of the other DietPlan rows.
                            intent1.putExtra("key", "weightloss9");
                            startActivity(intent1);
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
     * Creates the billing client with pending purchases enabled and this activity as the purchase
     * listener, then connects. Only a setup result of OK leads on to the product query. On a
     * failed setup or a disconnect nothing further happens here, and the first click listener
     * stays in place.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(ProWeightGain.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            // Runs on the billing setup callback. Its response handler replaces the list's click
            // listener, so the swap happens only after both setup and query succeed.
            public void loadAllSKUs() {
                // Query the pro unlock product; once known, list clicks start the purchase while locked.
                List<String> skuListi = new ArrayList<>();
                skuListi.add(ITEM_SKU2);

                // A single-id query for a one-time (INAPP) product. The response list is therefore
                // expected to hold at most that one entry.
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuListi).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    // Replaces the first listener. Unlocked taps open the same
                                    // screens with the same keys as before. Every locked tap,
                                    // whatever the row, launches one purchase flow for
                                    // skuDetailsList.get(0). That call assumes the list holds the
                                    // queried product, because an empty list makes get(0) throw on
                                    // a locked tap.
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @SuppressLint("SetTextI18n")
                                        public void onItemClick(AdapterView<?> parent, View view,
                                                                int position, long id) {
                                            switch (position) {
                                                case 0:

                                                    // check1 is read at tap time, so once
                                                    // onPurchasesUpdated or the ITEM_ALREADY_OWNED
                                                    // branch sets it to false, the next tap opens
                                                    // content instead of billing.
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            // The response code is only assigned here. The
                                                            // purchase outcome itself arrives later in
                                                            // onPurchasesUpdated.
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                                                        intent1.putExtra("key", "weightgain1");
                                                        startActivity(intent1);
                                                    }
                                                    break;
                                                case 1:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                                                        intent1.putExtra("key", "weightgain2");
                                                        startActivity(intent1);
                                                    }
                                                    break;
                                                case 2:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                                                        intent1.putExtra("key", "weightgain3");
                                                        startActivity(intent1);
                                                    }
                                                    break;
                                                case 3:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                                                        intent1.putExtra("key", "weightgain4");
                                                        startActivity(intent1);
                                                    }
                                                    break;
                                                case 4:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        // As in the first listener, row 4 goes to SevenDays
                                                        // with the "weightgainweek" key.
                                                        Intent intent1 = new Intent(ProWeightGain.this, SevenDays.class);
                                                        intent1.putExtra("key", "weightgainweek");
                                                        startActivity(intent1);
                                                    }
                                                    break;
                                                case 5:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        // Same behaviour as the other DietPlan rows, sending
                                                        // "weightgain6" for position 5.
                                                        Intent intent12 = new Intent(ProWeightGain.this, DietPlan.class);
                                                        intent12.putExtra("key", "weightgain6");
                                                        startActivity(intent12);
                                                    }
                                                    break;
                                                case 6:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent12 = new Intent(ProWeightGain.this, DietPlan.class);
                                                        intent12.putExtra("key", "weightgain7");
                                                        startActivity(intent12);
                                                    }
                                                    break;

                                                case 7:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                                                        intent1.putExtra("key", "weightgain8");
                                                        startActivity(intent1);
                                                    }
                                                    break;
                                                case 8:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        // Locked or not, rows 8 to 10 never pass a key, and
                                                        // their unlocked branches only start the target
                                                        // screen.
                                                        Intent intent = new Intent(ProWeightGain.this, Tips_to_gain_weight_old_pro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 9:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {


                                                        Intent intent = new Intent(ProWeightGain.this, Foods_to_gain_weight_newpro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 10:
                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {


                                                        Intent intent = new Intent(ProWeightGain.this, Home_remedies_to_gain_weight_newpro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;

                                                case 11:

                                                    if (check1) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProWeightGain.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        // Row 11 keeps the "weightloss9" key here as well,
                                                        // so both listeners send identical extras for every
                                                        // row.
                                                        Intent intent1 = new Intent(ProWeightGain.this, DietPlan.class);
                                                        intent1.putExtra("key", "weightloss9");
                                                        startActivity(intent1);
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
     * Called by the billing client after a purchase flow. For example, if the result is OK with
     * two purchases, one pending and one purchased, then purchased becomes true. The flag is
     * written false, the activity restarts, and both purchases go to handlePurchase, which
     * consumes only the purchased one. A USER_CANCELED result changes nothing. ITEM_ALREADY_OWNED
     * unlocks without a restart, and any other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // Set to true if at least one entry in the list is in the PURCHASED state. Pending
            // entries alone leave the lock in place.
            boolean purchased = false;
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            if (purchased) {
                SharedPreferences.Editor editor1 = prefs.edit();
                editor1.putBoolean("pro", false);
                // commit writes synchronously, so the restarted instance reads false from
                // preferences in its onCreate and onStart.
                editor1.commit();
                check1 = false;
                // finish only schedules this instance's teardown. The code below, including the
                // handlePurchase loop, still runs on this instance.
                finish();
                // Relaunching with the same intent gives a fresh instance that reads the unlocked
                // flag and installs its listeners from scratch.
                startActivity(getIntent());
            }
            // Runs whether or not anything was purchased. handlePurchase itself skips entries that
            // are not PURCHASED.
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The product is already owned, so the flag is stored as unlocked and check1 updated.
            // There is no restart, because the installed listener reads check1 on each tap.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            check1 = false;
        }
    }


    /**
     * Consumes a purchase in the PURCHASED state using its token and ignores any other state. The
     * consume result arrives asynchronously on the listener below.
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
                    // Logs the billing debug message under the TAG constant imported from
                    // ContentValues, whatever the response code.
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // On a successful consume, "pro" is written false again.
                        // onPurchasesUpdated has usually already written false before calling
                        // here, so this write normally leaves the stored value unchanged.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }

                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * super finishes this activity, then MainActivity is started with CLEAR_TOP, so an existing
     * MainActivity in the task comes forward and the activities above it are closed. The "EXIT"
     * extra is passed as true for MainActivity to read.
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
     * Empties memoryCache. onCreate calls it after each pair of garbage-collection requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Builds each list row from the position alone, taking the icon from dige and the title from
     * category.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new vitaminlist row on every call, and convertView is not reused.
            @SuppressLint("ViewHolder") View row = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            TextView textView = row.findViewById(R.id.vitaminname);
            ImageView appImgs = row.findViewById(R.id.appimg);
            // The same position indexes both arrays, so dige and category must stay in matching
            // order for icons to sit beside the right titles.
            appImgs.setImageResource(dige[position]);
            textView.setText(category[position]);
            return row;
        }
    }

}
