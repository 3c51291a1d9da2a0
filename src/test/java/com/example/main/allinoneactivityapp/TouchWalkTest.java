package com.example.main.allinoneactivityapp;

import static com.example.main.allinoneactivityapp.Screens.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Walks the app by touch from the home on a phone of 360 by 740 dp, as far as three touches go. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class TouchWalkTest {
    private final Set<String> seen = new HashSet<>();

    @Test
    public void everyControlWithinThreeTouchesHasRoomOnTheScreenAndAnswersATouch() {
        walk(new Intent(RuntimeEnvironment.getApplication(), Welcome_screen.class), 3);
    }

    /** Touches each control of the screen the intent starts, last first, and checks the dialogs those touches open. */
    private void walk(Intent intent, int touches) {
        if (!seen.add(intent.getComponent().getClassName() + intent.getExtras())) return;
        Activity screen = Screens.start(intent);
        List<Intent> started = new ArrayList<>();
        for (int i = controls(screen.getWindow().getDecorView()).size() - 1; i >= 0; i--) {
            if (screen.isFinishing()) screen = Screens.start(intent);
            Dialog before = ShadowDialog.getLatestDialog();
            touch(controls(screen.getWindow().getDecorView()).get(i), true);
            checkDialog(before);
            for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(screen.getPackageName())) started.add(next);
            }
        }
        if (touches > 1) for (Intent next : started) walk(next, touches - 1);
    }

    /** A dialog shown since the one given: each control has room and answers a touch that is then let go. */
    private void checkDialog(Dialog before) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || dialog == before || !dialog.isShowing()) return;
        for (View control : controls(dialog.getWindow().getDecorView())) touch(control, false);
        dialog.dismiss();
        idle();
    }

    /** Shown views with a click handler, and the rows of lists with an item handler. */
    private static List<View> controls(View view) {
        List<View> controls = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return controls;
        if (view.hasOnClickListeners()) controls.add(view);
        if (view instanceof AdapterView && ((AdapterView<?>) view).getOnItemClickListener() != null) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls.add(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls.addAll(controls(((ViewGroup) view).getChildAt(i)));
        }
        return controls;
    }

    /** Scrolls the control into view and touches its middle: it must have a size, fit the window and get the touch. */
    private static void touch(View control, boolean release) {
        String name = control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceName(control.getId());
        View window = control.getRootView();
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
        boolean[] reached = {false};
        control.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return false;
        });
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, release ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL, x, y, 0));
        control.setOnTouchListener(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(name + " is not reached by a touch", reached[0]);
    }
}
