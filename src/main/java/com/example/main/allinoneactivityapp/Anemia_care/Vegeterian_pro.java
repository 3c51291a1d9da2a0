/*
 * Shows a fixed screen of ten vegetarian remedy image slots. onCreate inflates the layout, wires
 * the back and about icons, and binds slots a1 to a10 to their drawables. Around the binding it
 * requests garbage collection and calls showAd, which only clears this activity's MemoryCache.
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

public class Vegeterian_pro extends Activity {
    /**
     * These views are looked up in onCreate after setContentView, so they are null before it runs.
     */
    ImageView remedyIcon1, remedyIcon2, remedyIcon3, remedyIcon4, remedyIcon5, remedyIcon6,
            remedyIcon7, remedyIcon8, remedyIcon9, remedyIcon10, aboutButton, backButton;


    MemoryCache adHelper = new MemoryCache();

    /**
     * Target of the back icon. It defers to the default back handling, which finishes this
     * activity.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Opens the about screen on top of this one without finishing it, so back returns here.
     */
    private void openAboutUs(View view) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }
    public void showAd() {
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, or each lookup returns null and the
        // setImageResource calls below throw.
        setContentView(R.layout.activity_vegeteriana_pro);
        aboutButton = findViewById(R.id.about_us_icon2);
        backButton = findViewById(R.id.back_butt);

        backButton.setOnClickListener(this::goBack);
        aboutButton.setOnClickListener(this::openAboutUs);
        // Both calls only ask the runtime to collect garbage. Neither one guarantees that a
        // collection happens.
        System.gc();
        Runtime.getRuntime().gc();

        showAd();

        remedyIcon1 = findViewById(R.id.a1);
        remedyIcon2 = findViewById(R.id.a2);
        remedyIcon3 = findViewById(R.id.a3);
        remedyIcon4 = findViewById(R.id.a4);
        remedyIcon5 = findViewById(R.id.a5);
        remedyIcon6 = findViewById(R.id.a6);
        remedyIcon7 = findViewById(R.id.a7);
        remedyIcon8 = findViewById(R.id.a8);
        remedyIcon9 = findViewById(R.id.a9);
        remedyIcon10 = findViewById(R.id.a10);
        remedyIcon1.setImageResource(R.drawable.iron_rich_fruits);
        remedyIcon2.setImageResource(R.drawable.nuts);
        remedyIcon3.setImageResource(R.drawable.pulses);
        remedyIcon4.setImageResource(R.drawable.greens);
        remedyIcon5.setImageResource(R.drawable.lemon);
        remedyIcon6.setImageResource(R.drawable.ginger_juice);
        remedyIcon7.setImageResource(R.drawable.cucumber);
        remedyIcon8.setImageResource(R.drawable.milk);
        remedyIcon9.setImageResource(R.drawable.black_sesame);
        remedyIcon10.setImageResource(R.drawable.miso);
        System.gc();
        Runtime.getRuntime().gc();

        showAd();

    }
}
