/*
 * Shows a list of items built from the celecategory string array and the icons array, and opens a
 * diet or food screen for a tapped item only when the static check1 flag is false. The flag is
 * read from the "pro" key of the "unlock" preferences, with true as the default. A Play Billing
 * client connects in onCreate; once it returns details for the single in-app product, the list's
 * click listener is swapped so that, while check1 is true, a tap starts the purchase flow.
 * Purchase results arrive in onPurchasesUpdated, which writes "pro" as false, clears check1,
 * restarts the screen and consumes each completed purchase.
 */
package com.example.main.allinoneactivityapp;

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

@SuppressWarnings("ALL")
public class Proceliac extends Activity implements PurchasesUpdatedListener {
    /**
     * Item labels loaded from R.array.celecategory; MyAdapter reads them by position, so their
     * order has to match the position cases in both click listeners.
     */
    String[] category;
    ListView listView;
    ImageView imgabout,imgback;
    TextView tv;
    LinearLayout linearpro;
    /**
     * True means the items are locked and false means they open. It is static and both click
     * listeners read it at tap time, so a change made in onStart or onPurchasesUpdated takes
     * effect without replacing the listener.
     */
    public static Boolean check1;
    /**
     * Seven drawables indexed by list position in getView; category must not hold more entries
     * than this, or getView throws ArrayIndexOutOfBoundsException for the extra rows.
     */
    Integer[] icons = {

            R.drawable.celiicon1,R.drawable.celiicon2,R.drawable.celiicon3,R.drawable.celiicon4,
            R.drawable.celiicon5,R.drawable.celiicon6,R.drawable.celiicon7,
    };
    /**
     * Built in setupBillingClient and shared by the product query, every purchase flow launch and
     * consumeAsync; this activity is registered as its purchases listener.
     */
    BillingClient mBillingClient;
    SharedPreferences prefs;
    /**
     * The only product id ever queried, as an in-app type; its details, the sole entry in the
     * query result, are what every purchase flow launch is given.
     */
    static final String ITEM_SKU2 = "unlock.pro";
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        // These calls only ask the runtime to collect garbage. clearCache works here because
        // memoryCache is assigned by its field initializer when the instance is constructed,
        // before onCreate runs.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        listView = (ListView) findViewById(R.id.listview);
        tv=(TextView)findViewById(R.id.text_weightmeasure);
        linearpro=(LinearLayout)findViewById(R.id.linearpro);
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(Proceliac.this,Unlock_pro_features.class);
                startActivity(in);
            }
        });
        // The locked state is read before setupBillingClient and before either listener is set, so
        // check1 is never null when a click handler tests it. MODE_PRIVATE keeps the file to this
        // app.
        prefs = getSharedPreferences("unlock",
                MODE_PRIVATE);
        check1 = prefs.getBoolean("pro", true);
        // The connection is asynchronous; until both the setup and the product query succeed, the
        // listener set below stays in place and locked taps do nothing.
        setupBillingClient();
        tv.setText("PRO Features");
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
                Intent intent=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(intent);
            }
        });
        category = getResources().getStringArray(R.array.celecategory);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // Rows come from MyAdapter, which pairs category[position] with icons[position]; the
        // adapter count is the length of category.
        MyAdapter ad=new MyAdapter(Proceliac.this,R.layout.vitaminlist,category);
        listView.setAdapter(ad);
        // Until billing is ready, only unlocked users can open the items
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position mapping used in both listeners: 0, 1, 3 and 4 open DietPlan with key
                // celi1, celi2, celi4 and celi5; 2 opens Food_to_eat, 5 opens Food_to_avoid and 6
                // opens Natural_remedies_pro.
                switch (position) {
                    case 0:
                        if (check1){

                        }
                        else {
                            if(!check1){
                                // The "key" extra is the only data passed to DietPlan, so the same
                                // activity serves four different rows.
                                Intent intent = new Intent(Proceliac.this, DietPlan.class);
                                intent.putExtra("key", "celi1");
                                startActivity(intent);
                            }

                        }
                        break;
                    case 1:
                        if (check1){

                        }
                        else {
                            if (!check1){
                                Intent intent = new Intent(Proceliac.this, DietPlan.class);
                                intent.putExtra("key", "celi2");
                                startActivity(intent);
                            }

                        }
                        break;
                    case 2:
                        if (check1){

                        }
                        else {
                            if (!check1){
                                Intent i = new Intent(Proceliac.this, Food_to_eat.class);
                                startActivity(i);
                            }

                        }
                        break;
                    case 3:
                        if (check1){

                        }
                        else {
                            if (!check1){
                                Intent intent = new Intent(Proceliac.this, DietPlan.class);
                                intent.putExtra("key", "celi4");
                                startActivity(intent);
                            }

                        }
                        break;
                    case 4:
                        if (check1){

                        }
                        else {
                            if(!check1){
                                Intent intent = new Intent(Proceliac.this, DietPlan.class);
                                intent.putExtra("key", "celi5");
                                startActivity(intent);
                            }

                        }
                        break;
                    case 5:
                        if (check1){

                        }
                        else {
                            if(!check1){
                                Intent in = new Intent(Proceliac.this, Food_to_avoid.class);
                                startActivity(in);
                            }

                        }
                        break;
                    case 6:
                        if (check1){

                        }
                        else {
                            if (!check1) {
                                Intent in = new Intent(Proceliac.this, Natural_remedies_pro.class);
                                startActivity(in);
                            }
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
        // onStart runs again when the user comes back from another screen such as
        // Unlock_pro_features, where onCreate does not, so the flag is re-read here to pick up an
        // unlock made elsewhere.
        prefs = getSharedPreferences("unlock",
                MODE_PRIVATE);
        check1 = (prefs.getBoolean("pro", true));
    }


    private void setupBillingClient() {
        // setListener(this) routes every purchase result to onPurchasesUpdated; pending purchases
        // are allowed, but only the PURCHASED state unlocks anything there.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                // Any other response code leaves the first listener in place, so locked taps stay
                // inert; there is no retry, and the disconnect callback below does nothing.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }

            // Asks for the details of ITEM_SKU2 as an in-app product; the result drives the
            // listener swap below, which happens only on an OK response with a non-null list.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add(ITEM_SKU2);

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Locked items now start the purchase flow instead of doing nothing
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    switch (position) {
                                        case 0:
                                            if (check1){
                                                try {
                                                    // get(0) is the details for ITEM_SKU2, the only
                                                    // product asked for, so every locked row launches
                                                    // the same purchase. The returned code is read but
                                                    // discarded; the outcome arrives through
                                                    // onPurchasesUpdated.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    mBillingClient.launchBillingFlow(Proceliac.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proceliac.this,  "Please add your google account",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else{
                                                if(!check1){
                                                    // The unlocked branches repeat the mapping of the
                                                    // first listener, so replacing it changes only what
                                                    // a locked tap does.
                                                    Intent intent = new Intent(Proceliac.this, DietPlan.class);
                                                    intent.putExtra("key", "celi1");
                                                    startActivity(intent);
                                                }
                                            }
                                            break;
                                        case 1:
                                            if (check1){
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    mBillingClient.launchBillingFlow(Proceliac.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proceliac.this,  "Please add your google account",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else{
                                                if (!check1){
                                                    Intent intent = new Intent(Proceliac.this, DietPlan.class);
                                                    intent.putExtra("key", "celi2");
                                                    startActivity(intent);
                                                }

                                            }
                                            break;
                                        case 2:
                                            if (check1){
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    mBillingClient.launchBillingFlow(Proceliac.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proceliac.this,  "Please add your google account",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else{
                                                if (!check1){
                                                    Intent i = new Intent(Proceliac.this, Food_to_eat.class);
                                                    startActivity(i);
                                                }
                                            }
                                            break;
                                        case 3:
                                            if (check1){
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    mBillingClient.launchBillingFlow(Proceliac.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proceliac.this,  "Please add your google account",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else{
                                                if (!check1){
                                                    Intent intent = new Intent(Proceliac.this, DietPlan.class);
                                                    intent.putExtra("key", "celi4");
                                                    startActivity(intent);
                                                }
                                            }
                                            break;
                                        case 4:
                                            if (check1){
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    mBillingClient.launchBillingFlow(Proceliac.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proceliac.this,  "Please add your google account",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else{
                                                if(!check1){
                                                    Intent intent = new Intent(Proceliac.this, DietPlan.class);
                                                    intent.putExtra("key", "celi5");
                                                    startActivity(intent);
                                                }
                                            }
                                            break;
                                        case 5:
                                            if (check1){
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    mBillingClient.launchBillingFlow(Proceliac.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proceliac.this,  "Please add your google account",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else{
                                                if(!check1){
                                                    Intent in = new Intent(Proceliac.this, Food_to_avoid.class);
                                                    startActivity(in);
                                                }
                                            }
                                            break;
                                        case 6:
                                            if (check1){
                                                try {
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                    mBillingClient.launchBillingFlow(Proceliac.this, flowParams).getResponseCode();

                                                } catch (IllegalStateException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(Proceliac.this,  "Please add your google account",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else{
                                                if(!check1){
                                                    Intent in = new Intent(Proceliac.this, Natural_remedies_pro.class);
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
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only an OK result with a non-null list is handled here, plus ITEM_ALREADY_OWNED below; a
        // cancelled flow or any other code changes nothing and check1 stays true.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            boolean purchased = false;
            // One PURCHASED entry is enough to unlock; entries in the PENDING state leave
            // purchased false, so a pending payment does not open the items yet.
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            if (purchased) {
                SharedPreferences.Editor editor = prefs.edit();
                // Writing false under "pro" marks the app unlocked; commit writes synchronously,
                // so the value is stored before the restarted screen reads it in onCreate.
                editor.putBoolean("pro", false);
                editor.commit();
                check1=false;
                // finish followed by startActivity(getIntent()) rebuilds this screen: for example,
                // a completed purchase gives OK, purchased becomes true, "pro" is stored as false,
                // and the new onCreate reads check1 as false so taps open screens at once.
                finish();
                startActivity(getIntent());
            }
            // Each purchase is still passed to handlePurchase after the restart is requested; its
            // consume callbacks only write preferences, so they need no live screen.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            check1=false;
        }
    }

    /**
     * Only PURCHASED entries are consumed; consuming ends Play's ownership of the one-time
     * product, so the unlock is kept only by the "pro" preference written here and in
     * onPurchasesUpdated.
     */
    void handlePurchase(Purchase purchase) {
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // The debug message from the consume result is logged whether the call
                    // succeeded or not.
                    String TAG = "ContentValues";
                    Log.i(TAG, billingResult.getDebugMessage());
                    // On a successful consume "pro" is written as false again; check1 is not
                    // touched here, since onPurchasesUpdated has already cleared it.
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        final SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();

                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

            //back press method
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; MainActivity is then started with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing MainActivity
        // instance, and carries an EXIT extra set to true.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }
    /**
     * Array adapter whose rows show a category label and its icon; it reads the outer category and
     * icons arrays, not the list given to the constructor.
     */
    private class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int textviewid, String[] list)
        {
            super(context, textviewid, list);

        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row view is inflated on every call and convertView is ignored; inflating with
            // a null parent means the root layout parameters of vitaminlist are not applied.
            LayoutInflater mylayout = getLayoutInflater();
            View myview = mylayout.inflate(R.layout.vitaminlist, null);
            TextView mytext = (TextView)myview.findViewById(R.id.vitaminname);
            ImageView myimage = (ImageView)myview.findViewById(R.id.appimg);
            // position runs from zero up to the length of category minus one, so icons must have
            // at least as many entries.
            myimage.setImageResource(icons[position]);
            mytext.setText(category[position]);
            return myview;
        }
    }
    /**
     * Created with the instance by its field initializer; clearCache empties it and is called
     * three times in onCreate.
     */
    MemoryCache memoryCache = new MemoryCache();
    public void clearCache() {
        memoryCache.clear();
    }
}
