/*
 * An Activity that shows a read-only summary of a support, business, feedback or diet/consultation
 * request and then sends it by email. onCreate reads selector numbers and text from several
 * SharedPreferences files and from the launch Intent, then chooses which labels and rows to show
 * and fills them. onStart runs after onCreate and each time the screen returns. It reloads most of
 * the selectors and texts into the same fields but leaves the views unchanged. Tapping send calls
 * sendEmail, which builds a mailto Intent whose body depends on those fields and opens a chooser
 * with it. A native ad is loaded only when the payment preference flag allows it.
 */
package com.example.main.allinoneactivityapp.contactus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.main.allinoneactivityapp.R;

import com.example.main.allinoneactivityapp.NativeAdLoader;

/**
 * Its state is only the fields below; onCreate fills them first and onStart fills them again.
 */
public class SendAllDetails extends Activity {

    RelativeLayout backLayout, sendLayout;

    /**
     * These value views are filled for each request kind; sendEmail also reads subjectValue's
     * current text back into the mail body.
     */
    TextView subjectValue, orderValue, detailValue;
    TextView extraLabel, ageLabel, ageValue, heightLabel, heightValue, weightLabel, weightValue;
    TextView genderLabel, genderValue, vegLabel, vegValue, zipLabel, zipValue, allergyLabel, allergyValue;
    TextView findingsLabel, findingsValue;
    TextView subjectLabel, orderLabel, detailLabel, dateLabel, dateValue;
    LinearLayout ageRow, heightRow, genderRow, weightRow, vegRow, zipRow;
    LinearLayout topRow, consultRow;
    TextView headerText;


    /**
     * These selectors come from different places: intent from "Choose", in from "Support", bIntent
     * from "Business", yesIntent and dateIntent from "yesNo", and type from the launch extra "in".
     * Each is 0 when missing, and 0 matches no branch.
     */
    int intent, in, type, bIntent, yesIntent, dateIntent;
    SharedPreferences chooseCheck, intentCheck, businessCheck, details, usersDetails, diet, buttonCheck;
    /**
     * Every string is read with a default of "", so a missing key gives a blank view or a blank
     * part of the email rather than null.
     */
    String str, age, height, weight, gender, veg, zip, allergy, findings, issues, orderId, purchaseDate, extraText;

    LinearLayout hiddenAdLayout;
    FrameLayout adContainer;
    SharedPreferences activeAds;
    /**
     * Copy of the "stop_add" flag; when it is true the ad is loaded in onCreate.
     */
    boolean activeAdds;

