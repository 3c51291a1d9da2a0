/*
 * Shows a screen that sells Google Play in-app products and shows ads unless ad removal was
 * bought; it may ask for a rating when the user presses back. onCreate reads flags from several
 * preference files, starts the billing connection and wires the buttons. When SKU details arrive,
 * three buttons are rewired to launch purchase flows. Purchase results go to onPurchasesUpdated,
 * and after consumption to onConsumed; both write preference flags chosen by the push field. The
 * key and key1 values stored in "My Pref" decide whether back shows the quit dialog or an
 * interstitial before the screen closes.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.ProFeatures;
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
 * Registers itself as the PurchasesUpdatedListener in billingClientSetup, so every purchase result
 * from the billing client arrives in onPurchasesUpdated.
 */
public class Activity8 extends Activity implements PurchasesUpdatedListener {
    Button button9, button10, button11, button12;
    BillingClient billingClient;
    /**
     * Holds strings read from main_prefs; onCreate reads them twice, and the second pair of reads
     * (diet.chart, info1) overwrites the first.
     */
    String t8;
    String t9;
    TextView t77;
    TextView t78;
    /**
     * Opens the same "main_prefs" file as sp7, so writes through either one are visible through
     * the other.
     */
    SharedPreferences sp78;
    SharedPreferences sp7;
    SharedPreferences pf;
    SharedPreferences sp1;
    SharedPreferences unlock;
    SharedPreferences sp;
    /**
     * Read from the "unlock" file with a default of true; it is set to false in storage after a
     * purchase handled while push is 1.
     */
    boolean pro;
    /**
     * Defaults to true; while it is true, onCreate loads the banner, interstitial and native ads.
     * A purchase handled with push 2 stores false, which takes effect the next time onCreate runs.
     */
    Boolean stopAdd;
    /**
     * Loaded from "My Pref"; a value of 3 makes back open the quit dialog, and the dialog buttons
     * store 4 or 0 instead.
     */
    int key;
    /**
     * Review state from "My Pref": 0 means the review has not been done, so the dialog's rate
     * actions start the in-app review; 3 is stored after a successful review flow.
     */
    int key1;
    int delay;
    LinearLayout linearLayout, linearLayout4;
    FrameLayout frameLayout1;
    ImageView i1, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14;
    String string5;
    // Product chosen by the last tapped purchase button
    int push = 0;
    /**
     * Store page that the quit dialog's rate actions open once key1 is non-zero.
     */
    String productUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    private AdView mAdView;
    InterstitialAd interstitial;
    /**
     * Native ad cache that is emptied by refresh, both in onCreate and after each back press.
     */
    MemoryCache nativeAdManager = new MemoryCache();


