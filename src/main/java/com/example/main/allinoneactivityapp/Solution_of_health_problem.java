/*
 * Shows a static health-problem screen with a back icon that acts like the system back key and an
 * about icon that opens Aboutus, clearing the memory cache once during setup.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Solution_of_health_problem extends Activity {

    ImageView imgabout, imgback;
    MemoryCache memoryCache = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution_of_health_problem);

        imgabout = (ImageView) findViewById(R.id.imgabout);
        imgback = (ImageView)findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Requests garbage collection and empties the memory cache after the back listener is set.
        System.gc();
        Runtime.getRuntime().gc();
        clearCache();

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);


            }
        });
    }


    /**
     * Delegates to MemoryCache.clear(); only onCreate calls it.
     */
    public void clearCache()
    {
        memoryCache.clear();
    }
}
