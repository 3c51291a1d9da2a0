// Stand-in for the Google Mobile Ads SDK (not served here): interstitial load result callback
// (not generic, so callers' onAdLoaded(InterstitialAd) overrides do not clash by erasure).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
