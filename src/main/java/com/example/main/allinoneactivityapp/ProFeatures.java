/*
 * Shows a list of eleven diet-plan entries and sells one in-app product through Google Play
 * Billing to unlock them. onCreate fills the list through MyAdapter, installs a first click
 * listener and starts the billing connection. Once the product details arrive, setupBillingClient
 * swaps in a second listener that either launches the purchase flow or opens the chosen screen.
 * The unlock state lives in the "pro" key of the "unlock" preferences and is mirrored in the
 * static check1, where true means still locked and false means unlocked. onPurchasesUpdated writes
 * false to that key, restarts the activity so the list is rebuilt, and passes each purchase to
 * handlePurchase for consumption.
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
import com.example.main.allinoneactivityapp.Anemia_care.Nonvegetrian_pro;
import com.example.main.allinoneactivityapp.Anemia_care.Vegeterian_pro;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that is itself the PurchasesUpdatedListener given to the billing client builder, so
 * Play Billing delivers every purchase result to onPurchasesUpdated on this instance.
 */
public class ProFeatures extends Activity implements PurchasesUpdatedListener {
    /**
     * Its click listener is replaced once the product details load, so what a tap does depends on
     * whether the billing query has finished.
     */
    ListView listView;
    /**
     * Handle to the "unlock" preferences. It is assigned in onCreate and onStart and read by the
     * purchase callbacks, which therefore rely on onCreate having run first.
     */
    SharedPreferences sp1;
    /**
     * Mirror of the "pro" preference, which defaults to true when the key was never written. True
     * makes every row start the purchase flow, or do nothing before billing loads; false makes
     * rows open their screens. Because it is static, the value outlives a single instance until
     * onStart reloads it.
     */
    public static Boolean check1;
    /**
     * The only product id ever queried, so a successful details response is expected to hold its
     * details at index 0.
     */
    static final String ITEM_SKU2 = "unlock.pro";
    /**
     * Created in setupBillingClient and used both to launch purchase flows and to consume finished
     * purchases.
     */
    BillingClient mBillingClient;
    /**
     * Row icons indexed by list position. Its eleven entries line up with switch cases 0 to 10, so
     * R.array.animcategory must have no more entries than this array, or getView reads past its
     * end.
     */
    Integer[] anim = {
            R.drawable.animicon1,
            R.drawable.animicon2,
            R.drawable.animicon3,
            R.drawable.animicon4,
            R.drawable.animicon5,
            R.drawable.animicon6,
            R.drawable.animicon7,
            R.drawable.animicon8,
            R.drawable.animicon9,
            R.drawable.animicon10,
            R.drawable.animicon11,



    };
    ImageView imgabout,imgback;
    TextView tv;
    LinearLayout linearpro;
    /**
     * Row labels loaded from R.array.animcategory in onCreate and read by MyAdapter.getView by
     * position.
     */
    String []category;
    /**
     * Emptied by clearCache, which onCreate calls once before and once after building the screen.
     */
    MemoryCache memoryCache = new MemoryCache();
    /**
     * Builds the screen in a fixed order. The unlock flag is read before setupBillingClient, so
     * the later billing listener sees a value. The first click listener is installed after the
     * adapter, so rows react to taps even if the billing connection never succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView=(ListView)findViewById(R.id.listview);
        // Requests a garbage collection and empties the memory cache before the rest of the screen
        // is set up; the same three calls run again at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // The "pro" key defaults to true, so a fresh install starts locked until a purchase writes
        // false.
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // onStart runs right after onCreate and repeats this read, so on first launch both reads
        // see the same stored value.
        check1 = (sp1.getBoolean("pro",true));

        setupBillingClient();

        tv=(TextView)findViewById(R.id.text_weightmeasure);
        linearpro=(LinearLayout)findViewById(R.id.linearpro);
        // Tapping the pro banner opens Unlock_pro_features instead of starting a purchase directly
        // from this screen.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(ProFeatures.this,Unlock_pro_features.class);
                startActivity(i);
            }
        });


        tv.setText("PRO Features");

        imgabout=(ImageView)findViewById(R.id.imgabout);

        imgback=(ImageView)findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through this activity's own onBackPressed override, so the back icon also
                // relaunches Welcome_screen.
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the application context, unlike the other intents here, which use
                // the activity as their context.
                Intent i = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(i);
            }
        });


        // The labels must be loaded before the adapter is built, because MyAdapter.getView reads
        // category by position.
        category=getResources().getStringArray(R.array.animcategory);
        MyAdapter adapter=new MyAdapter(ProFeatures.this,R.layout.vitaminlist,category);
        listView.setAdapter(adapter);

        // Used until the SKU details arrive; then replaced by the billing-aware listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
                // Each position maps to one screen. Positions 0 to 8, except 3, open DietPlan with
                // key "anim" plus position+1, so position 4 gives "anim5". Position 3 opens
                // SevenDays with "animweek", and positions 9 and 10 open the vegetarian and
                // non-vegetarian screens with no extra. While check1 is true every case does
                // nothing, because this listener has no product details to start a purchase with.
                switch (position) {
                    case 0:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                intent.putExtra("key","anim1");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 1:

                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                intent.putExtra("key","anim2");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 2:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                intent.putExtra("key","anim3");
                                startActivity(intent);
                            }
                        }
                        break;

                    case 3:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                // Position 3 is the only row sent to SevenDays, with key
                                // "animweek" instead of a numbered key.
                                Intent intent = new Intent(ProFeatures.this, SevenDays.class);
                                intent.putExtra("key","animweek");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 4:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                intent.putExtra("key","anim5");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 5:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                intent.putExtra("key","anim6");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 6:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                intent.putExtra("key","anim7");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 7:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                intent.putExtra("key","anim8");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 8:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                intent.putExtra("key","anim9");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 9:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                // Rows 9 and 10 start their activities without a "key" extra,
                                // unlike the DietPlan rows.
                                Intent intent = new Intent(ProFeatures.this, Vegeterian_pro.class);
                                startActivity(intent);
                            }
                        }
                        break;

                    case 10:
                        if (check1) {

                        } else {
                            if (check1) {

                            } else {
                                Intent intent = new Intent(ProFeatures.this, Nonvegetrian_pro.class);
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });

        // Second garbage-collection request and cache clear, run after the adapter and listener
        // are in place.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

    }
    /**
     * Reloads the flag each time the activity becomes visible, so a value written to the
     * preference while this activity was hidden takes effect on return without recreating the
     * activity.
     */
    @Override
    public void onStart(){
        super.onStart();
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = (sp1.getBoolean("pro", true));
    }


