/*
 * One topic screen in the eye series. The back icon behaves like the system back key. The previous
 * and next links would replace this screen with Activitye14 or Activitye16, finishing it so the
 * chain does not pile up on the back stack. Both links are set to GONE at the end of onCreate, so
 * their listeners are wired but cannot be tapped until the links are shown.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.main.allinoneactivityapp.R;

// The topic between Activitye14 and Activitye16.
public class Activitye15 extends Activity {
    TextView previousLink, nextLink;

    private void goBack(View view) {
        onBackPressed();
    }

    private void openPreviousScreen(View view) {
        startActivity(new Intent(this, Activitye14.class));
        finish();
    }

    private void openNextScreen(View view) {
        startActivity(new Intent(this, Activitye16.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e15);
        ImageView backButton = findViewById(R.id.e15_back);
        backButton.setOnClickListener(this::goBack);
        previousLink = findViewById(R.id.previous_link);
        previousLink.setOnClickListener(this::openPreviousScreen);
        nextLink = findViewById(R.id.next_link);
        nextLink.setOnClickListener(this::openNextScreen);
        previousLink.setVisibility(View.GONE);
        nextLink.setVisibility(View.GONE);
    }
}
