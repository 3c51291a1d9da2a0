/*
 * Shows one hair-care article screen and surrounds it with ads, in-app purchases and an exit
 * rating prompt. onCreate reads flags from several preference files, starts the billing connection
 * and, while the stop_add flag is true, loads a banner, a native ad and an interstitial. Once
 * billing connects, loadProducts queries product details and rewires three buttons to launch
 * purchase flows. onPurchasesUpdated and the consume callback then write flags back to preferences
 * according to pendingAction. Back navigation either opens the rating dialog, when the stored mode
 * is 3, or shows the interstitial and finishes.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * The activity registers itself as the billing client's PurchasesUpdatedListener, so every
 * purchase result arrives in onPurchasesUpdated.
 */
public class Home_remedies_for_smooth_shiny_hair  extends Activity implements PurchasesUpdatedListener{

    private AdView bannerAd;
    FrameLayout nativeAdFrame;
    /**
     * Read from the unlock file's pro key with default true; purchase handlers clear the stored
     * key only while this copy is still true.
     */
    Boolean proFlag;
    /**
     * True unless the payment file's stop_add key has been stored as false; it decides whether
     * onCreate loads any ads.
     */
    Boolean stopAdsFlag;
    SharedPreferences prefs = null;
    SharedPreferences mypref = null;
    /**
     * Chooses the preference update a purchase result triggers: 1 clears pro, 2 clears stop_add, 3
     * writes the dietitian entries, 4 blanks the diet.chart entries, and 0 matches no branch. Only
     * the onCreate click handlers assign it, with 3 or 4.
     */
    int pendingAction = 0;

    LinearLayout adLayout;
    LinearLayout bottomLayout;
    String title,dietitianId,infoText;
    /**
     * In-memory copy of the My Pref value under key; 3 makes back navigation open the exit dialog,
     * and the dialog buttons store 4 or 0.
     */
    int mode ,adDelay;
    ImageView headerImage;
    SharedPreferences share;
    SharedPreferences shared;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    /**
     * Holds a loaded interstitial until it is shown; it stays null until loading succeeds and is
     * reset after dismissal or a failed show.
     */
    InterstitialAd rewardedAd;
    /**
     * Starts at 0 for each instance; only a successful review flow in savePurchaseState sets it to
     * 3, and the rate buttons branch on it.
     */
    int purchaseState;
    int counter = 0;


    TextView oilyHairLink,avoidFoodsLink;
    Button upgradeButton;
    Button buyButton;
    Button stopAdsButton;
    Button proButton;
    String storeUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    /**
     * Cleared in onCreate through initAdHelper and again on every back press.
     */
    MemoryCache adHelper = new MemoryCache();
    private void onBackClicked(View v){
        onBackPressed();
    }

    private void openSupport(View v){
        Intent startIntent = new Intent(this,
                Choose_Bussiness_support.class);
        startActivity(startIntent);
    }

