/*
 * Shows a fixed screen of seven bullet images, with a back button that uses the default back
 * handling and an about button that opens Aboutus; helper.clear() runs before and after the images
 * are set.
 */
package com.example.main.allinoneactivityapp.High_BP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_avoid_oldpro extends Activity {
    ImageView aboutButton, backButton;
    ImageView photo1, photo2, photo3, photo4, photo5, photo6, photo7;
    /**
     * Each screen builds its own MemoryCache, so clearAds clears only this instance.
     */
    MemoryCache helper = new MemoryCache();

    private void onBackButton(View v) {
        onBackPressed();
    }

    private void onAboutButton(View v) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    public void clearAds(){
        helper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_to_avoid_oldpro);
        System.gc();
        Runtime.getRuntime().gc();
        clearAds();
        aboutButton = findViewById(R.id.about);
        backButton = findViewById(R.id.back);
        // Back goes through onBackPressed, so the image behaves exactly like the system back key.
        backButton.setOnClickListener(view -> onBackButton(view));
        aboutButton.setOnClickListener(view -> onAboutButton(view));
        photo1 = findViewById(R.id.bullet);
        photo2 = findViewById(R.id.bullet_1);
        photo3 = findViewById(R.id.bullet_2);
        photo4 = findViewById(R.id.bullet_3);
        photo5 = findViewById(R.id.bullet_4);
        photo6 = findViewById(R.id.bullet_5);
        photo7 = findViewById(R.id.bullet_6);
        // The views bullet through bullet_6 get ic_image1 through ic_image7 in order; if an id is
        // missing from the layout, findViewById returns null and this call throws.
        photo1.setImageResource(R.drawable.ic_image1);
        photo2.setImageResource(R.drawable.ic_image2);
        photo3.setImageResource(R.drawable.ic_image3);
        photo4.setImageResource(R.drawable.ic_image4);
        photo5.setImageResource(R.drawable.ic_image5);
        photo6.setImageResource(R.drawable.ic_image6);
        photo7.setImageResource(R.drawable.ic_image7);
        System.gc();
        Runtime.getRuntime().gc();
        clearAds();
    }
}
