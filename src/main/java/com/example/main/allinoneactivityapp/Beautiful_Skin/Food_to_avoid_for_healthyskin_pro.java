/*
 * Displays the foods-to-avoid page with six fixed drawables, the same six that Activitysk6 in this
 * package shows, plus back and about icons with anonymous listeners. initAds runs after the
 * garbage-collection requests and before the images are set, and it only calls adHelper.clear().
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_avoid_for_healthyskin_pro extends Activity {
    /**
     * Six image slots bound to side_img1 through side_img6; the layout must define each id, or
     * setImageResource throws on a null view.
     */
    ImageView itemImage1,itemImage2,itemImage3,itemImage4,itemImage5,itemImage6;
    ImageView aboutButton;
    ImageView backButton;
    MemoryCache adHelper=new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_to_avoid_for_healthyskin);

        aboutButton = (ImageView) findViewById(R.id.btn_about);
        backButton = (ImageView) findViewById(R.id.b_icon);
        itemImage1 = (ImageView) findViewById(R.id.side_img1);
        itemImage2 = (ImageView) findViewById(R.id.side_img2);
        itemImage3 = (ImageView) findViewById(R.id.side_img3);
        itemImage4 = (ImageView) findViewById(R.id.side_img4);
        itemImage5 = (ImageView) findViewById(R.id.side_img5);
        itemImage6 = (ImageView) findViewById(R.id.side_img6);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        itemImage1.setImageResource(R.drawable.avoid_refined_sugar);
        itemImage2.setImageResource(R.drawable.caffeine);
        itemImage3.setImageResource(R.drawable.avoid_dairy_product);
        itemImage4.setImageResource(R.drawable.alcohol);
        itemImage5.setImageResource(R.drawable.avoid_junk_foods);
        itemImage6.setImageResource(R.drawable.avoid_fried_foods);


        // onBackPressed is not overridden in this class, so the icon gives the default back
        // behaviour of finishing the activity.
        backButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // btn aboutus handling
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Aboutus opens on top, and this page stays in the back stack.
                Intent i = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(i);
            }
        });
    }
    /**
     * Only delegates to adHelper.clear(); onCreate calls it once, before any image is set.
     */
    public void initAds() {
        adHelper.clear();
    }
}
