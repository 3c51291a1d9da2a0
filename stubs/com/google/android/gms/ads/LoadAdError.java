// Stand-in for the Google Mobile Ads SDK (not served here): the error of an ad load (here always no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
