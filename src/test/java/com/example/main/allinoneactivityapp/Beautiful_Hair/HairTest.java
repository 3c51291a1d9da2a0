/*
 * Robolectric tests for the hair category. Sixteen home-screen rows must open their topic classes
 * and show content, and back from a topic goes through an exit dialog from the third visit. Locked
 * food and pro-list items must start a purchase and stay locked while unpaid. A paid answer
 * unlocks the pro list, whose six items then open their screens.
 */
package com.example.main.allinoneactivityapp.Beautiful_Hair;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HairTest {

    /**
     * Paid tests leave the app unlocked while the locked test asserts the opposite. That test
     * therefore depends on this rule to return to the unpaid state between tests.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    /** A topic's content: the text the code put in a TextView, or the picture it set in an ImageView. */
    private static void assertContent(Activity topic, int viewId) {
        View view = topic.findViewById(viewId);
        // Any view that is not a TextView is cast to ImageView. A content id naming some other
        // kind of view therefore fails with a ClassCastException rather than an assertion.
        if (view instanceof TextView) {
            assertFalse(((TextView) view).getText().toString().isEmpty());
        } else {
            assertNotNull(((ImageView) view).getDrawable());
        }
    }

    @Test
    public void homeOpensHairItsTopicsAndBack() {
        Hair hair = (Hair) openCategory(R.id.home_beautiful_hair);
        // entries, topics and content are parallel arrays: index i pairs a tapped row, its
        // expected screen class and the view that must hold content. For example, index 7,
        // source7, opens Foods_for_oily_hair and checks foodforoily_image1.
        int[] entries = {R.id.title1, R.id.source1, R.id.source2, R.id.source3, R.id.source4, R.id.source5,
                R.id.source6, R.id.source7, R.id.source8, R.id.source9, R.id.source10, R.id.source11,
                R.id.title2, R.id.title3, R.id.title4, R.id.title5};
        Class<?>[] topics = {Activityha1.class, Activityha2.class, Activityha3.class, Activityha4.class,
                Activityha5.class, Activityha6.class, Activityha7.class, Foods_for_oily_hair.class,
                Home_remedies_for_oily_hair.class, Home_remedies_for_smooth_shiny_hair.class,
                Foods_to_avoid_oily_hair.class, Tips_for_oily_hair.class, Activityha13.class,
                Activityha14.class, Activityha15.class, Activityha16.class};
        int[] content = {R.id.imageView4, R.id.imageView15, R.id.imageView_logo, R.id.logo, R.id.header,
                R.id.imageView1, R.id.header_image, R.id.foodforoily_image1, R.id.imageiciiconss1,
                R.id.headerImage, R.id.imgbubbleone, R.id.title_tips, R.id.tvAppDescription,
                R.id.textViewte, R.id.header_image, R.id.imageView1};
        for (int i = 0; i < entries.length; i++) {
            hair.findViewById(entries[i]).performClick();
            Activity topic = next(hair);
            assertEquals(topics[i], topic.getClass());
            assertContent(topic, content[i]);
            topic.onBackPressed();
            // The category counts topic visits; from the third on, back asks through the exit dialog first.
            if (i < 2) {
                assertTrue(topic.isFinishing());
            } else {
                // Example: at i = 2 (source2, Activityha3) the topic stays open behind the dialog,
                // which is dismissed before the next tap.
                assertFalse(topic.isFinishing());
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
        }
        // After the sixteen visits, back on Hair closes it directly.
        hair.onBackPressed();
        assertTrue(hair.isFinishing());

        // Two tip screens no screen starts: they still open and show their picture.
        assertContent(Robolectric.buildActivity(Tips_to_get_rid_off_dandraff.class).setup().get(), R.id.title_tips);
        assertContent(Robolectric.buildActivity(Tips_to_get_thicker_hair.class).setup().get(), R.id.title_tips);
    }

    @Test
    public void lockedProFoodLaunchesThePurchaseAndStaysLocked() {
        Hair hair = (Hair) openCategory(R.id.home_beautiful_hair);
        hair.findViewById(R.id.subtitle1).performClick();
        // A non-idle looper right after the tap shows the purchase request is still pending.
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(hair).getNextStartedActivity());
        assertTrue(locked(hair));

        // The pro row opens the pro list even while unpaid. Tapping its first item also starts a
        // purchase and leaves the list locked.
        hair.findViewById(R.id.prohair).performClick();
        Activity pro = next(hair);
        idle();
        ((ListView) pro.findViewById(R.id.lstview)).performItemClick(null, 0, 0);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
    }

    @Test
    public void paidPurchaseUnlocksTheProListAndItsEntriesOpen() {
        // The paid answer applies to the purchase started by item 0 of the pro list.
        BillingClient.setPurchaseAnswerForTests(true);
        Hair hair = (Hair) openCategory(R.id.home_beautiful_hair);
        hair.findViewById(R.id.prohair).performClick();
        Activity pro = next(hair);
        idle();
        ((ListView) pro.findViewById(R.id.lstview)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        // A successful purchase finishes the locked list and starts it again as Prohair, now
        // unlocked.
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        idle();
        assertTrue(unlocked instanceof Prohair);
        // Positions 0 to 5 map to these screens in order; position 5 is the shared DietPlan.
        Class<?>[] items = {Food_to_eat_pro_hairs.class, Foods_for_dry_hair.class, Foods_for_long_hair.class,
                Foods_for_healthy_hair.class, Foods_to_prevent_hairfall.class, DietPlan.class};
        ListView list = unlocked.findViewById(R.id.lstview);
        for (int i = 0; i < items.length; i++) {
            // Passing i as both position and id matches a real tap on row i.
            list.performItemClick(null, i, i);
            Activity item = next(unlocked);
            assertEquals(items[i], item.getClass());
        }

        // Unlocked, the category's own food entries open directly; its diet plan gets the part's key.
        Hair again = (Hair) openCategory(R.id.home_beautiful_hair);
        again.findViewById(R.id.subtitle6).performClick();
        assertEquals("hair10", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
    }
}
