/*
 * Displays a fixed set of nine food images with a back button and an about-us link. onCreate binds
 * both buttons, finds views image1 to image9 and assigns drawables a18 to a26 in order. It asks
 * for garbage collection and clears adHelper before the lookups, between lookup and assignment,
 * and at the end.
 */
package com.example.main.allinoneactivityapp.Weight_Loss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_eat_pro_weightloss extends Activity {
   ImageView foodImage1;
   ImageView foodImage2;
   ImageView foodImage3;
   ImageView foodImage4;
    ImageView foodImage5;
    ImageView foodImage6;
    ImageView foodImage7;
    ImageView foodImage8;

    ImageView aboutButton, backButton;
    ImageView foodImage9;
    MemoryCache adHelper = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_to_eat_layout);

        // Both icons are wired before any image work, so they respond even while the images are
        // being set.
        aboutButton = findViewById(R.id.aboutus);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(view -> onBackClicked(view));

        aboutButton.setOnClickListener(view -> openAboutUs(view));

        // Two garbage-collection requests followed by clearing adHelper; the same block runs again
        // after the lookups and after the images are set.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        foodImage1 = findViewById(R.id.image1);
        foodImage2 = findViewById(R.id.image2);
        foodImage3 = findViewById(R.id.image3);
        foodImage4 = findViewById(R.id.image4);
        foodImage5 = findViewById(R.id.image5);
        foodImage6 = findViewById(R.id.image6);
        foodImage7 = findViewById(R.id.image7);
        foodImage8 = findViewById(R.id.image8);
        foodImage9 = findViewById(R.id.image9);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        // Views image1 to image9 map one to one onto drawables a18 to a26.
        foodImage1.setImageResource(R.drawable.a18);
        foodImage2.setImageResource(R.drawable.a19);
        foodImage3.setImageResource(R.drawable.a20);
        foodImage4.setImageResource(R.drawable.a21);
        foodImage5.setImageResource(R.drawable.a22);
        foodImage6.setImageResource(R.drawable.a23);
        foodImage7.setImageResource(R.drawable.a24);
        foodImage8.setImageResource(R.drawable.a25);
        foodImage9.setImageResource(R.drawable.a26);



        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

    }

    /**
     * Starts Aboutus without finishing, so back returns to this screen.
     */
    private void openAboutUs(View view) {
        Intent aboutIntent = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(aboutIntent);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }




    /**
     * Clears adHelper; onCreate calls it three times.
     */
    public void refreshAds() {
        adHelper.clear();
    }
}
