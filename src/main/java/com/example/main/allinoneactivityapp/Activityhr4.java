/*
 * Shows a screen with two images, buttons that open other screens, banner and native ads that
 * depend on a stored flag, and in-app purchases for removing ads and unlocking extra features.
 * onCreate reads the stored flags, starts the billing connection, wires the buttons and loads ads
 * only while "stop_add" is true. Once billing connects and product details come back, the pro
 * button and the three ad-removal strips are rebound so they launch purchase flows, and field k
 * records which product was chosen. onPurchasesUpdated reads k to set the matching flag to false
 * and then consumes the purchase, while the back button may show a rating dialog driven by a
 * stored counter.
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

/**
 * Registers itself as the billing client's listener, so the result of every purchase flow launched
 * from this screen arrives in onPurchasesUpdated.
 */
public class Activityhr4 extends Activity implements PurchasesUpdatedListener {
    Button btn,btn1,btn3,btn4;
    LinearLayout AdsCross1, AdsCross2, AdsCross3;
    String appname;
    ImageView img1, img2, imageView1, imageView2;
    /**
     * rate holds the stored rating-prompt state: onBackPressed shows the dialog only when it
     * equals 3, and the dialog writes back 4 or 0. flag is read from the "delay" preferences under
     * "ads" with default 1.
     */
    int rate, flag;
    SharedPreferences pref, sharedPreferences, sharedPreferencesStopAd, pref1, sp1;
    /**
     * check mirrors "stop_add" and check1 mirrors "pro". True means ads are still shown or pro is
     * still locked, and false means the matching purchase has been recorded.
     */
    Boolean check, check1;
    BillingClient mBillingClient;
    /**
     * Records which purchase flow was launched last: 0 for none, 1 for the pro unlock and 2 for ad
     * removal. The purchase and consume callbacks use it to decide which flag to clear.
     */
    int k = 0;
    String applink = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    android.app.AlertDialog dialog;
    private AdView mAdView1, mAdView2, mAdView;
    FrameLayout frameLayout;
    MemoryCache memoryCache = new MemoryCache();
    LinearLayout linearads1, linearads2, linearads3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityhr4);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        appname = getResources().getString(R.string.app_name);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        sharedPreferences = getSharedPreferences("delay", MODE_PRIVATE);
        flag = sharedPreferences.getInt("ads", 1);
        // Both flags default to true, so on a fresh install ads are shown and pro features are
        // locked until a purchase writes false.
        pref1 = getSharedPreferences("payment", 0);
        check = pref1.getBoolean("stop_add", true);
        sp1 = getSharedPreferences("unlock", 0);
        check1 = sp1.getBoolean("pro", true);
        // The connection is asynchronous. When product details arrive, the click handlers on btn4
        // and the AdsCross strips are replaced by the ones that launch purchase flows; until then
        // the handlers set further down apply.
        setupBillingClient();
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img1.setImageResource(R.drawable.imgcm1);
        img2.setImageResource(R.drawable.imgcm2);
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
        btn=(Button)findViewById(R.id.btn);
        btn1=(Button)findViewById(R.id.btn1);
        // btn1 opens Order, while btn and btn3 below both open Consult.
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
        btn3=(Button) findViewById(R.id.btn3);
        btn4=(Button) findViewById(R.id.btn4);
        appname = getResources().getString(R.string.app_name);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Consult.class);
                startActivity(intent);
            }
        });

        AdsCross1 = (LinearLayout) findViewById(R.id.AdsCross1);
        AdsCross2 = (LinearLayout) findViewById(R.id.AdsCross2);
        AdsCross3 = (LinearLayout) findViewById(R.id.AdsCross3);
        linearads1 = (LinearLayout) findViewById(R.id.linearads1);
        // Each ad container stays hidden until its ad reports onAdLoaded, so a failed or slow load
        // leaves no empty block on screen.
        linearads1.setVisibility(View.GONE);
        linearads2 = (LinearLayout) findViewById(R.id.linearads2);
        linearads2.setVisibility(View.GONE);
        linearads3 = (LinearLayout) findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        // Placeholders until the SKU details are loaded and the purchase flow is attached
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
        // Until product details load, a tap while pro is locked only sets k to 1 and starts no
        // purchase. Once pro is unlocked, the tap opens ProFeatures; the handler installed after
        // billing connects opens ProHeart instead.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check1 == true) {
                    try {
                        k = 1;
                    } catch (Exception e) {
                    }
                } else {
                }
                if(check1==false){
                    Intent intent=new Intent(Activityhr4.this,ProFeatures.class);
                    startActivity(intent);

                }
            }
        });
        // check is read only once in onCreate, so a purchase made here takes effect for ads the
        // next time the screen is created.
        if (check) {
            mAdView1 = (AdView) findViewById(R.id.adView1);
            mAdView1.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest);
            // The listener reveals both the AdView and its container only after a successful load;
            // a failed load leaves both hidden.
            mAdView1.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView1.setVisibility(View.VISIBLE);
                    linearads1.setVisibility(View.VISIBLE);
                }
            });
            mAdView2 = (AdView) findViewById(R.id.adView2);
            mAdView2.setVisibility(View.GONE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest1);
            mAdView2.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                    linearads2.setVisibility(View.VISIBLE);
                }
            });

            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // Hands the native-ad placeholder frame and its container, which is still hidden at
            // this point, to AdMethod.ShowAds.
            AdMethod.ShowAds(this, frameLayout, linearads3);

        }
    }

    /**
     * Shows a custom three-choice rating dialog. show() comes before setContentView because an
     * AlertDialog installs its own layout when it is first shown, which would replace content set
     * earlier. setCancelable(false) makes the user pick one of the options, and any exception
     * while building the dialog is only printed.
     */
    public void rateus() {
        try {
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rateus);
            dialog.setCancelable(false);
            LinearLayout awesome = (LinearLayout) dialog.findViewById(R.id.awesome);
            LinearLayout notgreat = (LinearLayout) dialog.findViewById(R.id.notgreat);
            LinearLayout later = (LinearLayout) dialog.findViewById(R.id.later);
            awesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    // Both "awesome" and "notgreat" store 4, and since onBackPressed prompts only
                    // at 3, the user is not asked again after either choice.
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // Opens the store page held in applink with a generic ACTION_VIEW intent.
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });
            notgreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                    rate = 4;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
                    // catch turns the case where no app can handle it into a toast instead of a
                    // crash.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your app: " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(Activityhr4.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }


                }
            });
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // "Later" stores 0, so the prompt comes back only once the stored value is 3
                    // again.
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
        // For example, a stored rate of 3 opens the dialog, and the dialog's buttons then finish
        // the activity; any other value finishes it straight away.
        if (rate == 3) {
            rateus();
        } else {

            finish();
        }
    }

    /**
     * Empties the MemoryCache instance, which onCreate does both before and after setting the two
     * large images.
     */
    public void clearCache() {
        memoryCache.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // check1 is false once pro is unlocked, either from preferences at creation or after a
        // purchase callback on this instance, and then the pro button gets its unlocked
        // background.
        if (check1 == false) {
            btn4.setBackgroundResource(R.drawable.go_to_pro_feature);
        }
    }

    private void setupBillingClient() {
        // The billing library requires enablePendingPurchases before build. setListener(this)
        // sends every purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only on an OK setup. With any other code, or after
                // a disconnect, whose handler is empty and retries nothing, the buttons keep their
                // initial handlers and no purchase can start.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                // Both products are queried as one-time INAPP items. The handlers below treat
                // index 0 of the result as ad removal and index 1 as the pro unlock. If the list
                // has fewer entries, get throws, and the empty catch turns that tap into a no-op.
                skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder paramss = SkuDetailsParams.newBuilder();
                paramss.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(paramss.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                                        skuDetailsList != null) {
                                    btn4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {

                                            // k is set before launching so the purchase callback
                                            // knows this flow was the pro unlock.
                                            // launchBillingFlow only opens the store sheet, and
                                            // the outcome arrives later in onPurchasesUpdated.
                                            if (check1 == true) {
                                                try {
                                                    k=1;
                                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                            .setSkuDetails(skuDetailsList.get(1))
                                                            .build();
                                                    int responseCode = mBillingClient.launchBillingFlow(Activityhr4.this, flowParams).getResponseCode();

                                                } catch (Exception e) {

                                                }
                                            } else {
                                            }
                                            // Once pro is unlocked, this handler opens ProHeart
                                            // rather than starting another purchase.
                                            if(check1==false){
                                                Intent intent=new Intent(Activityhr4.this,ProHeart.class);
                                                startActivity(intent);

                                            }
                                        }
                                    });

                                    // All three strips launch the same ad-removal product with k
                                    // set to 2.
                                    AdsCross1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            try {
                                                k = 2;
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();
                                                int responseCode = mBillingClient.launchBillingFlow(Activityhr4.this, flowParams).getResponseCode();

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
                                                int responseCode = mBillingClient.launchBillingFlow(Activityhr4.this, flowParams).getResponseCode();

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
                                                int responseCode = mBillingClient.launchBillingFlow(Activityhr4.this, flowParams).getResponseCode();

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

        // On OK, k picks the flag to clear. For example, with k 2 and check true, "stop_add" is
        // written as false and check becomes false; a flag that is already false is left alone.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (k == 2) {
                if (check == true) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1 == true) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    // commit writes synchronously before returning, unlike the apply used for
                    // "stop_add", so the pro flag is on disk before the activity finishes below.
                    editor1.commit();
                    check1 = false;
                }
            }
            // This screen read its flags only in onCreate. Finishing it and opening MainActivity
            // keeps it from staying on screen with the old ad and pro state.
            finish();

            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Each purchase in the result is passed to handlePurchase, which consumes it.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Nothing to do when the user cancels the purchase flow.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned item gets the same flag update, but the screen is neither finished
            // nor restarted and nothing is consumed.
            if (k == 2) {
                if (check == true) {
                    SharedPreferences.Editor editor = pref1.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                    check = false;
                }
            } else if (k == 1) {
                if (check1 == true) {
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("pro", false);
                    editor1.commit();
                    check1 = false;
                }

            }


        } else {
            // Other error codes are ignored.
        }
    }

    /**
     * Only purchases in the PURCHASED state are consumed, and pending ones are skipped. Consuming
     * lets the same one-time product be bought again, and the listener repeats the flag write
     * chosen by k. When called from onPurchasesUpdated, the matching field is already false, so
     * the write runs only if that field is still true when the consume result arrives.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener1 = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(final BillingResult billingResult, String outToken) {
                    // Logs the library's debug message for every consume result, whether or not it
                    // succeeded.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (k == 2) {
                            if (check == true) {

                                SharedPreferences.Editor editor = pref1.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (k == 1) {
                            if (check1 == true) {
                                SharedPreferences.Editor editor1 = sp1.edit();
                                editor1.putBoolean("pro", false);
                                editor1.commit();

                            }

                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting resource 0 removes the drawables from both image views as the activity is torn
        // down.
        img1.setImageResource(0);
        img2.setImageResource(0);
    }
}
