/*
 * Shows a screen of six fixed images with buttons that open order and consultation screens, plus
 * three ad slots and two in-app products. onCreate reads stored flags into fields: a rating state
 * (rate), an ads flag (check, true while ads should show) and a pro flag (check1, true while pro
 * is locked). Ads are requested only while check is true. setupBillingClient connects to Play
 * Billing, queries both products and, once their details arrive, rewires the pro button and the
 * three ad close areas to start a purchase, recording in k which product was chosen.
 * onPurchasesUpdated and the consume callback use k to clear the matching flag in preferences, and
 * pressing back may first show a rating dialog, depending on rate.
 */
package com.example.main.allinoneactivityapp;

import static android.content.ContentValues.TAG;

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
 * Acts as its own PurchasesUpdatedListener, so every purchase result from mBillingClient arrives
 * in onPurchasesUpdated on this instance.
 */
public class Activityha6 extends Activity implements PurchasesUpdatedListener {
    ImageView img1,img2,img3,img4,img5,img6;
    ImageView imageView1,imageView2;
    Button btn,btn1,btn3,btn4;
    AlertDialog dialog;
    String appname;
    /**
     * k records which purchase was last started: 1 for the pro product, 2 for the ad-removal
     * product. While it is still 0, a purchase result changes no flag.
     */
    int flag,k=0;
    MemoryCache memoryCache=new MemoryCache();
    SharedPreferences sp1;
    /**
     * rate mirrors the int stored under "key" in "My Pref"; only the value 3 makes the back button
     * show the rating dialog.
     */
    int rate;
    FrameLayout frameLayout;
    SharedPreferences pref;
    LinearLayout linearads1,linearads2,linearads3;
    SharedPreferences sharedPreferences;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * check and check1 mirror "stop_add" in "payment" and "pro" in "unlock". Both default to true,
     * meaning ads still show or pro is still locked, and purchases set them to false.
     */
    private AdView mAdView,mAdView1,mAdView2;Boolean check,check1;
    SharedPreferences sharedPreferencesStopAd,pref1;
    /**
     * Created in setupBillingClient during onCreate and used by every later purchase and consume
     * call.
     */
    BillingClient mBillingClient;
    /**
     * The preference flags are loaded before billing setup and before the views are wired, because
     * the click handlers and the ad block read check and check1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityha6);
        System.gc();
        Runtime.getRuntime().gc();
        // Calls clear on memoryCache before any of the six images are assigned.
        clearCache();

        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key",0);
        sharedPreferences = getSharedPreferences("delay", Context.MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads" , 1);

        pref1 = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = pref1.getBoolean("stop_add",true);

        sp1 = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // sp1 is kept as a field because onPurchasesUpdated and the consume callback write the
        // "pro" flag through it.
        check1 = sp1.getBoolean("pro",true);

        // Billing setup starts here, but its callbacks run later; until they do, btn4 and the ad
        // close areas keep the listeners set below.
        setupBillingClient();
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);
        img1.setImageResource(R.drawable.imgph1);
        img2.setImageResource(R.drawable.imgph2);
        img3.setImageResource(R.drawable.imgph3);
        img4.setImageResource(R.drawable.imgph4);
        img5.setImageResource(R.drawable.imgph5);
        img6.setImageResource(R.drawable.imgph6);

        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Order.class);
                startActivity(intent);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);


            }
        });
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        appname=getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);



            }
        });

        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3 = findViewById(R.id.AdsCross3);


        linearads1 = findViewById(R.id.linearads1);
        linearads2 = findViewById(R.id.linearads2);
        linearads3 = findViewById(R.id.linearads3);

        // All three ad containers start hidden. linearads1 and linearads2 are shown only when
        // their banner reports a load, and linearads3 is handed to AdMethod.ShowAds.
        linearads1.setVisibility(View.GONE);linearads2.setVisibility(View.GONE);linearads3.setVisibility(View.GONE);

        // Placeholder handlers; once both products' details load, setupBillingClient replaces them
        // with handlers that start the ad-removal purchase.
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

        // Until product details arrive, pressing btn4 while pro is locked only sets k = 1 and
        // starts no purchase; with pro unlocked it opens ProFeatures. The handler set in
        // setupBillingClient replaces this one.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (check1) {
                    try {
                        k = 1;
                    } catch (Exception ignored) {

                    }
                } else  if (!check1){
                    Intent intent = new Intent(Activityha6.this , ProFeatures.class);
                    startActivity(intent);
                }
            }
        });

        // Ads are requested only while check is true, so once the ad-removal flag is stored as
        // false, later creations skip all three slots and mAdView1 and mAdView2 stay null.
        if (check) {
            //Google Ads
            mAdView1 = findViewById(R.id.adView1);
            // Kept GONE while the request is pending; onAdLoaded makes both the view and its
            // container visible, and with no ad loaded both stay hidden.
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);linearads1.setVisibility(View.VISIBLE);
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
                    mAdView2.setVisibility(View.VISIBLE);linearads2.setVisibility(View.VISIBLE);
                }
            });
            //admob ads
            frameLayout = findViewById(R.id.fl_adplaceholder);
            // The third slot is filled by AdMethod.ShowAds, which receives the placeholder frame
            // and linearads3.
            AdMethod.ShowAds(Activityha6.this, frameLayout, linearads3);
        }
    }

    /**
     * Shows a rating dialog with three choices, and each choice finishes the activity and stores a
     * new rate. Example: stored 3, back pressed, dialog shown, Awesome stores 4, so on the next
     * visit back finishes at once.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activityha6.this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            // Not cancelable, so the back key or an outside touch cannot dismiss it; one of the
            // three choices must be tapped.
            dialog.setCancelable(false);
            LinearLayout awesome = dialog.findViewById(R.id.awesome);
            LinearLayout later = dialog.findViewById(R.id.later);
            LinearLayout notgreat = dialog.findViewById(R.id.notgreat);
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finish() only schedules closing, so the rest of this handler still runs and
                    // the store page is opened from this activity before it goes away.
                    finish();
                    // 4 marks that the user has responded, so onBackPressed skips the dialog from
                    // then on.
                    rate=4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1 = pref.edit();
                    editor1.putInt("key",rate);
                    editor1.apply();
                    Uri uri = Uri.parse(applink);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate=4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1 = pref.edit();
                    editor1.putInt("key",rate);
                    editor1.apply();
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
                    // recipient, subject and body travel as extras.
                    Intent email = new Intent(Intent.ACTION_SENDTO);
                    email.setData(Uri.parse("mailto:"));
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});

                    email.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    email.putExtra(Intent.EXTRA_TEXT,
                            "Hey There! \nI downloaded your App " + appname
                                    + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                    // If no app can handle the email intent, the ActivityNotFoundException is
                    // caught and a toast is shown instead of crashing.
                    try {
                        startActivity(Intent.createChooser(email, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityha6.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Later stores 0 rather than 4; since 0 is not 3, the dialog is not shown on
                    // the next back press either.
                    rate=0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1 = pref.edit();
                    editor1.putInt("key",rate);
                    editor1.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Any exception while building the dialog, such as a view id not found in the layout,
            // is printed and the activity stays open.
            e.printStackTrace();
        }
    }

    /**
     * Only a stored rate of exactly 3 triggers the dialog; any other value, including the default
     * 0 when nothing is stored, finishes the activity at once.
     */
    @Override
    public void onBackPressed() {
        if (rate==3)
            rateus();
        else
            finish();
    }

