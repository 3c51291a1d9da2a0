/*
 * Shows one Digestion_Metabolism page with an ad-supported layout and wires its buttons to Google
 * Play in-app billing. onCreate reads flags from several SharedPreferences files, starts the
 * BillingClient and, only while the "stop_add" flag is true, loads interstitial, banner and native
 * ads. Once billing connects, Connect queries four in-app SKUs and rebinds the purchase buttons so
 * they launch billing flows. onPurchasesUpdated and the consume callback then write preference
 * changes chosen by the shared action field and restart the page. Back navigation shows a rating
 * dialog when the stored position is 3, and otherwise shows an interstitial or finishes.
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
 * Receives billing results itself through PurchasesUpdatedListener, which onCreate registers with
 * the BillingClient it builds.
 */
public class Activityd8 extends Activity implements PurchasesUpdatedListener  {
    LinearLayout adContainerTop;
    LinearLayout adContainerBottom;
    FrameLayout nativeAdFrame;
    /**
     * Read from member_prefs and rewritten after a purchase, but never put into a view by this
     * class.
     */
    String Info;
    ImageView headerImage;
    /**
     * Chooses which preference branch a billing result applies; the click listeners here only
     * assign 3 or 4, and 0 matches no branch, so that result changes no preference.
     */
    int action = 0;
    Button consutlt;
    private AdView bannerView;
    Button chartButton;
    BillingClient billingClient;
    /**
     * key and chartKey both open the same member_prefs file and differ only in which keys are read
     * through them.
     */
    SharedPreferences key;
    SharedPreferences chartKey;
    SharedPreferences myEditor;
    SharedPreferences enableads;
    SharedPreferences popads;
    SharedPreferences unlockPrefs;
    Button rc;
    /**
     * Value of "key" in "My Pref": 3 makes back navigation open the rating dialog, and the dialog
     * rewrites it to 4 or 0.
     */
    int position;
    String dietitian;
    String appName;
    Button upgrade;
    int statmodes;
    /**
     * Value of "key1" in "My Pref": 0 sends the rating dialog to the in-app review flow, while any
     * other value opens the store page; a successful review flow stores 3.
     */
    int stas;
    InterstitialAd interstitialAd;
    /**
     * Opened with ACTION_VIEW when the rating dialog is accepted and stas is not 0.
     */
    String rateUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    TextView firstPageLink;
    TextView secondPageLink;
    /**
     * Defaults to true, so ads load until a successful result with action 2 writes stop_add as
     * false.
     */
    Boolean payment;
    /**
     * Defaults to true; a successful result with action 1 writes "pro" as false, and that write is
     * skipped once the flag is already false.
     */
    Boolean proenable;
    /**
     * Cleared on each back press and through each showAd call.
     */
    MemoryCache adHelper=new MemoryCache();


