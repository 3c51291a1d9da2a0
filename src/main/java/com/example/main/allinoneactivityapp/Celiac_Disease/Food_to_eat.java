/*
 * Shows a fixed screen of six images of foods that are safe to eat, reached from the Proceliac
 * list at position 2. onCreate inflates activity_food_to_eat and wires the back button to
 * onBackPressed and the info button to Aboutus. It then sets celiac_eat_1 through celiac_eat_6 on
 * the six ImageViews in order.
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

public class Food_to_eat extends Activity {


    ImageView aboutButton, backButton;
    ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6;
    MemoryCache adHelper = new MemoryCache();

    private void goBack(View view) {
        onBackPressed();
    }

    private void openAboutUs(View view) {
        Intent launch_about_screen = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(launch_about_screen);
    }

    /**
     * Only calls clear on this activity's own MemoryCache instance; onCreate calls it once.
     */
    public void showAds() {
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_to_eat);

        aboutButton =findViewById(R.id.info_button);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this::goBack);
        aboutButton.setOnClickListener(this::openAboutUs);
        // These only request a garbage collection; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();

        showAds();

        // Each id must exist in activity_food_to_eat; a missing one leaves the field null, and its
        // setImageResource call below throws.
        foodImage1 = findViewById(R.id.foodImage1);
        foodImage2 = findViewById(R.id.foodImage2);
        foodImage3 = findViewById(R.id.foodImage3);
        foodImage4 = findViewById(R.id.foodImage4);
        foodImage5 = findViewById(R.id.foodImage5);
        foodImage6 = findViewById(R.id.foodImage6);

        foodImage1.setImageResource(R.drawable.celiac_eat_1);
        foodImage2.setImageResource(R.drawable.celiac_eat_2);
        foodImage3.setImageResource(R.drawable.celiac_eat_3);
        foodImage4.setImageResource(R.drawable.celiac_eat_4);
        foodImage5.setImageResource(R.drawable.celiac_eat_5);
        foodImage6.setImageResource(R.drawable.celiac_eat_6);

    }
}
