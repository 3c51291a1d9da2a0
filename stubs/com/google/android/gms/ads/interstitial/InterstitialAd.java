// Stand-in for the Google Mobile Ads SDK (not served here): interstitial ads; load never fills,
// it posts onAdFailedToLoad (no fill) to the callback, so nothing is shown.
// Test-only switch: setFillForTests(ad), called by a test itself, makes load post onAdLoaded(ad) instead;
// null puts it back to no fill. Nothing in the app sets it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    private static InterstitialAd fillForTests;

    public static void setFillForTests(InterstitialAd ad) {
        fillForTests = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        InterstitialAd fill = fillForTests;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill != null) {
                callback.onAdLoaded(fill);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
