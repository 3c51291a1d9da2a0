/*
 * Shows a diabetes-care screen of nine images with buttons that start Play Billing purchases, and
 * shows banner, native and interstitial ads unless a stored flag turns them off. onCreate reads
 * several preference files, starts the billing connection and, when "stop_add" is true, loads the
 * ads. Once billing is ready, querySkuDetails asks for four in-app SKUs and rebinds three buttons
 * to launch purchases. Results come back to onPurchasesUpdated, which branches on the shared type
 * field to write preferences, restarts the activity and consumes each purchase through
 * acknowledgePurchase, whose listener repeats the same writes. Back navigation either shows an
 * exit dialog when stored "key" is 3, or shows the interstitial, whose dismissal finishes the
 * activity.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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
import com.android.billingclient.api.BillingClient.BillingResponseCode;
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
 * Registers itself as the PurchasesUpdatedListener, so every purchase result from billingClient is
 * delivered to onPurchasesUpdated on this instance.
 */
public class Activitydi3 extends Activity implements PurchasesUpdatedListener{

    private AdView bannerAd;

    /**
     * Set when the interstitial finishes loading and set back to null after it is dismissed or
     * fails to show; while null, back navigation finishes at once.
     */
    InterstitialAd interstitialAd;
    /**
     * Loaded from "key" in "My Pref"; the value 3 routes back presses to the exit dialog, and the
     * dialog buttons store 4 or 0 in its place.
     */
    int adState;
    /**
     * Loaded from "key1" in "My Pref"; while it is 0 the rate buttons request an in-app review,
     * and checkPaymentStatus stores 3 or 0 depending on how the review flow ends.
     */
    int payState;
    LinearLayout adLayout;
    LinearLayout layoutOne;
    TextView section;
    TextView dietchart;
    String appName;
    BillingClient billingClient;
    /**
     * Read from "stop_add" with a default of true, so a fresh install loads ads until a purchase
     * branch writes false.
     */
    Boolean stopAdsFlag;
    /**
     * Read from "pro" with a default of true; the type 1 purchase branches write false.
     */
    Boolean proFlag;
    FrameLayout adContainerView;

    /**
     * Holds the dietitian order text that the type 3 purchase branches write back into
     * "dietitian".
     */
    String dietitianOrders;
    /**
     * Selects which branch the purchase handlers take; the buttons in onCreate set 4 for SDF and 3
     * for SDE and SDFo, and the handlers also test 1 and 2.
     */
    int type = 0;

    int ads;
    SharedPreferences SP;
    SharedPreferences payment;
    SharedPreferences advertise;
    SharedPreferences unlock;
    SharedPreferences dietian;
    SharedPreferences diet_chart;
    String BK;


