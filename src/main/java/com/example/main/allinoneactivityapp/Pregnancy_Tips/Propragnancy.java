/*
 * Shows a list of nine premium pregnancy entries that open SevenDays, DietPlan or one of two food
 * screens, gated by a "pro" flag in the "unlock" preferences, where true means locked and the
 * default is true. onCreate reads the flag, shows or hides the pro banner, wires the buttons and
 * list, and starts billing through loadProductDetails. Once the store returns details for
 * "unlock.pro", the list listener is swapped for one that starts the purchase flow on locked taps.
 * onPurchasesUpdated stores the unlock, relaunches the screen and hands each purchase to
 * acknowledgePurchase, and onStart rereads the flag whenever the screen becomes visible.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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
 * Registered as the billing client's PurchasesUpdatedListener in loadProductDetails, so purchase
 * results for flows launched here come back through onPurchasesUpdated on this instance.
 */
@SuppressWarnings("StatementWithEmptyBody")
public class Propragnancy extends Activity implements PurchasesUpdatedListener {

    /*unlock activity layout variables*/
    TextView titleView;
    /**
     * Opens Unlock_pro_features; it is wired whether or not the user is already unlocked.
     */
    LinearLayout proUnlockButton;
    /**
     * Banner shown while locked and hidden once the stored flag says unlocked; visibility is
     * decided only in onCreate.
     */
    LinearLayout proBanner;
    /**
     * Hidden and shown together with proBanner so the layout never keeps a divider without its
     * banner.
     */
    View proDivider;
    /*************************************/

    ListView listView;
    /**
     * One entry per list position, read by IconListAdapter.getView through setImageResource; the
     * nine entries cover positions 0 to 8, the same positions both click switches handle.
     */
    Integer[] icons = new Integer[]{
            2131232424,
            2131232430,
            2131232431,
            2131232432,
            2131232433,
            2131232434,
            2131232436,
            2131232437,
            2131232428,

    };
    /**
     * Filled from R.array.pro_preg_titles in onCreate and passed to the adapter, so its length
     * sets the row count; getView indexes icons with the same position, so it must not hold more
     * entries than icons.
     */
    String[] titles;

    /**
     * Mirrors the stored "pro" flag: true means entries are locked. It is static, so every
     * instance shares it, and it is unboxed in each if, so it must be assigned in onCreate or
     * onStart before any click handler runs.
     */
    public static Boolean locked;
    /**
     * The private "unlock" preferences; assigned in onCreate and again in onStart, and written by
     * both purchase callbacks.
     */
    SharedPreferences prefs;

    ImageView aboutButton;
    ImageView backButton;

    /**
     * Cleared by releaseHelper and by onBackPressed.
     */
    MemoryCache helper = new MemoryCache();

    /**
     * Built in loadProductDetails and then used for the product query, the purchase flow and
     * consumption; it stays null until onCreate reaches loadProductDetails.
     */
    BillingClient billingClient;


