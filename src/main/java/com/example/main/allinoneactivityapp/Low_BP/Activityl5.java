/*
 * Runs one screen of the low-BP section: it shows a fixed set of images, wires navigation links
 * and buttons, and loads banner, interstitial and native ads only while the stored "stop_add" flag
 * is true. At creation it also connects a Play Billing client and queries four in-app products.
 * When their details arrive, three buttons are rebound to launch purchase flows, and results come
 * back through onPurchasesUpdated, which writes preference values chosen by selectedOption and
 * consumes completed purchases. Pressing back either opens an exit dialog (when exitState is 3) or
 * shows a loaded interstitial before finishing. The dialog stores exitState in "My Pref" and may
 * start the Play review flow, whose outcome is kept as consentStatus.
 */
package com.example.main.allinoneactivityapp.Low_BP;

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

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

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

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.play.core.review.ReviewInfo;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Implementing PurchasesUpdatedListener lets setupBillingClient pass this instance to the billing
 * client, so purchase results for flows started here arrive in onPurchasesUpdated.
 */
public class Activityl5 extends Activity implements PurchasesUpdatedListener {

    private AdView bannerAd;
    ImageView headerImage,featureIcon1, featureIcon2, featureIcon3, featureIcon4, featureIcon5, featureIcon6,
            featureIcon7, featureIcon8, featureIcon9;
    String dietitianValue, infoMessage,appTitle;
    /**
     * Chooses which branch of the purchase-result handlers runs. The click handlers here set 3 or
     * 4, and the handlers also test 1 and 2. The starting value 0 matches no branch, so a result
     * that arrives while it is 0 writes nothing.
     */
    int selectedOption = 0;
    TextView nextScreenLink, tipsLink;
    LinearLayout promoLayout,adContainer;
    FrameLayout adFrameLayout;

    Button dietitianButton, dietChartButton, consultButton, proButton;
    InterstitialAd interstitialAd;
    BillingClient billingClient;
    /**
     * Cleared in initAds and again at the start of onBackPressed.
     */
    MemoryCache adHelper = new MemoryCache();

    SharedPreferences myPrefs,paymentPrefs,unlockPrefs,delayPrefs,dietitianPrefs,dietChartPrefs;