    /**
     * Cleared at start-up and on each back press through resetAdHelper and onBackPressed.
     */
    MemoryCache adHelper = new MemoryCache();
    /**
     * Opened with ACTION_VIEW by the rate buttons once payState is no longer 0.
     */
    String storeUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    ImageView optionIcon1;
    ImageView optionIcon2;
    ImageView optionIcon3;
    ImageView optionIcon4;
    ImageView optionIcon5;
    ImageView optionIcon6;
    ImageView optionIcon7;
    ImageView optionIcon8;
    ImageView optionIcon9;
    Button SDE;
    Button SDF;
    Button SDFo;
    Button SDFi;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_di3);

        // dietian and diet_chart open the same "app_prefs" file, so the second pair of reads
        // overwrites dietitianOrders and BK with the "diet.chart" and "info1" values.
        dietian = getSharedPreferences("app_prefs",0);
        dietitianOrders = dietian.getString("dietitian","");
        BK = dietian.getString("info","");
        diet_chart = getSharedPreferences("app_prefs",0);
        dietitianOrders = diet_chart.getString("diet.chart","");
        BK = diet_chart.getString("info1","");

        // Requests garbage collection and empties adHelper before the nine drawables are decoded
        // below.
        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();

        appName = getResources().getString(R.string.header1);
        SP = getSharedPreferences("My Pref", MODE_PRIVATE);
        adState = SP.getInt("key",0);
        payState = SP.getInt("key1",0);
        advertise = getSharedPreferences("delay", MODE_PRIVATE);

        // Read with a default of 1 but not used again in this class.
        ads = advertise.getInt("ads", 1);
        payment = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdsFlag = payment.getBoolean("stop_add",true);
        unlock = getSharedPreferences("unlock",MODE_PRIVATE);
        proFlag = unlock.getBoolean("pro",true);

        // Billing starts before the views are looked up; the later query callback dereferences
        // SDE, SDF and SDFo, which are assigned further down in this method.
        startConnection();

        optionIcon1=(ImageView) findViewById(R.id.option_icon1);
        optionIcon2=(ImageView) findViewById(R.id.option_icon2);
        optionIcon3=(ImageView) findViewById(R.id.option_icon3);
        optionIcon4=(ImageView) findViewById(R.id.option_icon4);
        optionIcon5=(ImageView) findViewById(R.id.option_icon5);
        optionIcon6=(ImageView) findViewById(R.id.option_icon6);
        optionIcon7=(ImageView) findViewById(R.id.option_icon7);
        optionIcon8=(ImageView) findViewById(R.id.option_icon8);
        optionIcon9=(ImageView) findViewById(R.id.option_icon9);

        // Each icon shows a fixed drawable; onDestroy sets all nine back to 0.
        optionIcon1.setImageResource(R.drawable.diabetese7);
        optionIcon2.setImageResource(R.drawable.diabetese8);
        optionIcon3.setImageResource(R.drawable.diabetese9);
        optionIcon4.setImageResource(R.drawable.diabetese10);
        optionIcon5.setImageResource(R.drawable.diabetese11);
        optionIcon6.setImageResource(R.drawable.diabetese12);
        optionIcon7.setImageResource(R.drawable.diabetese13);
        optionIcon8.setImageResource(R.drawable.diabetese17);
        optionIcon9.setImageResource(R.drawable.diabetese18);


        ImageView back=(ImageView) findViewById(R.id.back);
        // The back arrow calls onBackPressed, so it goes through the same exit-dialog or
        // interstitial path as the system back button.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();



            }
        });

        Button btnDialog=(Button) findViewById(R.id.btnDialog);
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                startActivity(new Intent(Activitydi3.this, Choose_Bussiness_support.class));


            }
        });

        section=(TextView) findViewById(R.id.section);
        section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                startActivity(new Intent(Activitydi3.this,Activitydi2.class));
                // finish() replaces this screen with Activitydi2 instead of stacking it.
                finish();


            }
        });

        dietchart=(TextView) findViewById(R.id.dietchart);
        dietchart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                startActivity(new Intent(Activitydi3.this,Activitydi4.class));
                finish();

            }
        });
        // Both navigation links are hidden right after their listeners are attached; the listeners
        // stay in place.
        section.setVisibility(View.GONE);
        dietchart.setVisibility(View.GONE);




        System.gc();
        Runtime.getRuntime().gc();
        resetAdHelper();

        SDE = (Button) findViewById(R.id.SDE);
        SDF = (Button) findViewById(R.id.SDF);
        SDFo = (Button) findViewById(R.id.SDFO);
        SDFi = (Button) findViewById(R.id.SDFti);

        // These listeners only set type ahead of a purchase; querySkuDetails replaces the SDF, SDE
        // and SDFo listeners with ones that launch the billing flow.
        SDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 4;
            }
        });

        SDE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 3;
            }
        });

        SDFo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               type = 3;
            }
        });

        appName = getResources().getString(R.string.header1);


        // Both layouts start hidden; adLayout is shown again only by the banner's onAdLoaded, and
        // layoutOne stays hidden in this class.
        adLayout=  findViewById(R.id.adLayout);
        adLayout.setVisibility(View.GONE);
        layoutOne = findViewById(R.id.layoutOne);
        layoutOne.setVisibility(View.GONE);

        // SDFi keeps this listener, because querySkuDetails does not rebind it.
        SDFi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activitydi3.this, ProDiabetes.class));

            }
        });

        // Banner, native and interstitial ads are requested only while stopAdsFlag is true; after
        // a type 2 purchase writes false, the restarted activity skips this block.
        if (stopAdsFlag) {



            loadInterstitialAd();

            bannerAd = findViewById(R.id.ad_view_container);
            // The banner stays hidden until it has content, so no empty space shows when loading
            // fails.
            bannerAd.setVisibility(View.GONE);


            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);


            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();

                    // The banner and its parent layout become visible together, only after a
                    // successful load.
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);

                }
            });

            LinearLayout adLayouts = (LinearLayout) findViewById(R.id.ad_view_container_native);


            adContainerView = findViewById(R.id.nested_scroll_view);

            // Passes the scroll view and the native container to NativeAdLoader, inside the same
            // stopAdsFlag guard.
            NativeAdLoader.load(this, adContainerView, adLayouts);


        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // bannerAd is null when stopAdsFlag was false, because findViewById is called only inside
        // the ad block.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();


        // Setting resource 0 removes the drawable references from the nine icons after the
        // activity is destroyed.
        optionIcon1.setImageResource(0);
        optionIcon2.setImageResource(0);
        optionIcon3.setImageResource(0);
        optionIcon4.setImageResource(0);
        optionIcon5.setImageResource(0);
        optionIcon6.setImageResource(0);
        optionIcon7.setImageResource(0);
        optionIcon8.setImageResource(0);
        optionIcon9.setImageResource(0);

    }

    private void startConnection() {
        // enablePendingPurchases is applied when the client is built, and this activity is
        // registered to receive purchase updates.
        billingClient = BillingClient.newBuilder(Activitydi3.this).enablePendingPurchases().setListener(Activitydi3.this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The SKU query runs only after a successful setup; any other response code leaves
                // SDE, SDF and SDFo with the type-setting listeners from onCreate.
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {

                    querySkuDetails();

                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the admob_reward_ad_banner string resource, and the callback
        // stores the result in interstitialAd.
        InterstitialAd.load(this,getString(R.string.admob_reward_ad_banner), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd o) {
                        c((InterstitialAd) o);
                    }

                    // Keeps the loaded ad and attaches the full-screen callback that ends the
                    // activity once the ad closes.
                    public void c(InterstitialAd ad) {
                        interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Dismissing the ad is the last step of back navigation, so the
                                // activity finishes here; clearing the field keeps the same ad
                                // from being shown twice.
                                finish();
                                interstitialAd = null;

                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show still finishes the activity, so back navigation
                                // finishes whether or not the ad can be displayed.
                                finish();

                                interstitialAd = null;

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

    public void resetAdHelper() {

        adHelper.clear();
    }

    /**
     * Example: with "key" stored as 3 the dialog opens; pressing Exit stores 0, so later back
     * presses skip the dialog and go to showInterstitialOrFinish.
     */
    @Override
    public void onBackPressed() {

        adHelper.clear();
        if (adState == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }

    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            // The activity is not finished here; the ad callback calls finish() when the ad is
            // dismissed or fails to show.
            interstitialAd.show(this);

        } else {
            finish();
        }
    }

    /**
     * Builds the exit dialog from exit_dialog; any exception while building it is only printed,
     * and that back press then neither finishes nor shows an ad.
     */
    public void showExitDialog() {

        try {
            //Creating alert dialog
            final AlertDialog dialog = new AlertDialog.Builder(Activitydi3.this).create();
            // show() comes before setContentView because AlertDialog installs its own content when
            // first shown, and the custom layout has to replace it afterwards.
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog);
            // Not cancelable, so the dialog closes only through one of its four buttons.
            dialog.setCancelable(false);
            final Button rate_now = (Button) dialog.findViewById(R.id.rate_now);
            final Button cancel = (Button) dialog.findViewById(R.id.cancel);
            Button exit = (Button) dialog.findViewById(R.id.exit);
            LinearLayout rate_later = (LinearLayout) dialog.findViewById(R.id.rate_later);

            //Rate Later Button
            rate_later.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // While no review result is stored, the in-app review is requested and
                    // checkPaymentStatus finishes the activity when the flow completes; otherwise
                    // "key" is set to 4 and the store page opens.
                    if (payState == 0) {
                        checkPaymentStatus();


                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        // startActivity still works after finish(), so the store page opens as the
                        // activity closes.
                        finish();
                        SP = getSharedPreferences("My Pref", MODE_PRIVATE);
                        adState = 4;
                        SharedPreferences.Editor editor = SP.edit();
                        editor.putInt("key", adState);
                        editor.apply();
                        Uri uri = Uri.parse(storeUrl);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    }
                }
            });

            //Rate Now Button
            rate_now.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Follows the same two paths as the rate-later button: review request while
                    // payState is 0, otherwise store 4 in "key" and open storeUrl.
                    if (payState == 0) {
                        checkPaymentStatus();

                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        finish();
                        SP = getSharedPreferences("My Pref", MODE_PRIVATE);
                        adState = 4;
                        SharedPreferences.Editor editor = SP.edit();
                        editor.putInt("key", adState);
                        editor.apply();
                        Uri uri = Uri.parse(storeUrl);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    }
                }
            });
            //Cancel
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel stores 4 in "key", which is not 3, so the dialog will not open on
                    // later back presses.
                    dialog.dismiss();
                    finish();
                    SP = getSharedPreferences("My Pref", MODE_PRIVATE);
                    adState = 4;
                    SharedPreferences.Editor editor = SP.edit();
                    editor.putInt("key", adState);
                    editor.apply();
                }
            });

