/*
 * Shows a list of eight weight-loss features with icons and gates each item on a boolean "pro"
 * flag stored in the "unlock" shared preferences. When the flag is false, tapping an item opens
 * its content screen. When it is true, tapping starts a Google Play Billing purchase of the single
 * "unlock.pro" in-app product. onCreate reads the flag, builds the list and installs a
 * content-only click handler, then setupBilling connects and, once product details arrive,
 * installs a second handler that replaces the first. A successful purchase writes the flag as
 * false, restarts this activity so the layout is rebuilt, and consumes each purchase.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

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
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;
import com.example.main.allinoneactivityapp.Unlock_pro_features;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;

/**
 * Activity that also receives purchase results, because it registers itself as the billing
 * client's purchases listener in setupBilling.
 */
public class ProWeightLoss extends Activity implements PurchasesUpdatedListener {
    /**
     * Static, so every instance of this activity reads and writes the same value. onCreate,
     * onStart and the purchase callbacks each reassign it from or alongside the "pro" preference.
     * The click handlers unbox it, so it must be set before the list can be tapped.
     */
    public static Boolean isProUser;
    ListView featureList;
    String[] featureTitles;
    LinearLayout unlockBanner;
    LinearLayout proPanel;
    View proDivider;
    /**
     * Handle to the "unlock" preferences file, which holds the "pro" flag. It is read in onCreate
     * and onStart and written by onPurchasesUpdated and the consume callback.
     */
    SharedPreferences prefs;
    BillingClient billingClient;
    TextView titleView;
    ImageView backButton;
    ImageView aboutButton;
    /**
     * Created in the constructor, so it exists before any lifecycle method calls showAds.
     */
    MemoryCache adHelper;

    /**
     * Icon per list row, indexed by list position in IconListAdapter.getView. Its eight entries
     * line up with the eight switch cases in both click handlers.
     */
    Integer iconIds[] = {R.drawable.weight_loss_10_kg_in_4_weeks, R.drawable.weight_loss_10_kg_in_5_7_days,
            R.drawable.weight_loss_10_kg_in_a_week, R.drawable.weight_loss_10_kg_in_an_month,
            R.drawable.weight_loss_10_kg_in_two_months, R.drawable.food_to_avoid,
            R.drawable.food_to_eat, R.drawable.weight_loss_5_kg_in_5_7_days};

    /**
     * Runs before onCreate, so views and preferences are not available here; only the helper
     * object is built.
     */
    public ProWeightLoss() {
        adHelper = new MemoryCache();
    }

