/*
 * Shows one digestion-remedy article screen with paid extras. It reads saved flags from several
 * preference files, connects to Play Billing and queries four in-app products; when they arrive,
 * three buttons become purchase launchers. Purchase results update the same preference files
 * according to selectedItem, and successful purchases are consumed and the screen restarted.
 * Banner, interstitial and native ads load only while the stop_add flag is still true. Back
 * navigation either opens an exit dialog that leads to an in-app review or the store page, or
 * shows the interstitial before finishing, depending on the saved key value.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as its own purchases listener in startBillingConnection, so onPurchasesUpdated
 * receives the result of each billing flow started from this screen.
 */
public class Activityd17 extends Activity implements PurchasesUpdatedListener{

    /**
     * Mirrors the key1 entry of My Pref: 0 means the review step has not succeeded, 3 is stored
     * after a successful review flow, and any nonzero value sends the exit dialog to the store
     * page instead.
     */
    int skuCode;
    BillingClient billingClient;
    Button buyButton;
    Button buyButton1;
    Button clickButton3;
    Button clickButton4;
    TextView textView3;
    TextView textView4;
    LinearLayout relativeLayout;
    TextView textView;
    TextView textView14;
    TextView textView15;
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    String appName;
    SharedPreferences sharedPreferences;
    SharedPreferences chartPreferences;
    String messageFrom3;
    String messageFrom4;
    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Mirrors the key entry of My Pref; only the value 3 makes back press open the exit dialog,
     * and the dialog writes 4 or 0 back.
     */
    int key;
    int adCount;
    /**
     * The stop_add flag, defaulting to true when absent; while true every ad type loads, and
     * purchase handling with selectedItem 2 stores false.
     */
    Boolean stopAds;
    /**
     * The pro flag, defaulting to true; purchase handling with selectedItem 1 stores false.
     */
    Boolean unlockPro;
    /**
     * Chooses which preference branch the purchase callbacks run: 1 pro flag, 2 ad flag, 3
     * dietitian text, 4 clears chart entries; any other value leaves the preferences untouched.
     */
    int selectedItem = 0;
    String url = "https://play.google.com/store/apps/details?id=com.example.app";
    MemoryCache nativeAds = new MemoryCache();

    /**
     * Handler used before the product list arrives: it only records the choice, and
     * setupPurchaseButtons later replaces it with a purchase launcher.
     */
    private void selectContactDietitian(View v) {
        selectedItem = 4;
    }
    private void selectDietChart(View v) {
        selectedItem = 3;
    }
    private void selectDietChart2(View v) {
        selectedItem = 3;
    }

