/*
 * Displays the dry-skin home remedies page. Seven fixed drawables go into side_img1 to side_img7,
 * and the back and about icons get listeners. The garbage-collection requests and initAds run
 * twice: once before the images are set and once after the listeners are attached.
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

public class Home_remedies_for_dryskin_pro extends Activity {
    /**
     * Seven image slots; the layout must define side_img1 through side_img7, or setImageResource
     * throws on a null view.
     */
    ImageView itemImage1,itemImage2,itemImage3,itemImage4,itemImage5,itemImage6,itemImage7;
    ImageView aboutButton;
    ImageView backButton;
    MemoryCache adHelper = new MemoryCache();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_remedies_for_dryskin_pro);

        aboutButton = (ImageView) findViewById(R.id.btn_about);
        backButton = (ImageView) findViewById(R.id.b_icon);
        itemImage1 = (ImageView) findViewById(R.id.side_img1);
        itemImage2 = (ImageView) findViewById(R.id.side_img2);
        itemImage3 = (ImageView) findViewById(R.id.side_img3);
        itemImage4 = (ImageView) findViewById(R.id.side_img4);
        itemImage5 = (ImageView) findViewById(R.id.side_img5);
        itemImage6 = (ImageView) findViewById(R.id.side_img6);
        itemImage7 = (ImageView) findViewById(R.id.side_img7);
        System.gc();
        Runtime.getRuntime().gc();
        initAds();
        itemImage1.setImageResource(R.drawable.shea_buter_and_cocoa_butter);
        itemImage2.setImageResource(R.drawable.avocado_mask_for_dry_skin);
        itemImage3.setImageResource(R.drawable.dry_skin_remedy_3);
        itemImage4.setImageResource(R.drawable.use_a_humidifier);
        itemImage5.setImageResource(R.drawable.drink_plenty_of_water);
        itemImage6.setImageResource(R.drawable.skip_steaming_showers_but_take_shorter_warm_showers);
        itemImage7.setImageResource(R.drawable.apply_jojoba_oil);
        backButton.setOnClickListener(view -> onBackClicked(view));
        // btn aboutus handling
        aboutButton.setOnClickListener(view -> openAboutUs(view));
        // Second collection request and second adHelper.clear(), made after every view is bound.
        System.gc();
        Runtime.getRuntime().gc();
        initAds();

    }

    /**
     * Same effect as the system back key, since onBackPressed is not overridden here.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }
    /**
     * Opens Aboutus on top, leaving this page in the back stack.
     */
    private void openAboutUs(View view) {
        Intent i = new Intent(getApplicationContext(), Aboutus.class);
        startActivity(i);
    }
    /**
     * Only delegates to adHelper.clear(); onCreate calls it twice.
     */
    public void initAds() {
        adHelper.clear();
    }

}
