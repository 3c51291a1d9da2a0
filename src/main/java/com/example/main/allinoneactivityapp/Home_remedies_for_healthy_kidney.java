/*
 * Shows a fixed gallery of seven drawable images for kidney health remedies, with a back button
 * and an about button. onCreate clears this screen's own cache and requests a collection both
 * before the images are set and after the listeners are attached. Back returns to the previous
 * screen and about opens Aboutus.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Home_remedies_for_healthy_kidney extends Activity {

    ImageView image1,image2,image3,image4,image5,image6,image7,imgabout,imgback;
    MemoryCache memoryCache=new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_remedies_for_healthy_kidney);

        imgabout = (ImageView)findViewById(R.id.imgabout);
        imgback=(ImageView) findViewById(R.id.imgback);

        // The runtime may ignore the collection request. Only the MemoryCache created with this
        // activity is cleared.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        image1=(ImageView)findViewById(R.id.image1);
        image2=(ImageView)findViewById(R.id.image2);
        image3=(ImageView)findViewById(R.id.image3);
        image4=(ImageView)findViewById(R.id.image4);
        image5=(ImageView)findViewById(R.id.image5);
        image6=(ImageView)findViewById(R.id.image6);
        image7=(ImageView)findViewById(R.id.image7);

        // Each of the seven views gets its own fixed drawable, so the gallery content is set once
        // and never changes.
        image1.setImageResource(R.drawable.a1kidney);
        image2.setImageResource(R.drawable.a2kidney);
        image3.setImageResource(R.drawable.a3kidney);
        image4.setImageResource(R.drawable.a4kidney);
        image5.setImageResource(R.drawable.a5kidney);
        image6.setImageResource(R.drawable.a6kidney);
        image7.setImageResource(R.drawable.a7kidney);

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

        System.gc();
        Runtime.getRuntime().gc();
        clearCache();
    }
    /**
     * Called twice in onCreate: once before the images are loaded and once at the end.
     */
    public void clearCache(){
        memoryCache.clear();
    }
}
