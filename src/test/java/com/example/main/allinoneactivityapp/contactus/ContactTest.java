package com.example.main.allinoneactivityapp.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    /** Builds the activity the given one started last. */
    private static Activity next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent mailOf(Activity sendAllDetails) {
        sendAllDetails.findViewById(R.id.send).performClick();
        Intent chooser = shadowOf(sendAllDetails).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void orderMailNamesTheDietChart() {
        Activity order = Robolectric.buildActivity(Order.class).setup().get();
        assertTrue(order.isFinishing());
        Activity orderDetails = next(order);
        assertTrue(orderDetails instanceof Email_order_Details);
        orderDetails.findViewById(R.id.forNextLayout).performClick();
        Activity dietician = next(orderDetails);
        for (int id : new int[] {R.id.age, R.id.height, R.id.weight, R.id.gender, R.id.code}) {
            ((EditText) dietician.findViewById(id)).setText("1");
        }
        dietician.findViewById(R.id.next).performClick();
        dietician.findViewById(R.id.submit).performClick();
        Activity details = next(dietician);
        details.findViewById(R.id.submit).performClick();
        Activity message = next(details);
        ((EditText) message.findViewById(R.id.orderIssueEdit)).setText("my query");
        message.findViewById(R.id.forSendButtonLayout).performClick();
        Intent mail = mailOf(next(message));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Paid for Diet Chart"));
    }
}
