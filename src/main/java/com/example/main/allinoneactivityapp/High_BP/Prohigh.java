/*
 * Shows a list of four feature screens and gates them behind a one-time in-app purchase of the
 * product "unlock.pro". The lock state lives in the "unlock" preferences file under "pro", where
 * true means locked. It is mirrored into the static isPro, which onCreate and onStart refresh.
 * onCreate builds the list, shows the pro banner while locked and opens the billing connection;
 * once product details arrive, the list's click listener is replaced so that locked taps start the
 * purchase flow and unlocked taps open the feature screens. Purchase results come back to
 * onPurchasesUpdated, which stores the unlock, recreates the activity and consumes the purchases.
 */
package com.example.main.allinoneactivityapp.High_BP;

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
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;
import com.example.main.allinoneactivityapp.Unlock_pro_features;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;

/**
 * The activity is its own PurchasesUpdatedListener, so every purchase result from the billing
 * client built in startBillingConnection arrives in onPurchasesUpdated.
 */
public class Prohigh extends Activity implements PurchasesUpdatedListener {


    /**
     * The feature list; its click listener is set twice, first in onCreate and later, once product
     * details load, inside the billing callbacks.
     */
    ListView listView;

    BillingClient billingClient;
    TextView titleView;

    ImageView aboutButton;
    ImageView backButton;

    /**
     * Static, so its value is shared by every Prohigh instance; true means the features are still
     * locked, matching the "pro" preference.
     */
    public static Boolean isPro;
    SharedPreferences prefs;

    String[] featureTitles;
    /**
     * Icon resource ids indexed by list position; getView reads one per row, so the titles array
     * must not be longer than these four entries.
     */
    Integer[] featureIcons = {2131231851, 2131231852, 2131231853, 2131231854};

    LinearLayout proContainer;
    LinearLayout unlockButton;
    View proBanner;

    /**
     * Cleared through releaseAdHelper during onCreate and again in onBackPressed.
     */
    MemoryCache adHelper = new MemoryCache();

    /**
     * Builds the billing client and connects; on a successful setup it loads the product details,
     * and only then does the list switch to the purchase-aware click listener.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Prohigh.this)
                .enablePendingPurchases()
                .setListener(Prohigh.this)
                .build();


        // The connection is asynchronous, so these callbacks run after onCreate has already
        // installed its own click listener.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult BillingResult) {
                // Any other setup result leaves the onCreate listener in place, where locked taps
                // simply do nothing.
                if (BillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //billingflow availble
                    queryPurchases();
                }
            }

            // Nothing reconnects here; the list keeps whichever click listener it already has.
            @Override
            public void onBillingServiceDisconnected() {
                //disconnected
            }

            // Despite its name, this asks only for the details of the single in-app product
            // "unlock.pro" and does not look up existing purchases.
            public void queryPurchases() {
                List<String> skuList = new ArrayList<>();
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult BillingResult, List<SkuDetails> skuDetailsList) {
                        int responseCode = BillingResult.getResponseCode();
                        // The details list is needed to start a purchase flow, so the click
                        // behaviour is only replaced once a successful, non-null reply arrives.
                        if (responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Replaces the listener set in onCreate; the two differ only in the
                            // locked case, where this one starts a purchase instead of ignoring
                            // the tap.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                public void onItemClick(AdapterView<?> parent, final View view,
                                                        int position, long id) {


                                    // Positions follow the order of the titles array; for example,
                                    // tapping position 1 while unlocked opens SevenDays with key
                                    // "highweek", while the same tap while locked opens the
                                    // purchase flow for "unlock.pro".
                                    switch (position) {
                                        case 0:
                                            // Locked: every position starts the same purchase,
                                            // built from the first and only requested product's
                                            // details.
                                            if (isPro) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(Prohigh.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else if (!isPro) {
                                                // Unlocked: the first feature opens DietPlan, with
                                                // the "key" extra telling it which plan to show.
                                                Intent i = new Intent(Prohigh.this, DietPlan.class);
                                                i.putExtra("key", "high1");
                                                startActivity(i);
                                            } else {
                                                return;
                                            }
                                            break;
                                        case 1:

                                            if (isPro) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(Prohigh.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else if (!isPro) {
                                                Intent i = new Intent(Prohigh.this, SevenDays.class);
                                                i.putExtra("key", "highweek");
                                                startActivity(i);
                                            } else {
                                                return;
                                            }

                                            break;
                                        case 2:

                                            if (isPro) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(Prohigh.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else if (!isPro) {
                                                // Positions 2 and 3 open their screens without any
                                                // extra.
                                                Intent i = new Intent(Prohigh.this, Food_to_eat_oldpro.class);
                                                startActivity(i);
                                            } else {
                                                return;
                                            }

                                            break;
                                        case 3:
                                            if (isPro) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(Prohigh.this, flowParams).getResponseCode();
                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }

                                            } else if (!isPro) {
                                                Intent i = new Intent(Prohigh.this, Food_to_avoid_oldpro.class);
                                                startActivity(i);
                                            } else {
                                                return;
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


    //--- Google Billing Methods ---//
    @Override
    public void onPurchasesUpdated(BillingResult BillingResult, List<Purchase> purchases) {


        int responseCode = BillingResult.getResponseCode();
        // A null purchases list counts as failure even with an OK code, so nothing is unlocked or
        // consumed.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            // A single purchase in the PURCHASED state is enough; pending ones are ignored here
            // and are not consumed later either.
            boolean purchased = false;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            // Unlocking writes false, since the stored "pro" value is true while the features are
            // locked.
            if (purchased) {
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putBoolean("pro", false);
                // commit writes synchronously, so the preference is saved before the activity
                // restarts and the new instance reads false in onCreate.
                prefsEditor.commit();
                isPro = false;
                // Restarting with the same intent is what hides the banner, because banner
                // visibility is only set in onCreate.
                finish();
                startActivity(getIntent());
            }
            // Each purchase is passed on to be consumed; acknowledgePurchase itself skips any that
            // are not PURCHASED.
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }


        } else if (BillingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned product is treated as unlocked, but without a restart the banner
            // stays visible until the activity is recreated.
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putBoolean("pro", false);
            prefsEditor.commit();
            isPro = false;
        }

    }

    /**
     * Also called from onCreate, three times in all.
     */
    public void releaseAdHelper() {
        adHelper.clear();
    }

