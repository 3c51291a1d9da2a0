/*
 * Screen that sells four in-app products through Google Play Billing and shows banner, native and
 * interstitial ads only while the stored stop_add flag is true. onCreate reads its state from
 * several SharedPreferences files and connects the billing client. It first wires the buttons to
 * handlers that only set status; once product details arrive, it rewires them to launch the
 * purchase flow. A completed purchase reaches onPurchasesUpdated, which writes preference changes
 * chosen by status, relaunches the activity and consumes each purchased item, and the consume
 * callback repeats those writes. A back press either shows an exit dialog, whose buttons store
 * exit and review state in "My Pref", or shows a loaded interstitial before finishing.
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
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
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
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;
import java.util.List;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Implementing PurchasesUpdatedListener lets the client built in setupBillingClient deliver every
 * purchase result to onPurchasesUpdated on this instance.
 */
public class Activitysk2  extends Activity implements PurchasesUpdatedListener {
	int adsDelay;
	Button buy_order_number_button;
	ImageView background_image_view;
	Button buy_stop_ads_button;
	Button buy_unlock_pro_version;
	Button buy_diet_chart_button;
	private AdView adView;
	LinearLayout lLayout;
	SharedPreferences sp2;
	SharedPreferences sp3;
	SharedPreferences sp4;
	SharedPreferences sp6;
	SharedPreferences sp5;
	SharedPreferences sp10;
	String action_bar_title;
	String Editmsg;
	String Editorder;
	/**
	 * Mirrors int "key" in "My Pref". onBackPressed shows the exit dialog only when this is 3, and
	 * the dialog's buttons store either 4 or 0.
	 */
	int exit_dialog_state = 0;
	FrameLayout frame;
	/**
	 * Mirrors int "key1" in "My Pref". At 0 the dialog's upgrade buttons start the review flow;
	 * any other value sends them to the store page. saveProStatus stores 3 after a successful
	 * review flow.
	 */
	int payment_state = 0;
	LinearLayout ll2;
	/**
	 * Defaults to true when unset. True means ads still load, and a stop-ads purchase writes
	 * false.
	 */
	Boolean alreadyPurchasedStopAds; // shared preferenced
	/**
	 * Also defaults to true; a pro purchase writes false to the stored "pro" value.
	 */
	Boolean alreadyPurchasedUnlockPRO; // shared preferenced

	BillingClient mBillingClient;
	int status = 0; // which product is being purchased: 1 pro, 2 stop ads, 3 dietitian, 4 diet chart
	String com1 = "https://play.google.com/store/apps/details?id=com.medical.guide_health.diet.tips";
	MemoryCache adhelper = new MemoryCache();

