/*
 * Shows one page of a hair-care guide with header navigation, banner, native and interstitial ads,
 * a contact button, four purchase buttons, and an exit flow that can ask for a Play review.
 * onCreate loads state from several preference files into fields, starts the billing connection
 * and, while the "stop_add" flag is true, loads the ads. At first the purchase buttons only record
 * selected_id. Once the product query succeeds, querySkuDetails replaces those handlers with ones
 * that launch purchase flows. onPurchasesUpdated and handlePurchase then read selected_id to
 * choose which preference to rewrite. onBackPressed chooses between the exit dialog, a loaded
 * interstitial, or a plain finish, depending on key1.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implementing PurchasesUpdatedListener lets setupBillingClient pass this activity to setListener,
 * so the billing client sends every purchase result to onPurchasesUpdated.
 */
public class Activityha3 extends Activity implements PurchasesUpdatedListener {

    /**
     * Built in setupBillingClient. querySkuDetails, the purchase buttons and handlePurchase all
     * use it, so they depend on that method having run first in onCreate.
     */
    com.android.billingclient.api.BillingClient billingClient;
    SharedPreferences myPrefs;
    SharedPreferences myPrefs15;
    /**
     * Both fields open the same "member_prefs" file; they differ only in which keys they are used
     * for.
     */
    SharedPreferences myprefs16,myprefs17;

    /**
     * Review state, persisted under "key1" in "My Pref". At 0, the exit dialog's receive actions
     * start the in-app review. subscription stores 3 after a successful launch, after which those
     * actions open the store page instead.
     */
    int variable = 0;

