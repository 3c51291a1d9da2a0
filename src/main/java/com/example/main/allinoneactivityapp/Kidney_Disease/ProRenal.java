/*
 * Lists two premium kidney entries, a diet plan and foods to avoid, and sells the "unlock.pro"
 * in-app product through the Play Billing client. The "pro" boolean in the "unlock" preferences
 * starts true and is mirrored in the static proUnlocked. It is written false once a purchase
 * succeeds or is reported as already owned. While it is false, list taps open DietPlan or
 * Food_to_avoid_pro_kidney. While it is true, taps do nothing until the billing connection is up
 * and the product details arrive; the list listener is then swapped for one that launches the
 * purchase flow, and a successful purchase restarts the activity and consumes the purchase.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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

public class ProRenal extends Activity implements PurchasesUpdatedListener {

    ListView featureList;
    /**
     * Static, so every ProRenal instance shares it, while Renal keeps its own static of the same
     * name. It is reloaded from preferences in onCreate and onStart. After a purchase result it is
     * set false directly, so the running instance sees the change before preferences are read
     * again.
     */
    public static Boolean proUnlocked;
    String [] featureNames;
    /**
     * Indexed by list position in getView, so the renal_pro string array must not hold more than
     * two entries, or getView reads past the end of this array.
     */
    Integer[] featureIcons = {R.drawable.ic_fooddiet,R.drawable.ic_foodavoid};
    BillingClient billingClient;
    LinearLayout unlockLayout;
    LinearLayout proSection; // The LinearLayout with ID pro_padding_top
    View proDivider;         // The View with ID proLinearLayoutDivider
    SharedPreferences prefs;
    ImageView aboutButton, backButton;
    TextView titleText;
    /**
     * showAd and onBackPressed only call clear on this helper.
     */
    MemoryCache adHelper=new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category_head);
        featureList=findViewById(R.id.category_list);
        titleText=findViewById(R.id.title_text);
        unlockLayout=findViewById(R.id.unlock_pro_layout);
        unlockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProRenal.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        // Mode 0 is Context.MODE_PRIVATE. The default true is what a fresh install sees, so the
        // pro section is shown and the items stay locked until a purchase writes false.
        prefs = getSharedPreferences("unlock", 0);
        proUnlocked = prefs.getBoolean("pro", true); //Value used to check if user should see the unique offer

        // Initialize the pro section views
        proSection = findViewById(R.id.pro_padding_top);
        proDivider = findViewById(R.id.proLinearLayoutDivider);


        // Visibility is decided only here, not in onStart. A flag change made while this activity
        // lives therefore shows in the layout only when the activity is recreated, which
        // onPurchasesUpdated does after a successful purchase.
        if (!proUnlocked) {
            // Hide the LinearLayout and View if proUnlocked is false
            proSection.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        } else {
            // Show the LinearLayout and View if proUnlocked is true
            proSection.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }

        // The connection is asynchronous. The purchase-capable list listener is installed only
        // after setup and the product query both succeed, so a failed setup or a disconnect leaves
        // the navigation-only listener set below in place.
        initBilling();

        // System.gc and Runtime.gc are only requests to the VM, and showAd itself just clears
        // adHelper.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        titleText.setText("PRO Features");

        aboutButton = findViewById(R.id.about_us_button);
        backButton = findViewById(R.id.back_button);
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

        // The order of this string array fixes what each position means: position 0 opens the diet
        // plan and position 1 the foods-to-avoid screen, in both click listeners.
        featureNames=getResources().getStringArray(R.array.renal_pro);
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        ImageTextAdapter adapter = new ImageTextAdapter(this, R.layout.ts_row_list_layout, featureNames);
        featureList.setAdapter(adapter);

        // Navigation-only listener: while proUnlocked is true a tap does nothing. queryProducts
        // replaces it once the product details arrive.
        featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
                Intent intent;
                switch (position) {
                    case 0:
                        if (!proUnlocked) {
                            intent = new Intent(ProRenal.this, DietPlan.class);
                            // The same "rena1" extra that Renal passes when it opens DietPlan.
                            intent.putExtra("key","rena1");
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (!proUnlocked) {
                            intent = new Intent(ProRenal.this, Food_to_avoid_pro_kidney.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-read on every start so the click listeners check the stored value after the user
        // returns from another screen. The pro section visibility is not updated here.
        prefs = getSharedPreferences("unlock", 0);
        proUnlocked = prefs.getBoolean("pro", true); //Value used to check if user should see the unique offer
    }

    public void showAd() {

            adHelper.clear();

    }
    /**
     * Builds the client with this activity as the PurchasesUpdatedListener, so every purchase
     * result arrives in onPurchasesUpdated. It then connects and, once setup succeeds, queries the
     * single product.
     */
    private void initBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        //connecting the billingClient
        billingClient.startConnection(new BillingClientStateListener() {
            // No reconnect is attempted, and whichever list listener is installed stays in place.
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {//this would tell whether our app is connected to the play store or not.//0 means it is connected
                // Any other setup result leaves the navigation-only listener from onCreate in
                // place, so locked items cannot be bought from this screen.
                if(billingResult.getResponseCode() == 0) {
                    //When the billing setup has finished this method will run
                    queryProducts();
                }
            }

            // Asks for the one "inapp" product "unlock.pro". The details arrive in the listener,
            // which then installs the purchase-capable click handler.
            private void queryProducts() {
                // list of products
                List<String> skuList = new ArrayList<>();
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType("inapp");
                // getting the details of the product that match the ids in the list
                billingClient.querySkuDetailsAsync(
                        params.build(),
                        new SkuDetailsResponseListener() {//m_2 is used to get the details of the products
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {//list will have the details of queried products
                                //when there is no problem
                                if (billingResult.getResponseCode() == 0
                                        && list != null) {
                                    // Replaces the listener from onCreate, and both positions
                                    // follow one rule. While proUnlocked is true, a tap launches
                                    // the purchase flow for list.get(0), the only product queried,
                                    // which relies on at least one entry coming back. Once the
                                    // flag is false, a tap opens the matching screen.
                                    featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
                                            Intent intent;
                                            switch (position) {
                                                case 0:
                                                    if (proUnlocked) {
                                                        // Not purchased yet, start the purchase flow
                                                        try {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(list.get(0))
                                                                    .build();
                                                            // The outcome of the flow is delivered to
                                                            // onPurchasesUpdated, not through this returned
                                                            // code.
                                                            billingClient.launchBillingFlow(ProRenal.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            // An IllegalStateException from launching the flow
                                                            // is reported to the user as a missing Google
                                                            // account.
                                                            Toast.makeText(ProRenal.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        if (!proUnlocked) {
                                                            intent = new Intent(ProRenal.this, DietPlan.class);
                                                            intent.putExtra("key","rena1");
                                                            startActivity(intent);
                                                        }
                                                    }
                                                    break;
                                                case 1:
                                                    if (proUnlocked) {
                                                        // Not purchased yet, start the purchase flow
                                                        try {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(list.get(0))
                                                                    .build();
                                                            billingClient.launchBillingFlow(ProRenal.this, flowParams).getResponseCode();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                            Toast.makeText(ProRenal.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        if (!proUnlocked) {
                                                            intent = new Intent(ProRenal.this, Food_to_avoid_pro_kidney.class);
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

    // all the purchases will be updated to this method when the purchase is complete
    // billingResult carries the response code
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        //this will ensure payment is completed properly
        if (billingResult.getResponseCode() == 0) {
            // Code 0 is OK. commit writes synchronously, so the stored flag is already false when
            // the restarted activity reads it in onCreate. finish followed by startActivity with
            // the same intent rebuilds the screen with the pro section hidden.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            proUnlocked = false;
            finish();
            startActivity(getIntent());

            // This loop still runs after finish, which only schedules the end of the activity.
            // Each purchase is passed on to be consumed.
            for (Purchase purchase : list) {
                handlePurchase(purchase); // we have to make sure purchase is consumed and not just acknowledged
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Nothing to do when the user cancels the purchase
        } else if (billingResult.getResponseCode() == 7) {
            // Item already owned
            SharedPreferences.Editor editor = prefs.edit();
            // Code 7 is ITEM_ALREADY_OWNED. The unlock is recorded, but the activity is not
            // restarted, so the pro section stays visible until the activity is next created.
            editor.putBoolean("pro", false);
            editor.commit();
            proUnlocked = false;

        }
    }

    void handlePurchase(Purchase purchase) {
        // Purchase state 1 is PURCHASED; pending and other states are skipped, so nothing is
        // consumed or recorded for them here. Consuming lets the same in-app product be bought
        // again, so within this class the unlock is kept by the local "pro" flag.
        if (purchase.getPurchaseState() == 1) {
            //this will create consumeParams so that payment can be consumed
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            //this creates a listener for consuming the payment
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {

                    // logs the debug message of the consume result
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == 0) {//If the consume operation was successful
                        // marks pro as purchased
                        SharedPreferences.Editor editor = prefs.edit();
                        // onPurchasesUpdated has already written false before calling here, so a
                        // successful consume repeats the same value.
                        editor.putBoolean("pro", false);
                        editor.commit();

                    }
                }

            };
            //this will consume the purchase and trigger the listener
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        // Clears adHelper before the default back handling closes the activity.
        adHelper.clear();
        super.onBackPressed();
        finish();
    }

    /**
     * Raw ArrayAdapter whose item count comes from the strings passed in. Each row's text and icon
     * are taken by position from the outer featureNames and featureIcons arrays.
     */
    private class ImageTextAdapter extends ArrayAdapter {
        public ImageTextAdapter(Context context, int textview, String[] strings) {
            super(context, textview, strings);
        }
        @Override
        public View getView(int position, View convert, ViewGroup parent) {
            // A new row is inflated on every call, and the recycled convert view is not reused.
            // Inflating with a null parent means the root layout parameters from the row XML are
            // not applied.
            View view = getLayoutInflater().inflate(R.layout.ts_row_list_layout, null);

            TextView nameText = view.findViewById(R.id.text);
            ImageView imageView = view.findViewById(R.id.image);
            imageView.setImageResource(featureIcons[position]);
            nameText.setText(featureNames[position]);

            return view;
        }
    }

}