    /**
     * Empties memoryCache; onCreate calls this before loading images.
     */
    public void clearCache()
    {
        memoryCache.clear();
    }

    /**
     * Runs after onCreate and on each return to the screen; when check1 is false (pro unlocked),
     * btn4's background is swapped to the pro-feature image.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (!check1) {

            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    /**
     * Builds the client with pending purchases enabled and this activity as listener, then
     * connects. Only an OK setup result leads to the product query; on any other result or a
     * disconnect no further step is taken, and the placeholder listeners stay.
     */
    private void setupBillingClient() {

        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            // Asks for details of both one-time (INAPP) products by id. The handlers below pick
            // entries by position, index 0 for ad removal and index 1 for pro, so they depend on
            // the returned list having that order.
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
                                // Listeners are replaced only when the query succeeds and returns
                                // a list; a failed query leaves the placeholders from onCreate in
                                // place.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {


                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // check1 is read at click time, not when this listener
                                            // was built, so a pro unlock made earlier in the
                                            // session is honoured.
                                            if (check1) {

                                                try {
                                                    // k is set before launching so that
                                                    // onPurchasesUpdated can tell that the coming result
                                                    // belongs to the pro product.
                                                    k = 1;
                                                    // If the list has fewer than two entries, get(1)
                                                    // throws and the catch leaves the click without
                                                    // effect.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    mBillingClient.launchBillingFlow((Activity) Activityha6.this, flowParams).getResponseCode();
                                                } catch (Exception ignored) {

                                                }
                                            } else  if (!check1){
                                                // With pro unlocked this handler opens Prohair,
                                                // whereas the placeholder in onCreate opens
                                                // ProFeatures.
                                                Intent intent = new Intent(Activityha6.this , Prohair.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });

                                    // All three close areas start the same ad-removal purchase
                                    // using entry 0 of the list, each setting k = 2 first.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow((Activity) Activityha6.this, flowParams).getResponseCode();
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow((Activity) Activityha6.this, flowParams).getResponseCode();
                                            } catch (Exception ignored) {

                                            }
                                        }
                                    });

                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                mBillingClient.launchBillingFlow((Activity) Activityha6.this, flowParams).getResponseCode();
                                            } catch (Exception ignored) {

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

    /**
     * The result is matched to a product only through k, not by reading the purchases in list.
     * Example: tapping AdsCross2 sets k = 2; an OK result then stores stop_add as false, sets
     * check to false, finishes, opens MainActivity and consumes each purchase in list.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (k == 2) {

                // The guard skips the write when ads are already off. apply() writes in the
                // background, while the pro branch below uses commit(), which writes
                // synchronously.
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

            // finish() comes before startActivity and handlePurchase, but both still run on this
            // instance, so the consume requests are issued as the activity closes.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {


        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.DEVELOPER_ERROR) {

            // Every code other than OK, USER_CANCELED and DEVELOPER_ERROR reaches this branch, but
            // only ITEM_ALREADY_OWNED changes state: the product chosen through k is treated as
            // owned and its flag cleared, without finishing or restarting.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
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
    }

    /**
     * Forwards its argument unchanged to handlePurchase.
     */
    void handlePurchases(Purchase purchases) {
        handlePurchase(purchases);
    }

    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are left alone. Consuming
     * makes a one-time product purchasable again, so the unlocked state is kept only in the
     * preference flags.
     */
    void handlePurchase(Purchase purchases) {

        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Logs the debug message of every consume result, whatever its code, using
                    // ContentValues.TAG from the static import.
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k == 2) {

                            // Writes the preference but not the check or check1 fields. When
                            // called from the OK path of onPurchasesUpdated, those fields are
                            // already false, so these guards skip the write.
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

    /**
     * Ad views are destroyed before super.onDestroy and only if they were created, since they stay
     * null when check was false in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        if (mAdView2 != null) {
            mAdView2.destroy();
        }
        super.onDestroy();

        // Resource id 0 leaves each ImageView without a drawable, so the six views no longer hold
        // the images set in onCreate.
        img1.setImageResource(0);
        img2.setImageResource(0);
        img3.setImageResource(0);
        img4.setImageResource(0);
        img5.setImageResource(0);
        img6.setImageResource(0);

    }
}
