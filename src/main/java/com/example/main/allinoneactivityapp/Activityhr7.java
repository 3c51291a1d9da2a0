/*
 * Shows a screen of four images with buttons that lead to order, consult and pro screens, loads
 * ads unless a stored flag says ads were bought, and sells two in-app items through Play Billing.
 * onCreate reads the saved flags, starts the billing connection and wires the views. Once item
 * details arrive, the buy buttons are rewired to launch purchase flows. The purchaseKind field is
 * set by whichever buy button was tapped, and both onPurchasesUpdated and the consume callback
 * read it to decide which preference to flip. Pressing back may show a rating dialog, driven by an
 * integer kept in preferences.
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

import static android.content.ContentValues.TAG;

/**
 * The activity is its own purchase listener, so the result of every billing flow launched here
 * comes back through onPurchasesUpdated on this instance.
 */
public class Activityhr7 extends Activity implements PurchasesUpdatedListener {

    ImageView imageView1,imageView2;
    /**
     * Rating state read from key "key" in "My Pref". A back press opens the rating dialog only
     * while this equals 3, and the dialog's choices write 4 or 0 back.
     */
    int rate;
    String appname,applink;
    AlertDialog dialog;
    SharedPreferences pref;
    SharedPreferences sharedPreferences;
    SharedPreferences sp1;

    SharedPreferences sharedPreferencesStopAd;
    int flag;
    ImageView img1,img2,img3,img4;
    Button btn,btn1,btn3,btn4;

    /**
     * Records which item the last tapped buy button targets: 1 for the pro item, 2 for the ads
     * item, 0 before any tap. Purchase callbacks use it to choose which preference to change.
     */
    int purchaseKind = 0;

