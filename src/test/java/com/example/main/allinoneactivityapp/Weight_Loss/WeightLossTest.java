package com.example.main.allinoneactivityapp.Weight_Loss;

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
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WeightLossTest {

    /** The category's pro entries, in list order (and in the order of its own diet menu): screen and key. */
    private static final Class<?>[] PRO_SCREENS = {DietPlan.class, DietPlan.class, SevenDays.class, DietPlan.class,
            DietPlan.class, Foods_to_avoid_pro_weightloss.class, Food_to_eat_pro_weightloss.class, DietPlan.class};
    private static final String[] PRO_KEYS = {"weightloss1", "weightloss2", "weightlossweek", "weightloss4",
            "weightloss5", null, null, "weightloss9"};

    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void homeOpensWeightLossItsTopicsAndBack() {
        Weightloss weightloss = (Weightloss) openCategory(R.id.home_weight_loss);
        int[] topics = {R.id.dailyActiontoPlan1, R.id.dailyActiontoPlan2, R.id.dailyActiontoPlan3, R.id.dailyActiontoPlan4,
                R.id.dailyActiontoPlan5, R.id.dailyActiontoPlan6, R.id.dailyActiontoPlan7, R.id.dailyActiontoPlan8,
                R.id.dailyActiontoPlan9, R.id.dailyActiontoPlan10, R.id.dailyActiontoPlan11, R.id.dailyActiontoPlan12};
        Class<?>[] screens = {Activityw1.class, Activityw2.class, Activityw3.class, Activityw4.class, Activityw5.class,
                Activityw6.class, Activityw7.class, Activityw8.class, Tips_to_lose_weight_naturally.class,
                Yoga_for_weight_loss.class, Activityw11.class, Activityw12.class};
        // the content each topic shows: its pictures, or the text the code sets
        int[] content = {R.id.header_image_view, R.id.logo_image, R.id.front_logo, R.id.bannerimage, R.id.infotextw5,
                R.id.recipe_image, R.id.image_left, R.id.left_image, R.id.imageview, R.id.foodImage1, R.id.mainTH3, R.id.img};
        for (int i = 0; i < topics.length; i++) {
            weightloss.findViewById(topics[i]).performClick();
            Activity topic = next(weightloss);
            assertEquals(screens[i], topic.getClass());
            View shown = topic.findViewById(content[i]);
            if (shown instanceof ImageView) {
                assertNotNull(((ImageView) shown).getDrawable());
            } else if (topic instanceof Activityw5) {
                assertEquals("preemum_Add_text", ((TextView) shown).getText().toString());
            } else {
                assertEquals("Health Tips to Lose Weight", ((TextView) shown).getText().toString());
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
        weightloss.findViewById(R.id.back).performClick();
        assertTrue(weightloss.isFinishing());
    }

    @Test
    public void lockedProItemsLaunchThePurchaseAndStayLocked() {
        Weightloss weightloss = (Weightloss) openCategory(R.id.home_weight_loss);
        weightloss.findViewById(R.id.diet_menu_men_text).performClick();
        assertFalse("the purchase flow was launched and its answer is pending", shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(weightloss).getNextStartedActivity());
        assertTrue(locked(weightloss));

        weightloss.findViewById(R.id.dailyActiontoPro).performClick();
        Activity pro = next(weightloss);
        idle();
        ((ListView) pro.findViewById(R.id.FeatureList)).performItemClick(null, 5, 5);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        idle();
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(locked(pro));
    }

    @Test
    public void paidPurchaseUnlocksTheProListWhoseEntriesOpen() {
        BillingClient.setPurchaseAnswerForTests(true);
        Weightloss weightloss = (Weightloss) openCategory(R.id.home_weight_loss);
        weightloss.findViewById(R.id.dailyActiontoPro).performClick();
        Activity pro = next(weightloss);
        idle();
        ListView list = pro.findViewById(R.id.FeatureList);
        list.performItemClick(null, 0, 0);
        idle();
        assertFalse(locked(pro));
        assertTrue(pro.isFinishing());
        Activity unlocked = next(pro);
        list = unlocked.findViewById(R.id.FeatureList);
        assertEquals(PRO_KEYS.length, list.getAdapter().getCount());
        for (int i = 0; i < PRO_KEYS.length; i++) {
            list.performItemClick(null, i, i);
            Activity entry = next(unlocked);
            assertEquals(PRO_SCREENS[i], entry.getClass());
            assertEquals(PRO_KEYS[i], entry.getIntent().getStringExtra("key"));
        }
    }

    @Test
    public void unlockedCategoryMenuOpensTheSameEntriesWithTheirKeys() {
        RuntimeEnvironment.getApplication().getSharedPreferences("unlock", Context.MODE_PRIVATE).edit().putBoolean("pro", false).commit();
        Weightloss weightloss = (Weightloss) openCategory(R.id.home_weight_loss);
        int[] entries = {R.id.diet_menu_men_text, R.id.diet_menu_women_text, R.id.seven_days_menu_text, R.id.veg_menu_text,
                R.id.non_veg_menu_text, R.id.avoid_menu_text, R.id.eat_menu_text, R.id.food_stats_menu_text};
        for (int i = 0; i < entries.length; i++) {
            weightloss.findViewById(entries[i]).performClick();
            Intent started = shadowOf(weightloss).getNextStartedActivity();
            assertEquals(PRO_SCREENS[i].getName(), started.getComponent().getClassName());
            assertEquals(PRO_KEYS[i], started.getStringExtra("key"));
        }
    }

    @Test
    public void tipsExitDialogRateAsksForTheInAppReviewFirst() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("My Pref", Context.MODE_PRIVATE).edit().putInt("key", 3).commit();
        Weightloss weightloss = (Weightloss) openCategory(R.id.home_weight_loss);
        weightloss.findViewById(R.id.dailyActiontoPlan9).performClick();
        Activity tips = next(weightloss);
        tips.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rate_text).performClick();
        idle();
        // no review asked yet ("key1" = 0): the review flow runs instead of the store link
        assertNull(shadowOf(tips).getNextStartedActivity());
        assertEquals(3, app.getSharedPreferences("My Pref", Context.MODE_PRIVATE).getInt("key1", 0));
        assertTrue(tips.isFinishing());
    }
}
