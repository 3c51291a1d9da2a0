/*
 * Shows a list of hair-care topics and locks them behind a one-time in-app purchase. The lock is
 * stored in the "unlock" preferences under "pro": true, which is also the default when the key is
 * unset, means locked, and false means unlocked. onCreate and onStart copy that value into the
 * static check1; onCreate also builds the list and starts a billing connection. Until product
 * details for "unlock.pro" arrive, a tap opens a topic only when unlocked; once they arrive, the
 * click listener is replaced so that a locked tap launches the purchase flow. The billing client
 * reports purchase results to onPurchasesUpdated, which stores the unlock, restarts this screen
 * and consumes the purchase through handlePurchase.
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

import static android.content.ContentValues.TAG;

/**
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient can
 * deliver purchase results directly to this activity.
 */
public class Prohair extends Activity implements PurchasesUpdatedListener {

   /**
    * Gets two item click listeners over its life: one set in onCreate, and a second from the
    * product details callback that replaces the first.
    */
   ListView listView ;

    ImageView imgabout,imgback;

    TextView tv;

    /**
     * Row labels read from the haircategory string array; the adapter takes its row count from
     * this array, and getView reads it by position.
     */
    String[] category;

    /**
     * Row icons by position: index 0 is the first row's icon. getView reads dige[position] for
     * every row, so the label array can have at most these twelve entries.
     */
    Integer dige[]=new Integer[]{R.drawable.hairicon1,R.drawable.hairicon2,R.drawable.hairicon3,R.drawable.hairicon4,R.drawable.hairicon5,R.drawable.hairicon6,R.drawable.hairicon7,R.drawable.hairicon8,R.drawable.hairicon9,R.drawable.hairicon10,R.drawable.hairicon11,R.drawable.hairicon12};

    /**
     * Emptied through clearCache at three points in onCreate; nothing else in this class reads it.
     */
    MemoryCache memoryCache=new MemoryCache();


    /**
     * The only product id queried and sold. The query asks for this single id, so the returned
     * details list is read at index 0.
     */
    static final String ITEM_SKU2="unlock.pro";
    /**
     * Locked flag copied from preferences: true means the topics are locked, false means unlocked.
     * It is static, so every instance of this activity shares it, and it is refreshed in onCreate,
     * onStart and after a purchase.
     */
    public static Boolean check1;
    /**
     * The "unlock" preferences. onCreate assigns it before billing starts, and onPurchasesUpdated
     * and the consume callback rely on that when they write "pro".
     */
    SharedPreferences sp1;
    LinearLayout linearpro;
    /**
     * Created in setupBillingClient; the replaced click listener and handlePurchase both use it,
     * so both depend on onCreate having run first.
     */
    BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView = (ListView)findViewById(R.id.listview);

        tv= (TextView) findViewById(R.id.text_weightmeasure);

