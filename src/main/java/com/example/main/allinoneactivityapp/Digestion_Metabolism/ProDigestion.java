/*
 * Lists digestion topics with icons and opens each topic's screen. Access is gated by a flag
 * stored under key "pro" in the "unlock" preferences and copied into the static isPro. onCreate
 * reads the flag, shows or hides the pro layout, starts a Play Billing connection, and sets
 * onItemClicked as the list's click handler. If setup and the query for the "unlock.pro" product
 * both succeed, handleItemClick replaces that handler. It starts a purchase while the flag is true
 * and opens content while it is false. A completed purchase stores false, restarts the activity
 * and consumes the purchase.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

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

import com.example.main.allinoneactivityapp.MemoryCache;

public class ProDigestion extends Activity implements PurchasesUpdatedListener {
    String[] titles;
    ListView listView;
    TextView  titleText;
    ImageView aboutButton,backButton;
    LinearLayout unlockLayout,proLayout;
    View proDivider;
    BillingClient billingClient;
    /**
     * Copy of the stored "pro" preference. True means content is still locked, since every
     * purchase path writes false. It is static, so all instances share it, and it is reloaded in
     * onCreate and onStart.
     */
    public static Boolean isPro;
    SharedPreferences prefs;
    /**
     * Indexed by list position in FeatureListAdapter. Entry order must match the titles array and
     * the switch cases in both click handlers, and there must be at least as many entries as
     * titles.
     */
    Integer[] iconIds={

            R.drawable.ic_diet_plan,
            R.drawable.ic_colitis,
            R.drawable.ic_constipation,
            R.drawable.ic_diarrhea,
            R.drawable.ic_diarrhtea,
            R.drawable.ic_dimdig_diet,
            R.drawable.ic_hddig_diet,
            R.drawable.ic_easy_to_digest_food,
            R.drawable.ic_hard_to_digest_food,


    };

    MemoryCache adHelper=new MemoryCache();

    /**
     * Clears adHelper before leaving, then calls finish after the default back handling.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        super.onBackPressed();
        finish();
    }


    private void onUnlockClicked(View view) {
        startActivity(new Intent(ProDigestion.this, Unlock_pro_features.class));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onAboutClicked(View view) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    /**
     * Click handler used until the product query succeeds. Each case opens its screen only while
     * isPro is false, and a click does nothing while it is true. Cases 0, 5 and 6 all open
     * DietPlan and differ only in the "key" extra passed to it.
     */
    private void onItemClicked(AdapterView<?> adapterView, View itemView, int i, long l) {
        switch (i) {
                case 0:

                    // isPro is a Boolean unboxed here, and onCreate sets it before this listener
                    // is installed.
                    if(!isPro){
                        Intent intent=new Intent(ProDigestion.this,DietPlan.class);
                        intent.putExtra("key","dige1");
                        startActivity(intent);
                    }
                    break;
                case 1:
                    if(!isPro) {
                        startActivity(new Intent(ProDigestion.this, Food_to_avoid_in_colitis.class));
                    }
                    break;
                case 2:
                    if(!isPro) {
                        startActivity(new Intent(ProDigestion.this, Food_to_avoid_in_constipation_pro.class));
                    }
                    break;

                    case 3:
                        if(!isPro) {
                            startActivity(new Intent(ProDigestion.this, Dirrahea_food_to_avoid_pro.class));
                        }
                        break;

                    case 4:
                        if(!isPro) {
                            startActivity(new Intent(ProDigestion.this, Diarrhea_food_to_eat_pro.class));
                        }
                        break;


                    case 5:
                        if(!isPro){
                            Intent intent=new Intent(ProDigestion.this,DietPlan.class);
                            intent.putExtra("key","dige13");
                            startActivity(intent);
                        }
                        break;
                        case 6:
                        if(!isPro){
                            Intent intent=new Intent(ProDigestion.this,DietPlan.class);
                            intent.putExtra("key","dige19");
                            startActivity(intent);
                        }
                        break;


                    case 7:
                        if(!isPro) {
                            startActivity(new Intent(ProDigestion.this, Easy_to_digest_food_pro.class));
                        }
                        break;

                    case 8:
                        if(!isPro) {
                            startActivity(new Intent(ProDigestion.this, Hard_to_digest_food_pro.class));
                        }
                        break;
        }
    }
    /**
     * Builds a BillingClient with this activity as the purchase listener and connects
     * asynchronously. On a successful setup it queries the product, and a successful query swaps
     * the list's click listener.
     */
    private void setupBilling() {

        billingClient = BillingClient.newBuilder(ProDigestion.this).enablePendingPurchases().setListener(ProDigestion.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // 0 is BillingResponseCode.OK. Any other setup result skips the query.
                if (billingResult.getResponseCode() == 0) {
                    querySkus();
                }
            }

            // Asks for details of the single in-app product "unlock.pro". The raw list holds that
            // one product id string.
            public  void querySkus() {
                List skuList = new ArrayList<>();
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType("inapp");
                billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsRes) -> onSkuDetailsResponse(billingResult, skuDetailsRes));
            }

            // Only a successful response with a non-null list replaces the click listener;
            // otherwise onItemClicked stays active. The list is captured so that later clicks can
            // pass its first entry to the billing flow.
            private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {

                if (billingResult.getResponseCode() != 0) {
                    return;
                }
                if (skuDetailsList != null) {
                    listView.setOnItemClickListener((adapterView, itemView, i, l) -> handleItemClick(skuDetailsList, adapterView, itemView, i, l));
                }
            }

            // Uses the same position-to-screen mapping as onItemClicked, but while isPro is true
            // each case launches the purchase flow for the first queried product. Example: with
            // isPro true, position 3 opens the purchase sheet; once a purchase stores false, the
            // same click opens Dirrahea_food_to_avoid_pro.
            private void handleItemClick(List skuDetailsList, AdapterView<?> adapterView, View itemView, int i, long l) {
                switch (i) {
                    case 0:
                        if(isPro) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                // The outcome of the purchase is not returned here; it arrives
                                // later in onPurchasesUpdated.
                                billingClient.launchBillingFlow(ProDigestion.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Intent intent=new Intent(ProDigestion.this,DietPlan.class);
                            intent.putExtra("key","dige1");
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if(isPro) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(ProDigestion.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            startActivity(new Intent(ProDigestion.this, Food_to_avoid_in_colitis.class));
                        }
                        break;
                    case 2:
                        if(isPro) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(ProDigestion.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            startActivity(new Intent(ProDigestion.this, Food_to_avoid_in_constipation_pro.class));
                        }
                        break;
                    case 3:
                        if(isPro) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(ProDigestion.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            startActivity(new Intent(ProDigestion.this, Dirrahea_food_to_avoid_pro.class));
                        }
                        break;
                    case 4:
                        if(isPro) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(ProDigestion.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            startActivity(new Intent(ProDigestion.this, Diarrhea_food_to_eat_pro.class));
                        }
                        break;

                    case 5:
                        if (isPro) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(ProDigestion.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige13");
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        if (isPro) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                billingClient.launchBillingFlow(ProDigestion.this, billingFlowParams).getResponseCode();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Intent intent = new Intent(ProDigestion.this, DietPlan.class);
                            intent.putExtra("key", "dige19");
                            startActivity(intent);
                        }
                        break;
                        case 7:
                            if(isPro) {
                                try {
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                    billingClient.launchBillingFlow(ProDigestion.this, billingFlowParams).getResponseCode();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                startActivity(new Intent(ProDigestion.this, Easy_to_digest_food_pro.class));
                            }
                            break;
                            case 8:
                                if(isPro) {
                                    try {
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetailsList.get(0)).build();
                                        billingClient.launchBillingFlow(ProDigestion.this, billingFlowParams).getResponseCode();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                        Toast.makeText(ProDigestion.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    startActivity(new Intent(ProDigestion.this, Hard_to_digest_food_pro.class));
                                }
                                break;
                }
            }
        });
    }
    /**
     * Called by BillingClient with purchase results. 0 (OK) stores false, relaunches this screen
     * and consumes each purchase. 1 (USER_CANCELED) only logs. 7 (ITEM_ALREADY_OWNED) stores false
     * and clears isPro without relaunching.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == 0) {
            SharedPreferences.Editor editor=prefs.edit();
            editor.putBoolean("pro",false);
            editor.apply();
            isPro=false;
            // finish followed by startActivity(getIntent()) relaunches this screen, so onCreate
            // rereads the flag and hides the pro layout.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                // The list is raw, so each element is cast to Purchase before it is passed on.
                for (Object purchase : purchases) {
                    acknowledgePurchase((Purchase) purchase);
                }
            }

        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            SharedPreferences.Editor editor=prefs.edit();
            editor.putBoolean("pro",false);
            editor.apply();
            isPro=false;
        }
    }

    public void loadAd() {
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_digest_meta);
        listView =(ListView)findViewById(R.id.list_view);
        titleText=(TextView)findViewById(R.id.txt_head);
        unlockLayout=(LinearLayout)findViewById(R.id.layout_unlock);
        prefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // The default of true applies when nothing has been stored yet, so a fresh install starts
        // locked.
        isPro = prefs.getBoolean("pro",true);
        proLayout=(LinearLayout) findViewById(R.id.layout_pro);
        proDivider=(View)findViewById(R.id.divider_pro);

        // The pro layout and its divider are shown only while locked, that is while isPro is true.
        if(!isPro) {
            proLayout.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        }else{
            proLayout.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);
        }

        // Billing starts before the adapter and the fallback listener are set. The product
        // response arrives later through a callback, and its listener then replaces the one set at
        // the end of onCreate.
        setupBilling();
        unlockLayout.setOnClickListener(view -> onUnlockClicked(view));
        titleText.setText("PRO Features");
        aboutButton = (ImageView) findViewById(R.id.button_about);
        backButton=(ImageView)findViewById(R.id.button_back);
        //For ButtonClicks
        backButton.setOnClickListener(view -> onBackClicked(view));
        aboutButton.setOnClickListener(view -> onAboutClicked(view));

        // Positions in this resource array line up with iconIds and with the switch cases in both
        // click handlers.
        titles = getResources().getStringArray(R.array.pu_digest);

        // Only a request to the JVM, which may ignore it. loadAd then clears adHelper.
        System.gc();
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        loadAd();

        // The adapter reads titles and iconIds from the activity, so both must be filled before
        // the list asks for rows.
        FeatureListAdapter listAdapter = new ProDigestion.FeatureListAdapter(ProDigestion.this, R.layout.feature_row_layout, titles);
        listView.setAdapter(listAdapter);
        //For ListItemClick
        listView.setOnItemClickListener((adapterView, itemView, i, l) -> onItemClicked(adapterView, itemView, i, l));
        System.gc();
        runtime = Runtime.getRuntime();
        runtime.gc();
        loadAd();
    }


    /**
     * Builds each row from the activity's parallel titles and iconIds arrays rather than from the
     * adapter's own items.
     */
    private class FeatureListAdapter extends ArrayAdapter
    {
        public FeatureListAdapter(Context context, int resource, String[] objects)
        {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A fresh row is inflated on every call; convertView and parent are not used.
            View row = getLayoutInflater().inflate(R.layout.feature_row_layout,null);
            TextView featureTitle = (TextView) row.findViewById(R.id.name);
            ImageView featureIcon = (ImageView) row.findViewById(R.id.list_image);
            // iconIds has nine entries, so only positions 0 to 8 have an icon here.
            featureIcon.setImageResource(iconIds[position]);

            featureTitle.setText(titles[position]);

            return row;


        }
    }
    /**
     * Rereads the flag each time the activity becomes visible, for example after returning from
     * Unlock_pro_features, so the click handlers see the current value. The layout visibility is
     * set only in onCreate.
     */
    @Override
    public void onStart() {
        super.onStart();
        prefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        isPro = prefs.getBoolean("pro",true);
    }

    /**
     * Consumes the purchase through consumeAsync, which makes "unlock.pro" purchasable again. Only
     * purchases in state 1 (PURCHASED) are consumed, so pending ones are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // On OK the flag is written as false again. isPro is left alone here, since
                    // onPurchasesUpdated has already set it.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == 0) {
                        //Update SharedPrefrance to unlock button
                        SharedPreferences.Editor editor=prefs.edit();
                        editor.putBoolean("pro",false);
                        editor.apply();

                    }
                }
            };

            billingClient.consumeAsync(consumeParams, consumeListener);

        }
    }
}
