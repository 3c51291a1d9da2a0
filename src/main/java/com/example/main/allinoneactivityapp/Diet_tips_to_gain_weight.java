/*
 * Shows a weight-gain diet tips screen with eight fixed images, buttons that open other screens,
 * optional banner ads and two in-app purchases: one to remove ads and one to unlock pro content.
 * onCreate reads the stored flags, starts the billing connection and wires temporary click
 * handlers; once product details load, the billing callback replaces the handlers for the pro
 * button and the three ad-removal panels with ones that launch a purchase. Each purchase handler
 * first records which product was chosen in purchase_access, and the purchase callbacks read that
 * field to decide which stored flag to clear. Bought items are then consumed through
 * handlePurchase, which writes the same flags again when consumption succeeds.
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

public class Diet_tips_to_gain_weight extends Activity implements PurchasesUpdatedListener {
    Button btn, btn1, btn3, btn4;
    ImageView image1, image2, image3, image4, image5, image6, image7, image8;
    ImageView imageView1, imageView2;
    LinearLayout AdsCross1, AdsCross2, AdsCross3, linearads1, linearads2, linearads3;
    AlertDialog dialog;
    /**
     * Loaded from the "key" entry of the "My Pref" preferences; onBackPressed opens the rating
     * dialog only when this value is exactly 3, and the dialog stores 4 or 0 so it does not open
     * again from here.
     */
    int rate;
    int flag;
    SharedPreferences myPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences sharedPreferencesStopAd;
    MemoryCache memoryCache = new MemoryCache();
    private AdView mAdView, mAdView1, mAdView2;
    String app_link = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    ImageView imgback, imgabout;
    String appname;
    FrameLayout frameLayout;
    /**
     * True while ads are shown; it starts true when "stop_add" has never been written, and the
     * ad-removal purchase paths set it and the stored flag to false.
     */
    Boolean is_ads;
    /**
     * Inverted meaning: true means pro is still locked, so the pro button starts a purchase; false
     * means pro is unlocked, so the button opens a pro screen instead.
     */
    Boolean is_pro_feature;
    SharedPreferences payment_pref, pro_pref;
    // In-app billing client
    BillingClient mBillingClient;
    /**
     * 0 until a purchase button is tapped, then 1 for the pro unlock or 2 for ad removal;
     * onPurchasesUpdated and the consume listener branch on it, so it must be set before
     * launchBillingFlow runs.
     */
    int purchase_access = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_tips_to_gain_weight);
        // Only asks the runtime to collect garbage; the request may be ignored.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imgabout = (ImageView) findViewById(R.id.imgabout);

        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);

            }
        });

        appname = getResources().getString(R.string.app_name);
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = myPrefs.getInt("key", 0);
        delayPrefs = getSharedPreferences("delay", MODE_PRIVATE);
        // Read into flag with a default of 1 when nothing is stored yet.
        flag = delayPrefs.getInt("ads", 1);
        payment_pref = getSharedPreferences("payment", MODE_PRIVATE);
        is_ads = payment_pref.getBoolean("stop_add", true);
        pro_pref = getSharedPreferences("unlock", MODE_PRIVATE);
        is_pro_feature = pro_pref.getBoolean("pro", true);
        // The connection result arrives later through listener callbacks on the main thread, after
        // onCreate has bound btn4 and the AdsCross panels below, which the callback then rewires.
        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        image5 = (ImageView) findViewById(R.id.image5);
        image6 = (ImageView) findViewById(R.id.image6);
        image7 = (ImageView) findViewById(R.id.image7);
        image8 = (ImageView) findViewById(R.id.image8);


        image1.setImageResource(R.drawable.a1wg);
        image2.setImageResource(R.drawable.a2wg);
        image3.setImageResource(R.drawable.a3wg);
        image4.setImageResource(R.drawable.a4wg);
        image5.setImageResource(R.drawable.a5wg);
        image6.setImageResource(R.drawable.a6wg);
        image7.setImageResource(R.drawable.a7wg);
        image8.setImageResource(R.drawable.a8wg);


        btn = (Button) findViewById(R.id.btn);
        btn1 = (Button) findViewById(R.id.btn1);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Consult.class);
                startActivity(intent);
            }
        });

        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container stays hidden until its banner reports a loaded ad, so a failed load
        // leaves no empty space.
        linearads1.setVisibility(View.GONE);

        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);

        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);

        // Replaced with purchase handlers once billing details are loaded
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

        // Until product details arrive, a tap while pro is locked only records purchase_access = 1
        // and starts no purchase flow; when pro is unlocked it opens ProFeatures.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (is_pro_feature) {
                    try {
                        purchase_access = 1;

                    } catch (Exception e) {
                    }
                } else {
                    if (!is_pro_feature) {
                        Intent intent = new Intent(Diet_tips_to_gain_weight.this, ProFeatures.class);
                        startActivity(intent);
                    }

                }


            }
        });


        // Skipped entirely once ad removal is recorded, leaving all three ad containers hidden.
        if (is_ads) {

            mAdView1 = (AdView) findViewById(R.id.adView1);
            // Hidden until onAdLoaded fires, which then shows both the banner and its container.
            mAdView1.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView1.loadAd(adRequest);

            mAdView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);

                }
            });


            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);

            AdRequest adRequest1 = new AdRequest.Builder()
                    .build();
            mAdView2.loadAd(adRequest1);

            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);

                }
            });

            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // Gets the placeholder frame and the third ad container, which was hidden above, to
            // manage the third ad slot.
            AdMethod.ShowAds(Diet_tips_to_gain_weight.this, frameLayout, linearads3);



        }
    }


    /* Rate app popup */
    public void rateus() {
        try {

            // The dialog is shown before setContentView because showing an AlertDialog installs
            // its default content, which would replace a layout set earlier.
            final AlertDialog dialog1 = new AlertDialog.Builder(this).create();
            dialog1.show();
            dialog1.setContentView(R.layout.rateus);
            // Not cancelable, so the only way out is one of the three choices, and each of them
            // finishes this activity.
            dialog1.setCancelable(false);
            LinearLayout awesome = (LinearLayout) dialog1.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog1.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog1.findViewById(R.id.later);
            awesome.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Stores 4 so the rating dialog will not reappear, then opens the store page
                    // through a view intent; finishing first does not stop that activity from
                    // starting.
                    dialog1.dismiss();
                    finish();
                    rate = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = myPrefs.edit();
                    myEditor.putInt("key", rate);
                    myEditor.apply();

                    Uri uri = Uri.parse(app_link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            notgreat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog1.dismiss();

                    finish();
                    // Also stores 4, so a negative answer suppresses the dialog the same way a
                    // positive one does.
                    rate = 4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = myPrefs.edit();
                    myEditor.putInt("key", rate);
                    myEditor.apply();

                    // SENDTO with a mailto URI limits handlers to email apps; recipient, subject
                    // and body are filled in as extras.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:")); // only email apps should handle this

                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    intent.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" + "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    // The chooser lets the user pick a mail client; if none can handle the intent,
                    // the exception is caught and a toast is shown instead of crashing.
                    try {
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Diet_tips_to_gain_weight.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            later.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Stores 0, which also differs from 3, so choosing later likewise keeps back
                    // presses from reopening the dialog.
                    finish();
                    rate = 0;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = myPrefs.edit();
                    myEditor.putInt("key", rate);
                    myEditor.apply();

                    dialog1.dismiss();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Example: with "key" stored as 3, back opens the rating dialog and the activity stays
        // open until a choice is made; any other value finishes at once.
        if (rate == 3) {
            rateus();
        } else {
            finish();
        }
    }

    /**
     * Delegates to the shared MemoryCache instance; called twice during onCreate.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs after onCreate, so btn4 is bound; when pro is already unlocked the button gets the
        // go-to-pro background.
        if (!is_pro_feature) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }

    }

    //In-APP Billing Lib
    private void setupBillingClient() {

        // setListener(this) routes every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only after a successful connection, so if setup
                // fails the temporary click handlers stay in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // Both products are queried in one request as one-time INAPP items.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // The purchase handlers are installed only when the query succeeds
                                // and returns a list; otherwise taps keep the temporary behaviour
                                // set in onCreate.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            if (is_pro_feature) {
                                                try {
                                                    purchase_access = 1;
                                                    // Uses the second entry of the returned details list
                                                    // for the pro unlock; the ad-removal handlers below
                                                    // use the first entry.
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    BillingResult responseCode = mBillingClient.launchBillingFlow(
                                                            Diet_tips_to_gain_weight.this, flowParams);
                                                    // The outcome of the flow is delivered to
                                                    // onPurchasesUpdated, not through this returned
                                                    // result.
                                                    responseCode.getResponseCode();

                                                } catch (Exception e) {
                                                }
                                            } else {
                                                // Once details have loaded, an unlocked pro button
                                                // opens ProWeightGain rather than the ProFeatures
                                                // screen used by the handler set in onCreate.
                                                if (!is_pro_feature) {
                                                    Intent intent = new Intent(Diet_tips_to_gain_weight.this, ProWeightGain.class);
                                                    startActivity(intent);
                                                }

                                            }


                                        }
                                    });
                                    // All three ad-removal panels share the same handler: record
                                    // purchase_access = 2 and launch the flow for the first
                                    // product.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {

                                            try {
                                                purchase_access = 2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(
                                                        Diet_tips_to_gain_weight.this, flowParams);
                                                responseCode.getResponseCode();

                                            } catch (Exception e) {
                                            }


                                        }
                                    });
                                    AdsCross2.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {

                                            try {
                                                purchase_access = 2;

                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(
                                                        Diet_tips_to_gain_weight.this, flowParams);
                                                responseCode.getResponseCode();

                                            } catch (Exception e) {
                                            }


                                        }
                                    });
                                    AdsCross3.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View v) {

                                            try {
                                                purchase_access = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                BillingResult responseCode = mBillingClient.launchBillingFlow(
                                                        Diet_tips_to_gain_weight.this, flowParams);
                                                responseCode.getResponseCode();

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
            // With no PURCHASED entry, each purchase still goes to handlePurchase, which consumes
            // only PURCHASED ones, and the method returns without granting anything.
            if (!hasCompletedPurchase(purchases)) {
                if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }
                return;
            }
            // Chooses the flag to clear from the last product tapped, not from the purchase
            // contents.
            if (purchase_access == 2) {
                if (is_ads) {
                    SharedPreferences.Editor editor = payment_pref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                    is_ads = false;
                }
            } else if (purchase_access == 1) {

                if (is_pro_feature) {

                    SharedPreferences.Editor editor = pro_pref.edit();
                    editor.putBoolean("pro", false);
                    // commit writes synchronously, so the pro flag is stored before the activity
                    // finishes below; the ad flag uses apply, which writes in the background.
                    editor.commit();
                    is_pro_feature = false;
                }
            }
            // Restarts into MainActivity so the new flags are read from storage there.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // purchases cannot be null here, because hasCompletedPurchase returned true only for a
            // non-null list.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An item already owned grants the same entitlement as a new purchase, but without
            // consuming it or restarting the activity.
            if (purchase_access == 2) {
                if (is_ads) {
                    SharedPreferences.Editor editor = payment_pref.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    is_ads = false;
                }
            } else if (purchase_access == 1) {

                if (is_pro_feature) {

                    SharedPreferences.Editor editor = pro_pref.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                    is_pro_feature = false;
                }
            }
        }
    }

    /**
     * Returns true as soon as one non-null entry is PURCHASED; a null list, an empty list or a
     * list of pending entries gives false.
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

    /**
     * Consumes a PURCHASED item so the same product can be bought again; entries in any other
     * state are ignored.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    // Logs the library's debug message for every consume result, whether or not it
                    // succeeded.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Writes the stored flags again on a successful consume but leaves the
                        // in-memory is_ads and is_pro_feature fields as they are.
                        if (purchase_access == 2) {
                            if (is_ads) {
                                SharedPreferences.Editor editor = payment_pref.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (purchase_access == 1) {

                            if (is_pro_feature) {

                                SharedPreferences.Editor editor = pro_pref.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        }
                    }
                }
            };
            // Asynchronous; the listener may run after this activity has already finished.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Setting resource 0 clears each image view's drawable, so the views no longer reference the
     * tip images after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        image1.setImageResource(0);
        image2.setImageResource(0);
        image3.setImageResource(0);
        image4.setImageResource(0);
        image5.setImageResource(0);
        image6.setImageResource(0);
        image7.setImageResource(0);
        image8.setImageResource(0);
    }

}
