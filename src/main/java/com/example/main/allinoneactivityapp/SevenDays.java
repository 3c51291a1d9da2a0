/*
 * Lists the days of the plan named by the launch intent's "key" extra and opens DietPlan for the
 * chosen day, passing the key with the day number appended. An extra row, ll0, appears only for
 * the "weightlossweek" key and opens the fixed plan key "weightloss10". The back image returns to
 * the previous screen and the about image opens Aboutus.
 */
package com.example.main.allinoneactivityapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SevenDays extends Activity {
    ImageView imgback,imgabout;
    TextView text_weightmeasure;
    String key;
    LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_days);

        ll1=(LinearLayout)findViewById(R.id.ll1);
        ll2=(LinearLayout)findViewById(R.id.ll2);
        ll3=(LinearLayout)findViewById(R.id.ll3);
        ll4=(LinearLayout)findViewById(R.id.ll4);
        ll5=(LinearLayout)findViewById(R.id.ll5);
        ll6=(LinearLayout)findViewById(R.id.ll6);
        ll7=(LinearLayout)findViewById(R.id.ll7);
        ll0=(LinearLayout)findViewById(R.id.ll0);

        // The launching intent must carry extras with a "key" string, because both the extras
        // bundle and the key are dereferenced without a null check.
        Bundle bundle=getIntent().getExtras();
        key=bundle.getString("key");

       ll0.setVisibility(View.GONE);

        // Exact, case-sensitive match; any other key leaves ll0 hidden.
        if (key.equals("weightlossweek"))
        {
            ll0.setVisibility(View.VISIBLE);
        }

        ll0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i101010 = new Intent(getApplicationContext(), DietPlan.class);
                i101010.putExtra("key", "weightloss10");
                startActivity(i101010);
            }
        });

        text_weightmeasure=(TextView)findViewById(R.id.text_weightmeasure);
        imgback=(ImageView)findViewById(R.id.imgback);
        imgabout=(ImageView)findViewById(R.id.imgabout);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        imgabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Aboutus.class);
                startActivity(intent);  }
        });

        // The header text is fixed here, whatever key was passed.
        text_weightmeasure.setText("PRO Features");;

        // Each day row builds the DietPlan key by appending its digit; for example, key
        // "weightlossweek" on ll3 sends "weightlossweek3". Because the click reads the key field,
        // a day row always uses the key that onCreate read.
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getApplicationContext(), DietPlan.class);
                i1.putExtra("key", key+"1");
                startActivity(i1);
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getApplicationContext(), DietPlan.class);
                i1.putExtra("key", key+"2");
                startActivity(i1);
            }
        });

        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getApplicationContext(), DietPlan.class);
                i1.putExtra("key", key+"3");
                startActivity(i1);
            }
        });

        ll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getApplicationContext(), DietPlan.class);
                i1.putExtra("key", key+"4");
                startActivity(i1);
            }
        });

        ll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getApplicationContext(), DietPlan.class);
                i1.putExtra("key", key+"5");
                startActivity(i1);
            }
        });

        ll6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getApplicationContext(), DietPlan.class);
                i1.putExtra("key", key+"6");
                startActivity(i1);
            }
        });

        ll7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(getApplicationContext(), DietPlan.class);
                i1.putExtra("key", key+"7");
                startActivity(i1);
            }
        });

    }

}
