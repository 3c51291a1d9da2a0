/*
 * Shows a list of nine weight-gain plans whose access depends on a stored flag. The flag is the
 * boolean "pro" in the private SharedPreferences file "unlock"; it defaults to true, meaning
 * locked, and is copied into the static isPro. onCreate first installs a click listener that opens
 * a plan only when it is unlocked, then starts Google Play Billing. Once the "unlock.pro" one-time
 * product details arrive, that listener is replaced by one that starts the purchase flow while
 * locked. A successful purchase writes false to the flag, restarts this screen so its views are
 * rebuilt, and consumes the purchase.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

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
 * Implements PurchasesUpdatedListener so the BillingClient built in setupBilling reports purchase
 * results to onPurchasesUpdated on this instance.
 */
public class ProWeightGain extends Activity implements PurchasesUpdatedListener {
    // True while the pro plans are still locked; set to false once the unlock is bought
    public static Boolean isPro;

    /**
     * The plan list. Its click listener is set twice: once in onCreate, and again later when the
     * SKU query succeeds, so which handler runs depends on how far billing setup has got.
     */
    ListView listView;
    /**
     * Row labels loaded from R.array.pro_weight_gain_plan_names. getView indexes both this array
     * and icons by the same position.
     */
    String planNames[];
    /**
     * Container shown while the plans are locked and hidden once they are unlocked. Visibility is
     * set only in onCreate.
     */
    LinearLayout proContainer;
    View proDivider;
    /**
     * Handle to the "unlock" preferences file. It is reassigned in onCreate and onStart and read
     * by the billing callbacks.
     */
    SharedPreferences prefs;
    ImageView backButton;
    TextView titleView;
    LinearLayout unlockBanner;
    ImageView aboutButton;
    /**
     * Created in setupBilling. Every purchase launch and consume call goes through this one
     * client.
     */
    BillingClient _billingClient;
    /**
     * One drawable per list row, nine in total. The plan-name array needs no more than nine
     * entries, otherwise icons[position] in getView throws ArrayIndexOutOfBoundsException.
     */
    Integer[] icons = {R.drawable.weight_gain_iconnew1,
            R.drawable.weight_gain_iconnew2,
            R.drawable.weight_gain_iconnew3,
            R.drawable.weight_gain_iconnew4,
            R.drawable.weightgain14daypro,
            R.drawable.weight_gain_iconnew6,
            R.drawable.weight_gain_iconnew7,
            R.drawable.weight_gain_iconnew8,
            R.drawable.weightgain_490pro};

    /**
     * Shared MemoryCache instance. Its clear method is the only thing called on it here, from
     * showAds and onBackPressed.
     */
    MemoryCache adManager = new MemoryCache();
    /**
     * Only calls clear on adManager. onCreate calls it three times, each time right after
     * requesting garbage collection.
     */
    public void showAds()
    {
        adManager.clear();
    }




