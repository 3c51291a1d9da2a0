/*
 * Two-step form that gathers diet details before the Details screen. Step one takes age, height,
 * weight, gender and a code. Next saves these to the "diet" preferences file and, if the first
 * four are filled, hides step one and its heading and shows step two. Step two picks Vegetarian or
 * Non Vegetarian; Submit saves that choice and the code, then opens Details only when the code
 * field is not empty. The count field records the visible step, and onBackPressed uses it to go
 * back from two to one instead of closing; an empty required field raises the same alert dialog.
 */
package com.example.main.allinoneactivityapp.contactus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.NativeAdLoader;

public class ContactDietician extends Activity {

    LinearLayout step1,step2;
    /**
     * The visible step: 2 after a successful Next, 1 after Edit or stepping back, and 0 before
     * either. Any value other than 2 makes back finish the activity.
     */
    int count;
    TextView heading;
    RadioButton r1,r2;
    RelativeLayout b1,b2,b3,b4;
    EditText age,height,weight,gender,code;
    SharedPreferences paymentShared;
    boolean isPurchased=false;
    LinearLayout bannerAd;
    FrameLayout container;
    /**
     * The back arrow and Cancel both go through onBackPressed, so on step two they return to step
     * one rather than closing.
     */
    private void exit(View v) {
        onBackPressed();
    }

    private void next_click(View v) {
        SharedPreferences shared = getSharedPreferences("diet", MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();
        String a,g,zip,h,w;
        a = age.getText().toString();
        h = height.getText().toString();
        w = weight.getText().toString();
        g = gender.getText().toString();
        zip = code.getText().toString();
        // Values are saved before the check below, so even an incomplete form overwrites the
        // stored entries, empty strings included.
        edit.putString("age",a);
        edit.putString("height",h);
        edit.putString("gender",g);
        edit.putString("weight",w);
        edit.putString("zip",zip);
        edit.apply();
        // The code field is not required here; it is checked only on Submit.
        if(age.getText().toString().isEmpty()||height.getText().toString().isEmpty()||
                weight.getText().toString().isEmpty()||gender.getText().toString().isEmpty())
        {
            validate();
        }
        else {
            count = 2;
            step1.setVisibility(View.GONE);
            heading.setVisibility(View.GONE);
            step2.setVisibility(View.VISIBLE);
        }
    }

    private void cancel_click(View v) {
        onBackPressed();
    }

    private void submit_click(View v) {

        String bf;
        String zip;
        zip = code.getText().toString();
        SharedPreferences shared = getSharedPreferences("diet", MODE_PRIVATE);
        SharedPreferences.Editor edit = shared.edit();

        // Anything other than r1 being checked counts as Non Vegetarian; onCreate checks r1, so
        // Vegetarian is the starting choice.
        if(r1.isChecked())
            bf = "Vegetarian";
        else
            bf = "Non Vegetarian";

        edit.putString("veg",bf);
        // The code is saved again so the stored value matches the field at submit time, even if it
        // changed after Next.
        edit.putString("zip",zip);
        edit.apply();

        // As in next_click, saving happens before validation: an empty code still overwrites "zip"
        // but blocks the move to Details.
        if (code.getText().toString().isEmpty()) {
            validate();
        }
        else {
            Intent intent = new Intent(ContactDietician.this, Details.class);
            startActivity(intent);
        }

    }


    private void edit_click(View v) {
        count = 1;
        step2.setVisibility(View.GONE);
        step1.setVisibility(View.VISIBLE);
        heading.setVisibility(View.VISIBLE);
    }

    private void click1(View v) {
        r1.setChecked(true);
    }

    private void click2(View v) {
        r2.setChecked(true);
    }

    private void validate()
    {

        // The dialog's only button has an empty handler, so OK just dismisses the alert and leaves
        // the form as it was.
        AlertDialog.Builder builder = new AlertDialog.Builder(ContactDietician.this);

        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter your details");
        builder.setPositiveButton("OK",((dialogInterface, i) ->{

        }));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    @Override
    public void onBackPressed() {
        // Example: on step two, back changes count from 2 to 1 and step one reappears; a second
        // back sees 1 and finishes.
        if(count == 2) {
            count = 1;
            step2.setVisibility(View.GONE);
            step1.setVisibility(View.VISIBLE);
            heading.setVisibility(View.VISIBLE);
        }
        else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactdietician);

        step1 = findViewById(R.id.step1);
        step2 = findViewById(R.id.step2);
        heading = findViewById(R.id.header);
        r1 = findViewById(R.id.radio1);
        r2 = findViewById(R.id.radio2);
        b1 = findViewById(R.id.cancel);
        b2 = findViewById(R.id.next);
        b3 = findViewById(R.id.edit);
        b4 = findViewById(R.id.submit);
        age = findViewById(R.id.age);
        height = findViewById(R.id.height);
        weight = findViewById(R.id.weight);
        gender = findViewById(R.id.gender);
        code = findViewById(R.id.code);
        paymentShared = getSharedPreferences("payment", MODE_PRIVATE);
        isPurchased = paymentShared.getBoolean("stop_add", true);

        ImageView back = findViewById(R.id.backward);
        back.setOnClickListener(this::exit);
        b2.setOnClickListener(this::next_click);
        b1.setOnClickListener(this::cancel_click);
        b4.setOnClickListener(this::submit_click);
        b3.setOnClickListener(this::edit_click);
        bannerAd = findViewById(R.id.bannerAd);
        bannerAd.setVisibility(View.GONE);
        container= findViewById(R.id.ad_container);
        if (isPurchased) {
            NativeAdLoader.load(ContactDietician.this, container, bannerAd);
        }

        // Preselects r1 so that submit_click defaults to Vegetarian; click1 and click2 only mark
        // the tapped button as checked.
        r1.setChecked(true);
        r1.setOnClickListener(this::click1);
        r2.setOnClickListener(this::click2);
    }
}
