/*
 * Shows a purchase screen with ads for one step of the Celiac_Disease flow. onCreate loads flags
 * from several SharedPreferences files into fields and builds a BillingClient. Once it connects,
 * four in-app products are queried and the result rebinds three buttons to launch billing flows.
 * Each purchase result is routed through onPurchasesUpdated and acknowledgePurchase, which write
 * preference changes chosen by the field val. Back presses either open an exit dialog built around
 * the Play in-app review flow or show an interstitial ad before closing. Ads load only while the
 * stored stop_add flag is true.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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

public class Activityc5 extends Activity implements PurchasesUpdatedListener {
    /**
     * Mirrors the int stored under "key" in "My Pref"; onBackPressed opens the exit dialog only
     * when it equals 3, and the dialog buttons overwrite it with 4 or 0.
     */
    int x;
    String s5,SharedString;
    /**
     * Store page opened from the exit dialog once the review step has already been recorded.
     */
    String storeUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    Button b1,b2,b3,b4;
    BillingClient billingClient;
    /**
     * pref and pref6 are opened in onCreate; pref is reopened before each write to "My Pref".
     */
    SharedPreferences pref;
    SharedPreferences pref1;
    SharedPreferences pref2;
    SharedPreferences pref3;
    SharedPreferences pref5;
    SharedPreferences pref6;
    LinearLayout l4,l6;
    TextView ac4,ac6;
    FrameLayout frameLayout;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * Loaded from "stop_add" in the "payment" file with default true; while true, onCreate loads
     * the interstitial, banner and native ads.
     */
    Boolean paid;
    /**
     * Loaded from "pro" in the "unlock" file with default true; a completed purchase with val 1
     * sets it to false.
     */
    Boolean pro;
    int y=0;
    int f=0;
    String SharedString2;
    MemoryCache adManager = new MemoryCache();
    /**
     * Picks which preference change a finished purchase applies: 1 clears pro, 2 clears stop_add,
     * 3 writes the dietitian entries and 4 the diet.chart entries; in this class only 3 and 4 are
     * ever assigned, by the button handlers set in onCreate.
     */
    int val;
    ImageView im;
    public Activityc5() {
    }

    @Override
    protected void onDestroy() {

        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
        // Runs after super.onDestroy(); resource id 0 clears the banner's drawable.
        im.setImageResource(0);


    }

    /**
     * Must be called after the preferences are loaded and before the buttons are used, because a
     * successful connection leads to bindPurchaseButtons on b1 to b3.
     */
    private void setupBillingClient() {
        // The billing library requires enablePendingPurchases before build(); setListener(this)
        // sends every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()

                .setListener(this)

                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is the billing OK code; on any other setup result the product query never runs
                // and the buttons keep their onCreate handlers.
                if (billingResult.getResponseCode() == 0) {

                    loadSkuDetails();
                }
            }


            // Nothing reconnects here, so after a disconnect the product details are not reloaded
            // while this instance lives.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Called on create and on every back press; it only calls clear() on adManager.
     */
    public void refreshAds(){
        adManager.clear();
    }
    public void loadSkuDetails() {

        final List<String> skuNames = new ArrayList<>();


        // Four product ids are requested, but the buy methods pick items from the response by list
        // position, not by id.
        skuNames.add("dietitian.consultation");
        skuNames.add("diet.chart");
        skuNames.add("stop.ads");
        skuNames.add("unlock.pro");

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuNames).setType("inapp");

        // The listener's first argument is a BillingResult, despite being named responseCode.
        billingClient.querySkuDetailsAsync(builder.build(), (responseCode, skuDetailsList) -> {


            bindPurchaseButtons(responseCode, skuDetailsList);

        });
    }

    /**
     * Only an OK result with a non-null list replaces the listeners.
     */
    private void bindPurchaseButtons(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
        if (responseCode.getResponseCode() == 0) {
            if (skuDetailsList != null) {


                // These calls replace the listeners set in onCreate, so after this runs b1 to b3
                // no longer change val; val keeps whatever the last tap before binding set. b1 and
                // b3 both launch the item at index 1, and b2 launches index 0.
                b1.setOnClickListener(view -> buyDietChart(skuDetailsList, view));
                b3.setOnClickListener(view -> buyStopAds(skuDetailsList, view));
                b2.setOnClickListener(view -> buyDietitian(skuDetailsList, view));

            }
        }
    }
    /**
     * With fewer than two details, get(1) throws IndexOutOfBoundsException, which the catch only
     * prints, so the tap does nothing. The launch result code is read and discarded, and the
     * outcome arrives later in onPurchasesUpdated.
     */
    private void buyStopAds(List skuDetails, View view) {

        try {


            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(1))
                    .build();
             billingClient.launchBillingFlow(Activityc5.this, flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same launch as buyStopAds, using the same list index 1.
     */
    private void buyDietChart(List skuDetails, View view) {
        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(1))
                    .build();
            billingClient.launchBillingFlow(Activityc5.this, flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the first returned detail; an empty list throws and is only printed.
     */
    private void buyDietitian(List skuDetails, View view) {

        try {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails((SkuDetails) skuDetails.get(0))
                    .build();


            billingClient.launchBillingFlow(Activityc5.this, flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs for every purchase change the client reports, including cancels; purchases may be null.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {


        // Code 0 means OK. After the preference writes, finish() followed by
        // startActivity(getIntent()) restarts this screen so onCreate rereads the updated flags
        // and ads stay off once stop_add is false.
        if (billingResult.getResponseCode() == 0) {
            // paid and pro are Boolean fields compared with ==, which unboxes them; both were set
            // in onCreate.
            if(val==2){
                if(paid==true){
                    SharedPreferences.Editor editor;

                    editor=pref1.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            }
            else if(val==1){
                if(pro==true){

                    SharedPreferences.Editor editor=pref3.edit();
                    editor.putBoolean("pro",false);
                    editor.apply();
                }
            }
            else
            {
                // Writes SharedString and the instruction text into the shared "user_data" file,
                // then reads them straight back into the fields.
                if(val==3){
                    SharedPreferences.Editor editor;
                    editor = pref2.edit();
                    editor.putString("dietitian", SharedString);
                    editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    SharedString=pref2.getString("dietitian"," ");
                    SharedString2=pref2.getString("info"," ");
                }
                else if(val==4){

                    // Stores empty strings under diet.chart and info1, so later reads of those
                    // keys give "".
                    SharedPreferences.Editor editor;
                    editor = pref5.edit();
                    editor.putString("diet.chart","");
                    editor.putString("info1","");
                    editor.apply();
                    SharedString=pref5.getString("diet.chart","");
                    SharedString2=pref5.getString("info1","");
                }
            }
            finish();
            startActivity(getIntent());

            // Each returned purchase is passed on to be consumed; this happens after the restart
            // is requested, on the instance that is finishing.
            if (purchases != null) {
                for (Purchase purchase: purchases)


                { acknowledgePurchase(purchase); }
            }
        } else if (billingResult.getResponseCode() == 1) {

            // Code 1 means the user cancelled; nothing is stored.
            Log.d("a","a");
        } else if (billingResult.getResponseCode() == 7) {
            // 7: the item is already owned
            if(val==2){
                // Code 7 (already owned) applies the same writes as success, but neither restarts
                // the screen nor consumes anything, so the item stays owned.
                if(paid==true){
                    SharedPreferences.Editor editor;

                    editor=pref1.edit();
                    editor.putBoolean("stop_add",false);
                    editor.apply();
                }
            }

            else if(val==1){
                if(pro==true){

                    SharedPreferences.Editor editor=pref3.edit();
                    editor.putBoolean("pro",false);

                    editor.apply();
                }
            }
            else {
                if(val==3){
                    SharedPreferences.Editor editor;
                    editor = pref2.edit();
                    editor.putString("dietitian", SharedString);
                    editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                    editor.apply();
                    SharedString=pref2.getString("dietitian"," ");
                    SharedString2=pref2.getString("info"," ");
                }
                else if(val==4){
                    SharedPreferences.Editor editor;
                    editor = pref5.edit();
                    editor.putString("diet.chart","");
                    editor.putString("info1","");
                    editor.apply();
                    SharedString=pref5.getString("diet.chart","");
                    SharedString2=pref5.getString("info1","");
                }
            }

        }
    }
    /**
     * Any exception while building the dialog is printed and no dialog stays up.
     */
    public void showExitDialog()
    {
        try {

            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The custom layout is set after show(), and setCancelable(false) leaves the four
            // controls as the only way out.
            dialog.show();
            dialog.setContentView(R.layout.exit_dialog_view);
            dialog.setCancelable(false);

            Button btn_upgrade = (Button) dialog.findViewById(R.id.btn_upgrade);
            Button btn_exit = (Button) dialog.findViewById(R.id.btn_exit);
            Button btn_back = (Button) dialog.findViewById(R.id.back);

            LinearLayout l2 = (LinearLayout) dialog.findViewById(R.id.laybtn);


            // The layout row and btn_upgrade share the same logic. With f 0 (no review recorded)
            // they start the review flow; otherwise they store key 4, finish, and open storeUrl in
            // whatever app handles ACTION_VIEW.
            l2.setOnClickListener(view ->{
                if (f== 0) {

                        checkExistingPurchases();
                        dialog.dismiss();


                } else {
                    dialog.dismiss();
                    finish();
                    SharedPreferences.Editor editor;
                    x = 4;
                    // Writing 4 under "key" means an instance created later reads x as 4 and skips
                    // this dialog on back press.
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putInt("key", x);
                    editor.apply();


                    {

                        Uri uri = Uri.parse(storeUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }


            });
            // Same branch as the laybtn row above.
            btn_upgrade.setOnClickListener(view ->{

                if (f == 0) {


                        checkExistingPurchases();
                        dialog.dismiss();


                } else {
                    dialog.dismiss();
                    finish();
                    SharedPreferences.Editor editor;
                    x = 4;
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putInt("key", x);
                    editor.apply();


                    {

                        Uri uri = Uri.parse(storeUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }

            });
            // Closes without the review or store step, storing key 4.
            btn_exit.setOnClickListener(view ->{
                dialog.dismiss();
                finish();
                SharedPreferences.Editor editor;
                x = 4;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                editor = pref.edit();
                editor.putInt("key", x);
                editor.apply();
            });
            // Stores key 0, which also differs from 3, so later back presses skip the dialog.
            btn_back.setOnClickListener(view ->{
                finish();
                SharedPreferences.Editor editor;
                x = 0;
                pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                editor = pref.edit();
                editor.putInt("key", x);
                editor.apply();
                dialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Despite its name, this runs the Play in-app review flow and records the outcome in f under
     * "key1".
     */
    public void checkExistingPurchases()
    {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task ->
        {
            // If the request fails, f is reset to 0 in memory only; nothing is saved and the
            // screen stays open.
            if (task.isSuccessful()) {

                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                // The launch task reports only that the flow finished, not whether a review was
                // left. On success f becomes 3, so the dialog's next tap opens the store; on
                // failure it becomes 0.
                reviewManager.launchReviewFlow(Activityc5.this, reviewInfo).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        f = 3;
                    } else {
                        f = 0;
                    }
                    // The value is saved before finish(), so onCreate of a later instance reads it
                    // back into f.
                    pref = getSharedPreferences("My Pref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key1", f);


                    editor.apply();
                    finish();
                });
            } else {

                f = 0;
            }
        });
    }
    /**
     * Purchase state 1 is PURCHASED; pending purchases are skipped and are not consumed here.
     */
    void acknowledgePurchase(Purchase purchase) {
        // 1: purchased
        if (purchase.getPurchaseState() == 1) {
            // Consuming the token ends the purchase, so the same product can be bought again.
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // On a successful consume, the same val-based preference writes as in
            // onPurchasesUpdated are repeated, without the restart.
            ConsumeResponseListener listener = (billingResult, s) -> {
                if (billingResult.getResponseCode() == 0) {
                    if(val==2){
                        if(paid==true){
                        SharedPreferences.Editor editor;

                        editor=pref1.edit();
                        editor.putBoolean("stop_add",false);
                            editor.apply();
                        }
                    }
                    else if(val==1){
                        if(pro==true){
                        SharedPreferences.Editor editor=pref3.edit();
                        editor.putBoolean("pro",false);
                        editor.apply();
                        }
                    }
                    else
                    {
                        if(val==3){
                            SharedPreferences.Editor editor;
                            editor = pref2.edit();
                            editor.putString("dietitian", SharedString);
                            editor.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            editor.apply();
                            SharedString=pref2.getString("dietitian"," ");
                            SharedString2=pref2.getString("info"," ");
                        }
                        else if(val==4){
                            SharedPreferences.Editor editor;
                            editor = pref5.edit();
                            editor.putString("diet.chart","");
                            editor.putString("info1","");
                            editor.apply();
                            SharedString=pref5.getString("diet.chart","");
                            SharedString2=pref5.getString("info1","");
                        }
                    }
                }
            };

            // Runs asynchronously; a failed consume leaves the preferences unchanged.
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Only x equal to 3 opens the exit dialog. Otherwise, an interstitial that has loaded is shown
     * and its callbacks call finish() when it is dismissed or fails; with no ad loaded, the screen
     * closes at once.
     */
    @Override
    public void onBackPressed() {

        refreshAds();
        if (x == 3) {
            showExitDialog();
        } else {
            if (mInterstitialAd!= null) {
                mInterstitialAd.show(this);
            } else {
                finish();

            }
        }
    }

    /**
     * The order matters: preferences must be read before setupBillingClient and the ad block,
     * since both use paid, val and the loaded fields.
     */
    @Override
    protected void onCreate(  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete5);


        System.gc();
        Runtime.getRuntime().gc();

        refreshAds();


        s5=getResources().getString(R.string.auto);

        // pref2 and pref5 open the same "user_data" file. The second pair of reads overwrites
        // SharedString and SharedString2, so they end up holding the diet.chart and info1 values.
        pref2=getSharedPreferences("user_data",MODE_PRIVATE);
        SharedString=pref2.getString("dietitian","");

        SharedString2=pref2.getString("info","");
        pref5=getSharedPreferences("user_data",MODE_PRIVATE);
        SharedString=pref5.getString("diet.chart","");

        SharedString2=pref5.getString("info1","");
        // x and f come from "key" and "key1"; both default to 0 when absent.
        pref=getSharedPreferences("My Pref",MODE_PRIVATE);
        x=pref.getInt("key",0);
        f=pref.getInt("key1",0);

        pref6=getSharedPreferences("delay",MODE_PRIVATE);
        y=pref6.getInt("ads",1);
        // A fresh install has no "stop_add" entry, so paid is true and ads are loaded.
        pref1=getSharedPreferences("payment",MODE_PRIVATE);
        paid=pref1.getBoolean("stop_add",true);
        pref3=getSharedPreferences("unlock",MODE_PRIVATE);
        pro=pref3.getBoolean("pro",true);

        setupBillingClient();

        im=(ImageView)findViewById(R.id.img_banner);
        im.setImageResource( R.drawable.dp);

        System.gc();
        Runtime.getRuntime().gc();

        refreshAds();


        ImageView btn_back = (ImageView) findViewById( R.id.img_back );
        btn_back.setOnClickListener(view -> onBackPressed());
        Button btn_contact=(Button)findViewById(R.id.btn_contact);
        btn_contact.setOnClickListener(view ->{


            Intent i =new Intent(Activityc5.this,  Choose_Bussiness_support.class);
            startActivity(i);


        });

        b1=(Button)findViewById(R.id.pay1);
        b2=(Button)findViewById(R.id.pay2);
        b3=(Button)findViewById(R.id.pay3);
        b4=(Button)findViewById(R.id.pay4);
        // These handlers only set val (3 for b1 and b3, 4 for b2). bindPurchaseButtons later
        // replaces them with purchase launches.
        b2.setOnClickListener(view -> selectDietChart(view));
        b1.setOnClickListener(view -> selectDietitian(view));
        b3.setOnClickListener(view -> selectConsultation(view));
        ac4=(TextView)findViewById(R.id.act4);
        ac6=(TextView)findViewById(R.id.act6);

        ac4.setOnClickListener(view -> openActivityFour(view));
        ac6.setOnClickListener(view -> openActivitySix(view));
        // ac4, ac6, l4 and l6 start hidden; only l4 is shown again, when the banner loads.
        ac4.setVisibility(View.GONE);
        ac6.setVisibility(View.GONE);
        s5=getResources().getString(R.string.auto);

        l4=(LinearLayout)findViewById(R.id.l5) ;
        l4.setVisibility(View.GONE);
        l6=(LinearLayout)findViewById(R.id.l7) ;
        l6.setVisibility(View.GONE);


        // b4 keeps this handler, since bindPurchaseButtons does not rebind it.
        b4.setOnClickListener(view -> openProVersion(view));
        // The whole ad block runs only while stop_add is true, so after that flag is cleared and
        // the screen restarts, no ad is requested.
        if(paid==true){
            loadInterstitialAd();




            mAdView = (AdView)findViewById(R.id.adView);
            // The banner stays GONE until onAdLoaded shows it together with the l4 row.
            mAdView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                    l4.setVisibility(View.VISIBLE);


                }
            });
            LinearLayout frameLayout4=(LinearLayout) findViewById(R.id.nativeFrame);

            frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            // The placeholder and the nativeFrame container are both passed to
            // NativeAdLoader.load.
            NativeAdLoader.load(this,frameLayout,frameLayout4);
        }
    }

    /**
     * The ad unit id comes from a string resource; mInterstitialAd stays null until a load
     * succeeds, which onBackPressed relies on.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.admob_intersetial),adRequest,new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd o) {
                onInterstitialLoaded((InterstitialAd) o);
            }

            public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd= interstitialAd;

                // Both the dismiss and the failure callbacks finish the screen and null the field,
                // so a used ad is never shown again by onBackPressed.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Close this screen once the ad is dismissed.
                        finish();

                        mInterstitialAd= null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                        // Called when fullscreen content failed to show.
                        mInterstitialAd= null;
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
     * b1 and b3 both map to val 3; b2 maps to 4.
     */
    private void selectConsultation(View view) {
        val=3;

    }

    private void selectDietitian(View view) {
        val=3;
    }

    private void selectDietChart(View view) {
        val=4;
    }

    /**
     * Opens Proceliac on top of this screen without finishing it.
     */
    private void openProVersion(View view) {
        Intent i = new Intent(Activityc5.this, Proceliac.class);
        startActivity(i);
    }

    /**
     * Replaces this screen with Activityc6; its text link is hidden in onCreate.
     */
    private void openActivitySix(View view) {
        Intent i = new Intent(Activityc5.this, Activityc6.class);
        startActivity(i);
        finish();
    }

    /**
     * Replaces this screen with Activityc4, in the same way as openActivitySix.
     */
    private void openActivityFour(View view) {
        Intent i = new Intent(Activityc5.this, Activityc4.class);
        startActivity(i);
        finish();
    }
}
