/*
 * Displays eighteen foods-to-avoid images in two groups of nine, with a back button and an
 * about-us link. onCreate binds both buttons, looks up views image1 to image9 and i1 to i9, then
 * assigns drawables a1 to a9 and i1 to i9 in matching order. Two garbage-collection requests
 * followed by clearing adHelper run before the lookups, between lookup and assignment, and at the
 * end.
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

public class Foods_to_avoid_pro_weightloss extends Activity {
   /**
    * First group: bound to image1 to image9 and filled with drawables a1 to a9.
    */
   ImageView avoidImage1;
   ImageView avoidImage2;
   ImageView avoidImage3;
   ImageView avoidImage4;
    ImageView avoidImage5;
    ImageView avoidImage6;
    ImageView avoidImage7;
    ImageView avoidImage8;
    ImageView avoidImage9;
    /**
     * Second group, avoidImage10 to avoidImage18: bound to i1 to i9 and filled with the drawables
     * of the same names.
     */
    ImageView avoidImage10;
    ImageView avoidImage11;
    ImageView avoidImage12;
    ImageView avoidImage13;
    ImageView avoidImage14;
    ImageView avoidImage15;
    ImageView avoidImage16, avoidImage17, avoidImage18;
    MemoryCache adHelper = new MemoryCache();
    /**
     * The back icon hands off to the standard back handling, and the about-us icon opens Aboutus.
     */
    ImageView aboutButton, backButton;  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below reads from
        // foods_to_avoid_layout.
        setContentView(R.layout.foods_to_avoid_layout);

        aboutButton = findViewById(R.id.aboutus);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(view->onBackClicked(view));

        aboutButton.setOnClickListener(view->openAboutUs(view));

        // Garbage-collection requests plus an adHelper clear; the same block repeats after the
        // lookups and after the images are set.
        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

        avoidImage1 = findViewById(R.id.image1);
        avoidImage2 = findViewById(R.id.image2);
        avoidImage3 = findViewById(R.id.image3);
        avoidImage4 = findViewById(R.id.image4);
        avoidImage5 = findViewById(R.id.image5);
        avoidImage6 = findViewById(R.id.image6);
        avoidImage7 = findViewById(R.id.image7);
        avoidImage8 = findViewById(R.id.image8);
        avoidImage9 = findViewById(R.id.image9);

        // The second group's ids are i1 to i9, not image10 onward, and each view later takes the
        // drawable with the same short name.
        avoidImage10 = findViewById(R.id.i1);
        avoidImage11 = findViewById(R.id.i2);
        avoidImage12 = findViewById(R.id.i3);
        avoidImage13 = findViewById(R.id.i4);
        avoidImage14 = findViewById(R.id.i5);
        avoidImage15 = findViewById(R.id.i6);
        avoidImage16 = findViewById(R.id.i7);
        avoidImage17 = findViewById(R.id.i8);
        avoidImage18 = findViewById(R.id.i9);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();
        // Drawables are assigned in groups of three, with view n of each group taking the nth
        // drawable of its series.
        avoidImage1.setImageResource(R.drawable.a1);
        avoidImage2.setImageResource(R.drawable.a2);
        avoidImage3.setImageResource(R.drawable.a3);

        avoidImage4.setImageResource(R.drawable.a4);
        avoidImage5.setImageResource(R.drawable.a5);
        avoidImage6.setImageResource(R.drawable.a6);

        avoidImage7.setImageResource(R.drawable.a7);
        avoidImage8.setImageResource(R.drawable.a8);
        avoidImage9.setImageResource(R.drawable.a9);

        avoidImage10.setImageResource(R.drawable.i1);
        avoidImage11.setImageResource(R.drawable.i2);
        avoidImage12.setImageResource(R.drawable.i3);

        avoidImage13.setImageResource(R.drawable.i4);
        avoidImage14.setImageResource(R.drawable.i5);
        avoidImage15.setImageResource(R.drawable.i6);

        avoidImage16.setImageResource(R.drawable.i7);
        avoidImage17.setImageResource(R.drawable.i8);
        avoidImage18.setImageResource(R.drawable.i9);

        System.gc();
        Runtime.getRuntime().gc();
        refreshAds();

    }
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Starts Aboutus without finishing, so back returns to this list.
     */
    private void openAboutUs(View view) {
        Intent aboutIntent = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(aboutIntent);
    }

    /**
     * Clears adHelper; onCreate calls it three times.
     */
    public void refreshAds() {
        adHelper.clear();
    }
}
