/*
 * Shows one screen of the weight-gain section with four header images, purchase buttons for a
 * dietitian consultation and a diet chart, ads, and an exit dialog that can start an in-app
 * review. onCreate reads flags from several SharedPreferences files and connects Google Play
 * Billing. While the stop_add flag is still true, it also loads an interstitial, a banner and a
 * native ad. Once billing connects, showproduct queries product details and rewires the buttons to
 * launch purchase flows. Results come back in onPurchasesUpdated, which writes preference values
 * chosen by willTo, restarts the screen and consumes each purchase through handlePurchase. Back
 * presses go through onBackPressed, which picks the exit dialog, the interstitial or a plain
 * finish from exitMode and whether an ad has loaded.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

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
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdView;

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
 * Registers itself as the billing client's purchase listener in establishConnection, so every
 * purchase result for this client arrives in onPurchasesUpdated on this instance.
 */
public class Activitywg10 extends Activity implements PurchasesUpdatedListener {
    /**
     * exitMode comes from the My Pref file under key, and only the value 3 makes back press show
     * the exit dialog; the dialog rewrites it to 4 or 0. purchaseFlag comes from key1, and while
     * it is 0 the dialog's install actions start the review flow instead of opening url. adDelay
     * is read from the delay file under ads, with default 1.
     */
    int exitMode,adDelay,purchaseFlag;
    /**
     * Preference file names and key names; several files are opened through these constants, so
     * changing a value here changes which stored data is read and written.
     */
    public static final String MypREF = "My Pref";
    public static final String key1 = "key1";
    public static final String key = "key";
    public static final String payments = "payment";
    public static final String Stop_add = "stop_add";
    public static final String unlocks = "unlock";
    public static final String unlocks_pro = "pro";
    TextView Textviewlinks1, TextViewlink2;
    /**
     * Names the dietprefs file, which holds two string pairs: dieticina with info for the
     * consultation, and dieticina1 with info1 for the diet chart.
     */
    public static final String omg = "dietprefs";
    public static final String dieticina = "dietitian";
    public static final String info = "info";
    public static final String dieticina1 = "diet.chart";
    public static final String info1 = "info1";
    /**
     * Hold whichever pair was read or written last; purchase handling for willTo 3 writes myval
     * back under dieticina.
     */
    String myval,infodata;
    SharedPreferences sharedPreferences5,sharedPreferences6,sharedPreferences7;
    BillingClient billingClient;
    String appTitle;
    public static final String PREFS_NAME = "delay";
    ImageView imagetop,imagetop1,imagetop2,imagetop3;
    public static final String dataadd = "ads";
    SharedPreferences sharedPreferences8;
    Button consultbt,dieticinabt,dietchatbt,probutton;
    LinearLayout adlayout,linearLayout6;
    /**
     * Both default to true when the key is absent. stopads true makes onCreate load the ads, and
     * purchase handling for willTo 2 writes false. purchasepro true lets willTo 1 handling write
     * false under the pro key.
     */
    Boolean stopads,purchasepro;
    SharedPreferences sharedPreferences9,sharedPreferences10;
    FrameLayout nativeAdContainer;
    private AdView mAdView15;
    /**
     * Opened with ACTION_VIEW from the exit dialog once purchaseFlag is non-zero.
     */
    String url = "https://play.google.com/store/apps/details?id=com.example.otherapp";
    // Product the next purchase is for: 3 dietitian consultation, 4 diet chart
    int willTo = 0;
    /**
     * Null until loadAd's callback stores a loaded ad, and set back to null after it is dismissed
     * or fails to show; onBackPressed treats null as a plain finish.
     */
    InterstitialAd mInterstitialAd;

    MemoryCache adManager = new MemoryCache();

