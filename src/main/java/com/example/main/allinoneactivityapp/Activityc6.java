/*
 * Shows a screen with an image, navigation buttons and up to three ad slots, and sells two in-app
 * products through the Play Billing Library. onCreate reads two stored flags: check (file
 * "payment", key "stop_add") decides whether ads load, and check1 (file "unlock", key "pro")
 * decides whether btn4 starts a purchase or opens a pro screen. setupBillingClient connects
 * asynchronously. Once product details arrive, it replaces the click listeners on btn4 and the
 * three AdsCross views with ones that launch the billing flow. purchaseKind records which product
 * was launched, so onPurchasesUpdated and the consume callback know which flag to clear. Back
 * press offers a rating dialog only when the stored rate value is 3.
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

public class Activityc6 extends Activity implements PurchasesUpdatedListener {
    LinearLayout linearads1,linearads2,linearads3;
    LinearLayout AdsCross1,AdsCross2,AdsCross3;
    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences sharedPreferences;
    Button btn , btn1, btn3, btn4;
    ImageView img1, imageView1, imageView2;
    BillingClient mBillingClient;
    String appname;
    SharedPreferences sp1;

    /**
     * check stays true while ads should still show, and check1 stays true while the pro item is
     * still locked. Both default to true when nothing is stored, and the purchase handlers set
     * them to false.
     */
    Boolean check, check1;
    SharedPreferences pref,pref1;
    /**
     * Read from "My Pref"/"key" with a default of 0. onBackPressed shows the rating dialog only
     * when it equals 3, and rateus overwrites it with 4 or 0.
     */
    int rate;
    AlertDialog dialog;
    int flag;
    /**
     * 0 until a flow is launched. btn4 sets it to 1 and launches with the second entry of the
     * product details list. Each AdsCross view sets it to 2 and launches with the first entry. The
     * purchase callbacks branch on it to pick which preference to write.
     */
    int purchaseKind = 0;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    private AdView mAdView,mAdView1, mAdView2;
    /**
     * Emptied by clearCache, which onCreate calls both before and after the large image is set.
     */
    MemoryCache memoryCache=new MemoryCache();
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityc6);
        // Requests garbage collection and empties memoryCache before the layout's image is
        // assigned, and the same pair runs again just after it.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", 0);
        flag = sharedPreferences.getInt("ads", 1);

        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0);
        check1 = sp1.getBoolean("pro", true);
         // Starts the billing connection now. Until product details come back, btn4 and the
         // AdsCross views keep the listeners assigned below in onCreate.
         setupBillingClient();

        img1 = findViewById(R.id.img1);
        img1.setImageResource(R.drawable.imggt1);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


        btn = findViewById(R.id.btn);
        btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Order.class);
                startActivity(in);
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Consult.class);
                startActivity(in);
            }
        });

        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        appname = getResources().getString(R.string.app_name);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Consult.class);
                startActivity(in);
            }
        });


        AdsCross1 = findViewById(R.id.AdsCross1);
        AdsCross2 = findViewById(R.id.AdsCross2);
        AdsCross3= findViewById(R.id.AdsCross3);
        linearads1 = findViewById(R.id.linearads1);
        // Each ad container starts hidden and is shown only from its ad's onAdLoaded, so a failed
        // load leaves no empty box.
        linearads1.setVisibility(View.GONE);
        linearads2 = findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // These listeners do nothing. setupBillingClient replaces all three with purchase
        // launchers once product details load, so a tap before then has no effect.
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

        btn4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Before product details load, this listener only records
                                        // purchaseKind = 1 and starts no flow. When check1 is
                                        // false the pro item is already unlocked, and ProFeatures
                                        // opens instead.
                                        if (check1) {
                                            try {
                                                purchaseKind = 1;
                                            } catch (Exception e) {
                                            }
                                        }
                                        else if (!check1){
                                            Intent in1 = new Intent(Activityc6.this, ProFeatures.class);
                                            startActivity(in1);
                                        }
                                    }});
        // Ads are requested only while check is true, that is, until a purchase has written false
        // to "stop_add".
        if (check) {
            mAdView1 = findViewById(R.id.adView1);
            // The view stays gone until the listener below reports a loaded ad, and then it is
            // shown together with its container.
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

            mAdView2 = findViewById(R.id.adView2);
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

            frameLayout=findViewById(R.id.fl_adplaceholder);
            // The third slot is filled by AdMethod.ShowAds, which receives the placeholder frame
            // and the linearads3 container.
            AdMethod.ShowAds(this,frameLayout,linearads3);

        }
    }

    /**
     * Shows a non-cancelable dialog with three choices, and each choice finishes the activity and
     * stores a new rate. Awesome and Not great store 4, and Later stores 0. Either way the value
     * is no longer 3, so onBackPressed will not offer the dialog again unless something stores 3
     * later.
     */
    public void rateus() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(Activityc6.this).create();
            dialog.show();
            // setContentView is called after show(), so the custom layout replaces the content the
            // AlertDialog installs when it is shown. The three option views are then looked up on
            // the dialog.
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout Awesomredirect = dialog.findViewById(R.id.awesome);
            LinearLayout NotGreat = dialog.findViewById(R.id.notgreat);
            LinearLayout Later = dialog.findViewById(R.id.later);
            Awesomredirect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activityc6.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // Opens applink with ACTION_VIEW, so whatever app handles that URL (a store
                    // app or a browser) receives it.
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

            });

            NotGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Activityc6.this.finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps.
                    // The recipient, subject and body are passed as extras.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    String[] TO = {"support@appsupport.example"};
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        // If no app can handle the chooser intent, the ActivityNotFoundException
                        // is caught and a toast is shown instead of crashing.
                        startActivity(Intent.createChooser(emailIntent,
                                "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Activityc6.this,
                                "There are no email clients installed.",
                                Toast.LENGTH_SHORT).show();
                    }

                }

            });

            Later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activityc6.this.finish();
                    rate = 0;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    dialog.dismiss();


                }
            });

        } catch (Exception e) {
            // Any exception while building or wiring the dialog is only printed, and the activity
            // stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // A rate value of 3 diverts the back press into the rating dialog, whose buttons finish
        // the activity. Any other value finishes right away.
        if (rate==3){
            rateus();
        }
        else {
            finish();
        }
    }

        public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. Once check1 is false (pro unlocked), btn4 gets the pro-feature
        // background.
        if (!check1) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {    // creating object for Get billing client
        // enablePendingPurchases lets the flow return purchases that complete later.
        // setListener(this) routes every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).
                enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection( new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only when setup returns OK.
                // onBillingServiceDisconnected is empty, so a lost connection is not
                // re-established here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
            // Asks for details of the two in-app products "stop.ads" and "unlock.pro". The
            // listeners below pick their entries by index, first and second.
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
                                                             List<SkuDetails> purchasesList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // With a null list the method returns early, and the
                                    // placeholder listeners from onCreate stay in place.
                                    if (purchasesList == null) {
                                        return;
                                    }
                                    // Replaces the onCreate listener on btn4. While check1 is
                                    // true, it now actually launches the billing flow instead of
                                    // only setting purchaseKind.
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (check1) {
                                                try {
                                                    purchaseKind = 1;
                                                    // Uses the second entry of the details list. If the
                                                    // response holds only one entry, get(1) throws
                                                    // IndexOutOfBoundsException, the empty catch
                                                    // swallows it, and no flow starts.
                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(purchasesList.get(1))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(Activityc6.this, billingFlowParams);
                                                    responseCode.getResponseCode();
                                                } catch (Exception e) {

                                                }
                                            } else if (!check1) {
                                                // Once replaced, this listener opens Proceliac when
                                                // the pro item is unlocked, while the onCreate
                                                // version opened ProFeatures.
                                                Intent in = new Intent(Activityc6.this, Proceliac.class);
                                                startActivity(in);
                                            }
                                        }
                                    });
                                    // All three AdsCross views launch the flow for the first entry
                                    // of the details list with purchaseKind = 2. Any exception
                                    // from get(0) or the launch is ignored.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseKind = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(purchasesList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityc6.this, billingFlowParams);
                                                responseCode.getResponseCode();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    });

                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseKind = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(purchasesList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityc6.this, billingFlowParams);
                                                responseCode.getResponseCode();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                purchaseKind = 2;
                                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(purchasesList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(Activityc6.this, billingFlowParams);
                                                responseCode.getResponseCode();
                                            } catch (Exception ignored) {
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
     * Receives the result of every billing flow launched from this activity. On OK, it clears the
     * flag chosen by purchaseKind, restarts into MainActivity and hands each purchase to
     * handlePurchase. ITEM_ALREADY_OWNED clears the same flag without restarting or consuming.
     * Other codes, USER_CANCELED included, change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // When no purchase in the list is in the PURCHASED state, no flag is written. The
            // activity still finishes, MainActivity still starts and the loop below still runs.
            if (!hasCompletedPurchase(purchases)) {
                // Pending purchases are unlocked once they complete.
            } else if (purchaseKind == 2) {
                // The check guard makes the write happen at most once per activity instance. After
                // it, check is false in memory as well as on disk.
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    //Storing Data using SharedPreferences
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseKind == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    //Storing Data using SharedPreferences
                    editor.putBoolean("pro", false);
                    // commit() writes synchronously, so "pro" is stored before finish() and
                    // MainActivity start. The ad-removal branch uses asynchronous apply().
                    editor.commit();
                    check1 = false;
                }
            }
            // finish() only schedules teardown. The loop below therefore still runs and consumes
            // each purchase after MainActivity has been requested.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The item is already owned, so unlock it anyway.
            if (purchaseKind == 2) {
                // Same flag updates as the OK path. Here the activity stays open and nothing is
                // consumed.
                if (check) {
                    SharedPreferences.Editor editor = pref1.edit();
                    //Storing Data using SharedPreferences
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (purchaseKind == 1) {
                if (check1) {
                    SharedPreferences.Editor editor = sp1.edit();
                    //Storing Data using SharedPreferences
                    editor.putBoolean("pro", false);
                    editor.commit();
                    check1 = false;
                }
            }
        }
    }
    /**
     * Returns true as soon as one purchase is PURCHASED. A null list, an empty list or a list of
     * only pending purchases gives false.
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
     * Consumes each PURCHASED item by its token, which makes the product purchasable again.
     * Pending purchases are skipped.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Logs the consume result's debug message under the tag "ContentValues"
                    // whatever the response code.
                    Log.i("ContentValues", billingResult.getDebugMessage()); //to check listener
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (purchaseKind == 2) {
                            // Writes only the preference, not the check/check1 fields. After a
                            // purchase with kind 2 on the OK path, onPurchasesUpdated has already
                            // set check to false, so by the time this callback runs the guard
                            // skips the write.
                            if (check) {
                                SharedPreferences.Editor editor = pref1.edit();
                                //Storing Data using SharedPreferences
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (purchaseKind == 1) {
                            if (check1) {
                                SharedPreferences.Editor editor = sp1.edit();
                                //Storing Data using SharedPreferences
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
        super.onDestroy();
        // Clears the image resource so the ImageView drops its reference to the drawable when the
        // activity is destroyed.
        img1.setImageResource(0);
    }
}
