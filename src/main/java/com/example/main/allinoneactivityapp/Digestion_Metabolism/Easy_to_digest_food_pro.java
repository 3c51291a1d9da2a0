/*
 * Shows a fixed page of eight food images from the pro_easy_digest layout, with a back icon and an
 * icon that opens the Aboutus activity. It requests garbage collection and calls showAd after
 * binding the icons and again before setting the images; showAd only clears adHelper.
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

public class Easy_to_digest_food_pro extends Activity {


 ImageView backButton;
 ImageView aboutButton;
 ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6,foodImage7,foodImage8;
 MemoryCache adHelper=new MemoryCache();

    /**
     * Only clears adHelper; this class shows no ad.
     */
    public void showAd(){
        adHelper.clear();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_easy_digest);
        aboutButton = (ImageView) findViewById(R.id.imageView13);
        backButton = (ImageView) findViewById(R.id.imageView7);
        // These are hints that the VM may ignore; the same pair runs again before the images are
        // set.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        backButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Uses the Activity back handling, so the icon acts like the system back key.
                onBackPressed();

            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                Easy_to_digest_food_pro.this.startActivity(intent);

            }
        });
        // Eight views are bound here, one more than in the other food pages; each id must exist in
        // pro_easy_digest, or setImageResource throws NullPointerException.
        foodImage1 = (ImageView) findViewById(R.id.imageView);
        foodImage2 = (ImageView) findViewById(R.id.imageView3);
        foodImage3 = (ImageView) findViewById(R.id.imageView8);
        foodImage4=(ImageView)findViewById(R.id.imageView9);
        foodImage5=(ImageView)findViewById(R.id.imageView10);
        foodImage6=(ImageView)findViewById(R.id.imageView11);
        foodImage7=(ImageView)findViewById(R.id.imageView12);
        // The eighth view uses id imageView19, which none of the other food pages bind.
        foodImage8=(ImageView)findViewById(R.id.imageView19);
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        // Fixed drawables, assigned in the same order as the views were found.
        foodImage1.setImageResource(R.drawable.d1);
        foodImage2.setImageResource(R.drawable.d3);
        foodImage3.setImageResource(R.drawable.d5);
        foodImage4.setImageResource(R.drawable.d7);
        foodImage5.setImageResource(R.drawable.d9);
        foodImage6.setImageResource(R.drawable.d11);
        foodImage7.setImageResource(R.drawable.d13);
        foodImage8.setImageResource(R.drawable.d15);
    }
}
