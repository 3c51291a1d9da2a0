/*
 * Robolectric tests for the two purchases other than unlock.pro. Each test checks what the paid
 * answer writes to shared preferences. The ads test clicks the same cross twice, before and after
 * switching BillingClient's answer to paid. This shows that "payment"/"stop_add" changes only on
 * the paid answer. The consultation test follows the anemia category to Activity11 and buys there.
 * The rule restores the unpaid answer after each test.
 */
package com.example.main.allinoneactivityapp;

import static com.example.main.allinoneactivityapp.Screens.click;
import static com.example.main.allinoneactivityapp.Screens.fromHome;
import static com.example.main.allinoneactivityapp.Screens.idle;
import static com.example.main.allinoneactivityapp.Screens.unpaidAfterEach;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.example.main.allinoneactivityapp.Anemia_care.Activity11;
import com.example.main.allinoneactivityapp.IT_Professional.It;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The purchases besides unlock.pro: stop.ads turns the ads off, a consultation stores the order-number info. */
@RunWith(RobolectricTestRunner.class)
public class OtherPurchasesTest {
    @Rule
    public final TestRule unpaid = unpaidAfterEach();

    @Test
    public void stopAdsPurchaseTurnsTheAdsOffOnlyWhenPaid() {
        // The activity is built with the intent the home's entry started, so it receives the same
        // extras it gets in the app.
        It it = Robolectric.buildActivity(It.class, fromHome(R.id.home_it_professional)).setup().get();
        idle();
        click(it, R.id.AdsCross1);
        // An unpaid click leaves "stop_add" unwritten or true; the default of true means an absent
        // key also passes.
        assertTrue(it.getSharedPreferences("payment", Context.MODE_PRIVATE).getBoolean("stop_add", true));

        BillingClient.setPurchaseAnswerForTests(true);
        // click() drains the looper, so the paid answer has run before the preference is read.
        click(it, R.id.AdsCross1);
        assertFalse(it.getSharedPreferences("payment", Context.MODE_PRIVATE).getBoolean("stop_add", true));
    }

    @Test
    public void consultationChosenThenPaidStoresTheOrderNumberInfo() {
        BillingClient.setPurchaseAnswerForTests(true);
        Activity category = Robolectric.buildActivity(
                com.example.main.allinoneactivityapp.Anemia_care.Anemia.class, fromHome(R.id.home_anemia_care)).setup().get();
        idle();
        // click() returns the started topic intent without building it, so the screen can be built
        // with only create() on the next line.
        Intent topic = click(category, R.id.t11Textview);
        // Created only: until the product details arrive, the button just records the chosen purchase.
        Activity11 screen = Robolectric.buildActivity(Activity11.class, topic).create().get();
        // The first click is not followed by idle(), which keeps it ahead of the product details
        // that the idle() below delivers.
        screen.findViewById(R.id.btn).performClick();
        idle();
        // This second click runs after the details have arrived, and its paid answer writes the
        // "ashish"/"info" text.
        click(screen, R.id.btn);
        assertTrue(screen.getSharedPreferences("ashish", Context.MODE_PRIVATE).getString("info", "")
                .contains("email this order number"));
    }
}
