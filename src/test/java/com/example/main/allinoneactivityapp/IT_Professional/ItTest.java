/*
 * Walks the IT professional category from the home screen. It covers the topics, the category's
 * links, three follow-on links reached from the sixth topic, and the pro list in its locked and
 * paid states. Each step clicks a view and then follows the started screen with next or reads the
 * queued intent through the shadow. Topic screens are checked by class and by a picture they set.
 * The pro list is checked by the visibility of its locked layout and by the screens and texts its
 * rows open.
 */
package com.example.main.allinoneactivityapp.IT_Professional;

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
import com.example.main.allinoneactivityapp.Aboutus;
import com.example.main.allinoneactivityapp.Consult;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.Order;
import com.example.main.allinoneactivityapp.R;
import com.example.main.allinoneactivityapp.Unlock_pro_features;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ItTest {

    /**
     * Wraps every test; the tests that never set a purchase answer depend on the unpaid outcome.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensItItsTopicsAndBack() {
        It it = (It) openCategory(R.id.home_it_professional);
        // The gift view is hidden on the category as opened here.
        assertEquals(View.GONE, it.findViewById(R.id.gift).getVisibility());
        int[] topics = {R.id.tvcase1, R.id.tvcase2, R.id.tvcase3, R.id.tvcase4, R.id.tvcase5, R.id.tvcase6,
                R.id.tvcase7, R.id.tvcase8};
        Class<?>[] screens = {Activityi1.class, Activityi2.class, Activityi3.class, Activityi4.class,
                Activityi5.class, Activityi6.class, Back_care_tips.class, Healthy_eating_tips.class};
        // The picture each topic sets as its content.
        int[] content = {R.id.imageView, R.id.imageView1i, R.id.img1, R.id.image_one, R.id.i1, R.id.left,
                R.id.bannerImage, R.id.breakfast};
        // topics, screens and content are parallel; entry i of each describes the same topic.
        for (int i = 0; i < topics.length; i++) {
            it.findViewById(topics[i]).performClick();
            Activity topic = next(it);
            assertEquals(screens[i], topic.getClass());
            assertNotNull(((ImageView) topic.findViewById(content[i])).getDrawable());
            topic.onBackPressed();
            // The category counts topic visits; from the third on, back asks through the exit dialog first.
            if (i < 2) {
                // At i = 0 and 1 the topic finishes at once; from i = 2 (tvcase3, Activityi3) back
                // leaves the screen up behind the dialog.
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topic.isFinishing());
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
        }
        it.onBackPressed();
        assertTrue(it.isFinishing());
    }

    @Test
    public void categoryLinksOpenTheirScreens() {
        It it = (It) openCategory(R.id.home_it_professional);
        int[] links = {R.id.tvpro, R.id.order_dietchart, R.id.test, R.id.info, R.id.order, R.id.imgabout};
        Class<?>[] screens = {Proit.class, Order.class, Consult.class, Unlock_pro_features.class,
                Choose_Bussiness_support.class, Aboutus.class};
        // Each link's intent is read and checked by class name without starting the screen.
        for (int i = 0; i < links.length; i++) {
            it.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(it).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void hiddenNextLinksLeadToTheLaterTopics() {
        It it = (It) openCategory(R.id.home_it_professional);
        it.findViewById(R.id.tvcase6).performClick();
        Activity topic = next(it);
        // The three links are GONE, yet performClick still runs their listeners because it does
        // not check visibility. Each link finishes the current topic and opens the next, so topic
        // moves from Activityi6 to Activityi9, then Activityi10, then Activityi11.
        int[] nextLinks = {R.id.ll_courses, R.id.textView2, R.id.next_link};
        Class<?>[] screens = {Activityi9.class, Activityi10.class, Activityi11.class};
        for (int i = 0; i < nextLinks.length; i++) {
            View link = topic.findViewById(nextLinks[i]);
            assertEquals(View.GONE, link.getVisibility());
            link.performClick();
            assertTrue(topic.isFinishing());
            topic = next(topic);
            assertEquals(screens[i], topic.getClass());
        }
        // Back on Activityi11 finishes it without an exit dialog.
        topic.onBackPressed();
        assertTrue(topic.isFinishing());
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        It it = (It) openCategory(R.id.home_it_professional);
        it.findViewById(R.id.tvpro).performClick();
        Activity pro = next(it);
        idle();
        // Before any purchase, the pro screen shows its locked layout.
        assertEquals(View.VISIBLE, pro.findViewById(R.id.lockedLayout).getVisibility());
        ((ListView) pro.findViewById(R.id.proFeatureList)).performItemClick(null, 0, 0);
        // Queued work on the main looper right after the row click marks the pending purchase;
        // after idle, nothing starts.
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
    }

    @Test
    public void paidPurchaseUnlocksTheProListAndItOpensItsEntries() {
        // Set before the category opens, so the purchase on row 0 answers paid.
        BillingClient.setPurchaseAnswerForTests(true);
        It it = (It) openCategory(R.id.home_it_professional);
        it.findViewById(R.id.tvpro).performClick();
        Activity pro = next(it);
        idle();
        ((ListView) pro.findViewById(R.id.proFeatureList)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        assertTrue(unlocked instanceof Proit);
        // The restarted Proit hides its locked layout.
        assertEquals(View.GONE, unlocked.findViewById(R.id.lockedLayout).getVisibility());

        ListView list = unlocked.findViewById(R.id.proFeatureList);
        // Unlocked, row 0 opens DietPlan, whose dayname view shows it10.
        list.performItemClick(null, 0, 0);
        Activity dietPlan = next(unlocked);
        assertTrue(dietPlan instanceof DietPlan);
        assertEquals("it10", ((TextView) dietPlan.findViewById(R.id.dayname)).getText().toString());
        Class<?>[] foods = {Food_to_eat_pro_it.class, Food_to_avoid_pro_it.class};
        for (int i = 0; i < foods.length; i++) {
            // Rows 1 and 2 are the food screens, hence position i + 1: i = 0 clicks row 1 for
            // Food_to_eat_pro_it, and i = 1 clicks row 2 for Food_to_avoid_pro_it.
            list.performItemClick(null, i + 1, i + 1);
            Activity entry = next(unlocked);
            assertEquals(foods[i], entry.getClass());
            assertNotNull(((ImageView) entry.findViewById(R.id.imageViewHealthyEatingB11)).getDrawable());
            // Each food screen finishes on back with no dialog.
            entry.onBackPressed();
            assertTrue(entry.isFinishing());
        }
    }
}
