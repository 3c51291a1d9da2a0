/*
 * Shows a screen of eleven metabolism tip images with banner, native and interstitial ads, plus
 * purchase buttons backed by Google Play Billing. onCreate loads several SharedPreferences files
 * into fields: exit-dialog state, review flag, ad and unlock flags, and diet text. It then
 * connects the billing client, and once product details arrive the purchase buttons are rewired to
 * launch billing flows. Billing results come back in onPurchasesUpdated and in the consume
 * callback, and both branch on purchaseType to rewrite preference entries. Leaving the screen
 * either opens an exit dialog, whose rate buttons may run the in-app review flow first, or shows
 * the loaded interstitial, whose callbacks finish the activity.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.TextView;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Implements PurchasesUpdatedListener so the billing client built in initializePlayBillingClient
 * delivers purchase results to onPurchasesUpdated.
 */
public class Tips_to_boost_metabolism extends Activity implements PurchasesUpdatedListener {
    int adDelay;
    /**
     * Read from "My Pref" key "key1" with default 0, and set to 3 only after the review flow
     * launches successfully; while it is 0, the exit dialog's rate buttons run the review flow
     * instead of opening the store.
     */
    int pro_pur;
    InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * True unless a type-2 purchase has stored "stop_add" as false; while true, onCreate loads the
     * banner, native and interstitial ads.
     */
    Boolean hide_ads;
    Boolean unlock;
    ImageView backButton;
    TextView link_d6;
    TextView link_treat_dp;
    LinearLayout adlayout;
    LinearLayout bottomLayout;
    BillingClient billingClient;
    FrameLayout frameLayout;
    ImageView t1;
    ImageView t2;
    ImageView t3;
    ImageView t4;
    ImageView t5;
    ImageView t6;
    ImageView t7;
    ImageView t8;
    ImageView t9;
    ImageView t10;
    ImageView t11;
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences ai;
    SharedPreferences ai1;
    String dietitianText;
    String infoText;
    String link_treat_dp_text;
    Button pdc;
    Button pur;
    Button pdk;
    Button pps;
    /**
     * Exit state from "My Pref" key "key"; only the value 3 makes the back action open the exit
     * dialog, and the dialog buttons write 4 or 0.
     */
    int state;
    // Which product the last pressed purchase button was for
    int purchaseType = 0;
    /**
     * Store page opened by the exit dialog's rate buttons once pro_pur is nonzero.
     */
    String thanks_and_rate = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    MemoryCache adHelper = new MemoryCache();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Clears adHelper before deciding how to leave the screen.
        this.adHelper.clear();
        // For example, a stored state of 3 opens the exit dialog, while 0 or 4 goes straight to
        // the interstitial-or-finish path.
        int i = this.state;
        if (i == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {
        InterstitialAd interstitialAd = this.interstitialAd;
        // With a loaded interstitial, finishing is left to its FullScreenContentCallback, which
        // finishes on dismissal or on a failure to show; without one the activity finishes at
        // once.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Used by the back image listener so that tapping the image goes through the same state check
     * as the system back key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Finishes after starting the treatment screen, so going back from there does not return to
     * this one.
     */
    private void openDigestiveTreatment(View view) {
        startActivity(new Intent(this, Tips_to_treat_digestive_problem.class));
        finish();
    }

    public void showExitDialog() {
        try {
            // The dialog is shown first and only then given the custom exit layout, and its
            // buttons are looked up from that layout.
            final AlertDialog create = new AlertDialog.Builder(this).create();
            create.show();
            create.setContentView(R.layout.exit_dialog);
            // Not cancelable, so the back key and outside taps do nothing and the user has to
            // press one of the dialog's buttons.
            create.setCancelable(false);
            Button button = (Button) create.findViewById(R.id.k1);
            Button button2 = (Button) create.findViewById(R.id.k2);
            Button button3 = (Button) create.findViewById(R.id.k3);
            ((LinearLayout) create.findViewById(R.id.rate_and_exit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While pro_pur is 0, the press only requests the review flow and closes the
                    // dialog; onLaunchComplete later saves "key1" and finishes the activity.
                    if (Tips_to_boost_metabolism.this.pro_pur == 0) {
                        Tips_to_boost_metabolism.this.queryPurchases();
                        create.dismiss();
                        return;
                    }
                    // Once pro_pur is nonzero, the press finishes the activity, saves state 4 so
                    // later back presses skip the dialog, and opens the store page.
                    create.dismiss();
                    Tips_to_boost_metabolism.this.finish();
                    Tips_to_boost_metabolism tips_to_boost_metabolism = Tips_to_boost_metabolism.this;
                    tips_to_boost_metabolism.state = 4;
                    tips_to_boost_metabolism.myPrefs = tips_to_boost_metabolism.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = tips_to_boost_metabolism.myPrefs.edit();
                    editor.putInt("key", tips_to_boost_metabolism.state);
                    editor.apply();
                    Uri parse = Uri.parse(Tips_to_boost_metabolism.this.thanks_and_rate);
                    Tips_to_boost_metabolism.this.startActivity(new Intent("android.intent.action.VIEW", parse));
                }
            });
            // The k1 button repeats the rate row's behaviour exactly.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Tips_to_boost_metabolism.this.pro_pur == 0) {
                        Tips_to_boost_metabolism.this.queryPurchases();
                        create.dismiss();
                        return;
                    }
                    create.dismiss();
                    Tips_to_boost_metabolism.this.finish();
                    Tips_to_boost_metabolism tips_to_boost_metabolism = Tips_to_boost_metabolism.this;
                    tips_to_boost_metabolism.state = 4;
                    tips_to_boost_metabolism.myPrefs = tips_to_boost_metabolism.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = tips_to_boost_metabolism.myPrefs.edit();
                    editor.putInt("key", tips_to_boost_metabolism.state);
                    editor.apply();
                    Uri parse = Uri.parse(Tips_to_boost_metabolism.this.thanks_and_rate);
                    Tips_to_boost_metabolism.this.startActivity(new Intent("android.intent.action.VIEW", parse));
                }
            });
            // The k2 button finishes the activity and saves state 4 without opening the store, so
            // the dialog is not shown again.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    create.dismiss();
                    Tips_to_boost_metabolism.this.finish();
                    Tips_to_boost_metabolism tips_to_boost_metabolism = Tips_to_boost_metabolism.this;
                    tips_to_boost_metabolism.state = 4;
                    tips_to_boost_metabolism.myPrefs = tips_to_boost_metabolism.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = tips_to_boost_metabolism.myPrefs.edit();
                    editor.putInt("key", tips_to_boost_metabolism.state);
                    editor.apply();
                }
            });
            // The k3 button saves state 0, which is also not 3, so the dialog stops appearing here
            // too; finish runs before the dialog is dismissed.
            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tips_to_boost_metabolism.this.finish();
                    Tips_to_boost_metabolism tips_to_boost_metabolism = Tips_to_boost_metabolism.this;
                    tips_to_boost_metabolism.state = 0;
                    tips_to_boost_metabolism.myPrefs = tips_to_boost_metabolism.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = tips_to_boost_metabolism.myPrefs.edit();
                    editor.putInt("key", tips_to_boost_metabolism.state);
                    editor.apply();
                    create.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be set before any of the findViewById calls below.
        setContentView(R.layout.tips_to_boost_metabolism);
        // Requests garbage collection both before and after billing setup, and each loadAds call
        // clears adHelper.
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        this.backButton = (ImageView) findViewById(R.id.back_tips_to_boost_metabolism);
        this.link_treat_dp_text = getResources().getString(R.string.link_treat_db);
        // ai and ai1 open the same "jordan" file, and the second pair of reads overwrites the
        // first, so the fields start with the "diet.chart" and "info1" values, or empty strings if
        // those keys are absent.
        this.ai = getSharedPreferences("jordan", 0);
        this.dietitianText = this.ai.getString("dietitian", "");
        this.infoText = this.ai.getString("info", "");
        this.ai1 = getSharedPreferences("jordan", 0);
        this.dietitianText = this.ai1.getString("diet.chart", "");
        this.infoText = this.ai1.getString("info1", "");
        SharedPreferences sharedPreferences = getSharedPreferences("My Pref", 0);
        this.myPrefs = sharedPreferences;
        // Both values default to 0 when the keys are missing, so a fresh install skips the exit
        // dialog and treats the review as not done.
        this.state = sharedPreferences.getInt("key", 0);
        this.pro_pur = this.myPrefs.getInt("key1", 0);
        SharedPreferences sharedPreferences2 = getSharedPreferences("delay", 0);
        this.delayPrefs = sharedPreferences2;
        // Defaults to 1 when the "delay" file has no "ads" entry.
        this.adDelay = sharedPreferences2.getInt("ads", 1);
        SharedPreferences sharedPreferences3 = getSharedPreferences("payment", 0);
        this.paymentPrefs = sharedPreferences3;
        // Defaults to true, so ads load until a purchase stores "stop_add" as false; the change
        // only takes effect on the next onCreate.
        this.hide_ads = sharedPreferences3.getBoolean("stop_add", true);
        SharedPreferences sharedPreferences4 = getSharedPreferences("unlock", 0);
        this.unlockPrefs = sharedPreferences4;
        // Defaults to true, and a type-1 purchase stores "pro" as false.
        this.unlock = sharedPreferences4.getBoolean("pro", true);
        // Product details arrive asynchronously after the connection completes, so until then the
        // purchase buttons keep the placeholder listeners set further down.
        initializePlayBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        loadAds();
        this.t1 = (ImageView) findViewById(R.id.ttb1);
        this.t2 = (ImageView) findViewById(R.id.ttb2);
        this.t3 = (ImageView) findViewById(R.id.ttb3);
        this.t4 = (ImageView) findViewById(R.id.ttb4);
        this.t5 = (ImageView) findViewById(R.id.ttb5);
        this.t6 = (ImageView) findViewById(R.id.ttb6);
        this.t7 = (ImageView) findViewById(R.id.ttb7);
        this.t8 = (ImageView) findViewById(R.id.ttb8);
        this.t9 = (ImageView) findViewById(R.id.ttb9);
        this.t10 = (ImageView) findViewById(R.id.ttb10);
        this.t11 = (ImageView) findViewById(R.id.ttb11);
        // Drawables are assigned in code here and cleared again in onDestroy.
        this.t1.setImageResource(R.drawable.eat_proteine);
        this.t2.setImageResource(R.drawable.protine_snacks);
        this.t3.setImageResource(R.drawable.source_protine);
        this.t4.setImageResource(R.drawable.take_multivitamine);
        this.t5.setImageResource(R.drawable.turmeric_tea);
        this.t6.setImageResource(R.drawable.coconut_oil);
        this.t7.setImageResource(R.drawable.caffeine_boost);
        this.t8.setImageResource(R.drawable.green_tea);
        this.t9.setImageResource(R.drawable.wrong_time);
        this.t10.setImageResource(R.drawable.ic_green_tea);
        this.t11.setImageResource(R.drawable.leafy_vegetables);
        ((ImageView) findViewById(R.id.back_tips_to_boost_metabolism)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Tips_to_boost_metabolism.this.onBackClicked(view);
            }
        });
        ((Button) findViewById(R.id.contactus11)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Tips_to_boost_metabolism.this.openSupport(view);
            }
        });
        this.pdk = (Button) findViewById(R.id.tips_to_boost_metabolism_get_a_Diet);
        this.pps = (Button) findViewById(R.id.pps);
        this.pdc = (Button) findViewById(R.id.pdc);
        this.pur = (Button) findViewById(R.id.pur);
        // Until product details load, these buttons only record purchaseType: 4 for pps, and 3 for
        // pdk and pdc. loadSkuDetails replaces these listeners with ones that leave purchaseType
        // unchanged, so it keeps the last value set here or its initial 0.
        this.pps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tips_to_boost_metabolism.this.purchaseType = 4;
            }
        });
        this.pdk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tips_to_boost_metabolism.this.purchaseType = 3;
            }
        });
        this.pdc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tips_to_boost_metabolism.this.purchaseType = 3;
            }
        });
        // Both links get listeners but are hidden a few lines below; making them visible is enough
        // to enable the navigation.
        this.link_d6 = (TextView) findViewById(R.id.link_d);
        this.link_treat_dp = (TextView) findViewById(R.id.link_treat_dp);
        this.link_d6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Tips_to_boost_metabolism.this, Activityd6.class);
                Tips_to_boost_metabolism.this.startActivity(intent);
                Tips_to_boost_metabolism.this.finish();
            }
        });
        this.link_treat_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Tips_to_boost_metabolism.this.openDigestiveTreatment(view);
            }
        });
        this.link_d6.setVisibility(View.GONE);
        this.link_treat_dp.setVisibility(View.GONE);
        this.link_treat_dp_text = getResources().getString(R.string.link_treat_db);
        // Opens ProDigestion without finishing, so going back from it returns here.
        this.pur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Tips_to_boost_metabolism.this, ProDigestion.class);
                Tips_to_boost_metabolism.this.startActivity(intent);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tips_to_boost_metabolism.this.onBackPressed();
            }
        });
        // Both containers start hidden, and the ad container is shown only by the banner's
        // onAdLoaded callback.
        this.adlayout = (LinearLayout) findViewById(R.id.ad_layout1);
        this.adlayout.setVisibility(View.GONE);
        this.bottomLayout = (LinearLayout) findViewById(R.id.tips_to_boost_metabolism_bottom_layout);
        this.bottomLayout.setVisibility(View.GONE);
        // When a purchase has turned ads off, no interstitial, banner or native ad is requested,
        // and adView stays null.
        if (this.hide_ads) {
            loadInterstitialAd();
            this.adView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until it loads, so a failed load leaves no empty space.
            this.adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Tips_to_boost_metabolism.this.adView.setVisibility(View.VISIBLE);
                    Tips_to_boost_metabolism.this.adlayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_layout2);
            this.frameLayout = (FrameLayout) findViewById(R.id.frame_ad_layout2);
            // Passes the frame and its layout to NativeAdLoader to fill with the native ad.
            NativeAdLoader.load(this, this.frameLayout, linearLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is only assigned when ads were enabled in onCreate, hence the null check.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Resource id 0 clears each ImageView's drawable; all eleven views are always assigned in
        // onCreate, so none of them are null here.
        this.t1.setImageResource(0);
        this.t2.setImageResource(0);
        this.t3.setImageResource(0);
        this.t4.setImageResource(0);
        this.t5.setImageResource(0);
        this.t6.setImageResource(0);
        this.t7.setImageResource(0);
        this.t8.setImageResource(0);
        this.t9.setImageResource(0);
        this.t10.setImageResource(0);
        this.t11.setImageResource(0);
    }

    public void loadAds() {
        // Only clears adHelper; it is called twice from onCreate and once per back press.
        this.adHelper.clear();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Response code 0 means success in Play Billing. Preferences are updated for the current
        // purchaseType, the screen is restarted, and then each purchase is consumed.
        if (billingResult.getResponseCode() == 0) {
            int i = this.purchaseType;
            // Types 2 and 1 write only while the in-memory flag is still true, and the in-memory
            // fields are not changed here.
            if (i == 2) {
                if (this.hide_ads) {
                    SharedPreferences.Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (i == 1) {
                if (this.unlock) {
                    SharedPreferences.Editor editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (i == 3) {
                SharedPreferences.Editor editor = this.ai.edit();
                editor.putString("dietitian", this.dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                this.dietitianText = this.ai.getString("dietitian", " ");
                this.infoText = this.ai.getString("info", " ");
            } else if (i == 4) {
                SharedPreferences.Editor editor = this.ai1.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                this.dietitianText = this.ai1.getString("diet.chart", "");
                this.infoText = this.ai1.getString("info1", "");
            }
            // Finishing and restarting with the same intent recreates the screen, so onCreate
            // rereads the updated preferences; the loop below still runs on this instance.
            finish();
            startActivity(getIntent());
            for (Purchase purchase : (List<Purchase>) list) {
                acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() != 1 && billingResult.getResponseCode() == 7) {
            int i2 = this.purchaseType;
            if (i2 == 2) {
                if (this.hide_ads) {
                    SharedPreferences.Editor editor = this.paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (i2 == 1) {
                if (this.unlock) {
                    SharedPreferences.Editor editor = this.unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.commit();
                }
            } else if (i2 == 3) {
                SharedPreferences.Editor editor = this.ai.edit();
                editor.putString("dietitian", this.dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.commit();
                this.dietitianText = this.ai.getString("dietitian", " ");
                this.infoText = this.ai.getString("info", " ");
            } else if (i2 == 4) {
                SharedPreferences.Editor editor = this.ai1.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.commit();
                this.dietitianText = this.ai1.getString("diet.chart", "");
                this.infoText = this.ai1.getString("info1", "");
            }
        }
    }

    /**
     * Consumes, rather than acknowledges, each purchase in state 1 (purchased) so the product can
     * be bought again; pending purchases are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String str) {
                    // On a successful consume the same per-type preference writes run again, using
                    // whatever purchaseType holds when this callback arrives.
                    if (billingResult.getResponseCode() == 0) {
                        int i = Tips_to_boost_metabolism.this.purchaseType;
                        if (i == 2) {
                            if (Tips_to_boost_metabolism.this.hide_ads) {
                                SharedPreferences.Editor editor = Tips_to_boost_metabolism.this.paymentPrefs.edit();
                                editor.putBoolean("stop_add", false);
                                editor.apply();
                            }
                        } else if (i == 1) {
                            if (Tips_to_boost_metabolism.this.unlock) {
                                SharedPreferences.Editor editor = Tips_to_boost_metabolism.this.unlockPrefs.edit();
                                editor.putBoolean("pro", false);
                                editor.commit();
                            }
                        } else if (i == 3) {
                            SharedPreferences.Editor editor = Tips_to_boost_metabolism.this.ai.edit();
                            editor.putString("dietitian", Tips_to_boost_metabolism.this.dietitianText);
                            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.commit();
                            Tips_to_boost_metabolism tips_to_boost_metabolism = Tips_to_boost_metabolism.this;
                            tips_to_boost_metabolism.dietitianText = tips_to_boost_metabolism.ai.getString("dietitian", " ");
                            tips_to_boost_metabolism.infoText = tips_to_boost_metabolism.ai.getString("info", " ");
                        } else if (i == 4) {
                            SharedPreferences.Editor editor = Tips_to_boost_metabolism.this.ai1.edit();
                            editor.putString("diet.chart", "");
                            editor.putString("info1", "");
                            editor.commit();
                            Tips_to_boost_metabolism tips_to_boost_metabolism = Tips_to_boost_metabolism.this;
                            tips_to_boost_metabolism.dietitianText = tips_to_boost_metabolism.ai1.getString("diet.chart", "");
                            tips_to_boost_metabolism.infoText = tips_to_boost_metabolism.ai1.getString("info1", "");
                        }
                    }
                }
            };
            this.billingClient.consumeAsync(params, consumeResponseListener);
        }
    }

    /**
     * Requests details for four in-app products. The buttons below pick entries by position in the
     * returned list.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType("inapp");
        this.billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, final List list) {
                // The listeners are replaced only on success with a non-null list; otherwise the
                // placeholders that set purchaseType stay in place.
                if (billingResult.getResponseCode() == 0 && list != null) {
                    Tips_to_boost_metabolism.this.pdk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // pdk and pdc both launch the entry at index 1 and pps launches
                                // index 0; if fewer entries come back, the index exception is
                                // caught and printed and no flow starts.
                                Tips_to_boost_metabolism.this.billingClient.launchBillingFlow(Tips_to_boost_metabolism.this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    Tips_to_boost_metabolism.this.pdc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Tips_to_boost_metabolism.this.billingClient.launchBillingFlow(Tips_to_boost_metabolism.this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    Tips_to_boost_metabolism.this.pps.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Tips_to_boost_metabolism.this.billingClient.launchBillingFlow(Tips_to_boost_metabolism.this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build()).getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    private void initializePlayBillingClient() {
        // setListener(this) routes every purchase result to onPurchasesUpdated, and
        // enablePendingPurchases lets pending purchases be reported.
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are requested only after setup returns code 0.
                if (billingResult.getResponseCode() == 0) {
                    Tips_to_boost_metabolism.this.loadSkuDetails();
                }
            }
        });
    }

    /**
     * Despite its name, this requests the in-app review flow; the result is handled in
     * onRequestComplete.
     */
    public void queryPurchases() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> onRequestComplete(reviewManager, task));
    }

    private void onRequestComplete(ReviewManager reviewManager, Task task) {
        // If the request fails, pro_pur is reset to 0 in memory only; nothing is saved and the
        // activity stays open.
        if (task.isSuccessful()) {
            // The launch result goes to onLaunchComplete, which saves the flag and finishes.
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(launchTask -> onLaunchComplete(launchTask));
            return;
        }
        this.pro_pur = 0;
    }

    private void onLaunchComplete(Task task) {
        // Success stores 3 under "key1", so after the next onCreate the rate buttons open the
        // store directly; failure stores 0. The activity then finishes in either case.
        if (task.isSuccessful()) {
            this.pro_pur = 3;
        } else {
            this.pro_pur = 0;
        }
        this.myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = this.myPrefs.edit();
        editor.putInt("key1", this.pro_pur);
        editor.apply();
        finish();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource, and the ad is only kept if onAdLoaded
        // fires.
        InterstitialAd.load(this, getString(R.string.admob_interstitial_ad_unit), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd o) {
                c((InterstitialAd) o);
            }

            public void c(InterstitialAd interstitialAd) {
                // The stored ad is what showInterstitialOrFinish checks, and the callback is
                // attached before any show.
                Tips_to_boost_metabolism.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal finishes the activity and drops the reference, so each loaded
                        // ad is shown at most once.
                        Tips_to_boost_metabolism.this.finish();
                        Tips_to_boost_metabolism.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The unqualified finish resolves to the activity's finish, matching the
                        // dismissal path.
                        finish();
                        Tips_to_boost_metabolism.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }
}