    /**
     * Receives the result of requestReviewFlow; only a successful request can launch the review
     * UI.
     */
    private void launchReview(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // The completion listener runs after the review UI closes. It stores 3 for success and
            // 0 otherwise, so a failed flow leaves the rate actions asking for a review again.
            reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(
                    flowTask -> {
                        if (flowTask.isSuccessful()) {
                            key1 = 3;
                        } else {
                            key1 = 0;
                        }
                        sp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sp.edit();
                        ed.putInt("key1", key1);
                        ed.apply();
                        // Closes the screen only after the review flow has ended and key1 has been
                        // saved.
                        finish();
                    }
            );
        } else {
            // A failed request changes only the in-memory value; nothing is saved and the activity
            // stays open.
            key1 = 0;
        }
    }

    /**
     * Runs after consumeAsync finishes and applies the same push-based flag updates as
     * onPurchasesUpdated, but only when consumption returns OK.
     */
    private void onConsumed(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // push names the product: 1 sets pro, 2 sets ads off, 3 stores the consultation info
            // text, and 4 clears the diet chart entries.
            if (push == 2) {
                if (stopAdd) {
                    SharedPreferences.Editor ed = pf.edit();
                    ed.putBoolean("stop_add", false);
                    ed.apply();
                }
            } else if (push == 1) {
                if (pro) {
                    SharedPreferences.Editor ed1 = unlock.edit();
                    ed1.putBoolean("pro", false);
                    ed1.apply();
                }
            } else if (push == 3) {
                // Saves the current t8 under "dietitian" together with the support instruction
                // text, then reads both back into t8 and t9.
                SharedPreferences.Editor ed1 = sp7.edit();
                ed1.putString("dietitian", t8);
                ed1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ed1.apply();
                t8 = sp7.getString("dietitian", " ");
                t9 = sp7.getString("info", " ");
            } else if (push == 4) {
                // Writes empty strings and reads them back, so t8 and t9 both end up empty.
                SharedPreferences.Editor ed1 = sp78.edit();
                ed1.putString("diet.chart", "");
                ed1.putString("info1", "");
                ed1.apply();
                t8 = sp78.getString("diet.chart", "");
                t9 = sp78.getString("info1", "");
            }
        }
    }

    /**
     * Starts the purchase flow for the SKU at position 1 of the queried list. A shorter list makes
     * get throw, and the catch only prints the stack trace.
     */
    private void buyWithButton9(List skuDetailsList, View v) {
        BillingFlowParams billingFlowParams;
        try {
            billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(((SkuDetails) skuDetailsList.get(1))).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyWithButton10(List skuDetailsList, View v) {
        BillingFlowParams billingFlowParams;
        try {
            billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(((SkuDetails) skuDetailsList.get(1))).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buyWithButton11(List skuDetailsList, View v) {
        BillingFlowParams billingFlowParams;
        try {
            // Uses position 0 of the queried list; the response code returned by launchBillingFlow
            // is discarded.
            billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(((SkuDetails) skuDetailsList.get(0))).build();
            billingClient.launchBillingFlow(this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown from onBackPressed when key is 3. Exceptions such as a missing view are caught and
     * printed, and in that case back does nothing visible.
     */
    public void showQuitDialog() {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            // setContentView comes after show() because AlertDialog installs its own content while
            // it is first shown, which would replace a layout set earlier.
            alertDialog.show();
            alertDialog.setContentView(2131493300);
            alertDialog.setCancelable(false);
            Button datepick = (Button) alertDialog.findViewById(2131296467);
            Button btt = (Button) alertDialog.findViewById(2131296480);
            Button bttx = (Button) alertDialog.findViewById(2131296471);
            LinearLayout rateLayout = (LinearLayout) alertDialog.findViewById(2131296356);
            // The rate row and datepick behave the same way: with no review done they start the
            // review, otherwise they save key 4 and open the store page.
            rateLayout.setOnClickListener(v18 -> {
                if (key1 == 0) {
                    agree();
                    alertDialog.dismiss();
                } else {
                    // finish() only schedules the close, so the statements after it still run,
                    // including the startActivity call.
                    alertDialog.dismiss();
                    finish();
                    key = 4;
                    sp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed4 = sp.edit();
                    ed4.putInt("key", key);
                    ed4.apply();
                    Uri uri = Uri.parse(productUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            datepick.setOnClickListener(v16 -> {
                if (key1 == 0) {
                    agree();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    finish();
                    key = 4;
                    sp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ed5 = sp.edit();
                    ed5.putInt("key", key);
                    ed5.apply();
                    Uri uri = Uri.parse(productUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });

            // Saves key 4; since that is not 3, later back presses skip this dialog.
            btt.setOnClickListener(v17 -> {
                alertDialog.dismiss();
                finish();
                key = 4;
                sp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed2 = sp.edit();
                ed2.putInt("key", key);
                ed2.apply();
            });

            // Saves key 0, which also stops the dialog from appearing on later back presses.
            bttx.setOnClickListener(v110 -> {
                finish();
                key = 0;
                sp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed3 = sp.edit();
                ed3.putInt("key", key);
                ed3.apply();
                alertDialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (push == 2) {
                if (stopAdd) {
                    SharedPreferences.Editor ed = pf.edit();
                    ed.putBoolean("stop_add", false);
                    ed.apply();
                }
            } else if (push == 1) {
                if (pro) {
                    SharedPreferences.Editor ed1 = unlock.edit();
                    ed1.putBoolean("pro", false);
                    ed1.apply();
                }
            } else if (push == 3) {
                SharedPreferences.Editor ed1 = sp7.edit();
                ed1.putString("dietitian", t8);
                ed1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ed1.apply();
                t8 = sp7.getString("dietitian", " ");
                t9 = sp7.getString("info", " ");
            } else if (push == 4) {
                SharedPreferences.Editor ed1 = sp78.edit();
                ed1.putString("diet.chart", "");
                ed1.putString("info1", "");
                ed1.apply();
                t8 = sp78.getString("diet.chart", "");
                t9 = sp78.getString("info1", "");
            }

            // Finishing and then starting the same intent recreates the activity, so onCreate
            // re-reads the updated flags, for example to stop loading ads.
            finish();
            startActivity(getIntent());

            // Each purchase is passed to acknowledgePurchase. Purchases that are not in the
            // purchased state are skipped there.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled purchase only writes a debug log, and push keeps its value.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item gets the same flag updates as a new purchase, but no restart
            // and no consumption.
            if (push == 2) {
                if (stopAdd) {
                    SharedPreferences.Editor ed = pf.edit();
                    ed.putBoolean("stop_add", false);
                    ed.apply();
                }
            } else if (push == 1) {
                if (pro) {
                    SharedPreferences.Editor ed1 = unlock.edit();
                    ed1.putBoolean("pro", false);
                    ed1.apply();
                }
            } else if (push == 3) {
                SharedPreferences.Editor ed1 = sp7.edit();
                ed1.putString("dietitian", t8);
                ed1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                ed1.apply();
                t8 = sp7.getString("dietitian", " ");
                t9 = sp7.getString("info", " ");
            } else if (push == 4) {
                SharedPreferences.Editor ed1 = sp78.edit();
                ed1.putString("diet.chart", "");
                ed1.putString("info1", "");
                ed1.apply();
                t8 = sp78.getString("diet.chart", "");
                t9 = sp78.getString("info1", "");
            }
        }
    }

    // Asks the user for an in-app review
    public void agree() {
        // The review request runs asynchronously, and launchReview handles its result.
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> launchReview(reviewManager, task));
    }


    /**
     * Empties the native ad cache held by nativeAdManager.
     */
    public void refresh() {
        nativeAdManager.clear();
    }

    // ============== In-Apps ======================================
    private void billingClientSetup() {
        // enablePendingPurchases is required by this Play Billing API before build. The listener
        // passed here routes results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // SKU details are queried only after a successful connection, because
                    // querySkuDetailsAsync needs a connected client.
                    FetchSkuData();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Queries four in-app product IDs in a single call; the order of the returned list decides
     * which button buys which product.
     */
    public void FetchSkuData() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // The result arrives asynchronously and is handed to onSkuDetailsReceived.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> onSkuDetailsReceived(billingResult, skuDetailsList));
    }

    private void onSkuDetailsReceived(BillingResult billingResult, List skuDetailsList) {
        // If the query fails or returns null, the buttons keep the push-setting listeners from
        // onCreate.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            // These listeners replace the ones set in onCreate, so after this a tap launches a
            // billing flow instead of setting push.
            button9.setOnClickListener(v -> buyWithButton9(skuDetailsList, v));
            button10.setOnClickListener(v -> buyWithButton10(skuDetailsList, v));
            button11.setOnClickListener(v -> buyWithButton11(skuDetailsList, v));
        }
    }

    /**
     * Consuming a purchase also acknowledges it in Play Billing and lets the same item be bought
     * again.
     */
    void acknowledgePurchase(Purchase purchase) {
        // 1 is the PURCHASED state constant in the Play Billing library, so pending purchases are
        // not consumed.
        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener consumeResponseListener = (billingResult, s) -> onConsumed(billingResult, s);
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    /**
     * Loads a full-screen ad with the unit ID from a string resource. Until loading finishes,
     * interstitial stays null and back simply finishes the screen.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(2131821477), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clear the reference so the ad is not shown a second time.
                                Activity8.this.finish();
                                interstitial = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show still closes the screen, so the user is not left
                                // on it after pressing back.
                                finish();
                                interstitial = null;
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
     * Copies the field into a local variable once, so the null check and the show call use the
     * same ad.
     */
    private void showInterstitialOrFinish() {
        InterstitialAd ad = interstitial;
        if (ad != null) {
            // The activity is not finished here; the FullScreenContentCallback finishes it when
            // the ad is dismissed or fails to show.
            ad.show(this);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Only key 3 opens the quit dialog; every other value goes through the interstitial path.
        if (key == 3) {
            showQuitDialog();
        } else {
            showInterstitialOrFinish();
        }
        // Runs after either branch, so the native ad cache is emptied on every back press.
        refresh();
    }

    // =================== onCreate ================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492901);

        // Asks the runtime to collect garbage before and after billing setup, then clears the
        // native ad cache.
        Runtime gc = Runtime.getRuntime();
        System.gc();
        gc.gc();
        refresh();

        string5 = getResources().getString(2131820642);

        sp7 = getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
        t8 = sp7.getString("dietitian", "");
        t9 = sp7.getString("info", "");

        // Points to the same file as sp7, so t8 and t9 end up holding the diet.chart and info1
        // values.
        sp78 = getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
        t8 = sp78.getString("diet.chart", "");
        t9 = sp78.getString("info1", "");

        sp = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        // Both values default to 0 when missing, so the first back press uses the interstitial
        // path.
        key = sp.getInt("key", 0);
        key1 = sp.getInt("key1", 0);
        sp1 = getSharedPreferences("delay", Context.MODE_PRIVATE);
        delay = sp1.getInt("ads", 1);
        pf = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // A missing entry counts as true, so ads are shown until a purchase stores false.
        stopAdd = pf.getBoolean("stop_add", true);
        unlock = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        pro = unlock.getBoolean("pro", true);
        // CallInApps
        billingClientSetup();

        Runtime gc1 = Runtime.getRuntime();
        System.gc();
        gc1.gc();
        refresh();

        i1 = (ImageView) findViewById(2131296706);
        i2 = (ImageView) findViewById(2131296713);
        i3 = (ImageView) findViewById(2131296708);
        i4 = (ImageView) findViewById(2131296709);
        i5 = (ImageView) findViewById(2131296712);
        i6 = (ImageView) findViewById(2131296703);
        i7 = (ImageView) findViewById(2131296702);
        i8 = (ImageView) findViewById(2131296698);
        i9 = (ImageView) findViewById(2131296711);
        i10 = (ImageView) findViewById(2131296705);
        i11 = (ImageView) findViewById(2131296710);
        i12 = (ImageView) findViewById(2131296701);
        i13 = (ImageView) findViewById(2131296707);
        i14 = (ImageView) findViewById(2131296700);

        i1.setImageResource(2131232395);
        i2.setImageResource(2131232608);
        i3.setImageResource(2131232422);
        i4.setImageResource(2131232447);
        i5.setImageResource(2131232589);
        i6.setImageResource(2131232285);
        i7.setImageResource(2131231773);
        i8.setImageResource(2131231067);
        i9.setImageResource(2131232477);
        i10.setImageResource(2131232323);
        i11.setImageResource(2131232450);
        i12.setImageResource(2131231770);
        i13.setImageResource(2131232396);
        i14.setImageResource(2131231357);

        button9 = (Button) findViewById(2131296486);
        button11 = (Button) findViewById(2131296487);
        button10 = (Button) findViewById(2131296488);
        button12 = (Button) findViewById(2131296489);

        // Until SKU details arrive, these taps only record which product was chosen in push.
        button11.setOnClickListener((View view) -> {
            push = 4;
        });

        ((ImageView) findViewById(2131296727)).setOnClickListener((View view) -> {
            onBackPressed();
        });

        ((Button) findViewById(2131296531)).setOnClickListener(view -> {
            startActivity(new Intent(this, Choose_Bussiness_support.class));
        });

        // Both button9 and button10 set push to 3, so they lead to the same flag update.
        button9.setOnClickListener((View view) -> {
            push = 3;
        });

        button10.setOnClickListener((View view) -> {
            push = 3;
        });

        t78 = (TextView) findViewById(2131296464);
        t78.setOnClickListener((View view) -> {
            startActivity(new Intent(this, Activity10.class));
            finish();
        });
        t77 = (TextView) findViewById(2131296308);
        t77.setOnClickListener((View view) -> {
            startActivity(new Intent(this, Activity9.class));
            finish();
        });
        // Both text links are hidden; their click handlers open Activity9 or Activity10 and close
        // this screen.
        t78.setVisibility(View.GONE);
        t77.setVisibility(View.GONE);

        string5 = getResources().getString(2131820642);

        linearLayout = (LinearLayout) findViewById(2131296808);
        linearLayout.setVisibility(View.GONE);
        linearLayout4 = (LinearLayout) findViewById(2131296810);
        linearLayout4.setVisibility(View.GONE);

        button12.setOnClickListener((View view) -> {
            startActivity(new Intent(this, ProFeatures.class));
        });

        // When stopAdd is false, mAdView stays null, which onDestroy checks before calling
        // destroy.
        if (stopAdd) {
            loadInterstitial();

            mAdView = (AdView) findViewById(2131296430);
            // The banner stays hidden until onAdLoaded makes it and its container visible, so a
            // failed load leaves no empty space.
            mAdView.setVisibility(View.GONE);
            AdRequest adrequest = new AdRequest.Builder().build();
            mAdView.loadAd(adrequest);
            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                }

            });

            // The native ad is loaded into frameLayout1 inside nativeAdLayout by NativeAdLoader.
            LinearLayout nativeAdLayout = (LinearLayout) findViewById(2131296811);
            frameLayout1 = (FrameLayout) findViewById(2131296624);
            NativeAdLoader.load(this, frameLayout1, nativeAdLayout);
        }
    }

    // ====================== onDestroy ==============================
    @Override
    protected void onDestroy() {
        // mAdView is set only when ads were enabled in onCreate, which is why it is checked for
        // null first.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

        // Setting resource 0 removes each ImageView's drawable when the activity is destroyed.
        i1.setImageResource(0);
        i2.setImageResource(0);
        i3.setImageResource(0);
        i4.setImageResource(0);
        i5.setImageResource(0);
        i6.setImageResource(0);
        i7.setImageResource(0);
        i8.setImageResource(0);
        i9.setImageResource(0);
        i10.setImageResource(0);
        i11.setImageResource(0);
        i12.setImageResource(0);
        i13.setImageResource(0);
        i14.setImageResource(0);
    }

    // ======================== On Start ===========================
    @Override
    protected void onStart() {
        super.onStart();
    }
}
