/*
 * Collects order details for a contact-us flow: whether the user remembers the order ID and the
 * purchase date, the ID itself, and a date chosen from a date picker. Radio clicks show or hide
 * the matching entry layouts. Submit checks that each "yes" answer has text, writes both yes/no
 * choices to "yesNo", sets "Choosekey" to 5 in "Choose", stores the order and date text in
 * "SHARED_PREFS1" and opens ContactDietician. Continue skips those checks and the radio state,
 * stores the current fields plus the issue text and opens SendAllDetails.
 */
package com.example.main.allinoneactivityapp.contactus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.example.main.allinoneactivityapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One screen whose fields are filled in onCreate and then read by the click handlers; the chosen
 * values live both in these fields and in shared preferences.
 */
public class Email_order_Details extends Activity {

    RadioButton yesOrderIdRadio, noOrderIdRadio, yesDateRadio, noDateRadio;
    TextView dateText;
    EditText orderIdEdit, issueEdit;
    RelativeLayout orderIdDetailsLayout, dateDetailsLayout, submitLayout, cancelLayout, continueLayout, backLayout;
    /**
     * orderText starts as the value stored under "OrderTextKEY" and is replaced only by a
     * successful submit; dateChoiceText is set only by a submit.
     */
    String orderText, dateChoiceText, issueText;
    DatePickerDialog.OnDateSetListener dateSetListener;
    Calendar calendar;
    /**
     * Each is 1 when the "yes" radio was checked at submit time and 2 otherwise; the values are
     * written to the "yesNo" preferences.
     */
    int orderIdChoice, dateChoice;
    /**
     * Mirrors "Choosekey" in the "Choose" preferences; both submit and continue set it to 5 before
     * opening the next screen.
     */
    int choice;
    /**
     * Stored as the order text in place of an ID when the user picks "no".
     */
    String noOrderIdText = "No, I do not remember my Order ID.";
    String noDateText = "No, I do not remember the date of purchase.";
    int status = 0;
    RelativeLayout hiddenLayout,optionalLayout;
    SharedPreferences yesNoPrefs, choosePrefs, shared1Prefs;
    ImageView calendarIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_order_details);

        // The stored choice is read here but overwritten with 5 before any use, in both submit and
        // continue.
        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        choice =choosePrefs.getInt("Choosekey", 0);

        shared1Prefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        // Seeds issueText and orderText from earlier screens, so continue can pass on an order
        // text this screen never set.
        issueText = shared1Prefs.getString("IssueTextKEY", "");
        orderText = shared1Prefs.getString("OrderTextKEY", "");




        yesOrderIdRadio = findViewById(R.id.yesOrderId);
        noOrderIdRadio = findViewById(R.id.noOrderId);
        yesDateRadio = findViewById(R.id.yesDate);
        noDateRadio = findViewById(R.id.noDate);
        orderIdEdit = findViewById(R.id.order_orderIdEdit);
        dateText = findViewById(R.id.order_dateText);
        issueEdit = findViewById(R.id.orderIssueEdit);
        orderIdDetailsLayout = findViewById(R.id.order_orderIdDetailsLayout);
        dateDetailsLayout = findViewById(R.id.order_dateDetailsLayout);
        calendarIcon = findViewById(R.id.calendar_icon);
        cancelLayout = findViewById(R.id.for_cancel_layout);
        submitLayout = findViewById(R.id.forNextLayout);
        backLayout = findViewById(R.id.BackLayout);
        continueLayout = findViewById(R.id.forSendButtonLayout);
        hiddenLayout = findViewById(R.id.for_yesOrderLayout);
        optionalLayout = findViewById(R.id.for_noOrderLayout);

        // Starts hidden; nothing on this screen shows it again.
        hiddenLayout.setVisibility(View.GONE);

        ImageView back = findViewById(R.id.back_image);
        back.setOnClickListener(this::onBackArrowClick);


        // Yes/No options logic
        yesOrderIdRadio.setOnClickListener(this::selectYesOrderId);

        noOrderIdRadio.setOnClickListener(this::selectNoOrderId);

        yesDateRadio.setOnClickListener(this::selectYesDate);

        noDateRadio.setOnClickListener(this::selectNoDate);
        NestedScrollView nestedScrollView = findViewById(R.id.linearFour);

        	 // A touch anywhere on the scroll view moves focus to the order ID field and asks for
        	 // the keyboard.
        	 nestedScrollView.setOnTouchListener(this::onScrollTouch);


        submitLayout.setOnClickListener(this::onSubmitClick);

        cancelLayout.setOnClickListener(this::onCancelClick);

        continueLayout.setOnClickListener(this::onContinueClick);

        backLayout.setOnClickListener(this::goBack);

        // DatePicker logic
        calendar = Calendar.getInstance();
        calendarIcon.setOnClickListener(this::openDatePickerFromIcon);
        dateText.setOnClickListener(this::openDatePickerFromText);
        // Set the current date as the hint
       DateFormat hintDateFormat = new SimpleDateFormat("dd-MMMM-yyyy");
        String currentDate = hintDateFormat.format(new Date());
        dateText.setHint(currentDate);
        // Assigned before any click can open the picker, because click handlers run only after
        // onCreate returns.
        dateSetListener = this::onDateSet;
    }

	 private void selectNoDate(View p1) {
	// Checks only this button and hides the date entry layout; the matching "yes" handler shows it
	// again.
	noDateRadio.setChecked(true);
	 dateDetailsLayout.setVisibility(View.GONE);	
	}

	 private void selectYesDate(View p1) {
yesDateRadio.setChecked(true);
			dateDetailsLayout.setVisibility(View.VISIBLE);
	}

	 /**
	  * Returns false, so the scroll view still handles the touch and scrolling keeps working.
	  */
	 private boolean onScrollTouch(View p1, MotionEvent p2) {
		 Log.d("YourActivity", "onTouch called on NestedScrollView");
          orderIdEdit.requestFocus();

		// Show the keyboard manually
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(orderIdEdit, InputMethodManager.SHOW_IMPLICIT);

        // Return false so other parts of the screen can handle touch events
        return false;
	}

	 private void selectNoOrderId(View p1) {
		noOrderIdRadio.setChecked(true);
		orderIdDetailsLayout.setVisibility(View.GONE);
	}

	 private void selectYesOrderId(View p1) {
		yesOrderIdRadio.setChecked(true);
				orderIdDetailsLayout.setVisibility(View.VISIBLE);	
	}

	private void onBackArrowClick(android.view.View p1) {
	onBackPressed();
	}


