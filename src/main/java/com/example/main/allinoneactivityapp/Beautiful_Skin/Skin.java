/*
 * Presents a menu of skin-care topics, where each control starts its own activity and most topic
 * taps first update two counters kept in SharedPreferences. onCreate binds the views, reads the
 * "My Pref", "payment" and "delay" preference files into fields, sets the topic labels in code,
 * hides two layouts and attaches every click listener. Topic listeners call markAdShown and then
 * advanceClickState before starting their activity, so both values are committed before the next
 * screen opens. onStart runs after onCreate and again each time the screen returns to view; it
 * rereads the same preferences and calls showAdBanner once the stored "ads" flag is 1.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.MemoryCache;
import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Each topic listener and lifecycle method reads or writes the fields below, so they act as state
 * shared between onCreate, onStart and the click handlers.
 */
public class Skin extends Activity {
    // Ads
    MemoryCache interstitialAds = new MemoryCache();

    /**
     * Assigned only inside showAdBanner, so it stays null until that method runs with stopAds
     * true.
     */
    FrameLayout adContainer;
    /**
     * Each of these is bound in onCreate and opens exactly one activity when tapped.
     */
    TextView activity1Button, activity2Button, activity3Button, activity4Button, activity5Button, activity6Button,comboSkinButton,
    drySkinButton,normalSkinButton,sensitiveSkinButton, dailyDietButton, glowingRemediesButton, oilySkinRemediesButton,pimplesRemediesButton,
    darkSpotsButton,dryRemediesButton,yogaButton,foodEatButton, foodAvoidButton,consultButton;
    ImageView aboutUsImage,contactImage;
    TextView extraTextView, orderButton;
    String title;
    /**
     * stopAds mirrors "payment"/"stop_add" and defaults to true when the key is absent;
     * proUnlocked mirrors "unlock"/"pro" and also defaults to true.
     */
    boolean proUnlocked, stopAds;
    /**
     * These handles are fetched again at each read or write rather than kept from onCreate.
     */
    SharedPreferences unlockPrefs, myPrefs, paymentPrefs, delayPrefs;
    LinearLayout hiddenBannerLayout, hiddenPanelLayout;
    /**
     * Mirrors the int under "key" in "My Pref"; advanceClickState moves it through 0, 1, 2 and 3.
     */
    int clickState;
    /**
     * Mirrors the int under "ads" in "delay": 0 until markAdShown runs, then 1.
     */
    int adShownFlag;



    /**
     * Matches the View.OnClickListener signature so it can serve as a method reference; it routes
     * the back image through onBackPressed, so the image and the system back key run the same
     * steps.
     */
    private void goBack(View view) {
        onBackPressed();
    }


    /**
     * Only the first call on an instance with the flag at 0 writes anything; later calls find 1
     * and return. commit writes synchronously, so the value is on disk before the caller starts
     * the next activity.
     */
    public void markAdShown() {
        if (adShownFlag == 0) {
            adShownFlag = 1;
            delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = delayPrefs.edit();
            editor.putInt("ads", adShownFlag);
            editor.commit();
        }
    }

    /**
     * Its only effect is calling clear on interstitialAds; onCreate calls it four times, each
     * after a garbage-collection request.
     */
    public void showInterstitial() {
        interstitialAds.clear();
    }

    // Steps the stored click counter 0 -> 1 -> 2 -> 3 and always persists it
    public void advanceClickState() {
        // Worked example from a fresh install: the first tap reads 0 and stores 1, the second
        // stores 2, the third stores 3. Later taps match no branch, and the final write stores 3
        // again, so the counter stays at 3.
        if (clickState == 0) {
            clickState = 1;

            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", clickState);

            editor.commit();
        } else if (clickState == 1) {
            clickState = 2;

            myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = myPrefs.edit();
            editor.putInt("key", clickState);

            editor.commit();
        } else if (clickState == 2) {
            // Unlike the two branches above, this one writes nothing itself and relies on the
            // commit at the end of the method to persist the 3.
            clickState = 3;
        }

        // Runs on every call whatever branch was taken, so after the first two branches the same
        // value is written a second time.
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putInt("key", clickState);

        editor.commit();
    }

    /**
     * NativeAdLoader.load runs only when stopAds is true, and because the default is true, a
     * missing "stop_add" key still allows it. The container is looked up on each call, and
     * hiddenPanelLayout is passed along as shown here.
     */
    public void showAdBanner() {
        if (stopAds) {
            adContainer = (FrameLayout) findViewById(R.id.adContainer);
            NativeAdLoader.load(this, adContainer, hiddenPanelLayout);
        }
    }