    /**
     * Both handlers ignore the View and call onBackPressed, so the home icon and the back layout
     * act the same.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }
    private void onBackButtonClick(View view) {
        onBackPressed();
    }


    // mailIntent picks the consultation (1) or diet chart (2) message when intent is 5
    private void sendEmail(int mailIntent, View view) {
        // EXTRA_EMAIL takes a String array, so even one recipient goes in an array.
        String[] TO = {"support@brightway.example"};
        // ACTION_SENDTO with a bare mailto: URI offers the Intent only to apps that handle the
        // mailto scheme.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App:" + getString(R.string.app_name));

        // The branches are tested in order and the first match sets EXTRA_TEXT. If none matches,
        // for example when intent is 0, the chooser still opens with a subject but no body. For
        // example, intent 2 with type 1 picks the health-details message at 73.
        if (intent == 1 && bIntent == 1) {
            // str is the free text from SHARED_PREFS "TextKEY". subjectValue holds what onCreate
            // wrote, for example " Affiliated sign up Request" when bIntent is 1.
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Brightway.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nSupport Request for:" + subjectValue.getText().toString() + "\n\nEnquiry details:\n" + str);


        } else if (intent == 1 && bIntent == 2) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Brightway.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nSupport Request for:" + subjectValue.getText().toString() + "\n\nEnquiry details:\n" + str);


        } else if (intent == 2) {
            // type comes from the launch extra "in", not from the "Support" preference, so in does
            // not change the body here even though it changes the subject shown on screen.
            if (type == 1) {
                // The diet values are read only in onCreate. orderId and issues come from the
                // later reads in onStart.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Brightway.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nDetails :\n\n Age : " + age + "\n\n Height : " + height + "\n\nWeight : " + weight + "\n\nGender : " + gender + "\n\n Vegetarian/Non Vegetarian :\n" + veg + "\n\n Zipcode : " + zip + "\n\n Food allergies (if any) :\n\n" + allergy + "\n\n Any findings/details from recent diagnosis or routine health check up (if any) :\n\n" + findings + "\n\nOrder Id: " + orderId + "\n\nQuery Details:" + issues);
            } else {
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Brightway.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nSupport Request for:" + subjectValue.getText().toString() + "\n\n Issue Details:\n" + issues + "\n\nOrder Id:" + orderId);
            }

        } else if (intent == 3) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Brightway.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nFeedback or suggestion:\n" + str);
        } else if (intent == 4) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Brightway.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\nEnquiry for:" + subjectValue.getText().toString() + "\n\n Issue Details:\n" + issues + "\n\nOrder Id:" + orderId);
        } else if (intent == 5) {

            // mailIntent is the mailId captured in onCreate. With intent 5, any value other than 1
            // or 2 leaves the body empty.
            if (mailIntent == 1) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Brightway.example Support Team, I Purchased consultation Token from " + getString(R.string.app_name) + " with following order Details:\n\nOrder number: " + orderId + "\n\nDate of Purchase:" + purchaseDate + "\nDetails :\n\n Age : " + age + "\n\n Height : " + height + "\n\nWeight : " + weight + "\n\nGender : " + gender + "\n\n Vegetarian/Non Vegetarian :\n\n" + veg + "\n\n Zipcode : " + zip + "\n\n Food allergies (if any) :\n\n" + allergy + "\n\n Any findings/details from recent diagnosis or routine health check up (if any) :" + findings + "\n\nQuery Details:" + issues);
            } else if (mailIntent == 2) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Brightway.example Support Team, I Paid for Diet Chart from " + getResources().getString(R.string.app_name) + " with following order Details:\n\nOrder number: " + orderId + "\n\nDate of Purchase:" + purchaseDate + "\nDetails :\n\n Age : " + age + "\n\n Height : " + height + "\n\nWeight : " + weight + "\n\nGender : " + gender + "\n\n Vegetarian/Non Vegetarian :\n\n" + veg + "\n\n Zipcode : " + zip + "\n\n Food allergies (if any) :\n\n" + allergy + "\n\n Any findings/details from recent diagnosis or routine health check up (if any) :" + findings + "\n\nQuery Details:" + issues);
            }
        } else if (intent == 1 && bIntent == 3) {
            // Reached only when intent is 1 and bIntent is 3, because the first two branches take
            // bIntent 1 and 2.
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Brightway.example Support Team, I downloaded your App " + getString(R.string.app_name) + " and I have following query:\n\n Enquiry details:\n" + str);
        }

        // If no app can handle the chooser Intent, the catch shows a toast instead of letting the
        // exception end the Activity.
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(SendAllDetails.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

        // Logs the selector values at error level after the chooser has been started.
        Log.e("Abc", "Choose" + intent + "Yes No:-" + yesIntent + "intentNo" + in + "businessIntentNo" + bIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.send_all_details);


        /*Active Ads*/
        activeAds = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // The default is true, so ads are shown when the key has never been written. Only a stored
        // false hides them.
        activeAdds = activeAds.getBoolean("stop_add",true);


        SharedPreferences mailPreference = getSharedPreferences("mailpref", Context.MODE_PRIVATE);
        // mailId is read only here and captured by the send listener at 372. A later change to
        // "mailpref" has no effect until the Activity is created again.
        int mailId = mailPreference.getInt("mailid",0);
        //LAYOUT
        topRow = (LinearLayout) findViewById(R.id.top_contact_row);
        consultRow = (LinearLayout) findViewById(R.id.consult_whole_row);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        headerText = (TextView) findViewById(R.id.header_text);

        subjectValue = (TextView) findViewById(R.id.contact_value);
        orderValue = (TextView) findViewById(R.id.order_details);
        detailValue = (TextView) findViewById(R.id.issue_details);

        subjectLabel = (TextView) findViewById(R.id.contact_details);
        orderLabel = (TextView) findViewById(R.id.order_id);
        detailLabel = (TextView) findViewById(R.id.issue_id);

        extraLabel = (TextView) findViewById(R.id.other_details);
        ageLabel = (TextView) findViewById(R.id.label_age);
        ageValue = (TextView) findViewById(R.id.value_age);
        heightLabel = (TextView) findViewById(R.id.label_height);
        heightValue = (TextView) findViewById(R.id.value_height);
        weightLabel = (TextView) findViewById(R.id.label_weight);
        weightValue = (TextView) findViewById(R.id.value_weight);

