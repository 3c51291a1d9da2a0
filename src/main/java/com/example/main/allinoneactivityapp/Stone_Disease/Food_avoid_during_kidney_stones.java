/*
 * Shows a static page of eight images from the activity_s35 layout. A back icon runs the default
 * back handling and an about icon opens Aboutus. onCreate does all the work: bind the layout, wire
 * both icons, request garbage collection and clear the MemoryCache, look up the eight ImageViews,
 * then give each the drawable with the same number.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_avoid_during_kidney_stones extends Activity {
    ImageView aboutButton;
    ImageView backButton;
    ImageView foodImage1;
    ImageView foodImage2;
    ImageView foodImage3;
    ImageView foodImage4;
    ImageView foodImage5;
    ImageView foodImage6;
    ImageView foodImage7;
    ImageView foodImage8;
    /**
     * Cleared by cleanMemory in onCreate, after the icons are wired and before any image view is
     * looked up.
     */
    MemoryCache memoryCleaner = new MemoryCache();

    /**
     * Calls onBackPressed, which this class does not override, so the back icon behaves like the
     * system back key and closes the page.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    private void openAboutUs(View view) {
        // Opens Aboutus on top of this page, which stays on the back stack.
        Intent intent4 = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(intent4);
    }

    public void cleanMemory() {
        memoryCleaner.clear();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s35);
        aboutButton=(ImageView) findViewById(R.id.about);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack(view);
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAboutUs(v);
            }
        });

        // Asks for garbage collection, which the runtime may ignore, and clears the cache before
        // the eight drawables are loaded below.
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();
        // Each ID must exist in activity_s35; if one is missing, findViewById returns null and the
        // matching setImageResource call throws.
        foodImage1 = (ImageView) findViewById(R.id.foodImage1);
        foodImage2 = (ImageView) findViewById(R.id.foodImage2);
        foodImage3 = (ImageView) findViewById(R.id.foodImage3);
        foodImage4 = (ImageView) findViewById(R.id.foodImage4);
        foodImage5 = (ImageView) findViewById(R.id.foodImage5);
        foodImage6 = (ImageView) findViewById(R.id.foodImage6);
        foodImage7 = (ImageView) findViewById(R.id.foodImage7);
        foodImage8 = (ImageView) findViewById(R.id.foodImage8);
        foodImage1.setImageResource( R.drawable.food_avoid_during_kidney_stones_1);
        foodImage2.setImageResource( R.drawable.food_avoid_during_kidney_stones_2);
        foodImage3.setImageResource( R.drawable.food_avoid_during_kidney_stones_3);
        foodImage4.setImageResource( R.drawable.food_avoid_during_kidney_stones_4);
        foodImage5.setImageResource( R.drawable.food_avoid_during_kidney_stones_5);
        foodImage6.setImageResource( R.drawable.food_avoid_during_kidney_stones_6);
        foodImage7.setImageResource(R.drawable.food_avoid_during_kidney_stones_7);
        foodImage8.setImageResource(R.drawable.food_avoid_during_kidney_stones_8);
    }
}