    /**
     * Both default to true when the key is absent. For stopAdsFlag, true means onCreate loads ads,
     * and a handled purchase stores false, which takes effect the next time onCreate reads it.
     */
    Boolean stopAdsFlag, proUnlocked;
    /**
     * exitState mirrors "key" in "My Pref": onBackPressed shows the dialog only for 3, and the
     * dialog handlers store 4 or 0. consentStatus mirrors "key1": 0 makes the dialog start the
     * review flow, and 3 is stored after a successful one.
     */
    int adDelay,exitState,consentStatus;
    /**
     * Opened with ACTION_VIEW by the dialog handlers once consentStatus is non-zero.
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";


    @Override
    protected void onCreate(Bundle savedInstanceState) {super.onCreate(savedInstanceState);setContentView(R.layout.activity_activityl5);
        appTitle=getResources().getString(R.string.app_name);
        // Both calls only ask the VM for a collection; they do not force one.
        System.gc();Runtime.getRuntime().gc();
        initAds();

        headerImage=findViewById(R.id.linear_bg);headerImage.setImageResource(R.drawable.lyr5);
        // dietitianPrefs and dietChartPrefs open the same "jdoe" file. The reads two lines down
        // replace the values loaded here, so the fields end up holding "diet.chart" and "info1",
        // or empty strings when those keys are absent.
        dietitianPrefs =getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        dietitianValue = dietitianPrefs.getString("dietitian","");infoMessage=dietitianPrefs.getString("info","");
        dietChartPrefs =getSharedPreferences("jdoe", Context.MODE_PRIVATE);
        dietitianValue = dietChartPrefs.getString("diet.chart","");infoMessage=dietChartPrefs.getString("info1","");

        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        exitState = myPrefs.getInt("key", 0);consentStatus = myPrefs.getInt("key1", 0);
        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adDelay=delayPrefs.getInt("ads",1);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // With no stored purchase, the default true means ads are shown.
        stopAdsFlag= paymentPrefs.getBoolean("stop_add", true);
        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        proUnlocked= unlockPrefs.getBoolean("pro", true);
        // The connection is asynchronous. Until product details arrive, the button listeners set
        // below are the ones in effect.
        setupBillingClient();

        featureIcon1= findViewById(R.id.adim1); featureIcon2 = findViewById(R.id.adim2);featureIcon3= findViewById(R.id.adim3);
        featureIcon4 = findViewById(R.id.adim4);featureIcon5 = findViewById(R.id.adim5);featureIcon6 = findViewById(R.id.adim6);
        featureIcon7 = findViewById(R.id.adim7);featureIcon8 = findViewById(R.id.adim8);featureIcon9 = findViewById(R.id.adim9);

        featureIcon1.setImageResource(R.drawable.bonefirs);featureIcon2.setImageResource(R.drawable.labt);
        featureIcon3.setImageResource(R.drawable.d1);featureIcon4.setImageResource(R.drawable.drice);
        featureIcon5.setImageResource(R.drawable.pillnw);featureIcon6.setImageResource(R.drawable.avoid1);
        featureIcon7.setImageResource(R.drawable.vegf);featureIcon8.setImageResource(R.drawable.loww);
        featureIcon9.setImageResource(R.drawable.tippp);

        System.gc();Runtime.getRuntime().gc();
        initAds();
        dietitianButton= findViewById(R.id.button1);dietChartButton = findViewById(R.id.button2);consultButton = findViewById(R.id.button3);proButton = findViewById(R.id.btn_pro);
        // These listeners only record selectedOption. Once setupSkuButtons runs, it replaces them
        // on these same three buttons with purchase launchers.
        dietChartButton.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {selectDietChart(v);}});
        dietitianButton.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {selectDietitian(v);}});
        consultButton.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {selectConsultation(v);}});

        nextScreenLink = findViewById(R.id.next);nextScreenLink.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openNextScreen(v);}});
        tipsLink = findViewById(R.id.tips);tipsLink.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openTipsScreen(v);}});
        // Both links start hidden.
        nextScreenLink.setVisibility(View.GONE);tipsLink.setVisibility(View.GONE);

        ImageView backButton = findViewById(R.id.iv_back);backButton.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onBackButtonClick(v);}});
        Button Contactus = findViewById(R.id.button7);Contactus.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {openBusinessSupport(v);}});

        appTitle=getResources().getString(R.string.app_name);
        // The container stays hidden until the banner's onAdLoaded shows it, so a failed banner
        // request leaves that space collapsed.
        adContainer=findViewById(R.id.adContainer);adContainer.setVisibility(View.GONE);
        promoLayout=findViewById(R.id.lay_promo);promoLayout.setVisibility(View.GONE);
        proButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {openProScreen(v);}});
        // The interstitial load starts here so it has time to finish before the user presses back.
        if (stopAdsFlag){loadInterstitialAd();
            bannerAd=findViewById(R.id.adView);bannerAd.setVisibility(View.GONE);
            AdRequest adRequest = new AdRequest.Builder().build();bannerAd.loadAd(adRequest);
            bannerAd.setAdListener(new AdListener() {@Override public void onAdLoaded() {super.onAdLoaded();bannerAd.setVisibility(View.VISIBLE);adContainer.setVisibility(View.VISIBLE);}});
            LinearLayout linearLayoutRoot = findViewById(R.id.MaxAdd);
            adFrameLayout = (FrameLayout) findViewById(R.id.ad_frame);
            NativeAdLoader.load(this,adFrameLayout,linearLayoutRoot);
        }
    }
    /**
     * selectDietitian and selectConsultation both set 3, while this one sets 4, so only two result
     * branches are reachable from these buttons.
     */
    private void selectDietChart(View view) {selectedOption = 4;}
    private void selectDietitian(View view) {selectedOption=3;}
    private void selectConsultation(View view) {selectedOption=3;}
    /**
     * finish() after startActivity removes this screen from the back stack, so back from
     * Activityl4 does not return here; the same holds for the tips link.
     */
    private void openNextScreen(View view) {Intent intent = new Intent(Activityl5.this,Activityl4.class);startActivity(intent);finish();}
    private void openTipsScreen(View view) {Intent intent = new Intent(Activityl5.this,Tips_to_prevent_low_bp.class);startActivity(intent);finish();}
    private void onBackButtonClick(View view) {onBackPressed();}
    /**
     * These two start without finishing, so back returns to this screen.
     */
    private void openBusinessSupport(View view) {startActivity(new Intent(Activityl5.this,Choose_Bussiness_support.class));}
    private void openProScreen(View view) {Intent intent = new Intent(Activityl5.this,Prolowbp.class);startActivity(intent);}

