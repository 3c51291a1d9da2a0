/*
 * Sells in-app items through Google Play Billing and shows ads on this screen unless a stored flag
 * turns them off. It also offers an exit dialog that asks for a review or opens a store page.
 * onCreate reads several SharedPreferences files into fields, points the buy buttons at handlers
 * that only set pur_res, and starts the billing client. Once billing connects, queryProducts
 * re-points three buttons so that they launch purchase flows. Results come back in
 * onPurchasesUpdated and in the consume listener, and pur_res decides which preference they write.
 * The values stored under "key" and "key1" decide what the back button and the dialog do on later
 * visits.
 */
package com.example.main.allinoneactivityapp.General_fitness;

import android.app.Activity;
import android.app.AlertDialog;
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

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implements PurchasesUpdatedListener so that the billing client built in init_billings_client
 * reports every purchase result to onPurchasesUpdated.
 */
public class  Activityf8 extends Activity implements PurchasesUpdatedListener {


    ImageView ad;
    BillingClient billingClient;
    /**
     * Picks the branch that the purchase handlers take. The button handlers here only ever set 3
     * or 4; the handlers also test 1 and 2.
     */
    int pur_res;
    /**
     * Loaded in onCreate and reloaded from preferences after a purchase, together with info.
     */
    String dietitianinfo;
    String info;
    /**
     * dietitianPrefs and dietchart are opened on the same "dietitian_prefs" file, so writes
     * through either one land in a single store.
     */
    SharedPreferences myPrefs, dietitianPrefs, delayadd, pay, dietchart,unlock;

    String title;
    Button dietitian;
    Button stopads;
    Button dietchartbutton,unlockpro;

    /**
     * Holds the value stored under "key" in "My Pref". A value of 3 makes onBackPressed show the
     * dialog. The exit and rate buttons store 4, and the stay button stores 0.
     */
    int i;
    TextView tv, com;


    private AdView adView;

    /**
     * Opened in a browser or store app by Rated_now and upgrade_now when units is nonzero.
     */
    String url = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Holds the "stop_add" flag, which defaults to true. While it is true, onCreate loads the
     * interstitial, banner and native ads.
     */
    Boolean states;
    LinearLayout adLayout, add;
    InterstitialAd interstitial;

    FrameLayout frameLayout;

    MemoryCache helper = new MemoryCache();

    /**
     * Holds the value stored under "key1". While it is 0, the dialog buttons start the in-app
     * review; after a successful review launch, fileReceiver stores 3.
     */
    int units;
    /**
     * Holds the "pro" flag from the "unlock" file, which defaults to true and is tested only by
     * the pur_res 1 branches.
     */
    Boolean pro;




    /**
     * Sends the help icon through the same exit path as the system back button, including the
     * dialog and the interstitial.
     */
    private void Back(View view) {
        onBackPressed();
    }

    private void Bussiness_support(View view) {
        startActivity(new Intent(Activityf8.this, Choose_Bussiness_support.class));
    }


    /**
     * A value of 4 routes later purchase results to the branches that write the diet.chart and
     * info1 keys.
     */
    private void selectdietitian(View view) {
        pur_res = 4;
    }

    /**
     * A value of 3 routes later purchase results to the branches that write the dietitian and info
     * keys.
     */
    private void selectconsultation(View view) {
        pur_res = 3;
    }
    private void selectdietchart(View view) {
        pur_res = 3;
    }

    /**
     * Finishes this screen so that it is not left under Activityf7 on the back stack.
     */
    private void open1(View view) {
        startActivity(new Intent(Activityf8.this, Activityf7.class));
        finish();
    }

    private void Daily_tips(View view) {
        startActivity(new Intent(Activityf8.this, Daily_fitness_tips.class));
        finish();
    }

    private void open2(View view) {
        startActivity(new Intent(Activityf8.this, ProFit.class));
    }

    /**
     * Stores 4 under "key", so the next onCreate reads i = 4 and back no longer opens this dialog.
     */
    private void Exit_Myactivity(AlertDialog dialog, View view) {

        dialog.dismiss();

            finish();
            i = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor myEdit = myPrefs.edit();
            myEdit.putInt("key", i);
            myEdit.apply();

    }

    /**
     * Stores 0 under "key" and finishes the activity, so the dialog is not shown on the next back
     * press either.
     */
    private void NO_MyActi(AlertDialog dialog, View view) {
            finish();
            i = 0;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor myEdit = myPrefs.edit();
            myEdit.putInt("key", i);
            myEdit.apply();
            dialog.dismiss();

    }


