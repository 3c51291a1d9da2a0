/*
 * Shows a screen with buttons leading to Order, Consult and pro pages, banner ads controlled by
 * stored flags, and in-app purchases that turn those flags off. onCreate reads the 'payment' and
 * 'unlock' preferences into check and check1, wires the buttons, starts the billing connection
 * and, while check is true, loads two banners and an extra ad slot. Once product details arrive,
 * the pro button and the three ad-close areas are rewired to launch a billing flow, and k records
 * which product was chosen. onPurchasesUpdated and the consume callback read k to decide which
 * flag to write back, so k must be set before each flow starts.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

public class Activityf6 extends Activity implements PurchasesUpdatedListener {

    /**
     * Copy of the "key" value in "My Pref". onBackPressed shows the rating dialog only when it is
     * 3, and the dialog buttons overwrite it with 4 or 0.
     */
    int rate;
    SharedPreferences pref;
    String appname;
    ImageView img1;
    /**
     * Store page opened by the rating dialog's positive button.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    Button btn,btn1,btn3,btn4;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Read from the "delay" preferences under "ads", defaulting to 1 when nothing is stored.
     */
    int flag;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro". Both default to true, where true means
     * ads are still shown and pro is still locked. Purchases set them to false.
     */
    Boolean check,check1;
    SharedPreferences sharedPreferences;
    FrameLayout frameLayout;
    //--------------------------|inapp|-----------------------


    SharedPreferences pref1,sp1;
    LinearLayout linearads1,linearads3,linearads2;
    private AdView mAdView,mAdView1,mAdView2;
    BillingClient mBillingClient;
    /**
     * Product of the last billing flow started here: 1 for the pro item, 2 for ad removal, 0
     * before any flow. The purchase callbacks branch on it.
     */
    int k=0;

    /**
     * Tappable areas on the ad rows. They do nothing until product details load, after which each
     * one starts the ad-removal purchase.
     */
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    ImageView imageView1,imageView2;
    AlertDialog dialog;

    /**
     * Emptied through clearCache before the screen's image is set.
     */
    MemoryCache memoryCache=new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityf6);
        appname=getResources().getString(R.string.app_name);
        // Requests garbage collection and empties memoryCache before the layout's image is loaded.
        // The same steps run again after billing setup starts.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        //-----------------|ads|------------
        pref=getSharedPreferences("My Pref",MODE_PRIVATE);
        rate=pref.getInt("key",0);
        sharedPreferences=getSharedPreferences("delay",MODE_PRIVATE);
        // Defaults to 1 when the "delay" file has no "ads" entry.
        flag=sharedPreferences.getInt("ads",1);

        //----------------|-For optional stop ad-|-------------------


        pref1=getSharedPreferences("payment",MODE_PRIVATE);
        // Defaults to true, so ads are shown until a purchase stores false.
        check=pref1.getBoolean("stop_add",true);

        //----------------|-payment-|-------------------

        sp1=getSharedPreferences("unlock",MODE_PRIVATE);
        // Defaults to true, so pro counts as locked until a purchase stores false.
        check1=sp1.getBoolean("pro",true);

        // Rereads the same file and key as above, so rate ends up with the same value.
        pref= getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        // The connection is asynchronous, so the click listeners set below act only as
        // placeholders until onSkuDetailsResponse replaces them.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        img1=findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imgrf1);

        btn=findViewById(R.id.btn);
        btn1=findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),Order.class);
                startActivity(intent);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });

        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),Consult.class);
                startActivity(i);
            }
        });

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);
        linearads1=findViewById(R.id.linearads1);
        // All three ad rows start hidden and become visible only when their ad loads. With ads
        // turned off they stay gone.
        linearads1.setVisibility(View.GONE);

        linearads2=findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Left empty until product details load, when setupBillingClient replaces these listeners
        // with purchase launchers.
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Before product details arrive, a tap with pro locked only sets k to 1 and starts no
        // flow. With pro unlocked it opens ProFeatures. The billing callback later swaps this
        // listener for one that opens ProFit instead.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (check1) {
                    try {

                        k=1;

                    } catch (Exception e) {
                    }
                }
                else if (!check1) {
                    Intent intent = new Intent(Activityf6.this, ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        // Ads load only while check is true, meaning no ad-removal purchase has been recorded. The
        // test runs once here, so a purchase made on this screen takes effect the next time
        // onCreate runs.
        if (check) {
            mAdView1 = findViewById(R.id.adView1);
            // Hidden until onAdLoaded fires, so a failed load leaves both the banner and its row
            // gone.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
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
            frameLayout=findViewById(R.id.fl_adplaceholder);
            // The third ad row is handed to AdMethod.ShowAds together with the placeholder frame.
            AdMethod.ShowAds(this,frameLayout,linearads3);
        }
    }

    //-----------------|rateus|-----------------------
    public void rateus() {

        // Shows a dialog that cannot be cancelled, with three choices. Each choice finishes the
        // activity and stores a new rate, so back no longer opens the dialog unless rate becomes 3
        // again.
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activityf6.this).create();

            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);

            LinearLayout rate_btn_awesome = dialog.findViewById(R.id.awesome);
            LinearLayout rate_btn_not_great = dialog.findViewById(R.id.notgreat);
            LinearLayout rate_btn_later = dialog.findViewById(R.id.later);

            rate_btn_awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    finish();

                    // 4 marks the app as rated, so onBackPressed will not show the dialog again.
                    rate = 4;
                    SharedPreferences.Editor editor;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Uri uri = Uri.parse(applink);
                    Intent alrm = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(alrm);
                }
            });

            rate_btn_not_great.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    finish();

                    rate = 4;
                    SharedPreferences.Editor editor;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // ACTION_SENDTO with a bare mailto: URI targets email apps. If no handler can
                    // be started, the catch below shows a toast instead.
                    Intent intent=new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    String[] to = {"support@mail.example"};
                    intent.putExtra(Intent.EXTRA_EMAIL, to);
                    intent.putExtra(Intent.EXTRA_SUBJECT,  "I did not like your app: " +appname);
                    intent.putExtra(Intent.EXTRA_TEXT,"Hey There! \nI downloaded your App "+appname+" and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityf6.this,"There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            rate_btn_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    finish();

                    // 0 also suppresses the dialog on later back presses, because only 3 triggers
                    // it.
                    rate = 0;
                    SharedPreferences.Editor editor;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    dialog.dismiss();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------------|-onBackPressed-|-------------------
    public void onBackPressed() {
        // Example: if "key" was stored as 3, a back press opens rateus. Any other value, including
        // the default 0, simply finishes the activity.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    public void clearCache(){
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate and each time the screen returns. Once check1 is false, the button
        // shows the go-to-pro image, so a purchase recorded in memory shows up when the screen is
        // seen again.
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    //--------------------|-inapp|-----------------------------
    private void setupBillingClient() {
        // enablePendingPurchases is required by the billing library before build. setListener
        // routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(Activityf6.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only when the connection succeeds. On failure or
                // disconnect, the placeholder listeners stay in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready. You can query purchases here.
                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // The handlers below take index 1 of the returned list for the pro purchase and
                // index 0 for ad removal.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    // Replaces the btn4 listener set in onCreate now that product
                                    // details are available.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (check1) {
                                                try {

                                                    // k is set before launching so that the purchase
                                                    // callback knows which flag to clear. If get(1)
                                                    // throws because fewer than two products came back,
                                                    // the catch ignores it and no flow starts, although
                                                    // k is already 1.
                                                    k=1;

                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    // The purchase outcome arrives later through
                                                    // onPurchasesUpdated, not through this response
                                                    // code.
                                                    int responseCode = mBillingClient.launchBillingFlow(Activityf6.this, flowParams).getResponseCode();

                                                } catch (Exception e) {
                                                }
                                            }
                                            else if (!check1) {
                                                // With pro already unlocked, this opens ProFit,
                                                // unlike the earlier listener, which opens
                                                // ProFeatures.
                                                Intent i = new Intent(Activityf6.this, ProFit.class);
                                                startActivity(i);
                                            }
                                        }
                                    });

                                    // All three close areas start the same ad-removal flow with k
                                    // set to 2. An index error here is swallowed the same way.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {

                                                k=2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                int responseCode = mBillingClient.launchBillingFlow(Activityf6.this, flowParams).getResponseCode();

                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {

                                                k=2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                int responseCode = mBillingClient.launchBillingFlow(Activityf6.this, flowParams).getResponseCode();

                                            } catch (Exception e) {
                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {

                                                k=2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                                int responseCode = mBillingClient.launchBillingFlow(Activityf6.this, flowParams).getResponseCode();

                                            } catch (Exception e) {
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

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // At least one entry must be PURCHASED before any flag is written, so pending
            // purchases alone unlock nothing.
            if (hasCompletedPurchase(purchases)) {
                // Example: after a tap on AdsCross1, k is 2, so "stop_add" becomes false and check
                // is cleared, while the pro flag is left alone.
                if (k==2) {

                    if (check) {
                        SharedPreferences.Editor editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check = false;
                    }
                }
                else if (k==1){

                    if (check1) {
                        SharedPreferences.Editor editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        // commit writes synchronously, unlike the apply used for "stop_add".
                        editor.commit();
                        check1 = false;
                    }
                }
            }
            // Runs on every OK result, even when nothing was PURCHASED. The activity finishes and
            // MainActivity starts before the purchases below are consumed.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));

            // Each purchase is consumed so that the same item can be bought again. The consume
            // callback may write the flag once more.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // Consume the purchase
                    handlePurchase(purchase);

                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // cancelled purchase
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same flag update as a new purchase, but with no
            // restart and no consumption.
            if (k==2) {

                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            }

                else if (k==1){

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
     * Returns true as soon as any entry is PURCHASED. A null or empty list, or one holding only
     * pending purchases, gives false.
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

    void handlePurchase(final Purchase purchase) {
        // Only PURCHASED entries are consumed. Pending ones are skipped and stay unconsumed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                      // Logs the consume result's debug message under the tag ContentValues,
                      // whatever the response code.
                      Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() ==
                            BillingClient.BillingResponseCode.OK) {


                        // k still holds the value set when the flow was launched. The preference
                        // is written only while the matching in-memory flag is still true.
                        // onPurchasesUpdated clears that flag before calling here, so on that path
                        // this step writes nothing.
                        if (k==2) {

                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        }
                        else if (k==1){

                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        }
                    }
                }
            };

            // Consumption is asynchronous, so the listener may run after the activity has already
            // finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    //--------------------|END-|---------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the image on destroy so the view no longer holds the drawable set in onCreate.
        img1.setImageResource(0);

    }
}