    /**
     * While purchaseState is 0 this starts the in-app review request and closes the dialog;
     * otherwise it closes the screen, stores mode 4 and opens the store page in a viewer activity.
     */
    private void onRateNowClicked(AlertDialog dialog, View v){
        if(purchaseState == 0){
            fetchPurchaseStatus();
            dialog.dismiss();
        }else{
            dialog.dismiss();
            finish();

            mode = 4;
            prefs = getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("key",mode);
            e.apply();

            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Follows the same two branches as onRateNowClicked, including opening the store page.
     */
    private void onRateLaterClicked(AlertDialog dialog, View v){
        if(purchaseState == 0){
            fetchPurchaseStatus();
            dialog.dismiss();
        }else{
            dialog.dismiss();
            finish();
            mode = 4;
            prefs = getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("key",mode);
            e.apply();

            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Stores mode 4 so later back presses no longer see 3 and skip the dialog, and finishes
     * without opening the store.
     */
    private void onNoThanksClicked(AlertDialog dialog, View v){
        dialog.dismiss();
        finish();
        mode = 4;
        prefs = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("key",mode);
        e.apply();
    }

    /**
     * Stores mode 0 instead of 4; either value keeps onBackPressed from showing the dialog on the
     * next launch unless 3 is stored again.
     */
    private void onCancelExitClicked(AlertDialog dialog, View v){
        finish();
        mode = 0;
        prefs = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("key",mode);
        e.apply();
        dialog.dismiss();
    }


    /**
     * Runs when the review flow completes: success records 3 and failure records 0, and the
     * activity finishes in both cases.
     */
    private void savePurchaseState(Task<Void> voidTask1) {
        if(voidTask1.isSuccessful()){
            purchaseState = 3;
        }else{
            purchaseState = 0;
        }

        // Written under key1, a separate entry from the mode kept under key in the same My Pref
        // file.
        prefs = getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putInt("key1",purchaseState);
        e.apply();

        finish();
    }


    /**
     * Second step of the review request: on success it launches the review flow with the returned
     * ReviewInfo and saves the outcome when that finishes; on failure it only resets purchaseState
     * and leaves the activity open.
     */
    private void onPurchaseDetailsLoaded(ReviewManager reviewManager, Task<ReviewInfo> consentFormTask) {
        if(consentFormTask.isSuccessful()){
            ReviewInfo consentForm = consentFormTask.getResult();
            Task<Void> voidTask = reviewManager.launchReviewFlow(this, consentForm);
            voidTask.addOnCompleteListener(voidTask1 -> savePurchaseState(voidTask1));
        }else{
            purchaseState = 0;
        }
    }

    /**
     * Loads an interstitial asynchronously; until onAdLoaded runs, rewardedAd stays null and
     * showRewardedAdOrExit simply finishes.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.admob_interstetial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Kept on the activity so a later back press can show it.
                        Home_remedies_for_smooth_shiny_hair.this.rewardedAd = ad;
                        // Both the dismiss and the failed-show callbacks finish the activity, so
                        // showing the ad is itself the exit path.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                Home_remedies_for_smooth_shiny_hair.this.finish();
                                rewardedAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Home_remedies_for_smooth_shiny_hair.this.finish();
                                rewardedAd = null;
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
     * Builds the client with pending purchases enabled and this activity as listener, then
     * connects; products are queried only when setup reports OK.
     */
    private void startBillingConnection() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    BillingClient billingClient;
    /**
     * With an ad loaded, the exit happens later in its full-screen callbacks; with none, the
     * activity finishes at once.
     */
    private void showRewardedAdOrExit() {
        if (rewardedAd != null) {
            rewardedAd.show(this);
        } else {
            finish();
        }
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Which flag changes depends only on pendingAction, not on which product the purchase
            // list contains.
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor edit = mypref.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingAction == 1) {
                if (proFlag) {
                    SharedPreferences.Editor edit = shared.edit();
                    edit.putBoolean("pro", false);
                    edit.commit();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor e = dietitianPrefs.edit();
                e.putString("dietitian", dietitianId);
                e.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                e.commit();
                // Reads back the values just committed, so the fields match the stored entries.
                dietitianId = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.commit();
                dietitianId = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }

            // Finishing and relaunching the same intent reruns onCreate, which rereads the flags;
            // after stop_add is stored false the new instance loads no ads.
            finish();
            startActivity(getIntent());

            // Each purchase goes to acknowledgePurchase, which consumes it only when its state is
            // PURCHASED.
            for (Object obj : purchases) {
                Purchase purchase = (Purchase) obj;
                acknowledgePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user canceled; nothing is stored.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same preference writes as a successful purchase, but
            // there is no restart and no consume.
            if (pendingAction == 2) {
                if (stopAdsFlag) {
                    SharedPreferences.Editor edit = mypref.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (pendingAction == 1) {
                if (proFlag) {
                    SharedPreferences.Editor edit = shared.edit();
                    edit.putBoolean("pro", false);
                    edit.commit();
                }
            } else if (pendingAction == 3) {
                SharedPreferences.Editor e = dietitianPrefs.edit();
                e.putString("dietitian", dietitianId);
                e.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                e.commit();
                dietitianId = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            } else if (pendingAction == 4) {
                SharedPreferences.Editor e = dietChartPrefs.edit();
                e.putString("diet.chart", "");
                e.putString("info1", "");
                e.commit();
                dietitianId = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");

            }
        }
    }

    /**
     * Clears the shared MemoryCache helper; onCreate calls it twice, around the billing setup.
     */
    public void initAdHelper(){
        adHelper.clear();
    }
    /**
     * Consumes rather than acknowledges, so the product can be bought again; purchases in any
     * other state, such as pending, are skipped.
     */
    void acknowledgePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // After a successful consume the same pendingAction-based writes run again, so
                    // a purchase whose OK result already applied them writes the same values
                    // twice.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (pendingAction == 2) {
                            if (stopAdsFlag) {
                                SharedPreferences.Editor edit = mypref.edit();
                                edit.putBoolean("stop_add", false);
                                edit.apply();
                            }
                        } else if (pendingAction == 1) {
                            if (proFlag) {
                                SharedPreferences.Editor edit = shared.edit();
                                edit.putBoolean("pro", false);
                                edit.commit();
                            }
                        } else if (pendingAction == 3) {
                            SharedPreferences.Editor e = dietitianPrefs.edit();
                            e.putString("dietitian", dietitianId);
                            e.putString("info", "you need to email this order number to our support team." + "Please press following Button to send us your order number :-");
                            e.commit();
                            dietitianId = dietitianPrefs.getString("dietitian", " ");
                            infoText = dietitianPrefs.getString("info", " ");
                        } else if (pendingAction == 4) {
                            SharedPreferences.Editor e = dietChartPrefs.edit();
                            e.putString("diet.chart", "");
                            e.putString("info1", "");
                            e.commit();
                            dietitianId = dietChartPrefs.getString("diet.chart", "");
                            infoText = dietChartPrefs.getString("info1", "");
                        }
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Queries details for four one-time products and, on success, installs click listeners that
     * launch the purchase flows.
     */
    public void loadProducts() {

        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");


        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(
                params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List list) {
                        // A failed query or a null list leaves the provisional listeners from
                        // onCreate in place.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            buyButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // buyButton and proButton both launch the details at index 1
                                    // and stopAdsButton those at index 0; a list with fewer
                                    // entries throws inside get and the catch only prints the
                                    // trace.
                                    try {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails((SkuDetails) list.get(1))
                                                .build();
                                        billingClient.launchBillingFlow(Home_remedies_for_smooth_shiny_hair.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            proButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails((SkuDetails) list.get(1))
                                                .build();
                                        billingClient.launchBillingFlow(Home_remedies_for_smooth_shiny_hair.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            stopAdsButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails((SkuDetails) list.get(0))
                                                .build();
                                        billingClient.launchBillingFlow(Home_remedies_for_smooth_shiny_hair.this, flowParams).getResponseCode();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Shows the rating dialog reached from back navigation when mode is 3; each button routes to
     * one handler with the dialog passed along.
     */
    public void showExitDialog(){
        try {

            AlertDialog ratingDialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before its content is replaced, so the custom layout's views
            // exist for the lookups that follow.
            ratingDialog.show();
            ratingDialog.setContentView(R.layout.exit_rating);
            // Not cancelable, so back or an outside tap cannot close it; one of the four controls
            // must be used.
            ratingDialog.setCancelable(false);
            Button rateLaterBtn = (Button) ratingDialog.findViewById(R.id.rateitlater);
            Button noThanksBtn = (Button) ratingDialog.findViewById(R.id.nhtbtn);
            Button cancelBtn = (Button) ratingDialog.findViewById(R.id.cancel);
            LinearLayout rateBtn = (LinearLayout) ratingDialog.findViewById(R.id.mr_button_bar2);
            rateBtn.setOnClickListener(v-> onRateNowClicked(ratingDialog,v));
            rateLaterBtn.setOnClickListener(v->onRateLaterClicked(ratingDialog,v));
            noThanksBtn.setOnClickListener(v->onNoThanksClicked(ratingDialog,v));
            cancelBtn.setOnClickListener(v->onCancelExitClicked(ratingDialog,v));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * First step of the in-app review request; the result is handled in onPurchaseDetailsLoaded.
     */
    public void fetchPurchaseStatus(){
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        Task<ReviewInfo> consentFormTask = reviewManager.requestReviewFlow();
        consentFormTask.addOnCompleteListener(consentForm -> onPurchaseDetailsLoaded(reviewManager,consentForm));

    }


    @Override
    public void onBackPressed() {
        // The helper is cleared before either exit path, whether or not the activity actually
        // finishes.
        adHelper.clear();
        if (mode == 3) {
            showExitDialog();
        } else {
            showRewardedAdOrExit();
        }
    }

    /**
     * Order matters: preferences are read before ad loading, because stopAdsFlag decides whether
     * any ad is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_oily_text_1);
        // These calls only request a collection; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        headerImage = findViewById(R.id.headerImage);
        headerImage.setImageResource(R.drawable.h5hair);
        title = getResources().getString(R.string.home_remedies_for_smooth_shiny_hair);
        prefs = getSharedPreferences("My Pref",MODE_PRIVATE);
        // Defaults to 0, so a fresh install goes straight to the interstitial-or-finish path on
        // back.
        mode = prefs.getInt("key",0);

        share  = getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = share.getInt("ads", 1);

        mypref = getSharedPreferences("payment", MODE_PRIVATE);
        stopAdsFlag = mypref.getBoolean("stop_add", true);

        shared = getSharedPreferences("unlock", MODE_PRIVATE);
        proFlag = shared.getBoolean("pro", true);

        dietitianPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianId = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");

        // Same sample_user file as dietitianPrefs, so the next two reads replace the dietitianId
        // and infoText values just read with the diet.chart and info1 entries.
        dietChartPrefs = getSharedPreferences("sample_user", MODE_PRIVATE);
        dietitianId = dietChartPrefs.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");

        startBillingConnection();
        System.gc();
        Runtime.getRuntime().gc();
        initAdHelper();

        buyButton = findViewById(R.id.buy_diet);
        stopAdsButton = findViewById(R.id.stop_add_btn);
        proButton = findViewById(R.id.Stop_add_Button);
        upgradeButton = findViewById(R.id.Upgrade_pro_btn);


        // Provisional listeners that only record which purchase is meant; when loadProducts
        // receives details it sets new listeners on the same three buttons, and since a view keeps
        // one click listener these are replaced.
        stopAdsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingAction =4;
            }
        });



        buyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingAction = 3;
            }
        });

        // proButton is the view with id Stop_add_Button, while stopAdsButton is stop_add_btn.
        proButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingAction = 3;
            }
        });

        title = getResources().getString(R.string.home_remedies_for_smooth_shiny_hair);



        // Both containers start hidden; only the banner's onAdLoaded makes banner_container
        // visible again.
        adLayout = (LinearLayout) findViewById(R.id.banner_container);
        adLayout.setVisibility(View.GONE);
        bottomLayout = (LinearLayout) findViewById(R.id.fan_banner);
        bottomLayout.setVisibility(View.GONE);

        upgradeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent st = new Intent(Home_remedies_for_smooth_shiny_hair.this, Prohair.class);
                startActivity(st);
            }
        });

        ImageView backBtn = findViewById(R.id.backBnt2);
        backBtn.setOnClickListener(v->onBackClicked(v));

        Button supportBtn = findViewById(R.id.support_btn);
        supportBtn.setOnClickListener(v->openSupport(v));




        oilyHairLink = (TextView) findViewById(R.id.textview2);

        oilyHairLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes after starting the next screen, so this one is not left on the back
                // stack.
                Intent st = new Intent(Home_remedies_for_smooth_shiny_hair.this, Home_remedies_for_oily_hair.class);
                startActivity(st);
                finish();
            }
        });


        avoidFoodsLink =(TextView) findViewById(R.id.textview3);
        avoidFoodsLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent st = new Intent(Home_remedies_for_smooth_shiny_hair.this, Foods_to_avoid_oily_hair.class);
                startActivity(st);
                finish();
            }
        });


        // Both links are hidden right after their listeners are set, so they cannot be tapped
        // unless made visible again.
        oilyHairLink.setVisibility(View.GONE);
        avoidFoodsLink.setVisibility(View.GONE);

        // Every ad request, the interstitial included, happens only while stop_add is true, its
        // default before any purchase.
        if(stopAdsFlag) {
            loadRewardedAd();
            bannerAd = findViewById(R.id.adView);
            // The banner stays hidden until a load succeeds; on failure nothing is shown.
            bannerAd.setVisibility(View.GONE);
            AdRequest builder = new AdRequest.Builder().build();
            bannerAd.loadAd(builder);
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAd.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }
            });

            // The view found by this numeric resource id is passed with the native ad frame to
            // NativeAdLoader.
            LinearLayout fanBanner = (LinearLayout)findViewById(2131296811);
            nativeAdFrame = findViewById(R.id.fb_native_ad_container);
            NativeAdLoader.load(this, nativeAdFrame, fanBanner);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // bannerAd is assigned only inside the ads branch of onCreate, so it is null when ads were
        // off.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
