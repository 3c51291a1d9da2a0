/*
 * Shows a list of nine diabetes-related premium screens and controls access to them with a stored
 * "pro" flag and a Google Play in-app purchase. When the activity is created, it reads the flag
 * from the "unlock" preferences into the static check1 and fills the list through MyAdapter. It
 * also connects a BillingClient, which asynchronously loads details for the single "unlock.pro"
 * product. Once those details arrive, list taps either start the purchase flow (locked) or open
 * the chosen screen (unlocked). A successful purchase reported to onPurchasesUpdated writes the
 * unlocked value, recreates the activity and consumes the purchase through handlePurchase.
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
 * Serves as both the screen and the billing PurchasesUpdatedListener, so purchase results come
 * back to this instance. The flag check1 is inverted: true means the premium content is still
 * locked, and false means it has been bought.
 */
public class ProDiabetes extends Activity implements PurchasesUpdatedListener {
    ImageView imgabout, imgback;
    TextView tv;
    ListView listView;
    LinearLayout linearpro;
    /**
     * Row labels loaded from the diabcategory string array. Rows are indexed by the same list
     * position as dige.
     */
    String category[];
    SharedPreferences sp1;
    /**
     * Static, so the value is shared by every instance and visible to other classes. It is
     * reloaded from preferences in onCreate and onStart, and set to false directly after a
     * purchase succeeds or the item is reported as already owned.
     */
    public static Boolean check1;
    /**
     * Row icons, one per list position from 0 to 8. MyAdapter indexes this array with the row
     * position, so it needs at least as many entries as the diabcategory array.
     */
    Integer dige[] = {R.drawable.diabicon1, R.drawable.diabicon2, R.drawable.diabicon3, R.drawable.diabicon4,
            R.drawable.diabicon5, R.drawable.diabicon6, R.drawable.diabicon7, R.drawable.diabicon8,
            R.drawable.diabicon9};

