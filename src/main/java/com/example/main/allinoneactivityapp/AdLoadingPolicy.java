package com.example.main.allinoneactivityapp;

import android.content.Context;

/** Whether ads may be requested. No consent service is served, so requests are allowed. */
public class AdLoadingPolicy {
    private static AdLoadingPolicy instance;

    public static synchronized AdLoadingPolicy getInstance(Context context) {
        if (instance == null) {
            instance = new AdLoadingPolicy();
        }
        return instance;
    }

    public boolean canRequestAds() {
        return true;
    }
}
