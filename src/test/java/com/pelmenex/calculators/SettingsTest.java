/*
 * Exercises the settings screen. Favourite switches are written to shared preferences, and the
 * main screen lists the chosen calculators and opens them. The switches come back checked when
 * settings is reopened. The chosen language is stored, becomes the default locale and shows in
 * screens opened afterwards.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pelmenex.calculators.Activity.EmiCalcActivity;
import com.pelmenex.calculators.Activity.MainActivity;
import com.pelmenex.calculators.Activity.SettingActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final int[] SWITCHES = {R.id.currency_switch, R.id.discount_switch, R.id.emi_switch,
            R.id.health_switch, R.id.saving_switch, R.id.tip_switch, R.id.unit_switch};

    /**
     * Reads the texts of the main screen's favourites list in order, each followed by ";", so two
     * entries read "EMI Calculator;Tip Calculator;".
     */
    private static String favorites(Activity main) {
        LinearLayout list = main.findViewById(R.id.favorites);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) names.append(((TextView) list.getChildAt(i)).getText()).append(';');
        return names.toString();
    }

    @Test
    public void favouritesAreSavedRestoredAndListedOnTheMainScreen() throws Exception {
        Activity settings = Screens.open(Screens.launch(), R.id.settings);
        settings.findViewById(R.id.emi_switch).performClick();
        settings.findViewById(R.id.tip_switch).performClick();
        // The switch state is stored as the string "true", not as a boolean, under that
        // calculator's key.
        assertEquals("true", settings.getSharedPreferences(SettingActivity.PREFERENCES, Context.MODE_PRIVATE)
                .getString(SettingActivity.FAVORITES_TIP, null));

        // The back view starts the main screen and finishes settings; both are checked, since the
        // favourites are read on the newly started main screen.
        Activity main = Screens.open(settings, R.id.back);
        assertTrue(settings.isFinishing());
        assertEquals("EMI Calculator;Tip Calculator;", favorites(main));
        // The first favourite opens the EMI screen, the same class that its row in the calculator
        // list opens.
        assertEquals(EmiCalcActivity.class, Screens.open(main, ((LinearLayout) main.findViewById(R.id.favorites)).getChildAt(0)).getClass());

        settings = Screens.open(main, R.id.settings);
        for (int id : SWITCHES) {
            // On the reopened settings screen only the two switches turned on earlier are checked;
            // every other one stays off.
            assertEquals(id == R.id.emi_switch || id == R.id.tip_switch, ((Checkable) settings.findViewById(id)).isChecked());
        }
        settings.findViewById(R.id.tip_switch).performClick();
        // System back, like the back view, starts the main screen; turning the tip switch off
        // drops it from the list and leaves EMI alone.
        settings.onBackPressed();
        Activity next = Screens.start(shadowOf(settings).getNextStartedActivity());
        assertEquals(MainActivity.class, next.getClass());
        assertEquals("EMI Calculator;", favorites(next));
    }

    @Test
    public void languageChoiceIsSavedAndShownAfterTheScreenIsRebuilt() throws Exception {
        Activity main = Screens.launch();
        main.findViewById(R.id.settings).performClick();
        ActivityController<SettingActivity> settings =
                Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity before = settings.get();
        // Until a language is chosen, Settings keeps the device's language and stores none.
        assertEquals(Locale.US, Locale.getDefault());
        assertNull(before.getSharedPreferences(SettingActivity.PREFERENCES, Context.MODE_PRIVATE)
                .getString(SettingActivity.LANGUAGE_CODE, null));
        // second_linear opens the language dialog; the item at list position 2 is the one the
        // checks below expect to give French, both by name and by code.
        before.findViewById(R.id.second_linear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(2);
        // Idled so that any work the item click posted runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // The first instance is destroyed, so views are read from the controller's current
        // activity; preferences can still be read through the old one, since they belong to the
        // app, not to the window.
        assertTrue(before.isDestroyed());
        assertEquals("French", Screens.text(settings.get(), R.id.language));
        assertEquals("fr", before.getSharedPreferences(SettingActivity.PREFERENCES, Context.MODE_PRIVATE)
                .getString(SettingActivity.LANGUAGE_CODE, null));
        // The default locale changes as well, and the screens launched below are checked for
        // French text.
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("Paramètres", Screens.text(settings.get(), R.id.calculator_name));

        // Screens opened after the choice speak French too, and the translated Year still reads as years.
        main = Screens.launch();
        assertEquals("Calculatrices", Screens.text(main, R.id.calculator_name));
        Activity emi = Screens.open(main, R.id.emi_linear);
        assertEquals("Calculatrice de mensualités", Screens.text(emi, R.id.calculator_name));
        Screens.type(emi, R.id.loan, "100000");
        Screens.type(emi, R.id.rate, "12");
        Screens.type(emi, R.id.duration, "1");
        // Same loan as in the English test: a duration of 1 on the yearly unit gives twelve
        // schedule rows here as well.
        emi.findViewById(R.id.submit).performClick();
        assertEquals(12, ((TableLayout) emi.findViewById(R.id.table)).getChildCount());
    }
}
