/*
 * Home screen: each category row starts its category activity when tapped. A start carrying the
 * boolean extra "EXIT" set to true finishes at once, before any layout, ad or listener is set up.
 * Otherwise it lays out the home view, asks the application object to load an ad for this
 * activity, and binds eighteen row ids to their category classes through addEntry.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Welcome_screen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            // Without this return, setContentView and the ad load would still run on a finishing
            // activity.
            return;
        }
        setContentView(R.layout.activity_welcome_screen);
        ((OpenAdsActivity) getApplication()).loadAd(this);
        addEntry(R.id.home_anemia_care, com.example.main.allinoneactivityapp.Anemia_care.Anemia.class);
        addEntry(R.id.home_beautiful_hair, com.example.main.allinoneactivityapp.Beautiful_Hair.Hair.class);
        addEntry(R.id.home_beautiful_skin, com.example.main.allinoneactivityapp.Beautiful_Skin.Skin.class);
        addEntry(R.id.home_beautiful_eyes, com.example.main.allinoneactivityapp.Beautiful_eyes.Eye.class);
        addEntry(R.id.home_celiac_disease, com.example.main.allinoneactivityapp.Celiac_Disease.Celiac.class);
        addEntry(R.id.home_diabetes_care, com.example.main.allinoneactivityapp.Diabetes_Care.Diabetes.class);
        addEntry(R.id.home_digestion_metabolism, com.example.main.allinoneactivityapp.Digestion_Metabolism.Digestion.class);
        addEntry(R.id.home_general_fitness, com.example.main.allinoneactivityapp.General_fitness.Fitness.class);
        addEntry(R.id.home_heart_care, com.example.main.allinoneactivityapp.Heart_Care.Heart.class);
        addEntry(R.id.home_high_bp, com.example.main.allinoneactivityapp.High_BP.Highbp.class);
        addEntry(R.id.home_it_professional, com.example.main.allinoneactivityapp.IT_Professional.It.class);
        addEntry(R.id.home_kidney_disease, com.example.main.allinoneactivityapp.Kidney_Disease.Renal.class);
        addEntry(R.id.home_low_bp, com.example.main.allinoneactivityapp.Low_BP.Lowbp.class);
        addEntry(R.id.home_pregnancy_tips, com.example.main.allinoneactivityapp.Pregnancy_Tips.Pregnancy.class);
        addEntry(R.id.home_stone_disease, com.example.main.allinoneactivityapp.Stone_Disease.Stone.class);
        addEntry(R.id.home_thyroid_care, com.example.main.allinoneactivityapp.Thyroid_care.Thyroid.class);
        addEntry(R.id.home_weight_gain, com.example.main.allinoneactivityapp.Weight_Gain.Weightgain.class);
        addEntry(R.id.home_weight_loss, com.example.main.allinoneactivityapp.Weight_Loss.Weightloss.class);
    }

    private void addEntry(int viewId, Class<? extends Activity> screen) {
        // Home is not finished when a row is tapped, so it stays beneath the category that opens.
        findViewById(viewId).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }
}
