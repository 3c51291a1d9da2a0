/*
 * Shows a list of six stone-disease feature rows that open diet and food screens once a "pro"
 * unlock is stored, and sells that unlock through Google Play Billing. onCreate reads the flag
 * from the "unlock" preferences into the static proLocked, shows or hides the unlock banner,
 * connects the BillingClient and installs a click listener that opens content only when unlocked.
 * When the product query succeeds, that listener is replaced by one that starts the purchase flow
 * for locked taps. onPurchasesUpdated and handlePurchase write "pro" = false after a purchase, and
 * an OK purchase restarts the activity so onCreate reads the new flag.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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

public class ProStone extends Activity implements PurchasesUpdatedListener {

    /**
     * Row titles, loaded from the StoneDiseaseList string array in onCreate; the adapter indexes
     * this array by position together with featureIcons.
     */
    String featureNames[];
    LinearLayout proLayout, unlockProLayout;
    View proDivider;
    /**
     * Holds the value of the "pro" preference: true, or a missing key, means the rows are locked,
     * and false means unlocked. Because it is static, every instance shares the last value read or
     * written.
     */
    public static Boolean proLocked;
    /**
     * Preferences file "unlock"; it is assigned in onCreate before setupBilling, so the billing
     * callbacks that edit it find it set.
     */
    SharedPreferences prefs;
    /**
     * One drawable per row, read by position in getView; the title array must hold no more than
     * these six entries or getView indexes past the end.
     */
    Integer[] featureIcons = new Integer[]{

            R.drawable.eatkidney,
            R.drawable.eatgallbladder,
            R.drawable.avoidkidney,
            R.drawable.avoidgallbladder,
            R.drawable.dietkidney,
            R.drawable.dietgallbladder,

    };
    ImageView aboutButton, backButton;
    TextView titleText;

    /**
     * Built in setupBilling and then used to query the product, launch the purchase flow and
     * consume purchases.
     */
    BillingClient billingClient;
    /**
     * Only used through showAd, which calls its clear method.
     */
    MemoryCache adHelper = new MemoryCache();
    ListView featureList;

    /**
     * Enables pending purchases and registers this activity as the PurchasesUpdatedListener, so
     * every purchase result arrives in onPurchasesUpdated; the connection is started right after
     * the client is built.
     */
    private void setupBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        statelistener();
    }

    /**
     * Connects asynchronously; the product is queried only after setup reports OK, and locked rows
     * get a purchase action only after that query also succeeds.
     */
    private void statelistener() {
        final BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On any other setup result no query runs, so the listener installed in onCreate
                // stays and locked taps do nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                }

            }

            // Nothing reconnects here; after a disconnect, whichever click listener was installed
            // stays in place.
            @Override
            public void onBillingServiceDisconnected() {

            }

            // Asks for the details of the single in-app product "unlock.pro"; the answer arrives
            // on the callback, not as a return value.
            public void querySkuDetails() {
                List<String> skuList = new ArrayList<>();
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Only an OK response with a non-null list replaces the click
                            // listener, so the onCreate listener covers the time before the query
                            // returns, or the whole session if the query fails.
                            if (skuDetailsList != null) {

                                // Once the product details are loaded, locked items start the purchase flow.
                                featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent newActivity;
                                        // Every case has the same shape: while locked, buy
                                        // skuDetailsList.get(0); once unlocked, open that row's
                                        // screen. For example, tapping row 3 while proLocked is
                                        // true opens the Play purchase sheet, and the same tap
                                        // after unlocking opens Food_avoid_during_kidney_stones.
                                        switch (position) {
                                            case 0: {

                                                // proLocked is read at tap time, not captured, so an
                                                // unlock written by onPurchasesUpdated or re-read in
                                                // onStart takes effect without rebuilding this
                                                // listener.
                                                if (proLocked) {
                                                    try {
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                        // The returned response code is discarded; the
                                                        // outcome of the purchase is delivered to
                                                        // onPurchasesUpdated instead.
                                                        billingClient.launchBillingFlow(ProStone.this, flowParams).getResponseCode();
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(ProStone.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (!proLocked) {
                                                    newActivity = new Intent(ProStone.this, DietPlan.class);
                                                    // Rows 0 and 1 both open DietPlan; the "key" extra
                                                    // ("stone1" or "stone2") is the only thing that
                                                    // tells them apart.
                                                    newActivity.putExtra("key", "stone1");
                                                    startActivity(newActivity);
                                                }

                                                break;
                                            }
                                            case 1: {

                                                if (proLocked) {
                                                    try {
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                        billingClient.launchBillingFlow(ProStone.this, flowParams).getResponseCode();
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(ProStone.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (!proLocked) {
                                                    newActivity = new Intent(ProStone.this, DietPlan.class);
                                                    // Same destination as row 0, with "stone2" as the
                                                    // key.
                                                    newActivity.putExtra("key", "stone2");
                                                    startActivity(newActivity);
                                                }
                                                break;
                                            }
                                            case 2: {

                                                if (proLocked) {
                                                    try {
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                        billingClient.launchBillingFlow(ProStone.this, flowParams).getResponseCode();
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(ProStone.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (!proLocked) {
                                                    // Rows 2 to 5 each open their own activity with no
                                                    // extras.
                                                    newActivity = new Intent(ProStone.this, Food_avoid_during_gallblader_stones.class);
                                                    startActivity(newActivity);
                                                }
                                                break;
                                            }
                                            case 3: {

                                                if (proLocked) {
                                                    try {
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                        billingClient.launchBillingFlow(ProStone.this, flowParams).getResponseCode();
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(ProStone.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (!proLocked) {
                                                    newActivity = new Intent(ProStone.this, Food_avoid_during_kidney_stones.class);
                                                    startActivity(newActivity);
                                                }
                                                break;
                                            }
                                            case 4: {

                                                if (proLocked) {
                                                    try {
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                        billingClient.launchBillingFlow(ProStone.this, flowParams).getResponseCode();
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(ProStone.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (!proLocked) {
                                                    newActivity = new Intent(ProStone.this, Food_eat_in_gallblader_stones.class);
                                                    startActivity(newActivity);
                                                }
                                                break;
                                            }
                                            case 5: {

                                                if (proLocked) {
                                                    try {
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                .setSkuDetails(skuDetailsList.get(0))
                                                                .build();
                                                        billingClient.launchBillingFlow(ProStone.this, flowParams).getResponseCode();
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(ProStone.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (!proLocked) {
                                                    newActivity = new Intent(ProStone.this, Food_eat_in_kidney_stones.class);
                                                    startActivity(newActivity);
                                                }
                                                break;
                                            }
                                            // Positions outside 0 to 5 do nothing.
                                            default:
                                        }

                                    }

                                });


                            }
                        }
                    }
                });
            }


        };
        // Starts the asynchronous connection; onBillingSetupFinished later runs the product query.
        billingClient.startConnection(listener);


    }

    /**
     * Receives the result of each purchase flow launched from the list. OK unlocks and restarts
     * the screen, ITEM_ALREADY_OWNED unlocks without restarting, and USER_CANCELED and all other
     * codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchase) {

        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
        {
            // commit writes synchronously, so "pro" = false is stored before onCreate in the
            // restarted activity reads it.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            proLocked=false;
            // Restarting with the same intent runs onCreate again, which now hides proLayout and
            // proDivider because the stored flag is false.
            Intent i = getIntent();
            finish();
            startActivity(i);
            // finish does not stop this method, so the loop still passes each purchase to
            // handlePurchase after the restart is requested.
            for (Purchase purchases : purchase)
            {
                handlePurchase(purchases);
            }
        }
        else if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED)
        {


        }
        else if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // Already-owned purchases store the flag without a restart. The banner stays visible
            // until the screen is recreated, but taps open content at once because proLocked is
            // now false.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            proLocked=false;
        }

    }

    /**
     * Calls clear on the MemoryCache instance; onCreate calls this three times and onBackPressed
     * once before leaving.
     */
    public void showAd() {
        adHelper.clear();
    }

    /**
     * Consumes the purchase only when getPurchaseState() returns 1 and ignores other states.
     * Consumption is asynchronous, and a successful consume writes "pro" = false again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();


            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Logs the debug message for every consume result, failures included.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // Only an OK consume writes the flag here; a failed consume leaves the earlier
                    // write from onPurchasesUpdated in place.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }


    }

    /**
     * Runs showAd before the default back handling, then calls finish after it.
     */
    @Override
    public void onBackPressed() {
        showAd();
        super.onBackPressed();
        finish();

    }

    /**
     * Order matters: prefs and proLocked are set before the banner visibility is chosen and before
     * setupBilling, whose callbacks read both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        featureList = (ListView) findViewById(R.id.moduleList2);

        // Requests a garbage collection, which the runtime may ignore.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        titleText = (TextView) findViewById(R.id.titleTextView);
        // Tapping the unlock banner opens Unlock_pro_features; the banner does not start the
        // purchase flow itself.
        unlockProLayout = findViewById(R.id.unlockProLayout2);
        unlockProLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ProStone.this, Unlock_pro_features.class);
                startActivity(i);

            }
        });
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // A missing "pro" key reads as true, so a fresh install starts locked.
        proLocked = prefs.getBoolean("pro", true);
        proLayout = findViewById(R.id.proLayout2);
        proDivider = findViewById(R.id.proLayoutDivider2);
        // Banner and divider are visible only while locked; this check runs only in onCreate, not
        // in onStart.
        if (!proLocked) {
            proLayout.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        } else {
            proLayout.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }
        // The purchase listener replaces the one set later in this method only once the product
        // query answers.
        setupBilling();

        titleText.setText("PRO Features");
        aboutButton = findViewById(R.id.aboutImage);
        backButton = findViewById(R.id.back);
        // The back arrow goes through onBackPressed, so it runs the same showAd and finish steps
        // as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(about);

            }
        });

        // Titles share their index with featureIcons in the adapter, so entry n is drawn with
        // drawable n.
        featureNames = getResources().getStringArray(R.array.StoneDiseaseList);
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        // StoneListAdapter inflates each row itself; the layout id passed here is only handed to
        // the superclass.
        ArrayAdapter adapter = new StoneListAdapter(this, R.layout.proproductlist, featureNames);
        featureList.setAdapter(adapter);

        // Initial listener: unlocked taps open the same screens as the billing listener, and
        // locked taps do nothing. It stays in effect until a successful product query replaces it.
        featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent newActivity;


                switch (position) {
                    case 0: {

                        // Locked taps get no action from this listener.
                        if (proLocked) {

                        } else if (!proLocked) {
                            newActivity = new Intent(ProStone.this, DietPlan.class);
                            newActivity.putExtra("key", "stone1");
                            startActivity(newActivity);
                        }

                        break;
                    }
                    case 1: {

                        if (proLocked) {

                        } else if (!proLocked) {
                            newActivity = new Intent(ProStone.this, DietPlan.class);
                            newActivity.putExtra("key", "stone2");
                            startActivity(newActivity);
                        }

                        break;
                    }
                    case 2: {

                        if (proLocked) {

                        } else if (!proLocked) {
                            newActivity = new Intent(ProStone.this, Food_avoid_during_gallblader_stones.class);
                            startActivity(newActivity);
                        }

                        break;
                    }
                    case 3: {

                        if (proLocked) {

                        } else if (!proLocked) {
                            newActivity = new Intent(ProStone.this, Food_avoid_during_kidney_stones.class);
                            startActivity(newActivity);
                        }

                        break;
                    }
                    case 4: {

                        if (proLocked) {

                        } else if (!proLocked) {
                            newActivity = new Intent(ProStone.this, Food_eat_in_gallblader_stones.class);
                            startActivity(newActivity);
                        }


                        break;
                    }
                    case 5: {

                        if (proLocked) {

                        } else if (!proLocked) {
                            newActivity = new Intent(ProStone.this, Food_eat_in_kidney_stones.class);
                            startActivity(newActivity);
                        }

                        break;
                    }
                    default:
                }

            }

        });
        // Runs the same collection request and showAd call a third time, after the list and
        // listeners are in place.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
    }

    /**
     * Re-reads the flag each time the activity becomes visible, for example after returning from
     * Unlock_pro_features, so taps use the stored value. The banner visibility is not updated
     * here.
     */
    @Override
    public void onStart() {
        super.onStart();
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proLocked = prefs.getBoolean("pro", true);

    }

    /**
     * Builds each row by pairing featureNames and featureIcons at the same position.
     */
    private class StoneListAdapter extends ArrayAdapter {


        /**
         * The array goes to ArrayAdapter, which takes its length as the row count.
         */
        public StoneListAdapter(Context context, int textViewResourceId, String[] proProducts) {
            super(context, textViewResourceId, proProducts);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // A new row is inflated on every call and convertView is not reused; both views looked
            // up below must exist in R.layout.proproductlist.
            View row = getLayoutInflater().inflate(R.layout.proproductlist, null);
            TextView myTitle = (TextView) row.findViewById(R.id.product_name_prolist);
            ImageView myImage = (ImageView) row.findViewById(R.id.pro_imageview);
            // Icon and title use the same position, so the row for position 2 shows
            // featureIcons[2] beside featureNames[2].
            myImage.setImageResource(featureIcons[position]);
            myTitle.setText(featureNames[position]);
            return row;

        }
    }

}
