/*
 * Shows a high-blood-pressure screen with three images, purchase buttons and two hidden links, and
 * wires Google Play Billing, AdMob banner, interstitial and native ads, and the Play in-app review
 * flow around it. onCreate reads saved flags from several SharedPreferences files and starts the
 * billing connection. It loads ads only while the "stop_add" flag is true. Once product details
 * arrive, the purchase buttons are rebound to launch billing flows. Purchase results then write
 * preference flags chosen by the purchaseType field and restart the screen. A back press shows a
 * custom exit dialog when the stored "key" is 3; otherwise it shows the loaded interstitial before
 * finishing.
 */
package com.example.main.allinoneactivityapp.High_BP;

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
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Implements PurchasesUpdatedListener so the billing client built in initBillingClient reports
 * every purchase result to onPurchasesUpdated.
 */
public class Activityh6 extends Activity implements PurchasesUpdatedListener {
	ImageView leftImage, centerImage, rightImage;
	Button dietitianButton, dietChartButton, unlockProButton, stopAdsButton;
	private AdView adView;

	BillingClient billingClient;
	SharedPreferences unlockPreferences;
	SharedPreferences dietitianPrefs;
	SharedPreferences dietChartPrefs;
	InterstitialAd interstitialAd;
	/**
	 * Boxed Booleans filled in onCreate and unboxed in if checks, so they must not be read before
	 * onCreate has run.
	 */
	Boolean proUnlocked, showAds;

	SharedPreferences preferences, delayPrefs, paymentPrefs;
	TextView activityLinkView, tipsLinkView;
	/**
	 * purchaseType picks the preference branch that runs after a purchase; it starts at 0 and the
	 * onCreate click handlers set it to 3 or 4. exitMode mirrors "key" in "My Pref", where 3
	 * selects the exit dialog. purchaseStatus mirrors "key1": 0 sends the dialog's rate buttons to
	 * the review flow, and 3 is stored after that flow completes.
	 */
	int exitMode, purchaseType = 0, purchaseStatus, adDelay;
	String dietitianInfo, infoText;

