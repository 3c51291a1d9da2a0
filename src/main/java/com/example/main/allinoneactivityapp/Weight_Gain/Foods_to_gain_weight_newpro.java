/*
 * Shows eighteen food pictures, set from drawables f1 to f18 in onCreate, with one image that goes
 * back and one that opens the Aboutus screen. Garbage collection requests and MemoryCache clears
 * are placed around the view lookups and image loading.
 */
package com.example.main.allinoneactivityapp.Weight_Gain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Foods_to_gain_weight_newpro extends Activity {
    ImageView foodImage1,foodImage2,foodImage3,foodImage4,foodImage5,foodImage6,foodImage7,foodImage8,
            foodImage9,foodImage10,foodImage11,foodImage12,foodImage13,foodImage14,foodImage15,
                foodImage16,foodImage17,foodImage18,backButton,homeButton;
    MemoryCache adHelper=new MemoryCache();


    //OnClick Listeners

    private void onHomeClicked(View view) {
        // This class does not override onBackPressed, so the default Activity handling closes the
        // screen.
        onBackPressed();
    }

    private void onAboutClicked(View view) {
        // Aboutus is started without finishing this screen, so back from it returns here.
        Intent intent=new Intent(getApplicationContext(),Aboutus.class);
        startActivity(intent);
    }


    public void clearAdHelper(){
        adHelper.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_foodsgw6);
        // The field names run opposite to the ids: backButton holds the about_button view and
        // opens Aboutus, while homeButton holds back_button and goes back.
        backButton=(ImageView)findViewById(R.id.about_button);
        homeButton=(ImageView)findViewById(R.id.back_button);
        homeButton.setOnClickListener(view -> onHomeClicked(view));
        backButton.setOnClickListener(view-> onAboutClicked(view));

        // The gc calls are only hints to the runtime; each pair is followed by clearing this
        // screen's own MemoryCache.
        System.gc();
        Runtime.getRuntime().gc();
        clearAdHelper();

        // Every id must resolve, because the setImageResource calls below would throw
        // NullPointerException on a missing view.
        foodImage1 = (ImageView)findViewById(R.id.image_asparagus);
        foodImage2 = (ImageView)findViewById(R.id.image_avocados);
        foodImage3 = (ImageView)findViewById(R.id.image_banana);
        foodImage4 = (ImageView)findViewById(R.id.image_beans);
        foodImage5 = (ImageView)findViewById(R.id.image_coconut);
        foodImage6 = (ImageView)findViewById(R.id.image_honey);
        foodImage7 = (ImageView)findViewById(R.id.image_rice);
        foodImage8 = (ImageView)findViewById(R.id.image_salm);
        foodImage9 = (ImageView)findViewById(R.id.image_sweet);
        foodImage10 = (ImageView)findViewById(R.id.image_bacon);
        foodImage11 = (ImageView)findViewById(R.id.image_almonds);
        foodImage12 = (ImageView)findViewById(R.id.image_cheese);
        foodImage13 = (ImageView)findViewById(R.id.image_chicken);
        foodImage14 = (ImageView)findViewById(R.id.image_dried_fruit);
        foodImage15 = (ImageView)findViewById(R.id.image_peanut);
        foodImage16 = (ImageView)findViewById(R.id.image_quinoa);
        foodImage17 = (ImageView)findViewById(R.id.image_egg);
        foodImage18 = (ImageView)findViewById(R.id.image_oatmeal);

        System.gc();
        Runtime.getRuntime().gc();
        clearAdHelper();

        // Drawables follow the lookup order: f1 goes to the asparagus view and f18 to the oatmeal
        // view.
        foodImage1.setImageResource(R.drawable.f1);
        foodImage2.setImageResource(R.drawable.f2);
        foodImage3.setImageResource(R.drawable.f3);
        foodImage4.setImageResource(R.drawable.f4);
        foodImage5.setImageResource(R.drawable.f5);
        foodImage6.setImageResource(R.drawable.f6);
        foodImage7.setImageResource(R.drawable.f7);
        foodImage8.setImageResource(R.drawable.f8);
        foodImage9.setImageResource(R.drawable.f9);
        foodImage10.setImageResource(R.drawable.f10);
        foodImage11.setImageResource(R.drawable.f11);
        foodImage12.setImageResource(R.drawable.f12);
        foodImage13.setImageResource(R.drawable.f13);
        foodImage14.setImageResource(R.drawable.f14);
        foodImage15.setImageResource(R.drawable.f15);
        foodImage16.setImageResource(R.drawable.f16);
        foodImage17.setImageResource(R.drawable.f17);
        foodImage18.setImageResource(R.drawable.f18);
        System.gc();
        Runtime.getRuntime().gc();
        clearAdHelper();



}

}