    /**
     * Consumes, rather than acknowledges, each completed purchase, which lets the same product be
     * bought again; the unlock itself is kept only in the preferences.
     */
    void acknowledgePurchase(Purchase purchase) {
        int purchasestate = purchase.getPurchaseState();
        // Only completed purchases have a token worth consuming; pending ones are left alone.
        if (purchasestate == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult BillingResult, String outToken) {
                    Log.i("ContentValues", BillingResult.getDebugMessage());
                    // On success, the unlock is written to the preferences again, so the stored
                    // state stays unlocked even if the earlier write in onPurchasesUpdated did not
                    // run.
                    if (BillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Handle the success of the consume operation.
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        prefsEditor.putBoolean("pro", false);
                        prefsEditor.commit();
                    }
                }
            };

            // The result arrives asynchronously in the listener above; failures are only logged.
            billingClient.consumeAsync(consumeParams, listener);

        }

    }

    /**
     * Clears adHelper before the default back handling, then calls finish explicitly as well.
     */
    @Override
    public void onBackPressed() {

        adHelper.clear();
        super.onBackPressed();
        finish();

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proactivity);
        listView = (ListView) findViewById(R.id.proact);


        titleView = (TextView) findViewById(R.id.action_bar_title);


        unlockButton = (LinearLayout) findViewById(R.id.unlockbutt);
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Prohigh.this, Unlock_pro_features.class);
                startActivity(i);
            }
        });

        // Requests garbage collection and clears adHelper; the same three steps are repeated after
        // the list is set up and at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();
        titleView.setText("PRO Features");
        aboutButton = (ImageView) findViewById(R.id.aboutbutton);
        backButton = (ImageView) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });
        // "pro" stays true while the features are locked
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // Defaults to true, so a first run with no stored value starts out locked.
        isPro = prefs.getBoolean("pro", true);
        proContainer = (LinearLayout) findViewById(R.id.proThumb_container);
        proBanner = (View) findViewById(R.id.proBanner);
        // The thumbnail container and banner are shown only while locked; this runs once per
        // instance, and onStart does not update them.
        proContainer.setVisibility(isPro ? View.VISIBLE : View.GONE);
        proBanner.setVisibility(isPro ? View.VISIBLE : View.GONE);


        // Started before the list is filled; the click listener installed below stays in effect
        // until the product details arrive.
        startBillingConnection();

        featureTitles = getResources().getStringArray(R.array.prolist_array);


        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();
        // The adapter reads featureTitles and featureIcons directly by position rather than
        // through the array it is given.
        ProhighFeatureAdapter adapter = new ProhighFeatureAdapter(this, R.layout.prohigh_features_list, featureTitles);
        listView.setAdapter(adapter);
        // Initial listener: locked taps return without action, and unlocked taps open the same
        // screens as the billing-aware listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // Positions outside 0 to 3 match no case and do nothing.
                switch (position) {
                    case 0:
                        if (isPro) {
                            return;
                        } else if (!isPro) {
                            Intent i = new Intent(Prohigh.this, DietPlan.class);
                            i.putExtra("key", "high1");
                            startActivity(i);
                        }
                        break;
                    case 1:

                        if (isPro) {
                            return;
                        } else if (!isPro) {
                            Intent i = new Intent(Prohigh.this, SevenDays.class);
                            i.putExtra("key", "highweek");
                            startActivity(i);
                        }

                        break;
                    case 2:

                        if (isPro) {
                            return;
                        } else if (!isPro) {
                            Intent i = new Intent(Prohigh.this, Food_to_eat_oldpro.class);
                            startActivity(i);
                        }

                        break;
                    case 3:
                        if (isPro) {
                            return;
                        } else if (!isPro) {
                            Intent i = new Intent(Prohigh.this, Food_to_avoid_oldpro.class);
                            startActivity(i);
                        }

                        break;

                }
            }
        });


        System.gc();
        Runtime.getRuntime().gc();
        releaseAdHelper();

    }

    @Override
    public void onStart() {
        super.onStart();

        prefs = getSharedPreferences("unlock",
                Context.MODE_PRIVATE);
        // Re-reads the lock state each time the activity becomes visible, for example after
        // returning from Unlock_pro_features, so clicks follow the latest stored value; the banner
        // is not refreshed here.
        isPro = prefs.getBoolean("pro", true);

    }

    /**
     * A raw ArrayAdapter that builds each row from the activity's title and icon arrays at the
     * same position.
     */
    private class ProhighFeatureAdapter extends ArrayAdapter {

        public ProhighFeatureAdapter(Context context, int row, String[] featureTitles) {

            super(context, row, featureTitles);

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not used.
            View row = getLayoutInflater().inflate(R.layout.prohigh_features_list, null);

            TextView label = (TextView) row.findViewById(R.id.Tdtname);
            ImageView icon = (ImageView) row.findViewById(R.id.Tdicons);

            // The position indexes both arrays, so the titles and icons must stay in the same
            // order for each row to match.
            icon.setImageResource(featureIcons[position]);
            label.setText(featureTitles[position]);


            return row;
        }
    }


}
