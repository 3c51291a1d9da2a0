/*
 * Runs a screen that shows seven food pictures, sells four in-app products through the Play
 * Billing client, and shows banner, native and interstitial ads until an ad-free purchase is
 * stored. onCreate reads persisted flags, connects billing, wires the buttons and loads ads when
 * the "stop_add" flag is still true. A successful billing connection loads SKU details, and those
 * details then replace the purchase button listeners. The po field records which product was
 * chosen, and it is read by onPurchasesUpdated and onConsumeResult to pick which SharedPreferences
 * entry to update. Back navigation either shows the exit dialog or an interstitial, depending on
 * the stored mainstate. That dialog can also start an in-app review whose outcome is stored as
 * temp.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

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

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activitydi7 extends Activity implements PurchasesUpdatedListener
{
    TextView multi_dtestyle_1, multi_dtestyle_2;
    Button dietitian_consultanc,diet_chart_dia,stop_ad_dia,pro_dia;

    String savedDietitian,savedInfo,title;

    SharedPreferences mPrefs;
    /**
     * Mirror of the int stored under "key" in "My Pref". onBackPressed shows the exit dialog only
     * when it is 3, and the dialog buttons store 4 or 0.
     */
    int mainstate;
    SharedPreferences sharedPreferences;
    /**
     * Read from "stop_add" in the "payment" file, defaulting to true. Ads load only while it is
     * true, and a completed ad-free purchase stores false.
     */
    Boolean show_Ads;
    int adDelay;
    SharedPreferences adsDelay;
    LinearLayout linearLayout2;
    LinearLayout linearLayout4;
    private AdView mAdmanager;
    FrameLayout nativeAdContainerLayout;
    SharedPreferences sPrefs2,sPrefs3;
    SharedPreferences mPrefs1;
    /**
     * Mirror of "key1" in "My Pref". It is 3 after a successful review flow and 0 otherwise, and
     * the exit dialog only requests a review while it is 0.
     */
    int temp;
    /**
     * Product selector read by the purchase callbacks. With 3 they store dietitian info, with 4
     * they clear the diet-chart entries, with 2 they store the ad-free flag, and with 1 they store
     * the pro flag. Any other value stores nothing.
     */
    int po=0;
    /**
     * Read from "pro" in the "unlock" file, defaulting to true. It is set to false when a purchase
     * with po 1 succeeds or is already owned.
     */
    Boolean pro_dialog;
    BillingClient billingClient;
    /**
     * Store listing address opened by the exit dialog once a review has already succeeded.
     */
    String login="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache interstitialAdManager=new MemoryCache();
    /**
     * Loaded interstitial, or null before loading, after it is dismissed or after it fails to
     * show. onBackPressed finishes directly while it is null.
     */
    InterstitialAd mTpyInterstitialAd;

    /**
     * Launches the billing dialog for entry 0 of the queried SKU list. An empty list or a billing
     * error throws inside the try, so the stack trace is printed and nothing else happens.
     */
    private void buyFirstProduct(List skuDetailsList,View v)
    {

        try
        {
            //initiate payment for the first SKU on the list
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(0))
                    .build();

            //pass the SKU details to launch the Google billing dialog
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the SKU query returns. Only on response code 0 (OK) with a non-null list are the
     * three purchase buttons rebound to launch billing: dietitian uses entry 1, stop ads uses
     * entry 1, and diet chart uses entry 0. On any other result, the po-setting listeners from
     * onCreate stay in place.
     */
    private void bindPurchaseButtons(BillingResult result,List skuDetailsList)
    {


        //if everything is ok and we have connection to the client, then proceed
        if(result.getResponseCode() == 0 &&
                skuDetailsList != null)
        {

            //consultancy button click listener
            dietitian_consultanc.setOnClickListener(v ->

                    buyDietitianSku(skuDetailsList,v));

            //stop ads button click listener
            stop_ad_dia.setOnClickListener(v ->

                    buyUnlockSku(skuDetailsList,v));

            //diet chart button click listener
            diet_chart_dia.setOnClickListener(v ->

                    buyFirstProduct(skuDetailsList,v));
        }



    }

    /**
     * Opens Activitydi6 and finishes this screen so it does not stay on the back stack.
     */
    private void Diab_work1(View v)
    {


        startActivity(new Intent(Activitydi7.this, Activitydi6.class));


        finish();
    }

    private void Diab_work2(View v)
    {

        startActivity(new Intent(Activitydi7.this, High_carbohydrated_foodlist.class));
        finish();
    }

    /**
     * Diet-chart click used before SKU details arrive. It only sets po to 4, so a later purchase
     * result clears the diet-chart entries.
     */
    private void Diab_work3(View v)
    {

        po = 4;


    }

    /**
     * Dietitian click used before SKU details arrive. It only sets po to 3.
     */
    private void Diab_work4(View v)
    {

        po = 3;


    }

    private void Diab_work5(View v)
    {

        // Routes the on-screen back arrow through the same exit or ad logic as the system back
        // key.
        onBackPressed();
    }

    private void Diab_work6(View v)
    {
        // Opens the support chooser and keeps this screen underneath it, unlike the food-list
        // navigation.
        startActivity(new Intent(Activitydi7.this, Choose_Bussiness_support.class));

    }

    /**
     * Stop-ads click used before SKU details arrive. It sets po to 3, the same value as the
     * dietitian button.
     */
    private void Diab_work7(View v)
    {

        po = 3;


    }

    private void Diab_work8(View v)
    {

        startActivity(new Intent(Activitydi7.this, ProDiabetes.class));

    }

    /**
     * Exit dialog button that stores mainstate 4 and closes the screen. With 4 stored, later back
     * presses skip the dialog and go to the interstitial path.
     */
    private void Diab_work9(AlertDialog dialog, View v)
    {

        dialog.dismiss();
        finish();
        mainstate=4;

        mPrefs = getSharedPreferences("My Pref",0);
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putInt("key",  mainstate);
        editor.apply();
    }

    /**
     * Exit dialog button that stores mainstate 0, which also makes later back presses skip the
     * dialog.
     */
    private void Diab_work10(AlertDialog dialog, View v)
    {

        finish();
        mainstate=0;

        mPrefs = getSharedPreferences("My Pref",0);
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putInt("key",  mainstate);
        editor.apply();

        dialog.dismiss();
    }

    /**
     * Shared rule for the dialog's outer layout: while no review has succeeded (temp 0), it
     * requests the review flow and leaves the screen open. Otherwise it stores mainstate 4,
     * finishes, and opens the store listing through an ACTION_VIEW intent.
     */
    private void Diab_work11(AlertDialog dialog, View v)
    {
        if (temp == 0) {


            checkPurchaseStatus();
            dialog.dismiss();

        } else {


            dialog.dismiss();
            finish();
            mainstate = 4;

            mPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putInt("key", mainstate);
            editor.apply();


            Uri colorLigth = Uri.parse(login);
            Intent appstore = new Intent(Intent.ACTION_VIEW, colorLigth);
            startActivity(appstore);
        }
    }

    /**
     * Same branching as Diab_work11, attached to the rate button, so both controls behave
     * identically.
     */
    private void Diab_work12(AlertDialog dialog, View v)
    {


        if (temp == 0) {


            checkPurchaseStatus();
            dialog.dismiss();

        } else {


            dialog.dismiss();
            finish();
            mainstate = 4;

            mPrefs = getSharedPreferences("My Pref", 0);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putInt("key", mainstate);
            editor.apply();


            Uri colorLigth = Uri.parse(login);
            Intent appstore = new Intent(Intent.ACTION_VIEW, colorLigth);
            startActivity(appstore);
        }
    }

    /**
     * Completion of the launched review flow. Success stores temp 3 under "key1", which stops
     * further review requests from the dialog, and any failure stores 0. The screen finishes
     * either way.
     */
    private void Diab_work13(Task task)
    {


        if (task.isSuccessful())
        {
            temp = 3;



        } else
        {
            temp = 0;


        }


        mPrefs = getSharedPreferences("My Pref", 0);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("key1", temp);
        editor.apply();
        finish();
    }

    /**
     * Receives the review request result. On success it launches the review flow with the returned
     * ReviewInfo and continues in Diab_work13. On failure, temp is reset only in memory and
     * nothing is persisted.
     */
    private void Diab_work14(ReviewManager reviewManager, Task task)
    {



        if(task.isSuccessful())
        {

            reviewManager.launchReviewFlow(this,
                    (ReviewInfo)task.getResult()).addOnCompleteListener(task2 -> Diab_work13(task2));

        }
        else
        {

            temp=0;


        }


    }

    /**
     * Loads an interstitial using the ad unit from resources. The full-screen callback finishes
     * the activity when the ad is dismissed or fails to show, so showing it from onBackPressed
     * replaces a direct finish().
     */
    private void Diab_work15()
    {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstit),
                adRequest, new InterstitialAdLoadCallback()
                {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd)
                    {
                        mTpyInterstitialAd=interstitialAd;
                        mTpyInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                        {
                            @Override
                            public void onAdDismissedFullScreenContent()
                            {
                                finish();
                                mTpyInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError)
                            {
                                finish();
                                mTpyInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent()
                            {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });

    }

    ImageView mFoodPictureFabri;
    ImageView mFoodPictureFabri2;
    ImageView mFoodPictureFabri1;
    ImageView mFoodPictureFabri4;
    ImageView mFoodPictureFabri5;
    ImageView mFoodPictureFabri6;
    ImageView mFoodPictureFabri3;

    @Override
    public void onBackPressed()
    {

        MemoryCache future=interstitialAdManager;
        // The shared cache is cleared on every back press, before either branch runs.
        future.clear();

        if(mainstate==3)
        {
            // Stored mainstate 3 shows the exit dialog instead of leaving.
            showExitDialog();
        }
        else
        {
            InterstitialAd ads=mTpyInterstitialAd;
            if(ads!=null)
            {
                // Leaving is deferred to the ad's dismiss or failure callback, which calls
                // finish().
                ads.show(this);
            }
            else
            {
                finish();
            }



        }

    }

    /**
     * Builds the billing client with pending purchases enabled and this activity as the purchase
     * listener, then connects. SKU details are queried only when setup returns response code 0.
     */
    private void startBillingConnection()
    {

        //instantiate the builder to create the billing client
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(this).build();

        //start the connection after initilization
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {

                //if the connection is successful
                if(billingResult.getResponseCode() == 0)
                {

                    //all good, load the SKU (Product List)
                    loadSkuDetails();

                }
            }

            // Disconnection is not acted on, so the purchase buttons keep whichever listeners they
            // already have.
            @Override
            public void onBillingServiceDisconnected()
            {


            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitydi7);

        title = getResources().getString(R.string.app_name);

        // sPrefs3 and sPrefs2 open the same preferences file.
        sPrefs3 = getSharedPreferences("ashish", 0);
        savedDietitian = sPrefs3.getString("dietitian", "");
        savedInfo = sPrefs3.getString("info", "");

        sPrefs2 = getSharedPreferences("ashish", 0);
        // These reads overwrite the two values just read, so after onCreate the fields hold the
        // diet-chart entries, with empty strings when they are absent.
        savedDietitian = sPrefs2.getString("diet.chart", "");
        savedInfo = sPrefs2.getString("info1", "");

        mPrefs = getSharedPreferences("My Pref",0);
        mainstate = mPrefs.getInt("key", 0);
        temp=mPrefs.getInt("key1",0);
        adsDelay = getSharedPreferences("delay",0);
        // Defaults make a first run show ads, show no review as done (temp 0) and treat pro as not
        // bought.
        adDelay = adsDelay.getInt("ads",1);
        sharedPreferences = getSharedPreferences("payment",0);
        show_Ads = sharedPreferences.getBoolean("stop_add",true);
        mPrefs1 = getSharedPreferences("unlock",0);
        pro_dialog=mPrefs1.getBoolean("pro",true);
        startBillingConnection();

        mFoodPictureFabri=(ImageView)findViewById(R.id.image1);
        mFoodPictureFabri1=(ImageView)findViewById(R.id.image2);
        mFoodPictureFabri2=(ImageView)findViewById(R.id.image3);
        mFoodPictureFabri3=(ImageView)findViewById(R.id.image4);
        mFoodPictureFabri4=(ImageView)findViewById(R.id.image5);
        mFoodPictureFabri5=(ImageView)findViewById(R.id.image6);
        mFoodPictureFabri6=(ImageView)findViewById(R.id.image7);

        mFoodPictureFabri.setImageResource(R.drawable.vegitables1);
        mFoodPictureFabri1.setImageResource(R.drawable.dessert);
        mFoodPictureFabri2.setImageResource(R.drawable.fish);
        mFoodPictureFabri3.setImageResource(R.drawable.fruit1);
        mFoodPictureFabri4.setImageResource(R.drawable.meat);
        mFoodPictureFabri5.setImageResource(R.drawable.poultry);
        mFoodPictureFabri6.setImageResource(R.drawable.vegitables2);
        // Garbage collection is requested right after the seven drawables are set.
        java.lang.System.gc();
        java.lang.Runtime.getRuntime().gc();

        loadAdHelper();
        multi_dtestyle_1 = findViewById(R.id.multi_dtestyle_1);
        multi_dtestyle_1.setOnClickListener(v -> Diab_work1(v));

        multi_dtestyle_2 = findViewById(R.id.multi_dtestyle_2);
        multi_dtestyle_2.setOnClickListener(v -> Diab_work2(v));
        // Both text links get listeners but are hidden immediately, so they react only if shown
        // later.
        multi_dtestyle_1.setVisibility(View.GONE);
        multi_dtestyle_2.setVisibility(View.GONE);

        dietitian_consultanc=(Button)findViewById(R.id.dietitian_consultanc);
        diet_chart_dia=(Button) findViewById(R.id.diet_chart_dia);
        stop_ad_dia=(Button)findViewById(R.id.stop_ad_dia);
        pro_dia=(Button)findViewById(R.id.pro_dia);


        // Placeholder listeners that only record po. bindPurchaseButtons replaces three of them
        // once SKU details load, while pro_dia keeps its navigation listener.
        diet_chart_dia.setOnClickListener(v -> Diab_work3(v));

        dietitian_consultanc.setOnClickListener(v -> Diab_work4(v));

        //back button
        ImageView back = findViewById(R.id.backimg);
        back.setOnClickListener(v -> Diab_work5(v));

        //help here feedback option
        Button sendFeedback = findViewById(R.id.helpmolayout);
        sendFeedback.setOnClickListener(v -> Diab_work6(v));

        stop_ad_dia.setOnClickListener(v -> Diab_work7(v));

        title = getResources().getString(R.string.app_name);
        linearLayout2 = findViewById(R.id.bannercontainerlayout);
        // The banner container starts hidden and is shown only from the banner's onAdLoaded.
        linearLayout2.setVisibility(View.GONE);

        linearLayout4 = findViewById(R.id.relativelayout5);
        linearLayout4.setVisibility(View.GONE);

        pro_dia.setOnClickListener(v -> Diab_work8(v));


        // Interstitial, banner and native ads are all skipped once the ad-free flag is stored as
        // false.
        if(show_Ads)
        {



            Diab_work15();

            // ad code for banner
            mAdmanager = findViewById(R.id.bannerad);
            // The banner view stays hidden until a load succeeds, so a failed load leaves no empty
            // space.
            mAdmanager.setVisibility(View.GONE);
            AdRequest mAdRequest1= new AdRequest.Builder().build();
            mAdmanager.loadAd(mAdRequest1);
            mAdmanager.setAdListener(new AdListener()
            {

                public void onAdLoaded()
                {
                    super.onAdLoaded();

                    mAdmanager.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                }
            });


            LinearLayout myLayout = findViewById(R.id.nativadLayout);

            //native ad code
            nativeAdContainerLayout = findViewById(R.id.adcint);


            // Passes the native ad container and its parent layout to the shared loader.
            NativeAdLoader.load(this,nativeAdContainerLayout, myLayout);
        }
    }

    @Override
    protected void onDestroy()
    {
        // The banner is null when ads were skipped, so it is destroyed only when it was created.
        if (mAdmanager != null) {
            mAdmanager.destroy();
        }
        super.onDestroy();
        // Resource id 0 clears each picture's drawable when the screen is destroyed.
        mFoodPictureFabri.setImageResource(0);
        mFoodPictureFabri1.setImageResource(0);
        mFoodPictureFabri2.setImageResource(0);
        mFoodPictureFabri3.setImageResource(0);
        mFoodPictureFabri4.setImageResource(0);
        mFoodPictureFabri5.setImageResource(0);
        mFoodPictureFabri6.setImageResource(0);
    }

    //shows the alert dialog for closing the app
    public void showExitDialog() {

        try
        {
            // The dialog is shown before its content is replaced with the custom layout, and its
            // buttons are then looked up from that layout. If any lookup returns null, the
            // resulting exception is caught and printed.
            AlertDialog alertDialog = new AlertDialog.Builder(Activitydi7.this).create();
            alertDialog.show();
            // Set Custom Layout to the Dialog
            alertDialog.setContentView(R.layout.exit_dialog);
            // Not cancelable, so the dialog closes only through one of its four click targets.
            alertDialog.setCancelable(false);


            Button rate=alertDialog.findViewById(R.id.rate);
            final Button ok=  alertDialog.findViewById(R.id.noDrawer);
            final Button no=  alertDialog.findViewById(R.id.exit);

            LinearLayout view = (LinearLayout) alertDialog.findViewById(R.id.exit_layout);
            // Outer layout, rate, exit and no-drawer targets map to Diab_work11, 12, 10 and 9.
            view.setOnClickListener(v -> Diab_work11(alertDialog, v));

            rate.setOnClickListener(v -> Diab_work12(alertDialog, v));

            no.setOnClickListener(v -> Diab_work10(alertDialog, v));

            ok.setOnClickListener(v -> Diab_work9(alertDialog, v));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Requests an in-app review flow asynchronously; the result is handled in Diab_work14.
     */
    public void checkPurchaseStatus()
    {
        //get the review manager instance
        ReviewManager reviewManager = ReviewManagerFactory.create(this);

        //request the review flow
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> Diab_work14(reviewManager,task));
    }


    @Override
    protected void onStart()
    {
        super.onStart();

    }



    //method to load sku details
    public void loadSkuDetails()
    {

        // Queries the four product ids as "inapp" items. The returned list and response code go to
        // bindPurchaseButtons, which relies on entry positions 0 and 1.
        List skuList;
        String mDietitianProduct = "dietitian.consultation";
        String mDietChartProduct = "diet.chart";
        String mUnlockProduct = "stop.ads";
        String mProProduct = "unlock.pro";


        //collect the product codes from the sku list
        skuList = new ArrayList<>();
        skuList.add(mDietitianProduct);
        skuList.add(mDietChartProduct);
        skuList.add(mUnlockProduct);
        skuList.add(mProProduct);


        //get the sku details of the product list itself
        SkuDetailsParams.Builder skuDetails = SkuDetailsParams.newBuilder();
        skuDetails.setSkusList(skuList).setType("inapp");

        //query the sku details
        billingClient.querySkuDetailsAsync(skuDetails.build(),
                (result, skuDetailsList) -> bindPurchaseButtons(result, skuDetailsList));
    }

    //store the state of the consumed product
    private void onConsumeResult(BillingResult billingResult,String outToken)
    {
        // Runs after consumeAsync finishes. On response code 0 it repeats the same po-based
        // preference writes made in onPurchasesUpdated. The token argument is not read.
        if (billingResult.getResponseCode() == 0)
        {
            if(po == 3)
            {
                SharedPreferences.Editor editor = sPrefs3.edit();
                // Stores the current savedDietitian value together with a fixed instruction
                // message, then reads both back into the fields.
                editor.putString("dietitian", savedDietitian);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                // A single space is the fallback here, unlike the empty-string fallback used for
                // the diet-chart keys.
                savedDietitian = sPrefs3.getString("dietitian"," ");
                savedInfo = sPrefs3.getString("info"," ");

            }
            else if(po == 4)
            {
                SharedPreferences.Editor editor = sPrefs2.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1","");
                editor.apply();

                savedDietitian = sPrefs2.getString("diet.chart","");
                savedInfo = sPrefs2.getString("info1","");
            }
            else if(po == 2)
            {
                // The false value is written only while the ads flag is still true, so a repeat
                // success writes nothing.
                if(show_Ads)
                {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }
            }
            else if(po ==1)
            {
                if(pro_dialog)
                {
                    SharedPreferences.Editor editor = mPrefs1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }
            }

        }
    }

    //initiates purchase of the second SKU on the list
    private void buyDietitianSku(List skuDetailsList, View v)
    {
        try
        {
            //initiate payment for the second SKU on the list
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();

            //pass the SKU details to launch the Google billing dialog
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    //initiates purchase of the second SKU on the list
    private void buyUnlockSku(List skuDetailsList, View v)
    {
        try
        {
            //initiate payment for the second SKU on the list
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetailsList.get(1))
                    .build();

            //pass the SKU details to launch the Google billing dialog
            billingClient.launchBillingFlow(this, flowParams).getResponseCode();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {

        //if the purchase succeeded, store the state of the selected product
        if(billingResult.getResponseCode() == 0)
        {
            if(po == 3)
            {
                SharedPreferences.Editor editor = sPrefs3.edit();
                editor.putString("dietitian", savedDietitian);
                editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();

                savedDietitian = sPrefs3.getString("dietitian"," ");
                savedInfo = sPrefs3.getString("info"," ");

            }
            else if(po == 4)
            {
                SharedPreferences.Editor editor = sPrefs2.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1","");
                editor.apply();

                savedDietitian = sPrefs2.getString("diet.chart","");
                savedInfo = sPrefs2.getString("info1","");
            }
            else if(po == 2)
            {
                if(show_Ads)
                {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();

                }

            }
            else if(po ==1)
            {
                if(pro_dialog)
                {
                    SharedPreferences.Editor editor = mPrefs1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();

                }

            }

            //refresh the activity to reload the purchased item
            finish();
            startActivity(getIntent());

            //if there are purchases
            if(purchases != null)
            {

                // Each returned purchase is consumed, so the same product can be bought again.
                // Consumption completes asynchronously through onConsumeResult.
                for(Purchase purchase : purchases)
                {
                    //consume each purchased item
                    consumePurchase(purchase);
                }
            }
        }
        else
        if(billingResult.getResponseCode() == 1)
        {
            Log.d("a", "A");
        }
        else

            //if the item is already owned, store the state of the selected product
            if(billingResult.getResponseCode() == 7)
            {

                // For response code 7 (item already owned), the same po-based writes are made, but
                // without a restart or consumption.
                if(po == 3)
                {
                    SharedPreferences.Editor editor = sPrefs3.edit();
                    editor.putString("dietitian", savedDietitian);
                    editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();

                    savedDietitian = sPrefs3.getString("dietitian"," ");
                    savedInfo = sPrefs3.getString("info"," ");

                }
                else if(po == 4)
                {
                    SharedPreferences.Editor editor = sPrefs2.edit();
                    editor.putString("diet.chart", "");
                    editor.putString("info1","");
                    editor.apply();

                    savedDietitian = sPrefs2.getString("diet.chart","");
                    savedInfo = sPrefs2.getString("info1","");
                }
                else if(po == 2)
                {
                    if(show_Ads)
                    {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("stop_add", false);
                        editor.apply();

                    }
                }
                else if(po ==1)
                {
                    if(pro_dialog)
                    {
                        SharedPreferences.Editor editor = mPrefs1.edit();
                        editor.putBoolean("pro", false);
                        editor.apply();

                    }

                }
            }
    }

    /**
     * Clears the shared cache and does nothing else.
     */
    public void loadAdHelper()
    {

        interstitialAdManager.clear();

    }

    //consumes the purchase if it is in the purchased state
    void consumePurchase(Purchase purchases)
    {
        //if item is purchased
        if (purchases.getPurchaseState() == 1) {

            // Only purchases in state 1 (purchased) are consumed. Pending purchases are skipped,
            // so they stay unconsumed.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, outToken) ->
                    onConsumeResult(billingResult,outToken);

            billingClient.consumeAsync(consumeParams, listener);

        }

    }

}
