/*
 * Shows a static hair-fall screen with six decorative background images, a back arrow that goes
 * through onBackPressed, and an about-us icon that opens Aboutus on top of this activity without
 * finishing it. Garbage-collection hints and cleanMemory are called before and after the images
 * are loaded.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Foods_to_prevent_hairfall extends Activity {

    ImageView bubbleOne, bubbleTwo, bubbleThree, bubbleFour, bubbleFive, imgBack, bubbleSix, imgAboutUs;
    /**
     * Its only use here is the clear call in cleanMemory.
     */
    MemoryCache adHelper= new MemoryCache();

    private void goBack(View view) {
        onBackPressed();
    }

    private void openAboutUs(View view) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    public void cleanMemory() {
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain all six bubble image views and both icons, or the findViewById
        // results are null and the calls on them throw.
        setContentView(R.layout.activity_typesof_hair_important);
        imgAboutUs = (ImageView) findViewById(R.id.Img_aboutus);
        imgBack = (ImageView) findViewById(R.id.Img_back);
        imgBack.setOnClickListener(view -> goBack(view));
        imgAboutUs.setOnClickListener(view -> openAboutUs(view));
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();
        bubbleOne = (ImageView) findViewById(R.id.imgbubbleone);
        bubbleTwo = (ImageView) findViewById(R.id.imgbubbletwo);
        bubbleThree = (ImageView) findViewById(R.id.imgbubblethree);
        bubbleFour = (ImageView) findViewById(R.id.imgbubblefour);
        bubbleFive = (ImageView) findViewById(R.id.imgbubblefive);
        bubbleSix = (ImageView) findViewById(R.id.imgbubblesix);
        // Each bubble view gets a fixed background drawable, one per view.
        bubbleOne.setImageResource(R.drawable.background_image_one);
        bubbleTwo.setImageResource(R.drawable.background_image_two);
        bubbleThree.setImageResource(R.drawable.background_image_three);
        bubbleFour.setImageResource(R.drawable.background_image_four);
        bubbleFive.setImageResource(R.drawable.background_image_five);
        bubbleSix.setImageResource(R.drawable.background_image_six);
        System.gc();
        Runtime.getRuntime().gc();
        cleanMemory();

    }


}
