/*
 * Opens the health screen from the launcher and checks the body mass index and category it shows
 * for typed weights in kilograms and heights in centimetres. It covers the category bounds and
 * input that gives no result.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthCalcActivityTest {

    /**
     * Types both values, presses convert and returns the shown index and category joined by a
     * space, so one string checks both.
     */
    private static String bmi(Activity health, String weight, String height) {
        Screens.type(health, R.id.weight, weight);
        Screens.type(health, R.id.height, height);
        health.findViewById(R.id.convert).performClick();
        return Screens.text(health, R.id.bmi) + " " + Screens.text(health, R.id.category);
    }

    @Test
    public void weightAndHeightGiveBodyMassIndexAndCategory() throws Exception {
        Activity health = Screens.open(Screens.launch(), R.id.health_linear);
        // Worked: 70 / 1.75² = 70 / 3.0625 ≈ 22.86, shown as 22.9; 95 / 3.0625 ≈ 31.02, shown as
        // 31.0.
        assertEquals("22.9 Normal", bmi(health, "70", "175"));
        assertEquals("31.0 Obese", bmi(health, "95", "175"));
    }

    @Test
    public void categoryBoundsBelongToTheHigherCategory() throws Exception {
        Activity health = Screens.open(Screens.launch(), R.id.health_linear);
        // At 100 cm the index equals the weight.
        assertEquals("18.4 Underweight", bmi(health, "18.4", "100"));
        // 18.5 and 30.0 fall in the higher category while 29.9 stays in the lower one, so each
        // bound is inclusive from below.
        assertEquals("18.5 Normal", bmi(health, "18.5", "100"));
        assertEquals("25.0 Overweight", bmi(health, "25", "100"));
        assertEquals("29.9 Overweight", bmi(health, "29.9", "100"));
        assertEquals("30.0 Obese", bmi(health, "30", "100"));
    }

    @Test
    public void emptyOrLoneDotHeightShowsNothing() throws Exception {
        Activity health = Screens.open(Screens.launch(), R.id.health_linear);
        Screens.type(health, R.id.weight, "70");
        health.findViewById(R.id.convert).performClick();
        // With no height, and then with a lone ".", the index view stays hidden.
        assertFalse(Screens.shown(health, R.id.bmi));

        Screens.type(health, R.id.height, ".");
        health.findViewById(R.id.convert).performClick();
        assertFalse(Screens.shown(health, R.id.bmi));
    }
}