    /**
     * interstitialAds is cleared before the default back handling, and finish then closes this
     * activity.
     */
    @Override
    public void onBackPressed() {
            interstitialAds.clear();
            super.onBackPressed();
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before any findViewById, or every lookup below returns null
        // and the casts and listener calls fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skinn);
        activity1Button = (TextView)
                findViewById(R.id.acti1);
        activity2Button = (TextView) findViewById(R.id.acti2);
        activity3Button = (TextView) findViewById(R.id.acti3);
        activity4Button = (TextView) findViewById(R.id.acti4);
        activity5Button = (TextView) findViewById(R.id.acti5);
        activity6Button = (TextView) findViewById(R.id.acti6);
        comboSkinButton = (TextView) findViewById(R.id.combo_skin);
        drySkinButton = (TextView) findViewById(R.id.dry_skin);
        normalSkinButton = (TextView) findViewById(R.id.normal_skin);
        sensitiveSkinButton = (TextView) findViewById(R.id.sensitive_skin);
        dailyDietButton = (TextView) findViewById(R.id.daily_diet_chart);
        glowingRemediesButton = (TextView) findViewById(R.id.glowing_home_remedies);
        oilySkinRemediesButton = (TextView) findViewById(R.id.oily_skin_remedies);
        pimplesRemediesButton = (TextView)findViewById(R.id.pimples_remedies);
        darkSpotsButton = (TextView)findViewById(R.id.dark_spots);
        dryRemediesButton = (TextView)findViewById(R.id.dry_skin_remedies);
        yogaButton = (TextView)findViewById(R.id.yoga);
        foodEatButton = (TextView)findViewById(R.id.food_to_eat);
        foodAvoidButton = (TextView)findViewById(R.id.food_to_avoid);

        // System.gc() and Runtime.getRuntime().gc() both only request a collection; the runtime
        // may ignore either call.
        System.gc();
        Runtime.getRuntime().gc();
        showInterstitial();
        consultButton = (TextView)findViewById(R.id.skin_tips_consult);
        contactImage=(ImageView)findViewById(R.id.skin_contact_us);
        aboutUsImage=(ImageView)findViewById(R.id.skin_about_us);
        extraTextView = (TextView) findViewById(R.id.tx_skin);

        // Each read supplies a default when the file or key is missing: clickState 0, stopAds true
        // and adShownFlag 0. onStart repeats these same reads.
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        clickState = myPrefs.getInt("key", 0);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adShownFlag = delayPrefs.getInt("ads", 0);

        System.gc();
        Runtime.getRuntime().gc();
        showInterstitial();
        System.gc();
        Runtime.getRuntime().gc();
        showInterstitial();

        // Text set here replaces whatever text the layout gives these nine views.
        dailyDietButton.setText("Daily Diet Chart for Glowing Skin");
        glowingRemediesButton.setText("Home Remedies for Glowing Skin");
        oilySkinRemediesButton.setText("Home Remedies for Oily Skin");
        pimplesRemediesButton.setText("Home Remedies for Pimples");
        darkSpotsButton.setText("Home Remedies to Get Rid of Dark Spots");
        dryRemediesButton.setText("Home Remedies for Dry Skin");
        yogaButton.setText("Yoga Poses for Beautiful Skin");
        foodEatButton.setText("Food to Eat for Healthy Skin");
        foodAvoidButton.setText("Food to Avoid for Healthy Skin");

        title = getResources().getString(R.string.Beautyskin_secret);



        // Like the consult and contact controls, the order control starts its activity without
        // touching clickState or adShownFlag.
        orderButton = (TextView) findViewById(R.id.skin_order);

        orderButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        Intent intent = new Intent(getApplicationContext(), Order.class);
                        startActivity(intent);
                    }
                }
        );

        // hidden layouts and un-lock status

        unlockPrefs = getSharedPreferences("unlock", Context.MODE_PRIVATE);
        // The default of true is used whenever the "unlock" file has no "pro" entry.
        proUnlocked = unlockPrefs.getBoolean("pro", true);

        // Both layouts start hidden here, and onStart hides them again on each start, before it
        // may call showAdBanner with hiddenPanelLayout.
        hiddenBannerLayout = (LinearLayout) findViewById(R.id.bannerLayout);
        hiddenBannerLayout.setVisibility(View.GONE);

        hiddenPanelLayout = (LinearLayout) findViewById(R.id.layoutPanel_ad);
        hiddenPanelLayout.setVisibility(View.GONE);

        System.gc();
        Runtime.getRuntime().gc();
        showInterstitial();

        consultButton .setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        Intent intent = new Intent(getApplicationContext(), Consult.class);
                        startActivity(intent);
                    }
                }
        );
        aboutUsImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Skin.this, Aboutus.class);
                        startActivity(intent);
                    }
                }
        );
        
        // The topic listeners from here to the end of onCreate share one order: mark the ad flag,
        // advance the click counter, then start the activity. Because both commits finish before
        // startActivity, the onStart that runs when the user comes back already sees adShownFlag
        // as 1.
        activity1Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk1.class);
                        startActivity(intent);
                    }
                }
        );
        ((ImageView) findViewById(R.id.backButton)).setOnClickListener(this::goBack);



        activity2Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk2.class);
                        startActivity(intent);
                    }
                }
        );



        activity3Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk3.class);
                        startActivity(intent);
                    }
                }
        );



        activity4Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk4.class);
                        startActivity(intent);
                    }
                }
        );



        activity5Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk5.class);
                        startActivity(intent);
                    }
                }
        );
        activity6Button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk6.class);
                        startActivity(intent);
                    }
                }
        );
        // The four skin-type tip screens follow the same three-step listener order as the numbered
        // activities above.
        comboSkinButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Tips_for_combination_skin.class);
                        startActivity(intent);
                    }
                }
        );
        drySkinButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Tips_for_dry_skin.class);
                        startActivity(intent);
                    }
                }
        );
        normalSkinButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Tips_for_normal_skin.class);
                        startActivity(intent);
                    }
                }
        );
        sensitiveSkinButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Tips_for_sensitive_skin.class);
                        startActivity(intent);
                    }
                }
        );
        // The diet chart opens Activitysk12a while glowing remedies opens Activitysk12, so the
        // button-to-activity pairing cannot be read from the names alone.
        dailyDietButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk12a.class);
                        startActivity(intent);
                    }
                }
        );
        glowingRemediesButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk12.class);
                        startActivity(intent);
                    }
                }
        );
        oilySkinRemediesButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk13.class);
                        startActivity(intent);
                    }
                }
        );
        pimplesRemediesButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk14.class);
                        startActivity(intent);
                    }
                }
        );
        darkSpotsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk15.class);
                        startActivity(intent);
                    }
                }
        );
        dryRemediesButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk16.class);
                        startActivity(intent);
                    }
                }
        );
        yogaButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk17.class);
                        startActivity(intent);
                    }
                }
        );

        // Like the about-us and consult controls, contact uses the application context and leaves
        // both preference counters as they are.
        contactImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        Intent intent = new Intent(getApplicationContext(), Choose_Bussiness_support.class);
                        startActivity(intent);
                    }
                }
        );

        foodEatButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk18.class);
                        startActivity(intent);
                    }
                }
        );
        foodAvoidButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        markAdShown();
                        advanceClickState();
                        Intent intent = new Intent(Skin.this, Activitysk19.class);
                        startActivity(intent);
                    }
                }
        );


        // Issued once all listeners are attached, these are the final GC request and cache clear
        // of onCreate.
        System.gc();
        Runtime.getRuntime().gc();
        showInterstitial();
    }

    @Override
    protected void onStart() {
        // Fields are refreshed from storage here because the listeners commit new values before
        // leaving this screen. Worked example: on the first start adShownFlag is 0 and no banner
        // loads; after a topic tap and a return, onStart reads 1 and calls showAdBanner, which
        // loads only when stopAds is true.
        super.onStart();
        myPrefs = getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        clickState = myPrefs.getInt("key", 0);

        paymentPrefs = getSharedPreferences("payment", Context.MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        delayPrefs = getSharedPreferences("delay", Context.MODE_PRIVATE);
        adShownFlag = delayPrefs.getInt("ads", 0);

        hiddenBannerLayout.setVisibility(View.GONE);

        hiddenPanelLayout.setVisibility(View.GONE);

        // Only the exact value 1 triggers the banner; any other stored int skips it.
        if (adShownFlag == 1) {
            showAdBanner();
        }
    }
}
