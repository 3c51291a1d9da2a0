/*
 * Static screen that fills eight image views with drawables h11 to h18 and wires a back icon and
 * an Aboutus link.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_eat_pro_low_thyroid extends Activity {
    ImageView foodImage4;
    /**
     * Eight views in all with foodImage4; their ids run imageView6, 8, 10 and then 11 to 15,
     * skipping 7 and 9.
     */
    ImageView foodImage5, foodImage6, foodImage7, foodImage8, foodImage3, foodImage2, foodImage1;
    ImageView backButton, aboutButton;
    /**
     * Created per activity instance and cleared by refreshAds.
     */
    MemoryCache adManager = new MemoryCache();

    public void refreshAds() {
        adManager.clear();
    }

    /**
     * The layout must be set before the lookups below, since findViewById returns null without it.
     * The gc request and refreshAds run before the images are loaded and again after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_to_eat_pro_low_thyroid);

        aboutButton = (ImageView) findViewById(R.id.imageView46);
        this.backButton = (ImageView) findViewById(R.id.imageView49);
        // onBackPressed is not overridden here, so the back icon closes this screen just like the
        // system back key.
        this.backButton.setOnClickListener(view -> onBackPressed());
        aboutButton.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), Aboutus.class)));
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        foodImage1 = (ImageView) findViewById(R.id.imageView6);
        foodImage2 = (ImageView) findViewById(R.id.imageView8);
        foodImage3 = (ImageView) findViewById(R.id.imageView10);
        foodImage4 = (ImageView) findViewById(R.id.imageView11);
        foodImage5 = (ImageView) findViewById(R.id.imageView12);
        foodImage6 = (ImageView) findViewById(R.id.imageView13);
        foodImage7 = (ImageView) findViewById(R.id.imageView14);
        foodImage8 = (ImageView) findViewById(R.id.imageView15);
        foodImage1.setImageResource(R.drawable.h11);
        foodImage2.setImageResource(R.drawable.h12);
        foodImage3.setImageResource(R.drawable.h13);
        foodImage4.setImageResource(R.drawable.h14);
        foodImage5.setImageResource(R.drawable.h15);
        foodImage6.setImageResource(R.drawable.h16);
        foodImage7.setImageResource(R.drawable.h17);
        foodImage8.setImageResource(R.drawable.h18);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
    }
}
