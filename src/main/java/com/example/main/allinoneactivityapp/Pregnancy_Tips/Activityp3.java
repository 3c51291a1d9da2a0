/*
 * Shows one page of pregnancy tips with paging, contact and upgrade buttons, and sells in-app
 * items through the Play Billing library while showing banner, native and interstitial ads unless
 * a stored flag turns them off. onCreate reads flags from several SharedPreferences files,
 * connects billing, wires the buttons and starts the ad loads. Once SKU details arrive,
 * bindSkuButtons swaps three button listeners for purchase launches. Purchase results come back
 * through onPurchasesUpdated and, after consumption, through onConsumeResponse; both branch on the
 * shared action field to decide which flags to write. Back navigation either opens the exit
 * dialog, whose rating path runs the in-app review flow, or shows a loaded interstitial before
 * finishing.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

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

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Activityp3 extends Activity implements PurchasesUpdatedListener {

    /**
     * Cache helper emptied through clear() twice in onCreate and again at the start of
     * onBackPressed.
     */
    MemoryCache helperManager = new MemoryCache();

    Button consult_dietitian,diet_chart,stop_Ads,unlock_pro;
    InterstitialAd interstitialAd;


    /**
     * dietitianPrefs and dietChartPrefs open the same preferences file name, so the keys written
     * for actions 3 and 4 land in one file. myPrefs holds the back-navigation key and the stored
     * review result.
     */
    SharedPreferences myPrefs,paymentPrefs,unlockPrefs,delaysPrefs, dietitianPrefs, dietChartPrefs;
    ImageView imageView, imageView1;

    /**
     * Selects which flags the purchase callbacks write. In this class it is assigned only 0, 3 or
     * 4, and only by the first listeners of consult_dietitian, diet_chart and stop_Ads.
     */
    int action=0;
    BillingClient billingClient;

    String dietitian;
    String info;
    /**
     * key decides the back behaviour: 3 opens the exit dialog. value1 mirrors "key1", which
     * onPurchaseChecked sets to 3 after a successful review flow and to 0 otherwise.
     */
    int key,value1, adDelay;

    /**
     * Both are read with default true, so ads are shown and pro counts as locked until a purchase
     * callback stores false.
     */
    Boolean stop_add,pro;

    TextView  previous_page, next_page;

    String App_name1;

    FrameLayout frameLayout;
    LinearLayout layout1, layout2;
    private AdView mAdView;


    /**
     * Store listing opened by the dialog's rating controls once value1 is nonzero.
     */
    String redirectUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

    //  onCreate method start

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_p3);



        // Requests a collection before and after the preference reads; the runtime may ignore the
        // hint.
        System.gc();
        Runtime.getRuntime().gc();

        disposeHelper();

        App_name1=getResources().getString(R.string.app_name);
        // The second pair of reads assigns dietitian and info again, this time from the diet-chart
        // keys. After onCreate, both fields hold the "diet.chart" and "info1" values, not the
        // dietitian ones.
        dietitianPrefs =getSharedPreferences("ashish", 0);
        dietitian = dietitianPrefs.getString("dietitian", "");
        info = dietitianPrefs.getString("info", "");
        dietChartPrefs =getSharedPreferences("ashish", 0);
        dietitian = dietChartPrefs.getString("diet.chart", "");
        info = dietChartPrefs.getString("info1", "");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        key = myPrefs.getInt("key",0);
        value1 = myPrefs.getInt("key1",0);


        delaysPrefs= getSharedPreferences("delay", MODE_PRIVATE);
        adDelay = delaysPrefs.getInt("ads", 1);
        paymentPrefs= getSharedPreferences("payment", MODE_PRIVATE);
        stop_add = paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs=getSharedPreferences("unlock", MODE_PRIVATE);
        pro = unlockPrefs.getBoolean("pro", true);
        // The setup callback is asynchronous and arrives after onCreate returns, so bindSkuButtons
        // always runs against buttons that are already wired.
        startConnection();
        System.gc();
        Runtime.getRuntime().gc();

        disposeHelper();

        imageView=(ImageView)findViewById(R.id.float_back);
        imageView1=(ImageView)findViewById(R.id.float_forward1);


        imageView.setImageResource(R.drawable.left);
        imageView1.setImageResource(R.drawable.right);

        consult_dietitian=(Button)findViewById(R.id.button_dne);
        stop_Ads=(Button)findViewById(R.id.button_two);
        diet_chart=(Button)findViewById(R.id.button_three);
        unlock_pro=(Button)findViewById(R.id.button_four);

        // These first listeners only record action. Once SKU details load, bindSkuButtons replaces
        // them with purchase launches that leave action unchanged, so action keeps whatever value
        // was last set before the swap.
        stop_Ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               selectChartMode(view);
            }
        });


        consult_dietitian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               selectConsultMode(view);

            }
        });
        // Sets the same action 3 as consult_dietitian, so the later callbacks treat both items
        // alike.
        diet_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectConsultModeRetry(view);
            }
        });

        App_name1=getResources().getString(R.string.app_name);

        previous_page=(TextView)findViewById(R.id.button_next);
        previous_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               openPreviousPage(v);
            }
        });



        // back button
        ((ImageView)findViewById(2131296727)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               goBack(v);
            }
        });
        Button contact=(Button)findViewById(R.id.contact);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openContactUs(v);

            }
        });
        next_page=(TextView)findViewById(R.id.next);
        next_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               openNextPage(v);

            }
        });

        // Paging links start hidden. Their listeners stay attached, so they respond only if
        // something makes them visible.
        previous_page.setVisibility(View.GONE);
        next_page.setVisibility(View.GONE);



        // layout1 is revealed by the banner's onAdLoaded; layout2 stays hidden in this class.
        layout1=(LinearLayout)findViewById(R.id.http);
        layout1.setVisibility(View.GONE);
        layout2=(LinearLayout)findViewById(R.id.http1);
        layout2.setVisibility(View.GONE);

        unlock_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openProPage(v);

            }
        });



        // All ad loading sits behind stop_add. After a purchase stores false, a relaunch shows no
        // banner, native ad or interstitial, and onBackPressed finishes directly because
        // interstitialAd stays null.
        if(stop_add) {


            interstitialLoad();
            mAdView = (AdView) findViewById(R.id.adView);

            // The banner stays hidden until a load succeeds, so a failed request leaves no empty
            // frame.
            mAdView.setVisibility(View.GONE);

            AdRequest adRequest = new AdRequest.Builder().build();



            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.VISIBLE);
                }
            });

            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            LinearLayout layout = (LinearLayout) findViewById(R.id.main_linear);
            // NativeAdLoader fills frameLayout inside the main layout with a native ad.
            NativeAdLoader.load(Activityp3.this, frameLayout, layout);

        }

    }


    //  onCreate method end

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The banner exists only when stop_add was true, hence the null check.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Clears the image references after super.onDestroy so the drawables are no longer held by
        // these views.
        imageView.setImageResource(0);
        imageView1.setImageResource(0);
    }

    private void startConnection() {

        // The activity itself is the PurchasesUpdatedListener, so every purchase result reaches
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // 0 is BillingResponseCode.OK. Only a successful setup queries SKU details, and a
                // disconnect does nothing, so a failed setup leaves the buttons on their
                // action-only listeners.
                if(responseCode==0){
                    querySkuDetails();

                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    private void selectConsultModeRetry(View view) {
        action = 3;

    }

    private void selectConsultMode(View view) {
      action = 3;

    }

    private void selectChartMode(View view) {
        action = 4;

    }

    /**
     * Queries four in-app product ids in one request; the callback hands the result to
     * bindSkuButtons.
     */
    public void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add("dietitian.consultation");

        skuList.add("diet.chart");
        skuList.add("stop.ads");

        skuList.add("unlock.pro");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),(result, skuDetailsList) -> bindSkuButtons(result, skuDetailsList) );
    }

    /**
     * Listeners are replaced only when the result is OK and the list is non-null. The inner if has
     * no braces around it, so it is the whole body of the outer if.
     */
    private void bindSkuButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)

            if(skuDetailsList != null) {
                // Purchases pick products by list position, not by id. consult_dietitian and
                // diet_chart both launch index 1 and stop_Ads launches index 0, so the item bought
                // depends on the order of the returned list.
                consult_dietitian.setOnClickListener(view -> purchaseSecondSku(skuDetailsList, view));
                diet_chart.setOnClickListener(view -> purchaseSecondSkuAgain(skuDetailsList,view));
                stop_Ads.setOnClickListener(view -> purchaseFirstSku(skuDetailsList,view));

            }
    }

    /**
     * Same steps as purchaseSecondSku. With fewer than two entries, get(1) throws
     * IndexOutOfBoundsException, which the catch prints. The launch result is read but not acted
     * on, so the outcome arrives only through onPurchasesUpdated.
     */
    private void purchaseSecondSkuAgain(List<SkuDetails> skuDetailsList, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Launches billing for the product at position 1 of the details list; a short list throws
     * inside the try and is only printed.
     */
    private void purchaseSecondSku(List<SkuDetails> skuDetailsList, View view) {

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(1))
                    .build();
            BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
            responseCode.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Launches billing for position 0; an empty list throws inside the try and is only printed.
     */
    private void purchaseFirstSku(List<SkuDetails> skuDetailsList,View view) {
        try {

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList.get(0))
                    .build();

            BillingResult responseCode = billingClient.launchBillingFlow(this, flowParams);
            responseCode.getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Reached only from onBackPressed when key is 3. The exit buttons finish at once. The rating
     * controls finish at once when value1 is nonzero; otherwise they finish only after a
     * successful review request leads to onPurchaseChecked.
     */
    public void showExitDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // show() comes before setContentView because the alert installs its own layout when
            // first shown, which would replace an earlier custom view. setCancelable(false) forces
            // the user to pick one of the controls.
            dialog.show();
            dialog.setContentView(R.layout.exit_easy_custom_dialog);
            dialog.setCancelable(false);

            LinearLayout rating = (LinearLayout) dialog.findViewById(R.id.rating_mat);
            Button rate_it = (Button) dialog.findViewById(R.id.rate_it);
            Button exitAndSave = (Button) dialog.findViewById(R.id.exitAndsave);
            Button exitAndReset = (Button) dialog.findViewById(R.id.exitAndreset);

            // The rating row and the rate_it button have identical handlers.
            rating.setOnClickListener((v) -> {

                // 0 until a completed flow has been stored under "key1"
                if (value1 == 0)

                {
                    checkPurchases();
                    dialog.dismiss();
                }

                else
                {
                    dialog.dismiss();
                    finish();

                    // Storing key 4 means the next launch's onBackPressed skips the dialog and
                    // goes to the interstitial or to finish.
                    key=4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", key);
                    editor.apply();
                    // Opens the store listing with ACTION_VIEW on redirectUrl.
                    Uri uri = Uri.parse(redirectUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }



            });
            rate_it.setOnClickListener((v) -> {
                if (value1 == 0)

                {
                    checkPurchases();
                    dialog.dismiss();
                }
                else
                {
                    dialog.dismiss();
                    finish();

                    key=4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key", key);
                    editor.apply();
                    Uri uri = Uri.parse(redirectUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(intent);
                }



            });
            // Stores key 4, which turns off the dialog on later back presses.
            exitAndSave.setOnClickListener((v) -> {

                dialog.dismiss();



                finish();

                key=4;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", key);
                editor.apply();
            });
            // Stores key 0. In this class any value other than 3 skips the dialog, so the two exit
            // choices differ only in the number stored.
            exitAndReset.setOnClickListener((v) -> {
                finish();

                key=0;
                myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putInt("key", key);
                editor.apply();

                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs the Play in-app review flow: it requests ReviewInfo and passes the resulting task to
     * checkPurchaseHistory.
     */
    public void checkPurchases() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(purchasesResult -> checkPurchaseHistory(reviewManager, purchasesResult));
    }

    /**
     * On failure, value1 is reset in memory only. Nothing is stored and the activity stays open,
     * and the dialog has already been dismissed, so the user remains on the page.
     */
    private void checkPurchaseHistory(ReviewManager reviewManager, Task<ReviewInfo> purchasesResult) {
        if (purchasesResult.isSuccessful()) {
            reviewManager.launchReviewFlow(this, purchasesResult.getResult()).addOnCompleteListener(task -> onPurchaseChecked(task));
        }
        else
        {
            value1 =0;


        }
    }

    /**
     * Persists 3 or 0 under "key1", which onCreate reads back into value1. A stored 3 makes later
     * rating taps open the store listing instead of the review flow. The activity finishes
     * whatever the outcome.
     */
    private void onPurchaseChecked(Task<Void> task) {
        if (task.isSuccessful()) {
            value1=3;

        }
        else
        {
            value1=0;

        }
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);

        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key1", value1);
        editor.apply();

        finish();
    }

    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
        // On OK, the flag for the current action is written, the page is relaunched and each
        // purchase is consumed. USER_CANCELED only logs. ITEM_ALREADY_OWNED writes the same flags
        // without relaunching or consuming. Any other code does nothing.
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {




            // Branches 2 and 1 write stop_add and pro as false. The check on the in-memory flag
            // means a flag already read as false is not written again.
            if (action==2) {


                if (stop_add) {

                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();


                }
            }
            else if(action==1){

                if (pro) {

                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }


            }
            else if(action==3){

                // Stores the current dietitian field, which onCreate filled from "diet.chart",
                // under "dietitian", plus a fixed instruction message. It then reads both back
                // with a single-space default; the reads return the values just put because
                // apply() updates the in-memory map at once.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian",dietitian);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");


            }
            else if(action==4){

                // Clears both diet-chart keys, so the fields end as empty strings.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");

            }



            // finish() followed by startActivity(getIntent()) relaunches the page, so onCreate
            // rereads the updated flags; for example, ads are no longer loaded once stop_add is
            // false.
            finish();



            startActivity(getIntent());

            // Consumption starts after the relaunch is requested, and its callbacks still reach
            // this instance's onConsumeResponse.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    consumePurchase(purchase);
                }
            }

        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("a","a");

        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Same writes as the OK branch, so an item bought earlier still sets its flag. No
            // relaunch happens here, so the change takes effect on the next onCreate.
            if (action == 2) {
                if (stop_add) {
                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }
            else if(action==1){
                if (pro) {
                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            }
            else if(action==3){
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian",dietitian);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");

            }
            else if(action==4){
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");


            }
        }
    }

    public void disposeHelper() {
        helperManager.clear();
    }

    /**
     * Consuming an in-app item lets it be bought again. Pending purchases are skipped because only
     * the PURCHASED state passes.
     */
    void consumePurchase(Purchase purchase) {

        // only consume if the item was purchased
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // make asynchronous call to consume the item and handle the response there
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params,(responseCode, s) -> onConsumeResponse(responseCode, s));
        }
    }

    /**
     * Runs the same per-action writes as onPurchasesUpdated once consumption succeeds, so a flag
     * is written a second time. A failed consumption writes nothing.
     */
    private void onConsumeResponse(BillingResult responseCode, String query) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (action == 2) {
                if (stop_add) {

                    SharedPreferences.Editor editor = paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                }
            }else if(action==1){
                if (pro) {

                    SharedPreferences.Editor editor = unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            }
            else if(action==3){

                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian",dietitian);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitian = dietitianPrefs.getString("dietitian", " ");
                info = dietitianPrefs.getString("info", " ");


            }
            else if(action==4){

                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitian = dietChartPrefs.getString("diet.chart", "");
                info = dietChartPrefs.getString("info1", "");

            }
        }
    }

