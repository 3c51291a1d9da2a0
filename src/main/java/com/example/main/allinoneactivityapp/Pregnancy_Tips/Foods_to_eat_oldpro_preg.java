/*
 * Shows a static screen of eight food tip images with a back arrow and an about button. Views are
 * looked up first, their drawables are set between two rounds of garbage-collection requests and
 * MemoryCache clears, and the two buttons are wired last; nothing else is stored.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Foods_to_eat_oldpro_preg extends Activity {

    ImageView aboutbtn;
    ImageView bacckbtn;

    ImageView imageeight_0,imageeight_1,imageeight_2,imageeight_3,imageeight_4,imageeight_5,imageeight_6,imageeight_7;

    /**
     * Used only through runAdHelper, which onCreate calls twice.
     */
    MemoryCache adHelper =new MemoryCache();

    /**
     * Sends the back arrow through onBackPressed, which this class leaves at its default handling.
     */
    private void onBackClick(View v) {

        onBackPressed();

    }

    /**
     * Starts Aboutus without finishing, so back returns here.
     */
    private void openAboutUs(View v) {

        Intent intent = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(intent);

    }
    public void runAdHelper(){
        adHelper.clear();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.foodsto_eat_oldprch);



        imageeight_0 = (ImageView) findViewById(R.id.imageee0);
        imageeight_1 = (ImageView) findViewById(R.id.imageee1);
        imageeight_2 = (ImageView) findViewById(R.id.imageee2);
        imageeight_3=(ImageView)findViewById(R.id.imageee3);
        imageeight_4=(ImageView)findViewById(R.id.imageee4);
        imageeight_5=(ImageView)findViewById(R.id.imageee5);
        imageeight_6=(ImageView)findViewById(R.id.imageee6);
        imageeight_7=(ImageView)findViewById(R.id.imageee7);
        // Garbage-collection requests are hints the runtime may ignore; with the cache clear they
        // run before and after the images load.
        System.gc();
        Runtime.getRuntime().gc();
        runAdHelper();

        // One drawable per view, imageee0 through imageee7, matching the lookup order above.
        imageeight_0.setImageResource(R.drawable.foods_to_eat_before_pampering_during_first_two_ps);
        imageeight_1.setImageResource(R.drawable.first_third_foods_to_eat_before_pampering_during_first_two);
        imageeight_2.setImageResource(R.drawable.second_third_foods_to_eat_before_pampering_during_first_two);
        imageeight_3.setImageResource(R.drawable.foods_to_eat_before_pampering_during_first_two_ptrime_trimester);
        imageeight_4.setImageResource(R.drawable.first_third_foods_to_eat_before_pampering_during_first_two_p);
        imageeight_5.setImageResource(R.drawable.second_third_foods_to_eat_before_pampering_during_first_two_p);
        imageeight_6.setImageResource(R.drawable.third_third_foods_to_eat_before_pampering_during_first_two_p);
        imageeight_7.setImageResource(R.drawable.three_third_foods_to_eat_before_pampering_during_first_two_p);
        System.gc();
        Runtime.getRuntime().gc();
        runAdHelper();


        aboutbtn = (ImageView) findViewById(R.id.imageView);

        bacckbtn = (ImageView) findViewById(R.id.imageView3);

        bacckbtn.setOnClickListener(v -> onBackClick(v));

        aboutbtn.setOnClickListener(v -> openAboutUs(v));

    }


}
