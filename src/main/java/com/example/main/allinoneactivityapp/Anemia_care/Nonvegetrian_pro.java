/*
 * Shows a fixed screen of eight images with back and about buttons; it is opened from the anemia
 * screen's non-vegetarian row when unlocked. It keeps no state beyond the views. Around binding
 * the images, it requests garbage collection and calls showAd, which clears a MemoryCache.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Nonvegetrian_pro extends Activity {

    ImageView aboutButton,backButton,photo1,photo2,photo3,photo4,photo5,photo6,photo7,photo8;
    MemoryCache adManager = new MemoryCache();

    /**
     * Only clears adManager; nothing else happens here.
     */
    public void showAd() {
        adManager.clear();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nonvegetrian_pro);

        aboutButton = findViewById(R.id.imageView6);

        backButton = findViewById(R.id.imageView7);
        // The back icon behaves the same as the system back button.
        backButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                onBackPressed();
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                Intent intentToLaunch = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intentToLaunch);
            }
        });

        // Requests a collection, which the runtime may ignore, both before and after the eight
        // images are bound.
        System.gc();
        Runtime.getRuntime().gc();

        showAd();

        photo1 = findViewById(R.id.imageView19);
        photo2 = findViewById(R.id.imageView30);
        photo3 = findViewById(R.id.imageView35);
        photo4 = findViewById(R.id.imageView36);
        photo5 = findViewById(R.id.imageView37);
        photo6 = findViewById(R.id.imageView38);
        photo7 = findViewById(R.id.imageView39);
        photo8 = findViewById(R.id.imageView40);

        // Each view gets a fixed drawable, so the screen shows the same content every time.
        photo1.setImageResource(R.drawable.mdpi19);
        photo2.setImageResource(R.drawable.mdpi4_);
        photo3.setImageResource(R.drawable.mdpi1_);
        photo4.setImageResource(R.drawable.mdpi82);
        photo5.setImageResource(R.drawable.mdpi83);
        photo6.setImageResource(R.drawable.pineapple);
        photo7.setImageResource(R.drawable.mdpi20);
        photo8.setImageResource(R.drawable.mdpi65);

        System.gc();
        Runtime.getRuntime().gc();

        showAd();

    }

}