//  onBackPressed method start

    @Override
    public void onBackPressed() {
        // key 3 opens the dialog. Otherwise a loaded interstitial is shown, and its dismiss or
        // show-failure callback calls finish; without a loaded interstitial the activity finishes
        // at once.
        helperManager.clear();
        if(key==3){
            showExitDialog();
        }


        else{

            if (interstitialAd != null) {
                interstitialAd.show(Activityp3.this);
            } else {
                finish();

            }

        }
    }

    /**
     * The image back control routes through onBackPressed, so it follows the same dialog and ad
     * rules.
     */
    private void goBack(View v) {
        onBackPressed();

    }

    /**
     * The contact screen opens on top, and this page stays in the back stack.
     */
    private void openContactUs(View v) {
        Intent main2 = new Intent(Activityp3.this, Choose_Bussiness_support.class);
        startActivity(main2);

    }

    /**
     * The next page replaces this one, because finish() follows the start.
     */
    private void openNextPage(View v) {
        Intent main2 = new Intent(Activityp3.this, Activityp4.class);
        startActivity(main2);
        finish();

    }

    /**
     * The pro screen opens on top without finishing this page.
     */
    private void openProPage(View v) {
        Intent myintent = new Intent(Activityp3.this, Propragnancy.class);
        startActivity(myintent);
    }

    /**
     * The previous page replaces this one, like openNextPage.
     */
    private void openPreviousPage(View v) {
        Intent main2 = new Intent(Activityp3.this, Activityp2.class);
        startActivity(main2);
        finish();

    }

    /**
     * Loaded only when stop_add is true. No load-failure callback is overridden, so on failure
     * interstitialAd stays null and back finishes directly. Dismissal or a show failure clears the
     * field and finishes, so each loaded ad is shown at most once.
     */
    private void interstitialLoad(){
        AdRequest adRequest= new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {

                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        interstitialAd = null;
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



}
