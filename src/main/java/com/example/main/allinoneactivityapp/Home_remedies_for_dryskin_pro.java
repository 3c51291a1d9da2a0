/*
 * Shows a fixed gallery of seven drawable images for dry skin remedies, with a back button and an
 * about button. onCreate sets every image from resources between two rounds of a garbage
 * collection request and a clear of this screen's own cache. Back returns to the previous screen
 * and about opens Aboutus.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Home_remedies_for_dryskin_pro extends Activity {

    ImageView imgabout,imgback,imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7;
    MemoryCache memoryCache=new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_remedies_for_dryskin_pro);
        imgabout=(ImageView)findViewById(R.id.imgabout);
        imgback=(ImageView) findViewById(R.id.imgback);


        imageView1=(ImageView)findViewById(R.id.image1);
        imageView2=(ImageView)findViewById(R.id.image2);
        imageView3=(ImageView)findViewById(R.id.image3);
        imageView4=(ImageView)findViewById(R.id.image4);
        imageView5=(ImageView)findViewById(R.id.image5);
        imageView6=(ImageView)findViewById(R.id.image6);
        imageView7=(ImageView)findViewById(R.id.image7);

        // The runtime may ignore these collection requests. The cache that is cleared is the one
        // created with this activity.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        // Each view gets a fixed drawable, one per view from image1 to image7, so the content
        // never changes at run time.
        imageView1.setImageResource(R.drawable.f1skin);
        imageView2.setImageResource(R.drawable.f2skin);
        imageView3.setImageResource(R.drawable.f3skin);
        imageView4.setImageResource(R.drawable.f4skin);
        imageView5.setImageResource(R.drawable.f5skin);
        imageView6.setImageResource(R.drawable.f6skin);
        imageView7.setImageResource(R.drawable.f7skin);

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
     * Called twice in onCreate, once before and once after the images are assigned.
     */
    public void clearCache(){
        memoryCache.clear();
    }
}
