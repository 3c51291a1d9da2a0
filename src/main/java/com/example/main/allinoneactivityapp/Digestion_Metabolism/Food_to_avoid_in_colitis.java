/*
 * Shows a fixed page of six food images from the pro_colitis_avoid layout. A back icon and an
 * Aboutus icon route through two private helpers. Garbage collection requests and showAd calls run
 * after binding the icons and again before setting the images.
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

public class Food_to_avoid_in_colitis  extends Activity {


 ImageView backButton;
 ImageView aboutButton;
 ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6;
 MemoryCache adHelper=new MemoryCache();

    /**
     * Ignores its View parameter; it takes one only to match the click-listener lambda and runs
     * the normal back handling.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Like goBack, it takes a View only to fit the listener lambda; it opens the Aboutus activity.
     */
    private void openAbout(View view) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    /**
     * Only clears adHelper; no ad is shown in this class.
     */
    public void showAd(){
        adHelper.clear();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_colitis_avoid);
        aboutButton = (ImageView) findViewById(R.id.imageView13);
        backButton = (ImageView) findViewById(R.id.imageView7);
        // Hints the VM may ignore; the same pair is repeated before the images are set.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        backButton.setOnClickListener(view ->goBack(view));
        aboutButton.setOnClickListener(view ->openAbout(view));
        // Six views are bound, and each id must exist in pro_colitis_avoid, or setImageResource
        // below throws NullPointerException.
        foodImage1 = (ImageView) findViewById(R.id.imageView);
        foodImage2 = (ImageView) findViewById(R.id.imageView3);
        foodImage3 = (ImageView) findViewById(R.id.imageView8);
        foodImage4=(ImageView)findViewById(R.id.imageView9);
        foodImage5=(ImageView)findViewById(R.id.imageView10);
        foodImage6=(ImageView)findViewById(R.id.imageView11);
        System.gc();
        Runtime.getRuntime().gc();
        showAd();

        // Fixed drawables, assigned in the same order as the views were found.
        foodImage1.setImageResource(R.drawable.post6);
        foodImage2.setImageResource(R.drawable.post9);
        foodImage3.setImageResource(R.drawable.post12);
        foodImage4.setImageResource(R.drawable.post15);
        foodImage5.setImageResource(R.drawable.post18);
        foodImage6.setImageResource(R.drawable.post20);

    }
}