    BillingClient mBillingClient;
    /**
     * The single in-app product id requested in loadAllSKUs. Its details are the only entry the
     * purchase flow ever uses.
     */
    static final String ITEM_SKU2 = "unlock.pro";
    /**
     * Emptied through clearCache, which onCreate calls three times.
     */
    MemoryCache memoryCache = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pro_features);
        listView = (ListView) findViewById(R.id.listview);
        tv = (TextView) findViewById(R.id.text_weightmeasure);
        // Both calls only ask the VM to collect garbage; neither guarantees that a collection
        // runs.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // The default of true means a device with no stored "pro" value starts locked. Only the
        // purchase paths below write false.
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // Starts the asynchronous connection now. The listener set further down in onCreate is the
        // one in effect until the product details load and loadAllSKUs replaces it.
        setupBillingClient();
        linearpro = (LinearLayout) findViewById(R.id.linearpro);

        // The unlock banner opens Unlock_pro_features whatever the current value of check1.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Unlock_pro_features.class);
                startActivity(I);
            }
        });
        tv.setText("PRO Features");
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);
        // Routes the toolbar back icon through the overridden onBackPressed, so it also returns to
        // MainActivity.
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
        // The adapter receives this array directly, so the number of rows equals its length.
        category = getResources().getStringArray(R.array.diabcategory);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // MyAdapter inflates its own row layout in getView, so the resource passed here only
        // satisfies the ArrayAdapter constructor.
        MyAdapter myadapter = new MyAdapter(com.example.main.allinoneactivityapp.ProDiabetes.this, R.layout.vitaminlist, category);

        listView.setAdapter(myadapter);
        // Provisional handler used before product details are available: while check1 is true a
        // tap does nothing, and only unlocked users are sent on. Each case tests check1 when the
        // tap happens, not when the handler was created.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions map to screens as follows. 0, 5 and 6 open DietPlan with the keys
                // "diab1", "diab6" and "diab7". 1 opens SevenDays with "diabweek". 2, 3, 4, 7 and
                // 8 open the remedies, foods to eat, foods to avoid, sugar tips and glycemic chart
                // screens.
                switch (i) {
                    case 0:
                        if (check1 == true) {

                        } else {
                            if (check1 == false) {
                                Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, DietPlan.class);
                                intent.putExtra("key", "diab1");
                                startActivity(intent);
                            }
                        }

                        break;
                    case 1:
                        if (check1 == true) {

                        } else {
                            if (check1 == false) {
                                Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, SevenDays.class);
                                intent.putExtra("key", "diabweek");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 2:
                        if (check1 == true) {

                        } else {
                            if (check1 == false) {
                                Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Home_remedies_pro.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 3:
                        if (check1 == true) {

                        } else {
                            if (check1 == false) {
                                Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Food_to_eat_pro.class);
                                startActivity(intent);
                            }
                        }

                        break;
                    case 4:
                        if (check1 == true) {

                        } else {
                            if (check1 == false) {
                                Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Food_to_avoid_pro.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 5:
                        if (check1 == true) {

                        } else {
                            if (check1 == false) {
                                Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, DietPlan.class);
                                intent.putExtra("key", "diab6");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 6:
                        if (check1 == true) {

                        } else {
                            if (check1 == false) {
                                Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, DietPlan.class);
                                intent.putExtra("key", "diab7");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 7:
                        if (check1 == true) {

                        } else {
                            if (check1 == false) {
                                Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Tips_to_maintain_sugar_level_pro.class);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 8:
                        if (check1 == true) {

                        } else {
                            if (check1 == false) {
                                Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Glycemic_index_chart.class);
                                startActivity(intent);
                            }
                        }
                        break;


                }
            }
        });
        // Repeats the collection hint and cache clear after all views and listeners are set up.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }

    /**
     * Re-reads the flag each time the activity becomes visible, so a value written to the "unlock"
     * preferences while this activity was stopped takes effect before the next tap.
     */
    @Override
    public void onStart() {
        super.onStart();
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    /**
     * Builds the client with enablePendingPurchases and this activity as the purchase listener,
     * then connects. Product details are requested only after a successful connection, so nothing
     * billing-related happens before onBillingSetupFinished reports OK.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();


        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {


                // Any other response code leaves the provisional list handler in place, so locked
                // taps keep doing nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    loadAllSKUs();


                }
            }

            // Left empty, so a dropped connection is not re-established here. A later
            // launchBillingFlow call then runs on a disconnected client.
            @Override
            public void onBillingServiceDisconnected() {

            }

            // Queries details for the one INAPP product. The reply arrives in the
            // SkuDetailsResponseListener below, not as a return value.
            public void loadAllSKUs() {


                List<String> skuList = new ArrayList<> ();
                skuList.add(ITEM_SKU2);

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Only a successful, non-null reply installs the purchasing
                                // handler. Every branch below reads index 0, the one product
                                // requested.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                                    // Replaces the provisional handler from onCreate with one that
                                    // launches the purchase flow for locked users.
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // Every case follows the same pattern.
                                            // launchBillingFlow returns before the user finishes
                                            // buying, so check1 is still true at the second test,
                                            // and a locked tap only shows the purchase sheet. With
                                            // check1 false the first block is skipped and the
                                            // position's screen opens, using the same mapping as
                                            // the provisional handler.
                                            switch (i) {
                                                case 0:
                                                    if (check1 == true) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            // The returned response code is discarded. The
                                                            // purchase outcome is delivered later to
                                                            // onPurchasesUpdated.
                                                            mBillingClient.launchBillingFlow(com.example.main.allinoneactivityapp.ProDiabetes.this, flowParams).getResponseCode();


                                                        } catch (IllegalStateException ise) {
                                                            ise.printStackTrace();
                                                            Toast.makeText(com.example.main.allinoneactivityapp.ProDiabetes.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                    // Reached without a purchase attempt only when the
                                                    // flag was already false at tap time.
                                                    if (check1 == false) {
                                                        Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, DietPlan.class);
                                                        intent.putExtra("key", "diab1");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 1:
                                                    if (check1 == true) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            mBillingClient.launchBillingFlow(com.example.main.allinoneactivityapp.ProDiabetes.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException ise) {
                                                            ise.printStackTrace();
                                                            Toast.makeText(com.example.main.allinoneactivityapp.ProDiabetes.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }

                                                    if (check1 == false) {
                                                        Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, SevenDays.class);
                                                        intent.putExtra("key", "diabweek");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 2:
                                                    if (check1 == true) {
                                                        try {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            mBillingClient.launchBillingFlow(com.example.main.allinoneactivityapp.ProDiabetes.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException ise) {
                                                            ise.printStackTrace();
                                                            Toast.makeText(com.example.main.allinoneactivityapp.ProDiabetes.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }

                                                    if (check1 == false) {
                                                        Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Home_remedies_pro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 3:
                                                    if (check1 == true) {
                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            mBillingClient.launchBillingFlow(com.example.main.allinoneactivityapp.ProDiabetes.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException ise) {
                                                            ise.printStackTrace();
                                                            Toast.makeText(com.example.main.allinoneactivityapp.ProDiabetes.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (check1 == false) {
                                                        Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Food_to_eat_pro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 4:
                                                    if (check1 == true) {
                                                        try {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            mBillingClient.launchBillingFlow(com.example.main.allinoneactivityapp.ProDiabetes.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException ise) {
                                                            ise.printStackTrace();
                                                            Toast.makeText(com.example.main.allinoneactivityapp.ProDiabetes.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (check1 == false) {
                                                        Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Food_to_avoid_pro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 5:
                                                    if (check1 == true) {

                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            mBillingClient.launchBillingFlow(com.example.main.allinoneactivityapp.ProDiabetes.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException ise) {
                                                            ise.printStackTrace();
                                                            Toast.makeText(com.example.main.allinoneactivityapp.ProDiabetes.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (check1 == false) {
                                                        Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, DietPlan.class);
                                                        intent.putExtra("key", "diab6");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 6:
                                                    if (check1 == true) {

                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            mBillingClient.launchBillingFlow(com.example.main.allinoneactivityapp.ProDiabetes.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException ise) {
                                                            ise.printStackTrace();
                                                            Toast.makeText(com.example.main.allinoneactivityapp.ProDiabetes.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (check1 == false) {
                                                        Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, DietPlan.class);
                                                        intent.putExtra("key", "diab7");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 7:
                                                    if (check1 == true) {

                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            mBillingClient.launchBillingFlow(com.example.main.allinoneactivityapp.ProDiabetes.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException ise) {
                                                            ise.printStackTrace();
                                                            Toast.makeText(com.example.main.allinoneactivityapp.ProDiabetes.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (check1 == false) {
                                                        Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Tips_to_maintain_sugar_level_pro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 8:
                                                    if (check1 == true) {

                                                        try {

                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            mBillingClient.launchBillingFlow(com.example.main.allinoneactivityapp.ProDiabetes.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException ise) {
                                                            ise.printStackTrace();
                                                            Toast.makeText(com.example.main.allinoneactivityapp.ProDiabetes.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (check1 == false) {
                                                        Intent intent = new Intent(com.example.main.allinoneactivityapp.ProDiabetes.this, Glycemic_index_chart.class);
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
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Called by the billing library with the result of the purchase flow started from the
        // list. Only OK and ITEM_ALREADY_OWNED change the unlock state.
        int responsecode = billingResult.getResponseCode();
        if (responsecode == BillingClient.BillingResponseCode.OK) {

            if (purchases != null) {
                // A single PURCHASED entry is enough. For example, with a PENDING purchase and a
                // PURCHASED one in the list, purchased ends up true, while a list holding only
                // PENDING entries leaves the activity locked.
                boolean purchased = false;
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }

                if (purchased) {
                    // commit writes synchronously, so the new value is already stored when the
                    // recreated activity reads it in onCreate.
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;


                    // Recreates the screen from its own intent, so the fresh instance reads "pro"
                    // as false. The method keeps running after finish, so the consume loop below
                    // still executes.
                    finish();
                    startActivity(getIntent());
                }


                // Each purchase is handed to handlePurchase, which ignores any that are not
                // PURCHASED.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // Unlocks without recreating the activity. The purchasing handler tests check1 at each
            // tap, so the next tap opens content directly.
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            check1 = false;


        }

    }

    /**
     * Consumes a completed purchase by its token. Pending or otherwise unfinished purchases fall
     * through untouched.
     */
    void handlePurchase(Purchase purchase) {


        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();


            // The consume result arrives asynchronously on this listener after consumeAsync below
            // is called.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {

                    // Logs the library's debug message for every consume result, successful or
                    // not, under the tag "ContentValues".
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                        // Writes the same unlocked value that onPurchasesUpdated already stored,
                        // so a repeated write is harmless. check1 is not updated here; it changes
                        // on the next onCreate or onStart.
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();


                    }
                }
            };

            // Starts the consume call; the result is handled only in the listener above.
            mBillingClient.consumeAsync(consumeParams, listener);

        }
    }

    /**
     * super finishes this activity first, then MainActivity is started with
     * FLAG_ACTIVITY_CLEAR_TOP and an "EXIT" extra set to true.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent2 = new Intent(getApplicationContext(), MainActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.putExtra("EXIT", true);
        startActivity(intent2);

    }

    /**
     * Builds each row from the vitaminlist layout, using the category label and the dige icon at
     * the same position.
     */
    private class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater li = getLayoutInflater();
            // Each call inflates a new row, with no parent passed to the inflater.
            View row = li.inflate(R.layout.vitaminlist, null);
            TextView tv = (TextView) row.findViewById(R.id.vitaminname);
            ImageView ivimage = (ImageView) row.findViewById(R.id.appimg);
            // Position runs from 0 to category.length - 1. For example, row 3 shows the fourth
            // diabcategory label with the fourth icon.
            ivimage.setImageResource(dige[position]);

            tv.setText(category[position]);
            return row;
        }
    }

    /**
     * Called from onCreate; it delegates directly to the MemoryCache field.
     */
    public void clearCache() {

        memoryCache.clear();
    }
}
