/*
 * Robolectric tests for the pregnancy category, built from the shared Screens helpers. One test
 * walks all twenty topics, checking the screen class, that some text is visible, a few exact
 * contents, and the back behaviour. One test checks that unpaid pro entries only launch a
 * purchase. Two tests check the unlocked pro entries: one reaches them through the paid purchase
 * and the pro list screen, and one writes the unlock preference directly and clicks the category's
 * own entries. PRO_SCREENS and PRO_KEYS are shared by the last two tests, so both the list and the
 * category must keep the same order.
 */
package com.example.main.allinoneactivityapp.Pregnancy_Tips;

import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.next;
import static com.example.main.allinoneactivityapp.Screens.openCategory;
import static com.example.main.allinoneactivityapp.Screens.showsText;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PregnancyTipsTest {

    /** The category's pro entries, in list order: the screen each opens and the key it passes. */
    private static final Class<?>[] PRO_SCREENS = {SevenDays.class, DietPlan.class, SevenDays.class, DietPlan.class,
            SevenDays.class, DietPlan.class, Foods_to_avoid_oldpro_preg.class, Foods_to_eat_oldpro_preg.class, DietPlan.class};
    /**
     * Parallel to PRO_SCREENS by index; the nulls at 6 and 7 belong to the two food screens, which
     * start without a "key" extra.
     */
    private static final String[] PRO_KEYS = {"weekpreg1", "preg2", "weekpreg3", "preg4", "weekpreg5", "preg6", null, null, "preg14"};

    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensPregnancyItsTopicsAndBack() {
        // openCategory drains the looper after building, so the category's billing answers have
        // arrived before any click.
        Pregnancy pregnancy = (Pregnancy) openCategory(R.id.home_pregnancy_tips);
        // topics and screens are parallel, twenty each: topics[i] must start screens[i].
        int[] topics = {R.id.topic1_preg, R.id.topic2_preg, R.id.topic3_preg, R.id.topic4_preg, R.id.topic5_preg,
                R.id.topic6_preg, R.id.topic7_preg, R.id.topic8_preg, R.id.topic9_preg, R.id.topic10_preg,
                R.id.topic11_preg, R.id.topic12_preg, R.id.topic13_preg, R.id.topic14_preg, R.id.topic15_preg,
                R.id.topic16_preg, R.id.topic17_preg, R.id.topic18_preg, R.id.topic19_preg, R.id.topic20_preg};
        Class<?>[] screens = {Activityp1.class, Activityp2.class, Activityp3.class, Activityp4.class, Activityp5.class,
                Activityp6.class, Activityp7.class, Activityp8.class, Activityp9.class, Diarrhea_during_pregnancy.class,
                Diabetes_during_pregnancy.class, HBP_during_pregnancy.class, LBP_during_pregnancy.class,
                Constipation_during_pregnancy.class, Swelling_in_ankle.class, Activityp16.class, Activityp17.class,
                Activityp18.class, Activityp19.class, Activityp20.class};
        for (int i = 0; i < topics.length; i++) {
            pregnancy.findViewById(topics[i]).performClick();
            Activity topic = next(pregnancy);
            assertEquals(screens[i], topic.getClass());
            // showsText walks the decor view recursively and is true only if some visible TextView
            // has non-empty text; images are not counted here.
            assertTrue(showsText(topic.getWindow().getDecorView()));
            if (topic instanceof Activityp18) {
                assertEquals("Exercises to Avoid during Pregnancy", ((TextView) topic.findViewById(R.id.title_view)).getText().toString());
            } else if (topic instanceof Activityp19) {
                assertEquals("tip19", ((TextView) topic.findViewById(R.id.tips_heading)).getText().toString());
            } else if (topic instanceof Constipation_during_pregnancy) {
                assertNotNull(((ImageView) topic.findViewById(R.id.pkimage)).getDrawable());
            }
            // For i = 0 and 1 back finishes the topic directly; from i = 2 on it opens the exit
            // dialog instead.
            topic.onBackPressed();
            // The category counts topic visits; from the third on, back asks through the exit dialog first.
            if (i < 2) {
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topic.isFinishing());
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                // Closing the dialog leaves the topic unfinished; the next iteration clicks on the
                // same category instance.
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
        }
        pregnancy.onBackPressed();
        assertTrue(pregnancy.isFinishing());
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        Pregnancy pregnancy = (Pregnancy) openCategory(R.id.home_pregnancy_tips);
        // With the unpaid answer, this entry starts nothing and only posts a purchase answer,
        // which is why the looper is not idle right after the click.
        pregnancy.findViewById(R.id.order_diet_day1_for_preg).performClick();
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(pregnancy).getNextStartedActivity());
        assertTrue(locked(pregnancy));

        // This link opens the pro list screen, which is then idled so its billing setup has
        // answered before the item click.
        pregnancy.findViewById(R.id.link_prod_preg).performClick();
        Activity pro = next(pregnancy);
        idle();
        ((ListView) pro.findViewById(R.id.pro_preg_list)).performItemClick(null, 1, 1);
        // Same pending-answer check as above, this time for the list item.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
    }

    @Test
    public void paidPurchaseUnlocksTheProListWhoseEntriesOpen() {
        // Purchases now come back paid until the rule resets the answer.
        BillingClient.setPurchaseAnswerForTests(true);
        Pregnancy pregnancy = (Pregnancy) openCategory(R.id.home_pregnancy_tips);
        pregnancy.findViewById(R.id.link_prod_preg).performClick();
        Activity pro = next(pregnancy);
        idle();
        ListView list = pro.findViewById(R.id.pro_preg_list);
        // Item 0 is the purchase row; idle() lets the paid answer write the unlock preference.
        list.performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        // The paid pro screen finishes itself and starts the unlocked screen.
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        // The list is looked up again because the earlier one belongs to the finished screen.
        list = unlocked.findViewById(R.id.pro_preg_list);
        // The unlocked list must have exactly nine rows, one per PRO_SCREENS entry.
        assertEquals(PRO_KEYS.length, list.getAdapter().getCount());
        for (int i = 0; i < PRO_KEYS.length; i++) {
            list.performItemClick(null, i, i);
            Activity entry = next(unlocked);
            assertEquals(PRO_SCREENS[i], entry.getClass());
            // The key is read from the built entry's own intent, so a row that passes no extra
            // yields null.
            assertEquals(PRO_KEYS[i], entry.getIntent().getStringExtra("key"));
        }
    }

    @Test
    public void unlockedCategoryEntriesOpenTheirDietPlansWithTheirKeys() {
        // Writes "pro" = false directly, so the category opens unlocked without going through a
        // purchase.
        RuntimeEnvironment.getApplication().getSharedPreferences("unlock", Context.MODE_PRIVATE).edit().putBoolean("pro", false).commit();
        Pregnancy pregnancy = (Pregnancy) openCategory(R.id.home_pregnancy_tips);
        // Ordered to match PRO_SCREENS and PRO_KEYS: entries[i] must start PRO_SCREENS[i] with
        // PRO_KEYS[i].
        int[] entries = {R.id.order_diet_all_days_day1_for_preg, R.id.order_diet_day1_for_preg,
                R.id.order_diet_all_days_day2_for_preg, R.id.order_diet_day2_for_preg,
                R.id.order_diet_all_days_day3_for_preg, R.id.order_diet_day3_for_preg,
                R.id.order_diet_foods_to_avoid_for_preg, R.id.order_diet_foods_to_eat_for_preg,
                R.id.order_pregnancy_diet_for_preg};
        // the last one goes through PregnancyDietClickListener
        for (int i = 0; i < entries.length; i++) {
            pregnancy.findViewById(entries[i]).performClick();
            // The intent is only compared and never built; getNextStartedActivity removes it, so
            // each iteration sees only the intent its own click started.
            Intent started = shadowOf(pregnancy).getNextStartedActivity();
            assertEquals(PRO_SCREENS[i].getName(), started.getComponent().getClassName());
            assertEquals(PRO_KEYS[i], started.getStringExtra("key"));
        }
    }
}
