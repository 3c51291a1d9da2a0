/*
 * Walks the diabetes category under Robolectric. Tests open it from the home through the shared
 * Screens helpers, click each topic button or pro entry and build what it started. The first test
 * checks that all sixteen topics show text and that back follows the "My Pref" counter. The others
 * cover the pro plans and the ProDiabetes list while unpaid, where nothing opens, and after a
 * purchase answered yes, where the category restarts without its pro panel and each list row opens
 * its screen with the expected key.
 */
package com.example.main.allinoneactivityapp.Diabetes_Care;

import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.next;
import static com.example.main.allinoneactivityapp.Screens.openCategory;
import static com.example.main.allinoneactivityapp.Screens.showsText;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiabetesCareTest {

    /**
     * The paid test sets the purchase answer and does not reset it; the locked test expects to
     * begin unpaid.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensEveryTopicWhichGoesBackOrAsksForARating() {
        Diabetes diabetes = openCategory(R.id.home_diabetes_care, Diabetes.class);
        assertEquals("Glycemic Index Chart",
                ((TextView) diabetes.findViewById(R.id.tips_button_fifteen)).getText().toString());
        // entries and topics run in parallel, sixteen each. For example, index 11 clicks
        // tips_button_twelve_a and expects Activitydi12a, while index 12 clicks tips_button_twelve
        // and expects Activitydi12.
        int[] entries = {R.id.tips_button_one, R.id.tips_button_two, R.id.tips_button_three, R.id.tips_button_four,
                R.id.tips_button_five, R.id.tips_button_six, R.id.tips_button_seven, R.id.tips_button_eight,
                R.id.tips_button_nine, R.id.tips_button_ten, R.id.tips_button_eleven, R.id.tips_button_twelve_a,
                R.id.tips_button_twelve, R.id.tips_button_thirteen, R.id.tips_button_fourteen, R.id.tips_button_fifteen};
        Class<?>[] topics = {Activitydi1.class, Activitydi2.class, Activitydi3.class, Activitydi4.class,
                Activitydi5.class, Activitydi6.class, Activitydi7.class, Activitydi8.class,
                High_carbohydrated_foodlist.class, Tips_to_cutting_down_sugar.class, Increase_diabetes_risk.class,
                Activitydi12a.class, Activitydi12.class, Activitydi13.class, Activitydi14.class, Activitydi15.class};
        for (int i = 0; i < entries.length; i++) {
            diabetes.findViewById(entries[i]).performClick();
            Activity topic = next(diabetes, topics[i].asSubclass(Activity.class));
            // Runs posted work so the topic's text is set before showsText searches the whole
            // window.
            idle();
            assertTrue(topics[i].getSimpleName(), showsText(topic.getWindow().getDecorView()));
            topic.onBackPressed();
            // Each opened topic moves the "My Pref" counter on; from the third on, back asks for a rating.
            if (i < 2) {
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topics[i].getSimpleName(), topic.isFinishing());
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                // Dismissing keeps the topic open, and the loop moves on from the category.
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        diabetes.onBackPressed();
        assertTrue(diabetes.isFinishing());
    }

    @Test
    public void lockedProItemsLaunchThePurchaseFlowAndStayLocked() {
        Diabetes diabetes = openCategory(R.id.home_diabetes_care, Diabetes.class);
        // A pro plan clicked while unpaid opens nothing and leaves the category open.
        diabetes.findViewById(R.id.glucose_daily_owl_plan).performClick();
        idle();
        assertNull(shadowOf(diabetes).getNextStartedActivity());
        assertFalse(diabetes.isFinishing());

        diabetes.findViewById(R.id.tips_button_sixteen).performClick();
        ProDiabetes pro = (ProDiabetes) next(diabetes, ProDiabetes.class);
        idle();
        assertEquals(View.VISIBLE, pro.findViewById(R.id.unlockBanner).getVisibility());
        ListView list = pro.findViewById(R.id.fitness_menu);
        // Row 2 is locked, so while unpaid its click starts nothing.
        list.performItemClick(null, 2, 2);
        idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
    }

    @Test
    public void paidPurchaseUnlocksAndTheProListOpensItsEntries() {
        BillingClient.setPurchaseAnswerForTests(true);
        Diabetes diabetes = openCategory(R.id.home_diabetes_care, Diabetes.class);
        // With the answer set to paid, the weekly plan's click unlocks the category and restarts
        // it.
        diabetes.findViewById(R.id.glucose_weekly_owl_plan).performClick();
        idle();
        assertFalse(locked(diabetes));
        assertTrue(diabetes.isFinishing());
        Diabetes unlocked = (Diabetes) next(diabetes, Diabetes.class);
        // The restarted category hides its pro panel.
        assertEquals(View.GONE, unlocked.findViewById(R.id.pro_layout).getVisibility());

        unlocked.findViewById(R.id.tips_button_sixteen).performClick();
        ProDiabetes pro = (ProDiabetes) next(unlocked, ProDiabetes.class);
        idle();
        assertEquals(View.GONE, pro.findViewById(R.id.unlockBanner).getVisibility());
        ListView list = pro.findViewById(R.id.fitness_menu);
        assertEquals("Daily diet plan",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.firstTV)).getText().toString());
        // Diet rows pass a key extra and the food rows pass none. getStringExtra then returns
        // null, which is what keys expects.
        Class<?>[] entries = {DietPlan.class, SevenDays.class, Food_to_eat_pro.class, Food_to_avoid_pro.class};
        String[] keys = {"diab1", "diabweek", null, null};
        for (int i = 0; i < entries.length; i++) {
            list.performItemClick(null, i, i);
            // peek leaves the intent in place for next() to build.
            Intent started = shadowOf(pro).peekNextStartedActivity();
            assertEquals(keys[i], started.getStringExtra("key"));
            Activity entry = next(pro, entries[i].asSubclass(Activity.class));
            assertFalse(entries[i].getSimpleName(), entry.isFinishing());
        }
    }
}
