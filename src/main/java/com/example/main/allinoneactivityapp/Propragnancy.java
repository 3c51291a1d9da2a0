/*
 * Shows a fixed list of pregnancy-related topics and either opens the chosen topic or, while the
 * content is locked, starts an in-app purchase that unlocks it. The lock state is the "pro"
 * boolean in the "unlock" preferences file, mirrored in the static field check1; true means
 * locked, false means unlocked. onCreate first installs a click listener that only navigates when
 * unlocked. It then connects the billing client, which, once product details arrive, swaps in a
 * second listener that launches the purchase flow when locked. Purchase results come back through
 * onPurchasesUpdated, which persists the unlock, consumes the purchase and restarts the screen.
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

/**
 * Activity that builds the topic list and also receives billing updates, because the BillingClient
 * is built with this object as its PurchasesUpdatedListener.
 */
public class Propragnancy extends Activity implements PurchasesUpdatedListener {
    ListView listView;

    ImageView imgabout, imgback;
    /**
     * Row titles, loaded from the pregcategory string array in onCreate; a row's position indexes
     * this array, the preg icon array and the switch cases in both click listeners.
     */
    String[] category;
    TextView tv;
    /**
     * Row icons in the same order as the category titles, 15 entries, so entry n is drawn beside
     * title n.
     */
    Integer[] preg = {R.drawable.pregicon1, R.drawable.pregicon2, R.drawable.pregicon3, R.drawable.pregicon4, R.drawable.pregicon5, R.drawable.pregicon6,
            R.drawable.pregicon7, R.drawable.pregicon8, R.drawable.pregicon9, R.drawable.pregicon10, R.drawable.pregicon11,
            R.drawable.pregicon12, R.drawable.pregicon13, R.drawable.pregicon14, R.drawable.pregicon15};

    LinearLayout linearpro;
    SharedPreferences sp1;
    /**
     * Cached copy of the "pro" preference read at tap time by both click listeners; static, so it
     * is shared by every instance of this activity for the life of the process.
     */
    public static Boolean check1;
    /**
     * Created with the activity and emptied through clearCache, which onCreate calls three times.
     */
    MemoryCache memoryCache = new MemoryCache();

