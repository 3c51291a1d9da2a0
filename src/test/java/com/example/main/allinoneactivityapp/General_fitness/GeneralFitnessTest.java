/*
 * Runs the general fitness category under Robolectric. Local click and next helpers press a view
 * and build the activity it started, failing with a named message if nothing was started. One test
 * opens all sixteen topics and follows back through the exit counter and its dialog. Another
 * checks that pro items open nothing while unpaid and that, once a purchase answers yes, the pro
 * list opens every entry. A third feeds height and weight pairs to the BMI screen.
 */
package com.example.main.allinoneactivityapp.General_fitness;

import static com.example.main.allinoneactivityapp.Screens.home;
import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.shows;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.Screens;
import com.example.main.allinoneactivityapp.Welcome_screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GeneralFitnessTest {

    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    /** Builds the activity the given one started last. */
    private static Activity next(Activity from) {
        // peek keeps the intent for Screens.next, while the message names the screen that started
        // nothing.
        assertNotNull(from.getClass().getSimpleName() + " started nothing", shadowOf(from).peekNextStartedActivity());
        return Screens.next(from);
    }

    private static Activity click(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** The category screen, opened from the home. */
    private static Activity fitness() {
        Activity fitness = click(home(), R.id.home_general_fitness);
        assertTrue(fitness instanceof Fitness);
        return fitness;
    }

    /** Every topic opens with its content; back finishes it until the third topic, then asks through the exit dialog. */
    @Test
    public void homeOpensEveryTopicAndBackFollowsTheExitCounter() {
        Activity fitness = fitness();
        // Kept so the flat tummy topic can be backed out of again after the loop.
        Activity flatTummy = null;
        // Sixteen topic ids; only indices 0 and 1 finish on back, and later ones ask.
        int[] topics = {R.id.activity1, R.id.activity2, R.id.activity3, R.id.activity4, R.id.activity5, R.id.activity6,
                R.id.activity7, R.id.activity8, R.id.activity9, R.id.dailyTips, R.id.flatTummy, R.id.longerLife,
                R.id.happiness, R.id.skinTips, R.id.hairRemedies, R.id.skinRemedies};
        for (int i = 0; i < topics.length; i++) {
            Activity topic = click(fitness, topics[i]);
            String name = topic.getClass().getSimpleName();
            if (topic instanceof Flat_tummy_tips) flatTummy = topic;
            assertTrue(name + " shows no text", shows(topic.getWindow().getDecorView(), false));
            // Captured before back so that assertNotSame proves this topic showed a new dialog,
            // since earlier dialogs are never dismissed here.
            Dialog before = ShadowDialog.getLatestDialog();
            topic.onBackPressed();
            assertEquals(name, i < 2, topic.isFinishing());
            if (i >= 2) {
                Dialog exit = ShadowDialog.getLatestDialog();
                assertNotSame(name, before, exit);
                assertTrue(name, exit.isShowing());
            }
        }
        assertNotNull(((ImageView) flatTummy.findViewById(R.id.image10)).getDrawable());
        flatTummy.onBackPressed();
        // A second back on the flat tummy topic asks again; its exit_exit_button finishes the
        // topic and leaves the counter at 4.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_exit_button).performClick();
        assertTrue(flatTummy.isFinishing());
        assertEquals(4, flatTummy.getSharedPreferences("My Pref", Context.MODE_PRIVATE).getInt("key", 0));
        // A fresh first topic, built directly rather than through the category, finishes on back
        // at once with the counter at 4.
        Activity again = Robolectric.buildActivity(Activityf1.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** While locked a pro item launches the purchase flow and opens nothing; paid, the pro list opens every entry. */
    @Test
    public void proItemsStayLockedUnpaidAndOpenOnceBought() {
        Activity fitness = fitness();
        idle();
        // The diet entry is pro, so while unpaid it starts nothing.
        fitness.findViewById(R.id.diet).performClick();
        idle();
        assertNull(shadowOf(fitness).getNextStartedActivity());
        Activity pro = click(fitness, R.id.proOffer);
        assertTrue(pro instanceof ProFit);
        idle();
        ListView list = pro.findViewById(R.id.listview);
        // Eleven rows, matching the keys and others arrays below.
        assertEquals(11, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertFalse(pro.isFinishing());
        assertTrue(locked(pro));

        // The same locked row clicked with the paid answer unlocks; the list finishes and
        // restarts.
        BillingClient.setPurchaseAnswerForTests(true);
        list.performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        ListView entries = unlocked.findViewById(R.id.listview);
        // The arrays are parallel per row. A key means a DietPlan whose day name is the key + "0",
        // for example "fit40" for row 3; a null key means the screen others[i] is expected
        // instead.
        String[] keys = {"fit1", null, null, "fit4", "fit5", "fit6", "fit7", "fit8", "fit9", null, null};
        Class<?>[] others = {null, Food_to_eat_oldpro_fitness.class, Food_to_avoid_oldpro_fitness.class,
                null, null, null, null, null, null, Activityf15.class, Activityf16.class};
        for (int i = 0; i < keys.length; i++) {
            entries.performItemClick(null, i, i);
            Activity entry = next(unlocked);
            if (keys[i] != null) {
                assertTrue(entry instanceof DietPlan);
                assertEquals(keys[i] + "0", ((TextView) entry.findViewById(R.id.dayname)).getText().toString());
            } else {
                assertEquals(others[i], entry.getClass());
                assertTrue(shows(entry.getWindow().getDecorView(), true));
            }
        }
        // A fresh category now opens its diet entry straight to DietPlan, whose day name is
        // "fit10" with no added 0.
        Activity dietPlan = click(fitness(), R.id.diet);
        assertEquals("fit10", ((TextView) dietPlan.findViewById(R.id.dayname)).getText().toString());
        // Back from the unlocked pro list starts the home screen.
        unlocked.onBackPressed();
        Intent home = shadowOf(unlocked).getNextStartedActivity();
        assertEquals(Welcome_screen.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void bmiShowsTheBandAndAsksForEmptyOrZeroFields() {
        Activity bmi = click(fitness(), R.id.bmi);
        // The expected values match weight / (height / 100)² to one decimal: 65 / 1.7² = 22.49
        // gives 22.5, 95 / 2.89 = 32.87 gives 32.9, and 45 / 1.6² = 17.58 gives 17.6. An empty
        // weight or a zero height gets the prompt instead.
        String[][] cases = {{"170", "65", "BMI 22.5: Normal weight"}, {"170", "95", "BMI 32.9: Obese"},
                {"160", "45", "BMI 17.6: Underweight"}, {"170", "", "Enter your height and weight"},
                {"0", "65", "Enter your height and weight"}};
        for (String[] c : cases) {
            ((EditText) bmi.findViewById(R.id.bmi_height)).setText(c[0]);
            ((EditText) bmi.findViewById(R.id.bmi_weight)).setText(c[1]);
            bmi.findViewById(R.id.bmi_calculate).performClick();
            assertEquals(c[2], ((TextView) bmi.findViewById(R.id.bmi_result)).getText().toString());
        }
    }
}
