/*
 * Robolectric tests for the stone disease category. The first test opens all thirteen topics and
 * checks each screen's simple class name and the view that carries its content, then checks back
 * behaviour. The unpaid test checks that the pro_part section is visible and that a diet plan
 * button only launches a purchase. The paid test buys from the ProStone list, opens every unlocked
 * entry, and reopens the category to see pro_part hidden and a plan key passed. The rule restores
 * the unpaid BillingClient answer after each test.
 */
package com.example.main.allinoneactivityapp.Stone_Disease;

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
import android.view.View;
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
public class StoneTest {

    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensStoneItsTopicsAndBack() {
        Stone stone = (Stone) openCategory(R.id.home_stone_disease);
        // topics and content are parallel, thirteen each: topics[i] opens the screen whose content
        // view is content[i].
        int[] topics = {R.id.Menu_Item1, R.id.Menu_Item2, R.id.Menu_Item3, R.id.Menu_Item4, R.id.Menu_Item5,
                R.id.Menu_Item6, R.id.Menu_Item7, R.id.Menu_Item8, R.id.Menu_Item9, R.id.SubMenu_Item1,
                R.id.SubMenu_Item2, R.id.SubMenu_Item3, R.id.SubMenu_Item4};
        // The view of each topic that shows its content (a picture or a text the code sets).
        int[] content = {R.id.title_logo, R.id.Image_deg_left11, R.id.top_logo, R.id.header_image, R.id.yourimage,
                R.id.imageLeft, R.id.banner, R.id.textView2, R.id.simple_textview, R.id.photo_image_view_2,
                R.id.subtitleText1, R.id.description_text, R.id.textView23};
        for (int i = 0; i < topics.length; i++) {
            stone.findViewById(topics[i]).performClick();
            Activity topic = next(stone);
            // The name is checked as text: i = 0 gives "Activitys1" and i = 12 gives
            // "Activitys13", so topic screens must keep this naming.
            assertEquals("Activitys" + (i + 1), topic.getClass().getSimpleName());
            View shown = topic.findViewById(content[i]);
            // A content view that is not a TextView is cast to ImageView, so any other view type
            // fails the test with a cast error.
            if (shown instanceof TextView) {
                assertTrue(((TextView) shown).getText().length() > 0);
            } else {
                assertNotNull(((ImageView) shown).getDrawable());
            }
            // For i = 0 and 1 back finishes the topic; from i = 2 on the exit dialog appears, and
            // it is dismissed below.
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
        // Checked after the loop: the last sub-menu entry carries this label.
        assertEquals("Yoga for Renal Kidney Stones", ((TextView) stone.findViewById(R.id.SubMenu_Item4)).getText().toString());
        // Back on the category itself finishes it without a dialog.
        stone.onBackPressed();
        assertTrue(stone.isFinishing());
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        Stone stone = (Stone) openCategory(R.id.home_stone_disease);
        // While locked, the pro_part section is shown.
        assertEquals(View.VISIBLE, stone.findViewById(R.id.pro_part).getVisibility());
        stone.findViewById(R.id.dietPlan1Button).performClick();
        // The unpaid click posts a purchase answer instead of starting a screen, so the looper
        // still has work to run.
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(stone).getNextStartedActivity());
        assertTrue(locked(stone));
    }

    @Test
    public void paidPurchaseUnlocksTheProListAndItOpensItsEntries() {
        // Purchases are answered as paid in this test only.
        BillingClient.setPurchaseAnswerForTests(true);
        Stone stone = (Stone) openCategory(R.id.home_stone_disease);
        stone.findViewById(R.id.proStoneButton).performClick();
        Activity pro = next(stone);
        // The ProStone list screen is idled so its billing setup has answered before row 0, the
        // purchase, is clicked.
        idle();
        ((ListView) pro.findViewById(R.id.moduleList2)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        // After the paid answer, the list screen finishes itself and starts the unlocked one.
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        assertTrue(unlocked instanceof ProStone);
        // Unlocked, the ProStone screen hides its proLayout2 upsell.
        assertEquals(View.GONE, unlocked.findViewById(R.id.proLayout2).getVisibility());

        // Each row i of the unlocked list must open entries[i]; the first two are DietPlan and the
        // other four are food screens.
        Class<?>[] entries = {DietPlan.class, DietPlan.class, Food_avoid_during_gallblader_stones.class,
                Food_avoid_during_kidney_stones.class, Food_eat_in_gallblader_stones.class, Food_eat_in_kidney_stones.class};
        ListView list = unlocked.findViewById(R.id.moduleList2);
        for (int i = 0; i < entries.length; i++) {
            list.performItemClick(null, i, i);
            Activity entry = next(unlocked);
            assertEquals(entries[i], entry.getClass());
            if (i < 2) {
                // The day name follows the row: i = 0 gives "stones10" and i = 1 gives "stones20".
                assertEquals("stones" + (i + 1) + "0", ((TextView) entry.findViewById(R.id.dayname)).getText().toString());
            } else {
                assertNotNull(((ImageView) entry.findViewById(R.id.foodImage7)).getDrawable());
                // Unlike category topics, these food screens finish on the first back without a
                // dialog.
                entry.onBackPressed();
                assertTrue(entry.isFinishing());
            }
        }

        // Unlocked, the category hides its upsell and its own pro entry opens the diet plan with its key.
        Stone again = (Stone) openCategory(R.id.home_stone_disease);
        // A newly opened category reads the unlocked preference and hides pro_part.
        assertEquals(View.GONE, again.findViewById(R.id.pro_part).getVisibility());
        again.findViewById(R.id.dietPlan2Button).performClick();
        // The second plan button starts an intent with key "stone2"; the intent is only read and
        // not built.
        assertEquals("stone2", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
    }
}
