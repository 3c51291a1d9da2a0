/*
 * Shows a screen of ten fixed food images: onCreate binds ten ImageViews and assigns each one its
 * drawable. The back image returns through onBackPressed and the about image opens Aboutus.
 * Garbage collection requests and clearCache calls run between the setup steps.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Hard_to_digest_food_pro extends Activity {
    ImageView imgabout,imgback;
    ImageView image1,image2,image3,image4,image5,image6,image7,image8,image9,image10;

    /**
     * Emptied by clearCache, which onCreate calls three times.
     */
    MemoryCache memoryCache=new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hard_to_digest_food_pro);

        imgabout=(ImageView)findViewById(R.id.imgabout);
        imgback=(ImageView)findViewById(R.id.imgback);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the activity's normal back handling, so this image behaves like the system
                // back button.
                onBackPressed();
            }
        });
        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(i);
            }
        });

        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        image5 = (ImageView) findViewById(R.id.image5);
        image6 = (ImageView) findViewById(R.id.image6);
        image7 = (ImageView) findViewById(R.id.image7);
        image8 = (ImageView) findViewById(R.id.image8);
        image9 = (ImageView) findViewById(R.id.image9);
        image10 = (ImageView) findViewById(R.id.image10);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();



        // Images are paired by number, image1 with g1digestion through image10 with g10digestion,
        // so a layout id and its drawable must be changed together.
        image1.setImageResource(R.drawable.g1digestion);
        image2.setImageResource(R.drawable.g2digestion);
        image3.setImageResource(R.drawable.g3digestion);
        image4.setImageResource(R.drawable.g4digestion);
        image5.setImageResource(R.drawable.g5digestion);
        image6.setImageResource(R.drawable.g6digestion);
        image7.setImageResource(R.drawable.g7digestion);
        image8.setImageResource(R.drawable.g8digestion);
        image9.setImageResource(R.drawable.g9digestion);
        image10.setImageResource(R.drawable.g10digestion);


        System.gc();
        Runtime.getRuntime().gc();
        clearCache();


    }

    /**
     * Delegates to memoryCache.clear().
     */
    public void clearCache() {

        memoryCache.clear();
    }
}
