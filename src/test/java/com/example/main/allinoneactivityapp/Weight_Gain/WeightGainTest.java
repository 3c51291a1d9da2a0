package com.example.main.allinoneactivityapp.Weight_Gain;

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
import android.content.Intent;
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
import com.example.main.allinoneactivityapp.SevenDays;
import com.example.main.allinoneactivityapp.contactus.Choose_Bussiness_support;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WeightGainTest {

    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOpensWeightGainItsTopicsAndBack() {
        Weightgain category = (Weightgain) openCategory(R.id.home_weight_gain);
        int[] topics = {R.id.TextView10, R.id.TextView20, R.id.TextView21, R.id.TextView22, R.id.TextView23,
                R.id.TextView24, R.id.TextView25, R.id.TextView26, R.id.TextView27, R.id.TextView11, R.id.TextView12};
        Class<?>[] screens = {Activitywg1.class, Activitywg2.class, Activitywg3.class, Activitywg4.class,
                Activitywg5.class, Activitywg6.class, Activitywg7.class, Diet_tips_to_gain_weight.class,
                Yoga_poses_to_gain_weight.class, Activitywg10.class, Activitywg11.class};
        // The picture each topic sets first (Activitywg4 shows its text instead).
        int[] pictures = {R.id.image1, R.id.left2, R.id.imageView1, 0, R.id.imageView5, R.id.wg, R.id.icon1,
                R.id.image_asparagus, R.id.n1, R.id.imageView21, R.id.imagea};
        for (int i = 0; i < topics.length; i++) {
            category.findViewById(topics[i]).performClick();
            Activity topic = next(category);
            assertEquals(screens[i], topic.getClass());
            if (pictures[i] == 0) {
                assertEquals("app_name_html", ((TextView) topic.findViewById(R.id.dietcornerText)).getText().toString());
            } else {
                assertNotNull(((ImageView) topic.findViewById(pictures[i])).getDrawable());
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

        int[] links = {R.id.order, R.id.counselplan, R.id.contactus, R.id.aboutus};
        Class<?>[] opens = {Order.class, Consult.class, Choose_Bussiness_support.class, Aboutus.class};
        for (int i = 0; i < links.length; i++) {
            category.findViewById(links[i]).performClick();
            assertEquals(opens[i].getName(), started(category));
        }
        category.onBackPressed();
        assertTrue(category.isFinishing());
    }

    @Test
    public void topicBuysOnceTheProductsArriveAndOpensTheProList() {
        Weightgain category = (Weightgain) openCategory(R.id.home_weight_gain);
        category.findViewById(R.id.TextView10).performClick();
        Activity topic = next(category);
        idle();
        topic.findViewById(R.id.iv_sf).performClick();
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(topic).getNextStartedActivity());
        assertFalse(topic.isFinishing());
        topic.findViewById(R.id.iv_sf3).performClick();
        assertEquals(ProWeightGain.class.getName(), started(topic));
    }

    @Test
    public void lockedProItemLaunchesThePurchaseAndStaysLocked() {
        Weightgain category = (Weightgain) openCategory(R.id.home_weight_gain);
        assertEquals(View.VISIBLE, category.findViewById(R.id.tab_fibb).getVisibility());
        category.findViewById(R.id.tab_one_down).performClick();
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(category).getNextStartedActivity());
        assertTrue(locked(category));
    }

    @Test
    public void paidPurchaseUnlocksTheProListWhichOpensItsEntries() {
        BillingClient.setPurchaseAnswerForTests(true);
        Weightgain category = (Weightgain) openCategory(R.id.home_weight_gain);
        category.findViewById(R.id.tab_fibl).performClick();
        Activity pro = next(category);
        idle();
        ((ListView) pro.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        assertTrue(pro.isFinishing());

        Activity unlocked = next(pro);
        assertTrue(unlocked instanceof ProWeightGain);
        String[] keys = {"weightgain1", "weightgain2", "weightgain3", "weightgain4", "weightgainweek", "weightgain6",
                "weightgain7", null, "weightloss9"};
        Class<?>[] screens = {DietPlan.class, DietPlan.class, DietPlan.class, DietPlan.class, SevenDays.class,
                DietPlan.class, DietPlan.class, Foods_to_gain_weight_newpro.class, DietPlan.class};
        ListView list = unlocked.findViewById(R.id.listview);
        assertEquals(keys.length, list.getAdapter().getCount());
        for (int i = 0; i < keys.length; i++) {
            list.performItemClick(null, i, i);
            assertEquals(keys[i], shadowOf(unlocked).peekNextStartedActivity().getStringExtra("key"));
            Activity entry = next(unlocked);
            assertEquals(screens[i], entry.getClass());
            if (i == 0) {
                assertEquals("gainweight10", ((TextView) entry.findViewById(R.id.dayname)).getText().toString());
            } else if (entry instanceof Foods_to_gain_weight_newpro) {
                assertNotNull(((ImageView) entry.findViewById(R.id.image_oatmeal)).getDrawable());
            }
        }

        // Unlocked, the category hides its pro section and its own pro entry opens the week plan.
        Weightgain again = (Weightgain) openCategory(R.id.home_weight_gain);
        assertEquals(View.GONE, again.findViewById(R.id.tab_fibb).getVisibility());
        again.findViewById(R.id.TabItem5).performClick();
        Intent week = shadowOf(again).getNextStartedActivity();
        assertEquals(SevenDays.class.getName(), week.getComponent().getClassName());
        assertEquals("weightgainweek", week.getStringExtra("key"));
    }
}
