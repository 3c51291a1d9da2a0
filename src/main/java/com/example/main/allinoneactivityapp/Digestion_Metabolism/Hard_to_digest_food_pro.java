/*
 * Shows a fixed set of ten food images. onCreate inflates the layout, finds the back and about
 * icons, then looks up ten ImageViews and assigns each a drawable. Before each later stage and at
 * the end it asks for garbage collection and calls loadAd, which only clears the MemoryCache held
 * in adHelper.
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

public class Hard_to_digest_food_pro extends Activity {
    ImageView categoryIcon1,categoryIcon2,categoryIcon3,categoryIcon4,categoryIcon5,categoryIcon6,categoryIcon7,categoryIcon8,
    categoryIcon9,categoryIcon10;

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
        // The layout must contain button_about, button_back and image_item1 to image_item10, or a
        // lookup returns null and the calls on it throw.
        setContentView(R.layout.puhtddigest_pro);
        aboutButton = (ImageView) findViewById(R.id.button_about);
        backButton = (ImageView) findViewById(R.id.button_back);

        // Runtime.gc is only a request that the JVM may ignore, so nothing below relies on memory
        // having been freed.
        System.gc();
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        loadAd();

        backButton.setOnClickListener(view -> onBackClicked(view));
        aboutButton.setOnClickListener(view -> onAboutClicked(view));

        categoryIcon1 = (ImageView)findViewById(R.id.image_item1);
        categoryIcon2 = (ImageView)findViewById(R.id.image_item2);
        categoryIcon3 = (ImageView)findViewById(R.id.image_item3);
        categoryIcon4 = (ImageView)findViewById(R.id.image_item4);
        categoryIcon5 = (ImageView)findViewById(R.id.image_item5);
        categoryIcon6 = (ImageView)findViewById(R.id.image_item6);
        categoryIcon7= (ImageView)findViewById(R.id.image_item7);
        categoryIcon8= (ImageView)findViewById(R.id.image_item8);
        // Items 9 and 10 are the only ones beyond the eight-image screens, and they need matching
        // ids in puhtddigest_pro.
        categoryIcon9=(ImageView)findViewById(R.id.image_item9);
        categoryIcon10=(ImageView)findViewById(R.id.image_item10);

        System.gc();
        runtime = Runtime.getRuntime();
        runtime.gc();
        loadAd();

        // Images are paired by position, so image_itemN shows hd_digN for N from 1 to 10.
        categoryIcon1.setImageResource(R.drawable.hd_dig1);
        categoryIcon2.setImageResource(R.drawable.hd_dig2);
        categoryIcon3.setImageResource(R.drawable.hd_dig3);
        categoryIcon4.setImageResource(R.drawable.hd_dig4);
        categoryIcon5.setImageResource(R.drawable.hd_dig5);
        categoryIcon6.setImageResource(R.drawable.hd_dig6);
        categoryIcon7.setImageResource(R.drawable.hd_dig7);
        categoryIcon8.setImageResource(R.drawable.hd_dig8);
        categoryIcon9.setImageResource(R.drawable.hd_dig9);
        categoryIcon10.setImageResource(R.drawable.hd_dig10);

        System.gc();
        runtime = Runtime.getRuntime();
        runtime.gc();
        loadAd();

    }
}
