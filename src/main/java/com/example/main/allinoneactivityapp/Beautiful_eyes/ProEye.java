/*
 * Shows a twelve-row list of eye-care topics that stays locked until a one-time in-app purchase
 * unlocks it. The unlock state is kept in the "unlock" preferences under "pro", where true means
 * locked and is the default. That value is mirrored in the static check1, which every row tap
 * reads. onCreate first installs a tap handler that only opens content when unlocked. Once Google
 * Play Billing connects and returns details for "unlock.pro", that handler is replaced by one that
 * starts the purchase flow for locked taps. onPurchasesUpdated and the consume callback write the
 * unlocked state back to preferences.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

import static android.content.ContentValues.TAG;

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
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.Unlock_pro_features;
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.Welcome_screen;

/**
 * Activity that is also the billing client's purchase listener, so every purchase result from the
 * flow launched here comes back to onPurchasesUpdated on this same instance.
 */
public class ProEye extends Activity implements
        PurchasesUpdatedListener{
    /**
     * Built in setupBillingClient and used later both to launch the purchase flow and to consume a
     * completed purchase, so it must exist before any row tap can reach those calls.
     */
    BillingClient mBillingClient;
    TextView tv;
    /**
     * Cached copy of the "pro" preference: true means locked, false means unlocked. It is static,
     * so every instance of this activity shares one value, and the tap handlers read it at tap
     * time rather than when they were created.
     */
    public static Boolean check1;
    /**
     * Handle to the private "unlock" preferences, read in onCreate and onStart and written by the
     * purchase callbacks.
     */
    SharedPreferences sp1;
    LinearLayout linearpro;
    ImageView imgabout;
    ImageView  imgback;
    /**
     * Product id sent to the SKU details query; the purchase flow always uses the first entry of
     * the returned list.
     */
    static final String ITEM_SKU2 = "unlock.pro";
    /**
     * Cache instance emptied through clearCache at the start and end of onCreate.
     */
    MemoryCache memoryCache=new MemoryCache();
    ListView listView;
    String[] category;
    /**
     * Row icons indexed by list position, twelve entries for positions 0 through 11. The
     * eyecategory string array must have no more than twelve entries, or getView fails on a
     * missing icon.
     */
    Integer[] dige = {R.drawable.eyeicon1, R.drawable.eyeicon2, R.drawable.eyeicon3 ,R.drawable.eyeicon4 ,R.drawable.eyeicon5 ,R.drawable.eyeicon6 ,R.drawable.eyeicon7 ,R.drawable.eyeicon8 ,R.drawable.eyeicon9 ,R.drawable.eyeicon10 ,R.drawable.eyeicon11 ,R.drawable.eyeicon12 };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView=(ListView)findViewById(R.id.listview);
        tv=(TextView)findViewById(R.id.text_weightmeasure);
        // Reads the unlock state before setupBillingClient, so check1 is already set when any
        // billing callback or tap handler looks at it.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        //checking the value
        check1 = sp1.getBoolean("pro", true);
        // Starts the asynchronous connection now. The purchase-capable tap handler only arrives
        // after that connection and the SKU query have both succeeded.
        setupBillingClient();
        linearpro=(LinearLayout)findViewById(R.id.linearpro);
        // The unlock banner always opens Unlock_pro_features, whatever the current unlock state.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ProEye.this, Unlock_pro_features.class);
                startActivity(in);
            }
        });

        tv.setText("PRO Features");
        imgabout=(ImageView)findViewById(R.id.imgabout);
        imgback=(ImageView)findViewById(R.id.imgback);
        // The back arrow goes through onBackPressed, so it and the system back key both end on
        // Welcome_screen.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(in);
            }
        });
        // Asks the runtime for a garbage collection, which is only a request the VM may ignore.
        // The next line makes the same request through the Runtime object.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // Row titles come from the eyecategory resource, and MyAdapter pairs each title with the
        // icon at the same index in dige.
        category=getResources().getStringArray(R.array.eyecategory);
        MyAdapter adapter2=new MyAdapter(this,R.layout.vitaminlist,category);
        listView.setAdapter(adapter2);
        // Provisional tap handler used until billing details arrive. When locked it does nothing,
        // and when unlocked it opens the topic. It is replaced wholesale in onSkuDetailsResponse,
        // so a change made here alone disappears once billing connects.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position n maps to the DietPlan key "eye" plus n+1, except position 1. For
                // example, tapping the fifth row (position 4) sends "eye5", while position 1 opens
                // Food_to_eat_pro_eyes without any extra.
                switch (position) {
                    case 0:
                        // check1 is unboxed for the comparison, so a null value would throw here;
                        // onCreate assigns it before this handler can run.
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye1");
                                startActivity(in);
                            }
                        }
                        break;
                    case 1:
                        if (check1 == true) {

                        } else {
                            if(!check1) {
                                Intent in =new Intent(ProEye.this,Food_to_eat_pro_eyes.class);
                                startActivity(in);
                            }
                        }
                        break;
                    case 2:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye3");
                                startActivity(in);
                            }
                        }
                        break;
                    case 3:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye4");
                                startActivity(in);
                            }
                        }
                        break;
                    case 4:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye5");
                                startActivity(in);
                            }
                        }
                        break;
                    case 5:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye6");
                                startActivity(in);
                            }
                        }
                        break;
                    case 6:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye7");
                                startActivity(in);
                            }
                        }
                        break;
                    case 7:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye8");
                                startActivity(in);
                            }
                        }
                        break;
                    case 8:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye9");
                                startActivity(in);
                            }
                        }
                        break;
                    case 9:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye10");
                                startActivity(in);
                            }
                        }
                        break;

                    case 10:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye11");
                                startActivity(in);
                            }
                        }
                        break;
                    case 11:
                        if (check1 == true) {

                        } else {
                            if (!check1) {
                                Intent in = new Intent(ProEye.this, DietPlan.class);
                                in.putExtra("key", "eye12");
                                startActivity(in);
                            }
                        }
                        break;
                }
            }

        });
        // The same collection request and cache clear repeated after the list and its handlers are
        // set up.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }


    @Override
    public void onStart() {
        // Re-reads the preference every time the screen becomes visible. An unlock written to
        // "unlock" while this screen was hidden, for example from Unlock_pro_features, therefore
        // takes effect on return, because both tap handlers read check1 on each tap.
        super.onStart();
        sp1=getSharedPreferences("unlock", MODE_PRIVATE);
        //checking the value
        check1 = sp1.getBoolean("pro", true);


    }
    /**
     * Wires the billing client to this activity and chains the steps: connect, then query the
     * "unlock.pro" details, then install the purchase-capable tap handler. Each step only runs if
     * the one before it reports OK.
     */
    private void setupBillingClient() {
        // enablePendingPurchases must be called before build for the client to be created.
        // setListener(this) routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // Connection results arrive asynchronously in this listener, not as a return value from
        // startConnection.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup goes on to the SKU query. Any other code leaves the
                // provisional handler from onCreate in place, so locked rows stay inert.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    loadAllSKUs();

                }
            }


            // Queries the in-app (one-time) product details for the single SKU. The details object
            // it returns is what launchBillingFlow needs.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<> ();
                skuList.add(ITEM_SKU2);

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // INAPP marks the product as a one-time purchase rather than a subscription, and
                // it must match how the product is set up in the store.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                // The details come back asynchronously. skuDetailsList is final so the anonymous
                // tap handler below can capture it and reuse it on every tap.
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     final List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {
                            // Replaces the provisional handler from onCreate. Locked taps now
                            // launch the purchase flow, and unlocked taps keep the same
                            // position-to-topic mapping as before.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    switch (position) {
                                        case 0:
                                            // Every locked row launches the same purchase, since
                                            // each case passes skuDetailsList.get(0), the only SKU
                                            // requested.
                                            if (check1 == true) {

                                                try {
                                                    // The SkuDetails from the query is required to build
                                                    // the flow parameters; a bare product id string is
                                                    // not accepted here.
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    // Opens the Play purchase screen over this activity.
                                                    // The outcome is delivered later to
                                                    // onPurchasesUpdated, not through this return value.
                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    // An IllegalStateException from the flow is caught
                                                    // so the tap does not crash the screen. The user is
                                                    // told to add a Google account instead.
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye1");
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 1:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                // Unlocked tap on position 1 opens the food screen,
                                                // the same as in the provisional handler.
                                                if(!check1) {
                                                    Intent in =new Intent(ProEye.this,Food_to_eat_pro_eyes.class);
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 2:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye3");
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 3:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye4");
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 4:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye5");
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 5:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye6");
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 6:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye7");
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 7:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye8");
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 8:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye9");
                                                    startActivity(in);
                                                }
                                            }
                                            break;


                                        case 9:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye10");
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 10:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye11");
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 11:
                                            if (check1 == true) {

                                                try {
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();

                                                    int responseCode = mBillingClient.launchBillingFlow(
                                                            ProEye.this, billingFlowParams).getResponseCode();
                                                } catch (IllegalStateException ex) {
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProEye.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else {
                                                if (!check1) {
                                                    Intent in = new Intent(ProEye.this, DietPlan.class);
                                                    in.putExtra("key", "eye12");
                                                    startActivity(in);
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
            // Nothing reconnects here after a disconnect, so the handler already installed stays
            // as it is.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Receives the result of every purchase flow launched from this activity. A successful
     * purchase unlocks and restarts the screen. A cancel changes nothing. An already-owned product
     * unlocks without a restart.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Both an OK code and a non-null list are required, because the list can be null even when
        // the code is OK.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            // The unlock is written only when at least one purchase is fully PURCHASED, not merely
            // pending.
            if (hasCompletedPurchase(purchases)) {
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                // commit writes synchronously, so the restarted instance reads false from
                // preferences in its own onCreate.
                editor.commit();
                check1 = false;
                // finish followed by startActivity(getIntent()) recreates this screen with the
                // same intent, so onCreate runs again with check1 false. Both steps are requested
                // here and take effect after this callback returns.
                finish();
                startActivity(getIntent());
            }
            // Every returned purchase is passed on to be consumed, including the ones that were
            // not counted as completed; handlePurchase skips those itself.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already owned means the product was bought earlier, so the state is unlocked
            // directly. The screen is not restarted, but the next tap sees check1 false and opens
            // the topic.
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            check1 = false;
        }
    }

    /**
     * Returns true at the first non-null purchase whose state is PURCHASED. An empty list, or one
     * holding only null or pending entries, gives false.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes a completed purchase by its token. Any other state, such as pending, is ignored. A
     * consumed one-time product can be bought again, and the unlock flag itself is what keeps the
     * content open afterwards.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The purchase token identifies this exact purchase to Play for consumption.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            // The consume result arrives asynchronously. On OK it writes "pro" as false again to
            // preferences but leaves check1 unchanged, since onPurchasesUpdated has already set
            // it.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // The debug message is logged for every consume result, success or failure,
                    // under the tag imported from ContentValues.
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = sp1.edit();

                        editor.putBoolean("pro", false);
                        editor.commit();
                    }
                }
            };

            // Sends the consume request; nothing waits for it, so onPurchasesUpdated carries on at
            // once.
            mBillingClient.consumeAsync(consumeParams, listener);
        }

    }

    /**
     * The default back handling runs first and finishes this activity. The user is then sent to
     * Welcome_screen instead of whatever screen lies below.
     */
    @Override
    public void onBackPressed() {
//        set back button pressed to main activity
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Welcome_screen.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing Welcome_screen in the task to the front and
        // removes the activities above it, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Adds a boolean extra EXIT set to true to the intent sent to Welcome_screen.
        intent.putExtra("EXIT", true);
        startActivity(intent);


    }
    /**
     * Empties the activity's MemoryCache; onCreate calls it twice.
     */
    public void clearCache() {
        memoryCache.clear();
    }
    /**
     * Adapter that builds each row from the title in category and the icon in dige at the same
     * position, so the two arrays are matched by index.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new row on every call and never reuses convertView. Passing null as the
            // parent means layout parameters from the row's root element are not applied against
            // the list.
            View row = getLayoutInflater().inflate(R.layout.vitaminlist, null);

            TextView tv=(TextView)row.findViewById(R.id.vitaminname);
            ImageView picture=(ImageView)row.findViewById(R.id.appimg);
            // Indexes dige by the row position. With twelve icons, only positions 0 through 11 are
            // valid.
            picture.setImageResource(dige[position]);
            tv.setText(category[position]);

            return row;
        }
    }

}
