/*
 * Shows a fixed food gallery. onCreate sets the layout and wires the back image to normal back
 * handling and the about image to open Aboutus. It then loads a fixed drawable into each of
 * thirteen image views, requesting garbage collection and clearing helper before and after.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_eat_pro_eyes extends Activity {
    ImageView backbtnfe;
    ImageView foodImage10;
    ImageView foodImage11;
    ImageView foodImage12;
    ImageView foodImage13;
    ImageView foodImage1;
    ImageView foodImage2;
    ImageView foodImage3;
    ImageView foodImage4;
    ImageView foodImage5;
    ImageView foodImage6;
    ImageView foodImage7;
    ImageView foodImage8;
    ImageView foodImage9;
    ImageView aboutbtnfe;



    /**
     * Emptied through initHelper both before and after the thirteen images are assigned.
     */
    MemoryCache helper = new MemoryCache();

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openAbout(View view) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    public void initHelper() {
        this.helper.clear();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493108);
        aboutbtnfe = (ImageView) findViewById(2131296726);
        backbtnfe = (ImageView) findViewById(2131296727);
        backbtnfe.setOnClickListener(view -> onBackClick(view));
        aboutbtnfe.setOnClickListener(view -> openAbout(view));

        // System.gc only hints to the runtime, so this does not guarantee memory is freed before
        // the images are decoded.
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
        // The lookups and the setImageResource calls below pair up in order: foodImage1 takes the
        // first id and the first drawable, and so on through foodImage13.
        foodImage1 = (ImageView) findViewById(2131296672);
        foodImage2 = (ImageView) findViewById(2131296683);
        foodImage3 = (ImageView) findViewById(2131296688);
        foodImage4 = (ImageView) findViewById(2131296689);
        foodImage5 = (ImageView) findViewById(2131296690);
        foodImage6 = (ImageView) findViewById(2131296691);
        foodImage7 = (ImageView) findViewById(2131296692);
        foodImage8 = (ImageView) findViewById(2131296693);
        foodImage9 = (ImageView) findViewById(2131296694);
        foodImage10 = (ImageView) findViewById(2131296673);
        foodImage11 = (ImageView) findViewById(2131296674);
        foodImage12 = (ImageView) findViewById(2131296675);
        foodImage13 = (ImageView) findViewById(2131296676);

        // setImageResource decodes each drawable on the main thread, so all thirteen are loaded
        // before onCreate returns.
        foodImage1.setImageResource(2131230775);
        foodImage2.setImageResource(2131230790);
        foodImage3.setImageResource(2131230803);
        foodImage4.setImageResource(2131230816);
        foodImage5.setImageResource(2131230828);
        foodImage6.setImageResource(2131230839);
        foodImage7.setImageResource(2131230848);
        foodImage8.setImageResource(2131230857);
        foodImage9.setImageResource(2131230862);
        foodImage10.setImageResource(2131230761);
        foodImage11.setImageResource(2131230764);
        foodImage12.setImageResource(2131230766);
        foodImage13.setImageResource(2131230768);
        System.gc();
        Runtime.getRuntime().gc();
        initHelper();
    }
}
