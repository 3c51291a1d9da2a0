/*
 * Drives the heart care category through Robolectric from the home screen. Each test opens the
 * category with openCategory, clicks a view, and then either follows the started screen with next
 * or reads the queued intent through the activity's shadow. The topic test also checks that back
 * finishes the first two topics directly and shows an exit dialog from the third topic on. The
 * billing tests switch between the default unpaid answer and
 * BillingClient.setPurchaseAnswerForTests(true). They read pending work on the main looper as a
 * sign that a purchase flow was launched and is waiting for its answer.
 */
package com.example.main.allinoneactivityapp.Heart_Care;

import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.next;
import static com.example.main.allinoneactivityapp.Screens.openCategory;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HeartCareTest {

    /**
     * Wraps every test; the tests that never set a purchase answer depend on the unpaid outcome.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensHeartItsTopicsAndBack() {
        Heart heart = (Heart) openCategory(R.id.home_heart_care);
        // topics and the screens array below are parallel: topics[i] must open screens[i], so both
        // keep the same fifteen entries in the same order.
        int[] topics = {R.id.heart_label11, R.id.heart_label12, R.id.heart_label13, R.id.heart_label14,
                R.id.heart_label15, R.id.heart_label16, R.id.heart_label17, R.id.heart_label18, R.id.heart_label19,
                R.id.heart_label20, R.id.heart_label21, R.id.heart_label22, R.id.heart_label23, R.id.heart_label24,
                R.id.heart_label25};
        Class<?>[] screens = {Activityhr1.class, Activityhr2.class, Activityhr3.class, Activityhr4.class,
                Activityhr5.class, Activityhr6.class, Activityhr7.class, Foods_that_prevent_heart_disease.class,
                Tips_control_high_blood_pressure.class, Prevent_heartattack.class, Reduce_high_cholesterol.class,
                Keep_heart_healthy.class, Activityhr8.class, Activityhr9.class, Activityhr10.class};
        assertEquals("Causes of Heart Disease", ((TextView) heart.findViewById(R.id.heart_label25)).getText().toString());
        for (int i = 0; i < topics.length; i++) {
            heart.findViewById(topics[i]).performClick();
            Activity topic = next(heart);
            assertEquals(screens[i], topic.getClass());
            // Only these two topics have a fixed text to compare; the others are checked by class
            // alone.
            if (topic instanceof Activityhr9) {
                assertEquals("new_string", ((TextView) topic.findViewById(R.id.descriptionText)).getText().toString());
            } else if (topic instanceof Activityhr10) {
                assertEquals("hrt_content10", ((TextView) topic.findViewById(R.id.tv_item_details)).getText().toString());
            }
            topic.onBackPressed();
            // The category counts topic visits; from the third on, back asks through the exit dialog first.
            if (i < 2) {
                // At i = 0 and 1 back finishes the topic at once; at i = 2 (heart_label13, opening
                // Activityhr3) the topic stays alive with the dialog showing.
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topic.isFinishing());
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
        }
        heart.onBackPressed();
        assertTrue(heart.isFinishing());
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        Heart heart = (Heart) openCategory(R.id.home_heart_care);
        heart.findViewById(R.id.heart_label44).performClick();
        // Right after the click the main looper still holds queued work, taken as the launched
        // purchase. idle() then runs it and the answer, which, unpaid, starts nothing and leaves
        // the category locked.
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(heart).getNextStartedActivity());
        assertTrue(locked(heart));
    }

    @Test
    public void paidPurchaseUnlocksTheProListWhichOpensItsEntries() {
        // Set before the category opens, so the purchase made on the pro screen answers as paid.
        BillingClient.setPurchaseAnswerForTests(true);
        Heart heart = (Heart) openCategory(R.id.home_heart_care);
        heart.findViewById(R.id.heart_label26).performClick();
        Activity pro = next(heart);
        idle();
        ((ListView) pro.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Delivers the purchase answer for the row-0 click, after which the pro screen reports
        // unlocked, finishes and starts ProHeart.
        idle();
        assertFalse(locked(pro));
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        assertTrue(unlocked instanceof ProHeart);
        // keys and screens are parallel over the five pro rows. The last row,
        // Food_to_eat_newpro_heart, gets no "key" extra, so getStringExtra returns null and
        // matches the null entry.
        String[] keys = {"heart1", "heartweek", "heart4", "heart6", null};
        Class<?>[] screens = {DietPlan.class, SevenDays.class, DietPlan.class, DietPlan.class, Food_to_eat_newpro_heart.class};
        ListView list = unlocked.findViewById(R.id.listView);
        assertEquals(keys.length, list.getAdapter().getCount());
        for (int i = 0; i < keys.length; i++) {
            list.performItemClick(null, i, i);
            // peek rather than get, so the intent stays queued for next(unlocked) on the following
            // line.
            Intent started = shadowOf(unlocked).peekNextStartedActivity();
            assertEquals(keys[i], started.getStringExtra("key"));
            assertEquals(screens[i], next(unlocked).getClass());
        }

        // Unlocked, the category's own pro entry opens its diet plan with its key.
        Heart again = (Heart) openCategory(R.id.home_heart_care);
        // On the category opened after the purchase, the same heart_label44 that launches a
        // purchase while locked now starts the diet plan with key heart1.
        again.findViewById(R.id.heart_label44).performClick();
        assertEquals("heart1", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void foodsScreenOpensOrderAndConsultThenBuysOnceTheProductsArrive() {
        Heart heart = (Heart) openCategory(R.id.home_heart_care);
        heart.findViewById(R.id.heart_label18).performClick();
        // Created only: the billing answers are still on their way, so the buttons open the order screens.
        Activity foods = Robolectric.buildActivity(Foods_that_prevent_heart_disease.class,
                shadowOf(heart).getNextStartedActivity()).create().get();
        foods.findViewById(R.id.Order).performClick();
        assertEquals(Order.class.getName(), shadowOf(foods).getNextStartedActivity().getComponent().getClassName());
        foods.findViewById(R.id.consult).performClick();
        assertEquals(Consult.class.getName(), shadowOf(foods).getNextStartedActivity().getComponent().getClassName());
        // Once idle() has run, the billing answers have arrived and the same Order button launches
        // a purchase instead of an activity. The looper is busy right after the click, and once
        // idle nothing starts and the screen stays open.
        idle();
        foods.findViewById(R.id.Order).performClick();
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(foods).getNextStartedActivity());
        assertFalse(foods.isFinishing());
    }
}