    /**
     * With units = 0, this starts the review flow and leaves finishing the activity to
     * fileReceiver's completion listener. Otherwise it stores i = 4, finishes, and opens url. For
     * example, units = 3 takes the else branch and goes to the store page.
     */
    private void Rated_now(AlertDialog dialog, View view) {

            if (units == 0) {
                fileReceiver();
                dialog.dismiss();

            } else {
                dialog.dismiss();
                finish();
                i = 4;
                myPrefs = getSharedPreferences("My Pref", 0);
                SharedPreferences.Editor myEdit = myPrefs.edit();
                myEdit.putInt("key", i);
                myEdit.apply();
                Uri uri = Uri.parse(url);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));

            }

    }

    /**
     * Follows the same two paths as Rated_now: the review flow while units is 0, and otherwise
     * storing i = 4 and opening url.
     */
    private void upgrade_now(AlertDialog dialog, View view) {
        if (units == 0) {
            fileReceiver();
            dialog.dismiss();

        } else {
            dialog.dismiss();
            finish();
            i = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor myEdit = myPrefs.edit();
            myEdit.putInt("key", i);
            myEdit.apply();
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }



    /**
     * Example: with i = 3 the dialog opens and the activity stays. With i = 0 and a loaded
     * interstitial, the ad shows and its dismiss or fail callback calls finish. With i = 0 and no
     * ad loaded, the activity finishes at once.
     */
    @Override
    public void onBackPressed() {

        helper.clear();

        if (i == 3) {
            showDialog();
        } else if (interstitial != null) {
            interstitial.show(Activityf8.this);
        } else {
            finish();
        }
    }


    /**
     * Loads the ad asynchronously, so interstitial stays null until onAdLoaded runs; a back press
     * before then just finishes. Each callback sets the field back to null, so a shown ad is never
     * shown again.
     */
    private void init_interstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ads) {

                        interstitial = ads;

                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                interstitial = null;

                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                interstitial = null;


                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }

                });
    }


    /**
     * setListener(this) sends purchase results to onPurchasesUpdated. Products are queried only
     * when setup returns OK, and a disconnect is ignored without reconnecting, so a failed setup
     * leaves the buttons with their onCreate handlers.
     */
    private void init_billings_client() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();

        billingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // The BillingClient is ready. You can query purchases here.
                            // This doesn't mean that your app is set up correctly in the console -- it just
                            // means that you have a connection to the Billing service.
                            queryProducts();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                    }
                });
    }

    /**
     * Asks for details of four one-time (INAPP) product ids. Whether the listeners change depends
     * entirely on the async result being OK with a non-null list.
     */
    public void queryProducts() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode()
                    == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                    // Replaces the listeners set in onCreate for these three buttons. buyProduct
                    // uses entry 0 of the returned list, and buyProdu and buyProd both use entry
                    // 1. unlockpro is not re-pointed and still opens ProFit.
                    dietitian.setOnClickListener(view -> {
                        buyProduct(skuDetailsList,view);
                    });

                    dietchartbutton.setOnClickListener(view -> {
                        buyProdu(skuDetailsList,view);
                    });

                    stopads.setOnClickListener(view -> {
                        buyProd(skuDetailsList,view);
                    });
            }
        });
    }

    /**
     * Starts the Play purchase UI for entry 0. The response code is read but not used, and the
     * outcome arrives later in onPurchasesUpdated. A list too short for get(0) throws, and the
     * catch only prints the stack trace.
     */
    private void buyProduct(List<SkuDetails> skuDetailsList,View view) {

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();

            billingClient.launchBillingFlow(this, flowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the purchase UI for entry 1. If the list has fewer than two entries, the exception is
     * caught and printed, and nothing else happens.
     */
    private void buyProdu(List<SkuDetails> skuDetailsList,View view) {

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            billingClient.launchBillingFlow(this, flowParams)
                    .getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same entry 1 as buyProdu, so both buttons launch the flow for the same SkuDetails.
     */
    private void buyProd(List<SkuDetails> skuDetailsList,View view) {

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            billingClient.launchBillingFlow(this, flowParams)
                    .getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show() runs before setContentView so the custom layout is placed in an already created
     * window, and findViewById then finds its buttons. setCancelable(false) means only the four
     * buttons close the dialog. A missing view would throw inside the try and only be printed.
     */
    public void showDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);

            LinearLayout ratenow = dialog.findViewById(R.id.ratebutton);
            Button upgrade_now = dialog.findViewById(R.id.upgradebutton);
            Button stay = dialog.findViewById(R.id.stay);
            Button exit = dialog.findViewById(R.id.leave);

            ratenow.setOnClickListener(view -> Rated_now(dialog, view));

            upgrade_now.setOnClickListener(view -> upgrade_now(dialog, view));

            stay.setOnClickListener(view -> NO_MyActi(dialog, view));

            exit.setOnClickListener(view -> Exit_Myactivity(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks Play for ReviewInfo, then launches the review UI. When that flow completes, the result
     * is stored under "key1" (3 on success, 0 otherwise) and the activity finishes. If the request
     * itself fails, units is set to 0 but not stored, and the activity stays open.
     */
    public void fileReceiver() {

        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> info = reviewManager.requestReviewFlow();
        info.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(this, reviewInfo)
                        .addOnCompleteListener(
                                taskInfo -> {
                                    if (taskInfo.isSuccessful()) {
                                        units = 3;
                                    } else {
                                        units = 0;
                                    }
                                    myPrefs = getSharedPreferences("My Pref", 0);
                                    SharedPreferences.Editor myEdit2 = myPrefs.edit();
                                    myEdit2.putInt("key1", units);
                                    myEdit2.apply();
                                    Activityf8.this.finish();
                                });
            } else {
                units = 0;
            }
        });
    }


    /**
     * On OK, this writes the preference for the current pur_res, restarts the screen, and consumes
     * each purchase. USER_CANCELED is only logged. ITEM_ALREADY_OWNED writes the same preferences
     * but neither restarts nor consumes.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Storing stop_add = false makes the next onCreate read states = false, so no ads are
            // requested after the restart.
            if (pur_res == 2) {
                if (states) {
                    SharedPreferences.Editor editor = pay.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (pur_res == 1) {
                if (pro) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            } else if (pur_res == 3) {
                // Saves the current dietitianinfo with a fixed message, then reads both back so
                // the fields match what was stored.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianinfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianinfo = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");

            } else if (pur_res == 4) {
                // Writes empty strings for both keys and reads them back, so dietitianinfo and
                // info become empty.
                SharedPreferences.Editor editor = dietchart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianinfo = dietchart.getString("diet.chart", "");
                info = dietchart.getString("info1", "");

            }
            // Finishing and relaunching with the same Intent runs onCreate again, which re-reads
            // the flags written just above.
            Activityf8.this.finish();
            Activityf8.this.startActivity(getIntent());

            // purchases may be null even on OK, hence the check before consuming each item.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode()
                == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (billingResult.getResponseCode()
                == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An item already owned is treated like a fresh purchase for the preference writes,
            // but the activity is not restarted.
            if (pur_res == 2) {
                if (states) {
                    SharedPreferences.Editor editor = pay.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (pur_res == 1) {
                if (pro) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            } else if (pur_res == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianinfo);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianinfo = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");


            } else if (pur_res == 4) {
                SharedPreferences.Editor editor = dietchart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianinfo = dietchart.getString("diet.chart", "");
                info = dietchart.getString("info1", "");


            }
        }
    }

    /**
     * Consumes, rather than only acknowledges, each purchase in the PURCHASED state, which lets
     * the same item be bought again. Pending purchases are skipped. On a successful consume, the
     * listener repeats the pur_res preference writes from onPurchasesUpdated.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState()
                == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, s) -> {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (pur_res == 2) {
                        if (states) {
                            SharedPreferences.Editor myEdit = pay.edit();
                            myEdit.putBoolean("stop_add", false);
                            myEdit.apply();
                        }
                    } else if (pur_res == 1) {
                        if (pro) {
                            SharedPreferences.Editor editor = unlock.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();

                        }
                    } else if (pur_res == 3) {

                        SharedPreferences.Editor editor = dietitianPrefs.edit();

                        editor.putString("dietitian", dietitianinfo);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianinfo = dietitianPrefs.getString("dietitian", " ");
                        info = dietitianPrefs.getString("info", " ");

                    } else if (pur_res == 4) {

                        SharedPreferences.Editor editor = dietchart.edit();

                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        dietitianinfo = dietchart.getString("diet.chart", "");
                        info = dietchart.getString("info1", "");

                    }

                }

            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Clears the MemoryCache instance. onCreate calls this, and onBackPressed clears the same
     * helper directly.
     */
    public void resetAdHelper() {
      helper.clear();
    }




    int time;


    /**
     * Preferences are read before billing starts and before the ad block, because states decides
     * whether any ads load and i and units drive the back and dialog logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f8);
        System.gc();
        Runtime.getRuntime().gc();

        resetAdHelper();


        title = getResources().getString(R.string.app_name);

        dietitianPrefs = getSharedPreferences("dietitian_prefs", Context.MODE_PRIVATE);
        dietitianinfo = dietitianPrefs.getString("dietitian", "");
        info = dietitianPrefs.getString("info", "");
        // Same file as dietitianPrefs, so the next two reads replace dietitianinfo and info with
        // the diet.chart and info1 values. Both default to the empty string.
        dietchart = getSharedPreferences("dietitian_prefs", Context.MODE_PRIVATE);
        dietitianinfo = dietchart.getString("diet.chart", "");
        info = dietchart.getString("info1", "");

        myPrefs = getSharedPreferences("My Pref", 0);
        // Both default to 0 when nothing has been stored, so a first visit skips the dialog and
        // the dialog starts in review mode.
        i = myPrefs.getInt("key", 0);
        units = myPrefs.getInt("key1",0);

        delayadd = getSharedPreferences("delay", Context.MODE_PRIVATE);
        // Defaults to 1 when the "delay" file has no "ads" entry.
        time = delayadd.getInt("ads", 1);

        pay = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true, so ads appear until a purchase handler writes false.
        states = pay.getBoolean("stop_add", true);

        unlock = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        pro = unlock.getBoolean("pro", true);

        // Starts the async billing connection. The buy buttons keep the handlers assigned below
        // until queryProducts replaces them.
        init_billings_client();


        ad = findViewById(R.id.user_img);
        ad.setImageResource(R.drawable.custom);

        ImageView imageView = findViewById(R.id.help);
        imageView.setOnClickListener(view -> Back(view));

        Button button1 = findViewById(R.id.business_support);
        button1.setOnClickListener(view -> {
            Bussiness_support(view);

        });

        dietitian = findViewById(R.id.dietitian);
        stopads = findViewById(R.id.stopads);
        dietchartbutton = findViewById(R.id.dietchart);
        unlockpro = findViewById(R.id.unlockbutton);



        // These first handlers only record pur_res for the purchase handlers; stopads uses
        // selectdietchart, which sets 3.
        stopads.setOnClickListener(view -> {
            selectdietchart(view);
        });

        dietitian.setOnClickListener(view -> {
            selectdietitian(view);
        });

        dietchartbutton.setOnClickListener(view -> {
            selectconsultation(view);
        });


        title = getResources().getString(R.string.app_name);

        tv = findViewById(R.id.textView20);
        tv.setOnClickListener(view -> {
            open1(view);

        });

        com = findViewById(R.id.datetext43);
        com.setOnClickListener(view -> {
            Daily_tips(view);

        });

        // Both navigation links are hidden, so their click handlers above run only if something
        // makes them visible again.
        tv.setVisibility(View.GONE);
        com.setVisibility(View.GONE);

        // Both ad containers start hidden, and the banner listener reveals adLayout only after an
        // ad loads.
        adLayout = findViewById(R.id.ad_holder);
        adLayout.setVisibility(View.GONE);
        add = findViewById(R.id.ad_holderc);
        add.setVisibility(View.GONE);

        unlockpro.setOnClickListener(view -> {
            open2(view);
        });


// Every ad request sits behind this flag, so after a stop_add = false write, adView stays null and
// onDestroy skips destroying it.
if (states) {
    init_interstitial();


    adView = findViewById(R.id.ad_language);
    adView.setVisibility(View.GONE);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    adView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            super.onAdLoaded();
            // Shows the banner and its container only after an ad arrives, so a failed load leaves
            // no empty space.
            adView.setVisibility(View.VISIBLE);

            adLayout.setVisibility(View.VISIBLE);
        }
    });

    LinearLayout nativeLayout = findViewById(R.id.native1);

    frameLayout = findViewById(R.id.native_frame);
    NativeAdLoader.load(this, frameLayout, nativeLayout);


}

        }


    /**
     * Destroys the banner only if the ad block in onCreate created it. The user image is cleared
     * after super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        ad.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    }
