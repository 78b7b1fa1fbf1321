/*
 * Gives the tests one way to reach any screen. launch starts the manifest's launcher activity,
 * open clicks a view and starts whatever Intent that click recorded, and start builds and sets up
 * the activity named in an Intent. The remaining helpers set and read a view's text and report
 * whether a view is visible.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens the way the app itself does: the launcher first, then its clicks. */
public final class Screens {
    private Screens() {
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    /** Clicks the view and starts the screen that the click asked for. */
    public static Activity open(Activity from, int viewId) throws ClassNotFoundException {
        return open(from, from.findViewById(viewId));
    }

    public static Activity open(Activity from, View clicked) throws ClassNotFoundException {
        clicked.performClick();
        // getNextStartedActivity removes the Intent it returns, so each click is matched with its
        // own Intent and a later call sees nothing from this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the click started nothing", next);
        return start(next);
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component in the Intent; the class named there is loaded and must be
        // an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, and the Intent is
        // passed so the screen sees its extras; idling the main looper then runs anything the
        // screen posted while starting.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sets the text directly instead of simulating key presses; text watchers on the view still
     * run.
     */
    public static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    public static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    public static boolean shown(Activity activity, int viewId) {
        return activity.findViewById(viewId).getVisibility() == View.VISIBLE;
    }
}
