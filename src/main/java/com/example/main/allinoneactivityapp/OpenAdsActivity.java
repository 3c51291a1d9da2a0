/*
 * Loads and shows AdMob app-open ads when the whole app comes to the foreground. The Application
 * registers itself for activity lifecycle callbacks, to remember the last started activity, and as
 * a ProcessLifecycleOwner observer, so its onStart runs on each foreground. onStart rereads the
 * "ads" and "payment" preferences and shows an ad only when "stop_add" is true, openAdsShow is 0
 * and the current activity is a Welcome_screen. AppOpenAdManager holds the single loaded ad, its
 * load time and the loading and showing flags; an ad older than four hours counts as unavailable.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class OpenAdsActivity extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private Activity currentActivity;
    private AppOpenAdManager adManager;
    boolean stopAdsEnabled;
    SharedPreferences adsPrefs;
    int adsShow;
    /**
     * Read from "ads"/"openAdsShow". Any nonzero value blocks every load and show path.
     */
    int openAdsShow;
    SharedPreferences paymentPrefs;
    /**
     * Called once the ad step is over: after dismissal, after a failure to show, or at once when
     * no ad is ready.
     */
    public interface OnAdCompleteListener {
        void onComplete();
    }

    public void showAd(Activity activity, OnAdCompleteListener listener) {
        adManager.showAd(activity,listener);
    }
    /**
     * openAdsShow is 0 until first read in onStart or onAdLoaded, so an early call loads.
     */
    public void loadAd(Activity activity){
        if (openAdsShow ==0){
            adManager.loadAd(activity);
        }
    }
    private class AppOpenAdManager {

        private boolean isShowing = false;

        /**
         * This initializer calls the outer getString, so the manager can only be built once the
         * Application context exists, which is why onCreate constructs it.
         */
        private final String adUnitId = getString(R.string.admob_app_open_id);
        private final AdLoadingPolicy adSettings =
                AdLoadingPolicy.getInstance(getApplicationContext());
        private AppOpenAd appOpenAd = null;
        private boolean isLoading = false;
        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private long loadTime = 0;

        /**
         * Constructor.
         */
        public AppOpenAdManager() {
        }

        /**
         * Request an ad.
         */
        private void loadAd(final Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading) {
                return;
            }
            if (isAdAvailable()) {
                return;
            }
            // Blocks overlapping requests until one of the two callbacks clears the flag.
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, adUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            // The timestamp that isLoadedWithin compares against.
                            loadTime = (new Date()).getTime();
                            Log.d(LOG_TAG, "onAdLoaded.");
                            adsPrefs = getSharedPreferences("ads", Context.MODE_PRIVATE);
                            adsShow = adsPrefs.getInt("adsShow",0);
                            openAdsShow = adsPrefs.getInt("openAdsShow", 0);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoading = false;
                            Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
            });
        }

        /**
         * Passes an empty listener because nothing waits on the app-open ad at foreground time.
         */
        private void showAdIfAvailable(final Activity activity) {
           showAd(
                    activity,
                    () -> {
                    });
        }

        private void showAd( Activity hostActivity,  OnAdCompleteListener listener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowing) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                // The caller continues right away, and the load that follows only prepares an ad
                // for a later foreground.
                listener.onComplete();
                if (adSettings.canRequestAds() && openAdsShow ==0) {
                    loadAd(hostActivity);
                }
                return;
            }
            Log.d(LOG_TAG, "Will show ad.");
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Rereads the preferences so a value changed while the ad was shown is
                    // respected before reloading.
                    adsPrefs = getSharedPreferences("ads", Context.MODE_PRIVATE);
                    adsShow = adsPrefs.getInt("adsShow",0);
                    openAdsShow = adsPrefs.getInt("openAdsShow", 0);
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null;
                    isShowing = false;
                    Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");
                    listener.onComplete();
                    if (adSettings.canRequestAds() && openAdsShow ==0) {
                        loadAd(hostActivity);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    isShowing = false;
                    Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                    listener.onComplete();
                    if (adSettings.canRequestAds() && openAdsShow ==0) {
                        loadAd(hostActivity);
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
                }
            });
            // Set before show() so that onActivityStarted does not record the ad's own activity as
            // currentActivity.
            isShowing = true;
            appOpenAd.show(hostActivity);
        }

        /**
         * Check if ad was loaded less than n hours ago.
         */
        private boolean isLoadedWithin(long hours) {
            // Example: with hours 4 the limit is 14,400,000 ms. An ad loaded 3 h 59 min ago, about
            // 14,340,000 ms, still passes, while one loaded 4 h ago does not.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * hours));
        }

        /**
         * Check if ad exists and can be shown.
         */
        private boolean isAdAvailable() {
            return appOpenAd != null && isLoadedWithin(4);
        }
    }
    private static final String LOG_TAG = "AppOpenAdManager";


    @Override
    public void onStart(LifecycleOwner owner) {
        adsPrefs = getSharedPreferences("ads", Context.MODE_PRIVATE);
        adsShow = adsPrefs.getInt("adsShow",0);
        openAdsShow = adsPrefs.getInt("openAdsShow", 0);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAdsEnabled = paymentPrefs.getBoolean("stop_add", true);
        // "stop_add" defaults to true, so ads are shown until a purchase in Activity1 writes
        // false.
        if (stopAdsEnabled && openAdsShow ==0) {
            // Only a foreground with the welcome screen as the last started activity triggers a
            // show; other activities never do.
            if (currentActivity instanceof Welcome_screen) {
                DefaultLifecycleObserver.super.onStart(owner);
                adManager.showAdIfAvailable(currentActivity);
            }
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Registration happens before the manager is created. No callback can reach adManager
        // before onCreate returns, so the order holds.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AppOpenAdManager();
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, the previously recorded activity is kept.
        if (!adManager.isShowing)
            currentActivity = activity;
    }
    @Override
    public void onActivityResumed(Activity activity) { }
    @Override
    public void onActivityStopped(Activity activity) { }
    @Override
    public void onActivityPaused(Activity activity) { }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override
    public void onActivityDestroyed(Activity activity) { }
}
