/*
 * Shows a list of weight-loss topics, each with an icon, and opens a topic's screen only once the
 * PRO unlock has been bought; until then a tap starts a one-time purchase through the Play Billing
 * library. The static flag check1 mirrors the "pro" boolean in the "unlock" preferences, where
 * true means still locked, and both list click listeners read it on every tap. onCreate installs a
 * first listener that only opens unlocked content, then setupBillingClient connects asynchronously
 * and, once the product details arrive, swaps in a second listener that launches the purchase for
 * locked taps. onPurchasesUpdated and handlePurchase write the unlock back to preferences and
 * restart the screen.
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
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Purchase.PurchaseState;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own PurchasesUpdatedListener, so every purchase result from mBillingClient comes
 * back to onPurchasesUpdated on this instance.
 */
public class ProWeightLoss extends Activity implements PurchasesUpdatedListener
{
    /**
     * Each tap is routed by the click listener currently set on this view, which starts as the one
     * from onCreate and may later be replaced by the one from loadAllSKUs.
     */
    ListView listView;
    ImageView imgabout, imgback;
    // true while the PRO features are still locked
    public static Boolean check1;
    /**
     * Handle to the private "unlock" preferences file, set in onCreate and again in onStart, and
     * used later by both purchase callbacks to store "pro" as false.
     */
    SharedPreferences sp1;
    /**
     * Row labels read from the weightlosscategory string array; getView indexes it by the same
     * position as dige.
     */
    String[] category;
    TextView tv;
    /**
     * Row icons, indexed by list position, so this array needs at least as many entries as
     * category, or getView goes out of bounds. The order is as written here, so position 8 shows
     * overweight10 and position 10 shows overweight9.
     */
    Integer[] dige={R.drawable.overweight1,R.drawable.overweight2,R.drawable.overweight3,R.drawable.overweight4,
            R.drawable.overweight5,R.drawable.overweight6,R.drawable.overweight7,R.drawable.overweight8,R.drawable.overweight10,R.drawable.overweight11,R.drawable.overweight9};
    /**
     * Tappable banner that always opens Unlock_pro_features, whatever the lock state is.
     */
    LinearLayout linearpro;
    /**
     * Emptied through clearCache, which onCreate calls three times.
     */
    MemoryCache memoryCache = new MemoryCache();
    /**
     * Builds the screen, reads the lock state, starts the billing connection, and installs the
     * first list listener. That listener opens unlocked content only; locked taps do nothing until
     * billing setup replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView=(ListView) findViewById(R.id.listview);
        tv = (TextView) findViewById(R.id.text_weightmeasure);
        linearpro = (LinearLayout)findViewById(R.id.linearpro);
        // This banner has its own click listener, separate from the list, so the billing listener
        // swap never changes what it does.
        linearpro.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ProWeightLoss.this, Unlock_pro_features.class);
                startActivity(i);
            }
        });
        // A missing "pro" key defaults to true, so a fresh install starts locked until a purchase
        // writes false.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        // Starts the billing connection here but returns at once; the purchase-capable list
        // listener is only installed later, from the billing callbacks.
        setupBillingClient();
        // Both calls only ask the runtime to collect garbage; the collection is not guaranteed.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // Sets the header title in the shared layout to "PRO Features".
        tv.setText("PRO Features");
        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);

        // The back icon goes through onBackPressed below, so it also relaunches MainActivity with
        // the EXIT extra.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Uses the application context for the Intent; startActivity is still called on this
        // activity, so Aboutus opens in the current task.
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(i);
            }
        });


        // The number of rows comes from the length of this resource array, because the adapter is
        // built on it.
        category=getResources().getStringArray(R.array.weightlosscategory);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        // R.layout.vitaminlist is passed to the base adapter, but getView inflates that layout
        // itself and fills both views, so the base class never binds the text.
        MyAdapter adapter=new MyAdapter(this,R.layout.vitaminlist,category);

        listView.setAdapter(adapter);
        // First listener. For positions 0 to 10 it opens the matching topic only when check1 is
        // false. When check1 is true, the matching case does nothing, so a locked tap is ignored
        // until loadAllSKUs installs its own listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps each position to a screen. Positions 0, 1, 3, 4, 5, 6 and 10 open DietPlan
                // with keys weightloss1, weightloss2, weightloss4, weightloss5, weightloss6,
                // weightloss7 and weightloss9. Position 2 opens SevenDays, and positions 7, 8 and
                // 9 open their own activities. Positions above 10 match no case.
                switch(position)
                {
                    case 0:
                    {
                        // check1 is a Boolean, so this comparison unboxes it; it has been set just
                        // above in onCreate, before any tap can arrive.
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if (check1==false)
                        {
                            // Example: an unlocked tap on position 0 starts DietPlan with the
                            // extra "key" set to "weightloss1". DietPlan picks its content from
                            // that value.
                            Intent i1=new Intent(ProWeightLoss.this, DietPlan.class);
                            i1.putExtra("key","weightloss1");
                            startActivity(i1);
                        }

                        break;
                    }
                    case 1:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if (check1==false)
                        {
                            Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                            i2.putExtra("key","weightloss2");
                            startActivity(i2);
                        }
                        break;
                    }
                    case 2:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if(check1==false){
                            // Position 2 is the only one that goes to SevenDays, with the key
                            // "weightlossweek".
                            Intent i2=new Intent(ProWeightLoss.this, SevenDays.class);
                            i2.putExtra("key","weightlossweek");
                            startActivity(i2);
                        }
                        break;
                    }
                    case 3:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if(check1==false){
                            Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                            i2.putExtra("key","weightloss4");
                            startActivity(i2);
                        }
                        break;
                    }
                    case 4:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if(check1==false){
                            Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                            i2.putExtra("key","weightloss5");
                            startActivity(i2);
                        }
                        break;
                    }
                    case 5:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if(check1==false){
                            Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                            i2.putExtra("key","weightloss6");
                            startActivity(i2);
                        }
                        break;
                    }
                    case 6:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if(check1==false){
                            Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                            i2.putExtra("key","weightloss7");
                            startActivity(i2);
                        }
                        break;
                    }
                    case 7:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if(check1==false){
                            // Positions 7 to 9 start their activities with no extra, so those
                            // screens do not depend on a "key" value.
                            Intent i2=new Intent(ProWeightLoss.this, Foods_to_avoid_pro_weightloss.class);

                            startActivity(i2);
                        }
                        break;
                    }
                    case 8:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if(check1==false){
                            Intent i2=new Intent(ProWeightLoss.this, Food_to_eat_pro_weightloss.class);

                            startActivity(i2);
                        }
                        break;
                    }
                    case 9:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if(check1==false){
                            Intent i2=new Intent(ProWeightLoss.this, Home_remedies_pro_weightloss.class);

                            startActivity(i2);
                        }
                        break;
                    }
                    case 10:
                    {
                        if(check1==true)
                        {

                        }
                        else if(check1==true){

                        }
                        else if(check1==false){
                            // Example: an unlocked tap on position 10 gives DietPlan the key
                            // "weightloss9". The row shows dige[10], which is overweight9.
                            Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                            i2.putExtra("key","weightloss9");
                            startActivity(i2);
                        }
                        break;
                    }
                }
            }
        });






        // A third round of collection hints and cache clearing, run once the list and its listener
        // are set.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }
    /**
     * Runs after onCreate and on every return to this screen, so check1 picks up a "pro" value
     * written elsewhere, for example by Unlock_pro_features. The listeners read check1 on each
     * tap, so the fresh value applies at once.
     */
    public void onStart() {
        super.onStart();
        // Reopens the same "unlock" file with the same default of true, so check1 has the same
        // meaning here as in onCreate.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }
    /**
     * Created in setupBillingClient and used later by the tap handlers, onPurchasesUpdated and
     * handlePurchase. Nothing here calls endConnection on it.
     */
    BillingClient mBillingClient;

    //In-App Items
    static final String ITEM_SKU2 = "unlock.pro";

    /**
     * Builds the client, then connects asynchronously. On success, loadAllSKUs looks up ITEM_SKU2,
     * and only when that lookup succeeds does the list get the listener that can start a purchase.
     * If setup or the lookup fails, the first listener stays, and locked taps keep doing nothing.
     */
    private void setupBillingClient() {
        // enablePendingPurchases lets the library accept purchases that complete later.
        // setListener(this) routes their results to onPurchasesUpdated.
        mBillingClient =
                BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        // The anonymous listener also holds loadAllSKUs, so that method can only be reached from
        // these callbacks.
        final BillingClientStateListener stateListener = new BillingClientStateListener() {


            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any response code other than OK leaves the list with the first listener, so
                // locked rows stay inert.
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {

                    loadAllSKUs();
                }
            }

            // Empty: a lost connection is not retried here, so later launchBillingFlow calls go to
            // a disconnected client.
            @Override
            public void onBillingServiceDisconnected() {

            }

            // Asks for the details of the single in-app product. Its callback keeps
            // skuDetailsList, which every tap handler later uses as the source of the purchase.
            public void loadAllSKUs()
            {

                List<String> skuList = new ArrayList<>();
                // The list holds one id, ITEM_SKU2, so every position sells the same unlock.
                skuList.add(ITEM_SKU2);
                final SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                // INAPP marks the id as a one-time product, not a subscription.
                builder.setSkusList(skuList).setType(SkuType.INAPP);
                // Asynchronous; the click listener below is only installed once the response
                // arrives.
                mBillingClient.querySkuDetailsAsync(
                        builder.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(
                                    BillingResult billingResult, List<SkuDetails> skuDetailsList)
                            {
                                // Both conditions must hold. A null list or an error code keeps
                                // the first listener in place.
                                if (billingResult.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null)
                                {

                                    // Replaces the onCreate listener for the rest of this
                                    // instance's life. It keeps the same position-to-screen
                                    // mapping for unlocked taps, but a locked tap now opens the
                                    // purchase sheet.
                                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Filled by each launchBillingFlow call; the outcome
                                            // of the purchase itself arrives later in
                                            // onPurchasesUpdated, not in this value.
                                            BillingResult response;
                                            switch (position)
                                            {
                                                case 0:
                                                {
                                                    // Example: with check1 true, a tap on position 0
                                                    // launches the purchase. After a completed purchase,
                                                    // onPurchasesUpdated sets check1 to false, and the
                                                    // same tap would open DietPlan with "weightloss1".
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            // Always uses entry 0 of the returned list, which
                                                            // needs at least one product detail; the catch below
                                                            // handles only IllegalStateException.
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            // Needs an Activity to show the purchase sheet over,
                                                            // so it passes this instance and not the application
                                                            // context.
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            // An IllegalStateException from building or
                                                            // launching the flow is logged and turned into a
                                                            // toast instead of ending the tap handler.
                                                            e.printStackTrace();
                                                            // The toast text tells the user to add a Google
                                                            // account to the device.
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if (check1==false)
                                                    {
                                                        // When unlocked, this listener opens the same
                                                        // screens as the one in onCreate, so the swap
                                                        // changes only the locked path.
                                                        Intent i1=new Intent(ProWeightLoss.this, DietPlan.class);
                                                        i1.putExtra("key","weightloss1");
                                                        startActivity(i1);
                                                    }

                                                    break;
                                                }
                                                case 1:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if (check1==false)
                                                    {
                                                        Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                                                        i2.putExtra("key","weightloss2");
                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if(check1==false){
                                                        // Same as in the first listener: position 2 goes to
                                                        // SevenDays with "weightlossweek".
                                                        Intent i2=new Intent(ProWeightLoss.this, SevenDays.class);
                                                        i2.putExtra("key","weightlossweek");
                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }
                                                case 3:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if(check1==false){
                                                        Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                                                        i2.putExtra("key","weightloss4");
                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }
                                                case 4:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if(check1==false){
                                                        Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                                                        i2.putExtra("key","weightloss5");
                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }
                                                case 5:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if(check1==false){
                                                        Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                                                        i2.putExtra("key","weightloss6");
                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }
                                                case 6:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if(check1==false){
                                                        Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                                                        i2.putExtra("key","weightloss7");
                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }
                                                case 7:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if(check1==false){
                                                        Intent i2=new Intent(ProWeightLoss.this, Foods_to_avoid_pro_weightloss.class);

                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }
                                                case 8:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if(check1==false){
                                                        Intent i2=new Intent(ProWeightLoss.this, Food_to_eat_pro_weightloss.class);

                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }
                                                case 9:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else if(check1==false){
                                                        Intent i2=new Intent(ProWeightLoss.this, Home_remedies_pro_weightloss.class);

                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }
                                                case 10:
                                                {
                                                    if(check1==true)
                                                    {
                                                        try
                                                        {
                                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                    .setSkuDetails(skuDetailsList.get(0))
                                                                    .build();
                                                            response = mBillingClient.launchBillingFlow(ProWeightLoss.this, flowParams);
                                                            final int responseCode = response.getResponseCode();
                                                        }
                                                        catch(IllegalStateException e){
                                                            e.printStackTrace();
                                                            Toast.makeText(ProWeightLoss.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                                                        }

                                                    }
                                                    else if(check1==false){
                                                        Intent i2=new Intent(ProWeightLoss.this, DietPlan.class);
                                                        i2.putExtra("key","weightloss9");
                                                        startActivity(i2);
                                                    }
                                                    break;
                                                }


                                            }
                                        }
                                    });
                                }
                            }
                        });
            }
        };

        // Starts the asynchronous connection. The result arrives in stateListener, after
        // setupBillingClient has already returned to onCreate.
        mBillingClient.startConnection(stateListener);


    }


    /**
     * Receives every purchase update for mBillingClient. On OK with purchases, a PURCHASED entry
     * unlocks and restarts the screen, and each purchase is then passed to handlePurchase.
     * ITEM_ALREADY_OWNED unlocks without a restart, and USER_CANCELED changes nothing.
     */
    @Override
    public void onPurchasesUpdated(
            BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        // A null purchases list with an OK code skips every branch, because the else-if chain
        // tests the code alone.
        if (responseCode == BillingResponseCode.OK && purchases != null) {
            boolean purchased = false;
            // Checks the whole list, so one completed purchase among pending ones is enough to
            // unlock.
            for (Purchase purchase: purchases) {
                if (purchase.getPurchaseState() == PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            // With no PURCHASED entry, for example only PENDING ones, the state stays locked, but
            // the loop below still runs.
            if (purchased) {
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                // commit writes synchronously, so the new instance started below already reads
                // "pro" as false in onCreate.
                editor.commit();
                // check1 is static, so this also unlocks any other live instance of this activity
                // at once.
                check1 = false;
                // finish followed by startActivity(getIntent()) restarts the screen with the same
                // intent. Code after finish still runs, so the handlePurchase loop below runs on
                // this closing instance.
                finish();
                startActivity(getIntent());
            }
            // Runs whether or not a purchase was PURCHASED; handlePurchase itself skips anything
            // that is not.
            for (Purchase purchase: purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED)
        {
        }  else if (billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Here the library reports the item as already owned, so the unlock is stored without
            // consuming or restarting. check1 changes, so taps on the current list open content at
            // once.
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            check1 = false;

        }
    }


    /**
     * Consumes a completed purchase through mBillingClient. A consumed one-time product can be
     * bought again, so the unlock lives only in the "pro" preference, not in an owned item.
     * Non-PURCHASED states are ignored.
     */
    void handlePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == PurchaseState.PURCHASED)
        {
            // The purchase token identifies which purchase to consume.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Called asynchronously when consumption finishes. It logs the library's debug message
            // and, on OK, stores "pro" as false again.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken)
                {
                    // Logs under the tag "ContentValues" whatever the response code is, so failed
                    // consumptions show up too.
                    Log.i("ContentValues",billingResult.getDebugMessage());

                    // On a failed consume the preference is not touched here; onPurchasesUpdated
                    // has already written the unlock for a PURCHASED state.
                    if (billingResult.getResponseCode() == BillingResponseCode.OK)
                    {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();

                    }

                }
            };

            // Asynchronous; handlePurchase returns before the listener runs.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Adapter that shows an icon from dige and a label from category for each row.
     */
    private class MyAdapter extends ArrayAdapter<String>
    {
        /**
         * The row count comes from objects, which is the category array passed from onCreate.
         */
        public MyAdapter(Context context, int textViewResourceId,String[] objects)
        {
            super(context, textViewResourceId, objects);
        }
        /**
         * Builds each row by position. convertView is not reused, so every call inflates a fresh
         * row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Inflates with a null parent, so the row is not attached here; the ListView attaches
            // the returned view itself.
            View row=getLayoutInflater().inflate(R.layout.vitaminlist,null);
            TextView lable=(TextView) row.findViewById(R.id.vitaminname);
            ImageView i1=(ImageView) row.findViewById(R.id.appimg);

            // Uses the same position for dige and category, so row 8 gets overweight10 and the
            // ninth label.
            i1.setImageResource(dige[position]);
            lable.setText(category[position]);


            return row;
        }
    }



    /**
     * Finishes this screen, then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and an EXIT
     * extra of true. The back icon leads here too.
     */
    @Override
    public void onBackPressed() {
        // super finishes the activity first; the launch below still runs because finishing does
        // not stop this method.
        super.onBackPressed();
        Intent i=new Intent(getApplicationContext(),MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // removed and that instance receives the intent.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("EXIT", true);
        startActivity(i);
    }
    /**
     * Calls clear on memoryCache. onCreate calls it right after each pair of garbage-collection
     * requests.
     */
    public void clearCache() {
        memoryCache.clear();
    }
}