//Exit
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exit stores 0 in "key", which also turns the dialog off for later back
                    // presses.
                    finish();
                    SP = getSharedPreferences("My Pref", MODE_PRIVATE);
                    adState = 0;
                    SharedPreferences.Editor editor = SP.edit();
                    editor.putInt("key", adState);
                    editor.apply();
                    dialog.dismiss();
                    }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void querySkuDetails(){

        // Four in-app SKU ids are requested; the handlers below pick entries from the returned
        // list by position, 1 for SDE and SDFo and 0 for SDF.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        // The query runs asynchronously; the button rebinding happens only when it returns OK with
        // a non-null list.
        billingClient.querySkuDetailsAsync(params.build(), (BillingResult billingResult, List<SkuDetails> skuDetailsList) -> {

            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                if(skuDetailsList !=null) {


                    // This listener replaces the onCreate one; if the list has fewer than two
                    // entries, get(1) throws, and the exception is caught and printed.
                    SDE.setOnClickListener(view -> {

                        try {

                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList.get(1))
                                    .build();

                            // launchBillingFlow opens the purchase sheet, and the result arrives
                            // later in onPurchasesUpdated; the response code read here is
                            // discarded.
                            billingClient.launchBillingFlow(Activitydi3.this,purchaseParams).getResponseCode();

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }


                    });


                    SDFo.setOnClickListener(view -> {

                        try {

                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList.get(1))
                                    .build();

                            billingClient.launchBillingFlow(Activitydi3.this,purchaseParams).getResponseCode();

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    });


                    // Uses the first returned SKU; an empty list makes get(0) throw into the catch
                    // below.
                    SDF.setOnClickListener(view -> {
                        try {

                            BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList.get(0))
                                    .build();

                            BillingResult billingResult1 = billingClient.launchBillingFlow(Activitydi3.this,purchaseParams);
                            billingResult1.getResponseCode();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    });

                }

            }

        });



    }

    /**
     * Runs Play's in-app review as two tasks: requestReviewFlow obtains a ReviewInfo, and
     * launchReviewFlow shows the review using that ReviewInfo.
     */
    public void checkPaymentStatus()  {

        ReviewManager reviewManager = ReviewManagerFactory.create(Activitydi3.this);
        Task<ReviewInfo> constraintLayout = reviewManager.requestReviewFlow();
        constraintLayout.addOnCompleteListener(task1 -> {

            if (task1.isSuccessful()) {

                Task<Void> completeTask = reviewManager.launchReviewFlow(Activitydi3.this, task1.getResult());
                completeTask.addOnCompleteListener(task2 -> {
                    // A successful launch task stores payState 3 in "key1", and an unsuccessful
                    // one stores 0, so only a success stops the rate buttons from asking again.
                    if (task2.isSuccessful()) {
                        payState = 3;
                    } else {
                        payState = 0;
                    }
                    SP = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = SP.edit();
                    editor.putInt("key1", payState);
                    editor.apply();
                    // The activity finishes after either outcome of the launched flow.
                    finish();
                });

            } else{
                // When the request itself fails, payState is reset only in memory and the activity
                // stays open; the dialog has already been dismissed.
                payState = 0;
            }
        });


    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // On OK, the branch chosen by type writes preferences, then the activity restarts and
        // every returned purchase is consumed. Example: with type 2 and stopAdsFlag true,
        // "stop_add" becomes false, and the restarted activity loads no ads.
        if (billingResult.getResponseCode()== BillingResponseCode.OK) {
            if (type == 2) {
                // Writes only while the flag is still true, so a second identical result changes
                // nothing.
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }

            else if (type == 1) {
                if (proFlag) {

                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();

                }
            }

            else if (type == 3) {

                // Stores the current dietitianOrders under "dietitian" together with a fixed
                // instruction message in "info".
                SharedPreferences.Editor editor = dietian.edit();
                editor.putString("dietitian",dietitianOrders);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply() updates the in-memory preferences at once, so these reads return the
                // values just written, and the " " default is not used.
                dietitianOrders = dietian.getString("dietitian"," ");
                BK = dietian.getString("info"," ");

            }
            else if(type == 4) {
                SharedPreferences.Editor editor = diet_chart.edit();
                // The type 4 branch stores empty strings under "diet.chart" and "info1" and
                // reloads both fields from them.
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianOrders = diet_chart.getString("diet.chart","");
                BK = diet_chart.getString("info1","");
            }
            // Restarting with getIntent() rebuilds the screen so that onCreate reads the updated
            // preferences.
            finish();
            startActivity(getIntent());
            // Each purchase goes to acknowledgePurchase, which consumes it only when it is in the
            // PURCHASED state.
            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase is only logged, and no preference changes.
            Log.d("a","a");
        } else if(billingResult.getResponseCode() == BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (type == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
                else {
                    return;
                }
            }
            else if (type == 1) {
                if (proFlag) {

                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();

                }
                else {
                    return;
                }
            }

            else if (type == 3) {

                SharedPreferences.Editor editor = dietian.edit();
                editor.putString("dietitian",dietitianOrders);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianOrders = dietian.getString("dietitian"," ");
                BK = dietian.getString("info"," ");

            }
            else if(type == 4) {
                SharedPreferences.Editor editor = diet_chart.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianOrders = diet_chart.getString("diet.chart","");
                BK = diet_chart.getString("info1","");
            }
        }

    }



    /**
     * Pending purchases are skipped, and only PURCHASED ones are consumed.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consuming with the purchase token uses the item up, so the same SKU can be bought
            // again.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // type is read when the consume result arrives, not when the purchase was made, and
            // the same writes as in onPurchasesUpdated are repeated on OK.
            ConsumeResponseListener listener = (BillingResult billingResult, String purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    if (type == 2) {
                        if (stopAdsFlag) {
                            SharedPreferences.Editor editor = payment.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();
                        }
                        else {
                            return;
                        }
                    }
                    else if (type == 1) {
                        if (proFlag) {

                            SharedPreferences.Editor editor = unlock.edit();
                            editor.putBoolean("pro",false);
                            editor.apply();

                        }
                        else {
                            return;
                        }
                    }

                    else if (type == 3) {

                        SharedPreferences.Editor editor = dietian.edit();
                        editor.putString("dietitian",dietitianOrders);
                        editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        dietitianOrders = dietian.getString("dietitian"," ");
                        BK = dietian.getString("info"," ");

                    }
                    else if(type == 4) {
                        SharedPreferences.Editor editor = diet_chart.edit();
                        editor.putString("diet.chart","");
                        editor.putString("info1","");
                        editor.apply();
                        dietitianOrders = diet_chart.getString("diet.chart","");
                        BK = diet_chart.getString("info1","");
                    }
                }
            };

            // The consume call is asynchronous; the listener above does its writes only when the
            // response is OK.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
}
