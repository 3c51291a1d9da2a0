/*
 * Shows a fixed list of fifteen thyroid diet entries, each with an icon and a title, and either
 * opens the entry's screen or starts a Play Billing purchase, depending on a pro lock flag. The
 * lock state lives in the static check1, read from the "unlock" preferences key "pro" in onCreate
 * and onStart; true, which is also the default when the key is missing, means locked. onCreate
 * installs a first click listener that ignores locked taps. setupBillingClient then connects and,
 * once the SKU query succeeds, swaps in a second listener that launches the purchase flow for
 * locked taps. onPurchasesUpdated and handlePurchase write "pro" as false after a completed
 * purchase, which unlocks every entry.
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
 * Passes itself as the purchases listener in setupBillingClient, so onPurchasesUpdated receives
 * the result of every purchase flow this activity launches.
 */
public class ProThyroid extends Activity implements PurchasesUpdatedListener {
    ImageView imgback, imgabout;
    /**
     * Row titles loaded from R.array.thyrcategory; MyAdapter indexes this and thyr with the same
     * position, so the two arrays must line up row for row.
     */
    String category[];
    ListView listView;
    TextView tv;
    /**
     * Opened on the "unlock" preferences file in onCreate before billing setup starts, so the
     * purchase and consume callbacks can always write through it.
     */
    SharedPreferences sp1;
    /**
     * Static, so the value is shared by every instance of this activity and survives the
     * finish-and-restart in onPurchasesUpdated. Both click listeners read it at tap time rather
     * than capturing it, so a change takes effect on the next tap.
     */
    public static Boolean check1;
    LinearLayout linearpro;
    /**
     * Created anew on each onCreate by setupBillingClient; the SKU query, the purchase flow and
     * consumeAsync all go through this one client.
     */
    BillingClient mBillingClient;
    /**
     * This is the only product id queried, so the SKU list handed to the second click listener
     * holds at most this one entry, and every case reads index 0.
     */
    static final String ITEM_SKU2 = "unlock.pro";
    /**
     * Icon for each row, indexed by list position in MyAdapter.getView. It has 15 entries,
     * matching switch cases 0 to 14, and the first two rows share the same drawable.
     */
    Integer[] thyr = {R.drawable.sevenl, R.drawable.sevenl, R.drawable.thyroidicon1, R.drawable.thyroidicon2, R.drawable.thyroidicon3, R.drawable.thyroidicon4, R.drawable.thyroidicon5, R.drawable.thyroidicon6, R.drawable.thyroidicon7, R.drawable.thyroidicon8, R.drawable.thyroidicon11, R.drawable.thyroidicon12, R.drawable.thyroidicon13, R.drawable.thyroidicon14, R.drawable.thyroidicon9};


