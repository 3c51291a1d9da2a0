/*
 * Shows a screen with buttons, banner ads and two in-app products: one that removes ads and one
 * that unlocks pro features. onCreate reads the saved flags, starts the billing connection and
 * loads ads only while the ad-removal flag is still true. Once product details arrive, the
 * purchase buttons are rewired to launch billing flows and record in k which product was chosen.
 * onPurchasesUpdated then uses k to flip and persist the matching flag, restarts MainActivity and
 * consumes the purchase through handlePurchase. Pressing back either closes the screen or shows a
 * rating dialog, depending on the stored rating value.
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
import com.android.billingclient.api.BillingClient.BillingResponseCode;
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
 * Registers itself as the billing listener, so every purchase result from the flows launched here
 * comes back to onPurchasesUpdated.
 */
public class Activityf1 extends Activity implements PurchasesUpdatedListener {

    Button btn, btn1, btn3, btn4;
    /**
     * Product chosen by the last purchase tap: 1 for the pro unlock and 2 for ad removal. The
     * purchase callbacks read it to decide which flag to write; 0 means no purchase button has
     * been tapped yet.
     */
    int k = 0;

    LinearLayout linearads1, linearads2, linearads3, AdsCross1, AdsCross2, AdsCross3;
    FrameLayout frameLayout;

    private AdView mAdView1, mAdView2;
    BillingClient mBillingClient;
    int flag;

    /**
     * Both flags mean "not bought yet" when true: check mirrors "stop_add" and check1 mirrors
     * "pro", and both default to true until a purchase writes false.
     */
    Boolean check, check1;

    AlertDialog dialog;


    /**
     * Rating-prompt state from "My Pref"; onBackPressed shows the dialog only when it equals 3,
     * and the dialog's buttons store 4 or 0.
     */
    int rate;

    SharedPreferences pref, pref1;
    SharedPreferences sharedPreferences, sp1, sharedPreferencesStopAd;

    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache memoryCache = new MemoryCache();
    String appname;

