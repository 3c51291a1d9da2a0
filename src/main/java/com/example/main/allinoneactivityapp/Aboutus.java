/*
 * Shows the about screen: sets the version label to "Version " followed by
 * BuildConfig.VERSION_NAME, and finishes the activity when the back view is tapped.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Aboutus extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ((TextView) findViewById(R.id.about_version)).setText("Version " + BuildConfig.VERSION_NAME);
        findViewById(R.id.about_back).setOnClickListener(view -> finish());
    }
}