    /**
     * Lays out the screen, wires the header buttons, loads the lock flag and starts billing setup.
     * It then fills the list and installs the click listener that leaves locked rows inert.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        // Requests garbage collection and clears memoryCache before the list is built; the same
        // three calls repeat after the adapter code and again at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        listView = findViewById(R.id.listview);
        tv = findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);
        // The pro banner opens Unlock_pro_features whatever the current lock state is.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProThyroid.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });


        tv.setText("PRO Features");
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);

        // The back arrow goes through onBackPressed, so it also relaunches MainActivity rather
        // than only closing this screen.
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
        // The flag is read before setupBillingClient so that sp1 and check1 already hold values
        // when any billing callback arrives.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // A missing key yields true, so a fresh install starts with every row locked until a
        // purchase writes false.
        check1 = sp1.getBoolean("pro", true);
        // Connection setup is asynchronous; onCreate carries on building the list while the client
        // connects, and the listener below stays in place until the SKU query succeeds.
        setupBillingClient();

        category = getResources().getStringArray(R.array.thyrcategory);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // The layout id passed to the super constructor goes unused for rows, because
        // MyAdapter.getView inflates R.layout.vitaminlist itself.
        MyAdapter adapter = new MyAdapter(this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);

        // Until the SKU details are loaded, locked items do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position maps directly onto the row order of thyrcategory and thyr. An unlocked tap
            // opens that row's screen, passing a string under "key" for most rows.
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // check1 is read on every tap, so an unlock written by the purchase callbacks
                // applies here without this listener being replaced.
                switch (position) {
                    case 0:
                        if (check1) {

                        } else {
                            // Rows 0 and 1 go to SevenDays with weekthyr1 and weekthyr2. Rows 2 to
                            // 9 and 14 go to DietPlan, and rows 10 to 13 go to the four food
                            // screens.
                            Intent intent = new Intent(ProThyroid.this, SevenDays.class);
                            intent.putExtra("key", "weekthyr1");
                            startActivity(intent);

                        }
                        break;
                    case 1:
                        if (check1) {
                        } else {
                            Intent intent = new Intent(ProThyroid.this, SevenDays.class);
                            intent.putExtra("key", "weekthyr2");
                            startActivity(intent);
                        }
                        break;

                    case 2:
                        if (check1) {

                        } else {
                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr3");
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (check1) {
                        } else {

                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr4");
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (check1) {

                        } else {

                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr5");
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        if (check1) {

                        } else {
                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr6");
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (check1) {

                        } else {

                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr7");
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        if (check1) {

                        } else {

                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr8");
                            startActivity(intent);
                        }
                        break;
                    case 8:
                        if (check1) {
                        } else {

                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr9");
                            startActivity(intent);
                        }
                        break;
                    case 9:
                        if (check1) {
                        } else {

                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr10");
                            startActivity(intent);
                        }
                        break;
                    case 10:
                        if (check1) {
                        } else {

                            // Rows 10 and 11 open their screens with no extra, unlike the other
                            // rows.
                            Intent intent = new Intent(ProThyroid.this, Foods_to_avoid_high_thyroid_pro.class);
                            startActivity(intent);
                        }
                        break;
                    case 11:
                        if (check1) {
                        } else {
                            Intent intent = new Intent(ProThyroid.this, Foods_to_avoid_pro_low_thyroid.class);
                            startActivity(intent);
                        }
                        break;
                    case 12:
                        if (check1) {
                        } else {

                            Intent intent = new Intent(ProThyroid.this, Food_to_eat_pro_high_thyroid.class);
                            intent.putExtra("key", "thyr13");
                            startActivity(intent);
                        }
                        break;
                    case 13:
                        if (check1) {

                        } else {

                            Intent intent = new Intent(ProThyroid.this, Food_to_eat_pro_low_thyroid.class);
                            intent.putExtra("key", "thyr14");
                            startActivity(intent);
                        }
                        break;
                    case 14:
                        if (check1) {
                        } else {

                            // Row 14 sends the same key, thyr13, that row 12 sends, but to
                            // DietPlan instead of Food_to_eat_pro_high_thyroid.
                            Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                            intent.putExtra("key", "thyr13");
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

        // Re-reads the flag each time the activity becomes visible, so a value written to "pro"
        // while it was stopped is picked up by whichever click listener is installed.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    /**
     * Builds the client with this activity as the purchases listener and starts the connection.
     * Only a successful setup leads on to the SKU query and the purchase-capable listener;
     * otherwise locked rows stay inert.
     */
    private void setupBillingClient() {
        // enablePendingPurchases must be called before build in this Billing API. Pending
        // purchases still do not unlock anything, because onPurchasesUpdated checks for the
        // PURCHASED state.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()

                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup code is ignored and not retried, which leaves the first click
                // listener from onCreate in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    loadAllSKUs();
                }
            }

            // Queries details for the single in-app product, because BillingFlowParams needs a
            // SkuDetails object; without it no purchase flow can be launched.
            public void loadAllSKUs() {
                List<String> skuList2 = new ArrayList<>();
                skuList2.add(ITEM_SKU2);
                SkuDetailsParams.Builder params2 = SkuDetailsParams.newBuilder();
                // INAPP marks the product as a one-time purchase rather than a subscription.
                params2.setSkusList(skuList2).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params2.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Only an OK response with a list swaps the listener. Any other outcome
                        // keeps the first listener, so locked taps still do nothing.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            // Locked items now start the purchase flow instead of doing nothing.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                // Uses the same position-to-screen mapping as the first listener
                                // in onCreate. Each locked branch launches the purchase flow for
                                // skuDetailsList.get(0) instead of doing nothing.
                                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                    switch (position) {
                                        case 0:
                                            // check1 is tested twice, before and after the launch.
                                            // launchBillingFlow returns before the purchase
                                            // completes, and check1 changes only later in
                                            // onPurchasesUpdated, so a locked tap never also opens
                                            // the screen.
                                            if (check1) {
                                                try {
                                                    // Every row sells the same product, so each locked
                                                    // branch builds identical params from the first
                                                    // SkuDetails entry.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    // The returned code only reports whether the flow
                                                    // launched; the purchase outcome arrives later in
                                                    // onPurchasesUpdated.
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    // An IllegalStateException from building or
                                                    // launching the flow is printed and reported by a
                                                    // toast. check1 stays true, so nothing else happens
                                                    // on that tap.
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            if(!check1){
                                                Intent intent = new Intent(ProThyroid.this, SevenDays.class);
                                                intent.putExtra("key", "weekthyr1");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 1:
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            if(!check1){
                                                Intent intent = new Intent(ProThyroid.this, SevenDays.class);
                                                intent.putExtra("key", "weekthyr2");
                                                startActivity(intent);
                                            }
                                            break;

                                        case 2:
                                            if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){
                                                        Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                        intent.putExtra("key", "thyr3");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 3:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){
                                                        Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                        intent.putExtra("key", "thyr4");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 4:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){

                                                        Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                        intent.putExtra("key", "thyr5");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 5:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){
                                                        Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                        intent.putExtra("key", "thyr6");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 6:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){

                                                        Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                        intent.putExtra("key", "thyr7");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 7:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){
                                                        Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                        intent.putExtra("key", "thyr8");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 8:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){
                                                        Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                        intent.putExtra("key", "thyr9");
                                                        startActivity(intent);
                                                    }
                                                    break;

                                        case 9:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){

                                                        Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                        intent.putExtra("key", "thyr10");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        // As in the first listener, rows 10 and 11 open their
                                        // screens without an extra once unlocked.
                                        case 10:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){
                                                        Intent intent = new Intent(ProThyroid.this, Foods_to_avoid_high_thyroid_pro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 11:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){

                                                        Intent intent = new Intent(ProThyroid.this, Foods_to_avoid_pro_low_thyroid.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 12:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){
                                                        Intent intent = new Intent(ProThyroid.this, Food_to_eat_pro_high_thyroid.class);
                                                        intent.putExtra("key", "thyr13");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 13:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){
                                                        Intent intent = new Intent(ProThyroid.this, Food_to_eat_pro_low_thyroid.class);
                                                        intent.putExtra("key", "thyr14");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                        case 14:
                                                    if (check1) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(ProThyroid.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProThyroid.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                                    if(!check1){
                                                        Intent intent = new Intent(ProThyroid.this, DietPlan.class);
                                                        intent.putExtra("key", "thyr13");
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

// No reconnection is attempted here; a new connection is only started when the next onCreate calls
// setupBillingClient.
@Override
public void onBillingServiceDisconnected() {
        }
        });
        }

        /**
         * Receives the outcome of every purchase flow. On OK it unlocks if any purchase in the
         * list is PURCHASED, restarts the activity, and then passes every purchase to
         * handlePurchase. ITEM_ALREADY_OWNED unlocks without a restart; USER_CANCELED and any
         * other code change nothing.
         */
        @Override
public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // An OK result can arrive with no list, and then there is nothing to unlock or
                // consume.
                if (list == null) {
                        return;
                }
                // One PURCHASED entry is enough to unlock. For a list of [PENDING, PURCHASED] the
                // loop ends with purchased true; for [PENDING] alone it stays false and the rows
                // stay locked.
                boolean purchased = false;
                for (Purchase purchase : list) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                purchased = true;
                        }
                }
                if (purchased) {
                        SharedPreferences.Editor editor = sp1.edit();
                        // false stands for unlocked, because check1 is read from this key with a
                        // default of true meaning locked.
                        editor.putBoolean("pro", false);
                        // commit writes synchronously, so the new value is stored before the
                        // restarted instance reads it back in onCreate.
                        editor.commit();
                        // Clearing the static as well means any listener still installed sees the
                        // unlock at once.
                        check1 = false;

                        // Finishing and restarting with the same intent rebuilds the screen, and
                        // the new instance starts with check1 false and its own billing client.
                        finish();
                        startActivity(getIntent());
                }
                // finish and startActivity only schedule the restart, so this loop still runs in
                // the same call and every purchase reaches handlePurchase.
                for (Purchase purchase : list) {
                        handlePurchase(purchase);
                }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // The user cancelled the purchase flow; nothing changes.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // The item is already owned, so the pro features are unlocked.
                SharedPreferences.Editor editor = sp1.edit();
                // For an owned item the flag is written and check1 cleared without a restart;
                // because the listeners read check1 per tap, rows open from the next tap on.
                editor.putBoolean("pro", false);
                editor.commit();
                check1 = false;
        }
        }


        /**
         * Consumes a PURCHASED purchase by its token and skips other states. After a successful
         * consume it writes "pro" as false again; check1 is left as onPurchasesUpdated set it.
         */
        void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // Consume the purchase and keep the pro features unlocked.
                ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                // Runs asynchronously after consumeAsync, possibly after this activity has already
                // been finished by onPurchasesUpdated, so it only writes through sp1.
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                // The debug message is logged for every consume result, successful
                                // or not.
                                Log.i(ContentValues.TAG, billingResult.getDebugMessage());
                                // A failed consume writes nothing here; the flag written in
                                // onPurchasesUpdated has already unlocked the rows.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        SharedPreferences.Editor editor = sp1.edit();
                                        editor.putBoolean("pro", false);
                                        editor.commit();
                                }
                        }
                };

                // Consuming lets Play Billing sell the same in-app product again, so the unlock is
                // kept only through the "pro" preference that onCreate and onStart read.
                mBillingClient.consumeAsync(consumeParams, listener);
        }
        }


        @Override
public void onBackPressed() {
        // super.onBackPressed finishes this activity before MainActivity is started.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
        // task, so that MainActivity instance comes to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
        }

/**
 * Cleared three times in onCreate through clearCache; nothing in this class adds entries to it.
 */
private MemoryCache memoryCache = new MemoryCache();
public void clearCache() {
        memoryCache.clear();

        }


/**
 * Builds each row from R.layout.vitaminlist, taking the icon from thyr and the title from category
 * at the same position. Because of this, category must not have more than the 15 entries that thyr
 * holds.
 */
private class MyAdapter extends ArrayAdapter<String> {
    public MyAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each scroll builds
        // its rows from scratch.
        View row = getLayoutInflater().inflate(R.layout.vitaminlist, null);
        TextView agelist = row.findViewById(R.id.vitaminname);
        ImageView imageView = row.findViewById(R.id.appimg);
        imageView.setImageResource(thyr[position]);
        // The title comes from the field category rather than from the array passed to the
        // constructor; both are the same array set in onCreate.
        agelist.setText(category[position]);

        return row;
    }
}
}
