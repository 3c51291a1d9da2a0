/*
 * Covers the kidney disease category: its ten topics with the back-and-exit-dialog rule, and its
 * pro features before and after a paid purchase. While locked, the category shows the
 * pro_padding_top upsell and its diet plan button launches a purchase. After
 * BillingClient.setPurchaseAnswerForTests(true) and a purchase on row 0 of the pro list, the
 * upsell is gone, and both the category and ProRenal open their entries directly. Screens are
 * followed with next from the screen that started them.
 */
package com.example.main.allinoneactivityapp.Kidney_Disease;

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
public class KidneyTest {

    /**
     * Wraps every test; the tests that never set a purchase answer depend on the unpaid outcome.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensRenalItsTopicsAndBack() {
        Renal renal = (Renal) openCategory(R.id.home_kidney_disease);
        int[] topics = {R.id.ts_top_left, R.id.ts_bottom_left, R.id.ts_top_right, R.id.ts_bottom_right, R.id.textr5,
                R.id.textr6, R.id.textr7, R.id.textr8, R.id.textr9, R.id.ts_header};
        Class<?>[] screens = {Activityr1.class, Activityr2.class, Activityr3.class, Activityr4.class, Activityr5.class,
                Activityr6.class, Tips_to_keep_kidney_healthy.class, Activityr8.class, Activityr9.class, Activityr10.class};
        // The view of each topic that shows its content (a picture or a text the code sets).
        int[] content = {R.id.welcome_icon, R.id.image, R.id.image, R.id.image, R.id.settings, R.id.icon1,
                R.id.img_container_2, R.id.decor_r1, R.id.title, R.id.tipsHeading};
        // topics, screens and content run in parallel; content mixes pictures and texts.
        for (int i = 0; i < topics.length; i++) {
            renal.findViewById(topics[i]).performClick();
            Activity topic = next(renal);
            assertEquals(screens[i], topic.getClass());
            View shown = topic.findViewById(content[i]);
            // A TextView must carry some text. Any other view is cast to ImageView and must have a
            // drawable, so a content id pointing at another view type fails with a
            // ClassCastException.
            if (shown instanceof TextView) {
                assertTrue(((TextView) shown).getText().length() > 0);
            } else {
                assertNotNull(((ImageView) shown).getDrawable());
            }
            topic.onBackPressed();
            // The category counts topic visits; from the third on, back asks through the exit dialog first.
            if (i < 2) {
                // At i = 0 and 1 the topic finishes; from i = 2 (ts_top_right, Activityr3) back
                // shows the dialog.
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topic.isFinishing());
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
        }
        // Read after the loop, from the category that stayed open beneath its topics.
        assertEquals("Home Remedies for Healthy Kidney", ((TextView) renal.findViewById(R.id.textr8)).getText().toString());
        renal.onBackPressed();
        assertTrue(renal.isFinishing());
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        Renal renal = (Renal) openCategory(R.id.home_kidney_disease);
        // While locked, the upsell spacing is visible.
        assertEquals(View.VISIBLE, renal.findViewById(R.id.pro_padding_top).getVisibility());
        renal.findViewById(R.id.diet_plan_button).performClick();
        // Right after the click, work is queued on the main looper for the launched purchase. Once
        // idle, the unpaid answer starts nothing and the category stays locked.
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(renal).getNextStartedActivity());
        assertTrue(locked(renal));
    }

    @Test
    public void paidPurchaseUnlocksTheProListAndItOpensItsEntries() {
        BillingClient.setPurchaseAnswerForTests(true);
        Renal renal = (Renal) openCategory(R.id.home_kidney_disease);
        // The pro indicator opens the pro screen. Its row 0 then runs the paid purchase, after
        // which the screen finishes and starts ProRenal.
        renal.findViewById(R.id.pro_indicator).performClick();
        Activity pro = next(renal);
        idle();
        ((ListView) pro.findViewById(R.id.category_list)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        assertTrue(unlocked instanceof ProRenal);
        assertEquals(View.GONE, unlocked.findViewById(R.id.pro_padding_top).getVisibility());

        ListView list = unlocked.findViewById(R.id.category_list);
        // Row 0 opens DietPlan showing rena10, and row 1 opens the food-to-avoid screen.
        list.performItemClick(null, 0, 0);
        Activity plan = next(unlocked);
        assertEquals(DietPlan.class, plan.getClass());
        assertEquals("rena10", ((TextView) plan.findViewById(R.id.dayname)).getText().toString());
        list.performItemClick(null, 1, 1);
        Activity foods = next(unlocked);
        assertEquals(Food_to_avoid_pro_kidney.class, foods.getClass());
        assertNotNull(((ImageView) foods.findViewById(R.id.food_image_four)).getDrawable());
        // The screen's own back button finishes it.
        foods.findViewById(R.id.back_button_category).performClick();
        assertTrue(foods.isFinishing());

        // Unlocked, the category hides its upsell and its own pro entries open directly.
        Renal again = (Renal) openCategory(R.id.home_kidney_disease);
        assertEquals(View.GONE, again.findViewById(R.id.pro_padding_top).getVisibility());
        // diet_plan_button now queues the diet plan with key rena1 instead of launching a
        // purchase.
        again.findViewById(R.id.diet_plan_button).performClick();
        assertEquals("rena1", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
        again.findViewById(R.id.food_to_avoid_button).performClick();
        assertEquals(Food_to_avoid_pro_kidney.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
