/*
 * Opens the saving screen from the launcher and checks the compounded amount it shows for a period
 * in years or in months. It also checks that missing or unreadable input leaves the result hidden.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavingCalcActivityTest {

    @Test
    public void savingGrowsWithMonthlyCompoundingInRupees() throws Exception {
        Activity saving = Screens.open(Screens.launch(), R.id.saving_linear);
        assertFalse(Screens.shown(saving, R.id.result_linear));
        Screens.type(saving, R.id.saving, "10000");
        assertEquals("10,000", Screens.text(saving, R.id.saving));
        Screens.type(saving, R.id.interest, "12");
        Screens.type(saving, R.id.time, "1");
        saving.findViewById(R.id.convert).performClick();
        assertTrue(Screens.shown(saving, R.id.result_linear));
        // Worked: 10,000 × (1 + 0.12/12)^12 ≈ 11,268.25, shown as ₹11,268.00.
        assertEquals("₹11,268.00", Screens.text(saving, R.id.result));

        saving.findViewById(R.id.month).performClick();
        assertEquals("Period (Month)", Screens.text(saving, R.id.tv_saving_duration));
        Screens.type(saving, R.id.saving, "50000");
        Screens.type(saving, R.id.interest, "8");
        Screens.type(saving, R.id.time, "36");
        saving.findViewById(R.id.convert).performClick();
        // 36 months at 8% a year: 50,000 × (1 + 0.08/12)^36 ≈ 63,511.86, shown as ₹63,511.00, so
        // the fraction is dropped rather than rounded up.
        assertEquals("₹63,511.00", Screens.text(saving, R.id.result));
    }

    @Test
    public void emptyPeriodOrLoneDotRateComputesNothing() throws Exception {
        Activity saving = Screens.open(Screens.launch(), R.id.saving_linear);
        Screens.type(saving, R.id.saving, "10000");
        Screens.type(saving, R.id.interest, "12");
        saving.findViewById(R.id.convert).performClick();
        // Without a period the result row stays hidden; the second case has a period but a lone
        // "." as rate, and it must stay hidden too.
        assertFalse(Screens.shown(saving, R.id.result_linear));

        Screens.type(saving, R.id.interest, ".");
        Screens.type(saving, R.id.time, "1");
        saving.findViewById(R.id.convert).performClick();
        assertFalse(Screens.shown(saving, R.id.result_linear));
    }
}
