/*
 * Shows a page of seven image icons with banner, interstitial and native ads, three in-app
 * purchase buttons and an exit dialog, keeping its flags in SharedPreferences. onCreate reads
 * those flags, wires the views and starts a BillingClient connection. Once connected,
 * loadSkuDetails queries four products, and bindPurchaseButtons swaps the buy buttons' handlers so
 * that taps launch billing flows. Results arrive in onPurchasesUpdated, which writes preferences
 * according to pendingAction, restarts the activity and consumes completed purchases. Back presses
 * open the exit dialog when exitMode is 3 and otherwise show the interstitial or finish; the
 * dialog's choices write exitMode and purchaseState to "My Pref".
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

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

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener because the billing client is built with this activity as
 * its listener, so purchase results come back through onPurchasesUpdated.
 */
public class Yoga_poses_to_gain_weight extends Activity implements PurchasesUpdatedListener {
	private static final String TAG = "TAG";
	ImageView backButton;
	private AdView adView;
	LinearLayout adContainer;
	LinearLayout promoContainer;
	String dietitianText;
	String infoText;
	String appName;
	int adsDelay;
	/**
	 * Loaded from "key" in "My Pref" with default 0. Only the value 3 makes onBackPressed show the
	 * exit dialog, and the dialog's exit actions store 4 or 0.
	 */
	int exitMode;
	SharedPreferences myPrefs;
	BillingClient billingClient;

	Button dietitianButton;
	Button consultButton;
	Button dietChartButton;
	SharedPreferences paymentPrefs;
	SharedPreferences unlockPrefs;
	SharedPreferences delayPrefs;
	SharedPreferences dietitianPrefs;
	SharedPreferences dietPrefs;
	/**
	 * Records which product the user tapped before billing was ready (3 or 4 from the onCreate
	 * handlers). The purchase and consume callbacks use it to pick which preference branch runs.
	 */
	int pendingAction = 0;
	/**
	 * Read from "stop_add" with default true, so ads load on a fresh install. The purchase
	 * branches for value 2 write false back to the same key.
	 */
	Boolean stopAdsPurchased;
	Boolean proUnlocked;
	Button proButton;
	private InterstitialAd interstitialAd;
	TextView firstTextLink;
	TextView secondTextLink;

	FrameLayout nativeAdFrame;
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	ImageView icon4;
	ImageView icon5;
	ImageView icon6;
	ImageView icon7;
	/**
	 * Read from "key1" in "My Pref". A value of 0 makes both rate actions start the in-app review
	 * flow; any other value opens the store page instead. saveProStatusResult sets it to 3 or 0.
	 */
	int purchaseState;


