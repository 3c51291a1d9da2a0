/*
 * Computes body mass index on tap. calculate reads both fields through parse, converts height from
 * centimetres to metres, divides weight by height squared, and writes the value with one decimal
 * and its band into the result view. A blank, unreadable, zero or negative entry shows the
 * enter-values message instead.
 */
package com.example.main.allinoneactivityapp.General_fitness;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.main.allinoneactivityapp.R;

import java.util.Locale;

// BMI calculator opened from Fitness: height (cm) and weight (kg) in, BMI and its band out.
public class BMI extends Activity {
    EditText heightInput, weightInput;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        heightInput = (EditText) findViewById(R.id.bmi_height);
        weightInput = (EditText) findViewById(R.id.bmi_weight);
        resultText = (TextView) findViewById(R.id.bmi_result);
        ((Button) findViewById(R.id.bmi_calculate)).setOnClickListener(this::calculate);
        ((ImageView) findViewById(R.id.bmi_back)).setOnClickListener(v -> onBackPressed());
    }

    private void calculate(View view) {
        // Dividing by 100 turns, for example, 175 cm into 1.75 m.
        double height = parse(heightInput.getText().toString()) / 100;
        double weight = parse(weightInput.getText().toString());
        if (height <= 0 || weight <= 0) {
            resultText.setText(getString(R.string.bmi_enter_values));
            return;
        }
        // Example: 70 kg at 1.75 m gives 70 / 3.0625 ≈ 22.9, which falls in "Normal weight".
        double bmi = weight / (height * height);
        String band;
        // Each bound belongs to the band above it: exactly 25.0 is "Overweight" and exactly 30.0
        // is "Obese".
        if (bmi < 18.5) {
            band = "Underweight";
        } else if (bmi < 25) {
            band = "Normal weight";
        } else if (bmi < 30) {
            band = "Overweight";
        } else {
            band = "Obese";
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        resultText.setText(String.format(Locale.US, "BMI %.1f: %s", bmi, band));
    }

    // An empty or unreadable field counts as zero.
    private double parse(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