    /**
     * Opens the previous article and finishes this one, so pressing back there does not return
     * here.
     */
    private void remedyOne(View v) {
        Intent i = new Intent(this, Activityd16.class);
        startActivity(i);
        finish();
    }
    /**
     * Opens the next article and finishes this one, the same way remedyOne does.
     */
    private void remedyTwo(View v) {
        Intent i = new Intent(this, Activityd18.class);
        startActivity(i);
        finish();
    }
    /**
     * Sends the back icon through onBackPressed so it gets the same dialog-or-interstitial
     * handling.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    private void contactECussUs(View view) {
        Intent intent =new Intent(this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void goProDigestion(View view){
        Intent intent =new Intent(this,
                ProDigestion.class);
        startActivity(intent);
    }

    /**
     * Runs when the product query returns; on a non-OK result or null list the buttons keep their
     * selection-only handlers. Each new listener replaces the earlier one, so after this a tap
     * launches a flow without changing selectedItem.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // Set up click listeners for purchasing
            buyButton.setOnClickListener(view -> buySecondSku(skuDetailsList, view));
            clickButton3.setOnClickListener(view -> buySecondSkuFromProButton(skuDetailsList, view));
            // buyButton1 buys index 0 and the other two buy index 1 of the list in the order the
            // query returned it.
            buyButton1.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
        }
    }




    @Override
    protected void onDestroy() {
        // The banner view is looked up only when ads were enabled in onCreate, hence the null
        // check.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Cleared before either path, since both can end the activity.
        nativeAds.clear();
        // For example a stored 3 opens the dialog, while 0 or 4 goes straight to the interstitial
        // or finish.
        if (key == 3) {
            showExitDialog();
        } else {
            showInterstitialOrFinish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityd17);
        // Only a request; the runtime may ignore it.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAdState();
        appName = getResources().getString(R.string.app_name);


        // read pref to resume payment condition
        sharedPreferences = getSharedPreferences("alex", MODE_PRIVATE);
        // Both handles here open the same alex file.
        messageFrom3 = sharedPreferences.getString("dietitian", "");
        messageFrom4 = sharedPreferences.getString("info", "");
        chartPreferences = getSharedPreferences("alex", MODE_PRIVATE);
        // These reads overwrite the two values just read, so messageFrom3 and messageFrom4 end up
        // holding the diet.chart and info1 entries.
        messageFrom3 = chartPreferences.getString("diet.chart", "");
        messageFrom4 = chartPreferences.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
        // Defaults of 0 mean a fresh install skips the exit dialog and, once in it, would take the
        // review branch.
        key = myPrefs.getInt("key", 0);
        skuCode = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", 0); // 0 - for private mode
        adCount = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0); // 0 - for private mode
        // Defaults to true, so ads show until a purchase stores false.
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        unlockPrefs = getSharedPreferences("unlock", 0);
        unlockPro = unlockPrefs.getBoolean("pro", true);


        // Asynchronous: the purchase listeners are attached only when the product query answers.
        startBillingConnection();

        System.gc();
        Runtime.getRuntime().gc();
        refreshAdState();
        buyButton = findViewById(R.id.btn3);
        buyButton1 = findViewById(R.id.btn4);
        clickButton3 = findViewById(R.id.btn32);
        clickButton4 = findViewById(R.id.btn42);
        // Placeholders until the product list arrives; clickButton4 is not among them and always
        // opens ProDigestion.
        buyButton1.setOnClickListener(this::selectContactDietitian);
        buyButton.setOnClickListener(this::selectDietChart);
        clickButton3.setOnClickListener(this::selectDietChart2);

        appName = getResources().getString(R.string.app_name);


        textView3 = findViewById(R.id.textView3);
        textView3.setOnClickListener(this::remedyOne);

        textView4 = findViewById(R.id.textView4);
        textView4.setOnClickListener(this::remedyTwo);
        // The remedy links are wired but hidden, and nothing in this class makes them visible.
        textView3.setVisibility(View.GONE);
        textView4.setVisibility(View.GONE);
        // Held hidden until a banner loads, then shown with it.
        relativeLayout = findViewById(R.id.linear1);
        relativeLayout.setVisibility(View.GONE);
        ImageView imageViewT2 = findViewById(R.id.back);
        imageViewT2.setOnClickListener(this::goBack);
        Button contactButtonT = findViewById(R.id.show_button);
        contactButtonT.setOnClickListener(this::contactECussUs);

        textView15 = findViewById(R.id.textView15);
        textView15.setText("Home Remedies to Get Rid of Gastritis ");
        textView14 = findViewById(R.id.textView14);
        textView14.setText("Home Remedies to Get Rid of Gastritis ");
        textView = findViewById(R.id.textView);
        // The article body is an HTML string resource; Html.fromHtml turns its tags into styled
        // text.
        textView.setText(Html.fromHtml(getResources().getString(R.string.a39)));


        clickButton4.setOnClickListener(this::goProDigestion);


        // Skipped once a purchase has stored stop_add as false, so no ad views load and
        // mInterstitialAd stays null, making back press finish directly.
        if (stopAds) {
            loadInterstitialAdd();

            mAdView = findViewById(R.id.adView);
            // Hidden until a banner actually arrives; only onAdLoaded makes it and the linear1
            // layout visible.
            mAdView.setVisibility(View.GONE);
            // Create an ad request.

            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad.
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.VISIBLE);
                }


            });

            LinearLayout ad_holder= findViewById(R.id.ad_holder);
            FrameLayout ad_holder1= findViewById(R.id.ad_holder1);
            // Hands both holder views to the shared native-ad loader.
            NativeAdLoader.load(this,ad_holder1 ,ad_holder);
        }

    }


    /**
     * Clears the nativeAds cache; called twice in onCreate and again on back press.
     */
    public void refreshAdState() {
        nativeAds.clear();
    }

