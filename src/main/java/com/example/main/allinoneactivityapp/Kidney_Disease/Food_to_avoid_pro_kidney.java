/*
 * Shows a static page of four nutrient images for foods to avoid, with a back icon and an about
 * icon that opens the Aboutus screen. onCreate requests garbage collection and clears its
 * MemoryCache instance twice: once before the images are set and once after.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_avoid_pro_kidney extends Activity {
    ImageView aboutButton;
    ImageView backButton;
    ImageView foodImage1;
    ImageView foodImage2;
    ImageView foodImage3;
    ImageView foodImage4;

    MemoryCache adManager = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_avoid_kidney);

        aboutButton = findViewById(R.id.btn_about);
        backButton = findViewById(R.id.back_button_category);
        // Runs before the images are set; the same pair repeats at the end of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAd();

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               onBackClick(v);
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onAboutClick(v);
            }
        });
        foodImage1 = findViewById(R.id.food_image_one);
        foodImage2 = findViewById(R.id.food_image_two);
        foodImage3 = findViewById(R.id.food_image_three);
        foodImage4 = findViewById(R.id.food_image_four);
        // Each slot gets a fixed drawable, and the order here decides which image appears in which
        // slot.
        foodImage1.setImageResource(R.drawable.sodeum);
        foodImage2.setImageResource(R.drawable.phosporous);
        foodImage3.setImageResource(R.drawable.pottasiam);
        foodImage4.setImageResource(R.drawable.protein);
        System.gc();
        Runtime.getRuntime().gc();
        refreshAd();
    }

    /**
     * Goes through onBackPressed, which this class does not override, so the icon behaves like the
     * system back key.
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onAboutClick(View v) {
        Intent intent = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(intent);
    }
    /**
     * Clears the MemoryCache instance; called twice from onCreate.
     */
    public void refreshAd()
    {
        adManager.clear();
    }
}