    /**
     * Opened with ACTION_VIEW by the exit dialog's receive actions once variable is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper = new MemoryCache();

    String title;
    private AdView adView;
    FrameLayout frameLayout;

    /**
     * key1 mirrors "key" in "My Pref": 3 makes a back press open the exit dialog, and the dialog
     * rewrites it to 4 or 0.
     */
    int key1, ads;
    InterstitialAd mInterstitialAd;
    ImageView imageView2;
    SharedPreferences myprefs18,myprefs19;
    /**
     * Shared between onCreate and the purchase callbacks; the purchase branches write b and c back
     * to member_prefs and then read them again.
     */
    String b,c;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_diet);

        // Both calls only ask the VM to collect garbage; it may ignore them.
        System.gc();
        Runtime.getRuntime().gc();

        // initAds only clears the MemoryCache helper, so calling it twice in onCreate clears it
        // twice.
        initAds();


        myprefs16 = getSharedPreferences("member_prefs" ,0);
        b = myprefs16.getString("dietitian","");
        c = myprefs16.getString("info","");


        // Because this is the same file as myprefs16, these reads overwrite b and c. After
        // onCreate they hold the "diet.chart" and "info1" values, not the "dietitian" and "info"
        // values.
        myprefs17 = getSharedPreferences("member_prefs" ,0);
        b = myprefs17.getString("diet.chart","");
        c = myprefs17.getString("info1","");


        title= getResources().getString(R.string.h16);

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both default to 0 on a fresh install, so a first back press skips the dialog and goes to
        // the interstitial or finish path.
        key1 = myPrefs.getInt("key", 0);
        variable = myPrefs.getInt("key1", 0);

        myprefs18 = getSharedPreferences("delay", MODE_PRIVATE);
        // Defaults to 1 when "delay" has no "ads" entry.
        ads = myprefs18.getInt("ads", 1);


        myprefs19 = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads load until a purchase branch writes false to "stop_add"; the
        // new value takes effect on the next onCreate.
        stopAddButton = myprefs19.getBoolean("stop_add",true);


        myPrefs15 = getSharedPreferences("unlock", MODE_PRIVATE);
        // Defaults to true. The selected_id 1 branches write false here only while it is still
        // true.
        isProButton= myPrefs15.getBoolean("pro", true);


        // The connection completes asynchronously. Its success path calls querySkuDetails, which
        // rebinds diet_chart, dietitian and stop_add_button, and those fields are assigned further
        // down in this method.
        setupBillingClient();


        System.gc();
        Runtime.getRuntime().gc();

        initAds();

        imageView2 = (ImageView) findViewById(R.id.imageView_logo);
        imageView2.setImageResource(R.drawable.hair_rem2);

        backText = (TextView) findViewById(R.id.tv_back);
        // Goes to the previous page, Activityha2, and finishes this one so the two pages do not
        // stack.
        backText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent st1 = new Intent(Activityha3.this,Activityha2.class);
                startActivity(st1);
                finish();
            }

        });



        // Goes to the next page, Activityha4, and likewise finishes this one.
        nextText = (TextView) findViewById(R.id.tv_next);
        nextText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent st1 = new Intent(Activityha3.this,Activityha4.class);
                startActivity(st1);
                finish();
            }

        });

        // Both text links are hidden right after being wired, which leaves the header icon as the
        // visible way back.
        nextText.setVisibility(View.GONE);
        backText.setVisibility(View.GONE);



        ImageView bacupButtonHeader = (ImageView) findViewById(R.id.iv_back);
        bacupButtonHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Calls onBackPressed so the header icon follows the same dialog, interstitial or
                // finish logic as the system back key.
                onBackPressed();
            }
        });





        final Button contact = (Button) findViewById(R.id.btn_contact);
        contact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent st = new Intent(Activityha3.this, Choose_Bussiness_support.class);
                startActivity(st);
            }

        });



        dietitian = (Button) findViewById(R.id.btn_dietitican);
        diet_chart = (Button) findViewById(R.id.btn_dietchart);
        stop_add_button= (Button) findViewById(R.id.btn_stop_ad);
        proButton = (Button) findViewById(R.id.btn_pro);


        // Until querySkuDetails succeeds, this handler only stores 4, which selects the
        // "diet.chart" branch in the purchase callbacks.
        diet_chart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                 selected_id = 4;
            }
        });



        // Stores 3, which selects the "dietitian"/"info" branch in the purchase callbacks.
        dietitian.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selected_id = 3;

            }
        });



        stop_add_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // This button also stores 3, so a result that follows it is handled by the same
                // branch as the dietitian button.
                selected_id = 3;
            }
        });



        title= getResources().getString(R.string.h16);




        topnativead = (LinearLayout) findViewById(R.id.topnativead);
        bottomnativead = (LinearLayout) findViewById(R.id.bottomnativead);
        // Both native containers start hidden. Only the top one is revealed, and only from the
        // banner's onAdLoaded.
        topnativead.setVisibility(View.GONE);
        bottomnativead.setVisibility(View.GONE);

        proButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(Activityha3.this,Prohair.class));


            }
        });


        // Every ad in this page, including the interstitial that onBackPressed may show, is loaded
        // only inside this branch.
        if (stopAddButton) {

            loadInterstitialAd();

            // Hidden until onAdLoaded fires, so a failed load leaves no empty banner on screen.
            adView = (AdView) findViewById(R.id.adView);

            adView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);

                    topnativead.setVisibility(View.VISIBLE);

                }

            });

            //Admob Native Ad

            frameLayout = findViewById(R.id.banner);
            LinearLayout linearLayout = findViewById(R.id.native_ad_view);
            NativeAdLoader.load(this, frameLayout, linearLayout);

        }


    }

    @Override
    protected void onDestroy() {
        // adView stays null when ads are disabled, because it is only assigned inside the
        // stopAddButton branch of onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();

        // Runs after super.onDestroy and clears the logo image, which drops the view's reference
        // to the drawable.
        imageView2.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Does not call super, so every path ends the page itself. With key1 == 3 the dialog decides.
     * With a loaded interstitial, its dismiss or fail callback finishes the page. Otherwise the
     * page finishes at once.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        if (key1 == 3) {

            showExitPopup();
        }

        else {

            if (mInterstitialAd != null) {

                mInterstitialAd.show(Activityha3.this);
            }

            else {

                finish();
            }
        }
    }

    /**
     * Called from onCreate and indirectly through onBackPressed's clear; it resets the shared
     * MemoryCache.
     */
    public void initAds(){
        adHelper.clear();
    }


    //Rate Dialog Box

    public void showExitPopup() {
        // show() runs before setContentView so the dialog window exists when exit_dialog replaces
        // its content. Any exception while looking up or wiring the views is printed and not
        // rethrown.
        try {

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.exit_dialog);
            alertDialog.setCancelable(false);
            // btnCancel is the bt_ok view and btnRate is the bt_quit view. Their handlers below
            // store key 0 and 4 respectively.
            Button btnCancel = (Button) alertDialog.findViewById(R.id.bt_ok);
            Button btnRate = (Button) alertDialog.findViewById(R.id.bt_quit);
            LinearLayout ln = (LinearLayout) alertDialog.findViewById(R.id.bt_remove);


            Button bt = (Button) alertDialog.findViewById(R.id.btn_receive);

            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Example: on the first use variable is 0, so this starts the review flow and
                    // closes the dialog. Once "key1" holds 3, the same tap stores key 4, finishes
                    // the page and opens playStoreUrl.
                    if(variable==0)
                    {
                        subscription();
                        alertDialog.dismiss();

                   }
                    else{
                        alertDialog.dismiss();
                        finish();
                        key1=4;
                        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", key1);
                        editor.apply();
                        Uri uri = Uri.parse(playStoreUrl);
                        Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(gotoPlayStore);
                    }
                }
            });


            // The bt_remove container repeats the receive button's logic, so either view gives the
            // same result.
            ln.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(variable==0)
                    {
                        subscription();
                        alertDialog.dismiss();

                    }
                    else{
                        alertDialog.dismiss();
                        finish();
                        key1=4;
                        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", key1);
                        editor.apply();
                        Uri uri = Uri.parse(playStoreUrl);
                        Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(gotoPlayStore);
                    }
                }
            });





            // Stores key 4. The next onCreate reads key1 as 4, so back no longer opens this
            // dialog.
            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    finish();
                    key1 = 4;
                    myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", key1);
                    editor.apply();


                }
            });


            // Stores key 0, which likewise stops the dialog from appearing on later back presses
            // until something writes 3 again.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    key1 = 0;
                    myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", key1);
                    editor.apply();
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests and launches the in-app review flow, then stores whether it completed.
    public void subscription() {
        // If the review request fails, variable is set to 0 in memory only: nothing is persisted
        // and the page stays open. If the launch completes, 3 or 0 goes into "key1" and the page
        // finishes. Per the Play review API, a successful launch does not show whether the user
        // actually left a review.
        final ReviewManager reviewManager = ReviewManagerFactory.create(Activityha3.this);
        Task task = reviewManager.requestReviewFlow();
        task.addOnCompleteListener(requestTask -> {
            if (requestTask.isSuccessful()) {
                Task task1 = reviewManager.launchReviewFlow(Activityha3.this, (ReviewInfo) requestTask.getResult());
                task1.addOnCompleteListener(launchTask -> {
                    if (launchTask.isSuccessful()) {
                        variable=3;
                    }
                    else{
                        variable=0;
                    }
                    myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key1", variable);
                    editor.apply();
                    Activityha3.this.finish();
                });
            } else {
                variable=0;
            }
        });
    }


    /**
     * mInterstitialAd remains null until this load succeeds, so a back press before then finishes
     * the page directly instead of showing an ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitialad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {


                        mInterstitialAd = interstitialAd;

                        // Both the dismiss and the failed-to-show callbacks finish the page and
                        // clear the ad, because onBackPressed relies on this callback to leave
                        // after show().
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();

                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                Activityha3.this.finish();
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                        });
                    }
                });
    }



    /**
     * These fields are written in onCreate and then read by the asynchronous billing and ad
     * callbacks below.
     */
    TextView backText,nextText;
    LinearLayout topnativead,bottomnativead;
    Boolean isProButton,stopAddButton;
    Button dietitian;
    Button diet_chart,stop_add_button,proButton;

    /**
     * enablePendingPurchases lets the client report pending purchases; handlePurchase consumes
     * only those whose state is PURCHASED. The product query runs only on an OK setup result, and
     * onBillingServiceDisconnected does nothing, so a dropped connection is not retried here.
     */
    private void setupBillingClient() {
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {


            }
        });
    }

    /**
     * Starts at 0 on each new instance, which matches none of the purchase branches. The onCreate
     * button handlers set it to 3 or 4; branches 1 and 2 react to those values if anything sets
     * them.
     */
    int selected_id=0;


    /**
     * Requests all four product ids as one-time INAPP products in a single asynchronous query.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList1) -> {
            // The handlers below choose a product by its position in the returned list. If the
            // list has fewer items than an index used, get throws, and the try block prints the
            // error instead of launching a flow.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList1 != null) {



                // These replacement handlers do not set selected_id, so a purchase result is
                // matched against whatever value an earlier tap stored before the query returned,
                // or 0.
                diet_chart.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        try {
                            BillingFlowParams billingFlowParams =
                                    BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList1.get(0))
                                            .build();

                            billingClient.launchBillingFlow(Activityha3.this, billingFlowParams).getResponseCode();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                });



                dietitian.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        try {
                            BillingFlowParams billingFlowParams =
                                    BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList1.get(1))
                                            .build();

                            billingClient.launchBillingFlow(Activityha3.this, billingFlowParams).getResponseCode();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                });




            stop_add_button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    try {
                        BillingFlowParams billingFlowParams =
                                BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList1.get(1))
                                        .build();

                        billingClient.launchBillingFlow(Activityha3.this, billingFlowParams).getResponseCode();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            });


            }
        });
    }

    /**
     * On OK, writes the preference chosen by selected_id, restarts the page, then consumes each
     * purchase. USER_CANCELED only logs. ITEM_ALREADY_OWNED performs the same preference writes
     * without restarting or consuming. Any other response code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Example: selected_id 2 with stopAddButton true writes "stop_add" = false, and the
            // restarted page then skips every ad.
            if (selected_id == 2) {
                if (stopAddButton==true) {
                    SharedPreferences.Editor  editor = myprefs19.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (selected_id == 1) {
                if (isProButton==true) {
                    SharedPreferences.Editor editor = myPrefs15.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            } else if (selected_id == 3) {

                SharedPreferences.Editor editor= myprefs16.edit();

                editor.putString("dietitian",b);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                b = myprefs16.getString("dietitian"," ");
                c=myprefs16.getString("info"," ");


            } else if (selected_id == 4) {

                // Blanks both diet-chart keys and reloads b and c, which therefore become empty
                // strings.
                SharedPreferences.Editor editor= myprefs17.edit();

                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                b = myprefs17.getString("diet.chart","");
                c=myprefs17.getString("info1","");
            }

            // finish followed by startActivity(getIntent()) recreates the page so onCreate rereads
            // the updated preferences. The consume loop still runs on this finishing instance and
            // uses its fields.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase changes no state.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            // Already-owned items get the same preference writes as a successful purchase, but
            // there is no restart or consume, so the new values apply only on the next onCreate.
            if (selected_id == 2) {
                if (stopAddButton==true) {
                    SharedPreferences.Editor  editor = myprefs19.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (selected_id == 1) {
                if (isProButton==true) {
                    SharedPreferences.Editor editor = myPrefs15.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            } else if (selected_id == 3) {

                SharedPreferences.Editor editor= myprefs16.edit();

                editor.putString("dietitian",b);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                b = myprefs16.getString("dietitian"," ");
                c=myprefs16.getString("info"," ");


            } else if (selected_id == 4) {

                SharedPreferences.Editor editor= myprefs17.edit();

                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                b = myprefs17.getString("diet.chart","");
                c=myprefs17.getString("info1","");
            }

        }
    }



    /**
     * Only PURCHASED items are consumed; pending ones are skipped. Consuming a one-time product
     * lets it be bought again. When consumption returns OK, the preference writes keyed by
     * selected_id are repeated.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {



                    if (selected_id == 2) {
                        if (stopAddButton==true) {
                            SharedPreferences.Editor  editor = myprefs19.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();

                        }
                    } else if (selected_id == 1) {
                        if (isProButton==true) {
                            SharedPreferences.Editor editor = myPrefs15.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();

                        }
                    } else if (selected_id == 3) {

                       SharedPreferences.Editor editor= myprefs16.edit();

                        editor.putString("dietitian",b);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        b = myprefs16.getString("dietitian"," ");
                        c=myprefs16.getString("info"," ");


                    } else if (selected_id == 4) {

                        SharedPreferences.Editor editor= myprefs17.edit();

                        editor.putString("diet.chart","");
                        editor.putString("info1","");
                        editor.apply();
                        b = myprefs17.getString("diet.chart","");
                        c=myprefs17.getString("info1","");
                    }

                }

            };

            // Asynchronous; the listener above runs later, and any non-OK consume result leaves
            // the preferences untouched.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }




}