        genderLabel = (TextView) findViewById(R.id.label_gender);
        genderValue = (TextView) findViewById(R.id.value_gender);
        vegLabel = (TextView) findViewById(R.id.label_veg);
        vegValue = (TextView) findViewById(R.id.value_veg);
        zipLabel = (TextView) findViewById(R.id.label_zip);
        zipValue = (TextView) findViewById(R.id.value_zip);
        allergyLabel = (TextView) findViewById(R.id.label_allergy);
        allergyValue = (TextView) findViewById(R.id.value_allergy);
        findingsLabel = (TextView) findViewById(R.id.label_findings);
        findingsValue = (TextView) findViewById(R.id.value_findings);

        ageRow = (LinearLayout) findViewById(R.id.row_one_age);
        heightRow = (LinearLayout) findViewById(R.id.row_one_height);
        dateValue = (TextView) findViewById(R.id.date_of_purchase);
        dateLabel = (TextView) findViewById(R.id.date_of);
        genderRow = (LinearLayout) findViewById(R.id.row_two_gender);
        weightRow = (LinearLayout) findViewById(R.id.row_two_weight);
        vegRow = (LinearLayout) findViewById(R.id.row_three_veg);
        zipRow = (LinearLayout) findViewById(R.id.row_three_zip);
        sendLayout = (RelativeLayout) findViewById(R.id.send);

        //SHARED PREFERENCE GET INTENT AND DATA
        chooseCheck = getSharedPreferences("Choose", MODE_PRIVATE);
        // onStart repeats these reads. The values read here decide the views. onStart's reads come
        // later, so they are the values sendEmail uses.
        intent = chooseCheck.getInt("Choosekey", 0);

        intentCheck = getSharedPreferences("Support", MODE_PRIVATE);
        in = intentCheck.getInt("Supportkey", 0);

        Intent startIntent = getIntent();
        // Reads launch extra "in" into type, 0 when absent. onStart does not read it again.
        type = startIntent.getIntExtra("in", 0);

        businessCheck = getSharedPreferences("Business", MODE_PRIVATE);
        bIntent = businessCheck.getInt("Businesskey", 0);

