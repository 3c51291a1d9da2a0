/*
 * Robolectric tests for the skin category. Nineteen home-screen rows must open their screens and
 * show text, and five of those texts are checked against their string resources. Back from a topic
 * goes through an exit dialog from the third visit. The pro list is built directly: it starts a
 * purchase that stays locked while unpaid, or, when paid, reopens unlocked with nine entries.
 */
package com.example.main.allinoneactivityapp.Beautiful_Skin;

import static com.example.main.allinoneactivityapp.Screens.home;
import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.next;
import static com.example.main.allinoneactivityapp.Screens.showsText;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SkinTest {

    /**
     * Paid tests leave the app unlocked while the locked test asserts the opposite. That test
     * therefore depends on this rule to return to the unpaid state between tests.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    /** The pro list has no route in this version: it is built directly, and its billing answers arrive. */
    private static ProSkin openProList() {
        ProSkin pro = Robolectric.buildActivity(ProSkin.class).setup().get();
        idle();
        return pro;
    }

    @Test
    public void homeOpensSkinItsTopicsAndBack() {
        // Unlike the other category tests, this one taps the home row itself and takes the started
        // Skin through next.
        Activity home = home();
        home.findViewById(R.id.home_beautiful_skin).performClick();
        Skin skin = (Skin) next(home);
        // topics and screens are parallel arrays: index i's row must open screens[i]. For example,
        // index 6, combo_skin, opens Tips_for_combination_skin.
        int[] topics = {R.id.acti1, R.id.acti2, R.id.acti3, R.id.acti4, R.id.acti5, R.id.acti6, R.id.combo_skin,
                R.id.dry_skin, R.id.normal_skin, R.id.sensitive_skin, R.id.daily_diet_chart, R.id.glowing_home_remedies,
                R.id.oily_skin_remedies, R.id.pimples_remedies, R.id.dark_spots, R.id.dry_skin_remedies, R.id.yoga,
                R.id.food_to_eat, R.id.food_to_avoid};
        Class<?>[] screens = {Activitysk1.class, Activitysk2.class, Activitysk3.class, Activitysk4.class, Activitysk5.class,
                Activitysk6.class, Tips_for_combination_skin.class, Tips_for_dry_skin.class, Tips_for_normal_skin.class,
                Tips_for_sensitive_skin.class, Activitysk12a.class, Activitysk12.class, Activitysk13.class, Activitysk14.class,
                Activitysk15.class, Activitysk16.class, Activitysk17.class, Activitysk18.class, Activitysk19.class};
        // Topics whose text the code takes from its string resources: {topic index, view, string}.
        int[][] content = {{11, R.id.contenttip1iid, R.string.skintips12}, {12, R.id._67, R.string.tips_Skins12},
                {13, R.id.add, R.string.pm}, {14, R.id.event_202, R.string.skin_tip_6_tab2_1}, {16, R.id.wo, R.string.reg6}};
        for (int i = 0; i < topics.length; i++) {
            skin.findViewById(topics[i]).performClick();
            Activity topic = next(skin);
            // idle lets tasks the topic posted while starting run before its views are checked.
            idle();
            assertEquals(screens[i], topic.getClass());
            // The topic's simple class name is the failure message.
            assertTrue(topic.getClass().getSimpleName(), showsText(topic.getWindow().getDecorView()));
            // Example: at i = 11 the row glowing_home_remedies opens Activitysk12, whose
            // contenttip1iid must equal the string skintips12.
            for (int[] c : content) {
                if (c[0] == i) {
                    assertEquals(topic.getString(c[2]), ((TextView) topic.findViewById(c[1])).getText().toString());
                }
            }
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
        // Back on Skin itself then closes it directly.
        skin.onBackPressed();
        assertTrue(skin.isFinishing());
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        ProSkin pro = openProList();
        ((ListView) pro.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        // While unpaid, no screen starts, the list stays locked and its static check1 stays true.
        idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
        assertTrue(ProSkin.check1);
    }

    @Test
    public void paidPurchaseUnlocksTheProListWhichOpensItsEntries() {
        // The paid answer is set before the list is built, so the item-0 purchase succeeds.
        BillingClient.setPurchaseAnswerForTests(true);
        ProSkin pro = openProList();
        ((ListView) pro.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        // Success finishes the locked list and starts the unlocked one, which is read through
        // next.
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        idle();
        ListView list = unlocked.findViewById(R.id.listview);
        // keys and screens pair by position. Positions 0 to 4 open DietPlan with skin1 to skin5,
        // positions 5 to 7 open their own screens with no key, and position 8 opens DietPlan with
        // skin8.
        String[] keys = {"skin1", "skin2", "skin3", "skin4", "skin5", null, null, null, "skin8"};
        Class<?>[] screens = {DietPlan.class, DietPlan.class, DietPlan.class, DietPlan.class, DietPlan.class,
                Home_remedies_for_dryskin_pro.class, Food_for_healthy_skin.class, Food_to_avoid_for_healthyskin_pro.class, DietPlan.class};
        for (int i = 0; i < keys.length; i++) {
            list.performItemClick(null, i, i);
            Activity entry = next(unlocked);
            assertEquals(screens[i], entry.getClass());
            assertEquals(keys[i], entry.getIntent().getStringExtra("key"));
            // Only DietPlan entries must fill in the day name.
            if (entry instanceof DietPlan) {
                assertTrue(((TextView) entry.findViewById(R.id.dayname)).getText().length() > 0);
            }
        }
    }
}
