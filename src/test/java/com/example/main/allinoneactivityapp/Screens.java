package com.example.main.allinoneactivityapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;

/** Steps the screen tests share: open a screen from the home, follow what a screen started, read what it shows. */
public final class Screens {
    private Screens() {
    }

    /** A rule that puts the billing stand-in back to unpaid after each test. */
    public static TestRule unpaidAfterEach() {
        return new ExternalResource() {
            @Override
            protected void after() {
                BillingClient.setPurchaseAnswerForTests(false);
            }
        };
    }

    /** Runs what is posted to the main looper (billing answers, dialogs). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and sets up the activity the intent names. */
    public static Activity build(Intent started) {
        try {
            return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity the intent names, then runs what is posted. */
    public static Activity start(Intent intent) {
        Activity activity = build(intent);
        idle();
        return activity;
    }

    /** Builds the activity the given one started last. */
    public static Activity next(Activity from) {
        return build(shadowOf(from).getNextStartedActivity());
    }

    /** Builds the activity the given one started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** Clicks the view, runs what is posted and returns the intent of the screen it started (null when none). */
    public static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The home screen, built and set up. */
    public static Activity home() {
        return Robolectric.buildActivity(Welcome_screen.class).setup().get();
    }

    /** Clicks a home entry (as {@link #click}) and returns the intent it started. */
    public static Intent fromHome(int entry) {
        return click(home(), entry);
    }

    /** Opens the category of a home entry and lets the billing answers arrive. */
    public static Activity openCategory(int entry) {
        Activity home = home();
        home.findViewById(entry).performClick();
        Activity category = next(home);
        idle();
        return category;
    }

    /** Opens the category of a home entry, checking its class, and lets the billing answers arrive. */
    public static <T extends Activity> T openCategory(int entry, Class<T> expected) {
        Activity home = home();
        home.findViewById(entry).performClick();
        T category = next(home, expected);
        idle();
        return category;
    }

    /** True while the pro features are locked ("unlock"/"pro"). */
    public static boolean locked(Context context) {
        return context.getSharedPreferences("unlock", Context.MODE_PRIVATE).getBoolean("pro", true);
    }

    /** The text of the TextView with the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** True when a shown TextView under the view has text. */
    public static boolean showsText(View view) {
        return shows(view, false);
    }

    /** A visible text, or with pictures also a visible picture. */
    public static boolean shows(View view, boolean pictures) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return ((TextView) view).getText().length() > 0;
        if (view instanceof ImageView) return pictures && ((ImageView) view).getDrawable() != null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), pictures)) return true;
            }
        }
        return false;
    }
}
