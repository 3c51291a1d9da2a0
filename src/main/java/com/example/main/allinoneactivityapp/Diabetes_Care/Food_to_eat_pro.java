/*
 * Shows a static screen of eleven food pictures. onCreate inflates the layout, binds each
 * ImageView to its view id and gives it a fixed drawable. It then wires a back button to the
 * normal back navigation and an info button to the Aboutus screen. Garbage collection is
 * requested, and clear is called on the activity's MemoryCache instance, at three points during
 * creation; no other state is kept.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_eat_pro extends Activity {
    /**
     * Assigned in onCreate; they are null until setContentView has run there, so no method may
     * touch them earlier.
     */
    ImageView foodImage1, foodImage2, foodImage3, foodImage4, foodImage5, foodImage6, foodImage7, foodImage8, foodImage9, foodImage10, foodImage11, backButton, aboutButton;
MemoryCache adHelper =new MemoryCache();

    /**
     * Delegates to the activity's default back handling, which finishes this screen and returns to
     * whatever started it.
     */
    private void goBack(View v) {
        onBackPressed();
    }

    /**
     * Starts Aboutus on top of this screen without finishing it, so backing out of Aboutus lands
     * here again.
     */
    private void openAboutUs(View v) {
        Intent a = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(a);

    }
public void clearMemory(){
    adHelper.clear();
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; otherwise every lookup
        // returns null and the setImageResource calls throw.
        setContentView(R.layout.food_to_eat_pro);
        aboutButton = findViewById(R.id.infoButton);
        backButton = findViewById(R.id.backButton);
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        foodImage1 = findViewById(R.id.imageView973);
        foodImage2 = findViewById(R.id.imageView974);
        foodImage3 = findViewById(R.id.imageView975);
        foodImage4 = findViewById(R.id.imageView976);
        foodImage5 = findViewById(R.id.imageView977);
        foodImage6 = findViewById(R.id.imageView978);
        foodImage7 = findViewById(R.id.imageView979);
        foodImage8 = findViewById(R.id.imageView980);
        foodImage9 = findViewById(R.id.imageView981);
        foodImage10 = findViewById(R.id.imageView975s);
        foodImage11 = findViewById(R.id.imageView975sz);
        foodImage1.setImageResource(R.drawable.foodpro1);
        foodImage2.setImageResource(R.drawable.foodpro2);
        foodImage3.setImageResource(R.drawable.foodpro3);
        foodImage4.setImageResource(R.drawable.foodpro4);
        foodImage5.setImageResource(R.drawable.foodpro5);
        foodImage6.setImageResource(R.drawable.foodpro6);
        foodImage7.setImageResource(R.drawable.foodpro7);
        foodImage8.setImageResource(R.drawable.foodpro8);
        foodImage9.setImageResource(R.drawable.foodpro9);
        foodImage10.setImageResource(R.drawable.foodpro10);
        foodImage11.setImageResource(R.drawable.foodpro11);
        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();
        backButton.setOnClickListener(v -> goBack(v));
        aboutButton.setOnClickListener(v -> openAboutUs(v));


        System.gc();
        Runtime.getRuntime().gc();
        clearMemory();

    }
}
