/*
 * Asks whether the user has allergies and an existing diagnosis, each answered with a pair of
 * radio buttons. Choosing r2 shows the note panel l1 and r1 hides it; r4 and r3 do the same for
 * l2. Submit requires a non-empty note for each question answered with r2 or r4. It then writes
 * "allergy" and "diagnosis" strings to the "diet" preferences file and opens Enquiry_message with
 * 1 under the extra "in". Touching either scroll area focuses the matching note field and asks for
 * the soft keyboard, and a native ad loads when the "payment" flag "stop_add" is true.
 */
package com.example.main.allinoneactivityapp.contactus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.NativeAdLoader;

public class Details extends Activity {

    RadioButton r1,r2,r3,r4;
    RelativeLayout l1,l2,submit,close;
    EditText n1,n2;
    SharedPreferences paymentShared;
    boolean isPurchased=false;
    LinearLayout bannerAd;
    FrameLayout container;
    private void back_click(View v) {
        onBackPressed();
    }

    private void view1_click(View v) {
        l1.setVisibility(View.GONE);
    }

    private void visible1_click(View v) {
        l1.setVisibility(View.VISIBLE);
    }
    private void view2_click(View v) {
        l2.setVisibility(View.GONE);
    }

    private void visible2_click(View v) {
        l2.setVisibility(View.VISIBLE);
    }
    private void submit_click(View v) {
        // The diagnosis text defaults to "No"; only the branches where r3 is unchecked replace it
        // with "Yes, " followed by the n2 text.
        String y1 = "No";
        // The four cases come from r1 and r3. If both are checked, no note is needed; otherwise
        // each unchecked one requires its note to be non-empty. A missing note shows the alert and
        // returns before anything is launched or saved.
        SharedPreferences.Editor e;
        // r1 hides the allergy note (n1), r3 hides the diagnosis note (n2)
        if (r1.isChecked() && r3.isChecked()) {
            // The activity is started before the edits are applied. The values still reach the
            // in-memory preferences before this handler returns, which is ahead of the new
            // screen's creation.
            Intent intent = new Intent(Details.this, Enquiry_message.class);
            int inv = 1;
            intent.putExtra("in",inv);
            startActivity(intent);
            SharedPreferences shared = getSharedPreferences("diet", MODE_PRIVATE);
            e = shared.edit();
            e.putString("allergy","No");
        }
        else if (!r1.isChecked() && r3.isChecked()) {
            if (n1.getText().toString().isEmpty()) {
                validate();
                return;
            }
            Intent intent = new Intent(Details.this, Enquiry_message.class);
            int inv = 1;
            intent.putExtra("in", inv);
            startActivity(intent);
            SharedPreferences shared = getSharedPreferences("diet", MODE_PRIVATE);
            e = shared.edit();
            // Example: r2 chosen with note "peanuts" and r3 still checked stores allergy "Yes,
            // peanuts" and diagnosis "No".
            e.putString("allergy", "Yes, " + n1.getText().toString());
        }
        else if (r1.isChecked() && !r3.isChecked()) {
            if (n2.getText().toString().isEmpty()) {
                validate();
                return;
            }
            Intent intent = new Intent(Details.this, Enquiry_message.class);
            int inv = 1;
            intent.putExtra("in", inv);
            startActivity(intent);
            SharedPreferences shared = getSharedPreferences("diet", MODE_PRIVATE);
            e = shared.edit();
            e.putString("allergy", "No");
            // Only the diagnosis gets a note in this case; allergy is stored as plain "No".
            y1 = "Yes, " + n2.getText().toString();
        }
        else {
            if (r1.isChecked() || r3.isChecked()) {
                return;
            }
            // Both notes are required in this case; if either is empty, nothing is launched or
            // saved.
            if (n2.getText().toString().isEmpty() || n1.getText().toString().isEmpty()) {
                validate();
                return;
            }
            Intent intent = new Intent(Details.this, Enquiry_message.class);
            int inv = 1;
            intent.putExtra("in", inv);
            startActivity(intent);
            SharedPreferences shared = getSharedPreferences("diet", MODE_PRIVATE);
            e = shared.edit();
            e.putString("allergy", "Yes, " + n1.getText().toString());
            y1 = "Yes, " + n2.getText().toString();
        }
        // This is the shared tail. e is assigned on every path that reaches it, because each early
        // exit returns first.
        e.putString("diagnosis",y1);
        e.apply();
    }

    private void close_click(View v) {
        finish();
    }
    private void validate()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Details.this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter your details");
        builder.setPositiveButton("OK",((dialogInterface, i) ->{

        }));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);

        r1 = findViewById(R.id.radio1);
        ImageView back = findViewById(R.id.backward);
        l1 = findViewById(R.id.l1);
        r2 = findViewById(R.id.radio2);
        r3 = findViewById(R.id.radio3);
        paymentShared = getSharedPreferences("payment", MODE_PRIVATE);
        isPurchased = paymentShared.getBoolean("stop_add", true);
        r4 = findViewById(R.id.radio4);
        l2 = findViewById(R.id.l2);
        n1 = findViewById(R.id.name1);
        n2 = findViewById(R.id.name2);
        // Both "no" answers start selected, so the note panels are not needed until r2 or r4 is
        // tapped. The listeners below only toggle visibility and never clear the note text.
        r1.setChecked(true);
        r3.setChecked(true);
        back.setOnClickListener(this::back_click);
        r1.setOnClickListener(this::view1_click);
        r2.setOnClickListener(this::visible1_click);
        r3.setOnClickListener(this::view2_click);
        r4.setOnClickListener(this::visible2_click);
        close = findViewById(R.id.close);
        close.setOnClickListener(this::close_click);
        NestedScrollView scrollView = findViewById(R.id.nest_scrollview);
        // Returning false lets the scroll view still handle the touch itself. Every touch,
        // including a scroll drag, moves focus to n1 and requests the keyboard.
        scrollView.setOnTouchListener((View v, MotionEvent event) ->{
            Log.d("YourActivity", "onTouch called on NestedScrollView");
            n1.requestFocus(); // Give focus to the EditText
            // Show the soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(n1, InputMethodManager.SHOW_IMPLICIT);
            return false;
        });

        NestedScrollView scrollView1 = findViewById(R.id.nest_scrollview1);
        // Same behaviour for the diagnosis area, targeting n2.
        scrollView1.setOnTouchListener((View v, MotionEvent event) ->{
            Log.d("YourActivity", "onTouch called on NestedScrollView");
            n2.requestFocus(); // Give focus to the EditText
            // Show the soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(n2, InputMethodManager.SHOW_IMPLICIT);
            return false;
        });
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this::submit_click);

        bannerAd = findViewById(R.id.bannerAd);
        // Hidden until NativeAdLoader, which gets it with container, is called; without the ad
        // branch it stays gone.
        bannerAd.setVisibility(View.GONE);
        container= findViewById(R.id.ad_container);
        if (isPurchased) {
            NativeAdLoader.load(Details.this, container, bannerAd);
        }

    }
}
