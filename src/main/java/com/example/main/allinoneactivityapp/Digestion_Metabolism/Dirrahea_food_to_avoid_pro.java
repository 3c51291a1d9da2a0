/*
 * Shows a fixed page of seven food images from the pro_diarrhea_avoid layout, with a back icon and
 * an icon that opens the Aboutus activity. Before the views are bound, and again before the images
 * are set, it requests garbage collection and calls showAd.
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

public class Dirrahea_food_to_avoid_pro extends Activity {


 ImageView backButton;
 ImageView aboutButton;
 ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6,foodImage7;
    /**
     * showAd only clears this object; no ad is requested or shown in this class.
     */
    MemoryCache adHelper=new MemoryCache();

    public void showAd(){
        adHelper.clear();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_diarrhea_avoid);
        // Both calls are hints the VM may ignore, and they are repeated before the drawables are
        // set.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        aboutButton = (ImageView) findViewById(R.id.imageView13);
        backButton = (ImageView) findViewById(R.id.imageView7);
        backButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Uses the Activity back handling, so the icon behaves like the system back key.
                onBackPressed();

            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                Dirrahea_food_to_avoid_pro.this.startActivity(intent);

            }
        });
        // Each field must match an ImageView id in pro_diarrhea_avoid, or setImageResource below
        // throws NullPointerException.
        foodImage1 = (ImageView) findViewById(R.id.imageView);
        foodImage2 = (ImageView) findViewById(R.id.imageView3);
        foodImage3 = (ImageView) findViewById(R.id.imageView8);
        foodImage4=(ImageView)findViewById(R.id.imageView9);
        foodImage5=(ImageView)findViewById(R.id.imageView10);
        foodImage6=(ImageView)findViewById(R.id.imageView11);
        foodImage7=(ImageView)findViewById(R.id.imageView12);
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        // Images are set only after the second garbage collection request and the second showAd
        // call.
        foodImage1.setImageResource(R.drawable.b1);
        foodImage2.setImageResource(R.drawable.b3);
        foodImage3.setImageResource(R.drawable.b5);
        foodImage4.setImageResource(R.drawable.b7);
        foodImage5.setImageResource(R.drawable.b9);
        foodImage6.setImageResource(R.drawable.b11);
        foodImage7.setImageResource(R.drawable.b13);
    }
}
