/*
 * Exercises the digestion category through the Screens helpers: click returns the intent a click
 * started or null, and start builds an activity from an intent. Tests open all twenty topics and
 * follow back through the "My Pref" counter, and leave for good through the asking dialog. They
 * try the nine pro items and the pro list unpaid, then buy and check that each pro item and list
 * row opens the listed screen with its key. The three PRO_ arrays are read index by index.
 */
package com.example.main.allinoneactivityapp.Digestion_Metabolism;

import static com.example.main.allinoneactivityapp.Screens.click;
import static com.example.main.allinoneactivityapp.Screens.fromHome;
import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.locked;
import static com.example.main.allinoneactivityapp.Screens.showsText;
import static com.example.main.allinoneactivityapp.Screens.start;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DigestionTest {
    /**
     * Topic buttons 1 to 20; sectionbutton21 opens the pro list and is left out.
     */
    private static final int[] TOPICS = {R.id.sectionbutton1, R.id.sectionbutton2, R.id.sectionbutton3,
            R.id.sectionbutton4, R.id.sectionbutton5, R.id.sectionbutton6, R.id.sectionbutton7, R.id.sectionbutton8,
            R.id.sectionbutton9, R.id.sectionbutton10, R.id.sectionbutton11, R.id.sectionbutton12,
            R.id.sectionbutton13, R.id.sectionbutton14, R.id.sectionbutton15, R.id.sectionbutton16,
            R.id.sectionbutton17, R.id.sectionbutton18, R.id.sectionbutton19, R.id.sectionbutton20};
    /**
     * PRO_ITEMS, PRO_SCREENS and DIET_KEYS share indices. For example, item22 at index 4 opens
     * Diarrhea_food_to_eat_pro with no key, and item23 at index 5 opens DietPlan with "dige13".
     */
    private static final int[] PRO_ITEMS = {R.id.item1, R.id.item2, R.id.item4, R.id.item5, R.id.item22,
            R.id.item23, R.id.item24, R.id.item25, R.id.item26};
    /** What each pro item opens, in the order of the category screen and of the pro list. */
    private static final Class<?>[] PRO_SCREENS = {DietPlan.class, Food_to_avoid_in_colitis.class,
            Food_to_avoid_in_constipation_pro.class, Dirrahea_food_to_avoid_pro.class, Diarrhea_food_to_eat_pro.class,
            DietPlan.class, DietPlan.class, Easy_to_digest_food_pro.class, Hard_to_digest_food_pro.class};
    /**
     * There is a key only where the screen is DietPlan. Null elsewhere matches what getStringExtra
     * returns for an intent without that extra.
     */
    private static final String[] DIET_KEYS = {"dige1", null, null, null, null, "dige13", "dige19", null, null};

    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensEveryTopicWhichShowsTextAndGoesBack() {
        Activity digestion = start(fromHome(R.id.home_digestion_metabolism));
        assertTrue(digestion instanceof Digestion);
        for (int topicButton : TOPICS) {
            Activity topic = start(click(digestion, topicButton));
            assertTrue(topic.getLocalClassName(), showsText(topic.getWindow().getDecorView()));
            // The third and later topics of a visit ask before leaving (exit counter "key" = 3).
            boolean asks = topic.getSharedPreferences("My Pref", Context.MODE_PRIVATE).getInt("key", 0) == 3;
            topic.onBackPressed();
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may be null before any topic has asked, or may be an earlier one
            // already dismissed, so only a showing dialog counts as asking.
            assertEquals(topic.getLocalClassName(), asks, dialog != null && dialog.isShowing());
            assertEquals(topic.getLocalClassName(), !asks, topic.isFinishing());
            // Dismissing here keeps an old dialog from counting as showing for the next topic.
            if (dialog != null) dialog.dismiss();
        }
    }

    @Test
    public void exitFromTheAskingDialogStopsTheAsking() {
        Activity digestion = start(fromHome(R.id.home_digestion_metabolism));
        // These two clicks only return intents and build nothing, yet they still count, so the
        // third topic asks on back.
        click(digestion, R.id.sectionbutton1);
        click(digestion, R.id.sectionbutton1);
        Activity topic = start(click(digestion, R.id.sectionbutton1));
        topic.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitfromapp).performClick();
        assertTrue(topic.isFinishing());
        // After leaving through exitfromapp the counter reads 4, past 3, the value the first test
        // treats as asking.
        assertEquals(4, topic.getSharedPreferences("My Pref", Context.MODE_PRIVATE).getInt("key", 0));
    }

    @Test
    public void unpaidProItemsStayLocked() {
        Activity digestion = start(fromHome(R.id.home_digestion_metabolism));
        for (int item : PRO_ITEMS) {
            // click returns null because nothing was started.
            assertNull(click(digestion, item));
        }
        Activity proList = start(click(digestion, R.id.sectionbutton21));
        ListView list = proList.findViewById(R.id.list_view);
        for (int i = 0; i < PRO_SCREENS.length; i++) {
            list.performItemClick(null, i, i);
            idle();
            assertNull(shadowOf(proList).getNextStartedActivity());
        }
        assertTrue(locked(proList));
    }

    @Test
    public void buyingProOpensEveryProItemAndTheProList() {
        Activity digestion = start(fromHome(R.id.home_digestion_metabolism));
        BillingClient.setPurchaseAnswerForTests(true);
        // A locked item's click buys: the category finishes, and the returned intent restarts it
        // unlocked.
        Intent again = click(digestion, R.id.item2);
        assertFalse(locked(digestion));
        assertTrue(digestion.isFinishing());
        Activity unlocked = start(again);
        for (int i = 0; i < PRO_ITEMS.length; i++) {
            Intent opened = click(unlocked, PRO_ITEMS[i]);
            assertEquals(PRO_SCREENS[i].getName(), opened.getComponent().getClassName());
            assertEquals(DIET_KEYS[i], opened.getStringExtra("key"));
        }
        Activity proList = start(click(unlocked, R.id.sectionbutton21));
        ListView list = proList.findViewById(R.id.list_view);
        // The list holds exactly the nine entries the arrays describe.
        assertEquals(PRO_SCREENS.length, list.getAdapter().getCount());
        for (int i = 0; i < PRO_SCREENS.length; i++) {
            list.performItemClick(null, i, i);
            idle();
            Intent opened = shadowOf(proList).getNextStartedActivity();
            assertEquals(PRO_SCREENS[i].getName(), opened.getComponent().getClassName());
            assertEquals(DIET_KEYS[i], opened.getStringExtra("key"));
            // Each opened screen must build and stay open.
            assertFalse(start(opened).isFinishing());
        }
    }
}
