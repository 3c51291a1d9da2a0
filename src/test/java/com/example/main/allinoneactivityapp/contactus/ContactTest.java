package com.example.main.allinoneactivityapp.contactus;

import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.next;
import static com.example.main.allinoneactivityapp.Screens.text;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;
import com.example.main.allinoneactivityapp.Unlock_pro_features;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    private static Activity start(Class<? extends Activity> screen, String key) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("key", key)).setup().get();
    }

    /** The mail SendAllDetails hands to the chooser. */
    private static Intent mailOf(Activity sendAllDetails) {
        sendAllDetails.findViewById(R.id.send).performClick();
        return shadowOf(sendAllDetails).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void feedbackFormRefusesAnEmptyMessageAndMailsAFilledOne() {
        Activity hub = Robolectric.buildActivity(Choose_Bussiness_support.class).setup().get();
        hub.findViewById(R.id.feedback).performClick();
        Activity feedback = next(hub);
        feedback.findViewById(R.id.for_submit_layout).performClick();
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertEquals("Please type your message", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) feedback.findViewById(R.id.orderIssueEdit)).setText("more recipes");
        feedback.findViewById(R.id.for_submit_layout).performClick();
        Intent mail = mailOf(next(feedback));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@brightway.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("User Enquiry From App:Health Tips", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Feedback or suggestion:\nmore recipes"));
    }

    /** Order and Consult lead through the order-number and dietician forms to a mail naming what was paid for. */
    @Test
    public void orderMailNamesTheDietChartAndConsultMailTheConsultation() {
        Object[][] cases = {{Order.class, "Paid for Diet Chart"}, {Consult.class, "Purchased consultation Token"}};
        for (Object[] c : cases) {
            Activity order = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup().get();
            assertTrue(order.isFinishing());
            Activity orderDetails = next(order);
            assertTrue(orderDetails instanceof Email_order_Details);
            orderDetails.findViewById(R.id.yesOrderId).performClick();
            ((EditText) orderDetails.findViewById(R.id.order_orderIdEdit)).setText("GPA.42");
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
            String body = mailOf(next(message)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(body, body.contains((String) c[1]) && body.contains("Order number: GPA.42"));
        }
    }

    @Test
    public void unlockStaysLockedUnpaidAndUnlocksWhenPaid() {
        Activity unlock = Robolectric.buildActivity(Unlock_pro_features.class).setup().get();
        idle();
        unlock.findViewById(R.id.unlock_buy).performClick();
        idle();
        assertTrue(locked(unlock));
        assertFalse(unlock.isFinishing());

        BillingClient.setPurchaseAnswerForTests(true);
        unlock.findViewById(R.id.unlock_buy).performClick();
        idle();
        assertFalse(locked(unlock));
        assertTrue(unlock.isFinishing());
    }

    /** A week list opens the day named by its key; only the weight-loss week shows the extra entry. */
    @Test
    public void weekAndDietEntriesFollowTheKeyExtra() {
        Activity week = start(SevenDays.class, "weightlossweek");
        assertEquals(View.VISIBLE, week.findViewById(R.id.ll0).getVisibility());
        week.findViewById(R.id.ll5).performClick();
        Activity day = next(week);
        assertEquals("weightlossweek50", text(day, R.id.dayname));
        assertEquals("weightlossweek54", text(day, R.id.lunch));
        day.findViewById(R.id.imgback).performClick();
        assertTrue(day.isFinishing());
        week.findViewById(R.id.ll0).performClick();
        assertEquals("weightloss100", text(next(week), R.id.dayname));

        assertEquals(View.GONE, start(SevenDays.class, "animweek").findViewById(R.id.ll0).getVisibility());
        Activity single = start(DietPlan.class, "anim1");
        assertEquals("anim11", text(single, R.id.earlymorning));
        assertEquals(View.GONE, single.findViewById(R.id.ll2).getVisibility());
        assertEquals("Misc Stats about Food Items", text(start(DietPlan.class, "weightloss9"), R.id.text_weightmeasure));
    }
}
