/*
 * Displays eight fixed images in activity_natural_remedies_pro, reached from the Proceliac list's
 * last entry. onCreate first clears this activity's MemoryCache. It then wires the back button
 * (onBackPressed) and the info button (starts Aboutus) with anonymous listeners. Finally it fills
 * foodImage1 to foodImage8 from pcc1_1, pcc_2 through pcc_7, and pcc1_8.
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

public class Natural_remedies_pro extends Activity {


    ImageView aboutButton, backButton;
    ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6,foodImage7,foodImage8;
    MemoryCache adHelper = new MemoryCache();

    /**
     * Only calls clear on this activity's own MemoryCache; onCreate calls it twice.
     */
    public void showAds() {
        adHelper.clear();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_natural_remedies_pro);

        System.gc();
        Runtime.getRuntime().gc();

        showAds();
        aboutButton =findViewById(R.id.info_button);
        backButton = findViewById(R.id.back_button);
        // The anonymous listeners do the same work as the method references in the two food
        // screens.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launch_about_screen = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(launch_about_screen);
            }
        });
        // Every id must exist in activity_natural_remedies_pro, or the matching setImageResource
        // call below throws on a null view.
        foodImage1 = findViewById(R.id.foodImage1);
        foodImage2 = findViewById(R.id.foodImage2);
        foodImage3 = findViewById(R.id.foodImage3);
        foodImage4 = findViewById(R.id.foodImage4);
        foodImage5 = findViewById(R.id.foodImage5);
        foodImage6 = findViewById(R.id.foodImage6);
        foodImage7 = findViewById(R.id.foodImage7);
        foodImage8 = findViewById(R.id.foodImage8);

        // The first and last images use the pcc1_ drawables, while the middle six use pcc_.
        foodImage1.setImageResource(R.drawable.pcc1_1);
        foodImage2.setImageResource(R.drawable.pcc_2);
        foodImage3.setImageResource(R.drawable.pcc_3);
        foodImage4.setImageResource(R.drawable.pcc_4);
        foodImage5.setImageResource(R.drawable.pcc_5);
        foodImage6.setImageResource(R.drawable.pcc_6);
        foodImage7.setImageResource(R.drawable.pcc_7);
        foodImage8.setImageResource(R.drawable.pcc1_8);
        // The collection request and the clear are repeated once the images are set, so each runs
        // twice per onCreate.
        System.gc();
        Runtime.getRuntime().gc();

        showAds();
    }

}