	MemoryCache actionHelper = new MemoryCache();
	FrameLayout adFrame;
	LinearLayout bottomAdLayout, topAdLayout;
	String titleText;
	/**
	 * Opened with ACTION_VIEW from the exit dialog once purchaseStatus is no longer 0.
	 */
	String appStoreUrl = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activityh5);
		System.gc();
		Runtime.getRuntime().gc();
		// runPendingActions only calls actionHelper.clear().
		runPendingActions();

		titleText = getResources().getString(R.string.title1);
		// dietitianPrefs and dietChartPrefs open the same "morgan" file.
		dietitianPrefs = getSharedPreferences("morgan", Context.MODE_PRIVATE);
		dietitianInfo = dietitianPrefs.getString("dietitian", "");
		infoText = dietitianPrefs.getString("info", "");

		dietChartPrefs = getSharedPreferences("morgan", Context.MODE_PRIVATE);
		// These reads overwrite the two values just read, so after onCreate dietitianInfo holds
		// "diet.chart" and infoText holds "info1" (empty when absent).
		dietitianInfo = dietChartPrefs.getString("diet.chart", "");
		infoText = dietChartPrefs.getString("info1", "");

		preferences = getSharedPreferences("My Pref", MODE_PRIVATE);
		exitMode = preferences.getInt("key", 0);
		purchaseStatus = preferences.getInt("key1", 0);

		delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
		adDelay = delayPrefs.getInt("ads", 1);

		paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
		// Defaults to true, so ads load until a purchase branch stores false.
		showAds = paymentPrefs.getBoolean("stop_add", true);
		unlockPreferences = getSharedPreferences("unlock", Context.MODE_PRIVATE);
		// Defaults to true; the pro branch of the purchase handlers stores false.
		proUnlocked = unlockPreferences.getBoolean("pro", true);

		// The connection is asynchronous; product details are queried only after setup reports OK,
		// and the buttons are rebound only then.
		initBillingClient();
		System.gc();
		Runtime.getRuntime().gc();
		runPendingActions();

		((ImageView) findViewById(R.id.backImage)).setOnClickListener(view -> onBackButtonClicked(view));

		leftImage = (ImageView) findViewById(R.id.leftbutton);
		centerImage = (ImageView) findViewById(R.id.centerbutton);
		rightImage = (ImageView) findViewById(R.id.rbutton);
		Button contactButton = (Button) findViewById(R.id.helpButton);

		leftImage.setImageResource(R.drawable.legonsong);
		centerImage.setImageResource(R.drawable.singongs);
		rightImage.setImageResource(R.drawable.scratchside);

		dietitianButton = (Button) findViewById(R.id.dietitian);
		stopAdsButton = (Button) findViewById(R.id.stopads);
		dietChartButton = (Button) findViewById(R.id.dietChart);
		unlockProButton = (Button) findViewById(R.id.unlockpro);

		// Until product details arrive, these clicks only record purchaseType. bindPurchaseButtons
		// later replaces the listeners with ones that launch billing flows and leave purchaseType
		// at its last value, which is 0 if nothing was tapped before.
		stopAdsButton.setOnClickListener(view -> setDietChartMode(view));
		dietitianButton.setOnClickListener(view -> setDietitianMode(view));
		dietChartButton.setOnClickListener(view -> setDietitianModeForLink(view));
		contactButton.setOnClickListener(view -> openContactSupport(view));

		titleText = getResources().getString(R.string.title1);

		activityLinkView = (TextView) findViewById(R.id.textview1);
		activityLinkView.setOnClickListener(view -> openActivityH5(view));

		tipsLinkView = (TextView) findViewById(R.id.tipstxt);
		tipsLinkView.setOnClickListener(view -> openTipsScreen(view));
		// Both links and both ad layouts start hidden; only the bottom layout is revealed, when
		// the banner loads.
		activityLinkView.setVisibility(View.GONE);
		tipsLinkView.setVisibility(View.GONE);

		bottomAdLayout = (LinearLayout) findViewById(R.id.bottomlayout);
		bottomAdLayout.setVisibility(View.GONE);

		topAdLayout = (LinearLayout) findViewById(R.id.head);
		topAdLayout.setVisibility(View.GONE);

		unlockProButton.setOnClickListener(view -> openProScreen(view));

		// When showAds is false, adView and interstitialAd stay null, so onDestroy skips the
		// banner and a back press finishes without an ad.
		if (showAds) {
			loadInterstitialAd();
			adView = findViewById(R.id.adviewH5);
			adView.setVisibility(View.GONE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			// The banner and its bottom layout become visible only when an ad actually loads; on a
			// failed load both stay gone.
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adView.setVisibility(View.VISIBLE);
					bottomAdLayout.setVisibility(View.VISIBLE);
				}
			});

			LinearLayout adContainer = findViewById(R.id.layoutant22);
			adFrame = findViewById(R.id.callToActionBtn_Container3);
			// Passes this activity and the two native-ad views to NativeAdLoader.load.
			NativeAdLoader.load(this, adFrame, adContainer);
		}
	}

	private void setDietitianMode(View view) {
		purchaseType = 3;
	}

	private void setDietChartMode(View view) {
		purchaseType = 4;
	}

	private void setDietitianModeForLink(View view) {
		purchaseType = 3;
	}

	private void onBackButtonClicked(View view) {
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// adView is null when ads were disabled at creation.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		// Setting resource 0 drops each ImageView's drawable once the activity is being destroyed.
		leftImage.setImageResource(0);
		centerImage.setImageResource(0);
		rightImage.setImageResource(0);
	}

	private void openContactSupport(View view) {
		Intent intent = new Intent(this, Choose_Bussiness_support.class);
		startActivity(intent);
	}

	private void openActivityH5(View view) {
		// finish() after starting the target removes this screen from the back stack; the tips
		// link does the same.
		Intent intent = new Intent(Activityh6.this, Activityh5.class);
		startActivity(intent);
		finish();
	}

	private void openTipsScreen(View view) {
		Intent intent = new Intent(Activityh6.this, Tips_to_control_high_bp.class);
		startActivity(intent);
		finish();
	}

	private void openProScreen(View view) {
		Intent intent = new Intent(Activityh6.this, Prohigh.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		actionHelper.clear();
		// exitMode comes from the "key" value read in onCreate. The dialog buttons store 4 or 0,
		// so the dialog appears again only if "key" is set back to 3.
		if (exitMode == 3) {
			showExitDialog();
		} else {
			showInterstitialOrFinish();
		}
	}

	private void showInterstitialOrFinish() {
		// interstitialAd is null while still loading, when ads are off, or after one display; then
		// the screen closes at once. Otherwise the FullScreenContentCallback set in
		// loadInterstitialAd finishes it after dismissal or a failed show.
		if (interstitialAd != null) {
			interstitialAd.show(Activityh6.this);
		} else {
			finish();
		}
	}

	public void showExitDialog() {
		try {

			// The custom layout is set after show() and replaces the dialog's default content.
			final AlertDialog alerts = new AlertDialog.Builder(this).create();
			alerts.show();
			alerts.setContentView(R.layout.exit_alert);
			// Not cancelable, so only the four handlers below close the dialog. If anything in
			// this block throws, the exception is printed and the back press leaves the screen
			// open.
			alerts.setCancelable(false);

			Button dialogNoButton = (Button) alerts.findViewById(R.id.btnNo);
			Button dialogExitButton = (Button) alerts.findViewById(R.id.btnExit);
			Button dialogRateButton = (Button) alerts.findViewById(R.id.btnRate);

			// This layout and the rate button run the same logic through separate handlers.
			LinearLayout rateButton = (LinearLayout) alerts.findViewById(R.id.eiloay);
			rateButton.setOnClickListener(view -> onRateOrBuyClicked(alerts, view));
			dialogRateButton.setOnClickListener(view -> onPrimaryDialogClicked(alerts, view));
			dialogExitButton.setOnClickListener(view -> onExitConfirmed(alerts, view));
			dialogNoButton.setOnClickListener(view -> onStayClicked(alerts, view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onRateOrBuyClicked(AlertDialog alerts, View view) {
		// While purchaseStatus is 0, tapping starts the review flow, whose completion finishes the
		// screen. Otherwise the screen finishes, exitMode 4 is stored, and the store page opens.
		if (purchaseStatus == 0) {
			checkPurchases();
			alerts.dismiss();
		} else {
			alerts.dismiss();
			Activityh6.this.finish();

			// finish() only schedules destruction, so the preference write and startActivity below
			// still run.
			exitMode = 4;
			preferences = getSharedPreferences("My Pref", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("key", exitMode);
			editor.apply();

			Uri uri = Uri.parse(appStoreUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	private void onPrimaryDialogClicked(AlertDialog alerts, View view) {
		if (purchaseStatus == 0) {
			checkPurchases();
			alerts.dismiss();
		} else {
			alerts.dismiss();
			Activityh6.this.finish();

			exitMode = 4;
			preferences = getSharedPreferences("My Pref", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("key", exitMode);
			editor.apply();

			Uri uri = Uri.parse(appStoreUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	private void onExitConfirmed(AlertDialog alerts, View view) {
		alerts.dismiss();
		finish();

		// Storing 4 makes the next instance's back press skip the dialog and use the interstitial
		// path.
		exitMode = 4;
		preferences = getSharedPreferences("My Pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("key", exitMode);
		editor.apply();
	}

	private void onStayClicked(AlertDialog alerts, View view) {
		// "Stay" still finishes the screen; storing 0 also moves later back presses to the
		// interstitial path.
		finish();

		exitMode = 0;
		preferences = getSharedPreferences("My Pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("key", exitMode);
		editor.apply();

		alerts.dismiss();
	}

	private void buyDietChart(List purchaseList, View view) {
		try {
			// The index refers to the order of the SkuDetails list returned by
			// querySkuDetailsAsync, not the order of the requested ids. A list shorter than two
			// throws IndexOutOfBoundsException, which is caught and printed.
			BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) purchaseList.get(1)).build();
			BillingResult result = billingClient.launchBillingFlow(Activityh6.this, params);
			// The purchase outcome arrives later through onPurchasesUpdated, not through this
			// result.
			result.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buySecondProduct(List products, View view) {
		try {
			// Uses the same list index as buyDietChart.
			BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) products.get(1)).build();
			BillingResult result = billingClient.launchBillingFlow(Activityh6.this, params);
			result.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initBillingClient() {
		// enablePendingPurchases is required by the billing library before build;
		// setListener(this) routes purchase updates to onPurchasesUpdated.
		billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					queryProducts();
				}
			}

			// Nothing happens on disconnect; the connection is started only once, from onCreate.
			@Override
			public void onBillingServiceDisconnected() {
			}
		});
	}

	public void queryProducts() {
		// Four in-app product ids; the callback's list parameter, named purchases, holds their
		// SkuDetails.
		List productIds = new ArrayList();
		productIds.add("dietitian.consultation");
		productIds.add("diet.chart");
		productIds.add("stop.ads");
		productIds.add("unlock.pro");

		SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
		builder.setSkusList(productIds).setType(BillingClient.SkuType.INAPP);
		billingClient.querySkuDetailsAsync(builder.build(), (billingResult, purchases) -> bindPurchaseButtons(billingResult, purchases));
	}

	private void bindPurchaseButtons(BillingResult billingResult, List purchases) {
		// On a non-OK code or a null list, the buttons keep the purchaseType-only listeners from
		// onCreate.
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
			dietitianButton.setOnClickListener(view -> buySecondProduct(purchases, view));
			dietChartButton.setOnClickListener(view -> buyDietChart(purchases, view));
			stopAdsButton.setOnClickListener(view -> buyStopAds(purchases, view));
		}
	}

	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		// Runs only when showAds was true in onCreate; the ad unit id comes from a string
		// resource.
		InterstitialAd.load(this, getString(R.string.admob_interstitial_unit_id_page1and2), adRequest, new InterstitialAdLoadCallback() {

			public void onAdLoaded(InterstitialAd interstitial) {
				// Stored so showInterstitialOrFinish can show it on the next back press.
				interstitialAd = interstitial;
				interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Dismissal and a failed show both finish the screen and null the field,
						// so the same ad is never shown twice.
						Activityh6.this.finish();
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

	private void buyStopAds(List products, View view) {
		try {
			// Launches the first entry in the returned SkuDetails list.
			BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) products.get(0)).build();
			BillingResult result = billingClient.launchBillingFlow(Activityh6.this, params);
			result.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void checkPurchases() {
		// Requests an in-app review. When the request succeeds, its ReviewInfo is passed to
		// launchReviewFlow in handleProPurchaseCheck.
		ReviewManager reviewManager = ReviewManagerFactory.create(this);
		reviewManager.requestReviewFlow().addOnCompleteListener(task -> handleProPurchaseCheck(reviewManager, task));
	}

	private void handleProPurchaseCheck(ReviewManager reviewManager, Task task) {
		if (task.isSuccessful()) {
			reviewManager.launchReviewFlow(Activityh6.this, (ReviewInfo) task.getResult())
			.addOnCompleteListener(result -> onProStatusChecked(result));
		} else {
			// A failed request keeps purchaseStatus at 0 without storing it, and the screen stays
			// open with the dialog already dismissed.
			purchaseStatus = 0;
		}
	}

	private void onProStatusChecked(Task task) {
		// A successful task means the review flow finished; it does not show whether the user
		// actually left a review.
		if (task.isSuccessful()) {
			purchaseStatus = 3;
		} else {
			purchaseStatus = 0;
		}

		// Stored as "key1" so the next onCreate reads it; a stored 3 makes the exit dialog's rate
		// buttons open the store page.
		preferences = getSharedPreferences("My Pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("key1", purchaseStatus);
		editor.apply();

		Activityh6.this.finish();
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
		// The OK branch writes a flag chosen by purchaseType: 2 stores "stop_add" false, 3 stores
		// the dietitian text, 4 clears the diet-chart strings, and 1 stores "pro" false when
		// proUnlocked is true. Any other value, such as the initial 0, enters the outer else-if
		// and writes nothing.
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			if (purchaseType == 2) {
				if (showAds) {
					SharedPreferences.Editor editor = paymentPrefs.edit();
					editor.putBoolean("stop_add", false);
					editor.apply();
				}
			} else if (purchaseType != 1) {
				if (purchaseType == 3) {
					SharedPreferences.Editor editor = dietitianPrefs.edit();
					// dietitianInfo still holds the "diet.chart" value read in onCreate. That
					// value, empty by default, is written under "dietitian".
					editor.putString("dietitian", dietitianInfo);
					editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
					editor.apply();

					// Read back with a single-space default, which applies only if the apply above
					// somehow left the key missing.
					dietitianInfo = dietitianPrefs.getString("dietitian", " ");
					infoText = dietitianPrefs.getString("info", " ");
				} else if (purchaseType == 4) {
					SharedPreferences.Editor editor = dietChartPrefs.edit();
					editor.putString("diet.chart", "");
					editor.putString("info1", "");
					editor.apply();

					dietitianInfo = dietChartPrefs.getString("diet.chart", "");
					infoText = dietChartPrefs.getString("info1", "");
				}
			} else if (proUnlocked) {
				SharedPreferences.Editor editor = unlockPreferences.edit();
				editor.putBoolean("pro", false);
				editor.apply();
			}

			// Restarting with the same intent makes the new onCreate re-read every flag; for
			// example, a stored "stop_add" of false skips all ad loading.
			Activityh6.this.finish();
			Activityh6.this.startActivity(getIntent());

			// purchases may be null even with an OK code; each non-null entry is passed to
			// acknowledgePurchase.
			if (purchases != null) {
				for (Object obj : purchases) {
					acknowledgePurchase((Purchase) obj);
				}
			}
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			// A cancelled purchase only logs; no flags change and the screen stays.
			Log.d("a", "a");
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
			// An already-owned item gets the same preference writes as the OK branch, but without
			// a restart or a consume.
			if (purchaseType == 2) {
				if (showAds) {
					SharedPreferences.Editor editor = paymentPrefs.edit();
					editor.putBoolean("stop_add", false);
					editor.apply();
				}
			} else if (purchaseType != 1) {
				if (purchaseType == 3) {
					SharedPreferences.Editor editor = dietitianPrefs.edit();
					editor.putString("dietitian", dietitianInfo);
					editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
					editor.apply();

					dietitianInfo = dietitianPrefs.getString("dietitian", " ");
					infoText = dietitianPrefs.getString("info", " ");
				} else if (purchaseType == 4) {
					SharedPreferences.Editor editor = dietChartPrefs.edit();
					editor.putString("diet.chart", "");
					editor.putString("info1", "");
					editor.apply();

					dietitianInfo = dietChartPrefs.getString("diet.chart", "");
					infoText = dietChartPrefs.getString("info1", "");
				}
			} else if (proUnlocked) {
				SharedPreferences.Editor editor = unlockPreferences.edit();
				editor.putBoolean("pro", false);
				editor.apply();
			}
		}
	}

	public void runPendingActions() {
		actionHelper.clear();
	}

	// Consumes a completed purchase so the item can be bought again.
	void acknowledgePurchase(Purchase purchase) {
		// Purchases in any other state, such as pending, are not consumed here.
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
			ConsumeResponseListener listener = (billingResult, purchaseToken) -> onPurchaseAcknowledged(billingResult, purchaseToken);
			billingClient.consumeAsync(consumeParams, listener);
		}
	}

	private void onPurchaseAcknowledged(BillingResult billingResult, String purchaseToken) {
		// The same preference writes run again once consumption succeeds, using whatever
		// purchaseType holds when this callback arrives. A screen restarted by onPurchasesUpdated
		// starts with purchaseType 0, so its handlers write nothing.
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			SharedPreferences.Editor editor;
			if (purchaseType == 2) {
				if (showAds) {
					editor = paymentPrefs.edit();
					editor.putBoolean("stop_add", false);
					editor.apply();
				}
			} else if (purchaseType != 1) {
				if (purchaseType == 3) {
					editor = dietitianPrefs.edit();
					editor.putString("dietitian", dietitianInfo);
					editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
					editor.apply();

					dietitianInfo = dietitianPrefs.getString("dietitian", " ");
					infoText = dietitianPrefs.getString("info", " ");
				} else if (purchaseType == 4) {
					editor = dietChartPrefs.edit();
					editor.putString("diet.chart", "");
					editor.putString("info1", "");
					editor.apply();

					dietitianInfo = dietChartPrefs.getString("diet.chart", "");
					infoText = dietChartPrefs.getString("info1", "");
				}
			} else if (proUnlocked) {
				editor = unlockPreferences.edit();
				editor.putBoolean("pro", false);
				editor.apply();
			}
		}
	}

	@Override
	protected void onStart() {
		// Only defers to the superclass; no extra work runs on start.
		super.onStart();
	}
}
