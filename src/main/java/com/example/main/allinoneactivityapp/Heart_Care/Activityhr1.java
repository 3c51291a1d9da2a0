/*
 * Shows a heart-care screen of three images with banner, native and interstitial ads, and sells
 * one-time products through the Play Billing library. onCreate reads flags from several
 * SharedPreferences files, starts the billing connection and, when the "stop_add" flag is true,
 * loads the ads. After setup succeeds, queryProducts fetches product details and
 * setupPurchaseListeners rebinds three buttons to launch purchase flows. The field number, set by
 * click handlers, chooses which preference values onPurchasesUpdated and onPurchaseConsumed write.
 * Back navigation shows an exit dialog when the stored "key" is 3, otherwise a loaded
 * interstitial, otherwise it finishes; the dialog handlers write "key" and "key1" to "My Pref".
 */
package com.example.main.allinoneactivityapp.Heart_Care;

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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Registered as the billing client's purchase listener in startbilling, so every purchase result
 * for this screen arrives in onPurchasesUpdated.
 */
public class Activityhr1 extends Activity implements PurchasesUpdatedListener{
    TextView nextText;
    /**
     * Both fields are read twice in onCreate from the same file; the second pair of reads
     * ("diet.chart", "info1") overwrites the first.
     */
    String dietValue,infoText;
    ImageView imageOne,imageTwo,imageThree;
    BillingClient billingClient;
    InterstitialAd interstitialAd;
    Button proButton,dietChartButton,stopAdsButton,dietitianButton;
    private AdView adView;
    String title;
    /**
     * Starts at 0; the click handlers only ever set 3 or 4, and with 0 the purchase callbacks
     * change no preference.
     */
    int number = 0;
    /**
     * k mirrors "key": 3 makes onBackPressed show the exit dialog, and the dialog handlers store 0
     * or 4. check mirrors "key1": 0 sends dialog clicks to the review flow, and
     * saveRestoredPurchase stores 3 after a successful review flow.
     */
    int adsDelay,k,check;
    /**
     * Store page URL opened by the dialog handlers when check is not 0.
     */
    String version="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    SharedPreferences  pref,dietitianPreferences,restore,sharedPreferences,delay,dietchartPreferences;

