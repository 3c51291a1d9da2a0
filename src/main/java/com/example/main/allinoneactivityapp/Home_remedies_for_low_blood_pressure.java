/*
 * Shows a fixed gallery of nine drawable images for low blood pressure remedies, with a back
 * button and an about button. Unlike the other remedy screens, it attaches the click listeners
 * before looking up and filling the image views. It clears its own cache and requests a collection
 * at the start and at the end of onCreate. Back returns to the previous screen and about opens
 * Aboutus.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Home_remedies_for_low_blood_pressure extends Activity {

    ImageView imgabout,imgback,image1,image2,image3,image4,image5,image6,image7,image8,image9;
    MemoryCache memoryCache=new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_remedies_for_low_blood_pressure);

        imgabout = (ImageView)findViewById(R.id.imgabout);
        imgback=(ImageView) findViewById(R.id.imgback);

        // The runtime may ignore the collection request. Only the MemoryCache created with this
        // activity is cleared.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();



        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key, which by default finishes this screen.
                onBackPressed();

            }
        });

        imgabout. setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick ( View v){
                Intent it12 = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(it12);
            }

        });

        image1=(ImageView)findViewById(R.id.image1);
        image2=(ImageView)findViewById(R.id.image2);
        image3=(ImageView)findViewById(R.id.image3);
        image4=(ImageView)findViewById(R.id.image4);
        image5=(ImageView)findViewById(R.id.image5);
        image6=(ImageView)findViewById(R.id.image6);
        image7=(ImageView)findViewById(R.id.image7);
        image8=(ImageView)findViewById(R.id.image8);
        image9=(ImageView)findViewById(R.id.image9);

        // Each of the nine views gets its own fixed drawable, so the gallery content never changes
        // at run time.
        image1.setImageResource(R.drawable.b1lowbp);
        image2.setImageResource(R.drawable.b2lowbp);
        image3.setImageResource(R.drawable.b3lowbp);
        image4.setImageResource(R.drawable.b4lowbp);
        image5.setImageResource(R.drawable.b5lowbp);
        image6.setImageResource(R.drawable.b6lowbp);
        image7.setImageResource(R.drawable.b7lowbp);
        image8.setImageResource(R.drawable.b8lowbp);
        image9.setImageResource(R.drawable.b9lowbp);

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }
    /**
     * Called twice in onCreate: before the listeners are attached and after all nine images are
     * set.
     */
    public void clearCache(){
        memoryCache.clear();
    }
}