    /**
     * Builds the billing client and connects asynchronously. Nothing beyond the connection request
     * happens on the calling thread; the SKU query and the purchase-capable click listener are set
     * up later in callbacks.
     */
    private void setupBilling() {
        // enablePendingPurchases is set on the builder, and setListener(this) routes every
        // purchase result to onPurchasesUpdated.
        _billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        _billingClient.startConnection(new BillingClientStateListener() {
            @Override

            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK. On any other setup result no SKU
                // query is made, so the list keeps the onCreate listener, which does nothing for
                // locked rows.
                if (billingResult.getResponseCode() == 0) {
                    querySkuDetails();
                }
            }

            // A dropped connection is not retried here. The client stays disconnected until the
            // activity is created again.
            @Override
            public void onBillingServiceDisconnected() {
            }

            // Asks Play for the details of the single one-time ("inapp") product "unlock.pro". The
            // details object is what BillingFlowParams needs to start a purchase.
            public void querySkuDetails() {
                List<String> skuList = new ArrayList<String>();
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType("inapp");
                _billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // The listener is swapped only when the query returns OK with a non-null
                        // list. skuDetailsList is captured by the new listener, and every case
                        // buys its first element.
                        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {

                            // Replaces the listener installed in onCreate. From here on, a tap on
                            // a locked row starts the purchase, and a tap on an unlocked row opens
                            // the same screens the onCreate listener does.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // Positions 0 to 8 line up with the nine icons and plan names.
                                    // Each case has the same shape: buy the unlock while locked,
                                    // otherwise open that row's plan screen.
                                    switch (position) {
                                        case 0:


                                            // isPro is a Boolean compared to true, so it is
                                            // unboxed. onCreate or onStart always assigns it
                                            // before a click can arrive.
                                            if (isPro == true)
                                            {

                                                try {

                                                    // Every row buys the same product, so one purchase
                                                    // unlocks all nine plans.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)) // SkuDetails from previous step
                                                            .build();
                                                    // The returned BillingResult's code is read and
                                                    // discarded. The outcome of the purchase arrives
                                                    // later in onPurchasesUpdated.
                                                    _billingClient.launchBillingFlow(ProWeightGain.this,flowParams).getResponseCode();

                                                }
                                                catch (IllegalStateException exception) {

                                                    // An IllegalStateException from building or
                                                    // launching the flow is logged and answered with a
                                                    // toast asking the user to add a Google account. The
                                                    // list stays usable afterwards.
                                                    exception.printStackTrace();
                                                    Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if(isPro == false){

                                                // Unlocked path. DietPlan receives the plan key
                                                // "weightgain1" through the "key" extra.
                                                Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                                                intent.putExtra("key","weightgain1");
                                                startActivity(intent);
                                            }
                                            break;

                                        // Same pattern as case 0, but DietPlan is opened with the
                                        // key "weightgain2".
                                        case 1:


                                            if (isPro == true)
                                            {

                                                try {

                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)) // SkuDetails from previous step
                                                            .build();
                                                    _billingClient.launchBillingFlow(ProWeightGain.this,flowParams).getResponseCode();

                                                }
                                                catch (IllegalStateException exception) {

                                                    exception.printStackTrace();
                                                    Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if(isPro == false){

                                                Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                                                intent.putExtra("key","weightgain2");
                                                startActivity(intent);
                                            }


                                            break;



                                        // Same pattern, with the key "weightgain3".
                                        case 2:



                                            if (isPro == true)
                                            {

                                                try {

                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)) // SkuDetails from previous step
                                                            .build();
                                                    _billingClient.launchBillingFlow(ProWeightGain.this,flowParams).getResponseCode();

                                                }
                                                catch (IllegalStateException exception) {

                                                    exception.printStackTrace();
                                                    Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if(isPro == false){

                                                Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                                                intent.putExtra("key","weightgain3");
                                                startActivity(intent);
                                            }


                                            break;



                                        // Same pattern, with the key "weightgain4".
                                        case 3:



                                            if (isPro == true)
                                            {

                                                try {

                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)) // SkuDetails from previous step
                                                            .build();
                                                    _billingClient.launchBillingFlow(ProWeightGain.this,flowParams).getResponseCode();

                                                }
                                                catch (IllegalStateException exception) {

                                                    exception.printStackTrace();
                                                    Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if(isPro == false){

                                                Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                                                intent.putExtra("key","weightgain4");
                                                startActivity(intent);
                                            }


                                            break;


                                        // This row opens SevenDays instead of DietPlan, passing
                                        // the key "weightgainweek".
                                        case 4:


                                            if (isPro == true)
                                            {

                                                try {

                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)) // SkuDetails from previous step
                                                            .build();
                                                    _billingClient.launchBillingFlow(ProWeightGain.this,flowParams).getResponseCode();

                                                }
                                                catch (IllegalStateException exception) {

                                                    exception.printStackTrace();
                                                    Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if(isPro == false){

                                                Intent intent = new Intent(ProWeightGain.this,SevenDays.class);
                                                intent.putExtra("key","weightgainweek");
                                                startActivity(intent);
                                            }


                                            break;



                                        // Same pattern as the DietPlan rows, with the key
                                        // "weightgain6".
                                        case 5:



                                            if (isPro == true)
                                            {

                                                try {

                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)) // SkuDetails from previous step
                                                            .build();
                                                    _billingClient.launchBillingFlow(ProWeightGain.this,flowParams).getResponseCode();

                                                }
                                                catch (IllegalStateException exception) {

                                                    exception.printStackTrace();
                                                    Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if(isPro == false){

                                                Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                                                intent.putExtra("key","weightgain6");
                                                startActivity(intent);
                                            }


                                            break;


                                        // Same pattern, with the key "weightgain7".
                                        case 6:


                                            if (isPro == true)
                                            {

                                                try {

                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)) // SkuDetails from previous step
                                                            .build();
                                                    _billingClient.launchBillingFlow(ProWeightGain.this,flowParams).getResponseCode();

                                                }
                                                catch (IllegalStateException exception) {

                                                    exception.printStackTrace();
                                                    Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if(isPro == false){

                                                Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                                                intent.putExtra("key","weightgain7");
                                                startActivity(intent);
                                            }


                                            break;


                                        case 7:


                                            if (isPro == true)
                                            {

                                                try {

                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)) // SkuDetails from previous step
                                                            .build();
                                                    _billingClient.launchBillingFlow(ProWeightGain.this,flowParams).getResponseCode();

                                                }
                                                catch (IllegalStateException exception) {

                                                    exception.printStackTrace();
                                                    Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if(isPro == false){

                                                // The food-list row opens
                                                // Foods_to_gain_weight_newpro with no extra.
                                                Intent intent = new Intent(ProWeightGain.this,Foods_to_gain_weight_newpro.class);
                                                startActivity(intent);
                                            }


                                            break;



                                        // The last row passes the key "weightloss9" to DietPlan,
                                        // exactly as the onCreate listener does for position 8.
                                        case 8:


                                            if (isPro == true)
                                            {

                                                try {

                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(0)) // SkuDetails from previous step
                                                            .build();
                                                    _billingClient.launchBillingFlow(ProWeightGain.this,flowParams).getResponseCode();

                                                }
                                                catch (IllegalStateException exception) {

                                                    exception.printStackTrace();
                                                    Toast.makeText(ProWeightGain.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            else if(isPro == false){

                                                Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                                                intent.putExtra("key","weightloss9");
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
     * Called by the billing client after launchBillingFlow finishes. Code 0 is OK, 1 is
     * USER_CANCELED and 7 is ITEM_ALREADY_OWNED; any other code leaves the stored flag unchanged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {

        // On success the unlock is stored before anything else, so the restarted activity reads
        // false in both onCreate and onStart.
        if (result.getResponseCode() == 0) {

            // commit writes the preference synchronously. The value is on disk before finish and
            // startActivity run.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro",false);
            editor.commit();
            // Updating the static field as well keeps any code that reads isPro before the next
            // onStart consistent with the stored preference.
            isPro = false;
            // finish followed by startActivity(getIntent()) opens a fresh copy of this screen. Its
            // onCreate hides proContainer and proDivider, which onStart alone would not do.
            finish();
            startActivity(getIntent());
            // Each purchase in the result is passed to consumePurchase. Only those in the
            // PURCHASED state are actually consumed.
            for (Purchase purchase : purchases) {
                consumePurchase(purchase);
            }}

        else if(result.getResponseCode()  == 1){

        }

        else if(result.getResponseCode() == 7){

            // ITEM_ALREADY_OWNED means Play still holds an unconsumed "unlock.pro". The flag is
            // set to unlocked, but the screen is not restarted, so the locked views stay visible
            // until the next onCreate.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro",false);
            editor.commit();
            isPro = false;
        }

    }

    /**
     * Consumes a completed purchase so the one-time product can be bought again. The unlock itself
     * lives only in the "pro" preference, not in Play's ownership record.
     */
    void consumePurchase(Purchase purchase) {

        // Purchase state 1 is PurchaseState.PURCHASED. A pending purchase (state 2) is skipped and
        // is neither consumed nor acted on here.
        if (purchase.getPurchaseState() == 1) {

            // Consumption is identified by the purchase token alone.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            // Runs after Play answers the consume request. It may run after finish, so it uses
            // only prefs and Log, not views.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the debug message whatever the response code, under the tag
                    // "ContentValues".
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On a successful consume the unlock is written again; onPurchasesUpdated has
                    // already written the same false value.
                    if (billingResult.getResponseCode() == 0) {

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }

                }
            };


            // Asynchronous. The result reaches the listener above, not the caller.
            _billingClient.consumeAsync(consumeParams, listener);
        }
    }


    /**
     * Clears adManager before leaving. Both the back key and backButton come through here.
     */
    @Override
    public void onBackPressed() {
        adManager.clear();
        super.onBackPressed();
        finish();

    }

    /**
     * Order matters here: prefs and isPro are set before the pro views are shown or hidden, and
     * the first list listener is installed after setupBilling starts. The billing callback can
     * only replace that listener later, on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide listview, list_item_title, unlockBanner, proContainer,
        // proDivider, aboutButton and backButton, all looked up below.
        setContentView(R.layout.list_item_template);
        listView = (ListView) findViewById(R.id.listview);
        titleView = (TextView) findViewById(R.id.list_item_title);

        // The banner opens Unlock_pro_features. It does not start a purchase itself.
        unlockBanner=(LinearLayout)findViewById(R.id.unlockBanner);
        unlockBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ProWeightGain.this, Unlock_pro_features.class);
                startActivity(intent);
            }
        });

        prefs=getSharedPreferences("unlock",MODE_PRIVATE);
        // A missing preference reads as true, so a fresh install starts locked.
        isPro=prefs.getBoolean("pro",true);

        proContainer=(LinearLayout)findViewById(R.id.proContainer);
        proDivider=(View) findViewById(R.id.proDivider);
        // Example: with "pro" stored as false, proContainer and proDivider are set to GONE; with
        // no stored value, the default true makes them VISIBLE.
        if (isPro == true){
            proContainer.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);

        }

        else if(isPro == false){
            proContainer.setVisibility(View.GONE);
            proDivider.setVisibility(View.GONE);
        }

        // Called before the adapter and listener below are set. Its callbacks are asynchronous, so
        // they still see listView set once they run.
        setupBilling();


        // Both calls only ask the VM to collect garbage. Together with showAds this pair is
        // repeated three times in onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        showAds();
        // Overrides whatever title text the layout holds.
        titleView.setText("PRO Features");
        aboutButton = (ImageView)findViewById(R.id.aboutButton);
        backButton=(ImageView)findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();


            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });
        // Loaded after setupBilling, but before any billing callback can run on the main thread.
        // getView reads planNames at draw time, so the array is always ready by then.
        planNames = getResources().getStringArray(R.array.pro_weight_gain_plan_names);
        System.gc();
        Runtime.getRuntime().gc();
        showAds();

        // Passes planNames as the adapter's items, so getCount equals the string array's length.
        PlanAdapter adapter = new PlanAdapter(this,R.layout.row_item_template,planNames);
        listView.setAdapter(adapter);
        // First click handler. While locked it does nothing until the SKU query replaces it; while
        // unlocked it opens the same destinations as the billing listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Positions and destinations match the billing listener case for case. A change to
                // one switch needs the same change in the other.
                switch (position) {
                    case 0:


                        // The empty block makes a tap on a locked row a no-op if billing setup
                        // fails or has not finished yet.
                        if (isPro == true)
                        {

                        }

                        else if(isPro == false){

                            // Opens DietPlan with the key "weightgain1", as in the billing
                            // listener.
                            Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                            intent.putExtra("key","weightgain1");
                            startActivity(intent);
                        }
                        break;



                    case 1:


                        if (isPro == true)
                        {

                        }

                        else if(isPro == false){

                            Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                            intent.putExtra("key","weightgain2");
                            startActivity(intent);
                        }
                        break;



                    case 2:


                        if (isPro == true)
                        {

                        }

                        else if(isPro == false){

                            Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                            intent.putExtra("key","weightgain3");
                            startActivity(intent);
                        }
                        break;


                    case 3:


                        if (isPro == true)
                        {

                        }

                        else if(isPro == false){

                            Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                            intent.putExtra("key","weightgain4");
                            startActivity(intent);
                        }
                        break;



                    case 4:


                        if (isPro == true)
                        {

                        }

                        else if(isPro == false){

                            // Position 4 goes to SevenDays with the key "weightgainweek". All
                            // other plan rows except 7 go to DietPlan.
                            Intent intent = new Intent(ProWeightGain.this,SevenDays.class);
                            intent.putExtra("key","weightgainweek");
                            startActivity(intent);
                        }
                        break;



                    case 5:


                        if (isPro == true)
                        {

                        }

                        else if(isPro == false){

                            Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                            intent.putExtra("key","weightgain6");
                            startActivity(intent);
                        }
                        break;


                    case 6:


                        if (isPro == true)
                        {

                        }

                        else if(isPro == false){

                            Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                            intent.putExtra("key","weightgain7");
                            startActivity(intent);
                        }
                        break;



                    case 7:


                        if (isPro == true)
                        {

                        }

                        else if(isPro == false){

                            // Position 7 opens Foods_to_gain_weight_newpro without a key.
                            Intent intent = new Intent(ProWeightGain.this,Foods_to_gain_weight_newpro.class);
                            startActivity(intent);
                        }
                        break;




                    case 8:


                        if (isPro == true)
                        {

                        }

                        else if(isPro == false){

                            // Position 8 passes "weightloss9".
                            Intent intent = new Intent(ProWeightGain.this,DietPlan.class);
                            intent.putExtra("key","weightloss9");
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
     * Reloads the flag every time the screen becomes visible, for example after returning from
     * Unlock_pro_features. Only isPro changes here; view visibility is left as onCreate set it.
     */
    @Override
    public void onStart() {
        super.onStart();
        prefs=getSharedPreferences("unlock",MODE_PRIVATE);

        // The same default of true as in onCreate, so a missing value still means locked.
        isPro=prefs.getBoolean("pro",true);
    }

    /**
     * Draws each row as an icon and label from row_item_template. Row content comes from the outer
     * icons and planNames arrays rather than from the adapter's own items.
     */
    private class PlanAdapter extends ArrayAdapter {

        /**
         * items fixes the row count. Example: a nine-name array gives positions 0 to 8, matching
         * the nine icons.
         */
        public PlanAdapter(Context context, int resource, String items[]) {
            super(context, resource, items);
        }

        /**
         * Inflates a fresh row on every call, with a null parent, and ignores convertView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            View customView = getLayoutInflater()
                    .inflate(R.layout.row_item_template, null);



            TextView textView = (TextView)customView.findViewById(R.id.textView);
            ImageView imageView = (ImageView)customView.findViewById(R.id.images);
            // position indexes icons directly. Example: position 4 shows weightgain14daypro.
            imageView.setImageResource(icons[position]);
            // The label comes from the outer planNames, which is the same array given to the
            // adapter.
            textView.setText(planNames[position]);


            // The row is returned with no click handling of its own. Taps reach the ListView's
            // OnItemClickListener.
            return customView;
        }
    }

}
