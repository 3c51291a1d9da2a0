/*
 * Shows a fixed grid of eight food images. onCreate inflates the layout, wires the back and about
 * icons, looks up eight ImageViews and gives each one a drawable. Between these stages it asks for
 * garbage collection and calls loadAd, which only clears the MemoryCache held in adHelper.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_avoid_in_constipation_pro extends Activity {
    ImageView categoryIcon1,categoryIcon2,categoryIcon3,categoryIcon4,categoryIcon5,categoryIcon6,categoryIcon7,categoryIcon8;
    ImageView aboutButton, backButton;
    /**
     * A new instance is made for each activity object, and loadAd is its only user here.
     */
    MemoryCache adHelper=new MemoryCache();


    /**
     * Hands off to the activity's default back handling, so the on-screen back icon acts like the
     * system back key.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onAboutClicked(View view) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    /**
     * Does no ad work here: it only calls clear on adHelper.
     */
    public void loadAd() {
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold button_about, button_back and image_item1 to image_item8, or the
        // lookups below return null and the later calls throw.
        setContentView(R.layout.pudigest_pro);
        aboutButton = (ImageView) findViewById(R.id.button_about);
        backButton = (ImageView) findViewById(R.id.button_back);
        //For ButtonClicks
        backButton.setOnClickListener(view -> onBackClicked(view));
        aboutButton.setOnClickListener(view -> onAboutClicked(view));

        // Runtime.gc is only a request that the JVM may ignore, so nothing after it depends on a
        // collection having run.
        System.gc();
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        loadAd();

        categoryIcon1 = (ImageView)findViewById(R.id.image_item1);
        categoryIcon2 = (ImageView)findViewById(R.id.image_item2);
        categoryIcon3 = (ImageView)findViewById(R.id.image_item3);
        categoryIcon4 = (ImageView)findViewById(R.id.image_item4);
        categoryIcon5 = (ImageView)findViewById(R.id.image_item5);
        categoryIcon6 = (ImageView)findViewById(R.id.image_item6);
        categoryIcon7= (ImageView)findViewById(R.id.image_item7);
        categoryIcon8= (ImageView)findViewById(R.id.image_item8);

        System.gc();
        runtime = Runtime.getRuntime();
        runtime.gc();
        loadAd();

        // Images are paired by position, so image_itemN shows digest_foodN for N from 1 to 8.
        categoryIcon1.setImageResource(R.drawable.digest_food1);
        categoryIcon2.setImageResource(R.drawable.digest_food2);
        categoryIcon3.setImageResource(R.drawable.digest_food3);
        categoryIcon4.setImageResource(R.drawable.digest_food4);
        categoryIcon5.setImageResource(R.drawable.digest_food5);
        categoryIcon6.setImageResource(R.drawable.digest_food6);
        categoryIcon7.setImageResource(R.drawable.digest_food7);
        categoryIcon8.setImageResource(R.drawable.digest_food8);

        System.gc();
        runtime = Runtime.getRuntime();
        runtime.gc();
        loadAd();

    }
}
