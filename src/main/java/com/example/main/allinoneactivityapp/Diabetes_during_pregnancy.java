/*
 * Shows an informational screen about diabetes in pregnancy with two fixed images, navigation
 * buttons and optional banner ads, and sells two in-app products: ad removal and a pro unlock.
 * onCreate reads three preference flags, builds the screen and starts the billing connection. Once
 * product details arrive, the click handlers on btn4 and the three AdsCross rows are replaced with
 * ones that launch a purchase flow. The field k records which product was last requested, and
 * onPurchasesUpdated and handlePurchase use it to decide which preference flag to clear. A cleared
 * flag hides ads or opens the pro screens on the next launch.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the billing client's purchase listener in setupBillingClient, so the store's
 * purchase results arrive in onPurchasesUpdated on this activity.
 */
public class Diabetes_during_pregnancy extends Activity implements PurchasesUpdatedListener {
    ImageView image1,image2;

    /**
     * Emptied through clearCache during onCreate.
     */
    MemoryCache memoryCache = new MemoryCache();
    /**
     * Mirrors the "key" int in "My Pref"; onBackPressed offers the rating dialog only when this
     * equals 3, and the dialog's buttons overwrite it with 4 or 0.
     */
    int rate;
    SharedPreferences pref;
    String appname;
    AlertDialog dialog;
    String applink="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    Button btn,btn1,btn3,btn4;

    private AdView mAdView;
    FrameLayout frameLayout;
    private AdView mAdView1;
    private AdView mAdView2;
    LinearLayout linearads1,linearads2,linearads3;

