/*
 * Shows a list of seven high blood pressure PRO topics with icons and opens the matching screen
 * only once the "pro" flag in the "unlock" SharedPreferences is false. onCreate reads that flag
 * into the static check1, builds the list and connects a BillingClient. When the connection
 * succeeds and the details for the "unlock.pro" in-app product arrive, the list's click listener
 * is replaced by one that starts the purchase flow for locked rows. onPurchasesUpdated writes the
 * flag to false after a completed purchase or an already-owned result, and handlePurchase consumes
 * each purchased item. onStart rereads the flag every time the activity becomes visible.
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
 * Implements PurchasesUpdatedListener because setupBillingClient registers this activity with
 * setListener(this), so every purchase result from the billing flow arrives in onPurchasesUpdated.
 */
public class Prohigh extends Activity implements PurchasesUpdatedListener {
    /**
     * Only touched through clearCache, which onCreate calls three times while the screen is being
     * set up.
     */
    MemoryCache memoryCache=new MemoryCache();
    LinearLayout linearpro;
    /**
     * The only product id queried. The purchase flow always uses the first entry of the returned
     * details list, which here can only be this product.
     */
    static final String ITEM_SKU2 = "unlock.pro";
    // true while the PRO features are still locked
    public static Boolean check1;
    /**
     * Row labels loaded from R.array.highbpcategory. Index i lines up with icons[i] and with case
     * i in both click switches, so reordering one of them means reordering all three.
     */
    String category[];
    TextView tv;
    ImageView imgabout, imgback;
    ListView listView;
    BillingClient mBillingClient;
    SharedPreferences sp1;
    /**
     * Seven drawables indexed by row position in getView. A label array longer than seven entries
     * would make position 7 index past the end of this array.
     */
    Integer[] icons = {
            R.drawable.highicon1, R.drawable.highicon2,
            R.drawable.highicon3,
            R.drawable.highicon4,R.drawable.highicon5,R.drawable.highicon6,R.drawable.highicon7};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView = (ListView) findViewById(R.id.listview);
        tv= (TextView) findViewById(R.id.text_weightmeasure);
        linearpro = (LinearLayout) findViewById(R.id.linearpro);
        // The banner opens Unlock_pro_features whatever the flag says, so it stays reachable both
        // before and after unlocking.
        linearpro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)

            {
                Intent intent = new Intent(Prohigh.this, Unlock_pro_features.class);
                startActivity(intent);


            }
        });
        // Requests a garbage collection and empties memoryCache before the views are filled. The
        // same three calls repeat after the flag is read and at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        tv.setText("PRO Features");
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback=(ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, so the back icon also relaunches
                // MainActivity exactly like the system back key.
                Prohigh.this.onBackPressed();
            }
        });

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(intent);
            }
        });
        // Default true means a fresh install, or cleared app data, starts locked. Only the billing
        // callbacks below ever write false.
        sp1 = this.getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        // Runs after sp1 is assigned, because onPurchasesUpdated and the consume listener write
        // the flag through sp1.
        setupBillingClient();
        category=getResources().getStringArray(R.array.highbpcategory);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        MyAdapter adapter = new MyAdapter(this, R.layout.vitaminlist,category);
        listView.setAdapter(adapter);
        // Initial listener, active until the product details load. While check1 is true every
        // branch is empty, so a tap on a locked row does nothing until loadAllSKUs installs the
        // purchasing listener. The flag is read at tap time, so a change made in onStart takes
        // effect without rebuilding the listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Positions 0 and 6 open DietPlan with keys "high1" and "high7", position 1 opens
                // SevenDays with "highweek", and positions 2 to 5 open their screens with no
                // extras. The listener in loadAllSKUs repeats this same mapping.
                switch (position) {
                    case 0:
                        if (check1||check1)
                        { }
                        else
                        {
                            Intent intent = new Intent(Prohigh.this, DietPlan.class);
                            intent.putExtra("key", "high1");
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (check1||check1)
                        { }
                        else
                        {
                            Intent intent = new Intent(Prohigh.this, SevenDays.class);
                            intent.putExtra("key", "highweek");
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (check1||check1)
                        { }
                        else
                        {
                            Intent intent = new Intent(Prohigh.this,Food_to_eat_oldpro.class);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (check1||check1)
                        { }
                        else
                        {
                            Intent intent = new Intent(Prohigh.this,Food_to_avoid_oldpro.class);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        if (check1||check1)
                        { }
                        else
                        {
                            Intent intent = new Intent(Prohigh.this,Top_ways_to_low_bp_newpro.class);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        if (check1||check1)
                        { }
                        else
                        {
                            Intent intent = new Intent(Prohigh.this,Natural_remedies_to_low_bp_oldpro.class);
                            startActivity(intent);
                        }

                        break;
                    case 6:
                        if (check1||check1)
                        { }
                        else
                        {
                            Intent intent=new Intent(Prohigh.this,DietPlan.class);
                            intent.putExtra("key","high7");
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();



    }

    /**
     * Adapter that shows each row's label and icon. getView takes the label from the outer
     * category field rather than its own items, which hold the same array.
     */
    private class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int textViewResourceId,   String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused, so no recycled
            // row state carries from one position to another.
            View row = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            final TextView temp = (TextView) row.findViewById(R.id.vitaminname);

            ImageView appImage = (ImageView) row.findViewById(R.id.appimg);
            appImage.setImageResource(icons[position]);
            temp.setText(category[position]);
            return row;

        }

    }


    @Override
    public void onStart() {
        // Rereads the flag so that a value written while another screen was on top, such as
        // Unlock_pro_features, applies to the next tap. The click listeners read check1 when a row
        // is tapped.
        super.onStart();      //Always call the superclass method first
        sp1 = this.getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects asynchronously. Only an OK setup result goes on to load the product details.
     * Any other result, or a later disconnect, leaves the initial click listener in place, so
     * locked rows stay inert.
     */
    private void setupBillingClient()
    {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    // The BillingClient is ready.
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected()
            {   }
            // Asks Play for the in-app details of ITEM_SKU2 alone. The response listener receives
            // these details as skuDetailsList, which every purchasing branch below captures.
            public void loadAllSKUs() {

                final List<String> skuList = new ArrayList<>();
                skuList.add(ITEM_SKU2);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Swaps the list listener only on an OK response with a non-null
                                // list. Otherwise locked rows keep doing nothing.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    // Process the result.
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                        {
                                            switch (position) {
                                                case 0:
                                                    if (check1)
                                                    {
                                                        try
                                                        {
                                                            // Index 0 is the details of ITEM_SKU2, since that is
                                                            // the only id in the query. The same product unlocks
                                                            // all seven rows.
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohigh.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    // Reached in the same tap only when the flag was
                                                    // already false before the tap, that is, once the
                                                    // product has been bought.
                                                    if (check1==false)
                                                    {
                                                        Intent intent = new Intent(Prohigh.this, DietPlan.class);
                                                        intent.putExtra("key", "high1");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 1:
                                                    if (check1)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohigh.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                    if (check1==false)
                                                    {
                                                        Intent intent = new Intent(Prohigh.this, SevenDays.class);
                                                        intent.putExtra("key", "highweek");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 2:
                                                    if (check1)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohigh.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                    if (check1==false)
                                                    {
                                                        Intent intent = new Intent(Prohigh.this, Food_to_eat_oldpro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 3:
                                                    if (check1)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohigh.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                    if (check1==false)
                                                    {
                                                        Intent intent = new Intent(Prohigh.this, Food_to_avoid_oldpro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 4:
                                                    if (check1)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohigh.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                    if (check1==false)
                                                    {
                                                        Intent intent = new Intent(Prohigh.this,Top_ways_to_low_bp_newpro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 5:
                                                    if (check1)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohigh.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                    if (check1==false)
                                                    {
                                                        Intent intent = new Intent(Prohigh.this,Natural_remedies_to_low_bp_oldpro.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 6:
                                                    if (check1)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohigh.this, billingFlowParams).getResponseCode();
                                                        }
                                                        catch (IllegalStateException e)
                                                        {
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohigh.this, "Please add your google account", Toast.LENGTH_SHORT).show();

                                                        }
                                                    }
                                                    if (check1==false)
                                                    {
                                                        Intent intent = new Intent(Prohigh.this,DietPlan.class);
                                                        intent.putExtra("key","high7");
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
     * Handles each billing result. With an OK code and a non-null list, any purchase in PURCHASED
     * state unlocks: the flag is committed as false, check1 is cleared and the activity restarts.
     * Then every purchase is passed to handlePurchase. For example, one PENDING purchase leaves
     * purchased false, so nothing unlocks and handlePurchase skips it. USER_CANCELED does nothing.
     * ITEM_ALREADY_OWNED unlocks without restarting, and other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            // A null list with an OK code returns before any flag write or consume.
            if (purchases == null)
            {
                return;
            }
            boolean purchased = false;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            if (purchased)
            {
                // commit writes synchronously, so the flag is stored before the restart's onCreate
                // reads it back.
                SharedPreferences.Editor e = sp1.edit();
                e.putBoolean("pro",false);
                e.commit();
                check1 = false;
                // finish does not stop this method, so the loop below still consumes the purchases
                // after the fresh copy of this activity is launched with the same intent.
                finish();
                startActivity(getIntent());
            }
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);}
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {  }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // An already-owned product is treated as bought. The flag is saved and check1 cleared,
            // so the next tap opens content without another purchase flow.
            SharedPreferences.Editor e = sp1.edit();
            e.putBoolean("pro",false);
            e.commit();
            check1 = false;

        }
    }
    /**
     * Consumes a purchase in PURCHASED state, which Play treats as making the product purchasable
     * again. Pending or other states are left alone. On an OK consume result the flag is written
     * false once more, so a consume that finishes after the restart still leaves the content
     * unlocked.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {


            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())

                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken)
                {
                    // Logs the billing debug message under the tag "ContentValues" for every
                    // consume result, including failures.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    {
                        SharedPreferences.Editor e = sp1.edit();
                        e.putBoolean("pro", false);
                        e.commit();

                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * super finishes this activity, then MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP,
     * which removes any activities above an existing MainActivity in the task. The EXIT extra is
     * set to true for MainActivity to read.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent main=new Intent(getApplicationContext(),MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main.putExtra("EXIT",true);
        startActivity(main);
    }

    /**
     * Empties memoryCache. onCreate calls it before building the list and after attaching it.
     */
    public void clearCache(){
        memoryCache.clear();
    }
}