    BillingClient mBillingClient;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    LinearLayout linearads1,linearads2,linearads3;
    SharedPreferences.Editor editor;
    SharedPreferences pref1;
    /**
     * Both flags default to true. A true "stop_add" lets ads load in onCreate, and a true "pro"
     * makes btn4 start the pro purchase. Once either is stored false, ads are skipped or btn4
     * opens a pro screen instead.
     */
    Boolean check;
    Boolean check1;
    private AdView mAdView, mAdView1, mAdView2;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityhr7);

        // The collection calls are only requests to the runtime. clearCache empties the
        // memoryCache field, which already exists here because field initializers run before
        // onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        applink= "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
        appname = getResources().getString(R.string.app_name);

        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);

        // Connecting is asynchronous. Until item details come back, btn4 and the three cross views
        // keep the placeholder listeners set below.
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        img1=(ImageView)findViewById(R.id.img1);
        img2=(ImageView)findViewById(R.id.img2);
        img3=(ImageView)findViewById(R.id.img3);
        img4=(ImageView)findViewById(R.id.img4);



        img1.setImageResource(R.drawable.imggm1);
        img2.setImageResource(R.drawable.imggm2);
        img3.setImageResource(R.drawable.imggm3);
        img4.setImageResource(R.drawable.imggm4);



        btn=(Button)findViewById(R.id.btn);
        btn1=(Button)findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (getApplicationContext(),Order.class);
                startActivity(intent);

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (getApplicationContext(),Consult.class);
                startActivity(intent);

            }
        });

        btn3=(Button)findViewById(R.id.btn3);
        btn4=(Button)findViewById(R.id.btn4);

        appname = getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (getApplicationContext(),Consult.class);
                startActivity(intent);

            }

        });

        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container starts hidden and is shown only from an ad's onAdLoaded callback, so
        // an ad that never loads leaves no visible empty box.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // These empty listeners are placeholders; loadAllSKUs replaces them with purchase launches
        // once item details are available.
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
                // Before billing details load, this handler only records purchaseKind 1 and starts
                // no flow. When the "pro" flag is already false, it opens ProFeatures instead.
                if (check1.equals(true)) {
                    try {
                        purchaseKind = 1;

                    } catch (Exception ex) {

                    }
                } else if (check1.equals(false)) {
                    Intent intent = new Intent(Activityhr7.this, ProFeatures.class);
                    startActivity(intent);
                }
            }

        });

        // Ads are requested only while "stop_add" is still true. After the ads purchase stores
        // false, the next onCreate skips this whole block and all three containers stay hidden.
        if (check.equals(true)) {

            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Both the ad view and its wrapper were hidden above, so both must be made
                    // visible for the banner to appear.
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


            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);


            // The placeholder frame and the third container are handed to AdMethod, whose code
            // decides what fills them.
            AdMethod.ShowAds(this,frameLayout,linearads3);
        }


    }

    /**
     * Builds a three-choice rating dialog. Each choice finishes this activity and overwrites the
     * stored rating, and two of the choices also hand off to the store page or to an email app.
     */
    public void rateus() {

        try

        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(Activityhr7.this);
            final AlertDialog dialog = builder.create();
            // The layout is set after show(), replacing the alert's default content, and the three
            // option views can only be looked up after that.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // With cancel disabled, back presses and outside taps do not close the dialog; only
            // the three options do.
            dialog.setCancelable(false);

            final LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            final LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            final LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);

            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Storing 4 moves the value off 3, so later back presses finish directly
                    // instead of reopening this dialog.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // Opens the page held in applink through a generic view intent, leaving the
                    // choice of handling app to the system.
                    Uri uri = Uri.parse(applink);
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                }
            });

            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    // ACTION_SENDTO with a bare mailto URI narrows the chooser to email apps. The
                    // recipient, subject and body come from extras, with appname inserted into the
                    // subject and body.
                    Intent actionSendToIntent = new Intent(Intent.ACTION_SENDTO);
                    actionSendToIntent.setData(Uri.parse("mailto:"));
                    actionSendToIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                    actionSendToIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    actionSendToIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" +
                            "I downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");

                    // If no app can take the chooser intent, ActivityNotFoundException is caught
                    // and a short toast is shown instead of crashing.
                    try {
                        startActivity(Intent.createChooser(actionSendToIntent, "Send mail..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Activityhr7.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Storing 0 also differs from 3, so later back presses finish without the
                    // dialog until 3 is stored again.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });
        }
        catch (Exception e)

        {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Worked example: with a stored rating of 3, back opens rateus and the activity stays
        // until an option is tapped. With 0 or 4, back finishes the activity at once.
        if (rate == 3)
        {
            rateus();
        }
        else
        {
            finish();
        }
    }

    /**
     * Empties the MemoryCache instance held by this activity. onCreate calls it twice, once on
     * each side of billing setup.
     */
    public void clearCache(){
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so btn4 is already bound here. While "pro" is false, the
        // button gets the go-to-pro background every time the screen becomes visible.
        if (check1.equals(false))
        {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    /**
     * Created along with the instance, before onCreate runs, which is why clearCache can use it
     * there.
     */
    MemoryCache memoryCache=new MemoryCache();

    /**
     * Builds the client with pending purchases enabled and this activity as the update listener,
     * then starts connecting. All later work happens in the callbacks.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(Activityhr7.this)
                .enablePendingPurchases()
                .setListener(Activityhr7.this)
                .build();
        final BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup triggers the details query. Any other response code
                // leaves the placeholder listeners in place.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {

                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // Both product ids are queried together as one-time in-app items in a single
                // asynchronous request.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             final List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                                    // Only an OK response with a non-null list rewires the views.
                                    // These listeners replace the ones set in onCreate, so a later
                                    // tap starts a real purchase flow.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            if (check1.equals(true)) {
                                                try {
                                                    purchaseKind = 1;
                                                    // Index 1 of the details list is used as the pro
                                                    // item. If fewer than two details came back, the
                                                    // index error is caught and the tap does nothing.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    mBillingClient.launchBillingFlow(Activityhr7.this, flowParams).getResponseCode();
                                                } catch (Exception ex) {

                                                }
                                            } else if (check1.equals(false)) {
                                                Intent intent = new Intent(Activityhr7.this, ProHeart.class);
                                                startActivity(intent);
                                            }

                                        }

                                    });

                                    // All three cross views launch the same flow for index 0 with
                                    // purchaseKind 2. For example, tapping AdsCross2 and
                                    // completing payment leads onPurchasesUpdated to store
                                    // "stop_add" as false.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                purchaseKind = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow(Activityhr7.this, flowParams).getResponseCode();
                                            } catch (Exception ex) {

                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                purchaseKind = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow(Activityhr7.this, flowParams).getResponseCode();
                                            } catch (Exception ex) {

                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                purchaseKind = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow(Activityhr7.this, flowParams).getResponseCode();
                                            } catch (Exception ex) {

                                            }
                                        }
                                    });

                                }

                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {

            }


        };

        mBillingClient.startConnection(billingClientStateListener);
    }

    /**
     * On OK, if any returned purchase is PURCHASED, flips the flag chosen by purchaseKind, then
     * finishes, starts MainActivity and passes each purchase on for consumption.
     * ITEM_ALREADY_OWNED flips the same flag without leaving the screen, and a cancel changes
     * nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
            if (hasCompletedPurchase(purchases)) {
                // Worked example: with purchaseKind 2 and check true, "stop_add" is written false
                // and check is cleared, so a repeated callback finds check false and skips the
                // write.
                if (purchaseKind == 2) {
                    //Ads purchased
                    if (check.equals(true)) {
                        editor = pref1.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();
                        check = false;
                    }
                } else if (purchaseKind == 1) {

                    if (check1.equals(true)) {
                        editor = sp1.edit();
                        editor.putBoolean("pro", false);
                        // commit writes synchronously, whereas the ads flag above is saved with
                        // the asynchronous apply.
                        editor.commit();
                        check1 = false;
                    }
                }
            }

            // Finishing and starting MainActivity happen on every OK result, including one where
            // no purchase is yet in the PURCHASED state, such as a pending one.
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);

            // Every purchase in the list, pending or not, is passed to handlePurchase, which
            // consumes only those in the PURCHASED state.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            if (purchaseKind == 2) {
                //Ads purchased
                if (check.equals(true)) {
                    editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseKind == 1) {

                if (check1.equals(true)) {
                    editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }

        }
    }


    /**
     * Returns true as soon as one purchase is PURCHASED. A null list, an empty list or a list
     * holding only pending purchases all give false.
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
     * Consumes a PURCHASED purchase by its token; consuming lets the same in-app item be bought
     * again. On an OK consume response, the callback writes the preference chosen by purchaseKind
     * once more.
     */
    void handlePurchase(Purchase purchase) {

        if  (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Logs the consume debug message under the TAG constant statically imported
                    // from ContentValues.
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Grant the user the purchased item
                        if (purchaseKind == 2) {
                            //Ads purchased
                            if (check.equals(true)) {
                                editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();

                            }
                        } else if (purchaseKind == 1) {

                            if (check1.equals(true)) {
                                editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();

                            }
                        }
                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams,listener);
        }
    }

    /**
     * After the superclass teardown, setting resource 0 on each image view drops its drawable, so
     * the four images are not held once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //clears memory
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
    }
}