    SharedPreferences sharedPreferences;
    int flag;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * True while ads should be shown; read from "stop_add" in "payment" with a default of true, so
     * a fresh install shows ads until an ad-removal purchase writes false.
     */
    Boolean check;
    SharedPreferences pref1;
    /**
     * True while the pro features are still locked ("pro" in "unlock", default true); once it is
     * false, btn4 opens the pro screens instead of starting a purchase.
     */
    Boolean check1;
    SharedPreferences sp1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diabetes_during_pregnancy);
        // Two GC requests and a cache clear run before and after the preference reads, ahead of
        // the full-size drawables being set on image1 and image2.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);

        sharedPreferences=getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag=sharedPreferences.getInt("ads",1);


        pref1=getSharedPreferences("payment", Context.MODE_PRIVATE);
        check=pref1.getBoolean("stop_add",true);

        sp1= getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // Starts the asynchronous connection early; btn4 and the AdsCross rows keep placeholder
        // handlers until product details come back.
        setupBillingClient();


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        image1=findViewById(R.id.image1);
        image2=findViewById(R.id.image2);

        image1.setImageResource(R.drawable.b1preg);
        image2.setImageResource(R.drawable.b2preg);


        btn=findViewById(R.id.btn);
        btn1=findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),Order.class);
                startActivity(i);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });

        btn3=findViewById(R.id.btn3);
        btn4=findViewById(R.id.btn4);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);
        linearads1 = findViewById(R.id.linearads1);
        // Each ad container stays hidden until its banner actually loads, so a failed or skipped
        // ad leaves no empty gap.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Intentionally empty; these handlers are replaced inside loadAllSKUs once the ad-removal
        // product is known.
        AdsCross1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

            }
        });
        AdsCross2.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

            }
        });
        AdsCross3.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

            }
        });


        // Placeholder until the in-app products are loaded
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With pro still locked this only sets k, because the purchase flow needs product
                // details that may not have loaded yet.
                if (check1) {

                    try {
                        k=1;
                    } catch (Exception e) {

                    }

                } else if (!check1){
                    Intent i = new Intent(Diabetes_during_pregnancy.this, ProFeatures.class);
                    startActivity(i);

                }

            }
        });


        // Ads are requested only while the ad-removal flag is still set; after purchase, the
        // containers stay GONE from the earlier setVisibility calls.
        if (check) {

            mAdView1 = findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            final AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView1.loadAd(adRequest);
            // Unhides the banner and its container in onAdLoaded, so both stay invisible if the
            // request fails.
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
            mAdView2 = findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            final AdRequest adRequest2 = new AdRequest.Builder()
                    .build();
            mAdView2.loadAd(adRequest2);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });
            frameLayout = findViewById(R.id.fl_adplaceholder);
           // The third container is passed to AdMethod along with the placeholder frame.
           AdMethod.ShowAds(this, frameLayout, linearads3);
        }

    }
    /**
     * Builds a non-cancelable three-choice rating dialog; every choice finishes the activity and
     * stores a new rate value, so the dialog does not come back on the next back press unless the
     * stored value is 3 again.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Diabetes_during_pregnancy.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout like = dialog.findViewById(R.id.awesome);
            LinearLayout dislike = dialog.findViewById(R.id.notgreat);
            LinearLayout later = dialog.findViewById(R.id.later);
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Storing 4 keeps onBackPressed from offering the dialog again, because it
                    // checks for 3.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // Opens the store page in applink with ACTION_VIEW, which resolves to a
                    // browser or store app.
                    Uri uri = Uri.parse(applink);
                    Intent goToPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToPlaystore);
                }
            });
            dislike.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Negative feedback is also stored as 4, so the user is not asked again.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        // The chooser lists only apps that handle mailto; if no app can take it, a
                        // toast is shown instead of crashing.
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Diabetes_during_pregnancy.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                    // "Later" resets the stored value to 0 rather than marking the prompt as
                    // answered.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Only rate == 3 triggers the dialog; any other value just closes the screen.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }

    /**
     * Shows the pro artwork on btn4 once pro is unlocked; check1 is read in onCreate, so it
     * reflects the value at activity creation.
     */
    protected void onStart() {
        super.onStart();
        if (!check1) {

            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }

    }

    //In app
    BillingClient mBillingClient;
    /**
     * enablePendingPurchases is required before build by the billing library version that uses
     * SkuDetails; the listener passed in is this activity's onPurchasesUpdated.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Diabetes_during_pregnancy.this).enablePendingPurchases().setListener(
                Diabetes_during_pregnancy.this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful connection; on any other
                // code the placeholder click handlers stay in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.

                    loadAllSKUs();
                }
            }

            // Queries details for the two INAPP product ids, then swaps in purchase-launching
            // handlers that capture the returned list.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {



                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                           // Index 1 of the returned list is used as the pro
                                           // product and index 0 as the ad-removal product. If the
                                           // list is shorter, get throws, the empty catch swallows
                                           // the exception, and the click does nothing.
                                           if (check1) {

                                                      try {
                                                          // k is set before launching so the asynchronous
                                                          // purchase result can be matched to the product that
                                                          // was bought.
                                                          k=1;
                                                      BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                              .setSkuDetails(skuDetailsList.get(1))
                                                              .build();
                                                      int responseCode = mBillingClient.launchBillingFlow(Diabetes_during_pregnancy.this, billingFlowParams).getResponseCode();

                                                      } catch (Exception e) {

                                                      }

                                            } else if (!check1){

                                               // After unlock, this handler opens Propragnancy,
                                               // while the placeholder in onCreate opens
                                               // ProFeatures.
                                               Intent i = new Intent(Diabetes_during_pregnancy.this, Propragnancy.class);
                                                startActivity(i);

                                            }
                                        }
                                    });
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try
                                            {
                                                // All three AdsCross rows start the same ad-removal
                                                // purchase, tagged k = 2.
                                                k=2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Diabetes_during_pregnancy.this, billingFlowParams).getResponseCode();
                                            }
                                            catch (Exception e)
                                            {

                                            }
                                        }


                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try
                                            {
                                                k=2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Diabetes_during_pregnancy.this, billingFlowParams).getResponseCode();
                                            }
                                            catch (Exception e)
                                            {


                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try
                                            {
                                                k=2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Diabetes_during_pregnancy.this, billingFlowParams).getResponseCode();

                                            }
                                            catch (Exception e)
                                            {

                                            }
                                        }
                                    });
                                }
                            }
                        });
            }


            // No reconnection is attempted, so after a disconnect the handlers already installed
            // keep calling the same client.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * 0 = no purchase requested yet, 1 = pro unlock, 2 = ad removal; set by the click handlers and
     * read by the purchase callbacks.
     */
    int k=0;
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            // A purchase only counts if some entry is in the PURCHASED state, so pending purchases
            // do not unlock anything here.
            boolean purchased = hasPurchased(list);
            // The flag is cleared only if it is still set, so a repeated callback does not write
            // again.
            if(k == 2 && purchased){
                if (check) {

                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }else if(k == 1 && purchased){
                if (check1) {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    // commit writes the pro flag synchronously, so it is saved before finish and
                    // the MainActivity restart below.
                    editor.commit();
                    check1 = false;
                }
            }

            // On an OK result the activity always restarts into MainActivity, even when no entry
            // was PURCHASED.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            // Each purchase is then passed to handlePurchase for consumption.
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }

        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // When the store reports the item as already owned, the matching flag is cleared
            // without restarting, so this screen keeps its current ad and button state until it is
            // recreated.
            if(k == 2){
                if (check) {

                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }else if(k == 1){
                if (check1) {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }



        }

    }

    /**
     * Returns false for a null or empty list, and true as soon as any entry is PURCHASED.
     */
    private boolean hasPurchased(List<Purchase> list) {
        if (list == null) {
            return false;
        }
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes each completed purchase by its token, so the store treats the product as
     * consumable; purchases in any other state are skipped.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // Runs asynchronously after consumption; on OK it writes the same flag again based on
            // k. The in-memory check and check1 are read but not changed here.
            ConsumeResponseListener listener = (billingResult, s) -> {
                Log.i("ContentValues", billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    if(k == 2){
                        if (check) {

                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                    }else if(k == 1){
                        if (check1) {
                            SharedPreferences.Editor editor = sp1.edit();
                            editor.putBoolean("pro", false);
                            editor.commit();
                        }
                    }

                }
            };

            // Results arrive through the listener above, not as a return value.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
        // Clearing the image resources when the activity is destroyed releases the views'
        // references to the two large drawables.
        image1.setImageResource(0);
        image2.setImageResource(0);

    }

}
