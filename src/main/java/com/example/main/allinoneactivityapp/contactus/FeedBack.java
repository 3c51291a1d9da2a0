/*
 * A single message screen used for both feedback and business enquiries. The header and title come
 * from "Businesskey" in "Business" together with "Choosekey" in "Choose": business values 1 to 3
 * pick enquiry texts only when the choice is 1, and anything else shows the feedback title. Submit
 * requires a non-empty message, saves it under "TextKEY" in "SHARED_PREFS" and opens
 * SendAllDetails. onStart re-reads the stored values each time the screen becomes visible, and a
 * native ad loads when "stop_add" is true.
 */
package com.example.main.allinoneactivityapp.contactus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Text fields and preference values are loaded in onCreate and refreshed in onStart; only submit
 * writes back.
 */
public class FeedBack extends Activity {

    RelativeLayout submitLayout, homeLayout, otherLayout;
    EditText messageEdit;
    TextView titleText, headerText;
    boolean stopAds;
    SharedPreferences feedbackPrefs, shared1Prefs, choosePrefs, supportPrefs, businessPrefs, paymentPrefs;
    String feedbackText, issueText, orderText;
    /**
     * Copies of "Choosekey", "Supportkey" and "Businesskey"; only chooseValue and businessValue
     * affect what this screen shows.
     */
    int chooseValue, supportValue, businessValue;
    private FrameLayout adLayout;
    private LinearLayout adContainer;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        submitLayout = findViewById(R.id.for_submit_layout);
        messageEdit = findViewById(R.id.orderIssueEdit);
        titleText = findViewById(R.id.for_titleText);
        headerText = findViewById(R.id.textBar);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true when "stop_add" was never stored, so the ad loads unless that flag is
        // saved as false.
        stopAds = paymentPrefs.getBoolean("stop_add", true);
        homeLayout = findViewById(R.id.for_cancel_layout);
        otherLayout = findViewById(R.id.for_other_layout);
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseValue = choosePrefs.getInt("Choosekey", 0);
        supportPrefs = getSharedPreferences("Support", MODE_PRIVATE);
        supportValue = supportPrefs.getInt("Supportkey", 0);
        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        businessValue = businessPrefs.getInt("Businesskey", 0);
        feedbackPrefs = getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);
        feedbackText = feedbackPrefs.getString("TextKEY", "");
        shared1Prefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);

        issueText = shared1Prefs.getString("IssueTextKEY", "");
        orderText = shared1Prefs.getString("OrderTextKEY", "");

        ImageView back = findViewById(R.id.back_image);
        back.setOnClickListener(this::onBackArrowClick);


        // Set titleText and headerText based on businessValue
        if (businessValue == 1 && chooseValue == 1) {
            headerText.setText("Business Enquiry ");
            titleText.setText("I want to sell your products and want to earn commission");
        } else if (businessValue == 2 && chooseValue == 1) {
            headerText.setText("Business Enquiry ");
            titleText.setText("I am interested in Reseller partnership opportunities");
        } else if (businessValue == 3 && chooseValue == 1) {
            headerText.setText("Business Enquiry ");
            titleText.setText("Enquiry details");
        } else {
            headerText.setText("Feedback or suggestion");
            titleText.setText("Feedback or suggestion");
        }
        submitLayout.setOnClickListener(this::onSubmitClick);

        homeLayout.setOnClickListener(this::onHomeClick);

        // Hide the adContainer initially
        adContainer = findViewById(R.id.ad_container);
        // Hidden here; the ad views are passed to NativeAdLoader only when stopAds is true.
        adContainer.setVisibility(View.GONE);

        adLayout = findViewById(R.id.adLayout);
        if (stopAds) {
            NativeAdLoader.load(this, adLayout, adContainer);
        }
        NestedScrollView nestedScrollView = findViewById(R.id.linearThirteen);
        // A touch on the scroll view focuses the message field and asks for the keyboard;
        // returning false lets scrolling continue.
        nestedScrollView.setOnTouchListener(this::onMessageTouch);
    }

    private boolean onMessageTouch(View p1, MotionEvent p2) {
            Log.d("YourActivity", "onTouch called on NestedScrollView");
		messageEdit.requestFocus();

		// Show the keyboard manually
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(messageEdit, InputMethodManager.SHOW_IMPLICIT);

        // Return false so other parts of the screen can handle touch events
        return false;
	}
    /**
     * Home and the back image both end in the default onBackPressed, which closes this screen.
     */
    private void onHomeClick(View v) {
        onBackPressed();
    }

    /**
     * An empty message opens the error dialog and saves nothing; whitespace-only text is accepted.
     */
    private void onSubmitClick(View v) {
        if (messageEdit.getText().toString().equals("")) {
            showMessageError();
        } else {
            feedbackText = messageEdit.getText().toString();

            feedbackPrefs = getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);
            SharedPreferences.Editor editor = feedbackPrefs.edit();
            // Feedback goes to "SHARED_PREFS" under "TextKEY", separate from the "IssueTextKEY"
            // used by the order and enquiry screens.
            editor.putString("TextKEY", feedbackText);
            editor.apply();

            // Unlike the other contact screens, this start carries no extras.
            startActivity(new Intent(FeedBack.this, SendAllDetails.class));
        }
    }

    private void onBackArrowClick(View v) {
        onBackPressed();
    }

    /**
     * Refreshes the stored values before super.onStart(); the header and title are set only in
     * onCreate, so these refreshed values do not change them.
     */
    @Override
    protected void onStart() {
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseValue = choosePrefs.getInt("Choosekey", 0);

        supportPrefs = getSharedPreferences("Support", MODE_PRIVATE);
        supportValue = supportPrefs.getInt("Supportkey", 0);

        businessPrefs = getSharedPreferences("Business", MODE_PRIVATE);
        businessValue = businessPrefs.getInt("Businesskey", 0);

        feedbackPrefs = getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);
        feedbackText = feedbackPrefs.getString("TextKEY", "");

        shared1Prefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issueText = shared1Prefs.getString("IssueTextKEY", "");
        orderText = shared1Prefs.getString("OrderTextKEY", "");

        super.onStart();
    }

    // Dialog err messages
    private void showMessageError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please type your message");
        builder.setPositiveButton("OK", this::onMessageErrorOk);
        builder.create().show();
    }

    /**
     * The dialog closes itself on OK; this handler changes no state.
     */
    private void onMessageErrorOk(DialogInterface p1, int p2) {
        messageEdit.getText();
    }
}
