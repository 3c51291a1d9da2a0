/*
 * Robolectric tests for the thyroid care category. The first test opens its eleven topics, checks
 * each simple class name Activityt1 to Activityt11, checks the content of several of them, and
 * checks back behaviour. The unpaid test checks that a seven-day entry only launches a purchase
 * while proLayout stays visible. The paid test buys from the pro list, opens each of the ten
 * unlocked rows and checks its screen and key. It then reopens the category to see proLayout
 * hidden and an entry open SevenDays directly. The rule restores the unpaid BillingClient answer
 * after each test.
 */
package com.example.main.allinoneactivityapp.Thyroid_care;

import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.next;
import static com.example.main.allinoneactivityapp.Screens.openCategory;
import static com.example.main.allinoneactivityapp.Screens.text;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThyroidTest {

    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensThyroidItsTopicsAndBack() {
        Thyroid thyroid = (Thyroid) openCategory(R.id.home_thyroid_care);
        // Order matters: topic i must open Activityt(i + 1), so the first entry opens Activityt1
        // and the last, yoga, opens Activityt11.
        int[] topics = {R.id.Thyroid_Care, R.id.seven_days_diet_high_thyroid, R.id.Regular_Diet_High_Thyroid,
                R.id.Regular_Diet_Low_Thyroid, R.id.diet_pregnancy_high_thyroid, R.id.diet_pregnancy_low_thyroid,
                R.id.remedy_high_thyroid, R.id.remedy_low_thyroid, R.id.tips_high_thyroid, R.id.tips_low_thyroid, R.id.yoga};
        for (int i = 0; i < topics.length; i++) {
            thyroid.findViewById(topics[i]).performClick();
            Activity topic = next(thyroid);
            assertEquals("Activityt" + (i + 1), topic.getClass().getSimpleName());
            // Only some topics get content checks; the text helper casts the found view to
            // TextView and reads its text.
            if (topic instanceof Activityt1) {
                assertNotNull(((ImageView) topic.findViewById(R.id.img_left)).getDrawable());
            } else if (topic instanceof Activityt6) {
                assertNotNull(((ImageView) topic.findViewById(R.id.img1)).getDrawable());
            } else if (topic instanceof Activityt7) {
                assertEquals("Home Remedies for Hyperthyroidism (High Thyroid)", text(topic, R.id.header_lbl_t7));
                assertEquals("thyroidt7", text(topic, R.id.desc_lbl_t7));
            } else if (topic instanceof Activityt8) {
                assertEquals("t_text5", text(topic, R.id.text));
            } else if (topic instanceof Activityt9) {
                assertEquals("b27", text(topic, R.id.textView192));
            } else if (topic instanceof Activityt10) {
                assertEquals("special_tips_for_hypothyroidism", text(topic, R.id.textView3));
            } else if (topic instanceof Activityt11) {
                assertEquals("oprn_schedule", text(topic, R.id.question));
            }
            // For i = 0 and 1 back finishes the topic; from the third topic on the exit dialog
            // appears and is dismissed without finishing it.
            topic.onBackPressed();
            // The category counts topic visits; from the third on, back asks through the exit dialog first.
            if (i < 2) {
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topic.isFinishing());
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
        }
        // After the loop, back on the category finishes it directly.
        thyroid.onBackPressed();
        assertTrue(thyroid.isFinishing());
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        Thyroid thyroid = (Thyroid) openCategory(R.id.home_thyroid_care);
        thyroid.findViewById(R.id.seven_days_diet_high).performClick();
        // The looper still has work right after the click, which shows a purchase answer was
        // posted instead of a screen starting.
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(thyroid).getNextStartedActivity());
        assertTrue(locked(thyroid));
        // With the purchase unanswered as paid, the pro banner stays visible.
        assertEquals(View.VISIBLE, thyroid.findViewById(R.id.proLayout).getVisibility());
    }

    @Test
    public void paidPurchaseUnlocksTheProListWhichOpensItsEntries() {
        BillingClient.setPurchaseAnswerForTests(true);
        Thyroid thyroid = (Thyroid) openCategory(R.id.home_thyroid_care);
        // pro_button opens the pro list screen, which is idled before its row 0, the purchase, is
        // clicked.
        thyroid.findViewById(R.id.pro_button).performClick();
        Activity pro = next(thyroid);
        idle();
        ((ListView) pro.findViewById(R.id.praoList)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        // The paid answer clears the lock and the list screen finishes itself, having started the
        // unlocked list that next() builds.
        assertTrue(pro.isFinishing());

        Activity unlocked = next(pro);
        ListView list = unlocked.findViewById(R.id.praoList);
        // opens and keys are parallel, ten each; the nulls at 6 and 7 belong to the two
        // foods-to-avoid screens, which get no "key" extra.
        Class<?>[] opens = {SevenDays.class, SevenDays.class, DietPlan.class, DietPlan.class, DietPlan.class, DietPlan.class,
                Foods_to_avoid_high_thyroid_pro.class, Foods_to_avoid_pro_low_thyroid.class,
                Food_to_eat_pro_high_thyroid.class, Food_to_eat_pro_low_thyroid.class};
        String[] keys = {"weekthyr1", "weekthyr2", "thyr3", "thyr4", "thyr7", "thyr8", null, null, "thyr13", "thyr14"};
        for (int i = 0; i < opens.length; i++) {
            list.performItemClick(null, i, i);
            // peek keeps the intent queued, so next() on the following line still builds it.
            Intent started = shadowOf(unlocked).peekNextStartedActivity();
            assertEquals(keys[i], started.getStringExtra("key"));
            Activity entry = next(unlocked);
            assertEquals(opens[i], entry.getClass());
            // Row 2 is the first DietPlan row, and its day name is "thyr30".
            if (entry instanceof DietPlan && i == 2) {
                assertEquals("thyr30", text(entry, R.id.dayname));
            }
        }

        // Unlocked, the category hides its pro banner and its own pro entry opens the week plan.
        Thyroid again = (Thyroid) openCategory(R.id.home_thyroid_care);
        // Once unlocked, a newly opened category hides its pro banner.
        assertEquals(View.GONE, again.findViewById(R.id.proLayout).getVisibility());
        // seven_days_diet_low starts SevenDays with key "weekthyr2", the same key as row 1 of the
        // unlocked list; the intent is only read.
        again.findViewById(R.id.seven_days_diet_low).performClick();
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(SevenDays.class.getName(), started.getComponent().getClassName());
        assertEquals("weekthyr2", started.getStringExtra("key"));
    }
}