	/**
	 * Holds the back-press interstitial. It stays null until the load callback succeeds and
	 * becomes null again once the ad is dismissed or fails to show.
	 */
	InterstitialAd rewardedAd;


		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sk2);

		// Explicit collection requests are only hints to the runtime and may have no effect.
		System.gc();
		Runtime.getRuntime().gc();

		initAds();

		action_bar_title = getResources().getString(R.string.app_name);
		sp4 = getSharedPreferences("sample_user",
				MODE_PRIVATE);

		Editmsg = sp4.getString("dietitian",
				"");
		Editorder = sp4.getString("info",
				"");
		sp10 = getSharedPreferences("sample_user",
				MODE_PRIVATE);

		// sp10 opens the same "sample_user" file as sp4, so these reads replace the values just
		// loaded from "dietitian" and "info". The fields therefore start with the diet chart
		// values.
		Editmsg = sp10.getString("diet.chart",
				"");
		Editorder = sp10.getString("info1",
				"");

		sp2 = getSharedPreferences("My Pref",
				MODE_PRIVATE);
		exit_dialog_state = sp2.getInt(
				"key", 0);
		payment_state = sp2
				.getInt("key1", 0);

		sp3 = getSharedPreferences("delay",
				MODE_PRIVATE);
		adsDelay = sp3.getInt("ads", 1);

		sp5 = getSharedPreferences(
				"payment", MODE_PRIVATE);
		alreadyPurchasedStopAds = sp5
				.getBoolean("stop_add", true);

		sp6 = getSharedPreferences(
				"unlock", MODE_PRIVATE);
		alreadyPurchasedUnlockPRO = sp6
				.getBoolean("pro", true);

		setupBillingClient();// Initialize a Google Play Billing Library client using a reference to your app or Activity context.


		background_image_view = (ImageView) findViewById(R.id.background_image);
		background_image_view
				.setImageResource(R.drawable.blur);
		System.gc();
		Runtime.getRuntime().gc();
		initAds();


		buy_order_number_button = (Button) findViewById(R.id.buy_order_number_button);
		buy_stop_ads_button = (Button) findViewById(R.id.buy_stop_ads_button);
		buy_unlock_pro_version = (Button) findViewById(R.id.buy_unlock_pro_version);
		buy_diet_chart_button = (Button) findViewById(R.id.buy_diet_chart_button);
		// Until product details load, these buttons only record in status which product was
		// chosen. setupPurchaseButtons later replaces these listeners, and after that clicks no
		// longer change status.
		buy_unlock_pro_version.setOnClickListener(v -> selectDietChart(v));
		buy_order_number_button.setOnClickListener(v -> selectDietitian(v));
		buy_stop_ads_button.setOnClickListener(v -> selectDietitianSupport(v));


		action_bar_title = getResources().getString(R.string.app_name);

		first_activity_view = (TextView) findViewById(R.id.first_activity_view);
		first_activity_view.setOnClickListener(v -> openFirstScreen(v));
		sec_activity_view = (TextView) findViewById(R.id.sec_activity_view);
		sec_activity_view.setOnClickListener(v -> openSecondScreen(v));
		// Both navigation links start hidden, so openFirstScreen and openSecondScreen run only if
		// something makes the links visible again.
		first_activity_view.setVisibility(View.GONE);
		sec_activity_view.setVisibility(View.GONE);

		ImageView back_image_view = (ImageView) findViewById(R.id.back_image_view);
		back_image_view.setOnClickListener(v -> goBack(v));
		Button contact_us_button = (Button) findViewById(R.id.contact_us_button);
		contact_us_button.setOnClickListener(v -> openContactUs(v));

		lLayout = (LinearLayout) findViewById(R.id.linearLayoutAdView);
		// The banner container stays hidden until the banner's onAdLoaded shows it; ll2 is not
		// made visible again anywhere in this class.
		lLayout.setVisibility(View.GONE);
		ll2 = (LinearLayout) findViewById(R.id.mainlay);
		ll2.setVisibility(View.GONE);


		buy_diet_chart_button.setOnClickListener(v -> selectDietChartAlt(v));

		// When stop_add is false, adView and rewardedAd stay null. onDestroy then skips
		// adView.destroy, and a back press finishes directly.
		if (alreadyPurchasedStopAds) {

			loadRewardedAd();  // for back pressed advertisement

			adView = (AdView)findViewById(R.id.adView);
			// The banner is hidden until it loads, so a failed load leaves no empty space.
			adView.setVisibility(View.GONE);


			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);


			adView.setAdListener(new AdListener(){


				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adView.setVisibility(View.VISIBLE);
					lLayout.setVisibility(View.VISIBLE);



				}
			});


			frame = (FrameLayout) findViewById(R.id.frame);

			LinearLayout template = (LinearLayout) findViewById(R.id.my_template1);
			NativeAdLoader.load(this, frame, template);
			// for admob ads native advertisement




		}


	}

	/**
	 * Attached to the unlock-pro button; it records product 4 (diet chart) in status.
	 */
	private void selectDietChart(View  view) {
		status = 4;
	}

	private void selectDietitian(View view) {
		status = 3;
	}

	/**
	 * Attached to the stop-ads button; it records 3, the same value as selectDietitian.
	 */
	private void selectDietitianSupport(View view) {
		status = 3;
	}

	private void openFirstScreen(View view) {
		Intent i = new Intent(Activitysk2.this,
				Activitysk1.class);
		startActivity(i);
		// Finishing keeps this screen off the back stack behind the screen it opens.
		finish();
	}

	private void openSecondScreen(View view) {

		Intent i = new Intent(Activitysk2.this,
				Activitysk3.class);
		startActivity(i);
		finish();
	}

	/**
	 * Sends the on-screen back arrow through onBackPressed, so it gets the same dialog or
	 * interstitial handling as the system back button.
	 */
	private void goBack(View view) {
		onBackPressed();

	}

	private void openContactUs(View view) {
		Intent i1 = new Intent(Activitysk2.this,
				Choose_Bussiness_support.class);

		startActivity(i1);
	}

	private void selectDietChartAlt(View view) {
		status = 4;
	}




	/**
	 * Stores 4 in "key". Because onBackPressed shows the dialog only for 3, later back presses
	 * skip it. The write still runs after finish() because finishing only schedules teardown.
	 */
	private void exitAndSave(AlertDialog alert, View view) {
		alert.dismiss();
		finish();

		exit_dialog_state = 4;
		sp2 = getSharedPreferences("My Pref",
				MODE_PRIVATE);

		SharedPreferences.Editor e1 = sp2.edit();
		e1.putInt("key", exit_dialog_state);
		e1.apply();

	}

	/**
	 * Stores 0, which also stops the dialog from reappearing, since only 3 triggers it.
	 */
	private void exitWithoutSaving(AlertDialog alert, View view) {
		finish();
		exit_dialog_state = 0;
		sp2 = getSharedPreferences("My Pref",
				MODE_PRIVATE);
		SharedPreferences.Editor e1 = sp2.edit();
		e1.putInt("key", exit_dialog_state);
		e1.apply();
		alert.dismiss();

	}

	/**
	 * When payment_state is 0, the dialog closes and the review flow starts. Otherwise 4 is
	 * stored, the activity finishes and the com1 store page opens through ACTION_VIEW.
	 */
	private void handleUpgradeClick(AlertDialog alert, View view) {
		if (payment_state == 0) {
			restorePurchases();
			alert.dismiss();

		} else {

			alert.dismiss();
			finish();

			exit_dialog_state = 4;
			sp2 = getSharedPreferences(
					"My Pref", MODE_PRIVATE);
			SharedPreferences.Editor e1 = sp2.edit();
			e1.putInt("key", exit_dialog_state);
			e1.apply();

			Uri uri = Uri.parse(com1);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);

		}

	}

	/**
	 * Behaves the same as handleUpgradeClick; this one is bound to the upgrade button, the other
	 * to the linear1 container.
	 */
	private void handleUpgradeClickAlt(AlertDialog alert, View view) {
		if (payment_state == 0) {
			restorePurchases();
			alert.dismiss();

		}

		else {

			alert.dismiss();
			finish();

			exit_dialog_state = 4;
			sp2 = getSharedPreferences(
					"My Pref", MODE_PRIVATE);
			SharedPreferences.Editor e1 = sp2.edit();
			e1.putInt("key", exit_dialog_state);
			e1.apply();

			Uri uri = Uri.parse(com1);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);

		}

	}

	/**
	 * Receives the completion of launchReviewFlow. Success stores 3 in key1 and failure stores 0,
	 * then the activity finishes. For example, after a successful flow payment_state is 3, so
	 * later upgrade clicks open the store page instead.
	 */
	private void saveProStatus(Task<Void> task1) {

		if (task1.isSuccessful()) {

			payment_state = 3;
		} else {

			payment_state = 0;
		}

		sp2 = getSharedPreferences("My Pref",
				MODE_PRIVATE);
		SharedPreferences.Editor e2 = sp2.edit();
		e2.putInt("key1", payment_state);
		e2.apply();
		finish();

	}

	private void loadRewardedAd() {

		AdRequest adRequest = new AdRequest.Builder().build();


		// The ad unit id comes from the back_pressed_ads resource. No load-failure override
		// exists, so on failure rewardedAd stays null and a back press simply finishes.
		InterstitialAd.load(this, getString(R.string.back_pressed_ads),
				adRequest, new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd
										 ad) {

						Activitysk2.this.rewardedAd = ad;

						ad.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Dismissing the ad ends the screen, so the ad is the last step of
								// leaving.
								Activitysk2.this.finish();
								Activitysk2.this.rewardedAd = null;

								Log.d("TAG", "The ad was dismissed.");
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError pLoadAdError) {
								// A failed show still finishes the activity, so the back press
								// always takes effect.
								finish();
								Activitysk2.this.rewardedAd = null;

								Log.d("TAG", "The ad failed to show.");
							}

							@
									Override
							public void onAdShowedFullScreenContent() {

								Log.d("TAG", "The ad was shown.");
							}
						});


					}
				});
	}

	private void setupBillingClient() {

		mBillingClient = BillingClient.newBuilder(this)
				.enablePendingPurchases()
				.
						setListener(this)
				.build();
		mBillingClient
				.startConnection(new BillingClientStateListener() {

					@Override
					public void onBillingServiceDisconnected() {

					}

					@Override
					public void onBillingSetupFinished(BillingResult billingResult) {
						// Products are queried only after a successful connection. Otherwise the
						// buttons keep the listeners that only set status.
						if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
							queryProducts();
						}
					}
				});
	}

	private void showRewardedAdOrFinish() {
		if (rewardedAd != null) {

			rewardedAd.show(Activitysk2.this);

		} else {

			finish();

		}
	}




	/**
	 * This is the consume callback registered by handlePurchase; the String token is ignored. On
	 * OK it repeats onPurchasesUpdated's preference writes for the current status, without
	 * restarting the activity.
	 */
	private void resetPurchaseState(BillingResult responseCode, String s){
		if (responseCode.getResponseCode() == 0/* BillingResponseCode.OK */) {
			if (status == 2) {
				// Writes false only while the flag cached in onCreate is still true.
				if (alreadyPurchasedStopAds == true) {
					SharedPreferences.Editor e1 = sp5
							.edit();
					e1.putBoolean("stop_add", false);
					e1.apply();
				}

			} else if (status == 1) {

				if (alreadyPurchasedUnlockPRO == true) {

					SharedPreferences.Editor e7 = sp6
							.edit();
					e7.putBoolean("pro", false);
					e7.apply();
				}
			} else if (status == 3) {

				SharedPreferences.Editor e3 = sp4.edit();
				// Stores the current Editmsg under "dietitian" and a fixed instruction under
				// "info", then reads both back into the fields. After onCreate, Editmsg holds the
				// "diet.chart" value unless an earlier branch changed it.
				e3.putString("dietitian", Editmsg);
				e3.putString(
						"info",
						"you need to email this order number to our support team."
								+ "Please press following Button to send us your order number :-");

				e3.apply();

				Editmsg = sp4.getString("dietitian", " ");
				Editorder = sp4.getString("info", " ");
			} else if (status == 4) {
				SharedPreferences.Editor e10 = sp10
						.edit();
				// Clears both diet chart keys to empty strings.
				e10.putString("diet.chart", "");
				e10.putString("info1", "");
				e10.apply();

				Editmsg = sp10
						.getString("diet.chart", "");
				Editorder = sp10.getString(
						"info1", "");

			}

		}

	}

	/**
	 * Buys entry 1 of the returned list. A shorter list throws IndexOutOfBoundsException, which is
	 * caught and printed, so the click does nothing. The launch response code is discarded; the
	 * actual outcome arrives in onPurchasesUpdated.
	 */
	private void purchaseSecondOption(List<SkuDetails> skuDetailsList, View v) {
		try {
			BillingFlowParams flowPArams = BillingFlowParams
					.newBuilder()
					.setSkuDetails(skuDetailsList.get(1))
					.build();
			mBillingClient
					.launchBillingFlow(
							Activitysk2.this,
							flowPArams)
					.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * Requests details for four "inapp" product ids; the async result is handed to
	 * setupPurchaseButtons.
	 */
	public void queryProducts() {

		List<String> skuList = new ArrayList<>();
		skuList.add("dietitian.consultation");
		skuList.add("diet.chart");
		skuList.add("stop.ads");
		skuList.add("unlock.pro");
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

		params.setSkusList(skuList).setType("inapp");

		mBillingClient.querySkuDetailsAsync(params.build(),
				(billingResult, skuDetailsList) -> {
			              setupPurchaseButtons(billingResult, skuDetailsList);
				});




	}
	private void setupPurchaseButtons(BillingResult billingResult, List<SkuDetails> skuDetailsList){
		// On an error code or a null list, the listeners from onCreate stay in place.
		if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
			if (skuDetailsList != null) {
				// The order-number and stop-ads buttons buy index 1 of the returned list; the
				// unlock-pro and diet-chart buttons buy index 0.
				buy_order_number_button.setOnClickListener(v -> purchaseSecondOption(skuDetailsList, v));
				buy_stop_ads_button.setOnClickListener(v -> purchaseSecond(skuDetailsList, v));
				buy_unlock_pro_version.setOnClickListener(v -> purchaseFirst(skuDetailsList, v));
				buy_diet_chart_button.setOnClickListener(v -> purchaseDefault(skuDetailsList, v));
			}
		}
	}



	/**
	 * Same as purchaseSecondOption: buys index 1, and a list shorter than 2 is caught and printed.
	 */
	private void purchaseSecond(List<SkuDetails> skuDetailsList, View v) {
		try {
			BillingFlowParams flowPArams = BillingFlowParams
					.newBuilder()
					.setSkuDetails(skuDetailsList.get(1))
					.build();
			mBillingClient
					.launchBillingFlow(
							Activitysk2.this,
							flowPArams)
					.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Buys index 0; an empty list throws, and the exception is caught and printed.
	 */
	private void purchaseFirst(List<SkuDetails> skuDetailsList, View v) {
		try {
			BillingFlowParams flowPArams = BillingFlowParams
					.newBuilder()
					.setSkuDetails(skuDetailsList.get(0))
					.build();
			mBillingClient
					.launchBillingFlow(
							Activitysk2.this,
							flowPArams)
					.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void purchaseDefault(List<SkuDetails> skuDetailsList, View v) {
		try {
			BillingFlowParams flowPArams = BillingFlowParams
					.newBuilder()
					.setSkuDetails(skuDetailsList.get(0))
					.build();
			mBillingClient
					.launchBillingFlow(
							Activitysk2.this,
							flowPArams)
					.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	TextView first_activity_view;
	TextView sec_activity_view;

	/**
	 * Called twice in onCreate and again on each back press.
	 */
	public void initAds() {
		adhelper.clear();

	}

	void handlePurchase(Purchase mPurchase) {

		// Only completed purchases are consumed; pending ones are left untouched here. Consuming
		// lets the same product id be bought again.
		if (mPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			ConsumeResponseListener listener = (billingResult, s) -> resetPurchaseState(billingResult, s);
			ConsumeParams consumeParams1 = ConsumeParams.newBuilder()
					                            .setPurchaseToken(mPurchase.getPurchaseToken())
					                             .build();


			mBillingClient.consumeAsync(consumeParams1, listener);


		}
	}

	@Override
	public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases) {
		if (responseCode.getResponseCode() == 0/* BillingResponseCode.OK */) {
			if (status == 2) {
				if (alreadyPurchasedStopAds == true) {
					SharedPreferences.Editor e1 = sp5
							.edit();
					e1.putBoolean("stop_add", false);
					e1.apply();
				}

			} else if (status == 1) {

				if (alreadyPurchasedUnlockPRO == true) {

					SharedPreferences.Editor e7 = sp6
							.edit();
					e7.putBoolean("pro", false);
					e7.apply();
				}
			} else if (status == 3) {

				SharedPreferences.Editor e3 = sp4.edit();
				e3.putString("dietitian", Editmsg);
				e3.putString(
						"info",
						"you need to email this order number to our support team."
								+ "Please press following Button to send us your order number :-");

				e3.apply();

				Editmsg = sp4.getString("dietitian", " ");
				Editorder = sp4.getString("info", " ");
			} else if (status == 4) {
				SharedPreferences.Editor e5 = sp10.edit();
				e5.putString("diet.chart", "");
				e5.putString(
						"info1",
						"");
				e5.apply();

				Editmsg = sp10
						.getString("diet.chart", "");
				Editorder = sp10.getString(
						"info1", "");

			}

			// The relaunched copy reads the values just applied, which SharedPreferences shows in
			// memory at once. For example, stop_add false skips all ad loading in its onCreate.
			finish(); // rebuild the activity
			startActivity(getIntent());

			// Consumption starts on this finishing instance, so its callback lands in this
			// instance's resetPurchaseState.
			if (purchases != null) {
				for (Purchase purchase : purchases) {
					handlePurchase(purchase);

				}
			}
		} else if (responseCode.getResponseCode() == 1 /* BillingResponseCode.USER_CANCELED */) {
			// A cancellation only logs; status keeps its value.
			Log.d("a", "a");
		} else if (responseCode.getResponseCode() == 7 /* BillingResponseCode.ITEM_ALREADY_OWNED */) {

			// For already-owned items, the same writes as success happen, without a restart or
			// consumption.
			if (status == 2) {
				if (alreadyPurchasedStopAds == true) {
					SharedPreferences.Editor e1 = sp5
							.edit();
					e1.putBoolean("stop_add", false);
					e1.apply();
				}

			} else if (status == 1) {

				if (alreadyPurchasedUnlockPRO == true) {

					SharedPreferences.Editor e7 = sp6
							.edit();
					e7.putBoolean("pro", false);
					e7.apply();
				}
			} else if (status == 3) {

				SharedPreferences.Editor e3 = sp4.edit();
				e3.putString("dietitian", Editmsg);
				e3.putString(
						"info",
						"you need to email this order number to our support team."
								+ "Please press following Button to send us your order number :-");

				e3.apply();

				Editmsg = sp4.getString("dietitian", " ");
				Editorder = sp4.getString("info", " ");
			} else if (status == 4) {
				SharedPreferences.Editor e5 = sp10.edit();
				e5.putString("diet.chart", "");
				e5.putString(
						"info1",
						"");
				e5.apply();

				Editmsg = sp10
						.getString("diet.chart", "");
				Editorder = sp10.getString(
						"info1", "");

			}


		}
	}

	@Override
	public void onBackPressed() {

		adhelper.clear();
		// Value 3 can only come from the stored "key" read in onCreate.
		if (exit_dialog_state == 3) {

			showExitDialog();

		} else {
			showRewardedAdOrFinish();
		}

	}




	@Override
	protected void onStart() {
		super.onStart();

	}



	/**
	 * Shows a dialog with a custom layout. It is not cancelable, so only its buttons close it. A
	 * missing view id causes a NullPointerException when listeners are attached, which is caught
	 * and printed.
	 */
	public void showExitDialog() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this);
			final AlertDialog alert = builder.create();
			alert.show();
			alert.setContentView(R.layout.add_or_exit);
			alert.setCancelable(false);
			Button exit_without_save = (Button) alert.findViewById(
					R.id.exitWithoutSaving);
			Button upgrade = (Button) alert.findViewById(R.id.PurchasePro);
			Button	exit_with_save = (Button) alert.findViewById(
					R.id.exitAndSave);
		  LinearLayout tryone = (LinearLayout) alert.findViewById(
					R.id.linear1);

			tryone.setOnClickListener(v -> handleUpgradeClick(alert, v));

			upgrade.setOnClickListener(v -> handleUpgradeClickAlt(alert, v));

			exit_with_save.setOnClickListener(v -> exitAndSave(alert, v));

			exit_without_save.setOnClickListener(v -> exitWithoutSaving(alert, v));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests a Play in-app review. On success it launches the review and passes its completion
	 * to saveProStatus. If the request fails, payment_state is reset to 0 in memory only, without
	 * being stored.
	 */
	public void restorePurchases() {



		ReviewManager reviewManager = ReviewManagerFactory.create
				(this);
		reviewManager.requestReviewFlow().addOnCompleteListener(

				task->{
					if (task.isSuccessful()) {ReviewInfo reviewInfo = task.getResult();
						reviewManager.launchReviewFlow(Activitysk2.this, reviewInfo).addOnCompleteListener(this::saveProStatus);
					} else {
						payment_state = 0;
					}
				});




	}

	@Override
	protected void onDestroy() {

		// adView is assigned only when ads are enabled, hence the null check.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();

		// Clears the background drawable so the image is released along with the destroyed view.
		background_image_view.setImageResource(0);

	}
}
