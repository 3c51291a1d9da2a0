/*
 * Menu of four contact routes: dietician, business enquiry, feedback and a human-support message.
 * Each tap writes a route code to "Choosekey" in the "Choose" preferences file (dietician 2,
 * business 1, feedback 3, human support 4) and then starts the matching screen. Later screens can
 * therefore tell which route led to them by reading that key. Creation caches the "Choose",
 * "Support" and "Business" codes, wires the four rows and the back arrow, and requests a native ad
 * when the "payment" flag "stop_add" is true. onStart re-reads the codes each time the screen
 * becomes visible.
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

public class Choose_Bussiness_support extends Activity {

    SharedPreferences chooseshared;
    SharedPreferences supportshared,businessshared,paymentShared;
    /**
     * Cached preference codes; each read falls back to 0 when its key is absent.
     */
    int chooseKey,supportKey,businessKey;
    LinearLayout bannerAd;
    boolean isPurchased=false;
    FrameLayout container;
    LinearLayout dieti,business,feedback,supportHuman;
    private void back_click(View v) {
        onBackPressed();
    }

    private void dietician_click(View v) {
        // The numbering does not follow the order on screen: dietician is 2 while business enquiry
        // is 1.
        chooseKey = 2;
        chooseshared = getSharedPreferences("Choose",MODE_PRIVATE);
        SharedPreferences.Editor e = chooseshared.edit();
        e.putInt("Choosekey",chooseKey);
        // apply() puts the code into the in-memory preferences right away, so the activity started
        // next sees it even before the disk write finishes.
        e.apply();
        Intent intent = new Intent(Choose_Bussiness_support.this, ContactDietician.class);
        startActivity(intent);
    }

    private void business_click(View v) {
        chooseKey = 1;
        chooseshared = getSharedPreferences("Choose",MODE_PRIVATE);
        SharedPreferences.Editor e = chooseshared.edit();
        e.putInt("Choosekey",chooseKey);
        e.apply();
        Intent intent = new Intent(Choose_Bussiness_support.this, Business_Enquiry.class);
        startActivity(intent);
    }

    private void feedback_click(View v) {
        chooseKey = 3;
        chooseshared = getSharedPreferences("Choose",MODE_PRIVATE);
        SharedPreferences.Editor e = chooseshared.edit();
        e.putInt("Choosekey",chooseKey);
        e.apply();
        Intent intent = new Intent(Choose_Bussiness_support.this, FeedBack.class);
        startActivity(intent);
    }

    private void human_click(View v) {
        chooseKey = 4;
        chooseshared = getSharedPreferences("Choose",MODE_PRIVATE);
        SharedPreferences.Editor e = chooseshared.edit();
        e.putInt("Choosekey",chooseKey);
        e.apply();
        // Only this route passes an extra: Enquiry_message receives 2 under the key "intent",
        // whereas Details launches it with 1 under the key "in".
        Intent intent = new Intent(Choose_Bussiness_support.this, Enquiry_message.class);
        int in = 2;
        intent.putExtra("intent",in);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosebusinesssupport);

        dieti = findViewById(R.id.dietician);
        business = findViewById(R.id.business);
        feedback = findViewById(R.id.feedback);
        supportHuman = findViewById(R.id.supporthuman);
        paymentShared = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so the ad is requested unless "stop_add" has been stored as false.
        isPurchased = paymentShared.getBoolean("stop_add", true);
        chooseshared = getSharedPreferences("Choose",MODE_PRIVATE);
        chooseKey = chooseshared.getInt("Choosekey",0);
        supportshared = getSharedPreferences("Support",MODE_PRIVATE);
        supportKey = supportshared.getInt("Supportkey",0);
        businessshared = getSharedPreferences("Business",MODE_PRIVATE);
        businessKey = businessshared.getInt("Businesskey",0);

        ImageView back = findViewById(R.id.backward);
        back.setOnClickListener(this::back_click);
        dieti.setOnClickListener(this::dietician_click);
        business.setOnClickListener(this::business_click);
        feedback.setOnClickListener(this::feedback_click);
        bannerAd = findViewById(R.id.bannerAd);
        // The banner is hidden up front and handed to the loader together with container; if the
        // ad branch is skipped, it remains gone.
        bannerAd.setVisibility(View.GONE);
        container= findViewById(R.id.ad_container);
        if (isPurchased) {
            NativeAdLoader.load(Choose_Bussiness_support.this, container, bannerAd);
        }
        // The human-support row is wired here, after the ad request; the other three rows are
        // wired above it.
        supportHuman.setOnClickListener(this::human_click);
    }
    @Override
    protected void onStart() {
        // Runs on every return to this screen, before super.onStart(), so the cached codes reflect
        // whatever the launched screens wrote.
        chooseshared = getSharedPreferences("Choose",MODE_PRIVATE);
        chooseKey = chooseshared.getInt("Choosekey",0);
        supportshared = getSharedPreferences("Support",MODE_PRIVATE);
        supportKey = supportshared.getInt("Supportkey",0);
        businessshared = getSharedPreferences("Business",MODE_PRIVATE);
        businessKey = businessshared.getInt("Businesskey",0);
        super.onStart();
    }
}