	/**
	 * Launches the billing flow for entry 0 of the queried list. The response code is read but not
	 * acted on, and any exception, such as an empty list, is printed and swallowed.
	 */
	private void buyFirstSku(List skuDetailsList, View view) {
		try {
			BillingFlowParams flowParams = BillingFlowParams.newBuilder()
					.setSkuDetails((SkuDetails) skuDetailsList.get(0))
					.build();

			final BillingResult billingResult = billingClient.launchBillingFlow(Yoga_poses_to_gain_weight.this, flowParams);
			billingResult.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs from the SKU query callback. Only when the result is OK and the list is non-null does
	 * it replace the onCreate handlers, which just set pendingAction. After that, consultButton
	 * buys entry 0 while dietitianButton and dietChartButton both buy entry 1.
	 */
	private void bindPurchaseButtons (BillingResult billingResult, List skuDetailsList) {
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {


			dietitianButton.setOnClickListener(view -> Yoga_poses_to_gain_weight.this.buyProSku(skuDetailsList, view));
			dietChartButton.setOnClickListener(view -> Yoga_poses_to_gain_weight.this.buySecondSku(skuDetailsList, view));
			consultButton.setOnClickListener(view -> buyFirstSku(skuDetailsList, view));
		}
	}

	/**
	 * Goes through onBackPressed, so the back icon gets the same exit-dialog or interstitial
	 * handling as the system back key.
	 */
	private void goBack(View v) {
		onBackPressed();
	}

	private void openSupport(View v) {
		startActivity(new Intent(this, Choose_Bussiness_support.class));
	}

	/**
	 * finish removes this page from the back stack, so going back from the tips page skips it.
	 */
	private void openDietTips(View v) {
		startActivity(new Intent(this, Diet_tips_to_gain_weight.class));
		finish();
	}

	private void openWeightGain(View v) {
		startActivity(new Intent(this, Activitywg10.class));
		finish();
	}

	/**
	 * Attached to consultButton in onCreate and only takes effect until billing replaces the
	 * handler.
	 */
	private void selectDietChart(View v) {
		pendingAction = 4;
	}

	private void selectDietitian(View v) {

		pendingAction = 3;
	}

	private void selectConsult(View v) {
		pendingAction = 3;

	}

	private void openProPage(View v) {
		startActivity(new Intent(this, ProWeightGain.class));
	}

	/**
	 * Stores exitMode 4. Because only 3 opens the dialog, the next instance's back press goes
	 * straight to the interstitial or finish. apply writes asynchronously, and calling finish
	 * first only schedules the close.
	 */
	private void exitKeepingState(AlertDialog dialog, View view) {
		dialog.dismiss();
		finish();
		exitMode = 4;
		myPrefs = getSharedPreferences("My Pref", 0);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putInt("key", exitMode);
		editor.apply();
	}

	/**
	 * Stores exitMode 0. The outcome matches exitKeepingState except for the stored value.
	 */
	private void exitResetState(AlertDialog dialog, View view) {
		finish();
		exitMode = 0;
		myPrefs = getSharedPreferences("My Pref", 0);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putInt("key", exitMode);
		editor.apply();
		dialog.dismiss();
	}

	/**
	 * When purchaseState is 0, it requests the review flow and leaves the activity open. Otherwise
	 * it stores exitMode 4, finishes and opens the store listing through ACTION_VIEW.
	 */
	private void rateOrPurchaseFromDialog(AlertDialog dialog, View view) {
		if (purchaseState == 0)
		{
			checkPurchases();
			// code to launch rate app screen of play store


			dialog.dismiss();

		}
		else {
			dialog.dismiss();
			 finish();
			exitMode = 4;
			myPrefs = getSharedPreferences("My Pref", 0);
			SharedPreferences.Editor editor = myPrefs.edit();
			editor.putInt("key", exitMode);
			editor.apply();
			// playStoreUrl is a field initializer, so it is already set when this handler runs
			// even though it is declared below.
			Uri uri = Uri.parse(playStoreUrl);
			Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goMarket);

		}

	}

	String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sampleapp";

	/**
	 * Same branching as rateOrPurchaseFromDialog, but bound to the dialog's rate button instead of
	 * its close area.
	 */
	private void rateOrPurchaseFromButton(AlertDialog dialog, View view) {
		if (purchaseState == 0)
		{
			checkPurchases();
			// code to launch rate app screen of play store


			dialog.dismiss();

		}
		else {
				dialog.dismiss();
			finish();

			exitMode = 4;
			myPrefs = getSharedPreferences("My Pref", 0);
			SharedPreferences.Editor editor = myPrefs.edit();
			editor.putInt("key", exitMode);
			editor.apply();


			Uri uri = Uri.parse(playStoreUrl);
			Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);


			startActivity(goMarket);

		}


	}

	/**
	 * Runs when the launched review flow completes. Success stores purchaseState 3, so later rate
	 * taps open the store page, while failure stores 0. Either way it persists under "key1" and
	 * finishes.
	 */
	private void saveProStatusResult (Task task) {
		if (task.isSuccessful())
		{

			purchaseState = 3;
		}
		else
		{
			purchaseState = 0;
		}
		myPrefs = getSharedPreferences("My Pref", 0);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.putInt("key1", purchaseState);

		editor.apply();

		finish();
	}

	/**
	 * A successful request yields the ReviewInfo that launchReviewFlow needs. On failure,
	 * purchaseState is set to 0 only in memory and nothing is written or finished.
	 */
	private void checkPurchaseStatus (ReviewManager reviewManager, Task task) {
		if (task.isSuccessful())
		{
			reviewManager.launchReviewFlow(Yoga_poses_to_gain_weight.this, (ReviewInfo) task.getResult())
					.addOnCompleteListener(completedTask -> Yoga_poses_to_gain_weight.this.saveProStatusResult(completedTask));
		}
		else
		{
			purchaseState = 0;
		}
	}

