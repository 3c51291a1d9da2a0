/*
 * Shows a static page of fifteen food images with a back button and an about button. onCreate
 * wires the two buttons, finds each ImageView by its layout id, and sets the matching drawable on
 * it. Between these steps it requests garbage collection and calls refreshAds.
 */
package com.example.main.allinoneactivityapp.Low_BP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_eat_for_low_blood_pressure extends Activity {

    ImageView aboutButton;
    ImageView backButton;
    ImageView foodImageView1;
    ImageView foodImageView2;
    ImageView foodImageView3;
    ImageView foodImageView4;
    ImageView foodImageView5;
    ImageView foodImageView6;
    ImageView foodImageView7;
    ImageView foodImageView8;
    ImageView foodImageView9;
    ImageView foodImageView10;
    ImageView foodImageView11;
    ImageView foodImageView12;
    ImageView foodImageView13;
    ImageView foodImageView14;
    ImageView foodImageView15;
    /**
     * Its clear method is called through refreshAds, three times during onCreate.
     */
    MemoryCache adHelper = new MemoryCache();

    private void onBackClicked(View view) {
        // Routes the back icon through onBackPressed, so it behaves like the system back key.
        onBackPressed();
    }

    private void onAboutClicked(View view) {
        // Uses the application context; the started page is not tied to this activity's back
        // stack.
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    public void refreshAds() {
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml302);

        aboutButton = (ImageView) findViewById(R.id.info);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(view -> onBackClicked(view));
        aboutButton.setOnClickListener(view -> onAboutClicked(view));

        // Garbage collection is requested and the cache cleared after wiring the buttons, after
        // finding the image views, and again after loading the drawables.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        // Each of the fifteen fields matches one layout id, and the same position below gets the
        // drawable of the same name.
        foodImageView1 = (ImageView) findViewById(R.id.weight);
        foodImageView2 = (ImageView) findViewById(R.id.weight2);
        foodImageView3 = (ImageView) findViewById(R.id.apple);
        foodImageView4 = (ImageView) findViewById(R.id.strawberry);
        foodImageView5 = (ImageView) findViewById(R.id.watermelon);
        foodImageView6 = (ImageView) findViewById(R.id.wheat);
        foodImageView7 = (ImageView) findViewById(R.id.cucumber);
        foodImageView8 = (ImageView) findViewById(R.id.grape_black);
        foodImageView9 = (ImageView) findViewById(R.id.coffee);
        foodImageView10 = (ImageView) findViewById(R.id.dark_chocolate);
        foodImageView11 = (ImageView) findViewById(R.id.dried_fruits);
        foodImageView12 = (ImageView) findViewById(R.id.pickles);
        foodImageView13 = (ImageView) findViewById(R.id.orange_juice);
        foodImageView14 = (ImageView) findViewById(R.id.lemon_juice);
        foodImageView15 = (ImageView) findViewById(R.id.protien_bar);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        // Setting the drawables in code means the images are loaded only when this page is
        // created.
        foodImageView1.setImageResource(R.drawable.weight);
        foodImageView2.setImageResource(R.drawable.weight2);
        foodImageView3.setImageResource(R.drawable.apple);
        foodImageView4.setImageResource(R.drawable.strawberry);
        foodImageView5.setImageResource(R.drawable.watermelon);
        foodImageView6.setImageResource(R.drawable.wheat);
        foodImageView7.setImageResource(R.drawable.cucumber);
        foodImageView8.setImageResource(R.drawable.grape_black);
        foodImageView9.setImageResource(R.drawable.coffee);
        foodImageView10.setImageResource(R.drawable.dark_chocolate);
        foodImageView11.setImageResource(R.drawable.dried_fruits);
        foodImageView12.setImageResource(R.drawable.pickles);
        foodImageView13.setImageResource(R.drawable.orange_juice);
        foodImageView14.setImageResource(R.drawable.lemon_juice);
        foodImageView15.setImageResource(R.drawable.protien_bar);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
    }
}
