/*
 * Shows a fixed screen of eight images of foods to avoid. onCreate inflates activity_food_to_avoid
 * and wires the back and info buttons. It then loads the drawables celiac_avoid_1 through
 * celiac_avoid_8 into the eight ImageViews in order. The back button goes through onBackPressed,
 * and the info button starts Aboutus.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_avoid extends Activity {

    ImageView aboutButton, backButton;
    ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6,foodImage7,foodImage8;

    /**
     * A separate instance belongs to each activity, so clearing it here touches only this screen's
     * cache object.
     */
    MemoryCache adHelper = new MemoryCache();

    private void goBack(View view) {
        onBackPressed();
    }

    private void openAboutUs(View view) {
        Intent launch_about_screen = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(launch_about_screen);
    }

    /**
     * Only calls clear on this activity's own MemoryCache; onCreate calls it once.
     */
    public void showAds() {
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_to_avoid);

        aboutButton =findViewById(R.id.info_button);
        backButton = findViewById(R.id.back_button);
        // Method references route each click to the private handlers above.
        backButton.setOnClickListener(this::goBack);
        aboutButton.setOnClickListener(this::openAboutUs);
        // Both calls only request a collection, which the runtime may skip; nothing after depends
        // on them.
        System.gc();
        Runtime.getRuntime().gc();

        showAds();

        // Each id must exist in activity_food_to_avoid, or findViewById returns null and the
        // setImageResource calls below throw.
        foodImage1 = findViewById(R.id.foodImage1);
        foodImage2 = findViewById(R.id.foodImage2);
        foodImage3 = findViewById(R.id.foodImage3);
        foodImage4 = findViewById(R.id.foodImage4);
        foodImage5 = findViewById(R.id.foodImage5);
        foodImage6 = findViewById(R.id.foodImage6);
        foodImage7 = findViewById(R.id.foodImage7);
        foodImage8 = findViewById(R.id.foodImage8);

        foodImage1.setImageResource(R.drawable.celiac_avoid_1);
        foodImage2.setImageResource(R.drawable.celiac_avoid_2);
        foodImage3.setImageResource(R.drawable.celiac_avoid_3);
        foodImage4.setImageResource(R.drawable.celiac_avoid_4);
        foodImage5.setImageResource(R.drawable.celiac_avoid_5);
        foodImage6.setImageResource(R.drawable.celiac_avoid_6);
        foodImage7.setImageResource(R.drawable.celiac_avoid_7);
        foodImage8.setImageResource(R.drawable.celiac_avoid_8);

    }

}
