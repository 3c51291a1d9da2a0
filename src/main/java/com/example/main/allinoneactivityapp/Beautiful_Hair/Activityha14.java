/*
 * Shows one hair-care content screen: a yoga-for-hair text rendered from an HTML string resource,
 * with navigation, banner, native and interstitial ads, in-app purchase buttons, and an exit
 * dialog that can lead to an in-app review or the store page. onCreate reads purchase and
 * exit-state flags from SharedPreferences, then opens a BillingClient whose setup callback queries
 * product details and rewires the purchase buttons to launch billing flows. Purchase results come
 * back through onPurchasesUpdated, which writes flags chosen by the field t, restarts the activity
 * so onCreate rereads them, and consumes each purchase. Back presses go through onBackPressed,
 * which shows either the exit dialog or an interstitial whose dismissal finishes the activity.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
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
import com.android.billingclient.api.SkuDetailsParams;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Activityha14 extends Activity implements PurchasesUpdatedListener {

    /**
     * Banner view, looked up and loaded only when ads are enabled; otherwise it stays null, which
     * is why onDestroy checks it.
     */
    private AdView adView;
    TextView t1;
    TextView t2;
    TextView tt;
    TextView tt2;
    TextView tt3;
    Button b1;
    LinearLayout adContainer;
    Button b2;
    Button b3;
    Button b4;
    // Selected purchase: 1 = pro unlock, 2 = stop ads, 3 = dietitian, 4 = diet chart
    int t;
    /**
     * Built in onCreate with this activity as the purchase listener; its connection is started
     * once and nothing restarts it if the service disconnects.
     */
    BillingClient billingClient;
    /**
     * Holds the stop_add flag from the payment preferences, default true; true means onCreate
     * loads ads, and the purchase handlers write false when t is 2.
     */
    Boolean show;
    String title;
    /**
     * Holds the pro flag from the unlock preferences, default true; the purchase handlers write
     * false for it when t is 1 and it was still true.
     */
    Boolean lock;
    /**
     * Review state stored under key1 in My Pref: 0 makes the exit dialog's rate actions start the
     * review flow, and getSubscribeNow stores 3 after a successful review launch.
     */
    int d;
    int time;
    SharedPreferences myPrefs;
    SharedPreferences time1;
    SharedPreferences delay1;
    SharedPreferences lock1;
    /**
     * Purchase detail strings from purchase_info; because sh and sh1 open the same preference
     * file, onCreate ends with these holding the diet.chart and info1 values.
     */
    String t3;
    String t4;
    SharedPreferences sh;

    SharedPreferences sh1;
    /**
     * Exit state stored under key in My Pref: 3 makes back show the exit dialog instead of an ad,
     * and the dialog writes 4 on exit or a store visit and 0 on its back button.
     */
    int k;
    /**
     * Set only after an interstitial loads and cleared once it is dismissed or fails to show, so
     * null here means back finishes at once.
     */
    InterstitialAd mInterstitialAd;
    String theUrl = "https://play.google.com/store/apps/details?id=com.example.app";

    /**
     * Cache instance emptied through initLoader on create and on every back press.
     */
    MemoryCache loader = new MemoryCache();

    /**
     * Empties the cache in loader; onCreate calls it twice and onBackPressed calls it first thing
     * on each press.
     */
    public void initLoader(){
        loader.clear();
    }

    /**
     * Example: with k read from My Pref as 3, back opens the exit dialog and the activity stays
     * until a dialog button finishes it; with any other k it shows the loaded interstitial, whose
     * callbacks finish the activity, or finishes directly when none is loaded.
     */
    @Override
    public void onBackPressed() {
        initLoader();
        if (k==3){
            disclaimer();
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Activityha14.this);
            } else {
                finish();
            }

        }
    }

    /**
     * Requests one interstitial using the ad unit from the intrs string; it runs only from
     * onCreate while ads are enabled, and a failed load leaves mInterstitialAd null.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.intrs), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        // Ties closing the ad to leaving the screen: dismissal and failure to show
                        // both finish the activity and drop the ad so it is not shown twice.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                               @Override
                                               public void onAdDismissedFullScreenContent() {
                                                   // Called when fullscreen content is dismissed.
                                                   finish();
                                                   mInterstitialAd = null;
                                                   Log.d("TAG", "The ad was dismissed.");
                                               }

                                               @Override
                                               public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                   finish();
                                                   mInterstitialAd = null;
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
     * Only a successful setup runs the product query; other codes and disconnects do nothing, so
     * the purchase buttons keep the listeners from onCreate.
     */
    BillingClientStateListener stateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // The billing client is ready.
                loadSkuDetails();
            }
        }
        @Override
        public void onBillingServiceDisconnected() {
        }
    };


    /**
     * Queries the four in-app products and, when the query succeeds with a non-null list, replaces
     * the click listeners that onCreate put on b1, b2 and b3.
     */
    public void loadSkuDetails() {
            List<String> skuList = new ArrayList<>();
                    skuList.add("dietitian.consultation");
                    skuList.add("diet.chart");
                    skuList.add("stop.ads");
                skuList.add("unlock.pro");
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                // The result arrives asynchronously; no listener changes when the response is not
                // OK or the list is null.
                billingClient.querySkuDetailsAsync(params.build(),
                        (billingResult, skuDetailsList) -> {
                           if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                    && skuDetailsList != null) {


                               // b3 and b2 both launch the flow for the details at index 1, and b1
                               // uses index 0; these listeners replace the ones from onCreate, so
                               // from here on a click does not assign t.
                               b3.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view1) {
                                       try {
                                           BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                   .setSkuDetails(skuDetailsList.get(1))
                                                   .build();
                                           billingClient.launchBillingFlow(Activityha14.this, flowParams)
                                                   .getResponseCode();
                                       } catch (Exception e) {
                                           // Any exception while building or launching the flow,
                                           // such as an index past the end when fewer details came
                                           // back, is printed and the click does nothing else.
                                           e.printStackTrace();

                                       }

                                   }
                               });
                               b2.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       try {
                                           BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                   .setSkuDetails(skuDetailsList.get(1))
                                                   .build();
                                           billingClient.launchBillingFlow(Activityha14.this, flowParams)
                                                   .getResponseCode();
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                       }
                                   }
                               });
                               b1.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       try {
                                           BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                   .setSkuDetails(skuDetailsList.get(0))
                                                   .build();
                                           billingClient.launchBillingFlow(Activityha14.this, flowParams)
                                                   .getResponseCode();
                                       } catch (Exception e) {
                                           e.printStackTrace();
                                       }
                                   }
                               });

                            }
                        });

    }
        /**
         * Consumes rather than acknowledges, so the same product can be bought again; only
         * purchases in the PURCHASED state are handled, and pending ones are left untouched.
         */
        void acknowledgePurchase(Purchase purchase) {
            if (purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED) {
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String s) {
                        // After a successful consume, the same flag writes as in
                        // onPurchasesUpdated run again, chosen by the current value of t.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (t==2){
                            if (show==true){
                                SharedPreferences.Editor data1=time1.edit();
                                data1.putBoolean("stop_add",false);
                                data1.apply();

                            }
                        }else if(t==1){
                            if(lock==true){
                                SharedPreferences.Editor data1=lock1.edit();
                                data1.putBoolean("pro",false);
                                data1.apply();

                            }
                        }if (t==3){
                            // For t 3 the current t3 is stored under dietitian together with an
                            // info message, then both fields are reread; apply updates the
                            // in-memory preferences at once, so the reads see the new values.
                            SharedPreferences.Editor shareprefrence1 = sh1.edit();
                            shareprefrence1.putString("dietitian",t3);
                            shareprefrence1.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                            shareprefrence1.apply();
                            t3=sh1.getString("dietitian"," ");
                            t4=sh1.getString("info"," ");
                        }else if(t==4){
                            // For t 4 both diet chart keys are set to empty strings and reread, so
                            // t3 and t4 end empty.
                            SharedPreferences.Editor shareprefrence = sh.edit();
                            shareprefrence.putString("diet.chart","");
                            shareprefrence.putString("info1","");
                            shareprefrence.apply();
                            t3=sh.getString("diet.chart","");
                            t4=sh.getString("info1","");
                        }
                        }

                    }
                };
                // The listener above runs only when the consume finishes, possibly after the
                // activity has been restarted.
                billingClient.consumeAsync(consumeParams, listener);

            }
        }
    /**
     * Receives the result of each billing flow launched from the buttons; what it does depends on
     * the response code and on the t value recorded before the flow.
     */
    @Override
    public void onPurchasesUpdated (BillingResult billingResult,
                                    List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                ) {
            // Example for OK with t 2: show was true, so stop_add becomes false, the restart below
            // reads false, and onCreate then skips all ad loading.
            if (t==2){
                if (show==true){
                    SharedPreferences.Editor data1=time1.edit();
                    data1.putBoolean("stop_add",false);
                    data1.apply();

                }
            }else if(t==1){
                if(lock==true){
                    SharedPreferences.Editor data1=lock1.edit();
                    data1.putBoolean("pro",false);
                    data1.apply();

                }
            }else if (t==3){
                SharedPreferences.Editor shareprefrence1 = sh1.edit();
                shareprefrence1.putString("dietitian",t3);
                shareprefrence1.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");

                shareprefrence1.apply();
                t3=sh1.getString("dietitian"," ");
                t4=sh1.getString("info"," ");
            }else if(t==4){
                SharedPreferences.Editor shareprefrence = sh.edit();
                shareprefrence.putString("diet.chart","");
                shareprefrence.putString("info1","");
                shareprefrence.apply();
                t3=sh.getString("diet.chart","");
                t4=sh.getString("info1","");
            }

            // Finishing and starting the same intent recreates the screen so onCreate rereads the
            // updated flags; the consume loop below still runs on this instance.
            finish();
            startActivity(getIntent());
            // purchases can be null even with an OK code, so it is checked before each purchase is
            // consumed.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    acknowledgePurchase(purchase);
                }
            }} else if (
                billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel only logs and changes no state.
            Log.d("a", "a");
        } else if (
                billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // When the item is already owned, the flags are written as for a new purchase, but
            // nothing is restarted or consumed, so the screen keeps its current ads until it is
            // next created.
            if (t==2){
                if (show==true){
                    SharedPreferences.Editor data1=time1.edit();
                    data1.putBoolean("stop_add",false);
                    data1.apply();
                }
            }else if(t==1){
                if(lock==true){
                    SharedPreferences.Editor data1=lock1.edit();
                    data1.putBoolean("pro",false);
                    data1.apply();

                }
            }if (t==3){
                SharedPreferences.Editor shareprefrence1 = sh1.edit();
                shareprefrence1.putString("dietitian",t3);
                shareprefrence1.putString("info","you need to email this order number to our support team.Please press following Button to send us your order number :-");
                shareprefrence1.apply();
                t3=sh1.getString("dietitian"," ");
                t4=sh1.getString("info"," ");
            }else if(t==4){
                SharedPreferences.Editor shareprefrence = sh.edit();
                shareprefrence.putString("diet.chart","");
                shareprefrence.putString("info1","");
                shareprefrence.apply();
                t3=sh.getString("diet.chart","");
                t4=sh.getString("info1","");
            }

        }
    }

    /**
     * Builds the exit dialog: each button writes the k exit state to My Pref and finishes, except
     * that while d is 0 the rate actions try the review flow first.
     */
    public void disclaimer(){
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(Activityha14.this).create();
            // The dialog is shown before its content view is replaced, because AlertDialog
            // installs its own layout when first shown and would override an earlier
            // setContentView.
            alertDialog.show();
            alertDialog.setContentView(R.layout.ribbonbuttton_rateus);
            // Not cancelable, so only the buttons close it and each one decides the exit state.
            alertDialog.setCancelable(false);
            LinearLayout linearLayout1 = (LinearLayout) alertDialog.findViewById(R.id.but);
            Button back1 = (Button) alertDialog.findViewById(R.id.backc);
            Button feedback = (Button) alertDialog.findViewById(R.id.rate);
            Button exit1 = (Button) alertDialog.findViewById(R.id.exitapp);

            // The container and the rate button behave the same: with d 0 they start the review
            // flow and close the dialog without finishing; otherwise they record 4, finish and
            // open the store page.
            linearLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (d == 0) {
                getSubscribeNow();
                alertDialog.dismiss();
                    }else{
                        alertDialog.dismiss();
                        finish();
                        k=4;
                        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                        final SharedPreferences.Editor editor = myPrefs.edit();
                        editor.putInt("key",k);
                        editor.apply();

                        // Opens the store listing with a view intent, handled by whichever app
                        // resolves the URL.
                        Uri uri = Uri.parse(theUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);

                    }
                }
            });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (d==0){
            getSubscribeNow();
            alertDialog.dismiss();
                }else{
                    alertDialog.dismiss();
                    finish();
                    k=4;
                    myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                    final SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putInt("key",k);
                    editor.apply();
                    Uri uri = Uri.parse(theUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }        }
        });

           // Exit records 4, so a later visit no longer gets the dialog that k 3 triggered, then
           // finishes.
           exit1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   alertDialog.dismiss();
                   finish();
                   k=4;
                   myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                   final SharedPreferences.Editor editor = myPrefs.edit();
                   editor.putInt("key",k);
                   editor.apply();

               }
           });

           // The dialog's back button resets k to 0, which also stops the dialog from appearing on
           // later back presses, and finishes.
           back1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   finish();
                   k=0;
                   myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                   final SharedPreferences.Editor editor = myPrefs.edit();
                   editor.putInt("key",k);
                   editor.apply();
                   alertDialog.dismiss();
               }
           });

        }catch(Exception e){
            // Any exception, such as a null view from the dialog layout, is printed; the dialog
            // may already be on screen with only some listeners set.
            e.printStackTrace();
        }
    }
    /**
     * Runs the Play in-app review by requesting a review object and then launching it; d becomes 3
     * on a successful launch and 0 otherwise, is saved as key1, and the activity finishes.
     */
    public void getSubscribeNow(){

        final ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {

                if (task.isSuccessful()) {
                    reviewManager.launchReviewFlow(Activityha14.this, task.getResult()).addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                d=3;
                            }else {
                                d=0;
                            }
                            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
                            final SharedPreferences.Editor editor= myPrefs.edit();
                            editor.putInt("key1", d);
                            editor.apply();
                            finish();
                    });
                } else {
                    // If the request fails, d is set to 0 in memory only; nothing is saved and the
                    // activity stays open.
                    d=0;
                }

        });
    }
    /**
     * Reads every preference before building the billing client and the views, because the ad
     * block at the end depends on show and the back handling depends on k.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ha14);
        // Asks the runtime for garbage collection before and after the setup work; the request is
        // only a hint to the VM.
        Runtime.getRuntime().gc();
        System.gc();
        initLoader();
        title=getResources().getString(R.string.app_name);
        sh1 = getSharedPreferences("purchase_info",MODE_PRIVATE);
        t3= sh1.getString("dietitian","");
        t4= sh1.getString("info","");
        // sh names the same file as sh1, so these reads replace the t3 and t4 values loaded just
        // above.
        sh = getSharedPreferences("purchase_info",MODE_PRIVATE);
        t3=sh.getString("diet.chart","");
        t4=sh.getString("info1","");
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        // Both states default to 0 when never saved, so a first visit gets no exit dialog and the
        // rate actions start the review flow.
        k = myPrefs.getInt("key", 0);
        d = myPrefs.getInt("key1", 0 );
        delay1 = getSharedPreferences("delay",MODE_PRIVATE);
        time = delay1.getInt("ads",1);
        time1 = getSharedPreferences("payment",MODE_PRIVATE);
        show = time1.getBoolean("stop_add",true);
        lock1 = getSharedPreferences("unlock",MODE_PRIVATE);
        lock = lock1.getBoolean("pro",true);
        // The builder requires pending purchases to be enabled, and passing this activity as
        // listener routes every purchase update to onPurchasesUpdated.
        billingClient =BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous; the product query and the button rewiring happen later
        // in stateListener.
        billingClient.startConnection(stateListener);
        Runtime.getRuntime().gc();
        System.gc();
        initLoader();

        b1 = (Button) findViewById(R.id.dice);
        b2 = (Button) findViewById(R.id.stopad);
        b3 = (Button) findViewById(R.id.dietit);
        b4 = (Button) findViewById(R.id.pro);

        // Until product details arrive, these clicks only record the intended purchase, 3 for b2
        // and b3 and 4 for b1, and start no billing flow.
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t=3;
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t=3;
            }
        });
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                t=4;
            }
        });

        title=getResources().getString(R.string.app_name);

        // t1 and t2 open the neighbouring screens and finish this one, but both are hidden just
        // below and cannot be clicked.
        t1 = (TextView) findViewById(R.id.ke);
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activityha14.this, Activityha13.class));
                finish();
            }
        });
        t2 = (TextView) findViewById(R.id.keys);
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activityha14.this, Activityha15.class));
                finish();
            }
        });
        t1.setVisibility(View.GONE);
        t2.setVisibility(View.GONE);
        // The back image calls onBackPressed, so it follows the same dialog and interstitial logic
        // as the system back.
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Button mark = (Button) findViewById(R.id.mark2);
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activityha14.this, Choose_Bussiness_support.class));
            }
        });
        // The ad container stays hidden until the banner reports a loaded ad.
        adContainer = (LinearLayout) findViewById(R.id.adcontainer);adContainer.setVisibility(View.GONE);
        tt2 = (TextView) findViewById(R.id.textView2);
        tt2.setText("Yoga for Healthy Hair");
        tt3 = (TextView) findViewById(R.id.textView4);
        tt3.setText("Yoga for Healthy Hair");
        tt = (TextView) findViewById(R.id.textViewte);
        // The string resource holds HTML markup, which Html.fromHtml turns into styled text.
        String eCons = getResources().getString(R.string.Hair);
        tt.setText(Html.fromHtml(eCons));

        // The pro button opens Prohair directly and does not start a billing flow.
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    startActivity(new Intent(Activityha14.this, Prohair.class));

            }
        });
        // All ad loading depends on show; after a stop-ads purchase and restart it is false, so
        // the banner and native ad stay hidden and no interstitial exists.
        if (show==true){

            loadInterstitialAd();
            // The banner is hidden and made visible, along with its container, only in onAdLoaded,
            // so a failed load leaves no empty space.
            adView = (AdView) findViewById(R.id.adView);adView.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);
                }
            });
            LinearLayout containerNative = (LinearLayout) findViewById(R.id.containerNative);
            FrameLayout main_ad_container = findViewById(R.id.ad_mob_native);
            // Passes the frame and its container to the native ad loader, which is only reached
            // while ads are enabled.
            NativeAdLoader.load(this,main_ad_container,containerNative);

        }

    }@Override
    protected void onDestroy() {
        // adView is null when ads were disabled in onCreate, so it is destroyed only if it was set
        // up.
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