    /**
     * With no loaded interstitial the activity finishes at once; otherwise finishing waits for the
     * ad callbacks set in loadInterstitialAdd.
     */
    private void showInterstitialOrFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Activityd17.this);
        } else {
            finish();
        }
    }

    /**
     * Index 0 of the query result; an empty list throws inside the try and the exception is only
     * printed.
     */
    private void buyFirstSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();

            // The response code is read and discarded; the purchase outcome arrives through
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(Activityd17.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 1 needs at least two returned products; with fewer, get throws
     * IndexOutOfBoundsException, which is caught and printed.
     */
    private void buySecondSku(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            billingClient.launchBillingFlow(Activityd17.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the same product as buySecondSku; this one is reached from clickButton3.
     */
    private void buySecondSkuFromProButton(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();

            billingClient.launchBillingFlow(Activityd17.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a client with this activity as purchase listener; only an OK setup result goes on to
     * query products, and any other leaves the selection-only handlers in place.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(Activityd17.this).enablePendingPurchases().setListener(Activityd17.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    loadSkuDetails();

                }
            }


        });
    }


    /**
     * Consumption callback: on OK it repeats the preference writes from onPurchasesUpdated for the
     * current selectedItem; the token string is not used.
     */
    private void onAcknowledgeResult(BillingResult billingResult, String s) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // user prefs to set premium
            if (selectedItem == 1) {
                // Writes only when the in-memory flag was still true, that is, not yet unlocked
                // when the screen opened.
                if (!unlockPro) {
                } else {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }

            } else if (selectedItem == 2) {
                if (!stopAds) {
                } else {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (selectedItem == 3) {
                // messageFrom3 holds what onCreate read from diet.chart, so that value is written
                // under dietitian, and info gets fixed order-number instructions.
                SharedPreferences.Editor e = sharedPreferences.edit();
                e.putString("dietitian", messageFrom3);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                messageFrom3 = sharedPreferences.getString("dietitian", " ");
                messageFrom4 = sharedPreferences.getString("info", " ");

            } else if (selectedItem == 4) {
                // Empties both chart entries, so reading them back gives empty strings.
                SharedPreferences.Editor e = chartPreferences.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                messageFrom3 = chartPreferences.getString("diet.chart", "");
                messageFrom4 = chartPreferences.getString("info1", "");
            }

        }
    }

    /**
     * Asks for four in-app products in one query; the order of the list the callback receives
     * decides which product each button buys.
     */
    public void loadSkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        // Load SKU details asynchronously and set up purchase buttons
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }


    /**
     * Any failure while building the dialog, such as a missing view id, is caught and only
     * printed.
     */
    public void showExitDialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.googleplaydialog);
            // Not cancelable, so one of the four click targets has to close it.
            alertDialog.setCancelable(false);
            final LinearLayout linearLayout = alertDialog.findViewById(R.id.lii);
            final Button btnCancel = (Button) alertDialog.findViewById(R.id.btnexit1);

            final Button btnExit = (Button) alertDialog.findViewById(R.id.btnexit);
            final Button btnCancel3 = (Button) alertDialog.findViewById(R.id.btnexit3);

            // The lii area and btnexit1 behave the same: with skuCode 0 they start the review
            // flow, otherwise they store key 4, finish and open the store page at url.
            linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                        if (skuCode == 0) {

                            // checkPaymentStatus finishes the activity itself after the review
                            // flow, so here only the dialog is closed.
                            checkPaymentStatus();
                            alertDialog.dismiss();
                        } else {
                            alertDialog.dismiss();
                            finish();
                            // Storing 4 keeps later back presses from showing this dialog, since
                            // only 3 does.
                            key = 4;
                            myPrefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                            SharedPreferences.Editor editor = myPrefs.edit();
                            editor.putInt("key", key);
                            editor.apply();
                            Uri uri = Uri.parse(url);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);

                        }

                }


            });

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (skuCode == 0) {

                        checkPaymentStatus();
                        alertDialog.dismiss();

                    } else {
                        alertDialog.dismiss();
                        finish();
                        key = 4;
                        myPrefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key", key);
                        editor.apply();
                        Uri uri = Uri.parse(url);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);

                    }

                }


            });

            // Exit stores key 4 and finishes without opening anything.
            btnExit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    alertDialog.dismiss();
                    finish();

                    key = 4;
                    myPrefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", key);
                    editor.apply();


                }
            });

            // btnexit3 stores key 0, which also keeps later back presses away from the dialog.
            btnCancel3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    finish();
                    key = 0;
                    myPrefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", key);
                    editor.apply();
                    alertDialog.dismiss();

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests review info and launches the in-app review flow, saving the outcome in skuCode and
     * key1.
     */
    public void checkPaymentStatus() {

        ReviewManager reviewManager = ReviewManagerFactory.create(Activityd17.this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager
                        .launchReviewFlow(Activityd17.this, (ReviewInfo) task.getResult())
                        .addOnCompleteListener(launchTask -> {
                            // remember whether the flow completed
                            if (launchTask.isSuccessful()) {
                                // For example, a completed flow stores key1 = 3, so the next
                                // dialog tap goes to the store page instead of requesting a review
                                // again.
                                skuCode = 3;
                            } else {
                                skuCode = 0;
                            }
                            myPrefs = getSharedPreferences("My Pref", 0); // 0 - for private mode
                            SharedPreferences.Editor editor = myPrefs.edit();
                            editor.putInt("key1", skuCode);
                            editor.apply();
                            finish();
                        });
            } else {
                // A failed review-info request only resets the in-memory value; nothing is saved
                // and the activity stays open.
                skuCode = 0;
            }
        });

    }

    /**
     * Consumes each completed purchase, so the same product can be bought again; purchases in
     * other states, such as pending, are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams acknowledgePurchaseParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(acknowledgePurchaseParams, this::onAcknowledgeResult);
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // User purchases success


            if (selectedItem == 1) {
                if (!unlockPro) {

                } else {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            } else if (selectedItem == 2) {
                if (!stopAds) {
                } else {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (selectedItem == 3) {
                SharedPreferences.Editor e = sharedPreferences.edit();
                e.putString("dietitian", messageFrom3);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                messageFrom3 = sharedPreferences.getString("dietitian", " ");
                messageFrom4 = sharedPreferences.getString("info", " ");

            } else if (selectedItem == 4) {
                SharedPreferences.Editor e = chartPreferences.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                messageFrom3 = chartPreferences.getString("diet.chart", "");
                messageFrom4 = chartPreferences.getString("info1", "");
            }

            // Restarting with the same intent makes onCreate reread the updated preferences; for
            // example stop_add false then skips all ad loading.
            finish();
            startActivity(getIntent());
            // refreash activity code

            if (list != null) {
                for (Purchase purchase : list) {
                    acknowledgePurchase(purchase);
                }

            }
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            // User Cancelled purchases flow
            Log.d("a","a");

        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // items already owned
            if (selectedItem == 1) {
                if (!unlockPro) {
                } else {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            } else if (selectedItem == 2) {
                if (!stopAds) {
                } else {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (selectedItem == 3) {
                SharedPreferences.Editor e = sharedPreferences.edit();
                e.putString("dietitian", messageFrom3);
                e.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                e.apply();
                messageFrom3 = sharedPreferences.getString("dietitian", " ");
                messageFrom4 = sharedPreferences.getString("info", " ");

            } else if (selectedItem == 4) {
                SharedPreferences.Editor e = chartPreferences.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.apply();
                messageFrom3 = chartPreferences.getString("diet.chart", "");
                messageFrom4 = chartPreferences.getString("info1", "");
            }
        }
    }


    /**
     * Loads one interstitial into mInterstitialAd; both the dismiss and failed-to-show callbacks
     * finish the activity, because showInterstitialOrFinish leaves finishing to them.
     */
    private void loadInterstitialAdd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                finish();
                                // Nulled so a later back press finishes directly instead of
                                // showing a spent ad again.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                                finish();
                                Log.d("TAG", "The ad failed to show.");
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }
                }    );
    }


}
