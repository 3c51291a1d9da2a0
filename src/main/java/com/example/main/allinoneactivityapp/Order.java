package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.example.main.allinoneactivityapp.contactus.Email_order_Details;

/**
 * Diet chart order: stores "mailpref"/"mailid" = 2, which SendAllDetails reads to word the mail,
 * then opens the order-number screen.
 */
public class Order extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences.Editor editor = getSharedPreferences("mailpref", MODE_PRIVATE).edit();
        editor.putInt("mailid", 2);
        editor.apply();
        startActivity(new Intent(this, Email_order_Details.class));
        finish();
    }
}