    /**
     * Builds the screen in a fixed order: layout, views, the stored flag, the billing connection,
     * buttons, titles and adapter, then the first list listener, which the billing callback may
     * later replace.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise return null.
        setContentView(R.layout.propregnancy_tips);

        // Requests garbage collection and clears helper; the same trio runs again midway and at
        // the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();

        // Looked up by a literal id rather than an R.id constant; if it matches no view in this
        // layout, setAdapter further down throws a NullPointerException.
        listView = (ListView) findViewById(2131296816);
        titleView = (TextView) findViewById(R.id.title);
        proUnlockButton = (LinearLayout) findViewById(R.id.pro_unlock_btn);

        /*********************************Calling Unlock pro activity********************************/
        proUnlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callOut = new Intent(Propragnancy.this, Unlock_pro_features.class);
                startActivity(callOut);
            }
        });
        /**********************************************************************************************/

        /****************************for pro banner visibility**********************************************************/
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        // Default true means a fresh install with nothing stored counts as locked; only a
        // successful purchase callback writes false.
        locked = prefs.getBoolean("pro", true);
        proBanner = (LinearLayout) findViewById(R.id.proBanner);
        proDivider = (View) findViewById(R.id.proDiv);
        // Unlocked users see neither banner nor divider; locked users see both.
        if (!locked) {
            proBanner.setVisibility(View.GONE);
            ;
            proDivider.setVisibility(View.GONE);
        } else {

            proBanner.setVisibility(View.VISIBLE);
            proDivider.setVisibility(View.VISIBLE);

        }

        /*************************** ClickListener for in-app-billing ****************************/
        loadProductDetails();

        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();

        titleView.setText("PRO Features");
        aboutButton = (ImageView) findViewById(R.id.aboutImage);
        backButton = (ImageView) findViewById(R.id.backBtn);

        // Routes through onBackPressed so the back arrow clears helper and finishes exactly like
        // the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                ;
            }
        });

        // Opens Aboutus no matter what the lock state is.
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callOut = new Intent(getApplicationContext(), Aboutus.class);
                {
                    startActivity(callOut);
                }

            }
        });

        // Loaded before the adapter is built, because both the constructor and getView read this
        // field.
        titles = getResources().getStringArray(R.array.pro_preg_titles);

        IconListAdapter adapter = new IconListAdapter(this, R.layout.proicons_main, titles);
        listView.setAdapter(adapter);
        // until the product details are loaded, locked items do nothing
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                // Positions 0, 2 and 4 open SevenDays with "weekpreg1", "weekpreg3" and
                // "weekpreg5"; positions 1, 3, 5 and 8 open DietPlan with "preg2", "preg4",
                // "preg6" and "preg14"; positions 6 and 7 open the two food screens with no extra.
                // Any other position falls through and does nothing.
                switch (position) {
                    case 0: {
                        if (!locked) {
                            Intent callOut = new Intent(Propragnancy.this, SevenDays.class);
                            {
                                callOut.putExtra("key", "weekpreg1");
                                startActivity(callOut);
                            }
                        }
                    }

                    break;
                    case 1: {
                        if (!locked) {
                            Intent callOut = new Intent(Propragnancy.this, DietPlan.class);
                            {
                                callOut.putExtra("key", "preg2");
                                startActivity(callOut);
                            }
                        }
                    }

                    break;
                    case 2: {
                        if (!locked) {
                            Intent callOut = new Intent(Propragnancy.this, SevenDays.class);
                            {
                                callOut.putExtra("key", "weekpreg3");
                                startActivity(callOut);
                            }
                        }
                    }

                    break;
                    case 3: {
                        if (!locked) {
                            Intent callOut = new Intent(Propragnancy.this, DietPlan.class);
                            {
                                callOut.putExtra("key", "preg4");
                                startActivity(callOut);
                            }
                        }
                    }


                    break;

                    case 4: {
                        if (!locked) {
                            Intent callOut = new Intent(Propragnancy.this, SevenDays.class);
                            {
                                callOut.putExtra("key", "weekpreg5");
                                startActivity(callOut);
                            }
                        }
                    }

                    break;
                    case 5: {
                        if (!locked) {
                            Intent callOut = new Intent(Propragnancy.this, DietPlan.class);
                            {
                                callOut.putExtra("key", "preg6");
                                startActivity(callOut);
                            }
                        }
                    }

                    break;
                    case 6: {
                        if (!locked) {
                            // The food screens get no "key" extra, unlike every other entry.
                            Intent callOut = new Intent(Propragnancy.this, Foods_to_avoid_oldpro_preg.class);
                            {
                                startActivity(callOut);
                            }
                        }
                    }

                    break;
                    case 7: {
                        if (!locked) {
                            Intent callOut = new Intent(Propragnancy.this, Foods_to_eat_oldpro_preg.class);
                            {
                                startActivity(callOut);
                            }
                        }


                    }
                    break;
                    case 8: {
                        if (!locked) {
                            Intent callOut = new Intent(Propragnancy.this, DietPlan.class);
                            {
                                callOut.putExtra("key", "preg14");
                                startActivity(callOut);
                            }
                        }
                    }

                    break;
                }

            }
        });



        // The final collection request after the whole screen has been set up.
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();
    }

    /**
     * Runs after a purchase flow started from the replaced list listener. Example: an OK result
     * with one purchase in state PURCHASED sets purchased, stores "pro" as false, clears locked,
     * relaunches this screen and then consumes that purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {

        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // An OK result with no purchase list changes nothing and consumes nothing.
            if (purchases == null) {
                return;
            }
            // A single purchase in the PURCHASED state is enough to unlock; pending purchases do
            // not count.
            boolean purchased = false;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }
            if (purchased) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("pro", false);
                // commit writes synchronously, so the relaunched instance reads false in its own
                // onCreate and onStart.
                editor.commit();
                locked = false;
                // Finishing and restarting with the same intent runs onCreate again with the new
                // flag, which hides the banner and leaves locked taps unused.
                finish();
                startActivity(getIntent());
            }

            // Every purchase is passed on, but acknowledgePurchase acts only on those in the
            // PURCHASED state, so pending ones are left alone.
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // user cancelled: nothing to do
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The store reports the product as already owned, so the flag is stored and locked
            // cleared without a relaunch. The banner stays visible until the next onCreate, but
            // list taps open entries at once because they read locked.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("pro", false);
            editor.commit();
            locked = false;
        }

    }

    /**
     * Builds the billing client with this activity as purchase listener and pending purchases
     * enabled, then connects. When setup reports OK it queries "unlock.pro"; on a non-empty result
     * it replaces the list listener. Any failure along the way leaves the first listener, under
     * which locked taps do nothing.
     */
    private void loadProductDetails() {
        billingClient = BillingClient.newBuilder(Propragnancy.this).enablePendingPurchases().setListener(Propragnancy.this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                // Any setup result other than OK skips the query, so the purchase-capable listener
                // is never installed for this screen.
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Defined on the anonymous state listener and called only from onBillingSetupFinished,
            // so the client is connected when it runs.
            public void queryProductDetails() {
                List<String> skuList = new ArrayList<>();
                // Exactly one in-app SKU is requested, so a non-empty result always has the
                // product at index 0, which every case below uses.
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult responseCode, final List<SkuDetails> skuDetailsList) {
                        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // A null or empty list means the product is unknown to the store; the
                            // first listener then stays in place.
                            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                                        // Each case first starts the purchase flow if locked, then
                                        // opens the entry if unlocked. The flow is asynchronous,
                                        // so locked is still true right after launch and a locked
                                        // tap never opens the entry; an unlocked tap skips billing
                                        // and opens it directly.
                                        switch (position) {
                                            case 0: {
                                                if (locked) {
                                                    try {

                                                        // Every position buys the same single product, so
                                                        // one purchase unlocks all nine entries.
                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        BillingResult responseCode = billingClient.launchBillingFlow(Propragnancy.this, flowParams);
                                                        // Only the result of starting the flow is returned
                                                        // here; whether the purchase went through arrives
                                                        // later in onPurchasesUpdated.
                                                        responseCode.getResponseCode();

                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                    if (!locked) {
                                                        Intent callOut = new Intent(Propragnancy.this, SevenDays.class);
                                                        {
                                                            callOut.putExtra("key", "weekpreg1");
                                                            startActivity(callOut);
                                                        }
                                                    }
                                                }

                                                break;
                                            case 1: {
                                                if (locked) {
                                                    try {

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        BillingResult responseCode = billingClient.launchBillingFlow(Propragnancy.this, flowParams);
                                                        responseCode.getResponseCode();

                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                    if (!locked) {
                                                        Intent callOut = new Intent(Propragnancy.this, DietPlan.class);
                                                        {
                                                            callOut.putExtra("key", "preg2");
                                                            startActivity(callOut);
                                                        }
                                                    }
                                                }

                                                break;
                                            case 2: {
                                                if (locked) {
                                                    try {

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        BillingResult responseCode = billingClient.launchBillingFlow(Propragnancy.this, flowParams);
                                                        responseCode.getResponseCode();

                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                    if (!locked) {
                                                        Intent callOut = new Intent(Propragnancy.this, SevenDays.class);
                                                        {
                                                            callOut.putExtra("key", "weekpreg3");
                                                            startActivity(callOut);
                                                        }
                                                    }
                                                }

                                                break;
                                            case 3: {
                                                if (locked) {
                                                    try {

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        BillingResult responseCode = billingClient.launchBillingFlow(Propragnancy.this, flowParams);
                                                        responseCode.getResponseCode();

                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                    if (!locked) {
                                                        Intent callOut = new Intent(Propragnancy.this, DietPlan.class);
                                                        {
                                                            callOut.putExtra("key", "preg4");
                                                            startActivity(callOut);
                                                        }
                                                    }
                                                }


                                                break;

                                            case 4: {
                                                if (locked) {

                                                    try {

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        BillingResult responseCode = billingClient.launchBillingFlow(Propragnancy.this, flowParams);
                                                        responseCode.getResponseCode();

                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                    if (!locked) {
                                                        Intent callOut = new Intent(Propragnancy.this, SevenDays.class);
                                                        {
                                                            callOut.putExtra("key", "weekpreg5");
                                                            startActivity(callOut);
                                                        }
                                                    }
                                                }

                                                break;
                                            case 5: {
                                                if (locked) {

                                                    try {

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        BillingResult responseCode = billingClient.launchBillingFlow(Propragnancy.this, flowParams);
                                                        responseCode.getResponseCode();

                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                    if (!locked) {
                                                        Intent callOut = new Intent(Propragnancy.this, DietPlan.class);
                                                        {
                                                            callOut.putExtra("key", "preg6");
                                                            startActivity(callOut);
                                                        }
                                                    }
                                                }

                                                break;
                                            case 6: {
                                                if (locked) {

                                                    try {

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        BillingResult responseCode = billingClient.launchBillingFlow(Propragnancy.this, flowParams);
                                                        responseCode.getResponseCode();

                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                    // As in the first listener, the food screen opens
                                                    // with no extra.
                                                    if (!locked) {
                                                        Intent callOut = new Intent(Propragnancy.this, Foods_to_avoid_oldpro_preg.class);
                                                        {
                                                            startActivity(callOut);
                                                        }
                                                    }
                                                }

                                                break;
                                            case 7: {
                                                if (locked) {
                                                    try {

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        BillingResult responseCode = billingClient.launchBillingFlow(Propragnancy.this, flowParams);
                                                        responseCode.getResponseCode();

                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }

                                                }

                                                    if (!locked) {
                                                        Intent callOut = new Intent(Propragnancy.this, Foods_to_eat_oldpro_preg.class);
                                                        {
                                                            startActivity(callOut);
                                                        }
                                                    }


                                            }
                                            break;
                                            case 8: {
                                                if (locked) {

                                                    try {

                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                        BillingResult responseCode = billingClient.launchBillingFlow(Propragnancy.this, flowParams);
                                                        responseCode.getResponseCode();

                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(Propragnancy.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                    // The last handled position; taps on any higher
                                                    // position do nothing in this listener either.
                                                    if (!locked) {
                                                        Intent callOut = new Intent(Propragnancy.this, DietPlan.class);
                                                        {
                                                            callOut.putExtra("key", "preg14");
                                                            startActivity(callOut);
                                                        }
                                                    }
                                                }

                                                break;
                                        }

                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Called three times during onCreate; onBackPressed calls clear on helper directly instead.
     */
    public void releaseHelper() {
        helper.clear();
    }

    /**
     * Consumes rather than only acknowledges, so the store stops reporting the product as owned
     * and the unlock then rests on the stored "pro" flag. Purchases in any other state are
     * ignored.
     */
    void acknowledgePurchase(Purchase purchase) {
        // consume the purchase
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The purchase token identifies which purchase the store should consume.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String str) {

                    // Logs the store's debug message under the tag "ContentValues" whatever the
                    // result.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    // On success the flag is written false again; locked is not touched and
                    // nothing is relaunched, because onPurchasesUpdated has already done both.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                    }
                }
            };

            // Asynchronous: the result reaches the listener above, after onPurchasesUpdated has
            // already finished and relaunched the screen.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Clears helper before the default back handling, then calls finish explicitly as well.
     */
    @Override
    public void onBackPressed() {

        helper.clear();
        super.onBackPressed();
        finish();
    }



    //for unlocking
    @Override
    public void onStart() {
        super.onStart();

        // Rereading here means a flag changed elsewhere, such as on the unlock screen, takes
        // effect for list taps when this screen returns to the foreground, while banner visibility
        // is updated only by onCreate.
        prefs = getSharedPreferences("unlock", MODE_PRIVATE);
        locked = prefs.getBoolean("pro", true);
    }

    /**
     * A raw ArrayAdapter over titles whose rows show the icon and title at the same position.
     */
    private class IconListAdapter extends ArrayAdapter {

        public IconListAdapter(Context context, int textViewResourceId, String[] objects) {
            // The titles array passed here sets getCount, and so the positions getView and the
            // click handlers receive.
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, ignoring convertView, and without a parent, so
            // the row layout's own layout parameters are not applied.
            View row = getLayoutInflater().inflate(R.layout.proicons_main, null);
            // The label is looked up by a literal id that must exist in proicons_main, or setText
            // below throws a NullPointerException.
            final TextView label = (TextView) row.findViewById(2131297212);
            final ImageView icon = (ImageView) row.findViewById(R.id.iconA);

            // Both arrays are read at the same position, so row n pairs icons[n] with titles[n].
            icon.setImageResource(icons[position]);
            label.setText(titles[position]);

            return (row);
        }


    }


}
