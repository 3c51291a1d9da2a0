/*
 * Robolectric tests for the low blood pressure category, driven through the shared Screens
 * helpers. The first test opens each topic in turn, checks which screen starts and what it shows,
 * then checks how back behaves. The other two tests toggle BillingClient's purchase answer. While
 * it is unpaid, pro entries only launch a purchase and the "unlock"/"pro" preference stays locked.
 * Once it is paid, buying from the pro list finishes that screen and starts Prolowbp, whose
 * entries then open their plans. The rule puts the answer back to unpaid after each test, so a
 * paid test cannot change the ones that follow it.
 */
package com.example.main.allinoneactivityapp.Low_BP;

import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.next;
import static com.example.main.allinoneactivityapp.Screens.openCategory;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LowBpTest {

    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensLowBpItsTopicsAndBack() {
        // openCategory builds the home, clicks the entry, builds the screen that was started, and
        // then drains the main looper. That way any billing answers the category requested have
        // already arrived before the test clicks anything.
        Lowbp lowbp = (Lowbp) openCategory(R.id.home_low_bp);
        // topics and screens are parallel arrays: clicking topics[i] must start screens[i], so a
        // topic is added or removed at the same index in both.
        int[] topics = {R.id.activity_1, R.id.activity_2, R.id.activity_3, R.id.activity_4, R.id.activity_5,
                R.id.activity_6, R.id.activity_7, R.id.activity_8, R.id.activity_9};
        Class<?>[] screens = {Activityl1.class, Activityl2.class, Activityl3.class, Activityl4.class, Activityl5.class,
                Tips_to_prevent_low_bp.class, Low_bp_during_pregnancy.class,
                Tips_to_prevent_hypotension_during_pregnancy.class, Activityl9.class};
        for (int i = 0; i < topics.length; i++) {
            // The click only records the started intent on the category's shadow; next() takes
            // that intent and builds the activity, so the category stays the same instance across
            // iterations.
            lowbp.findViewById(topics[i]).performClick();
            Activity topic = next(lowbp);
            assertEquals(screens[i], topic.getClass());
            if (topic instanceof Activityl4) {
                assertNotNull(((ImageView) topic.findViewById(R.id.img6)).getDrawable());
            } else if (topic instanceof Activityl9) {
                assertEquals("Yoga Poses for Hypotension", ((TextView) topic.findViewById(R.id.content)).getText().toString());
                assertEquals("app_28", ((TextView) topic.findViewById(R.id.text3)).getText().toString());
            }
            // i counts visits from zero, so i = 0 and 1 close directly and i = 2 through 8 are met
            // by the exit dialog.
            topic.onBackPressed();
            // The category counts topic visits; from the third on, back asks through the exit dialog first.
            if (i < 2) {
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topic.isFinishing());
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                // The topic is left open and unfinished; only the dialog is closed before the next
                // topic is clicked.
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
        }
        // After all nine topics, back on the category itself finishes it without any dialog.
        lowbp.onBackPressed();
        assertTrue(lowbp.isFinishing());
    }

    @Test
    public void lockedProItemsLaunchThePurchaseAndStayLocked() {
        Lowbp lowbp = (Lowbp) openCategory(R.id.home_low_bp);
        lowbp.findViewById(R.id.dietplan).performClick();
        // A looper that still has work right after the click shows the click posted a purchase
        // answer instead of starting a screen directly.
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        // Once the unpaid answer has run, nothing has been started and locked() still reads "pro"
        // as true (true is also its default when the key is absent).
        assertNull(shadowOf(lowbp).getNextStartedActivity());
        assertTrue(locked(lowbp));

        lowbp.findViewById(R.id.pro1).performClick();
        Activity pro = next(lowbp);
        // The pro list screen is idled before the item click so its own billing setup has answered
        // first.
        idle();
        ((ListView) pro.findViewById(R.id.list1)).performItemClick(null, 1, 1);
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
    }

    @Test
    public void paidPurchaseUnlocksTheProListWhichOpensItsEntries() {
        // Makes later purchase answers paid; the rule resets this after the test.
        BillingClient.setPurchaseAnswerForTests(true);
        Lowbp lowbp = (Lowbp) openCategory(R.id.home_low_bp);
        lowbp.findViewById(R.id.pro1).performClick();
        Activity pro = next(lowbp);
        idle();
        ((ListView) pro.findViewById(R.id.list1)).performItemClick(null, 0, 0);
        idle();
        // Item 0 is the purchase; after the paid answer runs, "unlock"/"pro" reads false.
        assertFalse(locked(pro));
        // The pro list finishes itself and starts its unlocked replacement, which next() then
        // builds.
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        assertTrue(unlocked instanceof Prolowbp);
        idle();
        // keys and screens are parallel to the list rows; a null key means that row's intent
        // carries no "key" extra, since getStringExtra returns null for a missing extra.
        String[] keys = {"low1", null, "low4"};
        Class<?>[] screens = {DietPlan.class, Food_to_eat_for_low_blood_pressure.class, DietPlan.class};
        ListView list = unlocked.findViewById(R.id.list1);
        assertEquals(keys.length, list.getAdapter().getCount());
        for (int i = 0; i < keys.length; i++) {
            list.performItemClick(null, i, i);
            // peek reads the started intent without removing it, so next() can still build the
            // same intent on the following line.
            assertEquals(keys[i], shadowOf(unlocked).peekNextStartedActivity().getStringExtra("key"));
            Activity entry = next(unlocked);
            assertEquals(screens[i], entry.getClass());
            if (i == 0) {
                // The first DietPlan entry shows this exact day name.
                assertEquals("lowbp10", ((TextView) entry.findViewById(R.id.dayname)).getText().toString());
            }
        }

        // Unlocked, the category's own pro entries open their diet plans with their keys.
        Lowbp again = (Lowbp) openCategory(R.id.home_low_bp);
        // A newly opened category reads the unlocked preference, so this click starts the plan
        // directly instead of launching a purchase; only the intent is inspected and nothing is
        // built.
        again.findViewById(R.id.dietplan).performClick();
        assertEquals("low1", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
        again.findViewById(R.id.medicine).performClick();
        assertEquals("low4", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
    }
}
