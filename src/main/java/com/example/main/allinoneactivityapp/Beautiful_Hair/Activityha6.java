/*
 * An Android screen that shows six hair images and sells in-app products through Google Play
 * Billing, recording each purchase outcome as flags and strings in SharedPreferences files
 * ("payment", "unlock", "profile"). onCreate reads those preferences first, then connects billing;
 * when the SKU query succeeds, setupPurchaseButtons replaces the option-selecting click listeners
 * on three buttons with listeners that launch purchase flows. Purchase results arrive in
 * onPurchasesUpdated, which applies changes keyed by selectedOption and consumes purchases, whose
 * consume callbacks repeat the same preference writes. Back handling depends on exitMode, read
 * from "My Pref": a value of 3 opens a rate/leave dialog driven by the Play in-app review API, and
 * any other value shows a loaded interstitial or finishes.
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityha6 extends Activity implements PurchasesUpdatedListener {
    Button dietitianButton;
    Button prohairButton;

    Button dietChartButton;
    Button consultationButton;

    LinearLayout adLayout;
    LinearLayout bottomAdLayout;
    BillingClient billingClient;
    FrameLayout adContainer;
    private AdView bannerAdView;
    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;
    ImageView imageFour;
    ImageView imageFive;
    ImageView imageSix;
    SharedPreferences myPrefs;
    SharedPreferences paymentPrefs;
    SharedPreferences delayPrefs;
    SharedPreferences unlockPrefs;
    SharedPreferences dietitianPrefs;
    SharedPreferences dietChartPrefs;
    String dietitianText;
    String infoText;
    String appTitle;
    /**
     * Read from "My Pref" under "key" (default 0). onBackPressed shows the exit dialog only when
     * it is 3. The leave and rate handlers store 4, and the cancel handler stores 0.
     */
    int exitMode;
    int adsDelay;
    /**
     * Stored under "key1" in "My Pref". A value of 0 makes the rate actions start the review flow.
     * onPurchaseStatusChecked sets it to 3 after a successful review launch, after which the rate
     * actions open the store page instead.
     */
    int purchaseStatus;
    /**
     * Holds the interstitial once it loads. It stays null until then and is reset to null after
     * the ad is dismissed or fails to show, so showRewardedAdOrFinish never shows the same ad
     * twice.
     */
    InterstitialAd rewardedAd;
    TextView topTextView;
    TextView bottomTextView;
    /**
     * Mirrors "stop_add" in the "payment" file, which defaults to true. When this is false,
     * onCreate loads no ads, so bannerAdView stays null.
     */
    Boolean adsEnabled;
    /**
     * Mirrors "pro" in the "unlock" file, which defaults to true. Purchase handling for option 1
     * writes only while this is true.
     */
    Boolean proUnlocked;
    /**
     * Chooses which preference branch the purchase callbacks run: 1 is "pro", 2 is "stop_add", 3
     * is the dietitian strings and 4 is the diet chart strings. Any other value, including the
     * initial 0, changes nothing.
     */
    int selectedOption = 0;
    /**
     * Opened with ACTION_VIEW by the rate handlers once purchaseStatus is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";
    /**
     * Cleared on creation and at the start of every back press.
     */
    MemoryCache backHandler = new MemoryCache();

    /**
     * Buys the SKU at index 0 of the list returned by querySkuDetailsAsync. An empty list throws
     * IndexOutOfBoundsException, which is caught and logged. The launch response code is
     * discarded, and the real outcome arrives later in onPurchasesUpdated.
     */
    private void buyFirstProduct(List list, View view) {
        try {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(0)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Response code 0 is BillingResponseCode.OK. setOnClickListener replaces the
     * selectDietChart/selectDietitian listeners set in onCreate. After this runs, clicking these
     * buttons no longer changes selectedOption, so it keeps whatever value an earlier click left,
     * or 0.
     */
    private void setupPurchaseButtons(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0 && list != null) {
            dietChartButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Index 1 is used here and by dietitianButton, so both buttons launch the same
                    // SKU.
                    buySecondProductFromC(list, view);
                }

            });
            dietitianButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    buySecondProductFromA(list, view);
                }

            });
            consultationButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    buyFirstProduct(list, view);
                }

            });
        }
    }

    /**
     * Reached from consultationButton in onCreate, before billing replaces that listener.
     */
    private void selectDietChart(View view) {
        selectedOption = 4;
    }

    /**
     * Reached from dietChartButton in onCreate. It selects option 3, the same as
     * selectDietitianOption.
     */
    private void selectDietitian(View view) {
        selectedOption = 3;
    }

    private void selectDietitianOption(View view) {
        selectedOption = 3;
    }

    /**
     * Finishes this screen so that back from the hair tips screen does not return here.
     */
    private void openHairTipsScreen(View view) {
        startActivity(new Intent(this, Activityha5.class));
        finish();
    }

    private void openOilyHairFoods(View view) {
        startActivity(new Intent(this, Foods_for_oily_hair.class));
        finish();
    }

    /**
     * Unlike the other navigation helpers, it does not finish, so this screen stays on the back
     * stack.
     */
    private void openProhairScreen(View view) {
        startActivity(new Intent(this, Prohair.class));
    }

    /**
     * Routes the back icon through onBackPressed, so it follows the same exitMode logic as the
     * system back key.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openBusinessSupport(View view) {
        startActivity(new Intent(this, Choose_Bussiness_support.class));
    }

    /**
     * Storing 4 means the next instance's back press skips the dialog, because only 3 opens it.
     * apply() writes asynchronously, so the value is in memory immediately even though the
     * activity is already finishing.
     */
    private void onLeaveRequested(AlertDialog dialog, View view) {
        dialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * Resets exitMode to 0. Like leaving, this still finishes the activity; the only difference is
     * the stored value.
     */
    private void onLeaveCancelled(AlertDialog dialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseStatus 0, it starts the review flow and keeps the activity open; the completion
     * path finishes it later. Otherwise it records exitMode 4 and opens the store page.
     * onRateButtonClicked is identical, so the dialog's rate row and rate button behave the same.
     */
    private void onRateLayoutClicked(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    private void onRateButtonClicked(AlertDialog dialog, View view) {
        if (purchaseStatus == 0) {
            checkPurchaseStatus();
            dialog.dismiss();
        } else {
            dialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Uri uri = Uri.parse(playStoreUrl);
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    /**
     * Runs when launchReviewFlow completes. Success stores 3 and failure stores 0 under "key1",
     * then the screen finishes. For example, a successful launch makes the next rate tap open the
     * store URL directly.
     */
    private void onPurchaseStatusChecked(Task task) {
        if (task.isSuccessful()) {
            purchaseStatus = 3;
        } else {
            purchaseStatus = 0;
        }
        myPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", purchaseStatus);
        editor.apply();
        finish();
    }

    /**
     * The task result is a ReviewInfo from requestReviewFlow. On failure only the field is reset,
     * nothing is persisted and the activity stays open.
     */
    private void handlePurchaseCheck(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(this, (ReviewInfo) task.getResult()).addOnCompleteListener(completedTask -> onPurchaseStatusChecked(completedTask));
        } else {
            purchaseStatus = 0;
        }
    }

    /**
     * Both the dismissed and failed-to-show callbacks finish the activity, because
     * showRewardedAdOrFinish defers finishing to them when an ad exists. Nulling the field
     * prevents reuse of a spent ad.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ads_interstital_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd rewardedAd) {
                Activityha6.this.rewardedAd = rewardedAd;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        Activityha6.this.rewardedAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        Activityha6.this.rewardedAd = null;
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
     * setListener(this) routes every purchase result to onPurchasesUpdated. Product details are
     * queried only after setup reports code 0; a failed setup leaves the buttons on their
     * selection listeners.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    queryProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

        });
    }

    /**
     * Copies the field to a local before the null check. When an ad is shown, finishing happens in
     * its full-screen callbacks rather than here.
     */
    private void showRewardedAdOrFinish() {
        InterstitialAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Consume callback counterpart of onPurchasesUpdated, with the same branches. Options 1 and 2
     * return early unless their flag is true, then fall through to the shared apply() at the end.
     * Options 3 and 4 apply and reload the strings themselves, then return.
     */
    private void applyPurchaseResult(BillingResult billingResult, String purchaseToken) {
        SharedPreferences.Editor editor;
        if (billingResult.getResponseCode() == 0) {
            int i = selectedOption;
            if (i == 2) {
                if (!adsEnabled) {
                    return;
                }
                editor = paymentPrefs.edit();
                editor.putBoolean("stop_add", false);
            } else if (i == 1) {
                if (!proUnlocked) {
                    return;
                }
                editor = unlockPrefs.edit();
                editor.putBoolean("pro", false);
            } else if (i == 3) {
                editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianText);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                // The strings are reloaded from the file just written, so the fields match the
                // stored values. The default is a single space, versus the empty string used in
                // onCreate.
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
                return;
            } else if (i == 4) {
                editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianText = dietChartPrefs.getString("diet.chart", "");
                infoText = dietChartPrefs.getString("info1", "");
                return;
            } else {
                return;
            }
            editor.apply();
        }
    }

    private void buySecondProductFromC(List list, View view) {
        try {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buySecondProductFromA(List list, View view) {
        try {
            billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) list.get(1)).build()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests four SKUs as one-time "inapp" products. The response list is what the purchase
     * buttons index by position 0 and 1.
     */
    public void queryProductDetails() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("dietitian.consultation");
        arrayList.add("diet.chart");
        arrayList.add("stop.ads");
        arrayList.add("unlock.pro");
        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(arrayList).setType("inapp");
        billingClient.querySkuDetailsAsync(paramsBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List list) {
                setupPurchaseButtons(billingResult, list);
            }

        });
    }

    /**
     * The content view is set after show() because an AlertDialog installs its own layout when
     * first shown, which would replace an earlier setContentView. The dialog is not cancelable, so
     * only its four controls close it. A missing view in the layout causes a NullPointerException
     * that the catch logs.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.exitdialog);
            dialog.setCancelable(false);
            Button rateButton = (Button) dialog.findViewById(R.id.ratebutton);
            Button leaveButton = (Button) dialog.findViewById(R.id.leavebutton);
            Button cancelButton = (Button) dialog.findViewById(R.id.cancelbutton);
            LinearLayout rateLayout = (LinearLayout) dialog.findViewById(R.id.rate);
            rateLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onRateLayoutClicked(dialog, view);
                }

            });
            rateButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onRateButtonClicked(dialog, view);
                }

            });
            leaveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onLeaveRequested(dialog, view);
                }

            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onLeaveCancelled(dialog, view);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Play Core for a ReviewInfo; completion goes to handlePurchaseCheck on the task's
     * listener thread.
     */
    public void checkPurchaseStatus() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> handlePurchaseCheck(reviewManager, task));
    }

    /**
     * Code 0 is OK, 1 is USER_CANCELED and 7 is ITEM_ALREADY_OWNED. Only the OK branch restarts
     * the screen and consumes purchases. The already-owned branch applies the same preference
     * writes without either step.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        SharedPreferences.Editor edit;
        if (billingResult.getResponseCode() == 0) {
            int i = selectedOption;
            if (i == 2) {
                if (adsEnabled) {
                    edit = paymentPrefs.edit();
                    edit.putBoolean("stop_add", false);
                    edit.apply();
                }
            } else if (i == 1) {
                if (proUnlocked) {
                    edit = unlockPrefs.edit();
                    edit.putBoolean("pro", false);
                    edit.apply();
                }
            } else if (i == 3) {
                SharedPreferences.Editor edit2 = dietitianPrefs.edit();
                edit2.putString("dietitian", dietitianText);
                edit2.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit2.apply();
                String string = dietitianPrefs.getString("dietitian", " ");
                dietitianText = string;
                String string2 = dietitianPrefs.getString("info", " ");
                infoText = string2;
            } else if (i == 4) {
                SharedPreferences.Editor edit3 = dietChartPrefs.edit();
                edit3.putString("diet.chart", "");
                edit3.putString("info1", "");
                edit3.apply();
                String string3 = dietChartPrefs.getString("diet.chart", "");
                dietitianText = string3;
                String string4 = dietChartPrefs.getString("info1", "");
                infoText = string4;
            }
            // Finishing and restarting with the same intent creates a fresh instance, whose
            // onCreate rereads the preferences just written and shows the updated state.
            finish();
            startActivity(getIntent());
            // Each purchase is consumed after the restart is requested. Its consume callback runs
            // applyPurchaseResult, writing the same preferences a second time.
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    handlePurchase((Purchase) it.next());
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // A cancelled purchase only logs and leaves all preferences unchanged.
            Log.d("a", "a");
        } else if (billingResult.getResponseCode() == 7) {
            // Example: with selectedOption 2 and adsEnabled true, "stop_add" becomes false. The
            // next onCreate then reads adsEnabled as false and loads no ads.
            int i2 = selectedOption;
            if (i2 == 2) {
                if (!adsEnabled) {
                    return;
                }
                edit = paymentPrefs.edit();
                edit.putBoolean("stop_add", false);
            } else if (i2 == 1) {
                if (!proUnlocked) {
                    return;
                }
                edit = unlockPrefs.edit();
                edit.putBoolean("pro", false);
            } else if (i2 == 3) {
                SharedPreferences.Editor edit4 = dietitianPrefs.edit();
                edit4.putString("dietitian", dietitianText);
                edit4.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                edit4.apply();
                String string5 = dietitianPrefs.getString("dietitian", " ");
                dietitianText = string5;
                String string6 = dietitianPrefs.getString("info", " ");
                infoText = string6;
                return;
            } else if (i2 == 4) {
                SharedPreferences.Editor edit5 = dietChartPrefs.edit();
                edit5.putString("diet.chart", "");
                edit5.putString("info1", "");
                edit5.apply();
                String string7 = dietChartPrefs.getString("diet.chart", "");
                dietitianText = string7;
                String string8 = dietChartPrefs.getString("info1", "");
                infoText = string8;
                return;
            } else {
                return;
            }
            edit.apply();
        }
    }


    public void dismissBackHandler() {
        backHandler.clear();
    }

    /**
     * Called only for purchases delivered with an OK result.
     */
    void handlePurchase(Purchase purchase) {
        // state 1 means the purchase is completed, so it can be consumed
        if (purchase.getPurchaseState() == 1) {
            // Consuming the purchase lets the same in-app product be bought again. Purchases that
            // are not yet completed are skipped, so nothing is written for them here.
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    applyPurchaseResult(billingResult, purchaseToken);
                }

            });
        }
    }


    @Override
    public void onBackPressed() {
        // Runs before the branch, so it happens whether the dialog, the ad or a plain finish
        // follows.
        backHandler.clear();
        if (exitMode == 3) {
            showExitDialog();
        } else {
            showRewardedAdOrFinish();
        }
    }

    /**
     * Preferences are read before setupBillingClient, so adsEnabled, proUnlocked and
     * selectedOption's targets are set before any billing callback can use them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.home_screen_6);
        System.gc();
        Runtime.getRuntime().gc();
        dismissBackHandler();
        appTitle = getResources().getString(R.string.app_name);
        // Both preference fields point at the same "profile" file. The second pair of reads
        // overwrites dietitianText and infoText, so they end holding "diet.chart" and "info1".
        SharedPreferences sharedPreferences = getSharedPreferences("profile", 0);
        dietitianPrefs = sharedPreferences;
        dietitianText = sharedPreferences.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        SharedPreferences sharedPreferences2 = getSharedPreferences("profile", 0);
        dietChartPrefs = sharedPreferences2;
        dietitianText = sharedPreferences2.getString("diet.chart", "");
        infoText = dietChartPrefs.getString("info1", "");
        SharedPreferences sharedPreferences3 = getSharedPreferences("My Pref", 0);
        myPrefs = sharedPreferences3;
        exitMode = sharedPreferences3.getInt("key", 0);
        purchaseStatus = myPrefs.getInt("key1", 0);
        // adsDelay is read with a default of 1 but is not used elsewhere in this class.
        delayPrefs = getSharedPreferences("delay", 0);
        adsDelay = delayPrefs.getInt("ads", 1);
        paymentPrefs = getSharedPreferences("payment", 0);
        adsEnabled = Boolean.valueOf(paymentPrefs.getBoolean("stop_add", true));
        unlockPrefs = getSharedPreferences("unlock", 0);
        proUnlocked = Boolean.valueOf(unlockPrefs.getBoolean("pro", true));
        setupBillingClient();
        imageOne = (ImageView) findViewById(R.id.imageView1);
        imageTwo = (ImageView) findViewById(R.id.imageView2);
        imageThree = (ImageView) findViewById(R.id.imageView3);
        imageFour = (ImageView) findViewById(R.id.imageView4);
        imageFive = (ImageView) findViewById(R.id.imageView5);
        imageSix = (ImageView) findViewById(R.id.imageView6);
        imageOne.setImageResource(R.drawable.a1);
        imageTwo.setImageResource(R.drawable.a2);
        imageThree.setImageResource(R.drawable.a3);
        imageFour.setImageResource(R.drawable.a4);
        imageFive.setImageResource(R.drawable.a5);
        imageSix.setImageResource(R.drawable.a6);
        dietChartButton = (Button) findViewById(R.id.eight);
        consultationButton = (Button) findViewById(R.id.ten);
        dietitianButton = (Button) findViewById(R.id.nine);
        prohairButton = (Button) findViewById(R.id.a5);
        // These listeners only record a choice: consultation gives 4, and dietChart and dietitian
        // give 3. All three are replaced once product details arrive.
        consultationButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectDietChart(view);
            }

        });
        dietChartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectDietitian(view);
            }

        });
        dietitianButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                selectDietitianOption(view);
            }

        });
        topTextView = (TextView) findViewById(R.id.textView8);
        topTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openHairTipsScreen(view);
            }

        });
        bottomTextView = (TextView) findViewById(R.id.six);
        bottomTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openOilyHairFoods(view);
            }

        });
        // Both links start hidden, so their listeners fire only if something makes the views
        // visible.
        topTextView.setVisibility(View.GONE);
        bottomTextView.setVisibility(View.GONE);
        appTitle = getResources().getString(R.string.app_name);
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        // Ad containers start hidden. adLayout is revealed when the banner loads, while
        // bottomAdLayout stays hidden in this class.
        adLayout.setVisibility(View.GONE);
        bottomAdLayout = (LinearLayout) findViewById(R.id.bottomAdLayout);
        bottomAdLayout.setVisibility(View.GONE);
        prohairButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openProhairScreen(view);
            }

        });
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goBack(view);
            }

        });
        ((Button) findViewById(R.id.contact)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openBusinessSupport(view);
            }

        });
        // When ads are enabled, the interstitial is preloaded so it is ready for a later back
        // press.
        if (adsEnabled) {
            loadRewardedAd();
            bannerAdView = (AdView) findViewById(R.id.adView);
            // The banner stays hidden until onAdLoaded shows both it and its container, so a
            // failed load leaves no empty space.
            bannerAdView.setVisibility(View.GONE);
            bannerAdView.loadAd(new AdRequest.Builder().build());
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    bannerAdView.setVisibility(View.VISIBLE);
                    adLayout.setVisibility(View.VISIBLE);
                }

            });
            // This layout is looked up by a numeric resource id and passed with the video
            // container to NativeAdLoader.
            LinearLayout nativeAdLayout = (LinearLayout) findViewById(2131296811);
            adContainer = (FrameLayout) findViewById(R.id.video_adLayout);
            NativeAdLoader.load(this, adContainer, nativeAdLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // bannerAdView is null when ads were disabled in onCreate, hence the check.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        // Setting resource 0 clears each ImageView's drawable, so the six images are not held
        // after destruction.
        imageOne.setImageResource(0);
        imageTwo.setImageResource(0);
        imageThree.setImageResource(0);
        imageFour.setImageResource(0);
        imageFive.setImageResource(0);
        imageSix.setImageResource(0);
    }

    /**
     * Only delegates to the superclass and adds no behavior.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

}
