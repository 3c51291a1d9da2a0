package com.example.main.allinoneactivityapp.Diabetes_Care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.SevenDays;
import com.example.main.allinoneactivityapp.Welcome_screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiabetesCareTest {

    @After
    public void unpaid() {
        BillingClient.setPurchaseAnswerForTests(false);
    }

    /** Builds the activity the given one started last, checking its class. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static Diabetes openCategory() {
        Activity home = Robolectric.buildActivity(Welcome_screen.class).setup().get();
        home.findViewById(R.id.home_diabetes_care).performClick();
        Diabetes diabetes = (Diabetes) next(home, Diabetes.class);
        shadowOf(Looper.getMainLooper()).idle();
        return diabetes;
    }

    private static boolean showsText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean locked(Activity activity) {
        return activity.getSharedPreferences("unlock", Activity.MODE_PRIVATE).getBoolean("pro", true);
    }

    @Test
    public void homeOpensEveryTopicWhichGoesBackOrAsksForARating() {
        Diabetes diabetes = openCategory();
        assertEquals("Glycemic Index Chart",
                ((TextView) diabetes.findViewById(R.id.tips_button_fifteen)).getText().toString());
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
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(topics[i].getSimpleName(), showsText(topic.getWindow().getDecorView()));
            topic.onBackPressed();
            // Each opened topic moves the "My Pref" counter on; from the third on, back asks for a rating.
            if (i < 2) {
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topics[i].getSimpleName(), topic.isFinishing());
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        diabetes.onBackPressed();
        assertTrue(diabetes.isFinishing());
    }

    @Test
    public void lockedProItemsLaunchThePurchaseFlowAndStayLocked() {
        Diabetes diabetes = openCategory();
        diabetes.findViewById(R.id.glucose_daily_owl_plan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(diabetes).getNextStartedActivity());
        assertFalse(diabetes.isFinishing());

        diabetes.findViewById(R.id.tips_button_sixteen).performClick();
        ProDiabetes pro = (ProDiabetes) next(diabetes, ProDiabetes.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pro.findViewById(R.id.unlockBanner).getVisibility());
        ListView list = pro.findViewById(R.id.fitness_menu);
        list.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
    }

    @Test
    public void paidPurchaseUnlocksAndTheProListOpensItsEntries() {
        BillingClient.setPurchaseAnswerForTests(true);
        Diabetes diabetes = openCategory();
        diabetes.findViewById(R.id.glucose_weekly_owl_plan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(locked(diabetes));
        assertTrue(diabetes.isFinishing());
        Diabetes unlocked = (Diabetes) next(diabetes, Diabetes.class);
        assertEquals(View.GONE, unlocked.findViewById(R.id.pro_layout).getVisibility());

        unlocked.findViewById(R.id.tips_button_sixteen).performClick();
        ProDiabetes pro = (ProDiabetes) next(unlocked, ProDiabetes.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pro.findViewById(R.id.unlockBanner).getVisibility());
        ListView list = pro.findViewById(R.id.fitness_menu);
        assertEquals("Daily diet plan",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.firstTV)).getText().toString());
        Class<?>[] entries = {DietPlan.class, SevenDays.class, Food_to_eat_pro.class, Food_to_avoid_pro.class};
        String[] keys = {"diab1", "diabweek", null, null};
        for (int i = 0; i < entries.length; i++) {
            list.performItemClick(null, i, i);
            Intent started = shadowOf(pro).peekNextStartedActivity();
            assertEquals(keys[i], started.getStringExtra("key"));
            Activity entry = next(pro, entries[i].asSubclass(Activity.class));
            assertFalse(entries[i].getSimpleName(), entry.isFinishing());
        }
    }
}