    /**
     * Called twice in onCreate and on every back press; it only delegates to MemoryCache.clear.
     */
    public void refreshAds() {
        adManager.clear();
    }
    @Override
    public void onBackPressed() {
        refreshAds();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                finish();
            }
        }
    }
    /**
     * Requests one interstitial with the interstitial_id string resource. No load-failure override
     * is given, so a failed load leaves mInterstitialAd null and back press finishes directly.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Forwards to c, which keeps the ad and attaches the full-screen
                        // callbacks.
                        c((InterstitialAd) ad);
                    }

                    public void c(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Both the dismiss and the failure callbacks call finish, because
                        // onBackPressed does not finish when it shows the ad and relies on these
                        // callbacks to close the screen.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                Log.d("TAG", "The ad was dismissed.");
                                mInterstitialAd = null;
                            }



                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                mInterstitialAd = null;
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_wg10);
        // Garbage collection is requested here and again after the header images are set, each
        // time followed by refreshAds.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        appTitle = getResources().getString(R.string.appname);

        sharedPreferences7 = getSharedPreferences(omg, Context.MODE_PRIVATE);
        // Reads the consultation pair. The next block reads the diet chart pair from the same file
        // into the same two fields, so after onCreate myval holds the value stored under
        // dieticina1.
        myval = sharedPreferences7.getString(dieticina, "");
        infodata = sharedPreferences7.getString(info, "");

        sharedPreferences8 = getSharedPreferences(omg, Context.MODE_PRIVATE);
        myval = sharedPreferences8.getString(dieticina1, "");
        infodata = sharedPreferences8.getString(info1, "");


        sharedPreferences5 = getSharedPreferences(MypREF, Context.MODE_PRIVATE);
        // Missing keys give 0, so a fresh install starts with exitMode 0 (no exit dialog) and
        // purchaseFlag 0 (review flow offered).
        exitMode = sharedPreferences5.getInt(key, 0);
        purchaseFlag = sharedPreferences5.getInt(key1, 0);


        sharedPreferences6 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Default 1 when the delay file has no ads entry.
        adDelay = sharedPreferences6.getInt(dataadd, 1);


        sharedPreferences9 = getSharedPreferences(payments, Context.MODE_PRIVATE);
        stopads = sharedPreferences9.getBoolean(Stop_add, true);


        sharedPreferences10 = getSharedPreferences(unlocks, Context.MODE_PRIVATE);
        purchasepro = sharedPreferences10.getBoolean(unlocks_pro, true);

        // Connects billing; on a successful setup, showproduct later replaces the click listeners
        // set below on dieticinabt, consultbt and dietchatbt.
        establishConnection();

        imagetop = (ImageView)findViewById(R.id.imageView21);
        imagetop1 = (ImageView)findViewById(R.id.imageView22);
        imagetop2 = (ImageView)findViewById(R.id.imageView23);
        imagetop3 = (ImageView)findViewById(R.id.imageView24);

        imagetop.setImageResource(R.drawable.tb19);
        imagetop1.setImageResource(R.drawable.tb20);
        imagetop2.setImageResource(R.drawable.tb21);
        imagetop3.setImageResource(R.drawable.tb22);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();


        ImageView imageView4 = findViewById(R.id.imageView33);
        imageView4.setOnClickListener(view -> onBackPressed());

        Button contact = findViewById(R.id.contact_us);
        contact.setOnClickListener(view -> startActivity(new Intent(Activitywg10.this, Choose_Bussiness_support.class)));

        dieticinabt = (Button)findViewById(R.id.bdiet);
        dietchatbt = (Button)findViewById(R.id.chart1);

        consultbt = (Button)findViewById(R.id.chart);
        probutton = findViewById(R.id.textView);
        // Until product details arrive, these listeners only record the chosen product.
        // showproduct then replaces them with listeners that launch billing and leave willTo
        // unchanged, so willTo keeps whatever value an earlier tap set (0 if none).
        dietchatbt.setOnClickListener(v -> {
            willTo = 4;
        });
        dieticinabt.setOnClickListener(v -> {
            willTo = 3;
        });
        consultbt.setOnClickListener(view -> {
            willTo = 3;
        });

        appTitle = getResources().getString(R.string.appname);
        Textviewlinks1 = findViewById(R.id.textView31);
        TextViewlink2 = findViewById(R.id.textView30);
        // Both links open another screen and close this one, but they are hidden a few lines
        // below.
        Textviewlinks1.setOnClickListener(view -> {
            startActivity(new Intent(Activitywg10.this,
                    Yoga_poses_to_gain_weight.class));
            finish();
        });
        TextViewlink2.setOnClickListener(view -> {
            startActivity(new Intent(Activitywg10.this,
                    Activitywg11.class));
            finish();
        });
        Textviewlinks1.setVisibility(View.GONE);
        TextViewlink2.setVisibility(View.GONE);

        // The banner container and the lblll layout start hidden; the banner listener makes
        // adlayout visible only once an ad has loaded.
        adlayout = findViewById(R.id.lin_ad);
        adlayout.setVisibility(View.GONE);
        linearLayout6 = findViewById(R.id.lblll);
        linearLayout6.setVisibility(View.GONE);

        probutton.setOnClickListener(view -> startActivity(new Intent(Activitywg10.this,ProWeightGain.class)));


        //Ads
        if(stopads) {
            // Every ad request in this block runs only while stopads is true, so a stored false
            // under stop_add skips all three ad types.
            loadAd();
            mAdView15 = findViewById(R.id.adView123456);
            // Kept hidden until onAdLoaded, so a failed banner load leaves no empty ad space on
            // screen.
            mAdView15.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView15.loadAd(adRequest);
            mAdView15.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    mAdView15.setVisibility(View.VISIBLE);
                    adlayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdLayout = findViewById(R.id.lbl);
            nativeAdContainer = findViewById(R.id.ad);
            // Passes the container and its surrounding layout to NativeAdLoader.
            NativeAdLoader.load(this, nativeAdContainer, nativeAdLayout);
        }



    }

    /**
     * Builds the client with pending purchases enabled and this activity as the purchase listener,
     * then connects. Response code 0 is BillingResponseCode.OK, and only then are product details
     * queried. A disconnect is ignored, so if setup never succeeds the buttons keep their
     * willTo-only listeners.
     */
    private void establishConnection() {
        billingClient = BillingClient.newBuilder(Activitywg10.this)
                .enablePendingPurchases()
                .setListener(Activitywg10.this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    // The billing client is ready; load the product details.
                    showproduct();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * Consumes only a purchase whose state is 1 (PURCHASED); pending and other states are skipped.
     * Consuming lets the same product be bought again. After a successful consume, the listener
     * repeats the willTo-based preference writes that onPurchasesUpdated has already made.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState()==1){
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == 0) {
                    // willTo 4 blanks the diet chart pair. willTo 3 stores myval under dieticina
                    // with the support message under info. 1 and 2 turn off the pro and stop_add
                    // flags if they are still true. For willTo 3 straight after onCreate, myval
                    // holds the dieticina1 value, so that value is what goes under dieticina.
                    if(willTo==4) {
                        SharedPreferences preferences = getSharedPreferences(omg, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(dieticina1, "");
                        editor.putString(info1, "");
                        editor.apply();
                        // apply updates the in-memory preferences at once, so these reads return
                        // the values just written, here two empty strings.
                        myval = preferences.getString(dieticina1, "");
                        infodata = preferences.getString(info1, "");

                    }
                    else if(willTo ==3){
                        SharedPreferences preferences = getSharedPreferences(omg, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(dieticina, myval);
                        editor.putString(info, "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        myval = preferences.getString(dieticina, " ");
                        infodata = preferences.getString(info, " ");}
                    else if(willTo==1){
                        if (purchasepro) {
                            SharedPreferences sharedPreferences = getSharedPreferences(unlocks, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean(unlocks_pro, false);
                            editor.apply();
                        }
                    }
                    else if(willTo==2){
                        if (stopads) {
                            SharedPreferences sharedPreferences = getSharedPreferences(payments, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean(Stop_add, false);
                            editor.apply();
                        }
                    }

                }
            };
            billingClient.consumeAsync(consumeParams,listener);
        }
    }
    /**
     * Queries four in-app product ids and, on OK with a non-null list, rewires the three purchase
     * buttons. The buttons pick products by position in the returned list: index 1 for dieticinabt
     * and consultbt, index 0 for dietchatbt. A list shorter than the index makes get throw, and
     * the try block catches the exception and prints it.
     */
    public void showproduct() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // Process the result.
            if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {

                dieticinabt.setOnClickListener(v -> {
                    try {
                        BillingFlowParams purchaseParams =
                                BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                        // The response code is read but not used; the outcome of the purchase
                        // arrives later in onPurchasesUpdated.
                        billingClient.launchBillingFlow(Activitywg10.this, purchaseParams).getResponseCode();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                });
                consultbt.setOnClickListener(v -> {
                    try {
                        BillingFlowParams purchaseParams =
                                BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build();
                        billingClient.launchBillingFlow(Activitywg10.this, purchaseParams).getResponseCode();
                    }catch (Exception e){e.printStackTrace();}
                });
                dietchatbt.setOnClickListener(v -> {
                    try {
                        BillingFlowParams purchaseParams =
                                BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                        billingClient.launchBillingFlow(Activitywg10.this, purchaseParams).getResponseCode();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                });

            }
        });
    }
    /**
     * Shows the custom exit dialog, which cannot be cancelled. setContentView comes after show so
     * that the dialog's own layout setup, which runs on first show, does not replace the custom
     * layout; the findViewById calls depend on that order.
     */
    public void showExitDialog() {
        try {
            AlertDialog exitdialog = new AlertDialog.Builder(this).create();
            exitdialog.show();
            exitdialog.setContentView(R.layout.fin_custom_dialog);
            exitdialog.setCancelable(false);
            Button exitButton1 = exitdialog.findViewById(R.id.btn_fininstall2);
            Button cancelButton = exitdialog.findViewById(R.id.btn_fincancl2);
            Button no1btn = exitdialog.findViewById(R.id.btn_finno2);
            LinearLayout linearLayout12 = exitdialog.findViewById(R.id.linearLayout111233);
            // The layout and exitButton1 act the same way. With purchaseFlag 0 they start
            // checkPurchases; otherwise they close the screen, save exitMode 4 and open url, so
            // later back presses skip the dialog.
            linearLayout12.setOnClickListener(v -> {
                if (purchaseFlag == 0) {
                    checkPurchases();
                    exitdialog.dismiss();
                } else {
                    exitdialog.dismiss();
                    finish();
                    exitMode = 4;
                    SharedPreferences sharedPreferences = getSharedPreferences(MypREF, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt(key, exitMode);
                    editor.apply();
                    Uri uri = Uri.parse(url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            exitButton1.setOnClickListener(v -> {
                if (purchaseFlag == 0) {
                    checkPurchases();
                    exitdialog.dismiss();
                } else {
                    exitdialog.dismiss();
                    finish();
                    exitMode = 4;
                    SharedPreferences sharedPreferences = getSharedPreferences(MypREF, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt(key, exitMode);
                    editor.apply();
                    Uri uri = Uri.parse(url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            // Cancel also saves 4, so later back presses skip the dialog and go to the
            // interstitial or finish.
            cancelButton.setOnClickListener(v -> {
                exitdialog.dismiss();
                finish();
                exitMode = 4;
                SharedPreferences sharedPreferences = getSharedPreferences(MypREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(key, exitMode);
                editor.apply();
            });
            // No saves 0, which also skips the dialog on later back presses because only 3 shows
            // it.
            no1btn.setOnClickListener(v -> {
                finish();
                exitMode = 0;
                SharedPreferences sharedPreferences = getSharedPreferences(MypREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(key, exitMode);
                editor.apply();
                exitdialog.dismiss();
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Starts the Play in-app review flow. When the request succeeds, it launches the flow, stores
     * purchaseFlag 3 or 0 under key1 depending on the launch task, and closes the activity. A
     * failed request sets purchaseFlag to 0 in memory only and leaves the activity open.
     */
    public void checkPurchases() {
        ReviewManager reviewManager= ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(this,(ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        // Once 3 is stored, the exit dialog's install actions open url instead of
                        // asking for a review.
                        purchaseFlag = 3;
                    } else {
                        purchaseFlag = 0;
                    }
                    SharedPreferences sharedPreferences = getSharedPreferences(MypREF, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt(key1, purchaseFlag);
                    editor.apply();
                    finish();
                });
            } else {
                purchaseFlag = 0;
            }
        });
    }
    /**
     * Destroys the banner only when onCreate looked it up (stopads true), then clears the four
     * header images by setting resource 0.
     */
    @Override
    protected void onDestroy() {
        if (mAdView15 != null) {
            mAdView15.destroy();
        }
        super.onDestroy();
        imagetop.setImageResource(0);
        imagetop1.setImageResource(0);
        imagetop2.setImageResource(0);
        imagetop3.setImageResource(0);
    }
    @Override
    protected void onStart() {
        super.onStart();

    }
    /**
     * Code 0 (OK) writes the willTo-based values, then restarts this screen through its own intent
     * so onCreate rereads the flags, and then consumes each purchase. Code 1 (USER_CANCELED) only
     * logs. Code 7 (ITEM_ALREADY_OWNED) makes the same writes without restarting or consuming. All
     * other codes do nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == 0){
            if(willTo==4) {
                SharedPreferences preferences = getSharedPreferences(omg, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(dieticina1, "");
                editor.putString(info1, "");
                editor.apply();
                myval = preferences.getString(dieticina1, "");
                infodata = preferences.getString(info1, "");

            }
            else if(willTo ==3){
                SharedPreferences preferences = getSharedPreferences(omg, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(dieticina, myval);
                editor.putString(info, "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                myval = preferences.getString(dieticina, " ");
                infodata = preferences.getString(info, " ");
            }
            else if(willTo==1){
                if (purchasepro) {
                    SharedPreferences sharedPreferences = getSharedPreferences(unlocks, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(unlocks_pro, false);
                    editor.apply();
                }
            }
            else if(willTo==2){
                if (stopads) {
                    SharedPreferences sharedPreferences = getSharedPreferences(payments, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(Stop_add, false);
                    editor.apply();
                }
            }

            // finish only marks this instance to close; startActivity and the consume loop below
            // still run on it, and the new instance reads the preferences written just above.
            finish();
            startActivity(getIntent());
            // The purchase list is nullable in the listener's signature, so it is checked before
            // the loop.
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.d("a","a");
        } else if(billingResult.getResponseCode() == 7){
            // The same four willTo branches as the OK case, so an already owned product still
            // updates the stored values for the chosen product.
            if(willTo==4) {
                SharedPreferences preferences = getSharedPreferences(omg, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(dieticina1, "");
                editor.putString(info1, "");
                editor.apply();
                myval = preferences.getString(dieticina1, "");
                infodata = preferences.getString(info1, "");

            }
            else if(willTo ==3){
                SharedPreferences preferences = getSharedPreferences(omg, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(dieticina, myval);
                editor.putString(info, "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                myval = preferences.getString(dieticina, " ");
                infodata = preferences.getString(info, " ");
            }
            else if(willTo==1){
                if (purchasepro) {
                    SharedPreferences sharedPreferences = getSharedPreferences(unlocks, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(unlocks_pro, false);
                    editor.apply();
                }
            }
            else if(willTo==2){
                if (stopads) {
                    SharedPreferences sharedPreferences = getSharedPreferences(payments, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(Stop_add, false);
                    editor.apply();
                }
            }
            }
    }
    }
