/*
 * Shows one fixed health-tip page in the digestion section, with in-app purchase buttons, an exit
 * dialog, an in-app review prompt and ads. onCreate reads flags from several SharedPreferences
 * files, starts a Play Billing connection and, only while the stop-ads flag is true, loads banner,
 * native and interstitial ads. Once the billing client connects, SKU details are queried and the
 * three purchase buttons are rebound to launch billing flows. Purchase results come back through
 * onPurchasesUpdated, which uses pendingAction to pick the preference update, then consumes
 * purchased items. onConsumeFinished repeats the same update. Back presses either show the exit
 * dialog or show the interstitial before finishing.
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

import com.google.android.gms.tasks.Task;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.Iterator;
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

public class Activityd11 extends Activity implements PurchasesUpdatedListener {

    /**
     * Both fields are written back to and re-read from preferences by the purchase callbacks. In
     * onCreate the second pair of reads overwrites the first, so they end up holding the
     * diet-chart values.
     */
    String dietitianText;
    String infoText;
    LinearLayout adContainer;
    LinearLayout promoContainer;
    FrameLayout nativeAdFrame;
    TextView titleText;
    TextView subtitleText;
    TextView bodyText;
    TextView footerText;
    TextView nextLink;
    TextView previousLink;
    BillingClient billingClient;
    /**
     * Selects which preference update the billing callbacks perform. 1 clears the unlock flag, 2
     * clears the stop-ads flag, 3 stores the dietitian text and 4 blanks the diet-chart keys. 0 or
     * any other value updates nothing.
     */
    int pendingAction = 0;
    Button dietitianButton;
    Button dietChartButton;
    Button dietitianOptionButton;
    Button proDigestionButton;


    /**
     * Cleared in onCreate and again on every back press.
     */
    MemoryCache adHelper = new MemoryCache();

    public void initHelper()
    {
        adHelper.clear();
    }

    /**
     * Takes element 0 of the queried SKU list. An empty list or a bad cast throws, and the catch
     * only prints the stack trace, so the click does nothing. The response code is read but
     * ignored; the outcome arrives later in onPurchasesUpdated.
     */
    private void launchFirstSkuPurchase(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(0)).build();
            billingClient.launchBillingFlow(Activityd11.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the billing thread callback from querySkuDetails. The three listeners set here
     * replace the pending-action listeners from onCreate on the same buttons. They are bound only
     * when the query returned OK with a non-null list; otherwise the onCreate listeners stay in
     * place.
     */
    private void bindSkuClicks(BillingResult billingResult, List skuDetails)  {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {
            dietitianButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSecondSkuPurchase(skuDetails, v);
                }
            });
            dietitianOptionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchThirdSkuPurchase(skuDetails, v);
                }
            });
            dietChartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchFirstSkuPurchase(skuDetails, v);
                }
            });
        }
    }

    String appName;
    /**
     * Goes through onBackPressed so the back icon follows the same exit-dialog or interstitial
     * path as the system back key.
     */
    private void goBack(View view)  {
        onBackPressed();
    }

    private void openContactUs(View view)  {
        startActivity(new Intent(Activityd11.this, Choose_Bussiness_support.class));
    }

    /**
     * Only records the choice; the value is read later when a purchase result arrives.
     */
    private void setPendingDietChart(View view) {
        pendingAction = 4;
    }

    private void setPendingDietitian(View view) {
        pendingAction = 3;
    }

    private void setPendingDietitianOption(View view) {
        pendingAction = 3;
    }

    /**
     * Finishing here keeps this page off the back stack while moving to the previous one.
     */
    private void openPreviousPage(View view)  {
        startActivity(new Intent(Activityd11.this, Activityd7.class));
        finish();;
    }

    private void openNextPage(View o)  {
        startActivity(new Intent(Activityd11.this, Activityd12.class));
        finish();
    }

    private void openProDigestion(View view) {
        startActivity(new Intent(Activityd11.this, ProDigestion.class));
    }

    /**
     * Persisted under "key" in "My Pref". onBackPressed shows the exit dialog only when it equals
     * 3. The dialog handlers store 4 or 0.
     */
    int exitVar;
    SharedPreferences myPrefs;
    /**
     * Opened with ACTION_VIEW by the rate handlers when purchaseState is non-zero.
     */
    String storeUrl="https://play.google.com/store/apps/details?id=com.example.placeholder";

    /**
     * finish() only schedules the activity to close, so the preference write after it still runs.
     * Stores 4, which makes the next launch skip the exit dialog.
     */
    private void onExitConfirm(AlertDialog dialog, View view) {
        dialog.dismiss();
        Activityd11.this.finish();
        exitVar=4;
        myPrefs =getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putInt("key",exitVar);
        editor.apply();
    }

    /**
     * Same shutdown as onExitConfirm but stores 0, which also keeps the dialog from appearing on
     * the next launch.
     */
    private void onExitCancel(AlertDialog dialog, View view)  {
        Activityd11.this.finish();
        exitVar=0;
        myPrefs =getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putInt("key",exitVar);
        editor.apply();
        dialog.dismiss();
    }

    /**
     * With purchaseState 0 the in-app review request starts and the activity stays open until the
     * review callbacks finish it. Any other value closes the activity, stores exitVar 4 and opens
     * the store page instead.
     */
    private void onRateClick(AlertDialog dialog, View view) {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        }
        else
        {
            dialog.dismiss();
            Activityd11.this.finish();
            exitVar=4;
            myPrefs =getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor editor=myPrefs.edit();
            editor.putInt("key",exitVar);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Behaves exactly like onRateClick; it is bound to the dialog's second button.
     */
    private void onRateSecondClick(AlertDialog dialog, View view)
    {
        if (purchaseState == 0) {
            requestConsentInfo();
            dialog.dismiss();
        }
        else
        {
            dialog.dismiss();
            Activityd11.this.finish();
            exitVar=4;
            myPrefs =getSharedPreferences("My Pref",MODE_PRIVATE);
            SharedPreferences.Editor editor=myPrefs.edit();
            editor.putInt("key",exitVar);
            editor.apply();
            Uri uri = Uri.parse(storeUrl);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Runs when the review flow completes. Success stores 3 under "key1" and failure stores 0. So
     * after a success, a later rate click opens the store page rather than requesting a review
     * again. The activity finishes in both cases.
     */
    private void onPurchaseQueried(Task purchaseTask)
    {
        if (purchaseTask.isSuccessful()) {
            purchaseState = 3;
        }
        else
        {
            purchaseState = 0;
        }
        myPrefs =getSharedPreferences("My Pref",MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putInt("key1",purchaseState);
        editor.apply();
        Activityd11.this.finish();

    }

    /**
     * On success the ReviewInfo from the request is used to launch the review flow. On failure
     * only the in-memory purchaseState is reset to 0, nothing is saved, and the activity is left
     * open because the dialog was already dismissed.
     */
    private void checkPurchaseStatus(ReviewManager reviewManager, Task consentInfoTask)
    {
        if (consentInfoTask.isSuccessful())
        {
            ReviewInfo reviewInfo = (ReviewInfo)consentInfoTask.getResult();
            reviewManager.launchReviewFlow(Activityd11.this, reviewInfo).addOnCompleteListener(purchaseTask -> onPurchaseQueried(purchaseTask));
        }
        else
        {
            purchaseState = 0;
        }
    }

    /**
     * Null until an ad loads, and set back to null once the ad is dismissed or fails to show.
     * showInterstitialOrFinish uses this to choose its path.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Called from onCreate only while adstop is true. If the load never succeeds, the field stays
     * null and back presses simply finish.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = getString(R.string.ads_unit_interstitial_id);
        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd)
                    {
                        onInterstitialLoaded((InterstitialAd) interstitialAd);
                    }

                    public void onInterstitialLoaded(InterstitialAd interstitialAd)
                    {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The activity finishes from these callbacks, not from
                        // showInterstitialOrFinish, so back closes the page only after the ad is
                        // dismissed or fails to show.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The ad was dismissed.
                                Activityd11.this.finish();
                                mInterstitialAd = null;


                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                // The ad failed to show.
                                mInterstitialAd = null;

                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The ad was shown.

                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * enablePendingPurchases is required by the builder before build(). Setting this activity as
     * the listener routes every purchase result to onPurchasesUpdated.
     */
    private void startBillingConnection()
    {
        billingClient = BillingClient.newBuilder(Activityd11.this).enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener()
        {
            // Left empty, so no reconnect is attempted; later billing calls rely on the first
            // connection.
            @Override
            public void onBillingServiceDisconnected()
            {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                // SKU details are queried only after a successful setup. Without an OK response
                // the purchase buttons keep their onCreate listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    querySkuDetails();
                }
            }
        });
    }

    /**
     * When an ad is shown, the activity finishes later in the ad's dismiss or failure callback.
     */
    private void showInterstitialOrFinish()
    {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(Activityd11.this);
        } else {
            Activityd11.this.finish();
        }

    }

    /**
     * Runs after consumeAsync completes. For pendingAction 1 and 2 it writes false only while the
     * cached flag is still true. For example, adstop false returns before anything is written.
     */
    private void onConsumeFinished(BillingResult billingResult, String s)
    {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            SharedPreferences.Editor delayVers;
            if (pendingAction == 1)
            {
                if (!(adunlockpro))
                    return;
                delayVers = unlock.edit();
                delayVers.putBoolean("pro",false);
            }
            else if (pendingAction == 2)
            {
                if (!(adstop))
                    return;
                delayVers = payment.edit();
                delayVers.putBoolean("stop_add",false);
            }
            else if (pendingAction == 3)
            {
                // Cases 3 and 4 apply their edits inside the branch and return, so the shared
                // apply at the end is reached only by cases 1 and 2.
                delayVers = dietitianPrefs.edit();
                delayVers.putString("dietitian", dietitianText);
                delayVers.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                delayVers.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
                return;
            }
            else if (pendingAction == 4)
            {
                // Writes empty strings to both diet-chart keys and then reads them back into the
                // two text fields.
                delayVers = diet.edit();
                delayVers.putString("diet.chart", "");
                delayVers.putString("info1", "");
                delayVers.apply();
                dietitianText = diet.getString("diet.chart", "");
                infoText = diet.getString("info1", "");
                return;
            }
            else
            {
                return;
            }
            // Commits the single boolean set by case 1 or case 2.
            delayVers.apply();
        }
    }

    /**
     * Uses element 1 of the SKU list; errors are caught and printed just as in
     * launchFirstSkuPurchase.
     */
    private void launchSecondSkuPurchase(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activityd11.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reads element 1, so it launches the same SKU as launchSecondSkuPurchase.
     */
    private void launchThirdSkuPurchase(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) skuDetails.get(1)).build();
            billingClient.launchBillingFlow(Activityd11.this, flowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests four one-time ("inapp") product ids in a single query. The callback list is passed
     * unchanged to bindSkuClicks, which picks entries by index.
     */
    public void querySkuDetails()
    {
        List skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetails) -> bindSkuClicks(billingResult, skuDetails));
    }

    /**
     * Shown only from onBackPressed when exitVar is 3. Any failure while building the dialog is
     * caught and printed, and the activity stays open.
     */
    public void showExitDialog()
    {

        try {
            AlertDialog.Builder dialogBox = new AlertDialog.Builder(Activityd11.this);
            AlertDialog dialog=dialogBox.create();
            // The dialog is shown before its content view is replaced. AlertDialog installs its
            // own layout when first shown, which would otherwise overwrite this one.
            dialog.show();
            dialog.setContentView(2131493300);
            // Not cancelable, so only the four buttons bound below can close it.
            dialog.setCancelable(false);
            LinearLayout btn_rate_9=(LinearLayout)dialog.findViewById(2131296356);
            Button pg_not=(Button)dialog.findViewById(2131296467);
            Button btn_z=(Button)dialog.findViewById(2131296480);
            Button btn_no=(Button)dialog.findViewById(2131296471);
            btn_rate_9.setOnClickListener(v -> onRateClick((AlertDialog) dialog,v));
            pg_not.setOnClickListener(v -> onRateSecondClick((AlertDialog) dialog,v));
            btn_z.setOnClickListener(v -> onExitConfirm((AlertDialog) dialog,v));
            btn_no.setOnClickListener(v -> onExitCancel((AlertDialog) dialog,v));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates a ReviewManager and requests review info. The result goes to checkPurchaseStatus
     * together with the same manager so it can launch the flow.
     */
    public void requestConsentInfo()
    {
        ReviewManager ump = ReviewManagerFactory.create(Activityd11.this);
        ump.requestReviewFlow().addOnCompleteListener(consentInfoTask -> checkPurchaseStatus(ump, consentInfoTask));
    }

    /**
     * dietitianPrefs and diet are opened on the same preferences file, so their keys share
     * storage.
     */
    SharedPreferences dietitianPrefs;
    SharedPreferences diet;
    SharedPreferences delay;
    SharedPreferences payment;
    SharedPreferences unlock;
    int adsDelay;
    /**
     * Persisted under "key1" in "My Pref". 0 makes the rate buttons request an in-app review; any
     * other value makes them open the store page.
     */
    int purchaseState;
    /**
     * Both default to true when unset. The purchase handlers write false; adstop gates all ad
     * loading in onCreate.
     */
    Boolean adstop;
    Boolean adunlockpro;
    private AdView adView;

    /**
     * On OK, the preference update chosen by pendingAction is applied first. The activity then
     * restarts with its own intent so onCreate re-reads the changed flags. After that, each
     * returned purchase is consumed.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases)
    {
        SharedPreferences.Editor delayVers;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            if (pendingAction == 1)
            {
                if (adunlockpro) {
                    delayVers = unlock.edit();
                    delayVers.putBoolean("pro",false);
                    delayVers.apply();
                }
            }
            else if (pendingAction == 2)
            {
                if (adstop) {
                    delayVers = payment.edit();
                    delayVers.putBoolean("stop_add",false);
                    delayVers.apply();
                }
            }
            else if (pendingAction == 3)
            {
                delayVers = dietitianPrefs.edit();
                delayVers.putString("dietitian", dietitianText);
                delayVers.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                delayVers.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
            }
            else if (pendingAction == 4)
            {
                delayVers = diet.edit();
                delayVers.putString("diet.chart", "");
                delayVers.putString("info1", "");
                delayVers.apply();
                dietitianText = diet.getString("diet.chart", "");
                infoText = diet.getString("info1", "");
            }

            // finish() followed by startActivity(getIntent()) replaces this screen with a fresh
            // copy of itself.
            finish();
            android.content.Intent intent = getIntent();
            startActivity(intent);

            // A null list skips consumption; otherwise every purchase goes to acknowledgePurchase.
            if (purchases != null) {
                Iterator it = purchases.iterator();
                while (it.hasNext()) {
                    acknowledgePurchase((Purchase) it.next());
                }
                return;
            }
            return;
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
            // A cancelled purchase changes no state.
            Log.d("a", "a");
            return;
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // Applies the same updates as the OK branch but without restarting or consuming. Cases
            // 1 and 2 still skip the write when the cached flag is already false.
            SharedPreferences.Editor delayVersion1;
            if (pendingAction == 1)
            {
                if (!(adunlockpro))
                    return;
                delayVersion1 = unlock.edit();
                delayVersion1.putBoolean("pro",false);
            }
            else if (pendingAction == 2)
            {
                if (!(adstop))
                    return;
                delayVersion1 = payment.edit();
                delayVersion1.putBoolean("stop_add",false);
            }
            else if (pendingAction == 3)
            {
                delayVersion1 = dietitianPrefs.edit();
                delayVersion1.putString("dietitian", dietitianText);
                delayVersion1.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                delayVersion1.apply();
                dietitianText = dietitianPrefs.getString("dietitian", " ");
                infoText = dietitianPrefs.getString("info", " ");
                return;
            }
            else if (pendingAction == 4)
            {
                delayVersion1 = diet.edit();
                delayVersion1.putString("diet.chart", "");
                delayVersion1.putString("info1", "");
                delayVersion1.apply();
                dietitianText = diet.getString("diet.chart", "");
                infoText = diet.getString("info1", "");
                return;
            }
            else
            {
                return;
            }
            delayVersion1.apply();
        }
    }

    /**
     * State 1 is PURCHASED in the billing library, so pending purchases are skipped. Consuming the
     * token lets the same item be bought again, and the result goes to onConsumeFinished.
     */
    void acknowledgePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == 1)
        {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, str) -> onConsumeFinished(billingResult, str);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Clears the helper on every back press. The exit dialog appears only when the stored exitVar
     * is 3; otherwise an interstitial is shown if loaded, or the activity finishes.
     */
    @Override
    public void onBackPressed()
    {
        adHelper.clear();
        if (exitVar == 3)
        {
            showExitDialog();
        }
        else
        {
            showInterstitialOrFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.activity_4_item2);

        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        appName=getResources().getString(R.string.app_name_show);

        //Text Abbreviation from Share Preferences
        dietitianPrefs=getSharedPreferences("robin",MODE_PRIVATE);
        // Both pairs of reads target the same file. The diet-chart reads that follow overwrite
        // these values.
        dietitianText = dietitianPrefs.getString("dietitian", "");
        infoText = dietitianPrefs.getString("info", "");
        diet=getSharedPreferences("robin",MODE_PRIVATE);
        dietitianText = diet.getString("diet.chart", "");
        infoText = diet.getString("info1", "");

        //Declering the Shared Preferences
        myPrefs =getSharedPreferences("My Pref",MODE_PRIVATE);
        // Restores exitVar and purchaseState saved by the dialog and review handlers. Both default
        // to 0 when missing.
        exitVar= myPrefs.getInt("key",0);
        purchaseState =myPrefs.getInt("key1",0);
        delay =getSharedPreferences("delay",MODE_PRIVATE);
        // Read with a default of 1 but not used further in this class.
        adsDelay = delay.getInt("ads", 1);
        payment =getSharedPreferences("payment",MODE_PRIVATE);
        adstop=payment.getBoolean("stop_add",true);
        unlock =getSharedPreferences("unlock",MODE_PRIVATE);
        adunlockpro=unlock.getBoolean("pro",true);

        //Billing client build
        startBillingConnection();
        // Billing setup is asynchronous, so the rest of onCreate runs before SKU details arrive.
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();

        //Back Button and Contact us Button
        ImageView btn=(ImageView)findViewById(R.id.back_btn);
        // Routed through onBackPressed so the icon and the system back key behave the same.
        btn.setOnClickListener(v -> goBack(v));
        Button btn2=(Button)findViewById(R.id.button5);
        btn2.setOnClickListener(v -> openContactUs(v));

        //Button connection with layout.
        dietitianButton = (Button)findViewById(R.id.dietian);
        dietChartButton = (Button)findViewById(R.id.diet_chart);
        dietitianOptionButton = (Button)findViewById(R.id.dietitian);
        proDigestionButton = (Button)findViewById(R.id.pro_digestion);
        // These listeners only record pendingAction. bindSkuClicks later replaces them on all
        // three buttons once SKU details load, so only clicks made before then reach these
        // setters.
        dietChartButton.setOnClickListener(v -> setPendingDietChart(v));
        dietitianButton.setOnClickListener(v -> setPendingDietitian(v));
        dietitianOptionButton.setOnClickListener(v -> setPendingDietitianOption(v));

        //Getting the appName from STRING
        appName=getResources().getString(R.string.app_name_show);

        //Navigation text of Next and Previous Page.
        previousLink=(TextView)findViewById(R.id.back_text_btn);
        previousLink.setOnClickListener(v -> openPreviousPage(v));
        nextLink=(TextView)findViewById(R.id.next_text_btn);
        nextLink.setOnClickListener(v -> openNextPage(v));
        // The previous and next links get listeners but are hidden, so those navigation handlers
        // cannot be reached from this screen.
        previousLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);

        //ADVERTISING THE BANNER AD CONTAINER.
        adContainer=(LinearLayout)findViewById(R.id.banner_container);
        // The banner container stays hidden unless the banner's onAdLoaded makes it visible.
        adContainer.setVisibility(View.GONE);
        promoContainer=(LinearLayout)findViewById(R.id.ad_promo_btn);
        promoContainer.setVisibility(View.GONE);

        //Loading at the main Text of the layout.
        titleText=(TextView)findViewById(R.id.app_content_txt);
        titleText.setText("Home Remedies to Cure Indigestion");
        subtitleText=(TextView)findViewById(R.id.app_content_txt_2);
        subtitleText.setText("Home Remedies to Cure Indigestion");
        bodyText=(TextView)findViewById(R.id.app_adv_txt);
        bodyText.setText(getResources().getString(R.string.content_text_d_11));
        footerText=(TextView)findViewById(R.id.app_adv_txt_2);
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(getResources().getString(R.string.content_text_d_12));

        //Button connection with layout.
        proDigestionButton.setOnClickListener(v -> openProDigestion(v));

        //Set ADVERTISING the Contents:
        // BANNER, NATIVE, INTERSTITIAL AD.
        if (adstop) {
            // All three ad types load only while the stop-ads flag is true, which is the default
            // until a purchase handler stores false.
            loadInterstitialAd();
            adView=(AdView)findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            AdRequest adRequest=new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The AdView itself is hidden before loading and becomes visible, together with its
            // container, only after an ad arrives.
            AdListener adlistener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            };
            adView.setAdListener(adlistener);
            LinearLayout nativeFrame=(LinearLayout) findViewById(R.id.native_promo_container);
            nativeAdFrame=(FrameLayout)findViewById(R.id.nativeAd);
            NativeAdLoader.load(this, nativeAdFrame,nativeFrame);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only inside the adstop branch, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
