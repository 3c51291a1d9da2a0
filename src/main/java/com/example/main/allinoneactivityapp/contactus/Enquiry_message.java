/*
 * A two-panel enquiry screen: one panel for a free-text message and one for a purchase yes/no
 * answer plus an order ID. "Choosekey" from preferences sets the order. With 4, the message panel
 * comes first, then the order panel, and then SendAllDetails. With 5, the message leads straight
 * to SendAllDetails. With any other value, the order panel comes first, then the message panel.
 * Each step saves its text to "SHARED_PREFS1" (and the yes/no answer to "yesNo"). messageState
 * lets back return to the first panel once before closing.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Panels are switched by toggling the visibility of yesOrderLayout and noOrderLayout; the activity
 * itself stays open across both steps.
 */
public class Enquiry_message extends Activity {

    EditText messageEdit, orderIdEdit;
    RelativeLayout sendButtonLayout, nextLayout, homeLayout, backLayout;
    RelativeLayout yesOrderLayout, noOrderLayout, yesDetailsLayout, extraLayout;
    RadioButton yesPurchasedRadio, noPurchasedRadio;
    /**
     * Read from "stop_add" in the "payment" preferences, defaulting to true; the native ad loads
     * only when it is true.
     */
    boolean stopAds;
    SharedPreferences shared1Prefs, choosePrefs, yesNoPrefs, paymentPrefs;
    private FrameLayout adLayout;
    private LinearLayout adContainer;
    String issueText, orderText;
    /**
     * Stored as the order text when the user says they have not purchased.
     */
    String noOrderText = "No, I have not purchased yet.";
    /**
     * chooseValue picks the flow described above; yesNoChoice is 1 for "yes purchased" and 2 for
     * "no"; intentValue is passed on to SendAllDetails.
     */
    int chooseValue, yesNoChoice, intentValue;
    int inValue;
    /**
     * 0 at start, 2 once the user has moved to the second panel, and 1 after back has returned
     * them to the first.
     */
    int messageState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_message);

        yesOrderLayout = findViewById(R.id.for_yesOrderLayout);
        noOrderLayout = findViewById(R.id.for_noOrderLayout);
        sendButtonLayout = findViewById(R.id.forSendButtonLayout);
        nextLayout = findViewById(R.id.forNextLayout);
        messageEdit = findViewById(R.id.orderIssueEdit);
        orderIdEdit = findViewById(R.id.order_orderIdEdit);
        paymentPrefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = paymentPrefs.getBoolean("stop_add", true);

        choosePrefs = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseValue = choosePrefs.getInt("Choosekey", 0);

        yesDetailsLayout = findViewById(R.id.order_orderIdDetailsLayout);
        extraLayout = findViewById(R.id.for_bottom_layout);
        yesPurchasedRadio = findViewById(R.id.yesOrderId);
        noPurchasedRadio = findViewById(R.id.noOrderId);
        homeLayout = findViewById(R.id.for_cancel_layout);
        backLayout = findViewById(R.id.for_back_layout);

        // Both extras default to 0 when the caller did not set them.
        inValue = getIntent().getIntExtra("in", 0);
        intentValue = getIntent().getIntExtra("intent", 0);

        // Set up the initial layout based on the chooseValue
        if (chooseValue == 4 || chooseValue == 5) {
            yesOrderLayout.setVisibility(View.VISIBLE);
            noOrderLayout.setVisibility(View.GONE);
        } else {
            yesOrderLayout.setVisibility(View.GONE);
            noOrderLayout.setVisibility(View.VISIBLE);
        }

        shared1Prefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issueText = shared1Prefs.getString("IssueTextKEY", "");
        orderText = shared1Prefs.getString("OrderTextKEY", "");

        yesNoPrefs = getSharedPreferences("yesNo", MODE_PRIVATE);
        yesNoChoice = yesNoPrefs.getInt("yesNokey", 0);

        // Set up touch listeners for the NestedScrollViews
        NestedScrollView nestedScrollView1 = findViewById(R.id.linearThirteen);
        // Each scroll view focuses its own text field on touch: the message field for the first,
        // the order ID field for the second.
        nestedScrollView1.setOnTouchListener(this::onMessageTouch);
        NestedScrollView nestedScrollView2 = findViewById(R.id.linearFour);
        nestedScrollView2.setOnTouchListener(this::onOrderIdTouch);

        // Set up click listeners for various buttons
        ImageView back = findViewById(R.id.back_image);
        back.setOnClickListener(this::onHomeClick);

        // The home layout and the back image both go through onBackPressed, so they share its
        // panel-stepping logic.
        homeLayout.setOnClickListener(this::onBackArrowClick);

        // Clears the order ID and hides the keyboard before the normal back handling runs.
        backLayout.setOnClickListener(this::clearOrderIdAndBack);

        sendButtonLayout.setOnClickListener(this::onSendClick);

        nextLayout.setOnClickListener(this::onOrderIdSubmitClick);

        // Adjust the visibility of the details layout based on radio button selection
        if (yesPurchasedRadio.isChecked()) {
            yesDetailsLayout.setVisibility(View.VISIBLE);
            sendButtonLayout.setVisibility(View.VISIBLE);
        } else {
            yesDetailsLayout.setVisibility(View.GONE);
        }
        yesPurchasedRadio.setOnClickListener(this::selectYesPurchased);
        noPurchasedRadio.setOnClickListener(this::selectNoPurchased);
        // Hide the adContainer initially
        adContainer = findViewById(R.id.ad_container);
        // Hidden here; adLayout and adContainer are handed to NativeAdLoader only when stopAds is
        // true.
        adContainer.setVisibility(View.GONE);

        adLayout = findViewById(R.id.adLayout);
        if (stopAds) {
            NativeAdLoader.load(this, adLayout, adContainer);
        }
    }
    private void selectNoPurchased(View p1) {
        noPurchasedRadio.setChecked(true);
        yesDetailsLayout.setVisibility(View.GONE);
    }

    private void selectYesPurchased(View p1) {
        yesPurchasedRadio.setChecked(true);
        yesDetailsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Re-reads the stored texts and yes/no choice each time the screen becomes visible, so values
     * saved by other screens appear after returning.
     */
    @Override
    protected void onStart() {
        shared1Prefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issueText = shared1Prefs.getString("IssueTextKEY", "");
        orderText = shared1Prefs.getString("OrderTextKEY", "");

        yesNoPrefs = getSharedPreferences("yesNo", MODE_PRIVATE);
        yesNoChoice = yesNoPrefs.getInt("yesNokey", 0);
        super.onStart();
    }

    /**
     * Flow 5 always closes. In flow 4 with messageState 2, back shows yesOrderLayout again and
     * sets the state to 1, so the next back closes. Other flows do the same but show noOrderLayout
     * instead.
     */
    @Override
    public void onBackPressed() {
        if (chooseValue == 4) {
            if (messageState == 2) {
                messageState = 1;
                yesOrderLayout.setVisibility(View.VISIBLE);
                noOrderLayout.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (chooseValue == 5) {
            finish();
        } else {
            if (messageState == 2) {
                messageState = 1;
                yesOrderLayout.setVisibility(View.GONE);
                noOrderLayout.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        }
    }

    private void onHomeClick(View v) {
        onBackPressed();
    }

    private void onBackArrowClick(View v) {
        onBackPressed();
    }

    private void clearOrderIdAndBack(View v) {
        orderIdEdit.setText("");
        orderIdEdit.requestFocus();

        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(orderIdEdit.getWindowToken(), 0);
        onBackPressed();
    }

    /**
     * The keyboard is hidden before validation so the error dialog or the next panel is not
     * covered.
     */
    private void onSendClick(View v) {
        messageEdit.requestFocus();

        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
        if (messageEdit.getText().toString().equals("")) {
            showMessageError();
        } else {
            // From here the user counts as being on the second step, so back will step back
            // instead of closing.
            messageState = 2;

            issueText = messageEdit.getText().toString();

            shared1Prefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
            SharedPreferences.Editor shared1editor = shared1Prefs.edit();
            shared1editor.putString("IssueTextKEY", issueText);
            shared1editor.apply();

            // Flow 4 moves on to the order panel; flow 5 opens SendAllDetails directly; other
            // flows, whose order step came first, show the message panel and open SendAllDetails.
            if (chooseValue == 4) {
                yesOrderLayout.setVisibility(View.GONE);
                noOrderLayout.setVisibility(View.VISIBLE);
            } else if (chooseValue == 5) {
                Intent i2 = new Intent(Enquiry_message.this, SendAllDetails.class);
                // "in" is always 1, while "intent" forwards the value this screen received.
                i2.putExtra("in", 1);
                i2.putExtra("intent", intentValue);
                startActivity(i2);
            } else {
                // Yes Purchased
                yesOrderLayout.setVisibility(View.VISIBLE);
                noOrderLayout.setVisibility(View.GONE);
                Intent i2 = new Intent(Enquiry_message.this, SendAllDetails.class);
                i2.putExtra("in", 1);
                i2.putExtra("intent", intentValue);
                startActivity(i2);
            }
        }
    }

    /**
     * An empty ID is rejected only when "yes purchased" is checked; with "no", the fixed text is
     * stored even if the field holds text.
     */
    private void onOrderIdSubmitClick(View v) {
        if (yesPurchasedRadio.isChecked() && orderIdEdit.getText().toString().equals("")) {
            showOrderIdError();
        } else {
            if (yesPurchasedRadio.isChecked()) {
                yesNoChoice = 1;
                orderText = orderIdEdit.getText().toString();
            } else {
                yesNoChoice = 2;
                orderText = noOrderText;
            }

            yesNoPrefs = getSharedPreferences("yesNo", MODE_PRIVATE);
            SharedPreferences.Editor editor5 = yesNoPrefs.edit();
            // Only "yesNokey" is written here; this screen never writes the date key.
            editor5.putInt("yesNokey", yesNoChoice);
            editor5.apply();

            messageState = 2;

            shared1Prefs = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
            SharedPreferences.Editor shared1editor = shared1Prefs.edit();
            shared1editor.putString("OrderTextKEY", orderText);
            shared1editor.apply();

            yesOrderLayout.setVisibility(View.VISIBLE);
            noOrderLayout.setVisibility(View.GONE);

            // Flow 4 reaches this panel second, so it opens SendAllDetails. Other flows show the
            // message panel next; the visibility set just above is applied again by each branch.
            if (chooseValue == 4) {
                yesOrderLayout.setVisibility(View.GONE);
                noOrderLayout.setVisibility(View.VISIBLE);
                Intent i2 = new Intent(Enquiry_message.this, SendAllDetails.class);
                i2.putExtra("in", 1);
                i2.putExtra("intent", intentValue);
                startActivity(i2);
            } else {
                yesOrderLayout.setVisibility(View.VISIBLE);
                noOrderLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns false so the scroll view still receives the touch and can scroll.
     */
    private boolean onOrderIdTouch(View v, MotionEvent p2) {
        Log.d("YourActivity", "onTouch called on NestedScrollView");
        orderIdEdit.requestFocus();

        // Show the keyboard manually
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(orderIdEdit, InputMethodManager.SHOW_IMPLICIT);

        // Return false so other parts of the screen can handle touch events
        return false;
    }

    private boolean onMessageTouch(View v, MotionEvent p2) {
        Log.d("YourActivity", "onTouch called on NestedScrollView");
        messageEdit.requestFocus();

        // Show the keyboard manually
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageEdit, InputMethodManager.SHOW_IMPLICIT);

        // Return false so other parts of the screen can handle touch events
        return false;
    }

    private void showOrderIdError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter your Order ID");

        // The dialog closes itself on OK; the handler changes no state.
        builder.setPositiveButton("OK", this::onOrderIdErrorOk);
        builder.create().show();
    }

    // Dialog err messages
    private void showMessageError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        builder.setMessage("Please enter your message");

        builder.setPositiveButton("OK", this::onMessageErrorOk);
        builder.create().show();
    }

    private void onOrderIdErrorOk(DialogInterface p1, int p2) {
        messageEdit.getText();
    }

    private void onMessageErrorOk(DialogInterface p1, int p2) {
        messageEdit.getText();
    }
}