    /**
     * Stores 4 under "key". Because onBackPressed opens the dialog only for 3, a later instance
     * that reads 4 goes straight to the interstitial path.
     */
    private void onExitDialogConfirmed(AlertDialog d, View v) {d.dismiss();finish();exitState =4;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();editor.putInt("key",exitState);editor.apply();
    }
    /**
     * Stores 0. Like 4, this keeps onBackPressed from opening the dialog again on later launches.
     */
    private void onExitDialogCancelled(AlertDialog d, View v) {finish();exitState=0;
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();
        editor.putInt("key",exitState);
        editor.apply();d.dismiss();
    }
    /**
     * With consentStatus 0, it starts the review flow and dismisses the dialog, and
     * onAdConsentResult later finishes the screen. Otherwise it finishes, stores exitState 4 and
     * opens playStoreUrl. Calling finish() first still lets the intent start, because finish only
     * schedules destruction.
     */
    private void onPurchaseDialogClicked(AlertDialog d, View v) {
        if (consentStatus == 0){loadConsentInfo();d.dismiss();
        }else{d.dismiss();finish();exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=myPrefs.edit();editor.putInt("key",exitState);editor.apply();
            Uri uri = Uri.parse(playStoreUrl);startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Same logic as onPurchaseDialogClicked, bound to the dialog's upgrade button.
     */
    private void onUpgradeDialogClicked(AlertDialog d, View v) {
        if (consentStatus == 0){loadConsentInfo();d.dismiss();
        }else{d.dismiss();finish();exitState = 4;
            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=myPrefs.edit();editor.putInt("key",exitState);editor.apply();
            Uri uri = Uri.parse(playStoreUrl);startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    /**
     * Runs when the launched review flow completes. Success stores 3 under "key1" and failure
     * stores 0, and the screen finishes either way. For example, after a success both dialog
     * buttons open playStoreUrl instead of starting another review.
     */
    private void onAdConsentResult(Task task1) {
        if (task1.isSuccessful()){consentStatus = 3;}else {consentStatus =0;}
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=myPrefs.edit();editor.putInt("key1",consentStatus);editor.apply();
        finish();
    }

    /**
     * If the review request fails, consentStatus is set to 0 only in memory, nothing is stored and
     * the screen stays open, because the dialog was already dismissed.
     */
    private void loadConsentForm(ReviewManager reviewManager, Task task) {
        if (task.isSuccessful()){
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task1 -> onAdConsentResult(task1));
        }else {consentStatus = 0;}
    }
    /**
     * The ad unit id comes from string resources. No failure callback is overridden, so a failed
     * load leaves interstitialAd null and showInterstitialOrFinish finishes at once.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.AdmobINTLow_profile), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // Both the dismissed and failed-to-show paths finish the activity and
                        // clear the field, since a loaded interstitial object is shown only once.
                        ad.setFullScreenContentCallback( new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {finish();
                                interstitialAd = null;Log.d("TAG", "The ad was dismissed.");
                            }@Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                finish();
                                interstitialAd = null;Log.d("TAG", "The ad failed to show.");
                            }@Override
                            public void onAdShowedFullScreenContent() {Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }
    /**
     * The listener is this activity, so purchase results route to onPurchasesUpdated. The library
     * requires enablePendingPurchases before build.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is the OK response, so products are queried only after a successful setup. The
                // disconnect callback is empty, so a dropped connection is not retried and the
                // query does not run again.
                if (billingResult.getResponseCode() == 0) {
                    queryProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    /**
     * When an ad is loaded, the FullScreenContentCallback set in loadInterstitialAd finishes the
     * activity after it closes; otherwise the activity finishes here.
     */
    private void showInterstitialOrFinish() {
        if (interstitialAd != null) {
            interstitialAd.show(Activityl5.this);
        } else {
            finish();
        }
    }
    /**
     * Runs when consumeAsync completes. It applies the same preference writes as
     * onPurchasesUpdated, chosen by selectedOption at the moment consumption finishes.
     */
    private void onPurchaseAcknowledged(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0) {
            if (selectedOption == 2){
                if (stopAdsFlag) {
                    paymentPrefs.edit().putBoolean("stop_add",false).apply();
                }
            }else if (selectedOption == 1) {
                if (proUnlocked) {
                    unlockPrefs.edit().putBoolean("pro", false).apply(); }
            }else if (selectedOption == 3) {
                // Writes the current dietitianValue back under "dietitian" with the instruction
                // text under "info", then rereads both, using a single space as the fallback.
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            }else if (selectedOption == 4){
                // Writes empty strings to both diet-chart keys and reloads the fields from them.
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart","");
                editor.putString("info1","");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart","");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
        }
    }
    /**
     * Uses element 0 of the details list. An empty list or a failed cast throws inside the try and
     * is only printed. The response code from launchBillingFlow is read but dropped, because the
     * outcome arrives through onPurchasesUpdated.
     */
    private void buyFirstSku(List list, View view) {
        try {
            SkuDetails sku = (SkuDetails) list.get(0);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build();
            billingClient.launchBillingFlow(Activityl5.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses element 1, so a list with fewer than two entries throws an IndexOutOfBoundsException,
     * which is caught and printed.
     */
    private void buySecondSku(List list, View view) {
        try {
            SkuDetails sku = (SkuDetails) list.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build();
            billingClient.launchBillingFlow(Activityl5.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Identical to buySecondSku, also using element 1. It is bound to consultButton.
     */
    private void buySecondSkuAlt(List list, View view) {
        try {
            SkuDetails sku = (SkuDetails) list.get(1);
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build();
            billingClient.launchBillingFlow(Activityl5.this, billingFlowParams).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks for details of four product ids of type "inapp" and hands the reply to setupSkuButtons.
     */
    public void queryProducts() {
        List<String> productIds  = new ArrayList<>();
        productIds.add("dietitian.consultation");
        productIds.add("diet.chart");
        productIds.add("stop.ads");
        productIds.add("unlock.pro");
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(productIds).setType("inapp");
        SkuDetailsParams skuDetailsParams = skuDetailsParamsBuilder.build();
        billingClient.querySkuDetailsAsync(skuDetailsParams, (result, skuDetailsList) -> setupSkuButtons(result, skuDetailsList));
    }
    /**
     * Rebinds only when the response code is 0 and the list is non-null. dietitianButton and
     * consultButton both buy element 1, and dietChartButton buys element 0. The new listeners
     * replace the selectedOption setters from onCreate.
     */
    private void setupSkuButtons(BillingResult result, List skuDetailsList) {
        if (result.getResponseCode() == 0 && skuDetailsList != null) {
            dietitianButton.setOnClickListener(view -> buySecondSku(skuDetailsList, view));
            consultButton.setOnClickListener(view -> buySecondSkuAlt(skuDetailsList, view));
            dietChartButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
        }
    }
    public void showExitDialog ()
    {try{
        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // only the four handlers dismiss it. A missing view id makes setOnClickListener throw,
        // which the catch only prints.
        AlertDialog dialog = new AlertDialog.Builder(this).create();dialog.show();
        dialog.setContentView(R.layout.button_adshow32);dialog.setCancelable(false);
        Button btn_Dialog_Upgrade = dialog.findViewById(R.id.btnupgrade);
        Button btn_Dialog_Confirm = dialog.findViewById(R.id.btnConfirm);
        Button btn_Dialog_Cancel = dialog.findViewById(R.id.rateNoCncel);
        LinearLayout button_Dialog_ProText = dialog.findViewById(R.id.text_ratenot);
        button_Dialog_ProText.setOnClickListener(v -> onPurchaseDialogClicked(dialog,v));
        btn_Dialog_Upgrade.setOnClickListener(v -> onUpgradeDialogClicked(dialog, v));
        btn_Dialog_Confirm.setOnClickListener(v -> onExitDialogConfirmed(dialog, v));
        btn_Dialog_Cancel.setOnClickListener(v -> onExitDialogCancelled(dialog, v));
    }catch(Exception e){e.printStackTrace();}}
    /**
     * Requests review info asynchronously and passes both the manager and the finished task to
     * loadConsentForm.
     */
    public void loadConsentInfo() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> loadConsentForm(reviewManager, task));}
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == 0) {
            if (selectedOption == 2) {
                if (stopAdsFlag) {
                    paymentPrefs.edit().putBoolean("stop_add", false).apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    unlockPrefs.edit().putBoolean("pro", false).apply();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
            // finish() plus startActivity(getIntent()) builds a new instance whose onCreate
            // rereads the stored flags. A stored stop_add of false, for instance, skips every ad
            // load there.
            finish();
            startActivity(getIntent());if (list != null) {for (Object obj : list) {acknowledgePurchase((Purchase) obj);}}
        // 1: the user cancelled the purchase
        }else if (billingResult.getResponseCode() == 1){Log.d("a","a");
        // 7: the item is already owned
        }else if(billingResult.getResponseCode() == 7){
            // The already-owned case applies the same writes but neither restarts the screen nor
            // consumes anything.
            if (selectedOption == 2) {
                if (stopAdsFlag) {
                    paymentPrefs.edit().putBoolean("stop_add", false).apply();
                }
            } else if (selectedOption == 1) {
                if (proUnlocked) {
                    unlockPrefs.edit().putBoolean("pro", false).apply();
                }
            } else if (selectedOption == 3) {
                SharedPreferences.Editor editor = dietitianPrefs.edit();
                editor.putString("dietitian", dietitianValue);
                editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
                editor.apply();
                dietitianValue = dietitianPrefs.getString("dietitian", " ");
                infoMessage = dietitianPrefs.getString("info", " ");
            } else if (selectedOption == 4) {
                SharedPreferences.Editor editor = dietChartPrefs.edit();
                editor.putString("diet.chart", "");
                editor.putString("info1", "");
                editor.apply();
                dietitianValue = dietChartPrefs.getString("diet.chart", "");
                infoMessage = dietChartPrefs.getString("info1", "");
            }
        }
    }
    /**
     * Only clears adHelper.
     */
    public void initAds(){adHelper.clear();}
    /**
     * Uses consumeAsync, which for in-app products makes the same product purchasable again.
     * Purchases in any other state, such as pending ones, are skipped.
     */
    void acknowledgePurchase (Purchase purchase){
        // 1: the purchase is completed
        if (purchase.getPurchaseState() == 1){
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (result, purchaseToken) -> onPurchaseAcknowledged(result, purchaseToken);billingClient.consumeAsync(consumeParams, listener); }
    }
    /**
     * super.onBackPressed() is not called. Leaving the screen depends on the dialog handlers or on
     * showInterstitialOrFinish.
     */
    @Override public void onBackPressed() { adHelper.clear();if(exitState==3){showExitDialog();}else{showInterstitialOrFinish();}}
    /**
     * bannerAd is null when stopAdsFlag was false, hence the check. Setting each image resource to
     * 0 after super releases the drawables held by these views.
     */
    @Override protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();headerImage.setImageResource(0);
        featureIcon1.setImageResource(0);featureIcon2.setImageResource(0);featureIcon3.setImageResource(0);featureIcon4.setImageResource(0);
        featureIcon5.setImageResource(0);featureIcon6.setImageResource(0);featureIcon7.setImageResource(0);featureIcon8.setImageResource(0);featureIcon9.setImageResource(0);}
    @Override protected void onStart() {super.onStart();}
}
