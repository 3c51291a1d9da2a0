/*
 * Shows the thicker-hair tips screen. onCreate inflates the layout, binds the header and twelve
 * step images and assigns each its drawable in code, then wires home to back navigation and about
 * to the about screen. Garbage collection is requested and adHelper cleared before the views are
 * bound and again after the images are set.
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

public class Tips_to_get_thicker_hair extends Activity {

    MemoryCache adHelper;
    ImageView aboutButton;
    ImageView headerImage;
    ImageView homeButton;
    ImageView stepImage2;
    ImageView stepImage3;
    ImageView stepImage4;
    ImageView stepImage5;
    ImageView stepImage6;
    ImageView stepImage7;
    ImageView stepImage8;
    ImageView stepImage9;
    ImageView stepImage10;
    ImageView stepImage11;
    ImageView stepImage12;
    ImageView stepImage13;

    /**
     * adHelper is created here, before onCreate, so refreshAds can run at its start.
     */
    public Tips_to_get_thicker_hair() {
        adHelper = new MemoryCache();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tips_for_get_thicker_hair);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        aboutButton = findViewById(R.id.btn_about);
        homeButton = findViewById(R.id.btn_home_Layout);
        homeButton.setOnClickListener(view -> onBackClicked(view));
        aboutButton.setOnClickListener(view -> openAboutUs(view));

        headerImage = findViewById(R.id.title_tips);
        // Each id must exist in tips_for_get_thicker_hair, or findViewById returns null and the
        // matching setImageResource call below throws NullPointerException.
        stepImage2 = findViewById(R.id.step_img2);
        stepImage3 = findViewById(R.id.step_img3);
        stepImage4 = findViewById(R.id.step_img4);
        stepImage5 = findViewById(R.id.step_img5);
        stepImage6 = findViewById(R.id.step_img6);
        stepImage7 = findViewById(R.id.step_img7);
        stepImage8 = findViewById(R.id.step_img8);
        stepImage9 = findViewById(R.id.step_img9);
        stepImage10 = findViewById(R.id.tab1_image1);
        stepImage11 = findViewById(R.id.tab1_image2);
        stepImage12 = findViewById(R.id.tab1_image3);
        stepImage13 = findViewById(R.id.tab1_image4);

        // Drawables are set here in order header, eight steps, four tabs; adding an image means
        // declaring a field, binding its id above and setting it here.
        headerImage.setImageResource(R.drawable.tips_to_get_therk_hair_top_title);
        stepImage2.setImageResource(R.drawable.tips_to_0get_thicker_hair_img1);
        stepImage3.setImageResource(R.drawable.tips_to_0get_thicker_hair_img2);
        stepImage4.setImageResource(R.drawable.tips_to_0get_thicker_hair_img3);
        stepImage5.setImageResource(R.drawable.tips_to_0get_thicker_hair_img4);
        stepImage6.setImageResource(R.drawable.tips_to_0get_thicker_hair_img5);
        stepImage7.setImageResource(R.drawable.tips_to_0get_thicker_hair_img6);
        stepImage8.setImageResource(R.drawable.tips_to_0get_thicker_hair_img7);
        stepImage9.setImageResource(R.drawable.tips_to_0get_thicker_hair_img8);
        stepImage10.setImageResource(R.drawable.more_thicker_hair_tab1);
        stepImage11.setImageResource(R.drawable.more_thicker_hair_tab2);
        stepImage12.setImageResource(R.drawable.more_thicker_hair_tab3);
        stepImage13.setImageResource(R.drawable.more_thicker_hair_tab4);

        // The second request comes after all thirteen drawables have been set.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
    }

    /**
     * Reuses the system back handling, which finishes this activity.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Starts the about screen without finishing this one, so back from there returns here.
     */
    private void openAboutUs(View view) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    public void refreshAds() {
        adHelper.clear();
    }
}
