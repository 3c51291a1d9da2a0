/*
 * Lists seven celiac feature entries and gates them behind one in-app product. onCreate reads the
 * "pro" boolean from the "unlock" preferences into static isProUnlocked, where an absent key reads
 * as true. When the flag is true it shows the upgrade banner, and in every case it starts billing
 * and fills the ListView through FeatureAdapter. Until product details arrive, taps go to
 * onFeatureSelected, which opens content only when the flag is false. Once details arrive, the
 * billing callback installs onFeatureChosen, which starts the purchase flow while the flag is
 * true. A completed purchase writes false, consumes the purchase and restarts the activity so the
 * banner hides.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Proceliac extends Activity implements PurchasesUpdatedListener {



    TextView titleText;
    ListView featureList;
    ImageView backButton,aboutButton;
    LinearLayout unlockProLayout,proBanner;
    View proDivider;
    /**
     * Row icons by list position. The seven entries line up with switch cases 0 to 6, and
     * featureNames must not be longer, because getView indexes both arrays with the same position.
     */
    Integer [] featureIcons = {R.drawable.diet_celi1,R.drawable.diet_celi2,R.drawable.pcc_icon_1,R.drawable.celiac_icon_3,R.drawable.diet_celi5,R.drawable.celiac_icon_7,R.drawable.ic_natural_remedies};
    /**
     * Static, so every instance shares it. True means no purchase is recorded (banner shown, taps
     * start billing); false means taps open content. It stays null until onCreate or onStart reads
     * prefs.
     */
    public static Boolean isProUnlocked;
    String [] featureNames;
    /**
     * The "unlock" preferences file; its "pro" key is the stored form of isProUnlocked.
     */
    SharedPreferences prefs;
    MemoryCache adHelper = new MemoryCache();

    /**
     * Built in setUpBilling during onCreate; consumes and purchase flows go through this instance.
     */
    BillingClient billingClient;

    /**
     * Runs when consumeAsync finishes. Code 0 is OK, and only then is "pro" written as false,
     * which is the same value onPurchasesUpdated already stored for that purchase. A failed
     * consume is only logged.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String s) {

        Log.i("ContentValues", billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.apply();
        }
    }

    /**
     * Billing library callback for purchase results. Code 0 (OK) scans the list for any purchase
     * in state 1 (PURCHASED); 1 (USER_CANCELED) only logs; 7 (ITEM_ALREADY_OWNED) records false
     * without restarting; other codes are ignored. For example, a list holding one PURCHASED and
     * one PENDING purchase stores false, restarts, and consumes only the first.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0) {
            boolean purchased = false;
            // A null list under code 0 skips both loops, leaving prefs untouched.
            if (list != null) {
                for (Purchase purchase : list) {
                    if (purchase.getPurchaseState() == 1) {
                        purchased = true;
                    }
                }
            }

            if (purchased) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("pro", false);
                editor.apply();

                // Calling finish and then starting the same intent rebuilds the screen, so
                // onCreate rereads prefs and hides the banner and divider.
                isProUnlocked = false;
                finish();
                startActivity(getIntent());
            }


            // Every purchase is passed on; acknowledgePurchase itself skips those not in state 1.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == 7) {

            // Only the flag and prefs change here. The banner visibility set in onCreate stays
            // until the screen is recreated, but later taps read the new flag.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            isProUnlocked = false;
        }
    }

    /**
     * Only calls clear on this activity's MemoryCache; onCreate calls it three times.
     */
    public void showAds() {
        adHelper.clear();
    }

    /**
     * Consumes each purchase in state 1 (PURCHASED) by its token through consumeAsync; the result
     * arrives later in onAcknowledgeResult. Pending or other states are left alone.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (billingResult, s) -> onAcknowledgeResult(billingResult, s));
        }

    }

    @Override
    public void onBackPressed() {
        // The cache is cleared before the default back handling, and finish is then called
        // explicitly.
        adHelper.clear();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proceliac);

        // These only request a collection; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();

        showAds();

        featureList = findViewById(R.id.list);
        titleText = findViewById(R.id.title);
        unlockProLayout = findViewById(R.id.ib_unlockprolayout);
        // The unlock row opens Unlock_pro_features whatever the flag holds.
        unlockProLayout.setOnClickListener(this::openUnlockPro);

        prefs=this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // A missing key defaults to true, so the first run starts with the banner shown and
        // content gated.
        isProUnlocked = prefs.getBoolean("pro",true);

        proBanner = findViewById(R.id.ll_probanner);
        proDivider = findViewById(R.id.div_proDivider);
        // Banner and divider visibility is decided only here, from the flag just read.
        if(!isProUnlocked)
        {
            proBanner.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        }
        else{
            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }
        // The click listener set below stays in effect until product details come back
        // successfully; if billing setup or the query fails, it is never replaced.
        setUpBilling();
        titleText.setText("PRO Features");
        aboutButton = findViewById(R.id.info_button);
        backButton = findViewById(R.id.back_button);

        backButton.setOnClickListener(this::goBack);
        aboutButton.setOnClickListener(this::openAboutUs);
        // featureNames must be filled before the adapter is built, because getView reads this
        // field directly rather than the adapter's items.
        featureNames = getResources().getStringArray(R.array.pro_celiac_diseases_array);

        System.gc();
        Runtime.getRuntime().gc();

        showAds();
        FeatureAdapter featureAdapter = new FeatureAdapter(this, R.layout.custom_list, featureNames);
        featureList.setAdapter(featureAdapter);
        // Initial handler: opens content only when isProUnlocked is false; while it is true, taps
        // do nothing here.
        featureList.setOnItemClickListener((parent, view, position, id) -> onFeatureSelected(parent, view, position, id));
        System.gc();
        Runtime.getRuntime().gc();

        showAds();

    }

    /**
     * Raw ArrayAdapter over the feature titles that pairs each title with the icon at the same
     * index.
     */
    private class FeatureAdapter extends ArrayAdapter {

        public FeatureAdapter(Context context, int resource, String[] featureTitles) {
            super(context, resource, featureTitles);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            convertView = getLayoutInflater().inflate(R.layout.custom_list, null);
            TextView titleName = convertView.findViewById(R.id.tv_title);
            ImageView icon = convertView.findViewById(R.id.licon);
            icon.setImageResource(featureIcons[position]);
            titleName.setText(featureNames[position]);
            return convertView;

        }
    }

    /**
     * The flag is reread in onStart when this screen becomes visible again.
     */
    private void openUnlockPro(View view) {
        startActivity(new Intent(this, Unlock_pro_features.class));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void openAboutUs(View view) {
        Intent launch_about_screen = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(launch_about_screen);
    }

    /**
     * Maps positions to screens. Positions 0, 1, 3 and 4 open DietPlan with key celi1, celi2,
     * celi4 and celi5; 2 opens Food_to_eat, 5 opens Food_to_avoid and 6 opens
     * Natural_remedies_pro. Each opens only while isProUnlocked is false, and any other position
     * matches no case.
     */
    private void onFeatureSelected(AdapterView parent, View view, int position, long id) {
        Intent launch_screen;
        switch (position) {

            case 0:

                if (!isProUnlocked) {

                    launch_screen = new Intent(this, DietPlan.class);
                    launch_screen.putExtra("key", "celi1");
                    startActivity(launch_screen);

                }

                break;
            case 1:

                if (!isProUnlocked) {

                    launch_screen = new Intent(this, DietPlan.class);
                    launch_screen.putExtra("key", "celi2");
                    startActivity(launch_screen);

                }

                break;
            case 2:

                if (!isProUnlocked) {
                    launch_screen = new Intent(this, Food_to_eat.class);
                    startActivity(launch_screen);

                }
                break;
            case 3:

                if (!isProUnlocked) {

                    launch_screen = new Intent(this, DietPlan.class);
                    launch_screen.putExtra("key", "celi4");
                    startActivity(launch_screen);

                }

                break;
            case 4:

                if (!isProUnlocked) {

                    launch_screen = new Intent(this, DietPlan.class);
                    launch_screen.putExtra("key", "celi5");
                    startActivity(launch_screen);

                }

                break;
            case 5:

                if (!isProUnlocked) {
                    launch_screen = new Intent(this, Food_to_avoid.class);
                    startActivity(launch_screen);
                }
                break;
            case 6:

                if (!isProUnlocked) {
                    launch_screen = new Intent(this, Natural_remedies_pro.class);
                    startActivity(launch_screen);
                }
                break;
        }
    }

    /**
     * Builds the client with this activity as purchase listener and with pending purchases
     * enabled, then connects. After a successful setup it queries the single product. A
     * successful, non-null reply replaces the list's click handler with onFeatureChosen, which
     * closes over that reply.
     */
    private void setUpBilling() {

        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingresult) {
                // Code 0 is OK; any other setup result leaves the list on onFeatureSelected.
                if (billingresult.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            // Requests details for the one in-app product id "unlock.pro".
            public void queryProducts() {
                List<String> skuList = new ArrayList<>();
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType("inapp");
                billingClient.querySkuDetailsAsync(params.build(),
                        (billingResult, skuDetailsList) -> onSkuDetailsResponse(billingResult, skuDetailsList));
            }

            // Needs code 0 and a non-null list; an empty list still installs the new handler.
            private void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == 0) {
                    if (skuDetailsList != null) {
                        featureList.setOnItemClickListener((parent, view, position, id) -> onFeatureChosen(skuDetailsList, parent, view, position, id));

                    }
                }
            }

            // While isProUnlocked is false, uses the same position-to-screen mapping as
            // onFeatureSelected. While it is true, every position instead starts the purchase flow
            // for the first product detail, so the list must hold at least one entry for get(0).
            private void onFeatureChosen(List<SkuDetails> skuDetailsList, AdapterView parent, View view, int position, long id) {
                switch(position) {
                    case 0:


                        if (isProUnlocked) {

                            try {
                                // An IllegalStateException from building or launching the flow is
                                // caught and shown as a toast asking for a Google account. The
                                // response code returned by launchBillingFlow is read but not
                                // used.
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(Proceliac.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Proceliac.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            // With the flag false, this opens the same DietPlan screen as position
                            // 0 of onFeatureSelected.
                            Intent launch_screen = new Intent(Proceliac.this, DietPlan.class);
                            launch_screen.putExtra("key", "celi1");
                            startActivity(launch_screen);

                        }

                        break;
                    case 1:


                        if (isProUnlocked) {

                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(Proceliac.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Proceliac.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            Intent launch_screen = new Intent(Proceliac.this, DietPlan.class);
                            launch_screen.putExtra("key", "celi2");
                            startActivity(launch_screen);

                        }

                        break;
                    case 2:

                        if (isProUnlocked) {

                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(Proceliac.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Proceliac.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With the flag false, position 2 opens the eat list, matching
                            // onFeatureSelected.
                            Intent launch_screen = new Intent(Proceliac.this, Food_to_eat.class);
                            startActivity(launch_screen);
                        }
                        break;
                    case 3:


                        if (isProUnlocked) {

                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(Proceliac.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Proceliac.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            Intent launch_screen = new Intent(Proceliac.this, DietPlan.class);
                            launch_screen.putExtra("key", "celi4");
                            startActivity(launch_screen);

                        }

                        break;
                    case 4:


                        if (isProUnlocked) {

                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(Proceliac.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Proceliac.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            Intent launch_screen = new Intent(Proceliac.this, DietPlan.class);
                            launch_screen.putExtra("key", "celi5");
                            startActivity(launch_screen);

                        }

                        break;
                    case 5:

                        if (isProUnlocked) {

                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(Proceliac.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Proceliac.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With the flag false, position 5 opens the avoid list, matching
                            // onFeatureSelected.
                            Intent launch_screen = new Intent(Proceliac.this, Food_to_avoid.class);
                            startActivity(launch_screen);
                        }
                        break;
                    case 6:

                        if (isProUnlocked) {

                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(Proceliac.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(Proceliac.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With the flag false, the last position opens the remedies images,
                            // matching onFeatureSelected.
                            Intent launch_screen = new Intent(Proceliac.this, Natural_remedies_pro.class);
                            startActivity(launch_screen);
                        }
                        break;
                }
            }

        });
    }

    /**
     * Rereads the flag each time the activity becomes visible. After returning from
     * Unlock_pro_features or another screen, list taps therefore use the stored value, while
     * banner visibility is not updated here.
     */
    @Override
    public void onStart(){
        super.onStart();

        prefs=this.getSharedPreferences("unlock", Context.MODE_PRIVATE);
        isProUnlocked = prefs.getBoolean("pro",true);

    }



}
