package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Welcome_screen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        ((OpenAdsActivity) getApplication()).loadAd(this);
        // each part adds its category entry right below its own line
        // part: Anemia_care
        addEntry(R.id.home_anemia_care, com.example.main.allinoneactivityapp.Anemia_care.Anemia.class);
        // part: Beautiful_Hair
        addEntry(R.id.home_beautiful_hair, com.example.main.allinoneactivityapp.Beautiful_Hair.Hair.class);
        // part: Beautiful_Skin
        addEntry(R.id.home_beautiful_skin, com.example.main.allinoneactivityapp.Beautiful_Skin.Skin.class);
        // part: Beautiful_eyes
        addEntry(R.id.home_beautiful_eyes, com.example.main.allinoneactivityapp.Beautiful_eyes.Eye.class);
        // part: Celiac_Disease
        addEntry(R.id.home_celiac_disease, com.example.main.allinoneactivityapp.Celiac_Disease.Celiac.class);
        // part: Diabetes_Care
        addEntry(R.id.home_diabetes_care, com.example.main.allinoneactivityapp.Diabetes_Care.Diabetes.class);
        // part: Digestion_Metabolism
        addEntry(R.id.home_digestion_metabolism, com.example.main.allinoneactivityapp.Digestion_Metabolism.Digestion.class);
        // part: General_fitness
        addEntry(R.id.home_general_fitness, com.example.main.allinoneactivityapp.General_fitness.Fitness.class);
        // part: Heart_Care
        addEntry(R.id.home_heart_care, com.example.main.allinoneactivityapp.Heart_Care.Heart.class);
        // part: High_BP
        addEntry(R.id.home_high_bp, com.example.main.allinoneactivityapp.High_BP.Highbp.class);
        // part: IT_Professional
        addEntry(R.id.home_it_professional, com.example.main.allinoneactivityapp.IT_Professional.It.class);
        // part: Kidney_Disease
        addEntry(R.id.home_kidney_disease, com.example.main.allinoneactivityapp.Kidney_Disease.Renal.class);
        // part: Low_BP
        addEntry(R.id.home_low_bp, com.example.main.allinoneactivityapp.Low_BP.Lowbp.class);
        // part: Pregnancy_Tips
        addEntry(R.id.home_pregnancy_tips, com.example.main.allinoneactivityapp.Pregnancy_Tips.Pregnancy.class);
        // part: Stone_Disease
        addEntry(R.id.home_stone_disease, com.example.main.allinoneactivityapp.Stone_Disease.Stone.class);
        // part: Thyroid_care
        addEntry(R.id.home_thyroid_care, com.example.main.allinoneactivityapp.Thyroid_care.Thyroid.class);
        // part: Weight_Gain
        addEntry(R.id.home_weight_gain, com.example.main.allinoneactivityapp.Weight_Gain.Weightgain.class);
        // part: Weight_Loss
        addEntry(R.id.home_weight_loss, com.example.main.allinoneactivityapp.Weight_Loss.Weightloss.class);
    }

    private void addEntry(int viewId, Class<? extends Activity> screen) {
        findViewById(viewId).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }
}