/**
 * Fails if "yes" is checked for the order ID or the date while that field is empty. For example,
 * with "yes" for the ID and an empty ID field, the error dialog opens and nothing is saved.
 */
private void onSubmitClick(View v) {
	if ((yesOrderIdRadio.isChecked() && orderIdEdit.getText().toString().equals("")) || (yesDateRadio.isChecked() && dateText.getText().toString().equals(""))) {
            showDetailsError();
        } else {

            // With "no" checked for both, orderIdChoice and dateChoice become 2 and the two fixed
            // "do not remember" texts are stored.
            if (yesOrderIdRadio.isChecked()) {
                orderIdChoice = 1;
               orderText = orderIdEdit.getText().toString();
            } else {
                orderIdChoice = 2;
               orderText = noOrderIdText;
            }

            if (yesDateRadio.isChecked()) {
                dateChoice = 1;
               dateChoiceText = dateText.getText().toString();
            } else {
                dateChoice = 2;
               dateChoiceText = noDateText;
            }
			
			yesNoPrefs = getSharedPreferences("yesNo", MODE_PRIVATE);
			SharedPreferences.Editor editor5 = yesNoPrefs.edit();
			// The order ID choice and the date choice go under separate keys, "yesNokey" and
			// "DyesNokey".
			editor5.putInt("yesNokey", orderIdChoice);
			editor5.putInt("DyesNokey", dateChoice);			
			editor5.apply();
			
			choice = 5;
			// SharedPreference for choice
			choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
			SharedPreferences.Editor editor4 = choosePrefs.edit();
			editor4.putInt("Choosekey", choice);		
			editor4.apply();

			// Read here, but this branch does not write it to preferences; only continue stores
			// "IssueTextKEY".
			issueText = issueEdit.getText().toString();

			shared1Prefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
			SharedPreferences.Editor shared1editor = shared1Prefs.edit();
			shared1editor.putString("OrderTextKEY", orderText);
			shared1editor.putString("DateTextKEY", dateChoiceText);
			shared1editor.apply();
			int in = 1;
			Intent i = new Intent(Email_order_Details.this, ContactDietician.class);
			// The next screen receives a fixed "in" extra of 1.
			i.putExtra("in",in);
			startActivity(i);
        }
	}



