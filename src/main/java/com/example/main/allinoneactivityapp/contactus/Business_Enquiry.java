/*
 * Shows three business-enquiry options. Tapping one records the choice as 1, 2 or 3 under
 * "Businesskey" in the "Business" preferences file and opens FeedBack. On creation it reads the
 * "Choose", "Support" and "Business" codes into fields, resets a nonzero "Supportkey" to 0, and
 * loads a native ad when the "payment" flag "stop_add" is true. The same three codes are read
 * again in onStart, so the fields follow values that other screens changed while this one was
 * stopped.
 */
package com.example.main.allinoneactivityapp.contactus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Business_Enquiry extends Activity {

    LinearLayout first,second,third;
    SharedPreferences chooseshared;
    SharedPreferences supportshared,businessshared,paymentShared;
    /**
     * Cached copies of the codes kept in the "Choose", "Support" and "Business" preference files;
     * 0 is what a read returns when the key has never been written.
     */
    int chooseKey,supportKey,businessKey;
    LinearLayout bannerAd;
    boolean isPurchased=false;
    FrameLayout container;

    private void back_click(View v) {
        onBackPressed();
    }

    private void first_click(View v) {
        // Code 1 identifies this option. It is written before startActivity, and apply() updates
        // the in-memory preferences at once while deferring only the disk write, so the value is
        // already readable when FeedBack starts.
        businessKey = 1;
        businessshared = getSharedPreferences("Business",MODE_PRIVATE);
        SharedPreferences.Editor e = businessshared.edit();
        e.putInt("Businesskey",businessKey);
        e.apply();
        Intent intent = new Intent(Business_Enquiry.this, FeedBack.class);
        startActivity(intent);
    }


    private void second_click(View v) {
        // Same sequence as first_click, with code 2.
        businessKey = 2;
        businessshared = getSharedPreferences("Business",MODE_PRIVATE);
        SharedPreferences.Editor e = businessshared.edit();
        e.putInt("Businesskey",businessKey);
        e.apply();
        Intent intent = new Intent(Business_Enquiry.this, FeedBack.class);
        startActivity(intent);
    }

    private void third_click(View v) {
        // Same sequence with code 3; the three option handlers differ only in this number.
        businessKey = 3;
        businessshared = getSharedPreferences("Business",MODE_PRIVATE);
        SharedPreferences.Editor e = businessshared.edit();
        e.putInt("Businesskey",businessKey);
        e.apply();
        Intent intent = new Intent(Business_Enquiry.this, FeedBack.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businessenquiry);

        first =  findViewById(R.id.ll1);
        second =  findViewById(R.id.ll2);
        third =  findViewById(R.id.ll3);
        chooseshared = getSharedPreferences("Choose",MODE_PRIVATE);
        chooseKey = chooseshared.getInt("Choosekey",0);
        supportshared = getSharedPreferences("Support",MODE_PRIVATE);
        supportKey = supportshared.getInt("Supportkey",0);
        businessshared = getSharedPreferences("Business",MODE_PRIVATE);
        businessKey = businessshared.getInt("Businesskey",0);
        ImageView back = findViewById(R.id.backward);
        back.setOnClickListener(this::back_click);
        paymentShared = getSharedPreferences("payment", MODE_PRIVATE);
        // A missing "stop_add" entry reads as true, so on a fresh install the ad branch below
        // runs.
        isPurchased = paymentShared.getBoolean("stop_add", true);
        // A leftover support code is reset to 0 and saved, so opening this screen clears it; when
        // it is already 0 nothing is written.
        if (supportKey !=0)
        {
            supportKey = 0;
            supportshared = getSharedPreferences("Support",MODE_PRIVATE);
            SharedPreferences.Editor e = supportshared.edit();
            e.putInt("Supportkey",supportKey);
            e.apply();
        }
        first.setOnClickListener(this::first_click);
        second.setOnClickListener(this::second_click);
        third.setOnClickListener(this::third_click);
        bannerAd = findViewById(R.id.bannerAd);
        // The banner starts hidden and is handed to NativeAdLoader with the container; when the ad
        // branch is skipped it stays gone.
        bannerAd.setVisibility(View.GONE);
        container= findViewById(R.id.ad_container);
        if (isPurchased) {
            NativeAdLoader.load(Business_Enquiry.this, container, bannerAd);
        }

    }

    @Override
    protected void onStart() {
        // These reads happen before super.onStart(), so returning from FeedBack refreshes the
        // cached codes. On first launch they repeat the reads in onCreate, because onStart also
        // follows onCreate.
        chooseshared = getSharedPreferences("Choose",MODE_PRIVATE);
        chooseKey = chooseshared.getInt("Choosekey",0);
        supportshared = getSharedPreferences("Support",MODE_PRIVATE);
        supportKey = supportshared.getInt("Supportkey",0);
        businessshared = getSharedPreferences("Business",MODE_PRIVATE);
        businessKey = businessshared.getInt("Businesskey",0);
        super.onStart();
    }
}