                linearpro = (LinearLayout) findViewById(R.id.linearpro);
        // The banner opens Unlock_pro_features whether the topics are locked or not.
        linearpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent= new Intent(Prohair.this,Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install starts locked; only a stored false
        // unlocks the topics.
        check1 = sp1.getBoolean("pro",true);


        // Billing connects asynchronously. listView is assigned above, so any callback that later
        // replaces its click listener finds it set.
        setupBillingClient();

        // Asks the runtime for a garbage collection twice (System.gc delegates to Runtime.gc) and
        // then clears memoryCache; the same three steps repeat after the string array is loaded
        // and at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        tv.setText("PRO Features");
        imgabout = (ImageView)findViewById(R.id.imgabout);
        imgback = (ImageView)findViewById(R.id.imgback);
        // The back icon goes through onBackPressed, so it reaches MainActivity the same way the
        // back key does.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Prohair.this.getApplicationContext(),Aboutus.class);
                startActivity(intent);
            }
        });

        category=getResources().getStringArray(R.array.haircategory);//get the array in the strings.xml file
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        // vitaminlist is passed to the base class, but getView inflates that layout itself and
        // fills both the label and the icon.
        MyAdapter adapter1 = new MyAdapter(Prohair.this,R.layout.vitaminlist, category);
        listView.setAdapter(adapter1);
        // Until the SKU details are loaded, items open only when pro is already unlocked
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Positions map one-to-one to topics. Positions 0 and 6 to 9 open DietPlan with
                // the key "hair" plus position+1; for example, position 6 sends "hair7". Every
                // other position opens its own screen.
                switch (i) {
                    case 0:
                        // The condition reduces to !check1: a topic opens only when unlocked, and
                        // a locked tap does nothing in this listener.
                        if (!check1 && !check1) {

                            Intent intent = new Intent(Prohair.this, DietPlan.class);
                            intent.putExtra("key","hair1");
                            startActivity(intent);
                        }

                        break;

                    case 1:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, Food_to_eat_pro_hairs.class);
                            startActivity(intent);
                        }

                        break;

                    case 2:
                        if (!check1 && !check1) {

                            Intent intent = new Intent(Prohair.this, Foods_for_dry_hair.class);
                            startActivity(intent);
                        }

                        break;
                    case 3:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, Foods_for_long_hair.class);
                            startActivity(intent);
                        }

                        break;
                    case 4:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, Foods_for_healthy_hair.class);
                            startActivity(intent);
                        }

                        break;
                    case 5:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, Foods_to_prevent_hairfall.class);
                            startActivity(intent);
                        }

                        break;
                    case 6:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, DietPlan.class);
                            intent.putExtra("key","hair7");

                            startActivity(intent);
                        }

                        break;
                    case 7:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, DietPlan.class);
                            intent.putExtra("key","hair8");

                            startActivity(intent);
                        }

                        break;
                    case 8:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, DietPlan.class);
                            intent.putExtra("key","hair9");

                            startActivity(intent);
                        }

                        break;
                    case 9:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, DietPlan.class);
                            intent.putExtra("key","hair10");
                            startActivity(intent);
                        }

                        break;
                    case 10:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, Tips_to_get_rid_off_dandraff.class);
                            startActivity(intent);
                        }

                        break;
                    case 11:
                        if (!check1 && !check1) {
                            Intent intent = new Intent(Prohair.this, Tips_to_get_thicker_hair.class);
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
     * Runs each time the screen becomes visible again.
     */
    @Override
    public void onStart(){
        super.onStart();


        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        // Re-reading the flag here means a "pro" value written while this screen was stopped
        // applies to the next tap without recreating the activity.
        check1 = sp1.getBoolean("pro",true);
    }
    /**
     * Adapter whose row count comes from the array given to its constructor (category), while
     * getView reads the outer category and dige arrays directly by position.
     */
    private  class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int textViewResourceId, String[] objects){
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater=getLayoutInflater();
            // A new row is inflated on every call and convertView is not reused, so each row shown
            // gets fresh views.
            View row=inflater.inflate(R.layout.vitaminlist, null);
            TextView label=(TextView)row.findViewById(R.id.vitaminname);

            ImageView icon=(ImageView)row.findViewById(R.id.appimg);

            // For position 12 or higher this throws ArrayIndexOutOfBoundsException, since dige
            // holds twelve icons.
            icon.setImageResource(dige[position]);
            label.setText(category[position]);

            return row;
        }

    }

    /**
     * Builds the billing client and connects it. When setup succeeds, the nested loadAllSKUs
     * queries product details, and a successful answer installs the purchase-aware click listener.
     * If setup returns any code other than OK, the listener from onCreate stays in place.
     */
    private void setupBillingClient(){
        // setListener(this) sends the result of every launched purchase flow to
        // onPurchasesUpdated.
        mBillingClient= BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                 // Only an OK result goes on to the product details query.
                 if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
            // Declared on the anonymous state listener, so it can be reached only from
            // onBillingSetupFinished.
            public void loadAllSKUs(){
                List<String> skuList = new ArrayList<>();
                skuList.add(ITEM_SKU2);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // Requests details for the single id as SkuType.INAPP, the one-time product type.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                // Asynchronous; the answer arrives later in onSkuDetailsResponse.
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // A failed or null response leaves the onCreate listener in place,
                                // so locked taps keep doing nothing.
                                if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && skuDetailsList!=null){

                                    // Locked items now start the purchase flow instead of doing nothing
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                            // Every case has the same two steps. When check1 is
                                            // true (locked), it launches the purchase flow for the
                                            // first returned SkuDetails. When check1 is false, it
                                            // opens the same destination as the onCreate listener
                                            // does for that position.
                                            switch (i) {
                                                case 0:
                                                    if (check1) {
                                                        try {
                                                            // get(0) relies on the query having returned the one
                                                            // requested id. Every row uses the same details
                                                            // object, because a single purchase unlocks all
                                                            // topics.
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            // launchBillingFlow shows the purchase screen over
                                                            // this activity; the outcome of the purchase arrives
                                                            // later in onPurchasesUpdated.
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            // If building or launching the flow throws
                                                            // IllegalStateException, the tap does not crash the
                                                            // screen; the stack trace is printed and a toast
                                                            // asks the user to add an account.
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    // Nothing in the launch block assigns check1, so on
                                                    // a single tap only one of the two tests passes.
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, DietPlan.class);
                                                        // Position 0 sends key "hair1", matching the
                                                        // onCreate listener; positions 6 to 9 below send
                                                        // "hair7" to "hair10".
                                                        intent.putExtra("key","hair1");
                                                        startActivity(intent);
                                                    }
                                                    break;

                                                case 1:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        // Each destination here must match the same position
                                                        // in the onCreate listener, or the screen would act
                                                        // differently before and after the product details
                                                        // load.
                                                        Intent intent = new Intent(Prohair.this, Food_to_eat_pro_hairs.class);
                                                        startActivity(intent);
                                                    }
                                                    break;

                                                case 2:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {

                                                        Intent intent = new Intent(Prohair.this, Foods_for_dry_hair.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 3:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, Foods_for_long_hair.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 4:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, Foods_for_healthy_hair.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 5:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, Foods_to_prevent_hairfall.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 6:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, DietPlan.class);
                                                        intent.putExtra("key","hair7");

                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 7:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, DietPlan.class);
                                                        intent.putExtra("key","hair8");

                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 8:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, DietPlan.class);
                                                        intent.putExtra("key","hair9");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 9:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, DietPlan.class);
                                                        intent.putExtra("key","hair10");
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 10:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, Tips_to_get_rid_off_dandraff.class);
                                                        startActivity(intent);
                                                    }
                                                    break;
                                                case 11:
                                                    if (check1) {
                                                        try {
                                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                            int responseCode = mBillingClient.launchBillingFlow(Prohair.this, billingFlowParams).getResponseCode();

                                                        }catch (IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    if (!check1) {
                                                        Intent intent = new Intent(Prohair.this, Tips_to_get_thicker_hair.class);
                                                        // The last case is position 11, which matches the
                                                        // twelfth icon in dige; any higher position falls
                                                        // through the switch with no action.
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
     * Handles the result of a purchase flow. An OK result with a non-null list unlocks when at
     * least one purchase is completed, then consumes each purchase. ITEM_ALREADY_OWNED unlocks
     * without restarting the screen. A cancel changes nothing, and any other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // this function is called after the purchase finishes/ although fails
        if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && purchases!=null){
            // Set when at least one purchase in the batch is in the PURCHASED state; a batch that
            // holds only pending purchases leaves the screen locked.
            boolean purchased = false;
            for (Purchase purchase:purchases){
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                    purchased = true;
                }
            }
            if (purchased) {
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                // commit writes synchronously, so the stored flag is already false when the
                // restarted screen's onCreate reads it.
                editor.commit();
                check1 = false;
                // finish does not stop this method. The relaunch below creates a fresh instance
                // with check1 false, and the loop after it still runs on this instance and starts
                // consumption with this instance's client.
                finish();
                startActivity(getIntent());
            }
            // Every purchase is passed on; handlePurchase itself skips any purchase that is not
            // yet PURCHASED.
            for (Purchase purchase:purchases){
                handlePurchase(purchase);
            }
        }else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED){
        }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // The item is already owned, so the unlock is stored here. check1 changes at once,
            // which means the next tap on the current listener opens topics instead of launching a
            // purchase.
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            check1 = false;
        }
    }

    /**
     * Consumes a completed purchase. Consuming lets the same product be bought again, so the
     * unlock exists only in the "pro" preference written here and in onPurchasesUpdated.
     */
    void handlePurchase(Purchase purchase){
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            // The purchase token identifies which purchase the store should consume.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult consumeResultBillingResult, String consumeResultPurchaseToken) {
                    // Logs the debug message under the TAG imported from ContentValues, whatever
                    // the result.
                    Log.i(TAG, consumeResultBillingResult.getDebugMessage());
                    // On OK it writes "pro" as false again. It changes neither check1 nor the
                    // screen, because onPurchasesUpdated has already done both for any PURCHASED
                    // purchase.
                    if (consumeResultBillingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }
                }
            };
            // Runs asynchronously, so the listener may fire after this instance has finished; it
            // writes through the sp1 of the instance that started it.
            mBillingClient.consumeAsync(consumeParams,listener);
        }
    }
    /**
     * Both the back key and the back icon end up here.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity before MainActivity is started.
        super.onBackPressed();

        Intent intent=new Intent(getApplicationContext(),MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
        // task instead of stacking a new copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent also carries the extra "EXIT" set to true.
        intent.putExtra("EXIT", true);
        startActivity(intent);
    }

    /**
     * Only onCreate calls this, each time right after the garbage collection requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }
}
