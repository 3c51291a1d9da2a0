/*
 * Drives the beautiful-eyes category under Robolectric, starting from the home screen. Each test
 * opens the Eye screen through the shared Screens helpers, clicks views or list rows, builds the
 * activity the click started and checks its class, content, finishing state or dialog. The first
 * two tests walk the free topics: seven are reached from the category and nine more through links
 * that stay hidden. The last two cover the pro list while locked and after a purchase answered
 * yes.
 */
package com.example.main.allinoneactivityapp.Beautiful_eyes;

import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.openCategory;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.example.main.allinoneactivityapp.Screens;
import com.example.main.allinoneactivityapp.Unlock_pro_features;
import com.example.main.allinoneactivityapp.Welcome_screen;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BeautifulEyesTest {

    /**
     * The paid test switches the purchase answer on and never switches it back itself, so the
     * locked tests only pass if each test begins unpaid.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    /** Builds the activity the given one started last, checking its class, and runs what it posted. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Activity activity = Screens.next(from, expected);
        idle();
        return activity;
    }

    /** A topic's content: the text the code puts in it, or its picture. */
    private static void assertShows(Activity topic, int viewId, String text) {
        View view = topic.findViewById(viewId);
        // The screen's simple class name becomes the assertion message, so a failure names the
        // topic.
        String name = topic.getClass().getSimpleName();
        // For a picture only a loaded drawable is checked and the text argument is ignored, which
        // is why a caller may pass null; any other view must be a TextView or the cast throws.
        if (view instanceof ImageView) {
            assertTrue(name, ((ImageView) view).getDrawable() != null);
        } else {
            assertEquals(name, text, ((TextView) view).getText().toString());
        }
    }

    @Test
    public void homeOpensTheCategoryItsTopicsAndBack() {
        Eye eye = openCategory(R.id.home_beautiful_eyes, Eye.class);
        // The three arrays run in parallel: entry i in the category opens topics[i], whose view
        // content[i] must show the text or a picture. For example, i = 3 clicks tvcase4, expects
        // Activitye4 and checks its support view.
        int[] entries = {R.id.tvcase1, R.id.tvcase2, R.id.tvcase3, R.id.tvcase4, R.id.tvcase5, R.id.tvcase6, R.id.tvcase7};
        Class<?>[] topics = {Activitye1.class, Activitye2.class, Activitye3.class, Activitye4.class,
                Activitye5.class, Activitye6.class, Activitye7.class};
        int[] content = {R.id.animateImageView1, R.id.imageView1, R.id.image1, R.id.support, R.id.adds_icon,
                R.id.tip_image1, R.id.img1};
        for (int i = 0; i < entries.length; i++) {
            eye.findViewById(entries[i]).performClick();
            // asSubclass turns the Class<?> element into the activity type the helper needs, and
            // throws if a listed class is not an activity.
            Activity topic = next(eye, topics[i].asSubclass(Activity.class));
            assertShows(topic, content[i], "first_text");
            topic.onBackPressed();
            // Each opened topic moves the "My Pref" counter on; from the third on, back asks for a rating.
            if (i < 2) {
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topics[i].getSimpleName(), topic.isFinishing());
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                // Dismissing closes only the dialog, so the topic stays unfinished and the next
                // loop turn starts again from the category.
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        // The category's other entries.
        int[] links = {R.id.tvpro, R.id.info, R.id.test, R.id.order_dietchart, R.id.order, R.id.imgabout};
        Class<?>[] screens = {ProEye.class, Unlock_pro_features.class, Consult.class, Order.class,
                Choose_Bussiness_support.class, Aboutus.class};
        for (int i = 0; i < links.length; i++) {
            eye.findViewById(links[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(eye).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(View.GONE, eye.findViewById(R.id.gift).getVisibility());
        // With the topics handled, back on the category itself finishes it directly.
        eye.onBackPressed();
        assertTrue(eye.isFinishing());
    }

    @Test
    public void laterTopicsAreReachedOnlyThroughTheirHiddenNextLinks() {
        Eye eye = openCategory(R.id.home_beautiful_eyes, Eye.class);
        // Only the seventh topic is reached from the category, and it starts the chain.
        eye.findViewById(R.id.tvcase7).performClick();
        Activity topic = next(eye, Activitye7.class);
        // nextLinks[i] is the view in the current topic that opens topics[i]. Its id differs from
        // screen to screen and it is always hidden, yet performClick runs its listener whatever
        // the visibility.
        int[] nextLinks = {R.id.next_link, R.id.textView10, R.id.next_link, R.id.bottomAd1, R.id.previous_text,
                R.id.desription_idtv, R.id.c, R.id.info_txt, R.id.next_link};
        Class<?>[] topics = {Activitye8.class, Activitye9.class, Activitye10.class, Activitye11.class,
                Activitye12.class, Activitye13.class, Activitye14.class, Activitye15.class, Activitye16.class};
        // A content id of 0 marks the one topic, Activitye15, whose content is not checked; its
        // text entry is null.
        int[] content = {R.id.textView3, R.id.tvAppDescription, R.id.description, R.id.txt_desc1, R.id.text_id_future,
                R.id.abcd, R.id.description_txt, 0, R.id.description};
        String[] texts = {"txt_click_on_diet_chart", "eyes_topic9_description", "p10", "eye_e11", "ans",
                "eye_tip12_text_main", "Eyes_desc", null, "description"};
        for (int i = 0; i < topics.length; i++) {
            View link = topic.findViewById(nextLinks[i]);
            assertEquals(View.GONE, link.getVisibility());
            link.performClick();
            // Each link closes the current topic as it opens the next one.
            assertTrue(topic.isFinishing());
            topic = next(topic, topics[i].asSubclass(Activity.class));
            if (content[i] != 0) {
                assertShows(topic, content[i], texts[i]);
            }
        }
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        Eye eye = openCategory(R.id.home_beautiful_eyes, Eye.class);
        eye.findViewById(R.id.tvpro).performClick();
        ProEye pro = (ProEye) next(eye, ProEye.class);
        ((ListView) pro.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // Right after the click the main looper still holds posted work; idle then delivers the
        // purchase answer.
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        // With the unpaid answer nothing is started and the row stays locked.
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
        // Back from the pro list leads home.
        pro.onBackPressed();
        assertEquals(Welcome_screen.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidPurchaseUnlocksAndTheProListOpensItsEntries() {
        // Makes the purchase flow answer paid; this test leaves it set.
        BillingClient.setPurchaseAnswerForTests(true);
        Eye eye = openCategory(R.id.home_beautiful_eyes, Eye.class);
        eye.findViewById(R.id.tvpro).performClick();
        ProEye pro = (ProEye) next(eye, ProEye.class);
        ((ListView) pro.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        // The purchase finishes the pro list and starts a fresh ProEye, which is built next to see
        // the unlocked state.
        assertTrue(pro.isFinishing());
        ProEye unlocked = (ProEye) next(pro, ProEye.class);
        ListView list = unlocked.findViewById(R.id.listview);
        assertEquals("eye1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.vitaminname)).getText().toString());
        // There are twelve rows. Row 1 opens a food screen with a picture; every other row passes
        // the key "eye" + (i + 1) to DietPlan, whose day name adds a trailing 0. For example, i =
        // 4 sends "eye5" and shows "eye50".
        for (int i = 0; i < 12; i++) {
            list.performItemClick(null, i, i);
            if (i == 1) {
                Activity food = next(unlocked, Food_to_eat_pro_eyes.class);
                assertShows(food, R.id.image13, null);
            } else {
                // peekNextStartedActivity leaves the intent in place, so next() still finds and
                // builds it.
                assertEquals("eye" + (i + 1), shadowOf(unlocked).peekNextStartedActivity().getStringExtra("key"));
                Activity dietPlan = next(unlocked, DietPlan.class);
                assertEquals("eye" + (i + 1) + "0", ((TextView) dietPlan.findViewById(R.id.dayname)).getText().toString());
            }
        }
    }
}
