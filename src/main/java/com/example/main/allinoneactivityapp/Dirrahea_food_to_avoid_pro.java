/*
 * Shows a fixed screen of seven drawable images, with a back button that acts like the system back
 * key and an about button that opens Aboutus. onCreate binds the views, wires both buttons and
 * then assigns the images. Before the buttons are wired and again before the images are set, it
 * requests a garbage collection and clears the activity's MemoryCache.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Dirrahea_food_to_avoid_pro extends Activity {
    ImageView imgabout,imgback;
    ImageView image1,image2,image3,image4,image5,image6,image7;
    /**
     * Per-activity cache that this screen empties through clearCache and never fills.
     */
    MemoryCache memoryCache=new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dirrahea_food_to_avoid_pro);

        // Requests a collection, which the runtime may ignore, and clears the cache before any
        // view is bound.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView) findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key, so by default this screen finishes and the
                // previous one shows again.
                onBackPressed();
            }
        });

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(i);
            }
        });

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        image5 = (ImageView) findViewById(R.id.image5);
        image6 = (ImageView) findViewById(R.id.image6);
        image7 = (ImageView) findViewById(R.id.image7);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // Each of the seven image views receives its fixed drawable here, after the second cache
        // clear.
        image1.setImageResource(R.drawable.c1digestion);
        image2.setImageResource(R.drawable.c2digestion);
        image3.setImageResource(R.drawable.c3digestion);
        image4.setImageResource(R.drawable.c4digestion);
        image5.setImageResource(R.drawable.c5digestion);
        image6.setImageResource(R.drawable.c6digestion);
        image7.setImageResource(R.drawable.c7digestion);

    }
    /**
     * Delegates to the cache's clear; it is called twice during onCreate.
     */
    public void clearCache(){
        memoryCache.clear();
    }
}
