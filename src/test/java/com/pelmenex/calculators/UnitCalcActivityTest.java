/*
 * Opens the unit screen from the launcher, picks a category in one spinner, then converts values
 * between units picked in two more spinners. The tests check the result line, the reset when the
 * category changes, and that every unit listed in every category converts.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitCalcActivityTest {

    /**
     * Sets a spinner's position and idles the main looper, since Spinner delivers its selection
     * listener through the looper; without idling, the screen would not react before the next
     * step.
     */
    private static void select(Activity unit, int spinnerId, int position) {
        ((Spinner) unit.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void valueIsConvertedBetweenTheChosenUnits() throws Exception {
        Activity unit = Screens.open(Screens.launch(), R.id.unit_linear);
        // Category 1 lists Kilometer at position 0 and Meter at 1, as the expected result line
        // shows.
        select(unit, R.id.spinner2, 1);
        Screens.type(unit, R.id.area_input, "5");
        select(unit, R.id.area_unit_spinner1, 0);
        select(unit, R.id.area_unit_spinner2, 1);
        unit.findViewById(R.id.convert).performClick();
        assertTrue(Screens.shown(unit, R.id.result_linear));
        // The result line reads: the input as a double, the from-unit, then the converted value;
        // here 5 km = 5000 m.
        assertEquals("5.0 Kilometer = 5000 Meter", Screens.text(unit, R.id.area_textView2));
        // Text that is no number, such as a lone minus sign, counts as 0.
        Screens.type(unit, R.id.area_input, "-");
        unit.findViewById(R.id.convert).performClick();
        assertEquals("0.0 Kilometer = 0 Meter", Screens.text(unit, R.id.area_textView2));

        // Another category empties the value and the result.
        select(unit, R.id.spinner2, 6);
        assertEquals("", Screens.text(unit, R.id.area_input));
        assertEquals("", Screens.text(unit, R.id.area_textView2));
        // Category 6 begins with Celsius, so the unit spinners are refilled with that category's
        // units.
        assertEquals("Celsius", ((Spinner) unit.findViewById(R.id.area_unit_spinner1)).getSelectedItem());
    }

    @Test
    public void everyListedUnitIsOneTheConverterKnows() throws Exception {
        Activity unit = Screens.open(Screens.launch(), R.id.unit_linear);
        Spinner category = unit.findViewById(R.id.spinner2);
        Spinner from = unit.findViewById(R.id.area_unit_spinner1);
        // The from-spinner's count is read after each category is selected, so the inner loop
        // walks that category's own unit list.
        for (int c = 0; c < category.getCount(); c++) {
            select(unit, R.id.spinner2, c);
            for (int u = 0; u < from.getCount(); u++) {
                select(unit, R.id.area_unit_spinner1, u);
                Screens.type(unit, R.id.area_input, "1");
                unit.findViewById(R.id.convert).performClick();
                // The message names the failing category and unit; a line that does not start with
                // "1.0 <unit> = " means that unit gave no conversion.
                assertTrue(category.getSelectedItem() + " " + from.getSelectedItem(),
                        Screens.text(unit, R.id.area_textView2).startsWith("1.0 " + from.getSelectedItem() + " = "));
            }
        }
    }
}
