/*
 * Shows a screen with two images and buttons that open the order, consult and pro screens, loads
 * banner and native ads unless ad removal has been bought, and sells two in-app items through the
 * Play Billing client. onCreate reads the purchase flags from shared preferences, starts the
 * billing connection and wires the buttons; once product details arrive, the pro button and the
 * three ad close areas are rewired to launch purchase flows. The field k records which item the
 * last flow was for, and onPurchasesUpdated and the consume callback read it to choose which
 * preference flag to clear. A back press shows a rating dialog only when the stored rating value
 * is 3.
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
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient reports
 * purchase results to onPurchasesUpdated on this activity.
 */
public class Activitydi2 extends Activity  implements PurchasesUpdatedListener{
    AlertDialog dialog;
    private AdView mAdView1,mAdView2;
    /**
     * pref holds the rating state under "key", pref1 the ad-removal flag "stop_add" and sp1 the
     * pro flag "pro"; both purchase flags read true until a purchase writes false.
     */
    SharedPreferences pref,pref1,sp1;
    SharedPreferences sharedPreferences,sharedPreferencesStopAd;
    Button btn,btn1,btn3,btn4;
    LinearLayout linearads1,linearads2,linearads3,AdsCross1,AdsCross2,AdsCross3;
    // k: pending purchase kind, 1 = pro unlock, 2 = ad removal
    int k=0,flag,rate;
    String applink="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    String appname;
    /**
     * check mirrors "stop_add" (true means ads are shown) and check1 mirrors "pro" (true means pro
     * is not yet unlocked); the purchase callbacks update these fields alongside the stored
     * values.
     */
    Boolean check,check1;
    FrameLayout frameLayout;
    ImageView img1,img2,imageView1,imageView2;
    BillingClient mBillingClient;
    /**
     * Backing store emptied by clearCache, which onCreate calls twice.
     */
    MemoryCache memoryCache=new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitydi2);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname=getResources().getString(R.string.app_name);
        pref=getSharedPreferences("My Pref",0);
        // Rating state defaults to 0; onBackPressed opens the rating dialog only when it equals 3.
        rate=pref.getInt("key",0);
        sharedPreferences=getSharedPreferences("delay",0);
        flag=sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Both flags default to true, so a fresh install shows ads and offers the pro purchase.
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
        // The connection result is delivered later on the main thread, after onCreate has assigned
        // btn4 and the AdsCross layouts that the callback rewires.
        setupBillingClient();

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img1.setImageResource(R.drawable.imgdic1);
        img2.setImageResource(R.drawable.imgdic2);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn=(Button)findViewById(R.id.btn);
        btn1=(Button)findViewById(R.id.btn1);
        // btn1 opens Order, while btn and btn3 both open Consult.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(getApplicationContext(),Order.class);
                startActivity(it);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(getApplicationContext(),Consult.class);
                startActivity(it);
            }
        });
        btn3=(Button)findViewById(R.id.btn3);
        btn4=(Button)findViewById(R.id.btn4);
        appname=getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(getApplicationContext(),Consult.class);
                startActivity(it);
            }
        });
        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container starts hidden and is shown only from an onAdLoaded callback, so a
        // failed load leaves no empty space.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Placeholder listeners that do nothing; once product details load they are replaced by
        // ones that launch the ad-removal purchase.
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until product details arrive, a tap while pro is locked only records k = 1 and
                // launches no purchase; when unlocked it opens ProFeatures, whereas the later
                // listener opens ProDiabetes.
                if (check1) {
                    try {
                        k = 1;
                    }
                    catch (Exception ex)
                    {

                    }

                } else if (!check1) {
                    Intent it = new Intent(Activitydi2.this,ProFeatures.class);
                    startActivity(it);
                }


            }
        });
        // Ads are requested only while ad removal has not been bought; otherwise mAdView1 and
        // mAdView2 stay null, which onDestroy allows for.
        if (check){
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Both the ad view and its surrounding container are revealed together, since
                    // each was hidden beforehand.
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });


            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();

            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            frameLayout = (FrameLayout)findViewById(R.id.fl_adplaceholder);
            // The native placeholder and the third ad container are handed to AdMethod.ShowAds.
            AdMethod.ShowAds(Activitydi2.this,frameLayout,linearads3);

        }

    }


    /**
     * Builds a rating dialog with three choices, each of which finishes the activity and stores a
     * new rating state in "My Pref".
     */
    public void rateus() {
        try {
            // setContentView comes after show so the custom layout replaces the content the
            // AlertDialog installs when first shown.
            AlertDialog dialog = new AlertDialog.Builder(Activitydi2.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Not cancelable, so the dialog closes only through one of the three choices.
            dialog.setCancelable(false);
            LinearLayout awesome, notgreat, later;
            awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            later = (LinearLayout) dialog.findViewById(R.id.later);
            // Stores 4, which no longer equals 3, so later back presses in this instance finish
            // directly, then opens applink with an ACTION_VIEW intent.
            awesome.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            // Also stores 4, then opens a chooser for a prefilled feedback email that includes the
            // app name in its subject and body.
            notgreat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activitydi2.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Resets the state to 0 rather than 4.
            later.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });
        }
        catch (Exception e)
        {e.printStackTrace();}
    }
    @Override
    public void onBackPressed() {
        // Only the value 3 triggers the prompt; 0 and 4 from the dialog, or any other value, just
        // finish.
        if (rate==3)
        {
            rateus();
        }
        else
        {
            finish();
        }
    }

    public void clearCache(){
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible and uses the in-memory check1, so a pro
        // unlock made on this screen changes the button art without rereading preferences.
        if (!check1){
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {
        // enablePendingPurchases is required by the library before build, and setListener routes
        // purchase results to this activity.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only after a successful setup; the disconnect
                // handler is empty, so no reconnection is attempted here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();

                }
            }
            public void onBillingServiceDisconnected() {

            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // Both product IDs are queried as one-time in-app items in a single request.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                    List<SkuDetails> skuDetailsList) {
                                // Listeners are replaced only when the query succeeds with a
                                // non-null list; otherwise the placeholder listeners from onCreate
                                // stay in place.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            if (check1) {
                                                try {

                                                    // payment integration method

                                                    k = 1;
                                                    // Uses the second entry of the returned list; with
                                                    // fewer than two entries get throws and the empty
                                                    // catch drops the tap.
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    BillingResult billingResult = mBillingClient.launchBillingFlow(Activitydi2.this, billingFlowParams);

                                                    // Reports only whether the flow launched; the
                                                    // purchase outcome arrives later through
                                                    // onPurchasesUpdated.
                                                    int responseCode = billingResult.getResponseCode();

                                                } catch (Exception ex) {

                                                }

                                            } else if (!check1) {
                                                // When pro is already unlocked the button opens
                                                // ProDiabetes instead of starting a purchase.
                                                Intent it = new Intent(Activitydi2.this,ProDiabetes.class);
                                                startActivity(it);
                                            }


                                        }
                                    });
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            try {
                                                // Marks the flow as ad removal and launches it with
                                                // the first entry of the list.
                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult billingResult = mBillingClient.launchBillingFlow(Activitydi2.this, billingFlowParams);

                                                int responseCode = billingResult.getResponseCode();
                                            } catch (Exception ex) {

                                            }
                                        }
                                    });
                                    // Same ad-removal flow as AdsCross1, bound to the second close
                                    // area.
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult billingResult = mBillingClient.launchBillingFlow(Activitydi2.this, billingFlowParams);

                                                int responseCode = billingResult.getResponseCode();
                                            } catch (Exception ex) {

                                            }
                                        }
                                    });
                                    // Same ad-removal flow again, bound to the third close area.
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult billingResult = mBillingClient.launchBillingFlow(Activitydi2.this, billingFlowParams);

                                                int responseCode = billingResult.getResponseCode();
                                            } catch (Exception ex) {

                                            }
                                        }
                                    });
                                }
                            }
                        });
            }


        };
        // Asynchronous; the listener above drives the SKU query once the service is ready.
        mBillingClient.startConnection(billingClientStateListener);
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Flags change only when at least one purchase is PURCHASED; for example a list
            // holding just a pending purchase changes nothing but still restarts and is passed
            // through handlePurchase.
            if (hasCompletedPurchase(purchases)) {
                if (k == 2) {
                    if (check) {
                        // The check guard writes once; apply saves in the background, whereas the
                        // pro branch uses commit, which writes before returning.
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check = false;
                    }

                } else if (k == 1) {
                    if (check1) {

                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        editor.commit();
                        check1 = false;

                    }
                }
            }
            // Finishes and starts MainActivity so screens created afterwards read the updated
            // flags; consumption then runs on each purchase.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));


            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (k == 2) {
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }

            } else if (k == 1) {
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
     * Returns true as soon as any entry is PURCHASED: [PENDING, PURCHASED] gives true, while null
     * or an empty list gives false.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes a completed purchase, which lets the same in-app item be bought again; purchases in
     * any other state are left alone.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the library's debug message for every consume result, successful or
                    // not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // After a new purchase onPurchasesUpdated has already set check or check1
                        // to false, so this guard skips the write; the flag was stored there, and
                        // this callback leaves the fields unchanged.
                        if (k == 2) {
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }

                        } else if (k == 1) {
                            if (check1) {

                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();

                            }
                        }

                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    protected void onDestroy() {
        // The ad views exist only if ads were requested in onCreate, hence the null checks.
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        if (mAdView2 != null) {
            mAdView2.destroy();
        }
        super.onDestroy();

        // Clears both image views after super.onDestroy, releasing their drawables with the
        // activity.
        img1.setImageResource(0);
        img2.setImageResource(0);

    }
}