/**
 * No validation runs here. The order and date text are whatever a submit last set; without a
 * submit, orderText is the stored value and dateChoiceText has never been assigned.
 */
private void onContinueClick(View v) {
	choice = 5;
    // SharedPreference for choice
    choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
    SharedPreferences.Editor editor4 = choosePrefs.edit();
    editor4.putInt("Choosekey", choice);		
    editor4.apply();

    issueText = issueEdit.getText().toString();

    shared1Prefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
    SharedPreferences.Editor shared1editor = shared1Prefs.edit();
    shared1editor.putString("OrderTextKEY", orderText);
    shared1editor.putString("DateTextKEY", dateChoiceText);
    // Unlike submit, continue stores the issue text as well, so the next screen gets all three
    // values.
    shared1editor.putString("IssueTextKEY", issueText);
    shared1editor.apply();
int in = 1;
	Intent i = new Intent(Email_order_Details.this, SendAllDetails.class);
    i.putExtra("in",in);
    startActivity(i);		
			
	}



	private void onCancelClick(android.view.View p1) {
		finish();
	}

    private void goBack(View view) {
        onBackPressed();
    }

    
	/**
	 * Back always closes this screen, whether it comes from the system, the arrow image or the
	 * back layout.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	

    private void openDatePickerFromIcon(View view) {
        // Open the DatePickerDialog when the calendar icon is clicked
        showDatePicker();
    }

    private void openDatePickerFromText(View view) {
        // Open the DatePickerDialog when the date text is clicked
        showDatePicker();
    }

    /**
     * Opens on the date held in calendar, which is today until a date has been picked.
     */
    private void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                Email_order_Details.this,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }

	/**
	 * month is zero-based, matching Calendar.MONTH, so it is stored without adjustment.
	 */
	private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// Format the date and display it in the date text
		updateDateText();			
	}

    private void updateDateText() {
        // Format the date as "dd-MMMM-yyyy"
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.US);
        dateText.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * The combined case is tested first; otherwise the date is checked before the ID. With both
     * "yes" and only the date empty, the message asks for the date of purchase.
     */
    private void showDetailsError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");

        if (yesOrderIdRadio.isChecked() && orderIdEdit.getText().toString().equals("") && yesDateRadio.isChecked() && dateText.getText().toString().equals("")) {
            builder.setMessage("Please enter your Order ID and date of purchase");
        } else if (yesDateRadio.isChecked() && dateText.getText().toString().equals("")) {
            builder.setMessage("Please enter the Date of Purchase");
        } else if (yesOrderIdRadio.isChecked() && orderIdEdit.getText().toString().equals("")) {
            builder.setMessage("Please enter your Order ID");
        }

        builder.setPositiveButton("OK", this::onDetailsErrorOk);
        builder.create().show();
    }

	/**
	 * The positive button closes the dialog on its own; this handler changes no state.
	 */
	private void onDetailsErrorOk(DialogInterface p1, int p2) {
		orderIdEdit.getText();
	}

	}