        details = getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);
        str = details.getString("TextKEY", "");

        Intent eintent = getIntent();
        // typeEnquiry, from the launch extra "intent", only chooses the display branch at 292.
        // sendEmail does not use it.
        int typeEnquiry = eintent.getIntExtra("intent", 0);
        diet = getSharedPreferences("diet", MODE_PRIVATE);
        // The diet fields appear on screen and in the email when type is 1 or intent is 5.
        age = diet.getString("age", "");
        height = diet.getString("height", "");
        weight = diet.getString("weight", "");
        gender = diet.getString("gender", "");
        veg = diet.getString("veg", "");
        zip = diet.getString("zip", "");
        allergy = diet.getString("allergy", "");
        findings = diet.getString("diagnosis", "");


        usersDetails = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issues = usersDetails.getString("IssueTextKEY", "");
        orderId = usersDetails.getString("OrderTextKEY", "");
        // purchaseDate is loaded only here. onStart does not reload it.
        purchaseDate = usersDetails.getString("DateTextKEY", "");

        buttonCheck = getSharedPreferences("yesNo", MODE_PRIVATE);
        yesIntent = buttonCheck.getInt("yesNokey", 0);

        // dateIntent only chooses between the stored date and fixed text on screen. The intent 5
        // email always includes purchaseDate.
        dateIntent = buttonCheck.getInt("DyesNokey", 0);

        ImageView home = findViewById(R.id.home_button);
        home.setOnClickListener(v -> onBackClick(v));

        headerText.setText(Html.fromHtml(getResources().getString(R.string.contact_details)));
        // The display chain checks intent 1, then intent 2, then typeEnquiry 2, then intent 3.
        // Intent 5 is a separate if at 311 that runs after this chain. For example, intent 5 with
        // typeEnquiry 2 runs both blocks, and the second block's detail text replaces the first's.
        if (intent == 1) {
            if (bIntent == 1) {
                subjectLabel.setText("Enquiry  For :");
                subjectValue.setText(" Affiliated sign up Request");
            } else if (bIntent == 2) {

                subjectLabel.setText("Enquiry  For :");
                subjectValue.setText(" Reseller Partner Request");
            } else if (bIntent == 3) {
                // For bIntent 3 the subject is hidden, and the matching email branch at 90 leaves
                // the subject out too.
                subjectLabel.setVisibility(View.GONE);
                subjectValue.setVisibility(View.GONE);
                subjectLabel.setText("Other enquiry :");
                subjectValue.setText(" Other enquiry");
            }

            detailLabel.setText("Enquiry details: ");
            detailValue.setText(str);
            // The order views are hidden because business enquiries carry no order ID.
            orderLabel.setVisibility(View.GONE);
            orderValue.setVisibility(View.GONE);

        } else if (intent == 2) {
            // When in is 1 or type is 1, the issue text is shown as the subject. Other in values
            // show fixed software names.
            if (in == 1 || type == 1) {
                subjectLabel.setText("Query Details :");
                subjectValue.setText(issues);

            } else if (in == 2) {
                subjectLabel.setText("Software Name:");
                subjectValue.setText(" Business Management Software");

            } else if (in == 3) {
                subjectLabel.setText(" Password Recovery");
                subjectValue.setText(" Password Recovery");

            } else if (in == 4) {
                subjectLabel.setText("Software Name:");
                subjectValue.setText("File or Database Conversion");
            }

            // type 1 shows the health rows and hides the issue detail, date and consultation rows.
            // Any other type shows the issue text in the detail row.
            if (type == 1) {
                if (extraText != null) {
                    extraLabel.setVisibility(View.VISIBLE);
                } else {
                    extraLabel.setVisibility(View.GONE);
                }
                ageLabel.setVisibility(View.VISIBLE);
                ageValue.setVisibility(View.VISIBLE);
                ageRow.setVisibility(View.VISIBLE);
                heightRow.setVisibility(View.VISIBLE);
                heightLabel.setVisibility(View.VISIBLE);
                heightValue.setVisibility(View.VISIBLE);
                detailLabel.setVisibility(View.GONE);
                detailValue.setVisibility(View.GONE);
                extraLabel.setVisibility(View.GONE);

                weightRow.setVisibility(View.VISIBLE);
                genderRow.setVisibility(View.VISIBLE);
                vegRow.setVisibility(View.VISIBLE);
                zipRow.setVisibility(View.VISIBLE);

                dateLabel.setVisibility(View.GONE);
                dateValue.setVisibility(View.GONE);
                consultRow.setVisibility(View.GONE);

                ageLabel.setText("Age     :");
                ageValue.setText(age);
                heightLabel.setText("Height :");
                heightValue.setText(height);
                weightLabel.setText("Weight :");
                weightValue.setText(weight);
                genderLabel.setText("Gender :");
                genderValue.setText(gender);
                vegLabel.setText("Vegetarian/Non Vegetarian :");
                vegValue.setText(veg);
                zipLabel.setText("Zipcode :");
                zipValue.setText(zip);
                allergyLabel.setText("Food allergies (if any) :");
                allergyValue.setText(allergy);
                findingsLabel.setText("Any findings/details from recent diagnosis or routine health check up (if any) :");
                findingsValue.setText(findings);
            } else {
                detailLabel.setText("Issue Details: ");
                detailValue.setText(issues);
            }
            // yesIntent 1 shows the stored order ID, and anything else shows fixed "not purchased"
            // text. The email body includes orderId either way.
            if (yesIntent == 1) {
                orderLabel.setText("Order ID: ");
                orderValue.setText(orderId);
            } else {
                orderLabel.setText("Order ID: ");
                orderValue.setText("No, I have not purchased yet.");
            }

        } else if(typeEnquiry == 2) {
            subjectLabel.setText("Enquiry For:");
            subjectValue.setText("Query related to Purchase");
            detailLabel.setText("Issue Details: ");
            detailValue.setText(issues);
            if (yesIntent == 1) {
                orderLabel.setText("Order ID: ");
                orderValue.setText(orderId);
            } else {
                orderLabel.setText("Order ID: ");
                orderValue.setText("No, I have not purchased yet.");
            }
        } else if (intent == 3) {
            // Feedback has no subject, so those views are hidden and the detail row shows the
            // stored free text.
            subjectLabel.setVisibility(View.GONE);
            subjectValue.setVisibility(View.GONE);
            detailLabel.setText("Feedback or Suggestion: ");
            detailValue.setText(str);

        }
        // This is not part of the else-if chain and runs for intent 5 whatever ran above. It shows
        // the health rows plus the order, date and query detail rows.
        if (intent == 5) {
            // The subject views are hidden only in this case. Otherwise they keep whatever the
            // chain above set.
            if (in == 1 || type == 1) {
                subjectLabel.setText("Details :");
                subjectLabel.setVisibility(View.GONE);
                subjectValue.setVisibility(View.GONE);
            }
            if (extraText != null) {
                extraLabel.setVisibility(View.VISIBLE);
            } else {
                extraLabel.setVisibility(View.GONE);
            }
            ageLabel.setVisibility(View.VISIBLE);
            ageValue.setVisibility(View.VISIBLE);
            ageRow.setVisibility(View.VISIBLE);
            heightRow.setVisibility(View.VISIBLE);
            heightLabel.setVisibility(View.VISIBLE);
            heightValue.setVisibility(View.VISIBLE);
            detailLabel.setVisibility(View.VISIBLE);
            detailValue.setVisibility(View.VISIBLE);
            extraLabel.setVisibility(View.GONE);
            weightRow.setVisibility(View.VISIBLE);
            genderRow.setVisibility(View.VISIBLE);
            vegRow.setVisibility(View.VISIBLE);
            zipRow.setVisibility(View.VISIBLE);

            ageLabel.setText("Age     :");
            ageValue.setText(age);
            heightLabel.setText("Height :");
            heightValue.setText(height);
            weightLabel.setText("Weight :");
            weightValue.setText(weight);
            genderLabel.setText("Gender :");
            genderValue.setText(gender);
            vegLabel.setText("Vegetarian/Non Vegetarian :");
            vegValue.setText(veg);
            zipLabel.setText("Zipcode :");
            zipValue.setText(zip);
            allergyLabel.setText("Food allergies (if any) :");
            allergyValue.setText(allergy);
            findingsLabel.setText("Any findings/details from recent diagnosis or routine health check up (if any) :");
            findingsValue.setText(findings);
            // Same rule as at 284: the order ID on screen depends on yesIntent, but the email does
            // not.
            if (yesIntent == 1) {
                orderLabel.setText("Order ID: ");
                orderValue.setText(orderId);
            } else {
                orderLabel.setText("Order ID: ");
                orderValue.setText("No, I have not purchased yet.");
            }
            if (dateIntent == 1) {
                dateLabel.setText("Date of Purchase: ");
                dateValue.setText(purchaseDate);
            } else {
                dateLabel.setText("Date of purchase: ");
                dateValue.setText("No, I do not remember the date of purchase. ");
            }
            // This is set last, so the query text replaces any detail text set earlier in this
            // method.
            detailLabel.setText("Query Details: ");
            detailValue.setText(issues);

        }

        backLayout.setOnClickListener(v -> onBackButtonClick(v));
        // The lambda passes the mailId read at 114. sendEmail reads the other fields at tap time,
        // so it sees what onStart loaded.
        sendLayout.setOnClickListener(v -> sendEmail(mailId,v));

        // ads

        hiddenAdLayout = (LinearLayout) findViewById(R.id.ad_parent_layout);
        // The ad parent starts hidden. Only NativeAdLoader, given both the container and this
        // layout, can change that.
        hiddenAdLayout.setVisibility(View.GONE);
        adContainer = findViewById(R.id.ad_container);

        if (activeAdds) {
            NativeAdLoader.load(this,adContainer,hiddenAdLayout);
        }

    }

    //SHARED PREFERENCE GET DATA
    @Override
    protected void onStart() {
        // Android calls onStart after onCreate and each time the Activity comes back to the
        // foreground. It reloads the selectors, str, issues and orderId, but not type, the diet
        // fields, purchaseDate or dateIntent, and it does not update any view.
        super.onStart();

        chooseCheck = getSharedPreferences("Choose", MODE_PRIVATE);
        intent = chooseCheck.getInt("Choosekey", 0);

        intentCheck = getSharedPreferences("Support", MODE_PRIVATE);
        in = intentCheck.getInt("Supportkey", 0);

        businessCheck = getSharedPreferences("Business", MODE_PRIVATE);
        bIntent = businessCheck.getInt("Businesskey", 0);

        details = getSharedPreferences("SHARED_PREFS", MODE_PRIVATE);
        str = details.getString("TextKEY", "");

        usersDetails = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        issues = usersDetails.getString("IssueTextKEY", "");
        orderId = usersDetails.getString("OrderTextKEY", "");

        buttonCheck = getSharedPreferences("yesNo", MODE_PRIVATE);
        yesIntent = buttonCheck.getInt("yesNokey", 0);
        // Logs the reloaded selectors so they can be compared with the ones logged when sending.
        Log.e("Abc", "Choose" + intent + "yes no:-" + yesIntent + "intentNo" + in + "businessIntentNo" + bIntent);


    }
}