    FrameLayout nativeAd;
    LinearLayout linearLayout2;
    LinearLayout linearLayout1;
    /**
     * k1 comes from "stop_add" and k2 from "pro", both defaulting to true, so a fresh install
     * loads ads and can still record either unlock.
     */
    Boolean k1,k2;
    /**
     * Cleared by initConsent on create and on every back press.
     */
    MemoryCache ProviderClass1 = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_activities);
        // System.gc only suggests a collection, and the runtime may ignore it.
        System.gc();
        Runtime.getRuntime().gc();
        initConsent();
        title = getResources().getString(R.string.yoga);
        // dietitianPreferences and dietchartPreferences open the same "morgan" file, so a write
        // through either field is visible through the other.
        dietitianPreferences =getSharedPreferences("morgan",0);
        dietValue = dietitianPreferences.getString("dietitian","");
        infoText = dietitianPreferences.getString("info","");
        dietchartPreferences = getSharedPreferences("morgan",0);
        // Replaces the values just read from "dietitian" and "info".
        dietValue = dietchartPreferences.getString("diet.chart","");
        infoText = dietchartPreferences.getString("info1","");

        pref = getSharedPreferences("My Pref", 0);
        k = pref.getInt("key", 0);
        check = pref.getInt("key1",0);
        delay = getSharedPreferences("delay",0);
        // Defaults to 1 when nothing is stored under "ads".
        adsDelay = delay.getInt("ads",1);
        sharedPreferences = getSharedPreferences("payment", 0);
        k1 = sharedPreferences.getBoolean("stop_add", true);
        restore = getSharedPreferences("unlock", 0);
        k2 = restore.getBoolean("pro", true);

        // Setup and the product query finish asynchronously, so the manageOnClick listeners
        // assigned below stay on the purchase buttons until setupPurchaseListeners replaces them.
        startbilling();
        System.gc();
        Runtime.getRuntime().gc();

        initConsent();

        imageOne= findViewById(R.id.newimg);
        imageTwo=findViewById(R.id.img3);
        imageThree=findViewById(R.id.img4);
        imageOne.setImageResource(R.drawable.h1);
        imageTwo.setImageResource(R.drawable.h2);
        imageThree.setImageResource(R.drawable.h3);

        ImageView back=findViewById(R.id.backfromactivityhr1);
        back.setOnClickListener(this::manageOnClick);

        Button contact=findViewById(R.id.contact);
        contact.setOnClickListener(this::manageOnClick);

        proButton = findViewById(R.id.pro);
        dietChartButton = findViewById(R.id.diet_chart);
        stopAdsButton = findViewById(R.id.ads);
        dietitianButton = findViewById(R.id.dietitian);
        dietChartButton.setOnClickListener(this::manageOnClick);
        proButton.setOnClickListener(this::manageOnClick);
        stopAdsButton.setOnClickListener(this::manageOnClick);

        title = getResources().getString(R.string.yoga);

        nextText=findViewById(R.id.aa);
        nextText.setOnClickListener(this::manageOnClick);
        // The link is hidden but keeps its listener, so openNextScreen is reachable only if
        // something makes it visible.
        nextText.setVisibility(View.GONE);

        linearLayout1=findViewById(R.id.adlayout);
        // linearLayout1 is shown again only by the banner's onAdLoaded below.
        linearLayout1.setVisibility(View.GONE);

        linearLayout2=findViewById(R.id.adlayout1);
        linearLayout2.setVisibility(View.GONE);
        dietitianButton.setOnClickListener(this::manageOnClick);

        // When k1 is false no ad loads, interstitialAd stays null and adView stays null, which
        // onDestroy checks.
        if(k1){
            //Interstitial ads
            loadInterstitialad();

            adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // The banner and its container become visible only on a successful load, so a failed
            // request leaves no empty ad area.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    linearLayout1.setVisibility(View.VISIBLE);
                }
            });

            LinearLayout bannerLayout = findViewById(R.id.banner);
            nativeAd = findViewById(R.id.frame_ads);
            NativeAdLoader.load(this, nativeAd,bannerLayout);
        }

    }

    /**
     * Dispatches on the clicked view's id; an id with no case does nothing.
     */
    private void manageOnClick(View view) {
        switch (view.getId()){
            case R.id.aa:
                openNextScreen(view);
                break;
            case R.id.dietitian:
                openProHeart(view);
                break;
            case R.id.backfromactivityhr1:
                onBackClicked(view);
                break;
            case R.id.contact:
                openSupport(view);
                break;
            case R.id.diet_chart:
                selectDietChart(view);
                break;
            case R.id.pro:
                selectDietitian(view);
                break;
            case R.id.ads:
                selectDietitianOption(view);
                break;
        }
    }

    /**
     * The client is built with this activity as purchase listener, and pending purchases enabled
     * as the library requires.
     */
    private void startbilling(){
        // establish a connection to Google Play.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();

        // The disconnect callback is empty, so a dropped connection is not retried here.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }
            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                // Products are queried only after an OK setup result; otherwise the purchase
                // buttons keep their click handlers.
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    queryProducts();

                }
            }
        });
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openSupport(View view) {
        Intent intent = new Intent(Activityhr1.this,Choose_Bussiness_support.class);
        startActivity(intent);
    }

    private void selectDietChart(View view) {
        // Makes a later purchase result clear the diet-chart keys (branch 4).
        number=4;
    }

    private void selectDietitian(View view) {
        // Makes a later purchase result store the dietitian info text (branch 3).
        number=3;
    }

    private void selectDietitianOption(View view) {
        number=3;
    }

    // Wires the purchase buttons once the product details are available.

    private void setupPurchaseListeners(BillingResult billingResult, List<SkuDetails> mList) {
        // On an error or a null list the buttons keep their earlier listeners and no purchase can
        // be launched from them.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || mList == null) {
            return;
        }
        // The new listeners don't set number, so after rebinding a purchase result uses whatever
        // value an earlier click left. Pro and stop-ads both launch the details at index 1; diet
        // chart launches index 0.
        proButton.setOnClickListener(view -> purchaseDietitianConsultation(mList, view));
        stopAdsButton.setOnClickListener(view -> purchaseStopAds(mList, view));
        dietChartButton.setOnClickListener(view -> purchaseUnlockPro(mList, view));
    }

    private void openNextScreen(View view) {
        Intent intent=new Intent(Activityhr1.this,Activityhr2.class);
        startActivity(intent);
        // Finishing means back from Activityhr2 does not return here.
        finish();
    }

    private void openProHeart(View view) {
        Intent intent=new Intent(Activityhr1.this,ProHeart.class);
        startActivity(intent);
    }

    // Stores the unlocked feature once a purchase has been consumed.

    private void onPurchaseConsumed(BillingResult billingResult, String outToken) {
        // Runs as the consume callback for each consumed purchase and applies the same
        // number-based writes as onPurchasesUpdated. Example: with number 4, "diet.chart" and
        // "info1" are stored as "", and both fields are re-read as "".
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (number == 2) {
                // Returns early when ads are already off, so nothing is rewritten.
                if (!k1)
                    return;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (number == 1) {
                if (!k2)
                    return;
                SharedPreferences.Editor editor = restore.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (number == 3) {
                SharedPreferences.Editor editor = dietitianPreferences.edit();
                editor.putString("dietitian",dietValue);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // apply updates the in-memory preferences at once, so these reads return the
                // values just written, not the " " default.
                dietValue = dietitianPreferences.getString("dietitian"," ");
                infoText = dietitianPreferences.getString("info"," ");
            } else if (number == 4) {
                SharedPreferences.Editor editor = dietchartPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietValue = dietchartPreferences.getString("diet.chart","");
                infoText = dietchartPreferences.getString("info1","");
            }
        }
    }

    // To initiate a purchase, call the launchBillingFlow() method

    private void purchaseDietitianConsultation(List<SkuDetails> mList, View view) {
        // Index 1 throws when the query returned fewer than two details; the catch only logs it,
        // so the click has no effect. The response code is discarded, and the outcome arrives in
        // onPurchasesUpdated.
        SkuDetails skuDetails;
        try {
            skuDetails = mList.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the same details entry (index 1) as purchaseDietitianConsultation, with the same
     * failure handling.
     */
    private void purchaseStopAds(List<SkuDetails> mList, View view) {
        SkuDetails skuDetails;
        try {
            skuDetails = mList.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void purchaseUnlockPro(List<SkuDetails> mList, View view) {
        SkuDetails skuDetails;
        try {
            // An empty list throws here and is caught below.
            skuDetails = mList.get(0);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Queries the in-app products and wires the purchase buttons.

    public void queryProducts() {
        // Four product ids, requested as one-time ("inapp") products; the button handlers pick
        // results by list position, not by id.
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        // The callback passes the result and the possibly null list to setupPurchaseListeners.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            setupPurchaseListeners(billingResult, skuDetailsList);
        });
    }

    public void showExitDialog() {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(Activityhr1.this).create();
            // The dialog is shown first and its content is then replaced with R.layout.custom, so
            // the lookups below search that layout. Because it is not cancelable, it closes only
            // through one of the four handlers.
            alertDialog.show();
            alertDialog.setContentView(R.layout.custom);
            alertDialog.setCancelable(false);

            Button netwrokerror=alertDialog.findViewById(R.id.tryagain);
            Button tryagain=alertDialog.findViewById(R.id.tryagainbutton);
            Button update=alertDialog.findViewById(R.id.updateButton);
            LinearLayout laugh=alertDialog.findViewById(R.id.laugh);

            laugh.setOnClickListener(view -> handleDialogUpgrade(alertDialog, view));
            tryagain.setOnClickListener(view -> exitWithoutPurchase(alertDialog, view));
            netwrokerror.setOnClickListener(view -> handleDialogSecondary(alertDialog, view));
            update.setOnClickListener(view -> exitApp(alertDialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish only schedules closing, so the lines after it still run. Storing 0 under "key" stops
     * the exit dialog from showing on a later back press.
     */
    private void exitApp(AlertDialog alertDialog, View view) {
        finish();
        k=0;
        pref = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key", k);
        editor.apply();
        alertDialog.dismiss();
    }

    private void handleDialogUpgrade(AlertDialog alertDialog, View view) {
        // check 0 means no successful review flow is recorded, so the review flow starts.
        // Otherwise the screen closes, "key" becomes 4 and the store page opens.
        if (check == 0) {
            checkPurchaseStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            k=4;
            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", k);
            editor.apply();
            Uri uri = Uri.parse(version);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Behaves the same as handleDialogUpgrade and is bound to a different dialog button.
     */
    private void handleDialogSecondary(AlertDialog alertDialog, View view) {
        if (check == 0) {
            checkPurchaseStatus();
            alertDialog.dismiss();
        } else {
            alertDialog.dismiss();
            finish();
            k=4;
            pref = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("key", k);
            editor.apply();
            Uri uri = Uri.parse(version);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Closes without opening anything and stores 4 under "key", so the exit dialog will not show
     * on the next back press.
     */
    private void exitWithoutPurchase(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        k=4;
        pref = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key", k);
        editor.apply();
    }

    /**
     * Requests review info from the Play in-app review API asynchronously; startPurchaseFlow
     * receives the resulting task.
     */
    public void checkPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> startPurchaseFlow(reviewManager, task));
    }

    private void startPurchaseFlow(ReviewManager reviewManager, Task<ReviewInfo> task) {
        // On failure check resets to 0 in memory only; "key1" keeps its stored value.
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(this::saveRestoredPurchase);
        } else {
            check = 0;
        }
    }

    /**
     * Runs when the review flow completes. Example: on success check becomes 3 and is stored under
     * "key1", so the next dialog click takes the store-page branch. Either way the screen then
     * finishes.
     */
    private void saveRestoredPurchase(Task<Void> task) {
        if (task.isSuccessful()) {
            check = 3;
        } else {
            check = 0;
        }
        pref = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("key1", check);
        editor.apply();
        finish();
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, List<Purchase> purchases) {

        // Only an OK result writes the flags for number, restarts the screen and consumes the
        // purchases.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            if (number == 2) {
                if (k1) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            } else if (number == 1) {
                if (k2) {
                    SharedPreferences.Editor editor = restore.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            } else if (number == 3) {
                SharedPreferences.Editor editor = dietitianPreferences.edit();
                editor.putString("dietitian",dietValue);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietValue = dietitianPreferences.getString("dietitian"," ");
                infoText = dietitianPreferences.getString("info"," ");
            } else if (number == 4) {
                SharedPreferences.Editor editor = dietchartPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietValue = dietchartPreferences.getString("diet.chart","");
                infoText = dietchartPreferences.getString("info1","");
            }
            // Restarting through the same intent reruns onCreate, which rereads flags such as
            // "stop_add". finish does not stop this method, so the consume loop below still runs.
            finish();
            startActivity(getIntent());
            // The library may pass a null list even with an OK result.
            if(purchases!=null) {
                for (final Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d("a","a");
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // An already-owned item gets the same flag writes, but the screen is not restarted and
            // nothing is consumed.
            if (number == 2) {
                if (!k1)
                    return;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            } else if (number == 1) {
                if (!k2)
                    return;
                SharedPreferences.Editor editor = restore.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            } else if (number == 3) {
                SharedPreferences.Editor editor = dietitianPreferences.edit();
                editor.putString("dietitian",dietValue);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietValue = dietitianPreferences.getString("dietitian"," ");
                infoText = dietitianPreferences.getString("info"," ");
            } else if (number == 4) {
                SharedPreferences.Editor editor = dietchartPreferences.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietValue = dietchartPreferences.getString("diet.chart","");
                infoText = dietchartPreferences.getString("info1","");
            }
        }
    }

    /**
     * Only clears the MemoryCache instance; it is called from onCreate twice and from
     * onBackPressed.
     */
    public void initConsent() {
        ProviderClass1.clear();
    }

    /**
     * Despite the name, this consumes the purchase, which lets the product be bought again.
     * Pending purchases are skipped until they reach PURCHASED, and each consume result goes to
     * onPurchaseConsumed.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = (billingResult, outToken) -> onPurchaseConsumed(billingResult, outToken);

            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @Override
    public void onBackPressed() {
        initConsent();
        // k comes from "key" as read in onCreate, so a value written by a dialog handler takes
        // effect only when the screen is next created.
        if(k==3){
            showExitDialog();
        }else{
            if (interstitialAd != null) {
                // The interstitial's callbacks finish the activity when it is dismissed or fails
                // to show, so back closes the screen only after the ad.
                interstitialAd.show(Activityhr1.this);
            } else {
                finish();
            }
        }
    }

    private void loadInterstitialad(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource; if the load fails, interstitialAd stays
        // null and back simply finishes.
        InterstitialAd.load(Activityhr1.this, getString(R.string.AM_INTERSTITIAL_FIRST), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Activityhr1.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                finish();
                                // Clearing the reference stops a later back press from showing an
                                // ad that was already used.
                                Activityhr1.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                Activityhr1.this.interstitialAd = null;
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were skipped because k1 was false.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Drops the image drawables once the activity is destroyed, so the views no longer hold
        // them.
        imageOne.setImageResource(0);
        imageTwo.setImageResource(0);
        imageThree.setImageResource(0);
    }

}
