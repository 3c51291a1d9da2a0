/*
 * Runs a tips screen for gallbladder and kidney stones that combines ads, Google Play in-app
 * purchases and an exit dialog with a review prompt. onCreate restores state from several
 * SharedPreferences files and starts the billing connection. When the stored "stop_add" flag is
 * true, it also loads banner, native and interstitial ads. Once billing connects, querySkuDetails
 * fetches four products and setupPurchaseButtons rebinds three buttons to launch purchase flows.
 * The pendingMode field, set by button clicks, decides which preference onPurchasesUpdated and
 * resetPurchaseFlag write after a purchase. Back navigation reads exitState to choose between the
 * exit dialog, the interstitial and a plain finish.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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

public class Activitys11 extends Activity implements PurchasesUpdatedListener {

    /**
     * prefsOrder and prefsChart both open the "order_data" file in onCreate, so they read and
     * write the same store under different keys.
     */
    SharedPreferences prefsOrder;
    SharedPreferences prefsChart;
    SharedPreferences prefsMain;
    SharedPreferences prefsDelay;
    SharedPreferences prefsPayment;
    SharedPreferences prefsUnlock;
    /**
     * Only looked up when adsStopped is true, so it stays null otherwise; onDestroy checks for
     * that.
     */
    private AdView adView;
    /**
     * Holds the loaded interstitial until it is shown. The full-screen callback sets it back to
     * null on dismiss or show failure, and it is loaded only once in onCreate, so at most one
     * interstitial is shown per screen instance.
     */
    InterstitialAd rewardedAd;
    LinearLayout adLayout;
    BillingClient billingClient;
    TextView textActivity10Link;
    TextView textActivity12Link;
    TextView textTitle1;
    TextView textTitle2;
    TextView textSubtitle;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    /**
     * Persisted as "key" in "My Pref". A value of 3 makes back open the exit dialog. The dialog
     * handlers in this class only ever store 4 (exit or rate) or 0 (close).
     */
    int exitState;
    int adDelay;
    Button buttonChart;
    String dietitianValue;
    Button buttonDietitian;
    Button buttonSupport;
    Button buttonPro;
    /**
     * Assigned only by the button listeners set in onCreate (3 or 4), and read by
     * onPurchasesUpdated and resetPurchaseFlag.
     */
    int pendingMode = 0; // 0=none, 1=pro, 2=stop ads, 3=dietitian, 4=diet chart
    String infoMessage;
    /**
     * True, which is also the default when "stop_add" is absent, is what enables ad loading in
     * onCreate. Purchase handling writes false to the store, and that takes effect on the next
     * onCreate.
     */
    Boolean  adsStopped;
    /**
     * Read from "pro" in the "unlock" file with a default of true; purchase handling writes false
     * only while this is still true.
     */
    Boolean proUnlocked;
    /**
     * Persisted as "key1". With 0, the rate controls run the in-app review flow; any other value
     * makes them open the store page. checkPurchaseStatus stores 3 or 0.
     */
    int purchaseStatus;
    String appTitle;
    MemoryCache adHelper = new MemoryCache();

    /**
     * Opens the neighbouring screen and finishes this one, so it does not stay on the back stack.
     */
    void Activitys10() {
        startActivity(new Intent(this,Activitys10.class));
        finish();
    }

    void Activitya12() {
        startActivity(new Intent(this,Activitys12.class));
        finish();
    }

    /**
     * Unlike the two navigation helpers, this does not finish, so back returns to this screen.
     */
    void proenable()
    {
        startActivity(new Intent(this,ProStone.class));
    }

    /**
     * Runs from the product query callback. Only on an OK result with a non-null list does it
     * replace the onCreate listeners on the three buttons. Because a view keeps a single click
     * listener, after this the buttons start purchase flows and no longer change pendingMode. On
     * any other result the onCreate listeners stay in place.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

            buttonDietitian.setOnClickListener(v -> {
                launchPurchaseSecond(skuDetailsList);
            });
            buttonSupport.setOnClickListener(v -> {
                launchPurchaseThird(skuDetailsList);
            });
            buttonChart.setOnClickListener(v -> {
                launchPurchaseFirst(skuDetailsList);
            });
        }
    }
    /**
     * Loads one interstitial into rewardedAd. Dismissing it or failing to show it finishes the
     * activity, so showing it from onBackPressed delays closing until the ad is gone.
     */
    private void loadInterstitialAd() {
        String adUnitId = getString(R.string.interstitial); // your ad unit ID
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, adUnitId, adRequest,new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                rewardedAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Finishing here completes the back press that showed the ad; clearing the
                        // field prevents a second show of the spent ad.
                        finish();
                        rewardedAd = null;
                        Log.d("TAG", "The ad was dismissed.");

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        rewardedAd = null;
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
    /**
     * Builds the exit dialog with rate, exit and close controls. show() comes before
     * setContentView because AlertDialog installs its own layout when first shown, which would
     * replace a layout set earlier. Any exception, for example a view id absent from the layout,
     * is caught and printed.
     */
    public void showExitDialog() {
        AlertDialog dialog;
        try {
            dialog = (AlertDialog) new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_exit);
            // Back and outside taps do not close it, so one of the three controls has to be used.
            dialog.setCancelable(false);
            Button btn1 = (Button) dialog.findViewById(R.id.btnExit);
            Button btn2 = (Button) dialog.findViewById(R.id.btnRate);
            Button btn3 = (Button) dialog.findViewById(R.id.closeOfDialog);

            LinearLayout open2store = (LinearLayout) dialog.findViewById(R.id.btnRate1);


            open2store.setOnClickListener(view -> {
                onRateDialogFirstClicked(dialog, view);
            });


            btn2.setOnClickListener(view -> {
                onRateDialogSecondClicked(dialog, view);
            });


            btn1.setOnClickListener(view -> {
                onExitDialogConfirmed(dialog, view);
            });
            btn3.setOnClickListener(view -> {
                onExitDialogCancelled(dialog, view);
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * With purchaseStatus 0, the tap starts the review flow, which finishes the activity itself
     * later. Otherwise it records exitState 4, finishes and opens the store listing. Example: a
     * stored key1 of 3 from an earlier successful review launch sends this tap straight to the
     * store.
     */
    private void onRateDialogFirstClicked(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            // Running after finish() still works because finish only schedules closing; the
            // preference write and startActivity below still execute.
            exitState = 4;
            prefsMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor3 = prefsMain.edit();
            editor3.putInt("key", exitState);
            editor3.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Same behaviour as onRateDialogFirstClicked, bound to the rate button rather than the rate
     * row.
     */
    private void onRateDialogSecondClicked(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitState = 4;
            prefsMain = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor3 = prefsMain.edit();
            editor3.putInt("key", exitState);
            editor3.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Stores exitState 4, which is not 3. On the next creation, back presses skip the dialog and
     * go to the interstitial or a plain finish.
     */
    private void onExitDialogConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitState = 4;
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", exitState);
        editor.apply();
    }

    /**
     * Stores 0, which also keeps later back presses away from the dialog until 3 is stored again;
     * the activity finishes as well.
     */
    private void onExitDialogCancelled(AlertDialog dialog, View view) {
        finish();
        exitState = 0;
        prefsMain = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = prefsMain.edit();
        editor.putInt("key", exitState);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * Runs the Play in-app review flow: it requests a ReviewInfo, launches the flow, then stores 3
     * in "key1" if the launch task succeeded or 0 if not, and finishes the activity. If the
     * request itself fails, purchaseStatus is set to 0 in memory only and the activity stays open.
     */
    public void checkPurchaseStatus() {

        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult())
                        .addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                purchaseStatus = 3;
                            } else {
                                purchaseStatus = 0;
                            }

                            // Writes to the same "My Pref" file that onCreate reads, so the next
                            // creation picks up this result.
                            prefsMain = getSharedPreferences("My Pref", 0);
                            SharedPreferences.Editor editor = prefsMain.edit();
                            editor.putInt("key1", purchaseStatus);
                            editor.apply();
                            finish();
                        });

            } else {
               purchaseStatus = 0;
            }
        });
    }
    /**
     * Builds the billing client with this activity as PurchasesUpdatedListener, so purchase
     * results arrive in onPurchasesUpdated. Product details are queried only after the connection
     * reports OK. On disconnect nothing is done, so the buttons keep whichever listeners they
     * already had.
     */
    private void setupBillingClient() {

        billingClient = BillingClient.newBuilder(this)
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
     * Order matters: exitState 3 takes precedence over the ad. Otherwise a loaded interstitial is
     * shown and its callback finishes the activity; with no ad loaded, the activity finishes at
     * once. adHelper is cleared on every press first.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();


        if( exitState== 3 ) {
            showExitDialog();
        } else {

            if (rewardedAd != null) {
                rewardedAd.show(this);
            } else {
                finish();
            }
        }
    }
    public void refreshAdHelper() {
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_s4);
        System.gc();
        Runtime.getRuntime().gc();

        refreshAdHelper();

        appTitle = this.getResources().getString(R.string.appName);
        // Read from the shared preferences
        prefsOrder = getSharedPreferences("order_data", 0);
        String restoredText1 = prefsOrder.getString("dietitian", "");
        dietitianValue = restoredText1;
        String restoredText2 = prefsOrder.getString("info", "");
        infoMessage = restoredText2;

        // Read from the shared preferences
        prefsChart = getSharedPreferences("order_data", 0);
        // These reads overwrite the values taken from "dietitian" and "info" just above. After
        // onCreate, dietitianValue and infoMessage therefore hold the "diet.chart" and "info1"
        // entries, or empty strings when those are absent.
        String restoredText = prefsChart.getString("diet.chart", "");
        dietitianValue = restoredText;
        String restoredText55 = prefsChart.getString("info1", "");
        infoMessage = restoredText55;


        // Read from the shared preferences
        prefsMain = getSharedPreferences("My Pref", 0);
        // Both default to 0 when unset. exitState 0 means back skips the dialog; purchaseStatus 0
        // means the rate controls start the review flow.
        int restoredInt = prefsMain.getInt("key", 0);
        exitState = restoredInt;


        // Read from the shared preferences
        int payment = prefsMain.getInt("key1", 0);
        purchaseStatus = payment;

        // Read from the shared preferences
        prefsDelay = getSharedPreferences("delay", 0);
        int delay = prefsDelay.getInt("ads", 1);
        adDelay = delay;
        // Read from the shared preferences
        prefsPayment = getSharedPreferences("payment", 0);
        // Both flags default to true, and the purchase handlers only ever change them to false.
        Boolean stopads = prefsPayment.getBoolean("stop_add", true);
        adsStopped = stopads;
        prefsUnlock = getSharedPreferences("unlock", 0);
        Boolean unlock = prefsUnlock.getBoolean("pro", true);
        proUnlocked = unlock;

        setupBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        refreshAdHelper();




        // Back button
        ImageView backButton = findViewById(R.id.back);
        // The on-screen back image takes the same path as the system back key.
        backButton.setOnClickListener(view -> onBackPressed());

        Button contact = findViewById(R.id.contact);
        contact.setOnClickListener(view -> {
            startActivity(new Intent(Activitys11.this, Choose_Bussiness_support.class));

                });
        buttonDietitian = (Button) findViewById(R.id.buttonDietitian);
        buttonChart = (Button) findViewById(R.id.buttonChart);
        buttonSupport = (Button) findViewById(R.id.buttonSupport);
        buttonPro = (Button) findViewById(R.id.buttonPro);

        // These listeners only record which kind of product is meant: 4 for the chart, 3 for the
        // other two. They stay active until setupPurchaseButtons replaces them.
        buttonChart.setOnClickListener(view -> {
            pendingMode=4;

        });

        buttonDietitian.setOnClickListener(view -> {
            pendingMode=3;
        });
        buttonSupport.setOnClickListener(view -> {
           pendingMode=3;
        });


        appTitle = this.getResources().getString(R.string.appName);


        textActivity10Link = findViewById(R.id.activity1Link);
        textActivity10Link.setOnClickListener(view -> {
            Activitys10();
        });

        textActivity12Link = findViewById(R.id.activity2Link);
        textActivity12Link.setOnClickListener(view -> {
            Activitya12();
        });
        textActivity10Link.setVisibility(View.GONE);
        textActivity12Link.setVisibility(View.GONE);
        adLayout = findViewById(R.id.adLayout);
        // The ad row stays hidden until the banner's onAdLoaded makes it visible, so no empty ad
        // area appears when ads are off or fail to load.
        adLayout.setVisibility(View.GONE);
        textTitle1 = findViewById(R.id.titleText1);
        textTitle1.setText("Health Tips for GallBladder Stones and Renal Kidney Stones");
        textTitle2 = findViewById(R.id.titleText2);
        textTitle2.setText("Health Tips for GallBladder Stones and Renal Kidney Stones");

        textSubtitle = findViewById(R.id.subtitleText1);
        textSubtitle.setText(this.getResources().getString(R.string.home_textSubtitle1));

        buttonPro.setOnClickListener(view -> proenable());

        // With adsStopped true, the interstitial is requested and the banner is loaded while
        // hidden. Native ad loading is handed to NativeAdLoader with the frame and container
        // views.
        if (adsStopped) {
            loadInterstitialAd();
            adView = findViewById(R.id.ad_view_admob);
            adView.setVisibility(View.GONE);

            // Load banner
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            //  Show ad only when loaded
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(android.view.View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout adConatiner = findViewById(R.id.adContainer);
            FrameLayout frameLayout = findViewById(R.id.adFrame);
            NativeAdLoader.load(this, frameLayout, adConatiner);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is set only when ads were enabled, hence the null check before releasing the
        // banner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }
     /**
      * Starts the purchase flow for the first element of the product list, in the order the query
      * returned it. A list too short for the index, or any other exception, is caught and printed.
      * The response code of the launch is not used.
      */
     private void launchPurchaseFirst(List<SkuDetails> skuDetailsList) {

        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Same as launchPurchaseFirst, but with the element at index 1.
     */
    private void launchPurchaseSecond(List<SkuDetails> skuDetailsList) {

        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void launchPurchaseThird(List<SkuDetails> skuDetailsList) {

        try{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Requests details for four one-time (INAPP) products. The result list goes to
     * setupPurchaseButtons, which binds buttons by list position, not by product id.
     */
    public void querySkuDetails() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params =
                SkuDetailsParams.newBuilder();

        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {

            setupPurchaseButtons(billingResult, skuDetailsList);
        });
    }
    /**
     * Consumes the purchase rather than only acknowledging it, which lets the same product be
     * bought again. Only purchases in the PURCHASED state are consumed; pending ones are skipped.
     * Consume completion goes to resetPurchaseFlag.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                resetPurchaseFlag(billingResult, purchaseToken);
            };

            billingClient.consumeAsync(params, listener);
        }
    }

    /**
     * On a successful consume, repeats the preference writes of onPurchasesUpdated for the current
     * pendingMode. Those writes store values already written once, so the second run gives the
     * same stored result.
     */
    private void resetPurchaseFlag(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (pendingMode == 2) { // stop ads
                if (adsStopped) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (pendingMode == 1) { // pro

                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = prefsUnlock.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }

            } else if (pendingMode == 3) { // inquiry

                // Stores the in-memory dietitianValue, which onCreate loaded from "diet.chart",
                // under "dietitian" together with a fixed info text, then reads both back into the
                // fields.
                SharedPreferences.Editor editor1 = prefsOrder.edit();
                editor1.putString("dietitian", dietitianValue);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();

                // Read back values
                dietitianValue = prefsOrder.getString("dietitian", " ");
                infoMessage = prefsOrder.getString("info", " ");
            }
            else if(pendingMode==4)
            {
                // Mode 4 clears both chart entries to empty strings and reloads the now-empty
                // values into the fields.
                SharedPreferences.Editor editor1 = prefsChart.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();

                // Read back values
                dietitianValue = prefsChart.getString("diet.chart", "");
                infoMessage = prefsChart.getString("info1", "");
            }
        }
    }
    /**
     * Receives purchase results from the billing client. On OK it writes the preference for
     * pendingMode, restarts the screen so onCreate rereads the stores, then consumes each returned
     * purchase. A user cancel only logs. ITEM_ALREADY_OWNED applies the same writes without
     * restart or consume. Any other code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (pendingMode == 2) { // stop ads successful
                if (adsStopped) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }

            } else if (pendingMode == 1) { // pro successful

                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = prefsUnlock.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }

            } else if (pendingMode == 3) { // inquiry

                SharedPreferences.Editor editor1 = prefsOrder.edit();
                editor1.putString("dietitian", dietitianValue);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();

                // Read back values
                dietitianValue = prefsOrder.getString("dietitian", " ");
                infoMessage = prefsOrder.getString("info", " ");
            }
            else if(pendingMode==4)
            {
                SharedPreferences.Editor editor1 = prefsChart.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();

                // Read back values
                dietitianValue = prefsChart.getString("diet.chart", "");
                infoMessage = prefsChart.getString("info1", "");
            }

            // Refresh activity after purchase
            finish();
            // Relaunching its own intent after finish() creates a fresh instance; this instance
            // still issues the consume calls below.
            startActivity(getIntent());
            // Consume purchased items
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a", "a");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            // An already-owned product gets the same preference writes as a successful purchase,
            // but the screen is not restarted and nothing is consumed.
            if (pendingMode == 2) {
                if (adsStopped) {
                    SharedPreferences.Editor editor = prefsPayment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (pendingMode == 1) {

                if (proUnlocked) {
                    SharedPreferences.Editor unlockEditor = prefsUnlock.edit();
                    unlockEditor.putBoolean("pro", false);
                    unlockEditor.apply();
                }
            } else if (pendingMode == 3) {

                SharedPreferences.Editor editor1 = prefsOrder.edit();
                editor1.putString("dietitian", dietitianValue);
                editor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor1.apply();

                // Read back values
                dietitianValue = prefsOrder.getString("dietitian", " ");
                infoMessage = prefsOrder.getString("info", " ");
            }
            else if(pendingMode==4)
            {
                SharedPreferences.Editor editor1 = prefsChart.edit();
                editor1.putString("diet.chart", "");
                editor1.putString("info1", "");
                editor1.apply();

                // Read back values
                dietitianValue = prefsChart.getString("diet.chart", "");
                infoMessage = prefsChart.getString("info1", "");
            }
        }
    }
}
