package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.example.main.allinoneactivityapp.contactus.Email_order_Details;

/**
 * Consultation order: stores "mailpref"/"mailid" = 1, which SendAllDetails reads to word the mail,
 * then opens the order-number screen.
 */
public class Consult extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences.Editor editor = getSharedPreferences("mailpref", MODE_PRIVATE).edit();
        editor.putInt("mailid", 1);
        editor.apply();
        startActivity(new Intent(this, Email_order_Details.class));
        finish();
    }
}