    ImageView imageView1, imageView2, img1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityf1);


        // Asks the runtime for a collection and empties the memory cache before layouts and images
        // are loaded; the same steps run again after billing setup starts.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);


        // shared preference for rate us
        pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Defaults to 0 on first run, so back simply finishes unless something has stored 3 under
        // "key".
        rate = pref.getInt("key", 0);


        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);

        //shared preferences for add and pro
        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install shows ads until an ad-removal purchase writes
        // false.
        check = pref1.getBoolean("stop_add", true);

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);


        // key to unlock
        setupBillingClient();

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();



        img1 = (ImageView) findViewById(R.id.img1);


            // The image is cleared again in onDestroy by setting resource 0.
            img1.setImageResource(R.drawable.imgwf1);



        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);

        appname = getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });


        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);

        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container starts hidden and is shown only when its ad loads, so a failed load
        // leaves no empty space.
        linearads1.setVisibility(View.GONE);

        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);


        // dummy
        AdsCross1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // dummy
        AdsCross2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // dummy
        AdsCross3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Temporary handler used until product details load. While pro is still locked it only
        // records k = 1 and starts no purchase; once unlocked it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1) {

                    try {
                        k = 1;
                    } catch (Exception e) {

                    }
                } else if (check1 == false) {
                    Intent intent = new Intent(Activityf1.this, ProFeatures.class);
                    startActivity(intent);
                }

            }
        });


        // Ads are requested only while the ad-removal flag is still true; after a purchase has
        // stored false, none of the three ad slots is loaded.
        if (check == true) {

            //BANNER1
            mAdView1 = (AdView) findViewById(R.id.adView1);
            // The banner is hidden until onAdLoaded fires, then the banner and its container are
            // both made visible.
            mAdView1.setVisibility(View.GONE);


            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }

            });

            //BANNER2
            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);



            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }


            });

            //BANNER3
            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The third ad slot is filled by AdMethod with the frame and its container, which
            // starts hidden above.
            AdMethod.ShowAds(this, frameLayout, linearads3);
        }
    }
    /**
     * Builds the rating dialog with three choices. Each choice closes the dialog, finishes this
     * activity and writes the rating state to "My Pref".
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show is called before setContentView so the custom layout replaces the content the
            // dialog installs when it is first shown.
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Not cancelable, so the dialog closes only through one of its three choices and the
            // stored rating state is always updated.
            dialog.setCancelable(false);

            LinearLayout linearawesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);


            linearawesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    Activityf1.this.finish();
                    // Storing 4 keeps the value away from 3, so later back presses finish directly
                    // without showing the dialog again.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Opens the store page from applink; finish was already called, but the
                    // activity is still alive, so the start request goes through.
                    startActivity(intent);

                }
            });

            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    Activityf1.this.finish();
                    // Also stores 4, so this choice stops further prompts just as the positive one
                    // does.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // A mailto: URI with ACTION_SENDTO limits the chooser to apps that handle
                    // email.
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@healthapp.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        // With no matching app the launch throws ActivityNotFoundException, which
                        // is caught and reported with a toast.
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityf1.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();


                    }
                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activityf1.this.finish();
                    // Storing 0 also takes the value away from 3, so this choice ends the prompts
                    // as well.
                    rate = 0;
                    pref = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // A failure while building the dialog is only logged, and the back press then does
            // nothing further.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after "later" stores 0, rate is 0 on the next launch, so back calls finish
        // without a dialog.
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
     * Runs after onCreate, when btn4 is already bound; once check1 is false (pro bought) the
     * button gets the pro-feature background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(check1==false) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }
    // in-app billing: connects and wires the purchase buttons once SKUs are loaded
    private void setupBillingClient() {
        // enablePendingPurchases must be called before build, and setListener routes all purchase
        // results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only when setup succeeds; any other result leaves
                // the onCreate listeners on the buttons.
                if (billingResult.getResponseCode() ==
                        BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            // Asks for details of both in-app products and, on success, replaces the click
            // handlers of btn4 and the three ad-close containers with handlers that launch
            // purchase flows.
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
                                                             final List<SkuDetails> skuDetailsList) {
                                // With an error code or a null list, no listener is replaced.
                                if (billingResult.getResponseCode() ==
                                        BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {

                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Pro still locked: sets k = 1 and then buys the
                                            // second entry of the returned list. If the list has
                                            // fewer than two entries, get throws and the empty
                                            // catch drops the tap. Once unlocked, the tap opens
                                            // ProFit.
                                            if (check1) {

                                                try {
                                                    // k is set before launching so onPurchasesUpdated
                                                    // can tell which flag the result belongs to.
                                                    k = 1;


                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Activityf1.this, flowParams).getResponseCode();
                                                } catch (Exception e) {

                                                }
                                            } else if (check1 == false) {
                                                Intent intent = new Intent(Activityf1.this, ProFit.class);
                                                startActivity(intent);
                                            }

                                        }
                                    });



                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                // Each ad-close container sets k = 2 and buys the
                                                // first entry of the returned list. An empty list
                                                // throws inside the try and the tap is ignored.
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityf1.this, flowParams).getResponseCode();
                                            } catch (Exception e) {

                                            }

                                        }

                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityf1.this, flowParams).getResponseCode();
                                            } catch (Exception e) {

                                            }

                                        }

                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityf1.this, flowParams).getResponseCode();
                                            } catch (Exception e) {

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
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {


        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            // Returns without changes when the list is null or nothing in it is PURCHASED, for
            // example when the only entry is still pending.
            if (!hasCompletedPurchase(purchases)) {
                return;
            }
            if (k == 2) {
                // Writes only on a true-to-false change, so a repeated result writes nothing.
                if(check==true)
                {
                    check=false;
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (k == 1) {
                if(check1==true){
                    check1=false;
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    // commit writes synchronously, so the pro flag is on disk before finish and
                    // the restart that follow.
                    editor1.commit();

                }
            }

            // Finishes and restarts MainActivity before consuming; the purchase callbacks still
            // refer to this instance, so consumption goes on after finish.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));


            // Consumes every entry; handlePurchase skips any entry that is not PURCHASED.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }


        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {


            if (k == 2) {
                if(check==true){
                    check=false;
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (k == 1) {
                if(check1==true){
                    check1=false;
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();

                }

            }

        }
    }

    /**
     * True as soon as one non-null entry is PURCHASED. A null list, an empty list or a list with
     * only pending or null entries gives false.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    // consumes a completed purchase and stores the unlocked feature
    void handlePurchase(Purchase purchases) {

        // Only completed purchases are consumed. Consuming makes the product purchasable again, so
        // the unlock lasts only through the saved preference.
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // Logs the billing debug message whatever the result code is.
                    Log.i("ContentValues", billingResult.getDebugMessage());

                    final int responseCode = billingResult.getResponseCode();
                    // After a successful consume, writes the flag chosen by k again if its
                    // in-memory value is still true. Any other result code changes nothing.
                    if (responseCode == BillingResponseCode.OK) {
                        if (k == 2) {
                            if(check==true){
                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }

                        } else if (k == 1) {
                            if(check1==true){
                                SharedPreferences.Editor editor = sp1.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();



                            }

                        }


                    }

                }
            };

            // Asynchronous; the listener above runs later with the result and the purchase token.
            mBillingClient.consumeAsync(consumeParams, listener);

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting resource 0 removes the drawable from the image view when the activity is
        // destroyed.
        img1.setImageResource(0);

    }
}