    /**
     * Builds the client and connects asynchronously. Only a successful setup leads to loadAllSKUs,
     * and only a successful query replaces the list's click listener, so any failure leaves the
     * listener from onCreate in place.
     */
    private void setupBillingClient() {

        // enablePendingPurchases lets purchases arrive in a pending state, which is why
        // onPurchasesUpdated and handlePurchase check for PURCHASED before unlocking.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Any other setup result leaves the product unloaded, and no retry is made here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    loadAllSKUs();
                }
            }

            // Requests details for the single product. The response arrives on the listener below,
            // and its skuDetailsList is captured by every later tap.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add(ITEM_SKU2);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // Queried as a one-time in-app product; an id registered as a subscription would
                // not be returned under this type.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {

                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             final List<SkuDetails> skuDetailsList) {

                                // A null list is skipped as well as a non-OK code. On success, the
                                // new listener replaces the one installed in onCreate.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK  && skuDetailsList != null) {

                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long ids) {
                                            // Uses the same position-to-screen mapping as the
                                            // first listener, but with check1 true a tap launches
                                            // the purchase flow for skuDetailsList.get(0) instead
                                            // of doing nothing. The two ifs test the same static
                                            // value one after the other; launchBillingFlow does
                                            // not change check1, so on a locked row only the
                                            // purchase flow starts.
                                            switch (position) {
                                                case 0:
                                                    if (check1) {

                                                        // launchBillingFlow only opens Play's purchase
                                                        // screen. The outcome arrives later through
                                                        // onPurchasesUpdated, not through the returned code.
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                                        intent.putExtra("key","anim1");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 1:
                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                                        intent.putExtra("key","anim2");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 2:
                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                                        intent.putExtra("key","anim3");
                                                        startActivity(intent);
                                                    }
                                                    break;

                                                case 3:

                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        // As in the first listener, position 3 goes to
                                                        // SevenDays with "animweek" while the other numbered
                                                        // rows go to DietPlan.
                                                        Intent intent = new Intent(ProFeatures.this, SevenDays.class);
                                                        intent.putExtra("key","animweek");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 4:

                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                                        intent.putExtra("key","anim5");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 5:
                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                                        intent.putExtra("key","anim6");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 6:
                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                                        intent.putExtra("key","anim7");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 7:
                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                                        intent.putExtra("key","anim8");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 8:
                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(ProFeatures.this, DietPlan.class);
                                                        intent.putExtra("key","anim9");
                                                        startActivity(intent);

                                                    }
                                                    break;
                                                case 9:

                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        // Opened without any extra; the chosen screen alone
                                                        // determines what is shown.
                                                        Intent intent = new Intent(ProFeatures.this, Vegeterian_pro.class);
                                                        startActivity(intent);

                                                    }
                                                    break;
                                                case 10:
                                                    if (check1) {

                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            int responseCode = mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams).getResponseCode();
                                                        } catch (IllegalStateException ex) {
                                                            ex.printStackTrace();
                                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(ProFeatures.this, Nonvegetrian_pro.class);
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

            // Left empty, so nothing reconnects after a disconnect. Later taps keep using
            // whichever click listener is installed at that moment.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
    /**
     * Array adapter over category. Its getView draws each row from the activity's category and
     * anim arrays by position rather than from the item handed to super.
     */
    private class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context contxt, int txtviewResourceId, String[] objects)
        {
            super(contxt, txtviewResourceId, objects);
        }

        /**
         * Inflates a new vitaminlist row on every call without reusing convertView, then sets that
         * position's icon and label. Position must stay below eleven because of anim's length; for
         * example, position 10 shows animicon11 beside category[10].
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            View mySpinner=getLayoutInflater().inflate(R.layout.vitaminlist,null);
            TextView main_text = (TextView) mySpinner .findViewById(R.id.vitaminname);
            ImageView img=(ImageView)mySpinner.findViewById(R.id.appimg);
            img.setImageResource(anim[position]);
            main_text.setText(category[position]);


            return mySpinner;
        }

    }
    /**
     * On an OK result, one PURCHASED entry is enough to unlock. The flag is saved with commit
     * before finish and startActivity(getIntent()) recreate the screen, so the new instance reads
     * false in onCreate. Every purchase in the list, pending ones included, then goes to
     * handlePurchase, which ignores those not yet purchased. A USER_CANCELED result changes
     * nothing.
     */
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            boolean purchased = false;
            // A null list under an OK code counts as nothing purchased and skips both loops.
            if (list != null) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }

            if (purchased) {
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                // commit writes synchronously, so the restarted instance cannot read the old
                // value.
                editor.commit();
                check1 = false;
                finish();
                // Restarting with the same intent rebuilds the list and creates a new billing
                // client in the new instance's onCreate; the new list starts with the first
                // listener again, now with check1 false.
                startActivity(getIntent());
            }

            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase); }
            }

        }
        else if( billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {

            // Item already owned
            if (billingResult.getResponseCode() == 7) {
                // Stores the same unlocked state as a successful purchase but does not restart.
                // Rows keep their current listener and open their screens on the next tap, because
                // that listener reads the updated check1.
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.commit();
                check1 = false;

            }


        }



    }

    /**
     * Consumes only purchases in the PURCHASED state and leaves pending ones alone. With Play
     * Billing, consuming an in-app product makes it purchasable again, so the unlock persists only
     * through the "pro" preference, which the callback writes again after a successful consume.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {

                    // Logs the debug message whatever the result. Only an OK result rewrites the
                    // preference, and check1 is not touched here.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }

                }
            };
            // Runs asynchronously, so the listener may fire after onPurchasesUpdated has finished
            // this instance. It still writes to the same "unlock" preferences file through this
            // instance's sp1.
            mBillingClient .consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Finishes through super, then starts Welcome_screen with FLAG_ACTIVITY_CLEAR_TOP and an
     * "EXIT" extra of true. With CLEAR_TOP, if Welcome_screen is already in the task, the
     * activities above it are removed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent a = new Intent(getApplicationContext(), Welcome_screen.class);
        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.putExtra("EXIT", true);
        startActivity(a);

    }
    /**
     * Delegates to memoryCache.clear(); onCreate calls it twice.
     */
    public void clearCache() {
        memoryCache.clear();
    }
}