    @Override
    public void onBackPressed() {
        // Cleared first, whichever branch runs below.
        adHelper.clear();
        // Only 3 opens the dialog; the dialog buttons store 4 or 0, so on later visits back
        // presses skip it.
        if(position==3){
            showRateDialog();
        }

        else{
            showInterstitialOrFinish();}
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d8);
        appName = getResources().getString(R.string.app_name);
        key = getSharedPreferences("member_prefs", MODE_PRIVATE);
        dietitian = key.getString("dietitian", "");
        Info = key.getString("info", "");
        chartKey = getSharedPreferences("member_prefs", MODE_PRIVATE);
        // These reads overwrite the two values read just above, so after onCreate dietitian holds
        // diet.chart and Info holds info1.
        dietitian = chartKey.getString("diet.chart", "");
        Info = chartKey.getString("info1", "");
        myEditor = getSharedPreferences("My Pref", MODE_PRIVATE);
        position = myEditor.getInt("key", 0);
        stas = myEditor.getInt("key1", 0);
        enableads = getSharedPreferences("delay", MODE_PRIVATE);
        statmodes = enableads.getInt("ads", 1);
        popads = getSharedPreferences("payment", MODE_PRIVATE);
        payment = popads.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", MODE_PRIVATE);
        proenable = unlockPrefs.getBoolean("pro", true);
        // setListener(this) sends every purchase update to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult p0) {
                // Connect runs only after a successful setup; on failure or disconnect the buttons
                // keep the listeners below, which only set action.
                if (p0.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    Connect();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

        });
        // These are requests the VM may ignore, and showAd only clears adHelper; it displays no
        // ad.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        headerImage = (ImageView) findViewById(R.id.img_header);
        headerImage.setImageResource(R.drawable.img51);
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        consutlt = (Button) findViewById(R.id.button4);
        chartButton = (Button) findViewById(R.id.button5);
        rc = (Button) findViewById(R.id.button6);
        upgrade = (Button) findViewById(R.id.button7);
        // Until Connect replaces these listeners, a click only records which preference branch a
        // later billing result should use.
        chartButton.setOnClickListener(view -> {
            int chartads = 4;
            action = chartads;
        });
        consutlt.setOnClickListener(view -> {
            int chartads= 3;
            action=chartads;
        });
        rc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The local upgrade hides the Button field only inside this method; rc records 3,
                // the same value as consutlt.
                int upgrade = 3;
                action = upgrade;
            }
        });
        ImageView backButton = (ImageView) findViewById(R.id.imageView7);
        backButton.setOnClickListener(view -> onBackPressed());
        Button button13 = (Button) findViewById(R.id.button13);
        button13.setOnClickListener(view -> {
            startActivity(new Intent(Activityd8.this, Choose_Bussiness_support.class));

        });
        appName = getResources().getString(R.string.app_name);
        firstPageLink = (TextView) this.findViewById(R.id.textView33);
        firstPageLink.setOnClickListener(view -> {
            startActivity(new Intent(Activityd8.this, Activityd1.class));
            finish();
        });
        secondPageLink = (TextView) this.findViewById(R.id.textView29);
        secondPageLink.setOnClickListener(view -> {
            startActivity(new Intent(Activityd8.this, Activityd2.class));
            finish();
        });
        // The links are hidden, so their listeners are attached but cannot be reached while the
        // views stay GONE.
        firstPageLink.setVisibility(View.GONE);
        secondPageLink.setVisibility(View.GONE);
        adContainerTop = (LinearLayout) this.findViewById(R.id.top_ad_container);
        // Both containers start hidden; only the top one is shown again, once the banner loads,
        // and this class never shows the bottom one.
        adContainerTop.setVisibility(View.GONE);
        adContainerBottom = (LinearLayout) this.findViewById(R.id.bottom_ad_container);
        adContainerBottom.setVisibility(View.GONE);
        upgrade.setOnClickListener(view -> {
            Intent intent = new Intent(Activityd8.this, ProDigestion.class);
            Activityd8.this.startActivity(intent);
        });
        // payment decides whether the interstitial, banner and native ads are requested at all.
        if (payment) {
            loadAd();
            bannerView = this.findViewById(R.id.bannerView);
            // Stays hidden unless onAdLoaded fires, so a failed banner load leaves no empty space.
            bannerView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerView.setVisibility(View.VISIBLE);
                    adContainerTop.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
            nativeAdFrame = (FrameLayout) findViewById(R.id.ad_frame);
            NativeAdLoader.load(this, nativeAdFrame, nativeAdContainer);
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // bannerView is assigned only when payment was true, so it can be null here.
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
        // Clearing the image resource releases the header drawable when the page is torn down.
        headerImage.setImageResource(0);
    }

    /**
     * Only clears adHelper; no ad is requested or shown here.
     */
    public void showAd() {
        adHelper.clear();
    }

    /**
     * Once an ad is shown, its FullScreenContentCallback finishes the page; with no loaded ad
     * (still loading, ads off, or already used) the page finishes at once.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityd8.this);
        } else {
            finish();
        }

    }

    public void showRateDialog() {
        try {
            // setContentView comes after show() because AlertDialog installs its own content when
            // it is first shown, which would replace a layout set earlier.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.show();
            alertDialog.setContentView(R.layout.ratealert);
            // Back and outside taps cannot dismiss the dialog, so one of the views below must be
            // tapped.
            alertDialog.setCancelable(false);
            final Button rateyes = (Button) alertDialog.findViewById(R.id.button2);
            final Button rateno = (Button) alertDialog.findViewById(R.id.button18);
            final Button ratemaybe = (Button) alertDialog.findViewById(R.id.button14);
            final LinearLayout linearLayout = (LinearLayout) alertDialog.findViewById(R.id.linmain);
            // A tap on the root layout acts the same as the "yes" button.
            linearLayout.setOnClickListener(view -> {
                // Example: with stas 0 the in-app review runs and finishes the page; with stas 3
                // position 4 is stored and the store page opens.
                if ((stas == 0)) {
                    requestReview();
                    alertDialog.dismiss();

                } else {
                    alertDialog.dismiss();
                    finish();
                    position = 4;
                    myEditor = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor esr = myEditor.edit();
                    esr.putInt("key", position);
                    esr.apply();
                    Uri uri = Uri.parse(rateUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            rateyes.setOnClickListener(view -> {
                if ((stas == 0)) {
                    requestReview();
                    alertDialog.dismiss();

                } else {
                    alertDialog.dismiss();
                    finish();
                    position = 4;
                    myEditor = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor esr = myEditor.edit();
                    esr.putInt("key", position);
                    esr.apply();
                    Uri uri = Uri.parse(rateUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            // "No" stores 4, the same as "yes" on its store branch, but opens nothing.
            rateno.setOnClickListener(view -> {
                alertDialog.dismiss();
                finish();
                position = 4;
                myEditor = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor esr = myEditor.edit();
                esr.putInt("key", position);
                esr.apply();


            });


            // "Maybe" stores 0; like 4, it differs from 3, so the dialog is not shown on later
            // back presses until key is 3 again.
            ratemaybe.setOnClickListener(view -> {
                finish();
                position = 0;
                myEditor = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor esr = myEditor.edit();
                esr.putInt("key", position);
                esr.apply();
                alertDialog.dismiss();


            });


        } catch (Exception e) {
            // Any failure, such as a missing view in ratealert, is printed, and the page stays
            // open without a dialog.
            e.printStackTrace();

        }

    }

    /**
     * Requests one interstitial; it has no onAdFailedToLoad override, so a failed load leaves
     * interstitialAd null and back just finishes.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The parameter hides the field, so the field is set through Activityd8.this.
                Activityd8.this.interstitialAd = interstitialAd;
                Activityd8.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // Cleared after use, so the same ad object is not shown a second time.
                        Activityd8.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityd8.this.interstitialAd = null;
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
     * Runs the Play in-app review flow, then stores its outcome in stas and finishes the page.
     */
    public void requestReview() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(Activityd8.this, (ReviewInfo) task.getResult()).addOnCompleteListener(flowTask -> {
                    if (flowTask.isSuccessful()) {
                        // Stored as 3 so later dialogs open the store page instead of asking for
                        // another review.
                        stas = 3;

                    } else {
                        stas = 0;
                    }
                    // Persisted under key1 so the next onCreate reads it; finish runs whether or
                    // not the flow succeeded.
                    myEditor = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor esr1 = myEditor.edit();
                    esr1.putInt("key1", stas);
                    esr1.apply();
                    finish();

                });
            } else {
                // When the review request fails, stas changes only in memory, and because the
                // dialog is already dismissed the page stays open.
                stas = 0;
            }
        });
    }

    public void Connect() {

        // SKU ids of the in-app products to query.
        String[] urls = {"dietitian.consultation", "diet.chart","stop.ads","unlock.pro"};
        // setSkusList takes a List, so the ids are copied out of the array.
        List<String> productIds = new ArrayList<>();
        for (String url : urls) {
            productIds.add(url);

        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        // All four ids are queried as one-time "inapp" products.
        params.setSkusList(productIds).setType("inapp");

        // Once the SKU details arrive, the purchase buttons start the billing flow.
        billingClient.querySkuDetailsAsync(
                params.build(),
                (billingResult, productDetailsList) -> {
                    // A non-OK result or a null list leaves the placeholder listeners from
                    // onCreate in place.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                            // These listeners no longer change action, so a later purchase result
                            // uses whatever value earlier clicks left; example: one tap on
                            // chartButton before the query finished leaves 4.
                            consutlt.setOnClickListener(view -> buyItem(productDetailsList, view));
                            rc.setOnClickListener(view -> buyUpgrade(productDetailsList, view));
                            chartButton.setOnClickListener(view -> browseItems(productDetailsList, view));


                    }
                }
        );

    }

    /**
     * Uses the second entry of the returned list, as buyItem does, while browseItems uses the
     * first. A list with fewer than two entries throws IndexOutOfBoundsException, which is caught
     * and printed, so no flow starts. The response code is read and discarded; the outcome arrives
     * through onPurchasesUpdated.
     */
    private void buyUpgrade(List<SkuDetails> skuDetailList, View view) {

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailList.get(1)).build();


            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Same entry and error handling as buyUpgrade: index 1, and a list that is too short is caught
     * and printed.
     */
    private void buyItem(List<SkuDetails> skuDetailList, View view) {

        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailList.get(1)).build();


            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Uses index 0, so only an empty list throws, and that exception is caught and printed.
     */
    private void browseItems(List<SkuDetails> skuDetailList, View view) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailList.get(0)).build();


            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    @Override
    public void onPurchasesUpdated( final BillingResult p0, final List<Purchase> p1) {
        if (p0.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Each flag is written only while it is still true, so a repeated result does not
            // rewrite it.
            if (action == 2) {
                if (payment) {
                    SharedPreferences.Editor popenabled = popads.edit();
                    popenabled.putBoolean("stop_add", false);
                    popenabled.apply();
                }
            } else if (action == 1) {
                if (proenable) {
                    SharedPreferences.Editor popenabled = unlockPrefs.edit();
                    popenabled.putBoolean("pro", false);
                    popenabled.apply();
                }
            } else if (action == 3) {
                // Stores the dietitian field, which holds the diet.chart value read in onCreate,
                // along with a fixed info message, then reads both back into the fields.
                SharedPreferences.Editor myEditor1 = key.edit();
                myEditor1.putString("dietitian", dietitian);
                myEditor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                myEditor1.apply();
                dietitian = key.getString("dietitian", " ");
                Info = key.getString("info", " ");
            } else if (action == 4) {
                // Action 4 clears diet.chart and info1 back to empty strings.
                SharedPreferences.Editor myEditor1 = chartKey.edit();
                myEditor1.putString("diet.chart", "");
                myEditor1.putString("info1", "");
                myEditor1.apply();
                dietitian = chartKey.getString("diet.chart", "");
                Info = chartKey.getString("info1", "");

            }
            // Finishing and restarting with the same intent reruns onCreate with the new flags;
            // example: after action 2, payment reads false and no ads load.
            finish();
            startActivity(getIntent());
            // This loop still runs after finish(), because finish only schedules destruction; each
            // purchase goes to acknowledgePurchase.
            if(p1!=null){
                for(Purchase purchase:p1){
                    acknowledgePurchase(purchase);
                }

            }

        } else if (p0.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancel is only logged; response codes not handled here change nothing.
            Log.d("a", "a");
        }else if(p0.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // An already-owned item gets the same preference writes as a success, but the page is
            // not restarted and nothing is consumed.
            if (action == 2) {
                if (!payment) {
                    // Returns early once the flag is already false, so nothing is written twice.
                    return;
                }
                SharedPreferences.Editor popenabled = popads.edit();
                popenabled.putBoolean("stop_add", false);
                popenabled.apply();
            } else if (action == 1) {
                if (!proenable) {
                    return;
                }
                SharedPreferences.Editor popenabled = unlockPrefs.edit();
                popenabled.putBoolean("pro", false);
                popenabled.apply();
            } else if (action == 3) {
                SharedPreferences.Editor myEditor1 = key.edit();
                myEditor1.putString("dietitian", dietitian);
                myEditor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                myEditor1.apply();
                dietitian = key.getString("dietitian", " ");
                Info = key.getString("info", " ");
            } else if (action == 4) {
                SharedPreferences.Editor myEditor1 = chartKey.edit();
                myEditor1.putString("diet.chart", "");
                myEditor1.putString("info1", "");
                myEditor1.apply();
                dietitian = chartKey.getString("diet.chart", "");
                Info = chartKey.getString("info1", "");

            }
        }
    }

    /**
     * Consumes purchases in the PURCHASED state, which lets the same SKU be bought again, and
     * skips pending ones.
     */
    void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // On success, repeats the OK-branch writes for the value of action when the
                    // callback runs, so those keys get the same values again.
                    if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
                        if (action == 2) {
                            if (!payment) {
                                return;
                            }
                            SharedPreferences.Editor popenabled = popads.edit();
                            popenabled.putBoolean("stop_add",false);
                            popenabled.apply();
                        } else if (action == 1) {
                            if (!proenable) {
                                return;
                            }
                            SharedPreferences.Editor popenabled = unlockPrefs.edit();
                            popenabled.putBoolean("pro", false);
                            popenabled.apply();
                        } else if (action == 3) {
                            SharedPreferences.Editor myEditor1 = key.edit();
                            myEditor1.putString("dietitian", dietitian);
                            myEditor1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            myEditor1.apply();
                            dietitian = key.getString("dietitian", " ");
                            Info = key.getString("info", " ");
                        } else if (action == 4) {
                            SharedPreferences.Editor myEditor1 = chartKey.edit();
                            myEditor1.putString("diet.chart", "");
                            myEditor1.putString("info1", "");
                            myEditor1.apply();
                            dietitian = chartKey.getString("diet.chart", "");
                            Info = chartKey.getString("info1", "");

                        }

                    }

                }
            };

            // Asynchronous: the listener runs later, after this method has returned.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
}
