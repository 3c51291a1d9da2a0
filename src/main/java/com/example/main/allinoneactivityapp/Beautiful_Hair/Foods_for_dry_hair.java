/*
 * Displays six food photos for dry hair, with a back button and an about button. onCreate sets the
 * layout, wires the two buttons, and binds one drawable to each of photo1 through photo6. It calls
 * showLoading before and after binding, each time after requesting garbage collection.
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

public class Foods_for_dry_hair extends Activity {
    /**
     * Looked up in onCreate; the layout must contain about_tv, title_tv and photo1 to photo6, or
     * the calls on them throw NullPointerException.
     */
    ImageView backButton, aboutButton, foodPhoto1, foodPhoto2, foodPhoto3, foodPhoto4, foodPhoto5, foodPhoto6;
    MemoryCache loader = new MemoryCache();

    /**
     * The title image acts as a back button by delegating to onBackPressed.
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onAboutClick(View v) {
        startActivity(new Intent(getApplicationContext(), Aboutus.class));
    }

    /**
     * Calls clear on this screen's own MemoryCache instance; onCreate calls it twice.
     */
    public void showLoading() {
        loader.clear();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_for_dry_hair);
        aboutButton = (ImageView) findViewById(R.id.about_tv);
        backButton = (ImageView) findViewById(R.id.title_tv);
        backButton.setOnClickListener(v -> onBackClick(v));
        aboutButton.setOnClickListener(v -> onAboutClick(v));
        System.gc();
        Runtime.getRuntime().gc();
        showLoading();
        foodPhoto1 = findViewById(R.id.photo1);
        foodPhoto2 = findViewById(R.id.photo2);
        foodPhoto3 = findViewById(R.id.photo3);
        foodPhoto4 = findViewById(R.id.photo4);
        foodPhoto5 = findViewById(R.id.photo5);
        foodPhoto6 = findViewById(R.id.photo6);
        foodPhoto1.setImageResource(R.drawable.avocado);
        // photo2 and photo4 are set from literal resource ids rather than R.drawable references.
        foodPhoto2.setImageResource(2131231797);
        foodPhoto3.setImageResource(R.drawable.tomatoes);
        foodPhoto4.setImageResource(2131231805);
        foodPhoto5.setImageResource(R.drawable.eggs);
        foodPhoto6.setImageResource(R.drawable.carrots);
        System.gc();
        Runtime.getRuntime().gc();
        showLoading();
    }
}