	/**
	 * Stores the loaded ad and attaches callbacks so that dismissing it, or failing to show it,
	 * finishes the activity and drops the reference. Load failures are not overridden, so
	 * interstitialAd stays null and showInterstitialOrFinish finishes directly.
	 */
	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this,
				getString(R.string.interstitial_ad),
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd loadedAd) {
						interstitialAd = loadedAd;
						loadedAd.setFullScreenContentCallback(
								new FullScreenContentCallback() {
									@Override
									public void onAdDismissedFullScreenContent() {
										finish();
										interstitialAd = null;
										Log.d(TAG, "The ad was dismissed.");
									}

									@Override
									public void onAdFailedToShowFullScreenContent(AdError adError) {
										finish();
										interstitialAd = null;
										Log.d(TAG, "The ad failed to show.");
									}

									@Override
									public void onAdShowedFullScreenContent() {
										Log.d(TAG, "The ad was shown.");
									}
								});
					}
				});
	}

	/**
	 * enablePendingPurchases is set on the builder, and only an OK setup result triggers the
	 * product query. Without that, the buy buttons keep their onCreate handlers.
	 */
	private void startBillingConnection() {
		billingClient = BillingClient.newBuilder(this)
				.enablePendingPurchases()
				.setListener(Yoga_poses_to_gain_weight.this)
				.build();

		billingClient.startConnection(
				new BillingClientStateListener() {
					@Override
					public void onBillingSetupFinished(BillingResult billingResult) {
						if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

							Yoga_poses_to_gain_weight.this.loadSkuDetails();

						}
					}

					@Override
					public void onBillingServiceDisconnected() {

					}
				});
	}

	/**
	 * When the ad is shown, finish happens later in its dismiss or failure callback rather than
	 * here.
	 */
	private void showInterstitialOrFinish() {
		if (interstitialAd != null) {
			interstitialAd.show(Yoga_poses_to_gain_weight.this);
		} else {
			finish();
		}
	}

	/**
	 * Repeats the onPurchasesUpdated preference writes once a consume succeeds. Branches 2 and 1
	 * return early when their flag is already false. Branch 3 stores the current dietitianText and
	 * reads it back, leaving the fields equal to the stored values.
	 */
	private void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

			if (pendingAction == 2) {
				if (!stopAdsPurchased) return;
				SharedPreferences.Editor editor = paymentPrefs.edit();
				editor.putBoolean("stop_add", false);
				editor.apply();
			} else if (pendingAction == 1) {
				if (!proUnlocked) return;
				SharedPreferences.Editor editor = unlockPrefs.edit();
				editor.putBoolean("pro", false);
				editor.apply();
			} else if (pendingAction == 3) {
				SharedPreferences.Editor editor = dietitianPrefs.edit();
				editor.putString("dietitian", this.dietitianText);
				editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
				editor.apply();
				dietitianText = dietitianPrefs.getString("dietitian", " ");
				infoText = dietitianPrefs.getString("info", " ");
			} else if (pendingAction == 4) {
				SharedPreferences.Editor editor = dietPrefs.edit();
				editor.putString("diet.chart", "");
				editor.putString("info1", "");
				editor.apply();
				dietitianText = dietPrefs.getString("diet.chart", "");
				infoText = dietPrefs.getString("info1", "");
			}
		}
	}
	/**
	 * Uses entry 1, so a list with fewer than two entries throws IndexOutOfBoundsException, which
	 * the catch prints.
	 */
	private void buySecondSku(List skuDetailsList, View view)
	{
		try {
			BillingFlowParams flowParams = BillingFlowParams.newBuilder()
					.setSkuDetails((SkuDetails) skuDetailsList.get(1))
					.build();

			final BillingResult billingResult = billingClient.launchBillingFlow(Yoga_poses_to_gain_weight.this, flowParams);
			billingResult.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also launches entry 1, the same product as buySecondSku.
	 */
	private void buyProSku(List skuDetailsList, View view)
	{
		try {
			BillingFlowParams flowParams = BillingFlowParams.newBuilder()
					.setSkuDetails((SkuDetails) skuDetailsList.get(1))
					.build();

			final BillingResult billingResult = billingClient.launchBillingFlow(Yoga_poses_to_gain_weight.this, flowParams);
			billingResult.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queries four INAPP product ids. The callback hands the result to bindPurchaseButtons, which
	 * indexes the returned list by position.
	 */
	public void loadSkuDetails() {
		List skuList = new ArrayList<>();
		skuList.add("dietitian.consultation");
		skuList.add("diet.chart");
		skuList.add("stop.ads");
		skuList.add("unlock.pro");
		final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
		billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> Yoga_poses_to_gain_weight.this.bindPurchaseButtons(billingResult, skuDetailsList));
	}

	/**
	 * show is called before setContentView, and the buttons are looked up from the dialog
	 * afterwards. setCancelable(false) means only the four bound views close it, and any failure,
	 * such as a missing view, is printed.
	 */
	public void showExitDialog() {
		try {
			AlertDialog dialog = new AlertDialog.Builder(Yoga_poses_to_gain_weight.this).create();
			dialog.show();
			dialog.setContentView(R.layout.exit_dialog);
			dialog.setCancelable(false);
			Button rateUsButton = (Button) dialog.findViewById(R.id.Dialograte_app_button);
			Button keepSavedButton = (Button) dialog.findViewById(R.id.keep_button);
			Button deleteSavedButton = (Button) dialog.findViewById(R.id.delete_button);
			LinearLayout close_dialog = (LinearLayout) dialog.findViewById(R.id.close_dialog);
			close_dialog.setOnClickListener(view -> rateOrPurchaseFromDialog(dialog, view));
			rateUsButton.setOnClickListener(view -> rateOrPurchaseFromButton(dialog, view));
			keepSavedButton.setOnClickListener(view -> exitKeepingState(dialog, view));
			deleteSavedButton.setOnClickListener(view -> exitResetState(dialog, view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests a ReviewInfo from the Play in-app review API and passes the completed task to
	 * checkPurchaseStatus.
	 */
	public void checkPurchases() {
		ReviewManager reviewManager = ReviewManagerFactory.create(this);
		reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
			Yoga_poses_to_gain_weight.this.checkPurchaseStatus(reviewManager, task);
		});
	}

	/**
	 * OK writes preferences for pendingAction, restarts the activity and consumes each purchase.
	 * USER_CANCELED only logs. ITEM_ALREADY_OWNED writes the same preferences but neither restarts
	 * nor consumes, and other codes do nothing.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List list) {
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			if (pendingAction == 2) {
				if (stopAdsPurchased) {
					SharedPreferences.Editor editor = paymentPrefs.edit();
					editor.putBoolean("stop_add", false);
					editor.apply();
				}
			} else if (pendingAction == 1) {
				if (proUnlocked) {
					SharedPreferences.Editor editor = unlockPrefs.edit();
					editor.putBoolean("pro", false);
					editor.apply();
				}
			} else if (pendingAction == 3) {
				SharedPreferences.Editor editor = dietitianPrefs.edit();
				editor.putString("dietitian", dietitianText);
				editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
				editor.apply();
				dietitianText = dietitianPrefs.getString("dietitian", " ");
				infoText = dietitianPrefs.getString("info", " ");
			} else if (pendingAction == 4) {
				SharedPreferences.Editor editor = dietPrefs.edit();
				editor.putString("diet.chart", "");
				editor.putString("info1", "");
				editor.apply();
				dietitianText = dietPrefs.getString("diet.chart", "");
				infoText = dietPrefs.getString("info1", "");
			}

			// Restarting with getIntent makes a new instance whose onCreate re-reads the
			// just-written flags, for example skipping ads once "stop_add" is false. finish only
			// schedules the close, so the loop below still runs here.
			finish();
			startActivity(getIntent());

			// The purchase list can be null even on OK, hence the check before consuming.
			if (list != null) {
				Iterator iterator = list.iterator();

				while (iterator.hasNext()) {
					Purchase purchase = (Purchase) iterator.next();
					handlePurchase(purchase);
				}
			}
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			Log.d("a", "A");
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
			if (pendingAction == 2) {
				if (stopAdsPurchased) {
					SharedPreferences.Editor editor = paymentPrefs.edit();
					editor.putBoolean("stop_add", false);
					editor.apply();
				}
			} else if (pendingAction == 1) {
				if (proUnlocked) {
					SharedPreferences.Editor editor = unlockPrefs.edit();
					editor.putBoolean("pro", false);
					editor.apply();
				}
			} else if (pendingAction == 3) {
				SharedPreferences.Editor editor = dietitianPrefs.edit();
				editor.putString("dietitian", this.dietitianText);
				editor.putString("info", "you need to email this order number to our support team.Please press following Button to send us your order number :-");
				editor.apply();
				dietitianText = dietitianPrefs.getString("dietitian", " ");
				infoText = dietitianPrefs.getString("info", " ");
			} else if (pendingAction == 4) {
				SharedPreferences.Editor editor = dietPrefs.edit();
				editor.putString("diet.chart", "");
				editor.putString("info1", "");
				editor.apply();
				dietitianText = dietPrefs.getString("diet.chart", "");
				infoText = dietPrefs.getString("info1", "");
			}
		}

	}
	/**
	 * Calls clear on the shared MemoryCache instance. onCreate calls it three times and
	 * onBackPressed once.
	 */
	public void refreshAds()
	{
		adHelper.clear();
	}
	/**
	 * Initialized at construction, so it exists before onCreate first calls refreshAds.
	 */
	MemoryCache adHelper = new MemoryCache();

	/**
	 * State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases are skipped. Consuming by
	 * token lets the item be bought again, and the result goes to onConsumeResponse.
	 */
	void handlePurchase(Purchase purchase) {
		if (purchase.getPurchaseState() == 1) {
			ConsumeParams consumeParams = ConsumeParams.newBuilder()
					.setPurchaseToken(purchase.getPurchaseToken())
					.build();

			ConsumeResponseListener listener = (billingResult, purchaseToken) -> Yoga_poses_to_gain_weight.this.onConsumeResponse(billingResult, purchaseToken);
			billingClient.consumeAsync(consumeParams, listener);
		}
	}
	/**
	 * Clears the cache first, then chooses the dialog only when exitMode is 3. For example, a
	 * stored value of 4 or 0 goes straight to the interstitial or finish.
	 */
	@Override
	public void onBackPressed() {
		adHelper.clear();
		if (exitMode == 3) {
			showExitDialog();
		} else {
			showInterstitialOrFinish();
		}
	}
	/**
	 * Order matters: the layout must be set before findViewById, and the preference flags must be
	 * read before the stopAdsPurchased check at the end decides whether any ads load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yoga__poses_to__gain__weight);
		System.gc();
		Runtime.getRuntime().gc();
		refreshAds();
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		appName = getResources().getString(R.string.app_name);
		// Both preference handles open the same file, so the later reads of "diet.chart" and
		// "info1" overwrite the values just read for dietitianText and infoText.
		dietitianPrefs = getSharedPreferences("alex", 0);
		dietitianText = dietitianPrefs.getString("dietitian", "");
		infoText = dietitianPrefs.getString("info", "");
		dietPrefs = getSharedPreferences("alex", 0);
		dietitianText = dietPrefs.getString("diet.chart", "");
		infoText = dietPrefs.getString("info1", "");
		myPrefs = getSharedPreferences("My Pref", 0);
		exitMode = myPrefs.getInt("key", 0);
		purchaseState = myPrefs.getInt("key1", 0);
		delayPrefs = getSharedPreferences("delay", 0);
		adsDelay = delayPrefs.getInt("ads", 1);
		paymentPrefs = getSharedPreferences("payment", 0);
		stopAdsPurchased = paymentPrefs.getBoolean("stop_add", true);
		unlockPrefs = getSharedPreferences("unlock", 0);
		proUnlocked = unlockPrefs.getBoolean("pro", true);
		// Starts the billing connection. Its setup callback leads to loadSkuDetails and then
		// bindPurchaseButtons, which uses the button fields assigned later in this method.
		this.startBillingConnection();
		System.gc();
		Runtime.getRuntime().gc();
		refreshAds();

		icon1 = (ImageView) findViewById(R.id.n1);
		icon2 = (ImageView) findViewById(R.id.n2);
		icon3 = (ImageView) findViewById(R.id.n3);
		icon4 = (ImageView) findViewById(R.id.n4);
		icon5 = (ImageView) findViewById(R.id.n5);
		icon6 = (ImageView) findViewById(R.id.n6);
		icon7 = (ImageView) findViewById(R.id.n7);

		icon1.setImageResource(R.drawable.button36);
		icon2.setImageResource(R.drawable.button37);
		icon3.setImageResource(R.drawable.button38);
		icon4.setImageResource(R.drawable.button39);
		icon5.setImageResource(R.drawable.button40);
		icon6.setImageResource(R.drawable.button41);
		icon7.setImageResource(R.drawable.button42);
		((ImageView) findViewById(R.id.back)).setOnClickListener(view -> goBack(view));
		((Button) findViewById(R.id.btn_anyinfo)).setOnClickListener(view -> openSupport(view));

		System.gc();
		Runtime.getRuntime().gc();
		refreshAds();

		firstTextLink = (TextView) findViewById(R.id.diet_tips_text_link);
		firstTextLink.setOnClickListener(view -> openDietTips(view));
		secondTextLink = (TextView) findViewById(R.id.most_effection_text_link);
		secondTextLink.setOnClickListener(view -> openWeightGain(view));
		// Both links are hidden, so their navigation handlers fire only if visibility is changed
		// elsewhere.
		firstTextLink.setVisibility(View.GONE);
		secondTextLink.setVisibility(View.GONE);

		//for the buttons set up


		dietitianButton = (Button) findViewById(R.id.buy_btn3);
		consultButton = (Button) findViewById(R.id.buy_btn10);
		dietChartButton = (Button) findViewById(R.id.buy_btn9);
		proButton = (Button) findViewById(R.id.buy_btn8);

		// These first handlers only record pendingAction (consult 4, dietitian 3, diet chart 3)
		// until bindPurchaseButtons replaces them.
		consultButton.setOnClickListener(view -> selectDietChart(view));
		dietitianButton.setOnClickListener(view -> selectDietitian(view));
		dietChartButton.setOnClickListener(view -> selectConsult(view));


		appName = getResources().getString(R.string.app_name);
		adContainer = (LinearLayout) findViewById(R.id.adContainer);
		// The container stays hidden until the banner's onAdLoaded makes it and the banner
		// visible.
		adContainer.setVisibility(View.GONE);

		promoContainer = (LinearLayout) findViewById(R.id.promoContainer);
		promoContainer.setVisibility(View.GONE);

		proButton.setOnClickListener(view -> openProPage(view));
		// Interstitial, banner and native ads load only while "stop_add" is still true.
		if (stopAdsPurchased) {
			this.loadInterstitialAd();
			adView = (AdView) findViewById(R.id.adView);
			adView.setVisibility(View.GONE);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adView.setAdListener(
					new AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							adView.setVisibility(View.VISIBLE);
							adContainer.setVisibility(View.VISIBLE);
						}
					});

			LinearLayout containerForNative = (LinearLayout) findViewById(R.id.nativeAdContainer);
			nativeAdFrame = (FrameLayout) findViewById(R.id.nativeAdFrame);
			NativeAdLoader.load(this, nativeAdFrame, containerForNative);

		}
	}

	/**
	 * Destroys the banner when it was created, then clears the seven icons with resource 0. The
	 * icon fields are assigned in onCreate, which runs first.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		icon1.setImageResource(0);
		icon2.setImageResource(0);
		icon3.setImageResource(0);
		icon4.setImageResource(0);
		icon5.setImageResource(0);
		icon6.setImageResource(0);
		icon7.setImageResource(0);


	}
	/**
	 * Only calls through to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();

	}

}
