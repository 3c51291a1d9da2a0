package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the native-ad service, which is not rebuilt here: it loads no ad, so the ad
 * frame stays empty and the container the screen hid stays hidden.
 */
public class NativeAdLoader {
    public static void load(Activity activity, FrameLayout adFrame, LinearLayout container) {
    }
}
