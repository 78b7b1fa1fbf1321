/*
 * Drives the EMI screen under Robolectric: it opens from the launcher by clicking its row, the
 * test types loan, rate and duration, and then checks the formatted results, the monthly schedule
 * table, the pie legend and the share text. Each test opens a fresh screen through Screens. Typing
 * goes through setText, so the thousands grouping seen after typing comes from the screen reacting
 * to that text change.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmiCalcActivityTest {

    /**
     * Joins the cell texts of one schedule row, putting " / " after each of the first three cells,
     * so a four-cell row reads "1 / 7,884.9 / 1,000 / 92,115.1"; a fifth cell would be appended
     * with no separator.
     */
    private static String row(TableLayout table, int index) {
        LinearLayout row = (LinearLayout) table.getChildAt(index);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) cells.append(((TextView) row.getChildAt(i)).getText()).append(i < 3 ? " / " : "");
        return cells.toString();
    }

    @Test
    public void loanGivesEmiTotalsPieAndMonthlySchedule() throws Exception {
        Activity emi = Screens.open(Screens.launch(), R.id.emi_linear);
        // The screen calculates once as it opens, and the empty loan is flagged.
        assertEquals("Amount is Empty!", ((EditText) emi.findViewById(R.id.loan)).getError().toString());

        Screens.type(emi, R.id.loan, "100000");
        assertEquals("100,000", Screens.text(emi, R.id.loan));
        Screens.type(emi, R.id.rate, "12");
        Screens.type(emi, R.id.duration, "1");
        emi.findViewById(R.id.submit).performClick();

        // Worked: 100,000 at 12% a year is 1% a month over 12 months, so EMI = 100000 × 0.01 ×
        // 1.01^12 / (1.01^12 − 1) ≈ 8,884.88, shown to one decimal; twelve payments make ≈
        // 106,618.55, shown as 106,618.5, and taking away the loan leaves 6,618.5 interest.
        assertEquals("8,884.9", Screens.text(emi, R.id.emi));
        assertEquals("6,618.5", Screens.text(emi, R.id.interest));
        assertEquals("106,618.5", Screens.text(emi, R.id.payment));
        TableLayout table = emi.findViewById(R.id.table);
        // One row per month: a one-year duration gives twelve rows.
        assertEquals(12, table.getChildCount());
        // Month 1: interest is 1% of 100,000, so 1,000; the rest of the EMI, 7,884.9, goes to
        // principal and leaves 92,115.1 owed.
        assertEquals("1 / 7,884.9 / 1,000 / 92,115.1", row(table, 0));
        Legend legend = ((PieChart) emi.findViewById(R.id.piechart)).getLegend();
        // Legend entries come interest first, then loan, and each label carries its formatted
        // amount in brackets.
        assertEquals("Total Interest Payable (6,618.5)", legend.getEntries().get(0).label);
        assertEquals("Loan Amount (100,000)", legend.getEntries().get(1).label);

        emi.findViewById(R.id.share).performClick();
        // The share button starts a chooser, and the text to share sits in the Intent wrapped in
        // the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(emi).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Original Amount : 100,000 \n Loan EMI : 8,884.9 \n Total Interest : 6,618.5 \n Total Payment : 106,618.5",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        // Twelve months give the same loan, and a repeated submit replaces the schedule.
        emi.findViewById(R.id.month).performClick();
        // Switching to months relabels the duration field; 12 months must match 1 year, and a
        // count still at 12 shows the old rows were replaced, not added to.
        assertEquals("Duration (Month)", Screens.text(emi, R.id.time_duration_tv));
        Screens.type(emi, R.id.duration, "12");
        emi.findViewById(R.id.submit).performClick();
        assertEquals("8,884.9", Screens.text(emi, R.id.emi));
        assertEquals(12, table.getChildCount());
    }

    @Test
    public void emptyRateIsFlaggedAndNothingIsComputed() throws Exception {
        Activity emi = Screens.open(Screens.launch(), R.id.emi_linear);
        Screens.type(emi, R.id.loan, "5000");
        Screens.type(emi, R.id.duration, "2");
        emi.findViewById(R.id.submit).performClick();
        // Only the empty field gets an error: the filled duration keeps none, and both the EMI
        // text and the table stay empty.
        assertEquals("Rate Is Empty!", ((EditText) emi.findViewById(R.id.rate)).getError().toString());
        assertEquals("", Screens.text(emi, R.id.emi));
        assertEquals(0, ((TableLayout) emi.findViewById(R.id.table)).getChildCount());
        assertNull(((EditText) emi.findViewById(R.id.duration)).getError());

        // A lone "." is no rate: nothing is computed, and the screen stays open.
        Screens.type(emi, R.id.rate, ".");
        emi.findViewById(R.id.submit).performClick();
        assertEquals("", Screens.text(emi, R.id.emi));
    }

    @Test
    public void decimalLoanKeepsItsPointAndZeroRateSplitsTheLoan() throws Exception {
        Activity emi = Screens.open(Screens.launch(), R.id.emi_linear);
        Screens.type(emi, R.id.loan, "100000.50");
        Screens.type(emi, R.id.rate, "12");
        Screens.type(emi, R.id.duration, "1");
        emi.findViewById(R.id.submit).performClick();
        // The fraction of the loan is kept: 100,000.50 gives an EMI of ≈ 8,884.92, still shown as
        // 8,884.9, while twelve of them add to ≈ 106,619.08, shown as 106,619.1, so the extra half
        // shows only in the total.
        assertEquals("8,884.9", Screens.text(emi, R.id.emi));
        assertEquals("106,619.1", Screens.text(emi, R.id.payment));

        Screens.type(emi, R.id.loan, "12000");
        Screens.type(emi, R.id.rate, "0");
        emi.findViewById(R.id.submit).performClick();
        // At a zero rate the usual formula's denominator (1+r)^n − 1 is 0, so the expected values
        // are the plain split: 12,000 / 12 = 1,000 a month, with 0 interest.
        assertEquals("1,000", Screens.text(emi, R.id.emi));
        assertEquals("0", Screens.text(emi, R.id.interest));
        assertEquals("12,000", Screens.text(emi, R.id.payment));
    }
}
