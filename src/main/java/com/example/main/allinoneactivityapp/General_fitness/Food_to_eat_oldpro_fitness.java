/*
 * Shows twelve fixed food images under a header with back and about buttons. The constructor
 * creates adHelper before onCreate runs. onCreate inflates the layout, wires both buttons, looks
 * up the twelve image views and assigns each a drawable. Before the images are set and again
 * after, it requests garbage collection and calls showAd, which only clears adHelper.
 */
package com.example.main.allinoneactivityapp.General_fitness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_eat_oldpro_fitness extends Activity {
    MemoryCache adHelper;
    ImageView aboutButton1,backButton;
    ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6,foodImage7,foodImage8,foodImage9,foodImage10,foodImage11,foodImage12;

    public Food_to_eat_oldpro_fitness() {
      // Creating adHelper here ensures it exists before the first showAd call in onCreate.
      adHelper = new MemoryCache();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493106);
        this.aboutButton1 = (ImageView) findViewById(2131296726);
        this.backButton = (ImageView) findViewById(2131296727);
        // The header back button takes the same path as the system back key, which finishes this
        // activity.
        this.backButton.setOnClickListener(view -> onBackClicked(view));
        this.aboutButton1.setOnClickListener(view -> onAboutClicked(view));
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        this.foodImage1 = (ImageView) findViewById(2131296672);
        this.foodImage2 = (ImageView) findViewById(2131296683);
        this.foodImage3 = (ImageView) findViewById(2131296688);
        this.foodImage4 = (ImageView) findViewById(2131296689);
        this.foodImage5 = (ImageView) findViewById(2131296690);
        this.foodImage6 = (ImageView) findViewById(2131296691);
        this.foodImage7 = (ImageView) findViewById(2131296692);
        this.foodImage8 = (ImageView) findViewById(2131296693);
        this.foodImage9 = (ImageView) findViewById(2131296694);
        // The last three views use ids outside the run shared by the first nine, which are the
        // same ids the nine-image screen uses.
        this.foodImage10 = (ImageView) findViewById(2131296673);
        this.foodImage11 = (ImageView) findViewById(2131296674);
        this.foodImage12 = (ImageView) findViewById(2131296675);
        this.foodImage1.setImageResource(2131231456);
        this.foodImage2.setImageResource(2131231473);
        this.foodImage3.setImageResource(2131231484);
        this.foodImage4.setImageResource(2131231494);
        this.foodImage5.setImageResource(2131231504);
        this.foodImage6.setImageResource(2131231514);
        this.foodImage7.setImageResource(2131231524);
        this.foodImage8.setImageResource(2131231532);
        this.foodImage9.setImageResource(2131231538);
        this.foodImage10.setImageResource(2131231409);
        this.foodImage11.setImageResource(2131231415);
        this.foodImage12.setImageResource(2131231421);
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onAboutClicked(View view) {
        // The about screen opens without finishing this one, so back returns here.
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    /**
     * This is called twice from onCreate and does nothing but clear adHelper.
     */
    public void showAd() {
        this.adHelper.clear();
    }
}
