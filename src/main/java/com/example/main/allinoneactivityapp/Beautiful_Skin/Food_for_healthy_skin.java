/*
 * Displays the healthy-skin food page. onCreate inflates the layout, puts eight fixed drawables
 * into the side image views and gives the back and about icons listeners. initAds runs once after
 * explicit garbage-collection requests and only delegates to adHelper.clear().
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_for_healthy_skin extends Activity {

    /**
     * Filled in order side_img1 to side_img8 with fixed drawables. The layout must contain all
     * eight ids, or setImageResource throws on a null view.
     */
    ImageView itemImage1,itemImage2,itemImage3,itemImage4,itemImage5,itemImage6,itemImage7,itemImage8;
    ImageView aboutButton;
    ImageView backButton;
    MemoryCache adHelper=new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_for_healthy_skin);

        aboutButton = (ImageView) findViewById(R.id.btn_about);
        backButton = (ImageView) findViewById(R.id.b_icon);
        itemImage1 = (ImageView) findViewById(R.id.side_img1);
        itemImage2 = (ImageView) findViewById(R.id.side_img2);
        itemImage3 = (ImageView) findViewById(R.id.side_img3);
        itemImage4 = (ImageView) findViewById(R.id.side_img4);
        itemImage5 = (ImageView) findViewById(R.id.side_img5);
        itemImage6 = (ImageView) findViewById(R.id.side_img6);
        itemImage7 = (ImageView) findViewById(R.id.side_img7);
        itemImage8 = (ImageView) findViewById(R.id.side_img8);

        itemImage1.setImageResource(R.drawable.vegetables_with_whole_grains);
        itemImage2.setImageResource(R.drawable.vitamin_a);
        itemImage3.setImageResource(R.drawable.vitamin_b);
        itemImage4.setImageResource(R.drawable.vitamin_c);
        itemImage5.setImageResource(R.drawable.vitamin_d);
        itemImage6.setImageResource(R.drawable.vitamin_e_ful);
        itemImage7.setImageResource(R.drawable.vitamin_k);
        itemImage8.setImageResource(R.drawable.healthy_fats);

        System.gc();
        Runtime.getRuntime().gc();
        initAds();

        // The back icon calls onBackPressed, which is not overridden here, so it behaves exactly
        // like the system back key.
        backButton.setOnClickListener(view -> onBackClicked(view));
        // btn aboutus handling
        aboutButton.setOnClickListener(view -> openAboutUs(view));
    }
    private void onBackClicked(View view) {
        onBackPressed();
    }
    /**
     * Opens Aboutus on top, leaving this page in the back stack underneath.
     */
    private void openAboutUs(View view) {
        Intent i = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(i);
    }
    /**
     * Requests no ad; it only calls adHelper.clear(). onCreate calls it once, after the images are
     * set.
     */
    public void initAds() {
        adHelper.clear();
    }
}
