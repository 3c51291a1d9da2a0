/*
 * Displays a static page of food images. onCreate sets the layout, sends the back image to
 * onBackPressed and the about image to Aboutus, then finds eighteen ImageViews and gives each a
 * fixed drawable. At three points it requests garbage collection and calls showAd, which clears
 * adHelper.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_eat_pro_it extends Activity {
    /**
     * Fields only so onCreate can fill them; no other method reads them.
     */
    ImageView backButton,aboutButton,foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6,foodImage7,foodImage8,foodImage9,foodImage10,foodImage11,foodImage12,foodImage13,foodImage14,foodImage15,foodImage16,foodImage17,foodImage18;
    MemoryCache adHelper = new MemoryCache();
    /**
     * onBackPressed is not overridden here, so the default Activity behaviour finishes the screen.
     */
    private void onBackClicked(View v)
    {
        Food_to_eat_pro_it.this.onBackPressed();
    }
    /**
     * Aboutus starts without this screen finishing, so back from there returns here.
     */
    private void openAboutUs(View v)
    {
        Intent i8=new Intent(getApplicationContext(), Aboutus.class);
        startActivity(i8);
    }

    /**
     * onCreate calls this three times: after wiring the buttons, after the lookups, and after
     * setting the images.
     */
    public void showAd() {
        adHelper.clear();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_to_eat_pro_it);
        aboutButton=(ImageView)findViewById(R.id.buttonAbout);
        backButton = (ImageView)this.findViewById(R.id.buttonBack);
        backButton.setOnClickListener((View v) -> Food_to_eat_pro_it.this.onBackClicked(v));
        aboutButton.setOnClickListener((View v) -> Food_to_eat_pro_it.this.openAboutUs(v));
        // Both calls only ask the runtime to collect garbage, and it may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        // foodImage1 to foodImage18 map to these ids in order; each id must exist in
        // activity_food_to_eat_pro_it, or findViewById returns null and the matching
        // setImageResource below throws NullPointerException.
        foodImage1=(ImageView)findViewById(R.id.bannerImage);
        foodImage2=(ImageView)findViewById(R.id.imageViewHealthyEating1);
        foodImage3=(ImageView)findViewById(R.id.imageViewHealthyEatingB5);
        foodImage4=(ImageView)findViewById(R.id.imageViewHealthyEatingB6);
        foodImage5=(ImageView)findViewById(R.id.imageViewHealthyEatingB7);
        foodImage6=(ImageView)findViewById(R.id.imageViewHealthyEatingB8);
        foodImage7=(ImageView)findViewById(R.id.imageViewHealthyEatingB9);
        foodImage8=(ImageView)findViewById(R.id.imageViewHealthyEatingB10);
        foodImage9=(ImageView)findViewById(R.id.imageViewHealthyEatingB11);
        foodImage10=(ImageView)findViewById(R.id.bannerImage2);
        foodImage11=(ImageView)findViewById(R.id.bannerImage3);
        foodImage12=(ImageView)findViewById(R.id.bannerImage4);
        foodImage13=(ImageView)findViewById(R.id.bannerImage5);
        foodImage14=(ImageView)findViewById(R.id.bannerImage6);
        foodImage15=(ImageView)findViewById(R.id.bannerImage7);
        foodImage16=(ImageView)findViewById(R.id.bannerImage8);
        foodImage17=(ImageView)findViewById(R.id.bannerImage9);
        foodImage18=(ImageView)findViewById(R.id.bannerImage10);
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
        // Drawables go to views by the same index; for example, foodImage10 on bannerImage2 shows
        // avocado and foodImage15 on bannerImage7 shows anonymous_banner.
        foodImage1.setImageResource(R.drawable.proper_nutritive);
        foodImage2.setImageResource(R.drawable.carrot);
        foodImage3.setImageResource(R.drawable.corn);
        foodImage4.setImageResource(R.drawable.kidney_beans);
        foodImage5.setImageResource(R.drawable.soyabeans);
        foodImage6.setImageResource(R.drawable.broccoli);
        foodImage7.setImageResource(R.drawable.almonds);
        foodImage8.setImageResource(R.drawable.chick_pea);
        foodImage9.setImageResource(R.drawable.black_beans);
        foodImage10.setImageResource(R.drawable.avocado);
        foodImage11.setImageResource(R.drawable.brown_rice);
        foodImage12.setImageResource(R.drawable.oats);
        foodImage13.setImageResource(R.drawable.olives);
        foodImage14.setImageResource(R.drawable.cauli);
        foodImage15.setImageResource(R.drawable.anonymous_banner);
        foodImage16.setImageResource(R.drawable.apple);
        foodImage17.setImageResource(R.drawable.berry);
        foodImage18.setImageResource(R.drawable.beet_root);
        // A last round after all eighteen images are set.
        System.gc();
        Runtime.getRuntime().gc();
        showAd();
    }

}