    /**
     * Adapter whose rows show an icon and a title taken from the preg and category arrays by
     * position, with the row count coming from the String array passed to the super constructor.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every call and convertView is not reused, so scrolling
            // builds new views each time.
            View row = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            TextView name = (TextView) row.findViewById(R.id.vitaminname);

            ImageView contactPic = (ImageView) row.findViewById(R.id.appimg);

            // Position comes from the category array length, so if that resource ever holds more
            // than 15 entries this index throws ArrayIndexOutOfBoundsException for the extra rows.
            contactPic.setImageResource(preg[position]);

            name.setText(category[position]);

            return row;
        }
    }
    /**
     * Sets up the views and the lock state, starts the billing connection and installs the first
     * item-click listener; the billing callback may later replace that listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        // Requests a garbage collection and clears the memory cache; the JVM is free to ignore the
        // gc requests, and the same three calls are repeated twice more further down in this
        // method.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        listView = (ListView) findViewById(R.id.listview);
        tv = (TextView) findViewById(R.id.text_weightmeasure);
        linearpro=findViewById(R.id.linearpro);
        // Tapping the pro banner opens the Unlock_pro_features screen with no extras.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Propragnancy.this,Unlock_pro_features.class);
                startActivity(intent);
            }
        });
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);   //for getting the boolean value of unlock acc to selection of buy button in activity
        // A missing key reads as true, so on a fresh install with no stored value the topics start
        // locked.
        check1 = sp1.getBoolean("pro", true);

        // The connection is asynchronous, so the listener installed below is the one in effect
        // until product details come back; if billing never connects, it stays in place.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        tv.setText("PRO Features");
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);
        // The back icon goes through onBackPressed, so it also starts MainActivity in the same way
        // the system back button does.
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


        // Must be loaded before the adapter is built, because the adapter both counts rows from
        // this array and reads titles from it by position.
        category = getResources().getStringArray(R.array.pregcategory);

        MyAdapter adapter = new MyAdapter(this, R.layout.vitaminlist,
                category);
        listView.setAdapter(adapter);
        // First listener, active until billing returns product details: when check1 is true a tap
        // does nothing, and when false it opens the topic for that row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows 0, 2 and 4 open SevenDays with a "weekpreg" key; rows 7, 8 and 14 open
                // their own activities; the rest open DietPlan with "preg" plus position + 1, for
                // example row 9 sends "preg10".
                switch (i) {
                    case 0:
                        // check1 || check1 has the same value as check1, so the empty branch runs
                        // whenever the topics are locked and only the else branch navigates.
                        if (check1 || check1) {

                        } else {
                            // The key extra tells SevenDays which content to show; the value for
                            // row n is "weekpreg" followed by n + 1.
                            Intent intent = new Intent(Propragnancy.this, SevenDays.class);
                            intent.putExtra("key", "weekpreg1");
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (check1 || check1) {

                        } else {
                            // DietPlan receives "preg2" here; the number in every DietPlan key is
                            // the row position plus one.
                            Intent intent1 = new Intent(Propragnancy.this, DietPlan.class);
                            intent1.putExtra("key", "preg2");
                            startActivity(intent1);
                        }
                        break;
                    case 2:
                        if (check1 || check1) {

                        } else {
                            Intent intent2 = new Intent(Propragnancy.this, SevenDays.class);
                            intent2.putExtra("key", "weekpreg3");
                            startActivity(intent2);
                        }
                        break;
                    case 3:
                        if (check1 || check1) {

                        } else {
                            Intent intent3 = new Intent(Propragnancy.this, DietPlan.class);
                            intent3.putExtra("key", "preg4");
                            startActivity(intent3);
                        }
                        break;
                    case 4:
                        if (check1 || check1) {

                        } else {
                            Intent intent4 = new Intent(Propragnancy.this, SevenDays.class);
                            intent4.putExtra("key", "weekpreg5");
                            startActivity(intent4);
                        }
                        break;
                    case 5:
                        if (check1 || check1) {

                        } else {
                            Intent intent5 = new Intent(Propragnancy.this, DietPlan.class);
                            intent5.putExtra("key", "preg6");
                            startActivity(intent5);
                        }
                        break;
                    case 6:
                        if (check1 || check1) {

                        } else {
                            Intent intent6 = new Intent(Propragnancy.this, DietPlan.class);
                            intent6.putExtra("key", "preg7");
                            startActivity(intent6);
                        }
                        break;
                    case 7:
                        if (check1 || check1) {

                        } else {
                            // This topic has its own activity, so no key extra is passed.
                            Intent intent7 = new Intent(Propragnancy.this, Foods_to_avoid_oldpro_preg.class);

                            startActivity(intent7);
                        }
                        break;
                    case 8:
                        if (check1 || check1) {

                        } else {
                            Intent i8=new Intent(Propragnancy.this,Foods_to_eat_oldpro_preg.class);
                            startActivity(i8);
                        }
                        break;
                    case 9:
                        if (check1 || check1) {

                        } else {
                            Intent intent8 = new Intent(Propragnancy.this, DietPlan.class);
                            intent8.putExtra("key", "preg10");
                            startActivity(intent8);
                        }
                        break;
                    case 10:
                        if (check1 || check1) {

                        } else {
                            Intent intent9 = new Intent(Propragnancy.this, DietPlan.class);
                            intent9.putExtra("key", "preg11");
                            startActivity(intent9);
                        }
                        break;
                    case 11:
                        if (check1 || check1) {

                        } else {
                            Intent intent10 = new Intent(Propragnancy.this, DietPlan.class);
                            intent10.putExtra("key", "preg12");
                            startActivity(intent10);
                        }
                        break;
                    case 12:
                        if (check1 || check1) {

                        } else {
                            Intent intent11 = new Intent(Propragnancy.this, DietPlan.class);
                            intent11.putExtra("key", "preg13");
                            startActivity(intent11);
                        }
                        break;
                    case 13:
                        if (check1 || check1) {

                        } else {
                            Intent intent12 = new Intent(Propragnancy.this, DietPlan.class);
                            intent12.putExtra("key", "preg14");
                            startActivity(intent12);
                        }
                        break;
                    case 14:
                        if (check1 || check1) {

                        } else {
                            Intent intent13 = new Intent(Propragnancy.this, Stretch_marks_care_newpro.class);
                            startActivity(intent13);
                        }
                        break;
                }
            }
        });
        // Same gc and clear sequence as at the start, run after the list and listeners are set up.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }
    /**
     * Reads the preference again each time the screen becomes visible, so a value written while
     * this activity was in the background is in check1 before the next tap; the listeners read
     * check1 at tap time, so they need no rebuilding.
     */
    @Override
    public void onStart() {
        super.onStart();

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    /**
     * Builds the BillingClient and connects it; a successful connection queries the one product,
     * and its details feed the second click listener.
     */
    private void setupBillingClient() {  // initiate billing client

        // enablePendingPurchases allows purchases that complete later, and setListener(this)
        // routes every purchase update to onPurchasesUpdated.
        mBillingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup result leads to the product query; any other result, or a later
                // disconnect, changes nothing, and the first listener stays in effect.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }

            // Queries in-app product details for ITEM_SKU2 and, on success, replaces the list's
            // click listener with one that can launch the purchase.
            public void loadAllSKUs() {

                // The query list holds exactly one product id, so a successful response has at
                // most one entry and index 0 is the only product used below.
                List skuList = new ArrayList();
                skuList.add(ITEM_SKU2);
                SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                skuDetailsParamsBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(),

                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                // A null list is rejected here, but an empty list passes; in that
                                // case skuDetailsList.get(0) throws IndexOutOfBoundsException when
                                // a locked row is tapped, and that exception is not caught.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {


                                    // Replaces the listener installed in onCreate; from here on
                                    // each tap reads check1 and either buys or navigates.
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                            // Same row-to-screen mapping as the first listener,
                                            // but when check1 is true every row launches the
                                            // purchase flow for the same single product.
                                            switch (i) {
                                                case 0:
                                                    // check1 is true while the topics are locked, so a
                                                    // tap on a locked row starts the purchase.
                                                    if (check1)  // true
                                                    {

                                                        // launchBillingFlow shows the store's purchase
                                                        // screen; the outcome is delivered later to
                                                        // onPurchasesUpdated, not through this return value.
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            // An IllegalStateException from building or
                                                            // launching the flow is logged and turned into a
                                                            // short toast asking the user to add a Google
                                                            // account; other exceptions propagate.
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) // false
                                                    {
                                                        // Unlocked path, identical to row 0 of the first
                                                        // listener: SevenDays with key "weekpreg1".
                                                        Intent intent = new Intent(Propragnancy.this, SevenDays.class);
                                                        intent.putExtra("key", "weekpreg1");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 1:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        // Unlocked row 1 opens DietPlan with key "preg2", as
                                                        // in the first listener.
                                                        Intent intent1 = new Intent(Propragnancy.this, DietPlan.class);
                                                        intent1.putExtra("key", "preg2");
                                                        startActivity(intent1);
                                                    }
                                                    break;
                                                case 2:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent2 = new Intent(Propragnancy.this, SevenDays.class);
                                                        intent2.putExtra("key", "weekpreg3");
                                                        startActivity(intent2);
                                                    }
                                                    break;
                                                case 3:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent3 = new Intent(Propragnancy.this, DietPlan.class);
                                                        intent3.putExtra("key", "preg4");
                                                        startActivity(intent3);
                                                    }
                                                    break;
                                                case 4:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent4 = new Intent(Propragnancy.this, SevenDays.class);
                                                        intent4.putExtra("key", "weekpreg5");
                                                        startActivity(intent4);
                                                    }
                                                    break;
                                                case 5:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent5 = new Intent(Propragnancy.this, DietPlan.class);
                                                        intent5.putExtra("key", "preg6");
                                                        startActivity(intent5);
                                                    }
                                                    break;
                                                case 6:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent6 = new Intent(Propragnancy.this, DietPlan.class);
                                                        intent6.putExtra("key", "preg7");
                                                        startActivity(intent6);
                                                    }
                                                    break;
                                                case 7:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        // Unlocked row 7 opens the foods-to-avoid screen
                                                        // with no extras.
                                                        Intent intent7 = new Intent(Propragnancy.this, Foods_to_avoid_oldpro_preg.class);
                                                        startActivity(intent7);
                                                    }
                                                    break;
                                                case 8:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        // Unlocked row 8 opens the foods-to-eat screen with
                                                        // no extras.
                                                        Intent i8=new Intent(Propragnancy.this,Foods_to_eat_oldpro_preg.class);
                                                        startActivity(i8);
                                                    }
                                                    break;
                                                case 9:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        // Unlocked row 9 opens DietPlan with key "preg10",
                                                        // position plus one.
                                                        Intent intent8 = new Intent(Propragnancy.this, DietPlan.class);
                                                        intent8.putExtra("key", "preg10");
                                                        startActivity(intent8);
                                                    }
                                                    break;
                                                case 10:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent9 = new Intent(Propragnancy.this, DietPlan.class);
                                                        intent9.putExtra("key", "preg11");
                                                        startActivity(intent9);
                                                    }
                                                    break;
                                                case 11:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent10 = new Intent(Propragnancy.this, DietPlan.class);
                                                        intent10.putExtra("key", "preg12");
                                                        startActivity(intent10);
                                                    }
                                                    break;
                                                case 12:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent11 = new Intent(Propragnancy.this, DietPlan.class);
                                                        intent11.putExtra("key", "preg13");
                                                        startActivity(intent11);
                                                    }
                                                    break;
                                                case 13:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        Intent intent12 = new Intent(Propragnancy.this, DietPlan.class);
                                                        intent12.putExtra("key", "preg14");
                                                        startActivity(intent12);
                                                    }
                                                    break;
                                                case 14:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responsecode = mBillingClient.launchBillingFlow(Propragnancy.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else if (!check1) {
                                                        // Unlocked row 14 opens the stretch marks screen
                                                        // with no extras.
                                                        Intent intent13 = new Intent(Propragnancy.this, Stretch_marks_care_newpro.class);
                                                        startActivity(intent13);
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
         * Receives purchase results for this client; an OK result with at least one PURCHASED
         * purchase unlocks and restarts the screen, ITEM_ALREADY_OWNED unlocks in place, and any
         * other code, such as a cancel, leaves the state unchanged.
         */
        @Override
    public void onPurchasesUpdated( BillingResult billingResult,  List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Set if any purchase in the list is PURCHASED; a pending purchase leaves it false, so
            // nothing unlocks until a later update reports it as purchased.
            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                    // Every purchase is handed on, whatever its state; handlePurchase itself
                    // consumes only PURCHASED ones.
                    handlePurchase(purchase);

                }
            }
            if (purchased) {
                // commit writes synchronously, so the stored false is on disk before the restart
                // below reads it in onCreate.
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.commit();
                // Updates the shared static field too, so any listener still reading it sees the
                // unlocked state at once.
                check1 = false;
                // Finishing and then starting the same intent recreates the screen; the new
                // instance reads "pro" as false and its first listener navigates immediately.
                finish();
                startActivity(getIntent());
            }


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned result unlocks without restarting; because the listeners read
            // check1 at tap time, the next tap already navigates.
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            check1 = false;
        }


    }
    /**
     * Consumes a PURCHASED purchase so the store no longer counts the product as owned; the unlock
     * itself is kept in the "pro" preference, not in the store's ownership record.
     */
    void handlePurchase(Purchase purchase) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                // The purchase token is what identifies which purchase to consume.
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse( BillingResult billingResult,
                                                   String purchaseToken) {
                        // Logs the consume result's debug message under the "ContentValues" tag
                        // whatever the outcome.
                        Log.i("ContentValues",billingResult.getDebugMessage());
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            // On a successful consume it writes "pro" false again but leaves
                            // check1 alone; onPurchasesUpdated has already set check1 false for
                            // any PURCHASED purchase before calling this method.
                            SharedPreferences.Editor editor=sp1.edit();
                            editor.putBoolean("pro",false);
                            editor.commit();



                        }
                    }
                };
                // The consume result arrives asynchronously, possibly after onPurchasesUpdated has
                // finished and restarted this screen; the callback still writes to the same named
                // preferences file.
                mBillingClient.consumeAsync(consumeParams, listener);
            }
        }
        /**
         * super.onBackPressed finishes this activity, then MainActivity is started with
         * FLAG_ACTIVITY_CLEAR_TOP and an EXIT extra set to true.
         */
        @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // cleared instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }

    /**
     * Assigned in setupBillingClient and used by the product query, the purchase flow and the
     * consume call; Java field order does not matter, so declaring it at the end of the class is
     * fine.
     */
    BillingClient mBillingClient;
    /**
     * The only product id sent to querySkuDetailsAsync; if the store returns no details for it,
     * the list comes back empty.
     */
    final static String ITEM_SKU2 = "unlock.pro";
    /**
     * Empties the activity's MemoryCache; onCreate calls it alongside each pair of gc requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }
}
