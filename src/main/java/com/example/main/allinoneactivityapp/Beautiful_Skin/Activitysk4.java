/*
 * Shows a skin-care screen whose four buttons start Play Billing purchases, and loads banner,
 * native and interstitial ads only while the "stop_add" flag in the "payment" preferences is still
 * true. onCreate reads flags from several SharedPreferences files and wires button listeners that
 * only record a purchaseState code. It then connects the BillingClient; once product details
 * arrive, bindSkuButtons swaps those listeners for ones that launch the purchase flow.
 * onPurchasesUpdated and the consume callback use the recorded purchaseState to choose which
 * preferences to rewrite. Back presses go through onBackPressed, which shows a rating dialog, an
 * interstitial, or simply finishes.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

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
 * Implements PurchasesUpdatedListener so that the BillingClient built in initBillingClient, which
 * registers this activity with setListener(this), reports purchase results to onPurchasesUpdated.
 */
public class Activitysk4 extends Activity implements PurchasesUpdatedListener{
    ImageView icon1,icon2,icon3,icon4,icon5,icon6,icon7;
    Button chartButton,dietitianButton,chartSecondButton,dietitianSecondButton;
    BillingClient billingClient;
    /**
     * dietitianPrefs and dietChartPrefs both open the same "userdata" file. myPrefs holds "key"
     * (loaded into exitMode) and "key1" (loaded into proState).
     */
    SharedPreferences myPrefs,paymentPrefs,unlockPrefs,delayPrefs,dietitianPrefs,dietChartPrefs;
    String dietitianText,infoText;
    TextView topLink,bottomLink;
    /**
     * Both flags default to true when unset. Ads load only while adsStopped is true. The purchase
     * handlers write false to "stop_add" or "pro" to turn a flag off.
     */
    Boolean adsStopped,proUnlocked;
    String appName;
    String playStoreUrl="https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
    MemoryCache adHelper=new MemoryCache();
    /**
     * exitMode 3 makes back show the rating dialog, and the dialog writes 0 or 4. proState 0 means
     * the in-app review has not succeeded yet, and a successful review stores 3. purchaseState
     * holds 3 or 4 from the pre-billing button listeners, or 0 if none was tapped.
     */
    int exitMode,proState,adsDelay,purchaseState=0;
    LinearLayout promoContainer;
    FrameLayout nativeAdFrame;
    LinearLayout adContainer;
    private AdView adView;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sk4);
        // Both calls are only hints to the runtime to collect garbage. Nothing below depends on
        // them.
        System.gc();
        Runtime.getRuntime().gc();
        initAdsHelper();
        appName=getResources().getString(R.string.app_name);
        dietitianPrefs=getSharedPreferences("userdata", MODE_PRIVATE);
        dietitianText= dietitianPrefs.getString("dietitian", "");
        infoText= dietitianPrefs.getString("info", "");
        dietChartPrefs=getSharedPreferences("userdata",MODE_PRIVATE);
        dietitianText= dietChartPrefs.getString("diet.chart", "");
        infoText= dietChartPrefs.getString("info1", "");
        myPrefs=getSharedPreferences("My Pref", MODE_PRIVATE);
        exitMode = myPrefs.getInt("key", 0);
        proState = myPrefs.getInt("key1", 0);
        delayPrefs=getSharedPreferences("delay", MODE_PRIVATE);
        adsDelay=delayPrefs.getInt("ads", 1);
        paymentPrefs=getSharedPreferences("payment",MODE_PRIVATE);
        // The default of true means ads are shown on a fresh install until a purchase handler
        // stores false.
        adsStopped=paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs=getSharedPreferences("unlock",MODE_PRIVATE);
        proUnlocked=unlockPrefs.getBoolean("pro", true);
        // The billing connection completes asynchronously. Until its product query succeeds, the
        // buttons keep the listeners set below.
        initBillingClient();
        System.gc();
        Runtime.getRuntime().gc();
        initAdsHelper();

        icon1= (ImageView) findViewById(R.id.include_screen4_icon1);
        icon2= (ImageView) findViewById(R.id.include_screen4_icon2);
        icon3= (ImageView) findViewById(R.id.include_screen4_icon3);
        icon4= (ImageView) findViewById(R.id.activity_skinK_03_screen_icon_4);
        icon5= (ImageView) findViewById(R.id.activity_skinK_03_screen_icon_5);
        icon6= (ImageView) findViewById(R.id.activity_skinK_03_screen_icon_6);
        icon7= (ImageView) findViewById(R.id.activity_skinK_03_screen_icon_7);
        icon1.setImageResource(R.drawable.ic_assignment_24px);
        icon2.setImageResource(R.drawable.textures);
        icon3.setImageResource(R.drawable.ic_person);
        icon4.setImageResource(R.drawable.ic_spa);
        icon5.setImageResource(R.drawable.ic_toys_bag);
        icon6.setImageResource(R.drawable.ic_tap_and_play);
        icon7.setImageResource(R.drawable.ic_rate_service_24px);
        chartButton=(Button) findViewById(R.id.Ktips_screen_page_redirect_button);
        dietitianButton=(Button) findViewById(R.id.activity_ka_screen_5_redirect_btn_top_b);
        chartSecondButton=(Button) findViewById(R.id.activity_skinK_05_screen_btn_1);
        dietitianSecondButton=(Button) findViewById(R.id.activity_skinK_05_screen_btn_2);
        // These pairings are crossed: dietitianButton records 4 and chartButton records 3. Once
        // bindSkuButtons replaces these listeners, taps no longer change purchaseState, so it
        // keeps the last value recorded here.
        dietitianButton.setOnClickListener(view -> markChartPending(view));
        chartButton.setOnClickListener(view -> markDietitianPending(view));
        chartSecondButton.setOnClickListener(view -> markDietitianPendingAgain(view));
        ((ImageView) findViewById(R.id.activity_ka_screen_5_img1)).setOnClickListener(view -> goBack(view));
        ((Button) findViewById(R.id.active_screen_5_K_button)).setOnClickListener(view -> openContactUs(view));
        topLink=(TextView) findViewById(R.id.activity_second_screen_i_top_text);
        topLink.setOnClickListener(view -> openSecondScreen(view));
        bottomLink=(TextView) findViewById(R.id.activity_second_screen_i_bottom_text);
        bottomLink.setOnClickListener(view -> openDrySkinTips(view));
        // Both links start GONE, so their click listeners have no effect unless something makes
        // them visible.
        topLink.setVisibility(View.GONE);
        bottomLink.setVisibility(View.GONE);
        appName=getResources().getString(R.string.app_name);
        adContainer=(LinearLayout) findViewById(R.id.screen_4_linear);
        // The banner container stays hidden until onAdLoaded shows it. A failed banner load leaves
        // it hidden.
        adContainer.setVisibility(View.GONE);
        promoContainer=(LinearLayout) findViewById(R.id.promo_container2);
        promoContainer.setVisibility(View.GONE);
        dietitianSecondButton.setOnClickListener(view -> markChartPendingAgain(view));
        // Ads load only while the "stop_add" flag is still true. After a purchase writes false,
        // the next launch skips this whole block.
        if(adsStopped){
            loadInterstitialAd();
            adView=(AdView)findViewById(R.id.adView_prompt_ui2);
            // The banner starts GONE and becomes visible with its container only in onAdLoaded.
            adView.setVisibility(View.GONE);
            AdRequest adRequest=new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.VISIBLE);

                }
            });
            // This local variable shadows the promoContainer field and refers to a different
            // layout id, promo_layout2. The field's promo_container2 stays GONE. The local layout
            // and the frame are handed to NativeAdLoader.load.
            LinearLayout promoContainer=(LinearLayout) findViewById(R.id.promo_layout2);
            nativeAdFrame=(FrameLayout) findViewById(R.id.native_ad_container2);
            NativeAdLoader.load(this, nativeAdFrame, promoContainer);
        }
    }
    
    
    /**
     * Records 4. The purchase handlers map this code to writing empty strings under "diet.chart"
     * and "info1".
     */
    private void markChartPending(View view) {
        purchaseState =4;
    }

    /**
     * Records 3. The purchase handlers map this code to storing the dietitian text and the
     * support-email instruction under "info".
     */
    private void markDietitianPending(View view) {
        purchaseState =3;
    }

    /**
     * Same code as markDietitianPending; chartSecondButton uses it until billing binds.
     */
    private void markDietitianPendingAgain(View view) {
        purchaseState =3;
    }

    /**
     * Same code as markChartPending; dietitianSecondButton uses it until billing binds.
     */
    private void markChartPendingAgain(View view) {
        purchaseState =4;
    }

    /**
     * Routes through onBackPressed so that the exit dialog or interstitial logic also applies to
     * the on-screen back image.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Opens the support chooser without finishing, so back returns to this screen.
     */
    private void openContactUs(View view) {
        startActivity(new Intent(this,Choose_Bussiness_support.class));
    }

    /**
     * Calling finish right after starting the next screen removes this one from the back stack, so
     * back from Activitysk3 does not return here.
     */
    private void openSecondScreen(View view) {
        startActivity(new Intent(this,Activitysk3.class));
        finish();
    }

    /**
     * Same pattern as openSecondScreen: the new screen replaces this one on the back stack.
     */
    private void openDrySkinTips(View view) {
        startActivity(new Intent(this,Tips_for_combination_skin.class));
        finish();
    }

    /**
     * A loaded ad is stored in interstitialAd. No failure callback is overridden, so on a failed
     * load the field stays null and onBackPressed finishes directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitial) {
                // The interstitial is shown only from onBackPressed. Finishing on dismiss or on
                // failure to show therefore completes the back navigation the ad interrupted.
                interstitialAd = interstitial;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                        // Cleared because a shown interstitial cannot be shown again. A later back
                        // press then takes the finish branch.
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

    /**
     * Clears the shared MemoryCache. It is called twice in onCreate and again on every back press.
     */
    public void initAdsHelper() {
        adHelper.clear();
    }

    private void initBillingClient() {
        // setListener(this) routes every purchase result to onPurchasesUpdated. startConnection
        // reports back through the listener passed next.
        billingClient= BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are queried only after a successful setup. On any other code the
                // buttons keep their purchaseState-only listeners.
                if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK) {
                    queryProducts();
                }

            }

            // No reconnect happens here. After a disconnect the buttons keep whatever listeners
            // they already have.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Requests details for four in-app product IDs. The result goes to bindSkuButtons, which picks
     * entries by position.
     */
    public void queryProducts(){
        List<String> skuList=new ArrayList<>();
        skuList.add("dietitian.consultation");
        skuList.add("diet.chart");
        skuList.add("stop.ads");
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params= SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> bindSkuButtons(billingResult,list));
    }

    /**
     * The buttons are rebound only for an OK response with a non-null list. Each new lambda
     * captures this list, so later taps index into the same result.
     */
    private void bindSkuButtons(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
            if (list!=null) {
                chartButton.setOnClickListener(view -> buyChart(list,view));
                chartSecondButton.setOnClickListener(view -> buyChartSecond(list,view));
                dietitianButton.setOnClickListener(view -> buyDietitian(list,view));
                dietitianSecondButton.setOnClickListener(view -> buyDietitianSecond(list,view));
            }
        }
    }
    /**
     * Uses entry 1 of the returned list. If the list has fewer than two entries, get throws, the
     * catch prints the trace, and the tap does nothing. The response code is read and discarded
     * because the outcome arrives in onPurchasesUpdated.
     */
    private void buyChart(List<SkuDetails>list,View view){
        try {
            BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(this,flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Identical to buyChart: same index 1, same silent failure when the list is too short.
     */
    private void buyChartSecond(List<SkuDetails>list,View view){
        try {
            BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(list.get(1)).build();
            billingClient.launchBillingFlow(this,flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Uses entry 0. An empty list makes get throw, and the exception is caught and printed.
     */
    private void buyDietitian(List<SkuDetails>list,View view){
        try {
            BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
            billingClient.launchBillingFlow(this,flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Identical to buyDietitian, launching the flow for entry 0.
     */
    private void buyDietitianSecond(List<SkuDetails>list,View view){
        try {
            BillingFlowParams flowParams=BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
            billingClient.launchBillingFlow(this,flowParams).getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Handles the result of any launched flow. OK and ITEM_ALREADY_OWNED both rewrite preferences
     * according to purchaseState. Only OK also restarts the screen and consumes the purchases.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list){
        if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
            // Code 2 turns off "stop_add", 1 turns off "pro", 3 stores the dietitian texts and 4
            // clears the chart texts. Codes 1 and 2 write only while the matching flag is still
            // true. Example: purchaseState 0 falls to default and changes nothing.
            switch (purchaseState){
                case 2:if (adsStopped) {
                    SharedPreferences.Editor editor=paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                } break;
                case 1: if(proUnlocked){
                    SharedPreferences.Editor editor=unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } break;
                case 3:
                    // Writes back the current dietitianText, which onCreate loaded from
                    // "diet.chart", under "dietitian". It then rereads both fields with a
                    // single-space default.
                    SharedPreferences.Editor editor=dietitianPrefs.edit();
                    editor.putString("dietitian",dietitianText);
                    editor.putString("info","you need to email this order number to our support team."+
                            "Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText=dietitianPrefs.getString("dietitian"," ");
                    infoText=dietitianPrefs.getString("info"," ");
                    break;
                case 4:
                    // Writes empty strings under both keys and rereads them, so dietitianText and
                    // infoText both end as "".
                    SharedPreferences.Editor editor1=dietChartPrefs.edit();
                    editor1.putString("diet.chart","");
                    editor1.putString("info1","");
                    editor1.apply();
                    dietitianText=dietChartPrefs.getString("diet.chart","");
                    infoText=dietChartPrefs.getString("info1","");
                    break;
                default:break;
            }
            // Finishing and starting the same intent recreates the screen, so onCreate rereads the
            // updated preferences and ad flags. The loop below still runs on this finishing
            // instance and uses its billingClient.
            finish();
            startActivity(super.getIntent());
            if (list != null) {
                // Each purchase in the update goes to acknowledgePurchase. A null list skips the
                // loop.
                for (Purchase p:list){
                    acknowledgePurchase(p);
                }
            }
        }else if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.USER_CANCELED){
            Log.d("a","a");
        }else if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // The same preference updates as the OK branch, but without restarting the screen or
            // consuming anything.
            switch (purchaseState){
                case 2:if (adsStopped) {
                    SharedPreferences.Editor editor=paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                } break;
                case 1: if(proUnlocked){
                    SharedPreferences.Editor editor=unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } break;
                case 3:
                    SharedPreferences.Editor editor=dietitianPrefs.edit();
                    editor.putString("dietitian",dietitianText);
                    editor.putString("info","you need to email this order number to our support team."+
                            "Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText=dietitianPrefs.getString("dietitian"," ");
                    infoText=dietitianPrefs.getString("info"," ");
                    break;
                case 4:
                    SharedPreferences.Editor editor1=dietChartPrefs.edit();
                    editor1.putString("diet.chart","");
                    editor1.putString("info1","");
                    editor1.apply();
                    dietitianText=dietChartPrefs.getString("diet.chart","");
                    infoText=dietChartPrefs.getString("info1","");
                    break;
                default:break;
            }
        }
    }


    /**
     * Consumes through consumeAsync only when the state is PURCHASED, so pending purchases are
     * left alone. Consuming a managed product lets it be bought again.
     */
    void acknowledgePurchase(Purchase purchase){
        if (purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED){
            ConsumeParams consumeParams= ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener= (billingResult, s) -> resetPurchaseState(billingResult,s);
            billingClient.consumeAsync(consumeParams,listener);
        }

    }

    /**
     * Runs after a successful consume and repeats the same preference updates keyed on
     * purchaseState. After an OK purchase they are therefore applied twice; the writes for codes
     * 1, 2 and 4 end in the same values either time.
     */
    private void resetPurchaseState(BillingResult billingResult, String s) {
        if(billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK){
            switch (purchaseState){
                case 2:if (adsStopped) {
                    SharedPreferences.Editor editor=paymentPrefs.edit();
                    editor.putBoolean("stop_add", false);
                    editor.apply();
                } break;
                case 1: if(proUnlocked){
                    SharedPreferences.Editor editor=unlockPrefs.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                } break;
                case 3:
                    SharedPreferences.Editor editor=dietitianPrefs.edit();
                    editor.putString("dietitian",dietitianText);
                    editor.putString("info","you need to email this order number to our support team."+
                            "Please press following Button to send us your order number :-");
                    editor.apply();
                    dietitianText=dietitianPrefs.getString("dietitian"," ");
                    infoText=dietitianPrefs.getString("info"," ");
                    break;
                case 4:
                    SharedPreferences.Editor editor1=dietChartPrefs.edit();
                    editor1.putString("diet.chart","");
                    editor1.putString("info1","");
                    editor1.apply();
                    dietitianText=dietChartPrefs.getString("diet.chart","");
                    infoText=dietChartPrefs.getString("info1","");
                    break;
                default:break;
            }
        }
    }

    /**
     * show() is called before setContentView so the ratepop layout replaces the dialog's content,
     * and the findViewById calls must follow it. The dialog is not cancelable, so only its buttons
     * close it. A missing view throws, and the exception is caught and printed.
     */
    public void showExitDialog(){
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
           alertDialog.show();
            alertDialog.setContentView(R.layout.ratepop);
            alertDialog.setCancelable(false);
            final Button leaveWithoutRating = alertDialog.findViewById(R.id.btn_cancel);
            Button rateNowButton = alertDialog.findViewById(R.id.btn_rate_now);
            final Button leaveButton = alertDialog.findViewById(R.id.btn_leave);
            LinearLayout promoContainer3 = alertDialog.findViewById(R.id.promo_container3);
            // The promo container and btn_cancel both lead to the review-or-store choice.
            // btn_rate_now stores exitMode 4, and btn_leave stores 0; both then close the screen.
            promoContainer3.setOnClickListener(view -> confirmDialogRate(alertDialog, view));
            leaveWithoutRating.setOnClickListener(view -> confirmDialogPurchase(alertDialog,view));
            rateNowButton.setOnClickListener(view -> exitAndSave(alertDialog,view));
            leaveButton.setOnClickListener(view -> exitWithoutSaving(alertDialog,view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores 0 under "key". Only 3 shows the dialog, so later back presses take the
     * interstitial-or-finish path.
     */
    private void exitWithoutSaving(AlertDialog alertDialog, View view) {
        finish();
        exitMode = 0;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
        alertDialog.dismiss();
    }

    /**
     * Stores 4 under "key". Like 0, this keeps the dialog from appearing on later back presses.
     */
    private void exitAndSave(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
        finish();
        exitMode = 4;
        myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", exitMode);
        editor.apply();
    }

    /**
     * With proState 0 it starts the in-app review. Otherwise it stores exitMode 4, closes the
     * screen and opens playStoreUrl in a viewing activity.
     */
    private void confirmDialogPurchase(AlertDialog alertDialog, View view) {
        if(proState==0){
            checkConsent();
            alertDialog.dismiss();
        }else{
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
            startActivity(intent);
        }
    }

    /**
     * Same branching as confirmDialogPurchase; the two differ only in which dialog view triggers
     * them.
     */
    private void confirmDialogRate(AlertDialog alertDialog, View view) {
        if(proState==0){
            checkConsent();
            alertDialog.dismiss();

        }else {
            alertDialog.dismiss();
            finish();
            exitMode = 4;
            myPrefs = getSharedPreferences("My Pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", exitMode);
            editor.apply();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
            startActivity(intent);
        }
    }

    /**
     * requestReviewFlow runs asynchronously, and its task is passed to showConsentForm on
     * completion.
     */
    public void checkConsent(){
        ReviewManager reviewManager= ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> showConsentForm(reviewManager,task));
    }

    /**
     * On failure proState is set to 0 in memory only. "key1" keeps its stored value and the screen
     * stays open.
     */
    private void showConsentForm(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if(task.isSuccessful()){
            reviewManager.launchReviewFlow(this, task.getResult()).addOnCompleteListener(result -> saveRestoreResult(result));
        }else {
            proState=0;
        }
    }

    /**
     * A successful review task stores proState 3 under "key1", so later dialog taps open the store
     * link instead of the review. Any failure stores 0. The screen finishes in both cases.
     */
    private void saveRestoreResult(Task<Void> task) {
        if(task.isSuccessful()){
            proState=3;
        }else {
            proState=0;
        }
        myPrefs=getSharedPreferences("My Pref", MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putInt("key1", proState);
        editor.apply();
        finish();
    }


    /**
     * exitMode 3 shows the rating dialog. Any other value shows a loaded interstitial, whose
     * callbacks then finish the screen, or finishes at once. Example: exitMode 0 with no ad loaded
     * closes immediately.
     */
    @Override
    public void onBackPressed() {
        adHelper.clear();
        switch (exitMode){
            case 3:
                showExitDialog();
                break;
            default:
                if(interstitialAd!=null){
                    interstitialAd.show(this);
                }else{
                    finish();
                }
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only in the ad branch of onCreate, so it is null when "stop_add" was
        // false.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // Clearing each ImageView's drawable drops its references to the icon images set in
        // onCreate.
        icon1.setImageResource(0);
        icon2.setImageResource(0);
        icon3.setImageResource(0);
        icon4.setImageResource(0);
        icon5.setImageResource(0);
        icon6.setImageResource(0);
        icon7.setImageResource(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
