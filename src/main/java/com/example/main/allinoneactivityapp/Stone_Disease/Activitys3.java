/*
 * Runs a store screen that sells in-app products, shows banner, native and interstitial ads, and
 * guards exit with a custom dialog. onCreate reads flags from several preference files, connects
 * the BillingClient and loads ads only while the "stop_add" flag is true. When billing setup
 * succeeds, four products are queried and the product buttons are rebound so they launch purchase
 * flows. Results come back through onPurchasesUpdated, which writes preference values chosen by
 * purchaseType, restarts the screen and consumes each purchase. A back press shows the exit dialog
 * when key2 is 3 and otherwise shows the interstitial before finishing; dialog actions write "key"
 * in "My Pref" and may launch an in-app review, whose outcome is stored as "key1".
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

public class Activitys3 extends Activity implements PurchasesUpdatedListener {
    TextView textView1;
    TextView textView3;
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    BillingClient billingClient;
    private AdView mAdView;
    LinearLayout linearLayout12;

    FrameLayout nativeAdContainer;
    SharedPreferences dietitian_preference;
    SharedPreferences dietChart_preference;
    String strtext;
    String strtext1;

    ImageView imageView1;
    ImageView imageView2;
    SharedPreferences sharedPreferences2;
    /**
     * Loaded from "My Pref" key "key" with default 0; only the value 3 makes onBackPressed show
     * the exit dialog, and the dialog handlers write 4 or 0 back.
     */
    int key2;
    /**
     * Loaded from "My Pref" key "key1"; 0 sends the dialog's rate and background taps into the
     * review flow, and a finished review stores 3.
     */
    int key3;
    /**
     * Chooses which preference branch runs in onPurchasesUpdated and onConsumeResponse, which
     * check the values 1 to 4; the selection click handlers set 3 or 4.
     */
    int purchaseType = 0;
    /**
     * Null until an interstitial finishes loading, and reset to null after it is dismissed or
     * fails to show, so showInterstitialThenExit falls back to a plain finish.
     */
    InterstitialAd mInterstitialAd;
    SharedPreferences sharedPreferences3;
    int delayConst;
    String name;
    LinearLayout adView;
    SharedPreferences payment;
    /**
     * Read from the "payment" file with default true; while true, onCreate loads every ad.
     */
    Boolean stop_add;
    /**
     * Cleared in loadConsentForm and again on each back press.
     */
    MemoryCache consentForm = new MemoryCache();

    SharedPreferences unlock;
    /**
     * Read from the "unlock" file with default true; the purchase branches for type 1 only write
     * false when this is still true.
     */
    Boolean pro;

    /**
     * Buys the product at index 0 of the queried list. An empty list throws inside the try and is
     * only printed. The returned response code is discarded because the purchase outcome arrives
     * later in onPurchasesUpdated.
     */
    private void launchPurchaseFirst(List skuDetailsList, View view1) {
        try {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();
            billingClient.launchBillingFlow(Activitys3.this, billingFlowParams)
                    .getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
/**
 * Runs on the billing callback. Only a response code of 0 (OK) with a non-null list rebinds the
 * buttons, and each new listener replaces the one set in onCreate. From then on button2, button3
 * and button4 launch purchase flows instead of setting purchaseType.
 */
private void setupPurchaseButtons(BillingResult billingResult, List skuDetailsList) {
    if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
        Activitys3.this.button2.setOnClickListener(view -> launchDietitianPurchase(skuDetailsList, view));
        Activitys3.this.button3.setOnClickListener(view -> launchChartPurchase(skuDetailsList, view));
        Activitys3.this.button4.setOnClickListener(view -> launchPurchaseFirst(skuDetailsList, view));
    }
}

    /**
     * Finishes after starting the next screen, so this activity leaves the back stack.
     */
    private void openActivity2(View view) {
        Intent intent = new Intent(Activitys3.this, Activitys2.class);
        startActivity(intent);
        finish();
    }

   private void openActivity4(View view2) {
    Intent intent = new Intent(Activitys3.this, Activitys4.class);
    startActivity(intent);
    finish();
}

    /**
     * Routes the image back button through onBackPressed, so it gets the same dialog or
     * interstitial handling as the system back key.
     */
    private void goBack(View view3) {
        onBackPressed();
    }

    /**
     * Does not finish, so pressing back on the opened screen returns here.
     */
    private void openChooseBusiness(View view4) {
        Intent intent = new Intent(Activitys3.this, Choose_Bussiness_support.class);
        startActivity(intent);
    }

    /**
     * Only takes effect until setupPurchaseButtons replaces this button's listener.
     */
    private void selectDietChart(View view5) {
        purchaseType = 4;
    }

   private void selectDietitian(View view6) {
    purchaseType = 3;
}

    private void selectDietitianAlt(View viewAlt) {
        purchaseType = 3;
    }

    private void openProStone(View viewPro) {
        Intent intent = new Intent(Activitys3.this, ProStone.class);
        startActivity(intent);
    }

    /**
     * Stores 4 under "key". The next onCreate then loads key2 = 4, and because only 3 opens the
     * dialog, later back presses go straight to the interstitial path.
     */
    private void onExitConfirm(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();

        key2 = 4;
        Activitys3.this.sharedPreferences2 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences2.edit();
        mEditor.putInt("key", key2);
        mEditor.apply();
    }

    /**
     * Stores 0 under "key", which also keeps the dialog from showing on later back presses.
     */
    private void onExitDismiss(AlertDialog alertDialog, View view1) {
        finish();

        key2 = 0;
        Activitys3.this.sharedPreferences2 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences2.edit();
        mEditor.putInt("key", key2);
        mEditor.apply();
        alertDialog.dismiss();
     }

    // key3 == 0: start the in-app flow; otherwise open the store page
    private void onDialogBackground(AlertDialog alertDialog, View view2) {
    if (key3 == 0) {
        Activitys3.this.checkPaymentStatus();
        alertDialog.dismiss();
    } else {
        alertDialog.dismiss();
        finish();
        key2 = 4;
        Activitys3.this.sharedPreferences2 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences2.edit();
        mEditor.putInt("key", key2);
        mEditor.apply();
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

private void onRateButton(AlertDialog alertDialog, View view3) {
    if (key3 == 0) {
        Activitys3.this.checkPaymentStatus();
        alertDialog.dismiss();
    } else {
        alertDialog.dismiss();
        finish();
        key2 = 4;
        Activitys3.this.sharedPreferences2 = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences2.edit();
        mEditor.putInt("key", key2);
        mEditor.apply();
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

   /**
    * Handles completion of the review flow. Success stores 3 under "key1" and any other outcome
    * stores 0; the activity finishes either way. For example, after a successful review key3 loads
    * as 3 next time, and both dialog taps open the store page instead.
    */
   private void handleRestoreResult(Task task) {
    if (task.isSuccessful()) {
        Activitys3.this.key3 = 3;
    } else {
        key3 = 0;
    }

    Activitys3.this.sharedPreferences2 = getSharedPreferences("My Pref", MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences2.edit();
    editor.putInt("key1", Activitys3.this.key3);
    editor.apply();
    finish();
}

    /**
     * Receives the requestReviewFlow result and passes its ReviewInfo to launchReviewFlow. On
     * failure key3 is reset only in memory: nothing is written and the activity stays open.
     */
    private void restoreAfterCheck(ReviewManager reviewManager, Task task) {
    if (task.isSuccessful()) {
        reviewManager.launchReviewFlow(Activitys3.this, (ReviewInfo) task.getResult())
                .addOnCompleteListener(task2 -> handleRestoreResult(task2));
    } else {
        Activitys3.this.key3 = 0;
    }
}
    /**
     * Loads the interstitial whose unit id comes from a string resource. Only onAdLoaded is
     * overridden, so a load failure leaves mInterstitialAd null.
     */
    private void loadInterstitial() {
    AdRequest adRequest = new AdRequest.Builder().build();

    InterstitialAd.load(
            Activitys3.this,
            Activitys3.this.getString(R.string.interstitial1),
            adRequest,
            new InterstitialAdLoadCallback() {

                public void onAdLoaded(InterstitialAd interstitialAd) {
                    Activitys3.this.mInterstitialAd = interstitialAd;

                    // Both the dismissal and failure paths finish the activity and drop the
                    // reference, so one ad object is never shown twice.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            finish();
                            Activitys3.this.mInterstitialAd = null;
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finish();
                            Activitys3.this.mInterstitialAd = null;
                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }
            }
    );
}
    /**
     * The billing library requires enablePendingPurchases before build(). Registering this
     * activity as the listener routes purchase results to onPurchasesUpdated.
     */
    private void connectBilling() {
    Activitys3.this.billingClient = BillingClient.newBuilder(Activitys3.this)
            .enablePendingPurchases()
            .setListener(Activitys3.this)
            .build();

    Activitys3.this.billingClient.startConnection(new BillingClientStateListener() {
        public void onBillingSetupFinished(BillingResult billingResult) {
            // A code of 0 is OK, and only then are products queried and the buttons rebound.
            if (billingResult.getResponseCode() == 0) {
                Activitys3.this.connectBillingSetup();
            }
        }

        // Nothing reconnects here, so a lost connection leaves the buttons with whatever listeners
        // they already have.
        public void onBillingServiceDisconnected() {
        }
    });
}

    /**
     * The exit completes in the ad callbacks after the ad closes; without a loaded ad the activity
     * finishes at once.
     */
    private void showInterstitialThenExit() {
        if (Activitys3.this.mInterstitialAd != null) {
            Activitys3.this.mInterstitialAd.show(Activitys3.this);
        } else {
            finish();
        }
    }

    /**
     * Runs when a consume finishes, with str as the purchase token, which is not read. It repeats
     * the purchaseType branches of onPurchasesUpdated, so the preference writes happen a second
     * time after a successful consume.
     */
    private void onConsumeResponse(BillingResult billingResult, String str) {
    if (billingResult.getResponseCode() == 0) {
        if (Activitys3.this.purchaseType == 2) {
            if (Activitys3.this.stop_add) {
                SharedPreferences.Editor editor = payment.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
        } else if (Activitys3.this.purchaseType == 1) {
            if (Activitys3.this.pro) {
                SharedPreferences.Editor editor = unlock.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        } else if (Activitys3.this.purchaseType == 3) {
            // Writes strtext back under "dietitian" together with the info message, then reloads
            // both into the fields. Missing keys read back as a single space.
            SharedPreferences.Editor editor = dietitian_preference.edit();
            editor.putString("dietitian", strtext);
            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            editor.apply();
            strtext = dietitian_preference.getString("dietitian", " ");
            strtext1 = Activitys3.this.dietitian_preference.getString("info", " ");
        } else if (Activitys3.this.purchaseType == 4) {
            // Stores empty strings under "diet.chart" and "info1" in the shared "sample_user"
            // file, then reloads them.
            SharedPreferences.Editor editor = dietChart_preference.edit();
            editor.putString("diet.chart", "");
            editor.putString("info1", "");
            editor.apply();
            strtext = dietChart_preference.getString("diet.chart", "");
            strtext1 = Activitys3.this.dietChart_preference.getString("info1", "");
        }
    }
}
/**
 * Launches the flow for the product at index 1 of the queried list; a list shorter than two throws
 * inside the try and is only printed.
 */
private void launchDietitianPurchase(List skuDetailsList, View view) {
    try {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                .build();

        billingClient
                .launchBillingFlow((Activity) Activitys3.this, params)
                .getResponseCode();

    } catch (Exception ex) {
        ex.printStackTrace();
    }
}

/**
 * Also builds its flow from index 1 of the queried list.
 */
private void launchChartPurchase(List skuDetailsList, View view) {
    try {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                .build();

        billingClient
                .launchBillingFlow((Activity) Activitys3.this, params)
                .getResponseCode();

    } catch (Exception ex) {
        ex.printStackTrace();
    }
}

    /**
     * Queries four in-app product ids. The callback hands the result to setupPurchaseButtons,
     * which holds the list inside the new click listeners.
     */
    public void connectBillingSetup() {
    ArrayList<String> skuList = new ArrayList<>();
    skuList.add("dietitian.consultation");
    skuList.add("diet.chart");
    skuList.add("stop.ads");
    skuList.add("unlock.pro");

    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
    params.setSkusList(skuList).setType("inapp");

    Activitys3.this.billingClient.querySkuDetailsAsync(
            params.build(),
            (billingResult, skuDetailsList) ->
                    setupPurchaseButtons(billingResult, skuDetailsList)
    );
}

    public void showExitDialog() {
        try {
            // show() comes before setContentView, so the custom layout replaces the content
            // AlertDialog installs when shown.
            final AlertDialog dialog = new AlertDialog.Builder(Activitys3.this).create();
            dialog.show();
            dialog.setContentView(R.layout.custom_popup_unlock);
            // With cancel disabled, the system back key and outside taps do not close the dialog;
            // only its four views do.
            dialog.setCancelable(false);

            final LinearLayout exit_background = dialog.findViewById(R.id.放松一下);
            exit_background.setOnClickListener(view-> onDialogBackground(dialog,view));

            //Rate Share Btn
            Button rates = dialog.findViewById(R.id.popup_rate_share);
            rates.setOnClickListener(view-> onRateButton(dialog,view));

            //yes Btn
            Button exit_yes = dialog.findViewById(R.id.popup_yes);
            exit_yes.setOnClickListener(view-> onExitConfirm(dialog, view));

            // No Btn
            Button exit_no = dialog.findViewById(R.id.popup_not_now);
            exit_no.setOnClickListener(view-> onExitDismiss(dialog, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkPaymentStatus() {
    // Starts Play's in-app review request and forwards the task to restoreAfterCheck; no payment
    // data is read here.
    ReviewManager client = ReviewManagerFactory.create(Activitys3.this);
    client.requestReviewFlow()
            .addOnCompleteListener(task -> restoreAfterCheck(client, task));
}

   @Override
public void onPurchasesUpdated(BillingResult billingResult, List list) {
    // Response codes used: 0 is OK, 1 is user-cancelled, and 7 means the item is already owned.
    if (billingResult.getResponseCode() == 0) {
        // For type 2, clearing "stop_add" makes the next onCreate skip every ad load.
        if (Activitys3.this.purchaseType == 2) {
            if (Activitys3.this.stop_add) {
                SharedPreferences.Editor editor = payment.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
        } else if (Activitys3.this.purchaseType == 1) {
            if (Activitys3.this.pro) {
                SharedPreferences.Editor editor = unlock.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        } else if (Activitys3.this.purchaseType == 3) {
            SharedPreferences.Editor editor = dietitian_preference.edit();
            editor.putString("dietitian", strtext);
            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            editor.apply();
            strtext = dietitian_preference.getString("dietitian", " ");
            strtext1 = Activitys3.this.dietitian_preference.getString("info", " ");
        } else if (Activitys3.this.purchaseType == 4) {
            SharedPreferences.Editor editor = dietChart_preference.edit();
            editor.putString("diet.chart", "");
            editor.putString("info1", "");
            editor.apply();
            strtext = dietChart_preference.getString("diet.chart", "");
            strtext1 = Activitys3.this.dietChart_preference.getString("info1", "");
        }

        // restart activity
        finish();
        // Relaunching with the same intent runs onCreate again, so the new preference values take
        // effect, such as ads no longer loading once stop_add is false.
        startActivity(getIntent());

        // consume purchases
        if (list != null) {
            // Every returned purchase goes to acknowledgePurchase, which consumes it so the in-app
            // item can be bought again.
            for (Purchase purchase : (List<Purchase>) list) {
                acknowledgePurchase(purchase);
            }
        }

    } else if (billingResult.getResponseCode() == 1) {
        // A cancelled purchase is only logged and no preferences change.
        Log.d("a", "a");

    } else if (billingResult.getResponseCode() == 7) {
        // already purchased
        if (Activitys3.this.purchaseType == 2) {
            if (Activitys3.this.stop_add) {
                SharedPreferences.Editor editor = payment.edit();
                editor.putBoolean("stop_add", false);
                editor.apply();
            }
        } else if (Activitys3.this.purchaseType == 1) {
            if (Activitys3.this.pro) {
                SharedPreferences.Editor editor = unlock.edit();
                editor.putBoolean("pro", false);
                editor.apply();
            }
        } else if (Activitys3.this.purchaseType == 3) {
            SharedPreferences.Editor editor = dietitian_preference.edit();
            editor.putString("dietitian", strtext);
            editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
            editor.apply();
            strtext = dietitian_preference.getString("dietitian", " ");
            strtext1 = Activitys3.this.dietitian_preference.getString("info", " ");
        } else if (Activitys3.this.purchaseType == 4) {
            SharedPreferences.Editor editor = dietChart_preference.edit();
            editor.putString("diet.chart", "");
            editor.putString("info1", "");
            editor.apply();
            strtext = dietChart_preference.getString("diet.chart", "");
            strtext1 = Activitys3.this.dietChart_preference.getString("info1", "");
        }
    }
}

    @Override
public void onBackPressed() {
    // Does not call super, so the activity only closes through the dialog handlers or
    // showInterstitialThenExit.
    consentForm.clear();

    if (key2 == 3) {
        showExitDialog();
    } else {
        showInterstitialThenExit();
    }
}
 public void loadConsentForm() {
    consentForm.clear();
}

    /**
     * Preferences are read before connectBilling and before the ad block, because stop_add decides
     * whether any ad loads.
     */
    @Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_ads11);

    System.gc();
    Runtime.getRuntime().gc();

    loadConsentForm();

    name = getResources().getString(R.string.app_name);

    // Preference initialization
    dietitian_preference = getSharedPreferences("sample_user", MODE_PRIVATE);
    strtext = dietitian_preference.getString("dietitian", "");
    strtext1 = dietitian_preference.getString("info", "");

    // Both preference fields open the same "sample_user" file. These reads overwrite strtext and
    // strtext1, so after onCreate they hold the "diet.chart" and "info1" values.
    dietChart_preference = getSharedPreferences("sample_user", MODE_PRIVATE);
    strtext = dietChart_preference.getString("diet.chart", "");
    strtext1 = dietChart_preference.getString("info1", "");

    sharedPreferences2 = getSharedPreferences("My Pref", MODE_PRIVATE);
    // Missing keys default to 0, so key2 is not 3 and a first back press goes to the interstitial
    // path.
    key2 = sharedPreferences2.getInt("key", 0);
    key3 = sharedPreferences2.getInt("key1", 0);

    sharedPreferences3 = getSharedPreferences("delay", MODE_PRIVATE);
    delayConst = sharedPreferences3.getInt("ads", 1);

    payment = getSharedPreferences("payment", MODE_PRIVATE);
    stop_add = payment.getBoolean("stop_add", true);

    unlock = getSharedPreferences("unlock", MODE_PRIVATE);
    pro = unlock.getBoolean("pro", true);

    connectBilling();

    System.gc();
    Runtime.getRuntime().gc();

    loadConsentForm();

    imageView1 = findViewById(R.id.top_logo);
    imageView2 = findViewById(R.id.footer_logo);

    textView3 = findViewById(R.id.給我驗證);
    textView1 = findViewById(R.id.下班後);

 textView3.setOnClickListener(this::openActivity2);
textView1.setOnClickListener(this::openActivity4);

    // Both navigation texts start hidden, so their click handlers only run if something makes them
    // visible.
    textView1.setVisibility(View.GONE);
    textView3.setVisibility(View.GONE);

    ImageView buttonBack = findViewById(R.id.balck);
    buttonBack.setOnClickListener(this::goBack);

    Button btnChooseBusiness = findViewById(R.id.Choose_your_Business);
    btnChooseBusiness.setOnClickListener(this::openChooseBusiness);

    imageView1.setImageResource(R.drawable.backgroud1);
    imageView2.setImageResource(R.drawable.new_footer);

    button2 = findViewById(R.id.Dietitian_consultation_x);
    button4 = findViewById(R.id.Stop_Ads);
    button3 = findViewById(R.id.Diet_Chart_x);
    button1 = findViewById(R.id.Unlock_Pro);

    // These are the listeners used before billing setup completes; setupPurchaseButtons later
    // replaces them for button2, button3 and button4.
    button4.setOnClickListener(view -> selectDietChart(view));
    button2.setOnClickListener(this::selectDietitian);
    button3.setOnClickListener(this::selectDietitianAlt);

    name = getResources().getString(R.string.app_name);

    adView = findViewById(R.id.ad_view);
    // The ad container stays hidden until the banner's onAdLoaded makes it visible.
    adView.setVisibility(View.GONE);

    linearLayout12 = findViewById(R.id.cardView2);
    linearLayout12.setVisibility(View.GONE);

    button1.setOnClickListener(this::openProStone);

    if (stop_add) {

        // The interstitial starts loading here so that it may be ready when back is pressed.
        loadInterstitial();

        mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.GONE);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listener is attached after loadAd; both the banner and its container are shown only
        // once an ad has loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
            }
        });

        LinearLayout linearLayout13 = findViewById(R.id.native_ad1);
        nativeAdContainer = findViewById(R.id.native_ads1);

        // Passes the native ad container and its wrapping layout to the shared loader.
        NativeAdLoader.load(
                Activitys3.this,
                nativeAdContainer,
                linearLayout13);
    }
}

  @Override
protected void onDestroy() {
    // The banner exists only when stop_add was true in onCreate, hence the null check.
    if (mAdView != null) {
        mAdView.destroy();
    }
    super.onDestroy();

    // Setting the resource to 0 clears the drawables from both logo views after the activity is
    // torn down.
    imageView1.setImageResource(0);
    imageView2.setImageResource(0);
}

    @Override
    protected void onStart() {
        super.onStart();
    }

    void acknowledgePurchase(Purchase purchase) {
        // A state of 1 means PURCHASED. Pending purchases are skipped and are not consumed here.
        if (purchase.getPurchaseState() == 1) {

            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = (billingResult, str) ->
                    onConsumeResponse(billingResult, str);

            // Consumption is asynchronous, and onConsumeResponse runs when the billing service
            // answers.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }
}
