/*
 * Shows a screen that sells in-app items through the Play Billing library and runs banner, native
 * and interstitial ads unless a stored flag turns ads off. onCreate reads several
 * SharedPreferences flags and connects the BillingClient. Once connected, it queries four item IDs
 * and rewires three buttons to launch the billing flow. Purchase results arrive in
 * onPurchasesUpdated, which uses the selectedItem field to pick which preference to write, then
 * consumes each purchase. Back navigation shows an upgrade dialog when the stored key is 3, or
 * else shows the loaded interstitial before finishing.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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

/**
 * Registered as the billing listener in startConnection, so purchase results for this client
 * arrive in onPurchasesUpdated.
 */
public class Activityi9 extends Activity implements PurchasesUpdatedListener {
    Button L1, L2, L3, L4;
    TextView tv1, tv2;
    /**
     * dietitian and dietchart both open the same preferences file "morgan", so a write through
     * either is visible through the other.
     */
    SharedPreferences dietitian, info;
    /**
     * onCreate reads the dietitian values into d and i and then overwrites them, so after onCreate
     * they hold the diet.chart and info1 strings.
     */
    String d, i;
    SharedPreferences dietchart, info1;
    BillingClient billingClient;
    MemoryCache helper = new MemoryCache();
    InterstitialAd interstitialAd;
    SharedPreferences sp;
    /**
     * key and key1 mirror ints in "My Pref". A key of 3 makes back navigation show the upgrade
     * dialog. key1 decides whether that dialog's upgrade actions start the review flow (0) or open
     * a store page.
     */
    int buydt, key, key1;
    // Product picked before buying: 1 unlock pro, 2 stop ads, 3 dietitian consultation, 4 diet chart
    int selectedItem = 0;
    SharedPreferences unlock, payment, list;
    private AdView adView;
    LinearLayout ll;
    /**
     * Both default to true when nothing is stored. Ads then run and the pro item counts as not yet
     * unlocked until a purchase writes false.
     */
    Boolean mesg, per1;
    String name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityi9);


        // Requests garbage collection and clears the helper cache before the preferences are read;
        // the same pair runs again after the billing connection starts.
        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();


        name = getResources().getString(R.string.app_name);

        dietitian = getSharedPreferences("morgan", MODE_PRIVATE);
        d = dietitian.getString("dietitian", "");
        i = dietitian.getString("info", "");

        dietchart = getSharedPreferences("morgan", MODE_PRIVATE);
        // This second read replaces the values just taken from the "dietitian" and "info" keys.
        d = dietchart.getString("diet.chart", "");
        i = dietchart.getString("info1", "");


        sp = getSharedPreferences("My Pref", MODE_PRIVATE);
        key = sp.getInt("key", 0);
        key1 = sp.getInt("key1", 0);

        list = getSharedPreferences("delay", MODE_PRIVATE);
        buydt = list.getInt("ads", 1);

        payment = getSharedPreferences("payment", MODE_PRIVATE);
        mesg = payment.getBoolean("stop_add", true);

        unlock = getSharedPreferences("unlock", MODE_PRIVATE);
        // Starting the connection here is asynchronous, so the button listeners set below are in
        // place first.
        per1 = unlock.getBoolean("pro", true);

        startConnection();

        System.gc();
        Runtime.getRuntime().gc();
        releaseHelper();


        L1 = (Button) findViewById(R.id.button1);
        L2 = (Button) findViewById(R.id.button2);
        L3 = (Button) findViewById(R.id.button3);
        L4 = (Button) findViewById(R.id.button4);
        // These first listeners only record selectedItem. For example, tapping L2 sets 4, so a
        // later successful purchase writes the diet.chart keys; L1 and L3 both set 3. If SKU
        // details arrive, querySkus replaces these three listeners with ones that launch billing
        // and no longer change selectedItem.
        L2.setOnClickListener(v -> {

            selectedItem = 4;
        });
        L1.setOnClickListener(v -> {

            selectedItem = 3;
        });
        L3.setOnClickListener(v -> {

            selectedItem = 3;
        });


        name = getResources().getString(R.string.app_name);


        tv1 = (TextView) findViewById(R.id.textView1);

        tv2 = (TextView) findViewById(R.id.textView2);


        tv1.setOnClickListener(v -> {

            Intent my = new Intent(Activityi9.this, Activityi6.class);
            startActivity(my);
            finish();
        });
        tv2.setOnClickListener(v -> {

            Intent my = new Intent(Activityi9.this, Activityi10.class);
            startActivity(my);
            finish();
        });
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);

        ll = findViewById(R.id.batter_but);
        // ll is the banner area; it stays hidden until the banner's onAdLoaded makes it visible.
        ll.setVisibility(View.GONE);

        ImageView bc1 = (ImageView) findViewById(R.id.back_button);
        bc1.setOnClickListener(v -> {

            onBackPressed();
        });

        Button butonc = (Button) findViewById(R.id.contact);

        butonc.setOnClickListener(v -> {

            Intent myk = new Intent(Activityi9.this, Choose_Bussiness_support.class);

            startActivity(myk);

        });

        // L4 is not rewired by querySkus, so it always opens Proit.
        L4.setOnClickListener(v -> {

            Intent proa = new Intent(Activityi9.this, Proit.class);
            startActivity(proa);

        });


        // All ad loading is skipped once stop_add has been saved as false. interstitialAd then
        // stays null and back navigation finishes directly.
        if (mesg) {

            loadAd();
            adView = (AdView) findViewById(R.id.ad_view);
            adView.setVisibility(View.GONE);
            AdRequest adRequests = new AdRequest.Builder().build();
            adView.loadAd(adRequests);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.VISIBLE);
                }
            });

            // This local ll shadows the field, so the native ad container comes from a raw
            // resource id while the field still points at the banner area.
            LinearLayout ll = (LinearLayout) findViewById(2131296811);
            NativeAdLoader.load(this, (FrameLayout) findViewById(R.id.fd), ll);
        }


    }


    @Override
    public void onBackPressed() {

        helper.clear();
        // Only a stored key of exactly 3 diverts back navigation to the dialog.
        if (key == 3) {
            showUpgradeDialog();

        } else {

            // When an interstitial has loaded, finishing is left to its dismiss or failure
            // callback in loadAd; otherwise the screen closes at once.
            if (interstitialAd != null) {

                interstitialAd.show(this);


            } else {

                finish();

            }

        }
    }

    /**
     * Builds a non-cancelable dialog in which every control closes it. show() runs before
     * setContentView, so the findViewById lookups that follow search the custom layout. Any
     * exception while building it is printed, and the back press then does nothing more.
     */
    public void showUpgradeDialog() {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.custom_xml);
            dialog.setCancelable(false);


            Button upgade_right = dialog.findViewById(R.id.btn_upgradecancel);
            Button erwerber = dialog.findViewById(R.id.btn_ok);
            Button nicht_verwerber = dialog.findViewById(R.id.btn_cancel);

            LinearLayout upgrade_layout = dialog.findViewById(R.id.upgradeLay);


            // The layout tap and the upgrade button behave the same way. While key1 is 0, they
            // start the review flow, which finishes the screen itself. Otherwise they save key 4,
            // so the dialog stops appearing on back press, finish the screen and open the store
            // page.
            upgrade_layout.setOnClickListener(vt -> {

                if (key1 == 0) {
                    checkOwnedPurchases();
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    finish();
                    key = 4;
                    sp = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key", key);
                    editor.apply();
                    Uri uri = Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips");
                    Intent newIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(newIntent);

                }

            });

            upgade_right.setOnClickListener(view -> {

                if (key1 == 0) {
                    checkOwnedPurchases();
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    finish();
                    key = 4;
                    sp = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key", key);
                    editor.apply();
                    Uri uri = Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips");
                    Intent newIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(newIntent);

                }
            });


            // erwerber saves key 4 and closes the screen without opening anything.
            erwerber.setOnClickListener(view -> {

                dialog.dismiss();
                finish();
                key = 4;
                sp = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", key);
                editor.apply();


            });

            // nicht_verwerber saves key 0. Like key 4, this keeps the dialog away until key is set
            // back to 3.
            nicht_verwerber.setOnClickListener(view -> {

                finish();
                key = 0;
                sp = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("key", key);
                editor.apply();
                dialog.dismiss();

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one interstitial using the ad unit id from resources. The ad is stored only on
     * success; no load-failure callback is overridden, so a failed load leaves interstitialAd
     * null.
     */
    private void loadAd() {


        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.addfull), adRequest, new InterstitialAdLoadCallback() {


            public void onAdLoaded(InterstitialAd adv) {
                interstitialAd = adv;


                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.

                        finish();
                        interstitialAd = null;

                        Log.d("TAG", "The ad was dismissed.");
                    }


                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        interstitialAd = null;
                        finish();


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
     * Consumes a purchase whose state is 1 (PURCHASED in the billing library) so the same item can
     * be bought again; pending and other states are left alone. After a consume with response 0,
     * it writes the same grant that onPurchasesUpdated already wrote for the current selectedItem.
     */
    void handlePurchase(final Purchase purchase) {

        if (purchase.getPurchaseState() == 1) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == 0) {
                    // These returns leave only the consume callback. They happen when the flag was
                    // already false at onCreate.
                    if (selectedItem == 2) {

                        if (mesg) {
                            SharedPreferences.Editor editor = payment.edit();
                            editor.putBoolean("stop_add", false);
                            editor.apply();

                        } else {
                            return;
                        }
                    } else if (selectedItem == 1) {
                        if (per1) {
                            SharedPreferences.Editor editor = unlock.edit();
                            editor.putBoolean("pro", false);
                            editor.apply();

                        } else {
                            return;
                        }
                    } else if (selectedItem == 3) {

                        // d is written back as it stands and then re-read, so d and i match what
                        // is stored; the info key receives the support instruction text.
                        SharedPreferences.Editor editor = dietitian.edit();
                        editor.putString("dietitian", d);
                        editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                        editor.apply();
                        d = dietitian.getString("dietitian", " ");
                        i = dietitian.getString("info", " ");

                    } else if (selectedItem == 4) {

                        // For the diet chart, both keys are stored as empty strings.
                        SharedPreferences.Editor editor = dietchart.edit();
                        editor.putString("diet.chart", "");
                        editor.putString("info1", "");
                        editor.apply();
                        d = dietchart.getString("diet.chart", "");
                        i = dietchart.getString("info1", "");

                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }

    }

    /**
     * Despite its name, asks the in-app review API for a review flow. If the request succeeds, the
     * flow is launched, and key1 becomes 3 when the launch task succeeds or 0 when it doesn't.
     * key1 is then saved and the screen finishes either way. If the request itself fails, key1 is
     * set to 0 in memory only and the screen stays open.
     */
    public void checkOwnedPurchases() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(task1 -> {

                    if (task1.isSuccessful()) {
                        key1 = 3;
                    } else {
                        key1 = 0;

                    }

                    sp = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("key1", key1);
                    editor.apply();

                    finish();


                });
            } else {
                key1 = 0;
            }

        });
    }

    /**
     * Branches on the billing response code. On 0 (OK) it grants the item chosen by selectedItem,
     * relaunches this activity, then consumes every returned purchase. On 1 (user canceled) it
     * only logs. On 7 (item already owned) it grants the item without relaunching or consuming.
     * Other codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, List purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            // The grant is written before the consume finishes, and handlePurchase writes it again
            // once consuming succeeds.
            if (selectedItem == 2) {
                if (mesg) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            } else if (selectedItem == 1) {
                if (per1) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            } else if (selectedItem == 3) {


                SharedPreferences.Editor editor = dietitian.edit();
                editor.putString("dietitian", d);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                d = dietitian.getString("dietitian", " ");
                i = dietitian.getString("info", " ");


            } else if (selectedItem == 4) {

                SharedPreferences.Editor editor = dietchart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                d = dietchart.getString("diet.chart", "");
                i = dietchart.getString("info1", "");
            }

            // finish() followed by startActivity(getIntent()) opens a fresh instance whose
            // onCreate re-reads the updated flags. The loop below still runs on this instance and
            // its billingClient.
            finish();
            startActivity(getIntent());
            // A null list skips consuming; the grant above has already been written.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    handlePurchase(purchase);
                }
            }


        } else if (responseCode == 1) {

            Log.d("a", "a");

        } else if (responseCode == 7) {

            // Already-owned items get the same grant as a successful purchase. Here the returns
            // leave the whole method when the flag is already false.
            if (selectedItem == 2) {
                if (mesg) {
                    SharedPreferences.Editor editor = payment.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                } else {
                    return;
                }
            } else if (selectedItem == 1) {
                if (per1) {
                    SharedPreferences.Editor editor = unlock.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                } else {
                    return;
                }
            } else if (selectedItem == 3) {


                SharedPreferences.Editor editor = dietitian.edit();
                editor.putString("dietitian", d);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                d = dietitian.getString("dietitian", " ");
                i = dietitian.getString("info", " ");


            } else if (selectedItem == 4) {

                SharedPreferences.Editor editor = dietchart.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                d = dietchart.getString("diet.chart", "");
                i = dietchart.getString("info1", "");
            }
        }

    }


    public void releaseHelper() {
        helper.clear();

    }

    /**
     * The billing library requires enablePendingPurchases before build, and setListener routes
     * updates to onPurchasesUpdated. SKUs are queried only on setup response 0. A disconnect is
     * ignored, so no reconnection is tried and the buttons keep their earlier listeners.
     */
    private void startConnection() {

        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {
                    querySkus();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Requests details for four in-app item IDs. Buttons are rewired only on response 0 with a
     * non-null list: L2 launches the detail at index 0, and L3 and L1 both launch index 1. These
     * indexes are positions in the list the callback receives.
     */
    public void querySkus() {
        final List<String> skuIDs = new ArrayList<>();
        skuIDs.add("dietitian.consultation");
        skuIDs.add("diet.chart");
        skuIDs.add("stop.ads");
        skuIDs.add("unlock.pro");


        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuIDs).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, timetable) -> {
            if (billingResult.getResponseCode() == 0) {
                if (timetable != null) {
                    L2.setOnClickListener(v -> buy(timetable, v));
                    L3.setOnClickListener(v -> payment(timetable, v));
                    L1.setOnClickListener(v -> unlock(timetable, v));
                }
            }
        });
    }

    /**
     * Launches billing for the first detail. An empty list makes get throw; that is caught and
     * printed, so the tap does nothing. The outcome comes later through onPurchasesUpdated, not
     * from the returned code.
     */
    private void buy(List<SkuDetails> timetable, View v) {


        try {

            SkuDetails skuDetails = timetable.get(0);
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(Activityi9.this, params).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like buy but with index 1, so a list of fewer than two details is caught the same way.
     */
    private void payment(List<SkuDetails> timetable, View v) {


        try {
            SkuDetails skuDetails = timetable.get(1);
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(Activityi9.this, params).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to payment, launching the detail at index 1.
     */
    private void unlock(List<SkuDetails> timetable, View v) {


        try {

            SkuDetails skuDetails = timetable.get(1);
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            billingClient.launchBillingFlow(Activityi9.this, params).getResponseCode();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // adView is null when ads were turned off, because it is assigned only inside the ad
        // branch of onCreate.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
