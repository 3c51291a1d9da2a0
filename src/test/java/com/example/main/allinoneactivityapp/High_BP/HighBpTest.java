/*
 * Exercises the high blood pressure category through intents: click returns the intent a view
 * click queued, and start turns an intent into a running activity. Each test walks from the
 * category to a topic or the pro list, and from there to an entry. Class-level arrays pair each
 * topic or pro item with the screen it opens, the diet key it passes and, for topics, the dialog
 * button that exits. The tests index these arrays in step. The visit counter "key" in the "My
 * Pref" preferences decides whether back asks first, and the purchase answer decides whether pro
 * items open or only launch a purchase.
 */
package com.example.main.allinoneactivityapp.High_BP;

import static com.example.main.allinoneactivityapp.Screens.click;
import static com.example.main.allinoneactivityapp.Screens.fromHome;
import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.showsText;
import static com.example.main.allinoneactivityapp.Screens.start;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HighBpTest {
    /**
     * TOPICS[i] opens TOPIC_SCREENS[i] and uses EXIT_BUTTONS[i] in its dialog; all three arrays
     * hold twelve entries in the same order.
     */
    private static final int[] TOPICS = {R.id.firstUpper, R.id.secondUpper, R.id.middles, R.id.fourthTip,
            R.id.fifthTip, R.id.sixthTip, R.id.seventhTip, R.id.eighthTip, R.id.ninthTip, R.id.wayToHalt,
            R.id.howToHandle, R.id.jobCautions};
    private static final Class<?>[] TOPIC_SCREENS = {Activityh1.class, Activityh2.class, Activityh3.class,
            Activityh4.class, Activityh5.class, Activityh6.class, Tips_to_control_high_bp.class,
            Complications_of_hbp.class, Strategies_to_low_bp.class, Activityh10.class, Activityh11.class,
            Activityh12.class};
    /** The category's pro items, in the order of the pro list, what each opens and the key it passes. */
    private static final int[] PRO_ITEMS = {R.id.sampleDiet, R.id.sevenDaysDiet, R.id.foodEat, R.id.foodAvoid};
    /**
     * Indexed like PRO_ITEMS and like the pro list's rows, so item i and list row i open the same
     * screen.
     */
    private static final Class<?>[] PRO_SCREENS = {DietPlan.class, SevenDays.class, Food_to_eat_oldpro.class,
            Food_to_avoid_oldpro.class};
    /**
     * The two food screens take no key, so their intents return null for "key".
     */
    private static final String[] DIET_KEYS = {"high1", "highweek", null, null};
    /** In each topic's asking dialog: the button that leaves and stops the asking. */
    private static final int[] EXIT_BUTTONS = {R.id.exit_exit_button, R.id.exit_exit_button, R.id.btnExit,
            R.id.btnExit, R.id.exitNo, R.id.btnExit, R.id.rate_no, R.id.dismiss, R.id.scnd_btn, R.id.rate_cancel,
            R.id.exit_exit_button, R.id.later_Button};

    /**
     * Wraps every test; the tests that never set a purchase answer depend on the unpaid outcome.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensEveryTopicWhichShowsItsContentAndGoesBack() {
        Activity highbp = start(fromHome(R.id.home_high_bp));
        assertTrue(highbp instanceof Highbp);
        for (int i = 0; i < TOPICS.length; i++) {
            Activity topic = start(click(highbp, TOPICS[i]));
            assertEquals(TOPIC_SCREENS[i], topic.getClass());
            // The class name labels a failure, since the loop checks twelve different screens.
            assertTrue(topic.getLocalClassName(), showsText(topic.getWindow().getDecorView()));
            // The third and later topics of a visit ask before leaving (visit counter "key" = 3).
            boolean asks = i >= 2;
            topic.onBackPressed();
            // Runs queued work before the latest dialog is read, so anything back posted has
            // already happened.
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog must be showing exactly when asks is true, and the topic finishing
            // exactly when it is false. At i = 1, Activityh2 finishes with no dialog; at i = 2,
            // Activityh3 stays open with the dialog up.
            assertEquals(topic.getLocalClassName(), asks, dialog != null && dialog.isShowing());
            assertEquals(topic.getLocalClassName(), !asks, topic.isFinishing());
            if (dialog != null) dialog.dismiss();
        }
        // A second visit to two topics, this time checking a picture and a fixed text they set.
        Activity images = start(click(highbp, R.id.howToHandle));
        assertNotNull(((ImageView) images.findViewById(R.id.image17)).getDrawable());
        Activity store = start(click(highbp, R.id.jobCautions));
        assertEquals("welcome_store", ((TextView) store.findViewById(R.id.store)).getText().toString());
        highbp.onBackPressed();
        assertTrue(highbp.isFinishing());
    }

    @Test
    public void exitInTheAskingDialogLeavesAndStopsTheAsking() {
        Activity highbp = start(fromHome(R.id.home_high_bp));
        // Two throwaway clicks before the loop count as visits, so even the first topic in the
        // loop is a third or later visit and asks.
        click(highbp, TOPICS[0]);
        click(highbp, TOPICS[0]);
        for (int i = 0; i < TOPICS.length; i++) {
            Activity topic = start(click(highbp, TOPICS[i]));
            topic.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(EXIT_BUTTONS[i]).performClick();
            assertTrue(topic.getLocalClassName(), topic.isFinishing());
            // After its exit button each topic finishes and the counter reads 4.
            assertEquals(topic.getLocalClassName(), 4, topic.getSharedPreferences("My Pref", Context.MODE_PRIVATE).getInt("key", 0));
        }
    }

    @Test
    public void unpaidProItemsLaunchThePurchaseAndStayLocked() {
        Activity highbp = start(fromHome(R.id.home_high_bp));
        for (int item : PRO_ITEMS) {
            // Unpaid, every pro button on the category launches a purchase and opens nothing.
            highbp.findViewById(item).performClick();
            assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
            idle();
            assertNull(shadowOf(highbp).getNextStartedActivity());
        }
        Activity proList = start(click(highbp, R.id.pro));
        ListView list = proList.findViewById(R.id.proact);
        // The pro list rows behave the same way: each click followed by idle starts nothing.
        for (int i = 0; i < PRO_SCREENS.length; i++) {
            list.performItemClick(null, i, i);
            idle();
            assertNull(shadowOf(proList).getNextStartedActivity());
        }
        assertTrue(locked(proList));
    }

    @Test
    public void buyingProOpensTheProItemsAndTheProList() {
        Activity highbp = start(fromHome(R.id.home_high_bp));
        BillingClient.setPurchaseAnswerForTests(true);
        // With a paid answer, the foodEat click runs the purchase, marks the category unlocked and
        // finishes it. The intent it queued is then started as the unlocked screen.
        Intent again = click(highbp, R.id.foodEat);
        assertFalse(locked(highbp));
        assertTrue(highbp.isFinishing());
        Activity unlocked = start(again);
        for (int i = 0; i < PRO_ITEMS.length; i++) {
            // Unlocked, each pro button queues its screen directly, with the diet key from
            // DIET_KEYS or none.
            Intent opened = click(unlocked, PRO_ITEMS[i]);
            assertEquals(PRO_SCREENS[i].getName(), opened.getComponent().getClassName());
            assertEquals(DIET_KEYS[i], opened.getStringExtra("key"));
        }
        Activity proList = start(click(unlocked, R.id.pro));
        ListView list = proList.findViewById(R.id.proact);
        assertEquals(PRO_SCREENS.length, list.getAdapter().getCount());
        for (int i = 0; i < PRO_SCREENS.length; i++) {
            list.performItemClick(null, i, i);
            idle();
            Intent opened = shadowOf(proList).getNextStartedActivity();
            assertEquals(PRO_SCREENS[i].getName(), opened.getComponent().getClassName());
            assertEquals(DIET_KEYS[i], opened.getStringExtra("key"));
            // Starting each entry shows that it opens and stays open.
            assertFalse(start(opened).isFinishing());
        }
    }

    @Test
    public void theProListsOwnPurchaseUnlocksIt() {
        Activity proList = start(click(start(fromHome(R.id.home_high_bp)), R.id.pro));
        // Set after the pro list is up, so only the list's own row-0 purchase answers paid.
        BillingClient.setPurchaseAnswerForTests(true);
        ((ListView) proList.findViewById(R.id.proact)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(proList));
        assertTrue(proList.isFinishing());
        Activity unlocked = start(shadowOf(proList).getNextStartedActivity());
        ((ListView) unlocked.findViewById(R.id.proact)).performItemClick(null, 0, 0);
        // Row 0 of the restarted list now opens the sample diet with key high1.
        assertEquals("high1", shadowOf(unlocked).getNextStartedActivity().getStringExtra("key"));
    }
}
