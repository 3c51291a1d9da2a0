/*
 * Shows the dandruff tips screen. onCreate sets the layout and header image, routes the home
 * button to normal back behavior and the about button to the about screen. Before and after the
 * view setup, it requests garbage collection and clears adHelper through refreshAds.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Tips_to_get_rid_off_dandraff extends Activity {

    ImageView aboutButton;
    MemoryCache adHelper;
    ImageView headerImage;
    ImageView homeButton;

    /**
     * adHelper is created here, before onCreate, so refreshAds can run at its start.
     */
    public Tips_to_get_rid_off_dandraff() {
        adHelper = new MemoryCache();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tips_rid_of_dandraff);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        aboutButton = findViewById(R.id.btn_about);
        homeButton = findViewById(R.id.btn_home_Layout);
        homeButton.setOnClickListener(view -> onBackClicked(view));
        aboutButton.setOnClickListener(view -> openAboutUs(view));

        headerImage = findViewById(R.id.title_tips);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        headerImage.setImageResource(R.drawable.tips_to_get_rid_off_dandruff);
    }

    /**
     * Reuses the system back handling, which finishes this activity.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openAboutUs(View view) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    public void refreshAds() {
        adHelper.clear();
    }
}