    /**
     * Builds the billing client with this activity as its purchases listener, then opens the
     * connection. Every later call that uses billingClient relies on this having run first.
     * Pending purchases must be enabled for the builder to accept the configuration.
     */
    private void setupBilling() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous; the product query can only run from inside
        // onBillingSetupFinished, after the service reports it is ready.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                // 0 is the billing library's OK response code. Any other setup result leaves the
                // click handler from onCreate in place.
                if (responseCode.getResponseCode() == 0) {
                    queryProducts();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

            /**
             * Queries the pro unlock product and lets the list items start its purchase
             */
            public void queryProducts() {
                // A one-element raw list holding the product id "unlock.pro";
                // skuDetailsList.get(0) below depends on this being the only requested product.
                final List skuList = new ArrayList();
                skuList.add("unlock.pro");

                SkuDetailsParams.Builder params =
                        SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                // Results come back in the listener, not from this call. Nothing else in this
                // class waits on the query.
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult responseCode, final List skuDetailsList) {
                        // Only a successful, non-null result installs the purchase-aware handler.
                        // On failure, taps keep going through the handler set in onCreate, which
                        // does nothing while the flag is true.
                        if (responseCode.getResponseCode() == 0 && skuDetailsList != null) {
                            // Setting a new item click listener replaces the one onCreate
                            // installed, so from here on this handler decides every tap. It
                            // captures skuDetailsList so each purchase launch reuses the same
                            // product details.
                            featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView parent, View v,
                                                        int position, long id) {
                                    // All eight cases follow one pattern. When the flag is true,
                                    // they launch the purchase of the same single product. When it
                                    // is false, they open that row's content screen, passing a
                                    // "key" extra where the target screen needs one. A position
                                    // outside 0 to 7 matches no case and does nothing.
                                    switch (position) {
                                        case 0:
                                            // Flag true means the purchase flow is offered instead
                                            // of the content.
                                            if (isProUser) {

                                                try {
                                                    // Takes the first and only requested product. An
                                                    // empty but non-null list would make get(0) throw
                                                    // IndexOutOfBoundsException, which this catch block
                                                    // does not handle.
                                                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                                            .build();
                                                    // The returned code is read but discarded; the
                                                    // outcome of the purchase arrives later through
                                                    // onPurchasesUpdated.
                                                    billingClient.launchBillingFlow(ProWeightLoss.this, flowParams).getResponseCode();


                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    // IllegalStateException from building or launching
                                                    // the flow is caught here. The user is shown a
                                                    // prompt about their Google account instead of a
                                                    // crash.
                                                    Toast.makeText(ProWeightLoss.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }else if (!isProUser) {
                                                // Flag false opens the diet plan screen. The "key"
                                                // extra tells DietPlan which plan to show for this
                                                // row.
                                                Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                                                intent.putExtra("key", "weightloss1");
                                                startActivity(intent);
                                            }
                                            break;

                                        case 1:
                                            if (isProUser) {

                                                try {
                                                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(ProWeightLoss.this, flowParams).getResponseCode();


                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProWeightLoss.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }else if (!isProUser) {
                                                Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                                                intent.putExtra("key", "weightloss2");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 2:
                                            if (isProUser) {

                                                try {
                                                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(ProWeightLoss.this, flowParams).getResponseCode();


                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProWeightLoss.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }else if (!isProUser) {
                                                // Row 2 is the only entry that goes to SevenDays
                                                // rather than DietPlan, still passing its own "key"
                                                // extra.
                                                Intent intent = new Intent(ProWeightLoss.this, SevenDays.class);
                                                intent.putExtra("key", "weightlossweek");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 3:
                                            if (isProUser) {

                                                try {
                                                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(ProWeightLoss.this, flowParams).getResponseCode();


                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProWeightLoss.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }else if (!isProUser) {
                                                Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                                                intent.putExtra("key", "weightloss4");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 4:
                                            if (isProUser) {

                                                try {
                                                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(ProWeightLoss.this, flowParams).getResponseCode();


                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProWeightLoss.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }else if (!isProUser) {
                                                Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                                                intent.putExtra("key", "weightloss5");
                                                startActivity(intent);
                                            }
                                            break;
                                        case 5:
                                            if (isProUser) {

                                                try {
                                                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(ProWeightLoss.this, flowParams).getResponseCode();


                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProWeightLoss.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }else if (!isProUser) {
                                                // Rows 5 and 6 open dedicated food list screens,
                                                // which receive no extra.
                                                Intent intent = new Intent(ProWeightLoss.this, Foods_to_avoid_pro_weightloss.class);
                                                startActivity(intent);
                                            }
                                            break;
                                        case 6:
                                            if (isProUser) {

                                                try {
                                                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(ProWeightLoss.this, flowParams).getResponseCode();


                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProWeightLoss.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }else if (!isProUser) {
                                                Intent intent = new Intent(ProWeightLoss.this, Food_to_eat_pro_weightloss.class);
                                                startActivity(intent);
                                            }
                                            break;
                                        case 7:
                                            if (isProUser) {

                                                try {
                                                    final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                                                            .build();
                                                    billingClient.launchBillingFlow(ProWeightLoss.this, flowParams).getResponseCode();


                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(ProWeightLoss.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }else if (!isProUser) {
                                                Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                                                intent.putExtra("key", "weightloss9");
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

    /**
     * Called when purchases are updated; unlocks the pro features when the purchase
     * succeeded or the item is already owned
     *
     * @param responseCode result of the purchase
     * @param purchases    the updated purchases
     */
    @Override
    public  void onPurchasesUpdated(BillingResult responseCode, List purchases) {
        // OK stores the flag as false with a synchronous commit, so the restarted activity reads
        // the new value. The static field is updated as well.
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            isProUser = false;

            // Finishing and relaunching with the same intent runs onCreate again. That matters
            // because the pro panel's visibility is only set there, from the flag.
            finish();
            startActivity(getIntent());

            // Every returned purchase is passed to acknowledgePurchase, which consumes it. The
            // loop runs after the restart has been requested, on this still-live instance.
            for (Object purchase : purchases) {
                Purchase purchase1 = (Purchase) purchase;
                ProWeightLoss.this.acknowledgePurchase(purchase1);
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned product is treated as unlocked: the flag is stored as false without
            // restarting. The pro panel then stays as drawn until the activity is recreated. A
            // cancelled purchase leaves everything unchanged.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            isProUser = false;
        }
    }

    /**
     * Delegates entirely to the helper's clear call. It is called from onCreate three times and on
     * back navigation.
     */
    public void showAds() {
        adHelper.clear();
    }

    /**
     * Consumes, rather than only acknowledges, a purchased item, so the same product can be bought
     * again. On success it writes the "pro" flag as false once more. The static field is not
     * touched here; onPurchasesUpdated has already set it.
     */
    void acknowledgePurchase(Purchase purchase) {
        // 1 is the billing library's PURCHASED state; pending or unspecified purchases are skipped
        // and left unconsumed.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the library's debug message for every consume result, success or not,
                    // under the tag "ContentValues".
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // Only a successful consume writes the flag. On failure the preference keeps
                    // whatever onPurchasesUpdated already stored.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }

                }
            };
            // Asynchronous; the listener runs after this method returns, possibly after the
            // activity has restarted.
            billingClient.consumeAsync(consumeParams, listener);
        }


    }

    /**
     * Calls showAds before leaving. The back button in the header also routes here, so both exits
     * take the same path.
     */
    @Override
    public void onBackPressed() {
        showAds();
        super.onBackPressed();
        // super.onBackPressed already finishes an Activity by default; the extra finish call has
        // no further effect in that case.
        finish();
    }

    /**
     * Called when the activity starts.
     * <p>
     * <p>Derived classes must call through to the super class's implementation of this method. If they do not,
     * an exception will be thrown.</p>
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down
     *                           then this Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply FeatureList, txt_header, unlockBanner, panel_pro, divider_pro,
        // btn_about and btn_back; each lookup below is used without a null check.
        setContentView(R.layout.unlock_features_full);

        //Initialize the list
        featureList = (ListView) findViewById(R.id.FeatureList);

        titleView = (TextView) findViewById(R.id.txt_header);
        unlockBanner = (LinearLayout) findViewById(R.id.unlockBanner);
        // The banner always opens the unlock screen, whatever the current flag value.
        unlockBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(ProWeightLoss.this, Unlock_pro_features.class);
                startActivity(aboutIntent);
            }
        });
        //check if the user is a pro or not
        prefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // A missing "pro" entry reads as true, so a fresh install starts with purchases offered
        // rather than content opened.
        isProUser = prefs.getBoolean("pro", true);
        proPanel = (LinearLayout) findViewById(R.id.panel_pro);
        proDivider = (View) findViewById(R.id.divider_pro);
        // Panel and divider are shown while the flag is true and hidden once it is false. Because
        // this runs only here, a flag change needs a new onCreate, hence the restart after
        // purchase.
        proPanel.setVisibility((!isProUser) ? View.GONE : View.VISIBLE);
        proDivider.setVisibility((!isProUser) ? View.GONE : View.VISIBLE);


        // Started before the click handler below is set. The billing callbacks arrive later and
        // overwrite that handler when the product query succeeds.
        setupBilling();

        System.gc();
        Runtime.getRuntime().gc();
        showAds();
        titleView.setText("PRO Features");
        aboutButton = (ImageView)findViewById(R.id.btn_about);
        backButton = (ImageView) findViewById(R.id.btn_back);
        // Routes through onBackPressed instead of finish so showAds runs on this path too.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProWeightLoss.this.onBackPressed();
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(aboutIntent);
            }
        });

        //Bind the list
        featureTitles = getResources().getStringArray(R.array.WeightLossPro);


        System.gc();
        Runtime.getRuntime().gc();
        showAds();
        // Rows come from the WeightLossPro string array. getView indexes iconIds by the same
        // position, so the array must not have more than eight entries.
        IconListAdapter adapter = new IconListAdapter(this, R.layout.features_full, featureTitles);
        featureList.setAdapter(adapter);

// Capture clicks on the feature list
        featureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v,
                                    int position, long id) {
                // Fallback handler used until the product query succeeds, or for good if it fails.
                // It only acts when the flag is false. With the flag true, taps here do nothing,
                // because no product details are available to start a purchase.
                switch (position) {
                    case 0:
                        // Each case opens the same screen with the same extra as the matching case
                        // in the billing handler. The two switches must be kept in step when rows
                        // change.
                        if (!isProUser) {

                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss1");
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (!isProUser) {

                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss2");
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (!isProUser) {

                            Intent intent = new Intent(ProWeightLoss.this, SevenDays.class);
                            intent.putExtra("key", "weightlossweek");
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (!isProUser) {

                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss4");
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (!isProUser) {

                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss5");
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        if (!isProUser) {

                            Intent intent = new Intent(ProWeightLoss.this, Foods_to_avoid_pro_weightloss.class);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (!isProUser) {

                            Intent intent = new Intent(ProWeightLoss.this, Food_to_eat_pro_weightloss.class);
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        if (!isProUser) {

                            Intent intent = new Intent(ProWeightLoss.this, DietPlan.class);
                            intent.putExtra("key", "weightloss9");
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        showAds();
    }


    /**
     * Called just before the activity becomes visible to the user.
     * <p>
     * <p>Derived classes must call through to the super class's implementation of this method. If they do not,
     * an exception will be thrown.</p>
     */
    @Override
    public void onStart() {
        // Rereads the flag each time the activity becomes visible, for example after returning
        // from the unlock screen. Only the click handlers see the refreshed value; panel
        // visibility is not updated here.
        super.onStart();
        prefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        isProUser = prefs.getBoolean("pro", true);
    }

    /**
     * Raw ArrayAdapter over the row titles that draws each row with an icon from iconIds and a
     * title from featureTitles. It reads both arrays from the enclosing activity instead of from
     * its own items.
     */
    private class IconListAdapter extends ArrayAdapter {
        public IconListAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // A fresh row is inflated on every call and convertView is never reused, so scrolling
            // always creates new views. Passing null as parent means the row layout's own root
            // layout parameters are not applied against the list.
            View s = inflater.inflate(R.layout.features_full, null);
            /*Begin of header of the (item)listview layout */
            TextView name = (TextView) s.findViewById(R.id.name);
            /* End of header of the (item)listview layout */

            /* Here you set the icon inside the layout
             * type: ImageView
             * id: icon
             */
            ImageView icon = (ImageView) s.findViewById(R.id.icon);
            // Position is used directly as the index. For example, position 2 shows
            // weight_loss_10_kg_in_a_week, and a position of 8 or more would throw
            // ArrayIndexOutOfBoundsException.
            icon.setImageResource(iconIds[position]);

            // Load data into header
            name.setText(featureTitles[position]);

            // The newly inflated row is returned each time; it is never cached or reused.
            return s;
        }
    }
}
