/*
 * Displays sixteen fixed food images with a back button and an about button. onCreate binds every
 * image view, then assigns their drawables between two rounds of garbage-collection requests and
 * memoryHelper clearing. Back runs the default onBackPressed, and about opens Aboutus on top of
 * this screen.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;

public class Food_to_eat_newpro_heart extends Activity {

    ImageView foodImageOne;
    ImageView foodImageTwo;
    ImageView foodImageThree;
    ImageView foodImageFour;
    ImageView foodImageFive;
    ImageView foodImageSix;
    ImageView foodImageSeven;
    ImageView foodImageEight;
    ImageView foodImageNine;
    ImageView foodImageTen;
    ImageView foodImageEleven;
    ImageView foodImageTwelve;
    ImageView foodImageThirteen;
    ImageView foodImageFourteen;
    ImageView foodImageFifteen;
    ImageView foodImageSixteen;
    ImageView aboutButton;
    ImageView backButton;
    /**
     * Cleared through releaseMemory, which onCreate calls before and after loading the images.
     */
    MemoryCache memoryHelper = new MemoryCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_to_eat_newpro_heart);

        // Each id must exist in the food_to_eat_newpro_heart layout; a missing one makes
        // findViewById return null and the setImageResource call below throw a
        // NullPointerException.
        foodImageOne = (ImageView)findViewById(R.id.foodImageOne);
        foodImageTwo = (ImageView)findViewById(R.id.foodImageTwo);
        foodImageThree = (ImageView)findViewById(R.id.foodImageThree);
        foodImageFour = (ImageView)findViewById(R.id.foodImageFour);
        foodImageFive = (ImageView)findViewById(R.id.foodImageFive);
        foodImageSix = (ImageView)findViewById(R.id.foodImageSix);
        foodImageSeven = (ImageView)findViewById(R.id.foodImageSeven);
        foodImageEight = (ImageView)findViewById(R.id.foodImageEight);
        foodImageNine = (ImageView)findViewById(R.id.foodImageNine);
        foodImageTen = (ImageView)findViewById(R.id.foodImageTen);
        foodImageEleven = (ImageView)findViewById(R.id.foodImageEleven);
        foodImageTwelve = (ImageView)findViewById(R.id.foodImageTwelve);
        foodImageThirteen = (ImageView)findViewById(R.id.foodImageThirteen);
        foodImageFourteen = (ImageView)findViewById(R.id.foodImageFourteen);
        foodImageFifteen = (ImageView)findViewById(R.id.foodImageFifteen);
        foodImageSixteen = (ImageView)findViewById(R.id.foodImageSixteen);

        // Garbage collection is requested and memoryHelper cleared before the sixteen drawables
        // are decoded, and again afterwards.
        System.gc();
        Runtime.getRuntime().gc();
        releaseMemory();
        foodImageOne.setImageResource(R.drawable.foodeateone_one);
        foodImageTwo.setImageResource(R.drawable.foodeatetwo_two);
        foodImageThree.setImageResource(R.drawable.foodeatethree_three);
        foodImageFour.setImageResource(R.drawable.foodeatefour_four);
        foodImageFive.setImageResource(R.drawable.foodeatefive_five);
        foodImageSix.setImageResource(R.drawable.foodeatesix_six);
        foodImageSeven.setImageResource(R.drawable.foodeateseven_seven);
        foodImageEight.setImageResource(R.drawable.foodeateeight_eight);
        foodImageNine.setImageResource(R.drawable.foodeatenine_nine);
        foodImageTen.setImageResource(R.drawable.foodeateten_ten);
        foodImageEleven.setImageResource(R.drawable.foodeateeleven_eleven);
        foodImageTwelve.setImageResource(R.drawable.foodeattwelve_twelve);
        foodImageThirteen.setImageResource(R.drawable.foodeatethirteen_thirteen);
        foodImageFourteen.setImageResource(R.drawable.foodeatefourteen_fourteen);
        foodImageFifteen.setImageResource(R.drawable.foodeatefifteen_fifteen);
        foodImageSixteen.setImageResource(R.drawable.foodeatesixteen_sixteen);
        System.gc();
        Runtime.getRuntime().gc();
        releaseMemory();

        aboutButton = (ImageView)findViewById(R.id.aboutButton);

        backButton = (ImageView)findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The default onBackPressed of Activity finishes this screen.
                onBackPressed();
            }
        });

        aboutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This screen is not finished here, so returning from Aboutus comes back to it.
                Intent intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent);
            }
        });



    }
    /**
     * Clears memoryHelper.
     */
    public void releaseMemory() {
        this.memoryHelper.clear();
    }
}
