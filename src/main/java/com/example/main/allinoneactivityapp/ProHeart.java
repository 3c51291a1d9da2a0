/*
 * Shows a list of heart categories from a string array, each row with an icon, and opens the
 * matching screen only when the stored unlock flag says the pro content is owned. The flag is kept
 * in the "unlock" preferences under "pro", copied into the static check1, read again in onCreate
 * and onStart, and cleared by the purchase callbacks. onCreate sets a click listener that ignores
 * taps while items are locked. When the billing client connects and the unlock.pro product details
 * arrive, a second listener replaces it so locked taps start the purchase flow. A completed or
 * already-owned purchase writes pro=false; a completed one also restarts the activity and consumes
 * the purchase.
 */
package com.example.main.allinoneactivityapp;

import android.annotation.SuppressLint;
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

public class ProHeart extends Activity implements PurchasesUpdatedListener {
    /**
     * Tapping this layout opens Unlock_pro_features, a route to unlocking that does not depend on
     * the billing listener being ready.
     */
    LinearLayout linearpro;
    ListView listView;
    String[] category;
    /**
     * Drawable for each list row, indexed by position in getView, so it needs an entry for every
     * row of category; it holds ten, in the listed order.
     */
    Integer[] heart = {R.drawable.hearticon1,
            R.drawable.hearticon2,
            R.drawable.hearticon3,
            R.drawable.hearticon4,
            R.drawable.hearticon5,
            R.drawable.hearticon6,
            R.drawable.hearticon7,
            R.drawable.hearticon9,
            R.drawable.hearticon8,
            R.drawable.hearticon10};
    TextView tv;
    /**
     * Product id sent to Play Billing; it is the only one queried, so the details list's first
     * entry is the one used to launch the purchase.
     */
    static final String ITEM_SKU2 ="unlock.pro";
    BillingClient mBillingClient;
    SharedPreferences sp1;
    /**
     * Locked state shared by every instance and readable from other classes: true means locked,
     * false means unlocked. Both click listeners read it at tap time, so a change made by a
     * callback applies to the next tap without setting a new listener.
     */
    public static Boolean check1;
    ImageView imgabout,imgback;
    /**
     * Owned by this activity and emptied through clearCache during onCreate.
     */
    MemoryCache memoryCache=new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pro_features);
        // Both calls only ask the runtime to collect garbage; neither forces a collection or waits
        // for one.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        listView = (ListView) findViewById(R.id.listview);
        tv=(TextView)findViewById(R.id.text_weightmeasure);
        linearpro=findViewById(R.id.linearpro);
        // Set up before the billing client so the unlock screen can be reached even if billing
        // never connects.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ProHeart.this, Unlock_pro_features.class);
                startActivity(i);
            }
        });
        // "pro" stays true while the features are still locked
        sp1=getSharedPreferences("unlock",MODE_PRIVATE);
        // Missing key defaults to true, so a fresh install starts locked.
        check1=sp1.getBoolean("pro",true);
        // Connection is asynchronous; until it succeeds and the product details return, the
        // listener set below stays in place and locked taps do nothing.
        setupBillingClient();
        tv.setText("PRO Features");
        // Row titles; the adapter below maps each one to the icon at the same index.
        category = getResources().getStringArray(R.array.heartcategory);
        imgabout=(ImageView)findViewById(R.id.imgabout);
        imgback=(ImageView)findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(i);
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // Passes category as the adapter's items, so the row count equals that array's length.
        MyAdapter myAdapter = new MyAdapter(this, R.layout.vitaminlist, category);
        listView.setAdapter(myAdapter);
        // First-stage listener: with check1 false each position opens its screen, e.g. position 2
        // starts DietPlan with key "heart3" and position 1 starts SevenDays with "heartweek"; with
        // check1 true every case does nothing. Positions outside 0 to 9 match no case and are
        // ignored.
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Position-to-screen table; the billing listener in setupBillingClient repeats the
                // same mapping, so any change must be made in both switches.
                switch (position) {
                    case 0:
                        if (check1 == true) {
                        }
                        else if (check1 == false) {
                            Intent i = new Intent(ProHeart.this, DietPlan.class);
                            i.putExtra("key", "heart1");
                            startActivity(i);
                        }
                        break;
                    case 1:
                        if (check1 == true) {
                        } else if (check1 == false) {
                            Intent i = new Intent(ProHeart.this, SevenDays.class);
                            i.putExtra("key", "heartweek");
                            startActivity(i);
                        }
                        break;
                    case 2:
                        if (check1 == true) {
                        } else if (check1 == false) {
                            Intent i = new Intent(ProHeart.this, DietPlan.class);
                            i.putExtra("key", "heart3");
                            startActivity(i);
                        }
                        break;
                    case 3:
                        if (check1 == true) {
                        } else if (check1 == false) {
                            Intent i = new Intent(ProHeart.this, DietPlan.class);
                            i.putExtra("key", "heart4");
                            startActivity(i);
                        }
                        break;
                    case 4:
                        if (check1 == true) {
                        } else if (check1 == false) {
                            Intent i = new Intent(ProHeart.this, DietPlan.class);
                            i.putExtra("key", "heart5");
                            startActivity(i);
                        }
                        break;
                    case 5:
                        if (check1 == true) {
                        } else if (check1 == false) {
                            Intent i = new Intent(ProHeart.this, DietPlan.class);
                            i.putExtra("key", "heart6");
                            startActivity(i);
                        }
                        break;
                    case 6:
                        if (check1 == true) {
                        } else if (check1 == false) {
                            // Positions 6, 7 and 9 open their own activities without a "key"
                            // extra.
                            Intent i = new Intent(ProHeart.this, Food_to_avoid_oldpro_heart.class);
                            startActivity(i);
                        }
                        break;
                    case 7:
                        if (check1 == true) {
                        } else if (check1 == false) {
                            Intent i = new Intent(ProHeart.this, Food_to_eat_newpro_heart.class);
                            startActivity(i);
                        }
                        break;
                    case 8:
                        if (check1 == true) {
                        } else if (check1 == false) {
                            Intent i = new Intent(ProHeart.this, DietPlan.class);
                            i.putExtra("key", "heart8");
                            startActivity(i);
                        }
                        break;
                    case 9:
                        if (check1 == true) {
                        } else if (check1 == false) {
                            Intent i = new Intent(ProHeart.this, Home_remedies_for_healthy_heart_newpro.class);
                            startActivity(i);
                        }
                        break;
                }
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }
    @Override
    public void onStart() {
        super.onStart();
        sp1=getSharedPreferences("unlock",MODE_PRIVATE);
        check1=sp1.getBoolean("pro",true);
    }
    /**
     * Builds the client with this activity as the PurchasesUpdatedListener and connects. Only a
     * successful connection leads on to the product query, and only a successful non-null query
     * result replaces the list's click listener.
     */
    private void setupBillingClient() {
        // enablePendingPurchases is required by this Billing Library API before build; the
        // listener set here receives results of every launchBillingFlow call made below.
        mBillingClient = BillingClient.newBuilder(ProHeart.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any response code other than OK leaves the first-stage listener in place, so
                // locked taps keep doing nothing.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            // Nothing reconnects here; a dropped connection stays dropped for this instance.
            public void onBillingServiceDisconnected() {
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add(ITEM_SKU2);
                // INAPP type: unlock.pro is queried as a one-time product, not a subscription.
                final SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
                mBillingClient.querySkuDetailsAsync(params,new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                        // The response arrives on a callback, so setting the listener here
                        // replaces the onCreate one only after the details are known.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Once the product is known, locked items start the purchase instead of doing nothing
                            listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

                                    // Same position mapping as the onCreate listener; the only
                                    // difference is the check1 true branch.
                                    switch (position) {
                                        case 0:
                                            if (check1 == true) {
                                                try {
                                                    // Only ITEM_SKU2 was requested, so index 0 holds its
                                                    // details; every locked row sells that same single
                                                    // product.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    // Opens the Play purchase screen; its outcome is
                                                    // delivered to onPurchasesUpdated, not returned
                                                    // here.
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, DietPlan.class);
                                                i.putExtra("key", "heart1");
                                                startActivity(i);
                                            }
                                            break;
                                        case 1:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, SevenDays.class);
                                                i.putExtra("key", "heartweek");
                                                startActivity(i);
                                            }
                                            break;

                                        case 2:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, DietPlan.class);
                                                i.putExtra("key", "heart3");
                                                startActivity(i);
                                            }
                                            break;
                                        case 3:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, DietPlan.class);
                                                i.putExtra("key", "heart4");
                                                startActivity(i);
                                            }
                                            break;
                                        case 4:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, DietPlan.class);
                                                i.putExtra("key", "heart5");
                                                startActivity(i);
                                            }
                                            break;
                                        case 5:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, DietPlan.class);
                                                i.putExtra("key", "heart6");
                                                startActivity(i);
                                            }
                                            break;
                                        case 6:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, Food_to_avoid_oldpro_heart.class);
                                                startActivity(i);
                                            }
                                            break;
                                        case 7:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, Food_to_eat_newpro_heart.class);
                                                startActivity(i);
                                            }
                                            break;
                                        case 8:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, DietPlan.class);
                                                i.putExtra("key", "heart8");
                                                startActivity(i);
                                            }
                                            break;
                                        case 9:
                                            if (check1 == true) {
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(ProHeart.this, flowParams);
                                                    int responseCode1 = responseCode.getResponseCode();
                                                }catch (IllegalStateException ex){
                                                    ex.printStackTrace();
                                                    Toast.makeText(ProHeart.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else if (check1 == false) {
                                                Intent i = new Intent(ProHeart.this, Home_remedies_for_healthy_heart_newpro.class);
                                                startActivity(i);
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
        int responseCode = billingResult.getResponseCode();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // OK with a null list carries no purchases, so nothing is written.
            if (purchases == null) {
                return;
            }
            boolean purchased = false;
            for (Purchase purchase : purchases) {
                // Pending purchases have a different state and do not unlock; one PURCHASED entry
                // is enough, e.g. a list of one pending and one purchased item still sets the
                // flag.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            if (purchased) {
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro",false);
                // commit writes synchronously, so the restarted activity reads pro=false in
                // onCreate; check1 is also set directly for any code that reads the static before
                // then.
                editor.commit();check1=false;
                // finish does not end this method, so the loop below still runs and hands every
                // purchase to handlePurchase after the restart is requested.
                finish();
                // Starts a new copy of this activity with the same intent; it reads the unlocked
                // flag and builds its list again.
                startActivity(getIntent());
            }
            // Every purchase is passed on, but handlePurchase acts only on PURCHASED ones.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // The store already holds this product for the account, so the flag is cleared without
            // a restart; the next tap reads check1 false and opens the screen.
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro",false);
            editor.commit();check1=false;
        }
    }
    /**
     * Consumes a completed purchase by its token. The result arrives asynchronously, and only an
     * OK response writes pro=false again; other states and failed consumes change nothing.
     */
    void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // A consumed one-time product can be bought again, so after this the unlocked state is
            // carried by the stored flag.
            final ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Logs the billing debug message for every consume result, success or failure.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro",false);
                        editor.commit();
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; MainActivity is then started with CLEAR_TOP and an
        // "EXIT" extra set to true.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }
    /**
     * Called three times in onCreate; it empties the activity's MemoryCache.
     */
    public void clearCache() {
        memoryCache.clear();
    }
    /**
     * Row adapter that pairs each title in category with the icon at the same index in heart.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView, so no row is reused.
            @SuppressLint("ViewHolder") View view=getLayoutInflater().inflate(R.layout.vitaminlist,null);
            TextView tv = (TextView) view.findViewById(R.id.vitaminname);
            ImageView img = (ImageView) view.findViewById(R.id.appimg);
            // Index must be below ten, the length of heart; a category array with more entries
            // would index past its end.
            img.setImageResource(heart[position]);
            tv.setText(category[position]);
            return view;
        }
    }
}
