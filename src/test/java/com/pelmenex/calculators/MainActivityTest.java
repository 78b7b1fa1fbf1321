/*
 * Checks the main screen as launched from the manifest. Each calculator row and the settings entry
 * start the matching activity, and the rate-app button picks a store or web link depending on what
 * can answer it. Every calculator hides the keyboard on a background touch and closes on its back
 * button.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.pelmenex.calculators.Activity.CurrencyCalcActivity;
import com.pelmenex.calculators.Activity.DiscountCalcActivity;
import com.pelmenex.calculators.Activity.EmiCalcActivity;
import com.pelmenex.calculators.Activity.HealthCalcActivity;
import com.pelmenex.calculators.Activity.MainActivity;
import com.pelmenex.calculators.Activity.SavingCalcActivity;
import com.pelmenex.calculators.Activity.SettingActivity;
import com.pelmenex.calculators.Activity.TipCalcActivity;
import com.pelmenex.calculators.Activity.UnitCalcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Paired by index with SCREENS: the row at position i must open the class at position i, so
     * both lists change together.
     */
    private static final int[] ROWS = {R.id.emi_linear, R.id.currency_linear, R.id.unit_linear, R.id.saving_linear,
            R.id.discount_linear, R.id.health_linear, R.id.tip_linear};
    private static final Class<?>[] SCREENS = {EmiCalcActivity.class, CurrencyCalcActivity.class, UnitCalcActivity.class,
            SavingCalcActivity.class, DiscountCalcActivity.class, HealthCalcActivity.class, TipCalcActivity.class};

    @Test
    public void rowsOnBothPagesOpenTheirCalculators() throws Exception {
        Activity main = Screens.launch();
        assertEquals(MainActivity.class, main.getClass());
        for (int i = 0; i < ROWS.length; i++) {
            // Every row is clicked on the same main activity; Screens.open takes the started
            // Intent off the queue, so each step of the loop sees only its own.
            assertEquals(SCREENS[i], Screens.open(main, ROWS[i]).getClass());
        }
        assertEquals(SettingActivity.class, Screens.open(main, R.id.settings).getClass());
    }

    @Test
    public void rateAppOpensTheStoreElseTheWebPage() throws Exception {
        Activity main = Screens.launch();
        main.findViewById(R.id.rate_app).performClick();
        // By default Robolectric records a started activity without checking that anything can
        // handle it, so the market link is accepted here.
        assertEquals("market://details?id=com.pelmenex.calculators",
                shadowOf(main).getNextStartedActivity().getDataString());

        // No store app: only a browser answers, and rateApp falls back to the https link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        main.findViewById(R.id.rate_app).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.pelmenex.calculators",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void calculatorsHideTheKeyboardOnTheBackgroundAndCloseOnBack() throws Exception {
        Activity main = Screens.launch();
        for (int row : ROWS) {
            Activity screen = Screens.open(main, row);
            InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is shown for the focused field first, so the later check proves that
            // the touch hid it.
            keyboard.showSoftInput(screen.getCurrentFocus(), 0);
            assertTrue(shadowOf(keyboard).isSoftInputVisible());
            long now = SystemClock.uptimeMillis();
            // A single ACTION_DOWN at (1,1) on the root layout stands for a tap on the background.
            screen.findViewById(R.id.main_relative).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertFalse(shadowOf(keyboard).isSoftInputVisible());

            // Back only finishes the calculator, so isFinishing, not a started Intent, is what
            // shows it worked.
            screen.findViewById(R.id.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
