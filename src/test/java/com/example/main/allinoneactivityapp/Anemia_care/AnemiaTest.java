/*
 * Robolectric tests for the anemia category reached from the home screen. They check that each
 * topic row opens its numbered Activity, and that back from a topic goes through an exit dialog
 * from the third visit on. They also check that a failed interstitial still lets back leave a
 * topic, and that locked pro entries start a purchase. When the billing test answer is paid, that
 * purchase unlocks the category and its pro list. The static helpers from Screens open screens,
 * fetch the activity started next, drain the main looper and read the lock state.
 */
package com.example.main.allinoneactivityapp.Anemia_care;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.DietPlan;
import com.example.main.allinoneactivityapp.ProFeatures;
import com.example.main.allinoneactivityapp.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AnemiaTest {

    /**
     * Paid tests leave the app unlocked while the locked tests assert the opposite. These tests
     * therefore depend on this rule to return to the unpaid state between tests.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensAnemiaItsTopicsAndBack() {
        Anemia anemia = (Anemia) openCategory(R.id.home_anemia_care);
        // Fourteen rows, matched by index to Activity1 through Activity14 by simple class name.
        int[] topics = {R.id.t1Textview, R.id.t2Textview, R.id.t3Textview, R.id.t4Textview, R.id.t5Textview,
                R.id.t6Textview, R.id.t7Textview, R.id.t8Textview, R.id.t9Textview, R.id.t10Textview,
                R.id.t11Textview, R.id.t12Textview, R.id.t13Textview, R.id.t14Textview};
        for (int i = 0; i < topics.length; i++) {
            anemia.findViewById(topics[i]).performClick();
            Activity topic = next(anemia);
            assertEquals("Activity" + (i + 1), topic.getClass().getSimpleName());
            // Three topics get an extra check on content the code sets: the picture of Activity8,
            // the description of Activity11 and the text of Activity13.
            if (topic instanceof Activity8) {
                assertNotNull(((ImageView) topic.findViewById(R.id.a8_image1)).getDrawable());
            } else if (topic instanceof Activity11) {
                assertEquals("Risk Factors of Anemia", ((TextView) topic.findViewById(R.id.tvAppDescription)).getText().toString());
            } else if (topic instanceof Activity13) {
                assertEquals("anemia_diet", ((TextView) topic.findViewById(R.id.info_text_view)).getText().toString());
            }
            topic.onBackPressed();
            // The category counts topic visits; from the third on, back asks through the exit dialog first.
            if (i < 2) {
                // Example: at i = 0 and i = 1 the topic finishes directly. At i = 2, the third
                // visit leaves Activity3 open behind the dialog, which is dismissed so the next
                // row can be tapped.
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topic.isFinishing());
                assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
        }
        // After all topics, back on the category itself closes it without a dialog.
        anemia.onBackPressed();
        assertTrue(anemia.isFinishing());
    }

    @Test
    public void backLeavesATopicWhenItsLoadedAdFailsToShow() {
        // This ad reports a show failure as soon as show is called, so the topic's path for failed
        // ads must still end in finish.
        InterstitialAd.setFillForTests(new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "Not shown."));
            }
        });
        try {
            Anemia anemia = (Anemia) openCategory(R.id.home_anemia_care);
            anemia.findViewById(R.id.t1Textview).performClick();
            Activity topic = next(anemia);
            // idle lets the ad load result reach the topic before back is pressed.
            idle();
            topic.onBackPressed();
            assertTrue(topic.isFinishing());
        } finally {
            // Clearing the fill keeps this failing ad away from later tests.
            InterstitialAd.setFillForTests(null);
        }
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        Anemia anemia = (Anemia) openCategory(R.id.home_anemia_care);
        anemia.findViewById(R.id.t_anemia1).performClick();
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        // With the default unpaid answer, no screen is started, and both the view state and the
        // static Anemia.locked stay locked.
        assertNull(shadowOf(anemia).getNextStartedActivity());
        assertTrue(locked(anemia));
        assertTrue(Anemia.locked);
    }

    @Test
    public void paidPurchaseUnlocksTheProListAndDietPlanShowsItsEntry() {
        // The paid answer is set before the category opens, so every purchase in this test
        // succeeds.
        BillingClient.setPurchaseAnswerForTests(true);
        Anemia anemia = (Anemia) openCategory(R.id.home_anemia_care);
        anemia.findViewById(R.id.t15Textview).performClick();
        Activity pro = next(anemia);
        idle();
        ListView list = pro.findViewById(R.id.listview);
        // Position 0 of the locked pro list starts the purchase. On success, that screen finishes
        // and starts the unlocked ProFeatures list.
        list.performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        assertTrue(unlocked instanceof ProFeatures);
        ((ListView) unlocked.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Activity dietPlan = next(unlocked);
        assertTrue(dietPlan instanceof DietPlan);
        // Item 0 of ProFeatures opens DietPlan with the day name "anim10".
        assertEquals("anim10", ((TextView) dietPlan.findViewById(R.id.dayname)).getText().toString());

        // Unlocked, the category's own pro entry opens its diet plan with its key.
        Anemia again = (Anemia) openCategory(R.id.home_anemia_care);
        again.findViewById(R.id.t_anemia1).performClick();
        assertEquals("anim3", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
    }

    @Test
    public void paidTapOnALockedCategoryItemUnlocksAndThenOpensIt() {
        Anemia anemia = (Anemia) openCategory(R.id.home_anemia_care);
        // Here the paid answer is set after the category has opened, so it only has to be in place
        // when the row is tapped.
        BillingClient.setPurchaseAnswerForTests(true);
        anemia.findViewById(R.id.et_anemia1).performClick();
        idle();
        assertFalse(locked(anemia));
        // Unlocking finishes the category and starts it again. next therefore returns a fresh
        // Anemia, whose same row now opens Vegeterian_pro.
        assertTrue(anemia.isFinishing());
        Anemia again = (Anemia) next(anemia);
        idle();
        again.findViewById(R.id.et_anemia1).performClick();
        assertEquals(Vegeterian_pro.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
