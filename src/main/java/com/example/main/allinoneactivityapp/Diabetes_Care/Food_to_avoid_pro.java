/*
 * Displays a static screen of nine food images set from drawables, with a back arrow and an about
 * link. After the view lookup, and again after setting the images, it requests garbage collection
 * and calls showAd.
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

public class Food_to_avoid_pro extends Activity
{
    ImageView aboutButton,backButton;
    ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6,foodImage7,foodImage8,foodImage9;
    MemoryCache adHelper=new MemoryCache();

    /**
     * Target of the back arrow's method reference; it reuses the default back handling.
     */
    private void goBack(View view)
    {
        onBackPressed();
    }

    /**
     * Opens Aboutus from the about icon, with the Intent built on the application context.
     */
    private void openAboutUs(View view)
    {
        Intent intent = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(intent);
    }

    public void showAd()
    {
        // Only calls clear on adHelper; no ad is loaded here.
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foodtoavoidpro);
        aboutButton = (ImageView) findViewById(R.id.about_button);
        backButton = (ImageView) findViewById(R.id.back_arrow);

        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        foodImage1 =(ImageView)findViewById(R.id.food_image_one);
        foodImage2 =(ImageView)findViewById(R.id.food_image_two);
        foodImage3 =(ImageView)findViewById(R.id.food_image_three);
        foodImage4 =(ImageView)findViewById(R.id.food_image_four);
        foodImage5 =(ImageView)findViewById(R.id.food_image_five);
        foodImage6 =(ImageView)findViewById(R.id.food_image_six);
        foodImage7 =(ImageView)findViewById(R.id.food_image_seven);
        foodImage8 =(ImageView)findViewById(R.id.food_image_eight);
        foodImage9 =(ImageView)findViewById(R.id.food_image_nine);

        foodImage1.setImageResource(R.drawable.bitter_gourd);
        foodImage2.setImageResource(R.drawable.coconut_water);
        foodImage3.setImageResource(R.drawable.drumstick);
        foodImage4.setImageResource(R.drawable.pomegranate);
        foodImage5.setImageResource(R.drawable.white_beans);
        foodImage6.setImageResource(R.drawable.amla);
        foodImage7.setImageResource(R.drawable.berry);
        foodImage8.setImageResource(R.drawable.garlic);
        foodImage9.setImageResource(R.drawable.beet_root);

        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        // Listeners are attached last, after all nine images are set.
        backButton.setOnClickListener(this::goBack);
        aboutButton.setOnClickListener(this::openAboutUs);
    }
}
