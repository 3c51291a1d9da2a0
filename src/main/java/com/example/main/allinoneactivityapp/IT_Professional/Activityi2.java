/*
 * Sells in-app products and shows ads on one screen. onCreate reads persisted flags and counters
 * from several SharedPreferences files and opens a Play Billing connection. Once connected, it
 * queries four product ids, and the returned details list rewires three buttons so they launch
 * purchase flows. Results arrive in onPurchasesUpdated, which uses purchaseType to pick which
 * preference to write, restarts the activity and consumes each purchase; a successful consume
 * repeats the same writes. Interstitial, banner and native ads load only while the persisted
 * "stop_add" flag is true, and back presses route through an exit/rate dialog, an interstitial or
 * a plain finish.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class Activityi2 extends Activity implements PurchasesUpdatedListener {
    /**
     * Created only when ads are enabled, so onDestroy checks it for null before destroying it.
     */
    private AdView banner;
    BillingClient billingClient;
    ImageView image_1i;
    ImageView image_2i;
    ImageView image_3i;
    InterstitialAd interstitialAd;
    /**
     * Exit-dialog state persisted under "key" in "My Pref": onBackPressed shows the dialog only
     * when it is 3, and the dialog writes 4 on exit or rate and 0 on stay.
     */
    int key;
    /**
     * Review state persisted under "key1": 0 makes the rate action request an in-app review, and
     * any other value opens the store listing instead; a completed review flow writes 3.
     */
    int key_1;
    /**
     * Read from the "unlock" file with a default of true; a successful unlock purchase (type 1)
     * writes false, but only while this copy is still true.
     */
    Boolean pro;
    String store_link = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Read from the "payment" file with a default of true; while true, onCreate loads all ads, and
     * a successful type 2 purchase writes it false for the next launch.
     */
    Boolean stop_ads;
    /**
     * text_2y and text_4y hold the texts last read from the "jordan" preference file; which keys
     * they mirror depends on the last step that assigned them.
     */
    String text_2y;
    String text_4y;
    String testingAds;
    FrameLayout unity_native;
    TextView unity_tv_1;
    TextView unity_tv_2;
    int adsDelay;
    // Selected product: 1 unlock pro, 2 stop ads, 3 dietitian consultation, 4 diet chart
    int purchaseType = 0;
    MemoryCache adHelper = new MemoryCache();
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "jordan" file, so writes through either
     * one are visible through the other.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    Button d_chart;
    Button d_consult;
    Button d_stop_ads;
    Button d_unlock;
    LinearLayout ad_container;
    LinearLayout banner_container;

    /**
     * Starts the purchase flow for element 0 of the details list; an empty list throws
     * IndexOutOfBoundsException, which is caught and only printed. The returned response code is
     * read and then dropped.
     */
    private void launchChartPurchase(List list, View view) {
        try {
            this.billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the billing callback once the product query ends, and acts only on response code 0
     * (OK) with a non-null list. setOnClickListener replaces the listeners set in onCreate, so
     * from then on these three buttons launch billing flows and no longer change purchaseType.
     */
    private void onSkuDetailsResponse(BillingResult result, List skuDetailsList) {
        if (result.getResponseCode() == 0 && skuDetailsList != null) {
            // Each listener captures the same list; the element it picks is chosen by a fixed
            // index in the launch method, not by product id.
            final List list = skuDetailsList;
            this.d_chart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activityi2.this.launchChartPurchase(list, view);
                }
            });
            final List list2 = skuDetailsList;
            this.d_consult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activityi2.this.launchConsultPurchase(list2, view);
                }
            });
            final List list3 = skuDetailsList;
            this.d_stop_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activityi2.this.launchStopAdsPurchase(list3, view);
                }
            });
        }
    }

    /**
     * Launches the flow for element 1 of the list; a list with fewer than two entries throws, and
     * the exception is caught and printed.
     */
    private void launchStopAdsPurchase(List list, View view) {
        try {
            this.billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run only after the billing client has connected; startBillingConnection calls it from
     * onBillingSetupFinished on success.
     */
    public void queryProducts() {
        final List<String> arrayList = new ArrayList<>();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // "inapp" marks these as one-time products rather than subscriptions, which is what lets
        // consumePurchase consume them.
        params.setSkusList(arrayList).setType("inapp");
        // The answer arrives asynchronously and is forwarded to onSkuDetailsResponse, so the
        // buttons keep their onCreate listeners until it comes back.
        this.billingClient.querySkuDetailsAsync(params.build(), (result, skuDetailsList) -> Activityi2.this.onSkuDetailsResponse(result, skuDetailsList));
    }

    /**
     * Shows a non-cancelable dialog with stay, exit and rate actions plus a clickable layout "ll"
     * that behaves exactly like rate. Every action dismisses the dialog; most also finish the
     * activity and persist a new value for key.
     */
    public void showExitDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The custom layout is set after show(), and the findViewById calls come after it so
            // they resolve views from exit_pro; any exception in this setup is caught and printed,
            // and no dialog actions are wired.
            dialog.show();
            dialog.setContentView(R.layout.exit_pro);
            dialog.setCancelable(false);
            final Button stayButton = (Button) dialog.findViewById(R.id.button_stay);
            final Button exitButton = (Button) dialog.findViewById(R.id.button_exit);
            final Button rateButton = (Button) dialog.findViewById(R.id.button_rate);
            ((LinearLayout) dialog.findViewById(R.id.ll)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While no review has been recorded (key_1 is 0), this action only asks for an
                    // in-app review and returns, leaving key unchanged.
                    if (Activityi2.this.key_1 == 0) {
                        Activityi2.this.requestReview();
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    // finish() runs before key is saved and the store listing is opened; the
                    // activity stays alive until the event completes, so the steps that follow
                    // still run.
                    Activityi2.this.finish();
                    Activityi2.this.key = 4;
                    // Reassigns myPrefs on each write; mode 0 is MODE_PRIVATE, and apply() writes
                    // to disk in the background.
                    SharedPreferences.Editor edit = (Activityi2.this.myPrefs = Activityi2.this.getSharedPreferences("My Pref", 0)).edit();
                    edit.putInt("key", Activityi2.this.key);
                    edit.apply();
                    // Opens the store listing with a generic ACTION_VIEW intent, so the system
                    // picks which app handles the link.
                    Uri parse = Uri.parse(Activityi2.this.store_link);
                    Activityi2.this.startActivity(new Intent("android.intent.action.VIEW", parse));
                }
            });
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Activityi2.this.key_1 == 0) {
                        Activityi2.this.requestReview();
                        dialog.dismiss();
                        return;
                    }
                    dialog.dismiss();
                    Activityi2.this.finish();
                    Activityi2.this.key = 4;
                    SharedPreferences.Editor edit = (Activityi2.this.myPrefs = Activityi2.this.getSharedPreferences("My Pref", 0)).edit();
                    edit.putInt("key", Activityi2.this.key);
                    edit.apply();
                    Uri parse = Uri.parse(Activityi2.this.store_link);
                    Activityi2.this.startActivity(new Intent("android.intent.action.VIEW", parse));
                }
            });
            // Exit finishes the activity and stores key 4, so later back presses skip the dialog.
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Activityi2.this.finish();
                    Activityi2.this.key = 4;
                    SharedPreferences.Editor edit = (Activityi2.this.myPrefs = Activityi2.this.getSharedPreferences("My Pref", 0)).edit();
                    edit.putInt("key", Activityi2.this.key);
                    edit.apply();
                }
            });
            // Stay stores key 0 and finishes the activity as well, so it also skips the dialog on
            // later back presses.
            stayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activityi2.this.finish();
                    Activityi2.this.key = 0;
                    SharedPreferences.Editor edit = (Activityi2.this.myPrefs = Activityi2.this.getSharedPreferences("My Pref", 0)).edit();
                    edit.putInt("key", Activityi2.this.key);
                    edit.apply();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info from the Play in-app review API, then launches the review flow with it.
     * Only the result of the launch is persisted under "key1"; a failed request sets key_1 to 0 in
     * memory without saving it.
     */
    public void requestReview() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The flow's success means only that it finished, not that the user rated; either
                // outcome is saved, and the activity then finishes.
                reviewManager.launchReviewFlow(Activityi2.this, (ReviewInfo) task.getResult()).addOnCompleteListener(flowTask -> {
                    if (flowTask.isSuccessful()) {
                        // 3 is nonzero, so on the next launch the rate action opens the store
                        // listing instead of asking for a review again.
                        Activityi2.this.key_1 = 3;
                    } else {
                        Activityi2.this.key_1 = 0;
                    }
                    SharedPreferences.Editor edit = (Activityi2.this.myPrefs = Activityi2.this.getSharedPreferences("My Pref", 0)).edit();
                    edit.putInt("key1", Activityi2.this.key_1);
                    edit.apply();
                    Activityi2.this.finish();
                });
            } else {
                Activityi2.this.key_1 = 0;
            }
        });
    }

    /**
     * Called by the billing client for every purchase update, since startBillingConnection
     * registers this activity as the listener. Response code 0 (OK) and 7 (ITEM_ALREADY_OWNED)
     * apply the same preference writes, chosen by purchaseType; only 0 also restarts the screen
     * and consumes the purchases, and 1 (USER_CANCELED) only logs.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        if (result.getResponseCode() == 0) {
            int type = this.purchaseType;
            if (type == 2) {
                // Checking the in-memory flag first means the false value is written only when it
                // changes from true.
                if (this.stop_ads.booleanValue()) {
                    SharedPreferences.Editor paymentEditor = this.paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            } else if (type == 1) {
                if (this.pro.booleanValue()) {
                    SharedPreferences.Editor unlockEditor = this.unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (type == 3) {
                SharedPreferences.Editor dietitianEditor = this.dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", this.text_2y);
                dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                this.text_2y = this.dietitianPrefs.getString("dietitian", " ");
                this.text_4y = this.dietitianPrefs.getString("info", " ");
            } else if (type == 4) {
                // Type 4 writes empty strings under "diet.chart" and "info1" and mirrors them into
                // text_2y and text_4y.
                SharedPreferences.Editor chartEditor = this.dietChartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                this.text_2y = this.dietChartPrefs.getString("diet.chart", "");
                this.text_4y = this.dietChartPrefs.getString("info1", "");
            }
            // Finishing and restarting with the same intent rebuilds the screen, so onCreate
            // re-reads the flags just written (for example, with stop_add now false, no ads load).
            finish();
            startActivity(getIntent());
            // Consumption runs after finish(); the callbacks still reference this instance, and a
            // null list skips consumption entirely.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    consumePurchase(purchase);
                }
            }
        } else if (result.getResponseCode() == 1) {
            Log.d("a", "a");
        } else if (result.getResponseCode() == 7) {
            int type = this.purchaseType;
            if (type == 2) {
                if (this.stop_ads.booleanValue()) {
                    SharedPreferences.Editor paymentEditor = this.paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            } else if (type == 1) {
                if (this.pro.booleanValue()) {
                    SharedPreferences.Editor unlockEditor = this.unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (type == 3) {
                SharedPreferences.Editor dietitianEditor = this.dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", this.text_2y);
                dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                this.text_2y = this.dietitianPrefs.getString("dietitian", " ");
                this.text_4y = this.dietitianPrefs.getString("info", " ");
            } else if (type == 4) {
                SharedPreferences.Editor chartEditor = this.dietChartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                this.text_2y = this.dietChartPrefs.getString("diet.chart", "");
                this.text_4y = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Clears the MemoryCache instance held by this activity; onCreate calls it twice and
     * onBackPressed calls it once.
     */
    public void initAdHelper() {
        this.adHelper.clear();
    }

    /**
     * Handles the consume result on the billing callback. With code 0 it repeats the
     * purchaseType-based writes from onPurchasesUpdated, and because each write stores the same
     * value, repeating it changes nothing. Other codes are ignored.
     */
    private void onPurchaseConsumed(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            int type = this.purchaseType;
            if (type == 2) {
                if (this.stop_ads.booleanValue()) {
                    SharedPreferences.Editor paymentEditor = this.paymentPrefs.edit();
                    paymentEditor.putBoolean("stop_add", false);
                    paymentEditor.apply();
                }
            } else if (type == 1) {
                if (this.pro.booleanValue()) {
                    SharedPreferences.Editor unlockEditor = this.unlockPrefs.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (type == 3) {
                SharedPreferences.Editor dietitianEditor = this.dietitianPrefs.edit();
                dietitianEditor.putString("dietitian", this.text_2y);
                dietitianEditor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                dietitianEditor.apply();
                this.text_2y = this.dietitianPrefs.getString("dietitian", " ");
                this.text_4y = this.dietitianPrefs.getString("info", " ");
            } else if (type == 4) {
                SharedPreferences.Editor chartEditor = this.dietChartPrefs.edit();
                chartEditor.putString("diet.chart", "");
                chartEditor.putString("info1", "");
                chartEditor.apply();
                this.text_2y = this.dietChartPrefs.getString("diet.chart", "");
                this.text_4y = this.dietChartPrefs.getString("info1", "");
            }
        }
    }

    /**
     * Only purchases in state 1 (PURCHASED) are consumed; pending purchases are skipped so they
     * cannot be consumed before payment completes.
     */
    void consumePurchase(Purchase purchase) {
        // Consuming a one-time product lets it be bought again; the result is handled in
        // onPurchaseConsumed.
        if (purchase.getPurchaseState() == 1) {
            this.billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (billingResult, purchaseToken) -> Activityi2.this.onPurchaseConsumed(billingResult, purchaseToken));
        }
    }

    /**
     * Picks exactly one path: the exit dialog when key is 3, else the loaded interstitial, else an
     * immediate finish. A shown interstitial finishes the activity from its dismiss or failure
     * callback.
     */
    @Override
    public void onBackPressed() {
        this.adHelper.clear();
        if (this.key == 3) {
            showExitDialog();
        } else if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Loads persisted state first so later steps can depend on it: billing starts after the flags
     * are read, and ad loading checks stop_ads. The three buttons first get listeners that only
     * record purchaseType, and a successful product query later replaces them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_accuratei1);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        // The second pair of reads overwrites the first from the same file, so after onCreate
        // text_2y and text_4y hold the "diet.chart" and "info1" values, or empty strings when
        // absent.
        this.dietitianPrefs = getSharedPreferences("jordan", 0);
        this.text_2y = this.dietitianPrefs.getString("dietitian", "");
        this.text_4y = this.dietitianPrefs.getString("info", "");
        this.dietChartPrefs = getSharedPreferences("jordan", 0);
        this.text_2y = this.dietChartPrefs.getString("diet.chart", "");
        this.text_4y = this.dietChartPrefs.getString("info1", "");
        this.testingAds = getResources().getString(R.string.testing_ads);
        this.myPrefs = getSharedPreferences("My Pref", 0);
        // Both counters default to 0 on first run, which means no exit dialog and a review request
        // on rate.
        this.key = this.myPrefs.getInt("key", 0);
        this.key_1 = this.myPrefs.getInt("key1", 0);
        this.delayPrefs = getSharedPreferences("delay", 0);
        // Stored under "ads" in the "delay" file, with a default of 1 when no value has been
        // saved.
        this.adsDelay = this.delayPrefs.getInt("ads", 1);
        this.paymentPrefs = getSharedPreferences("payment", 0);
        // A missing key defaults to true, so a fresh install shows ads and counts as not unlocked.
        this.stop_ads = Boolean.valueOf(this.paymentPrefs.getBoolean("stop_add", true));
        this.unlockPrefs = getSharedPreferences("unlock", 0);
        this.pro = Boolean.valueOf(this.unlockPrefs.getBoolean("pro", true));
        // Starts connecting to billing before the buttons exist; the product query that rewires
        // them runs only after the asynchronous connection succeeds.
        startBillingConnection();
        this.image_1i = (ImageView) findViewById(R.id.imageView1i);
        this.image_2i = (ImageView) findViewById(R.id.imageView2i);
        this.image_3i = (ImageView) findViewById(R.id.imageView3i);
        this.image_1i.setImageResource(2131232113);
        this.image_2i.setImageResource(2131232114);
        this.image_3i.setImageResource(2131232115);
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();
        this.d_consult = (Button) findViewById(R.id.d_consultation);
        this.d_chart = (Button) findViewById(R.id.d_chart);
        this.d_stop_ads = (Button) findViewById(R.id.id_stop_ads);
        this.d_unlock = (Button) findViewById(R.id.id_unlock_pro);
        // These listeners only record purchaseType (chart sets 4, consult and stop-ads both set 3)
        // and are replaced once product details arrive.
        this.d_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityi2.this.purchaseType = 4;
            }
        });
        this.d_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityi2.this.purchaseType = 3;
            }
        });
        this.d_stop_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityi2.this.purchaseType = 3;
            }
        });
        TextView textView = (TextView) findViewById(R.id.home_3i);
        this.unity_tv_1 = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityi2.this.startActivity(new Intent(Activityi2.this, Activityi1.class));
                Activityi2.this.finish();
            }
        });
        TextView textView2 = (TextView) findViewById(R.id.home_4i);
        this.unity_tv_2 = textView2;
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityi2.this.startActivity(new Intent(Activityi2.this, Activityi3.class));
                Activityi2.this.finish();
            }
        });
        // Both navigation links get listeners but are hidden right away, so they cannot be tapped
        // unless something makes them visible again.
        this.unity_tv_1.setVisibility(View.GONE);
        this.unity_tv_2.setVisibility(View.GONE);
        this.testingAds = getResources().getString(R.string.testing_ads);
        ((ImageView) findViewById(R.id.close_6i)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityi2.this.onBackPressed();
            }
        });
        ((Button) findViewById(R.id.contact_i6)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityi2.this.startActivity(new Intent(Activityi2.this, Choose_Bussiness_support.class));
            }
        });
        // Both ad containers start hidden; the banner listener makes ad_container visible once an
        // ad loads.
        this.ad_container = (LinearLayout) findViewById(R.id.ad_containeri9);
        this.ad_container.setVisibility(View.GONE);
        this.banner_container = (LinearLayout) findViewById(R.id.banner_containeri9);
        this.banner_container.setVisibility(View.GONE);
        // Unlock opens the Proit screen rather than a billing flow here, so this activity never
        // sets purchaseType to 1 itself.
        this.d_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activityi2.this.startActivity(new Intent(Activityi2.this, Proit.class));
            }
        });
        // All three ad types load only while "stop_add" is true, so after a stop-ads purchase and
        // restart none are requested.
        if (this.stop_ads.booleanValue()) {
            InterstitialAd.load(this, getString(R.string.interstitial_details_ad_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd obj) {
                    setInterstitial((InterstitialAd) obj);
                }

                public void setInterstitial(InterstitialAd interstitialAd) {
                    Activityi2.this.interstitialAd = interstitialAd;
                    // Set before any show() call, so both the dismiss and the failure path finish
                    // the activity and drop the reference.
                    Activityi2.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Activityi2.this.finish();
                            // Clearing the reference makes the next back press fall through to
                            // finish() instead of showing a spent ad.
                            Activityi2.this.interstitialAd = null;
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                            Activityi2.this.interstitialAd = null;
                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }
            });
            // The banner stays hidden until onAdLoaded; if loading fails it remains invisible.
            this.banner = (AdView) findViewById(R.id.banner0i);
            this.banner.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.banner.loadAd(adRequest);
            this.banner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Activityi2.this.banner.setVisibility(View.VISIBLE);
                    Activityi2.this.ad_container.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout unity = (LinearLayout) findViewById(R.id.unity_ad_container_i);
            this.unity_native = (FrameLayout) findViewById(R.id.my_native_ad_pro);
            NativeAdLoader.load(this, this.unity_native, unity);
        }
    }

    /**
     * The banner is destroyed before super.onDestroy() so its resources are released while the
     * view is still attached; a null banner means ads were disabled.
     */
    @Override
    protected void onDestroy() {
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
        // Clearing the images after super.onDestroy() drops the drawable references so they can be
        // collected.
        this.image_1i.setImageResource(0);
        this.image_2i.setImageResource(0);
        this.image_3i.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Launches the flow for element 1, the same index the stop-ads button uses; a short list
     * throws, and the exception is caught and printed.
     */
    private void launchConsultPurchase(List list, View view) {
        try {
            this.billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * so every purchase result reaches onPurchasesUpdated.
     */
    private void startBillingConnection() {
        BillingClient client = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient = client;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Products are queried only on code 0 (OK); on any other code the buttons keep
                // their onCreate listeners, which only record purchaseType.
                if (result.getResponseCode() == 0) {
                    Activityi2.this.queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
