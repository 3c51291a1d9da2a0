/*
 * Robolectric checks of app start, the home screen's exit request, and the about screen. The first
 * test sets up the androidx startup provider before building the home. It then checks that the
 * home runs under the OpenAdsActivity application and that the process lifecycle has reached
 * RESUMED. The other tests build screens directly with Robolectric rather than through the Screens
 * helpers.
 */
package com.example.main.allinoneactivityapp;

import static com.example.main.allinoneactivityapp.Screens.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appStartsOnTheHomeUnderItsApplication() {
        // Setting up the startup provider under the package's ".androidx-startup" authority
        // initializes ProcessLifecycleOwner, whose state the test reads below.
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        Activity home = home();
        assertTrue(home.getApplication() instanceof OpenAdsActivity);
        // The process is RESUMED once the home, the only built activity, has been set up through
        // resume.
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }

    @Test
    public void homeClosesWhenAskedToExit() {
        Intent exit = new Intent(RuntimeEnvironment.getApplication(), Welcome_screen.class).putExtra("EXIT", true);
        // A home started with the "EXIT" extra set to true is already finishing once set up.
        assertTrue(Robolectric.buildActivity(Welcome_screen.class, exit).setup().get().isFinishing());
        // A plain home, started without the extra, stays open.
        assertFalse(home().isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndGoesBack() {
        Activity about = Robolectric.buildActivity(Aboutus.class).setup().get();
        // The label is "Version " followed by the build's VERSION_NAME.
        assertEquals("Version " + BuildConfig.VERSION_NAME,
                ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }
}
