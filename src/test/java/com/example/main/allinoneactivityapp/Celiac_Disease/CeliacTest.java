/*
 * Covers the celiac category under Robolectric. Tests open it from the home through the shared
 * Screens helpers, click its links and topics, build each started activity and check its class,
 * picture, finishing state, exit dialog and the "My Pref" visit counter. The pro list is tried
 * locked, where a row launches the purchase flow and opens nothing, and after a purchase answered
 * yes, where each row opens its diet plan or food screen. openProList is the shared path from home
 * to the pro list.
 */
package com.example.main.allinoneactivityapp.Celiac_Disease;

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
import android.app.AlertDialog;
import android.content.Context;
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
public class CeliacTest {

    /**
     * Only the paid test sets the purchase answer, and it does not reset it; the other tests
     * expect to begin unpaid.
     */
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    private static Activity openProList() {
        Celiac celiac = (Celiac) openCategory(R.id.home_celiac_disease);
        celiac.findViewById(R.id.tvpro).performClick();
        Activity pro = next(celiac);
        // Runs what the pro list posted while starting, so its banner and rows are in place before
        // the caller reads them.
        idle();
        return pro;
    }

    @Test
    public void homeOpensCeliacItsTopicsAndBack() {
        Celiac celiac = (Celiac) openCategory(R.id.home_celiac_disease);
        // links[i] must start opened[i]. getNextStartedActivity removes each intent, so every
        // check sees only the intent from its own click.
        int[] links = {R.id.tvpro, R.id.info, R.id.test, R.id.order_dietchart, R.id.order, R.id.imgabout};
        Class<?>[] opened = {Proceliac.class, Unlock_pro_features.class, Consult.class, Order.class,
                Choose_Bussiness_support.class, Aboutus.class};
        for (int i = 0; i < links.length; i++) {
            celiac.findViewById(links[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(celiac).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(View.GONE, celiac.findViewById(R.id.gift).getVisibility());

        // tvcase7 is left out; the nine clicked ids map index by index to screens, content and
        // exitForGood.
        int[] topics = {R.id.tvcase1, R.id.tvcase2, R.id.tvcase3, R.id.tvcase4, R.id.tvcase5, R.id.tvcase6,
                R.id.tvcase8, R.id.tvcase9, R.id.tvcase10};
        Class<?>[] screens = {Activityc1.class, Activityc2.class, Activityc3.class, Activityc4.class, Activityc5.class,
                Activityc6.class, Benefit_of_exercise.class, Avoid_weight_gain.class, Ways_to_gain_weight.class};
        // The picture each topic shows, and the exit dialog's button that leaves for good.
        int[] content = {R.id.left, R.id.background, R.id.celiac_right, R.id.img1, R.id.img_banner, R.id.img,
                R.id.image, R.id.image1, R.id.img1};
        int[] exitForGood = {R.id.rate, R.id.exit_yes, R.id.save, R.id.btnrateexit, R.id.btn_exit, R.id.no_exit,
                R.id.exit_button, R.id.exit_exit_button, R.id.cancel};
        for (int i = 0; i < topics.length; i++) {
            celiac.findViewById(topics[i]).performClick();
            // next here returns a plain Activity, so the class is checked separately after idle
            // has run the topic's posted work.
            Activity topic = next(celiac);
            idle();
            assertEquals(screens[i], topic.getClass());
            assertNotNull(((ImageView) topic.findViewById(content[i])).getDrawable());
            topic.onBackPressed();
            // The category counts topic visits; from the third on, back asks through the exit dialog first.
            if (i < 2) {
                assertTrue(topic.isFinishing());
            } else {
                assertFalse(topic.isFinishing());
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertTrue(dialog.isShowing());
                // Each screen's dialog has its own leaving button, and clicking it finishes the
                // topic.
                dialog.findViewById(exitForGood[i]).performClick();
                assertTrue(topic.isFinishing());
                // After leaving through the dialog the counter reads 4 every time, for every topic
                // from the third to the ninth.
                assertEquals(4, topic.getSharedPreferences("My Pref", Context.MODE_PRIVATE).getInt("key", 0));
            }
        }
        // Back on the category finishes it directly.
        celiac.onBackPressed();
        assertTrue(celiac.isFinishing());
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        Activity pro = openProList();
        // While unpaid, the pro list shows its unlock banner.
        assertEquals(View.VISIBLE, pro.findViewById(R.id.ll_probanner).getVisibility());
        ((ListView) pro.findViewById(R.id.list)).performItemClick(null, 2, 2);
        // Posted work still waits on the main looper right after the click; idle then delivers the
        // unpaid answer.
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
        // A locked row neither starts a screen nor closes the list.
        assertFalse(pro.isFinishing());
    }

    @Test
    public void paidPurchaseUnlocksTheProListAndItOpensItsEntries() {
        BillingClient.setPurchaseAnswerForTests(true);
        Activity pro = openProList();
        ((ListView) pro.findViewById(R.id.list)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        // The purchase finishes the list and restarts it; the rebuilt Proceliac hides the banner.
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        idle();
        assertTrue(unlocked instanceof Proceliac);
        assertEquals(View.GONE, unlocked.findViewById(R.id.ll_probanner).getVisibility());

        // Rows 0, 1, 3 and 4 open DietPlan and read dayNames at the same index; for example, row 3
        // shows "celi40". Rows 2, 5 and 6 open food or remedy screens. dayNames stops at five
        // entries because only DietPlan rows read it, and all of those lie below index 5.
        Class<?>[] entries = {DietPlan.class, DietPlan.class, Food_to_eat.class, DietPlan.class, DietPlan.class,
                Food_to_avoid.class, Natural_remedies_pro.class};
        String[] dayNames = {"celi10", "celi20", null, "celi40", "celi50"};
        ListView list = unlocked.findViewById(R.id.list);
        for (int i = 0; i < entries.length; i++) {
            list.performItemClick(null, i, i);
            Activity entry = next(unlocked);
            assertEquals(entries[i], entry.getClass());
            if (entry instanceof DietPlan) {
                assertEquals(dayNames[i], ((TextView) entry.findViewById(R.id.dayname)).getText().toString());
            } else {
                assertNotNull(((ImageView) entry.findViewById(R.id.foodImage1)).getDrawable());
                // Each non-diet screen shows a picture and closes through its own back button.
                entry.findViewById(R.id.back_button).performClick();
                assertTrue(entry.isFinishing());
            }
        }
    }
}
