/*
 * Opens the tip screen from the launcher and checks the final bill and the share per person for a
 * bill, a head count and an optional tip. It also checks the share text and that missing or
 * unreadable input shows no result.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipCalcActivityTest {

    @Test
    public void billWithTipIsSplitAndShared() throws Exception {
        Activity tip = Screens.open(Screens.launch(), R.id.tip_linear);
        // The share button stays hidden until there is a result.
        assertFalse(Screens.shown(tip, R.id.share));
        Screens.type(tip, R.id.total, "1000");
        assertEquals("1,000", Screens.text(tip, R.id.total));
        Screens.type(tip, R.id.people, "3");
        Screens.type(tip, R.id.tip, "50");
        tip.findViewById(R.id.convert).performClick();
        // The tip is an amount added to the bill, not a percentage: 1,000 + 50 = 1,050, and split
        // three ways that is 350.
        assertEquals("1,050", Screens.text(tip, R.id.final_bill));
        assertEquals("350", Screens.text(tip, R.id.per_person));
        assertTrue(Screens.shown(tip, R.id.share));

        tip.findViewById(R.id.share).performClick();
        Intent shared = shadowOf(tip).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is formatted differently from the screen: the final amount appears as
        // the raw double 1050.0, and the amount per person as 350 without grouping.
        assertEquals("Final Amount : 1050.0 \n Amount per person : 350", shared.getStringExtra(Intent.EXTRA_TEXT));

        // The tip is optional.
        Screens.type(tip, R.id.people, "4");
        // An emptied tip field counts as no tip: 1,000 / 4 = 250.
        Screens.type(tip, R.id.tip, "");
        tip.findViewById(R.id.convert).performClick();
        assertEquals("1,000", Screens.text(tip, R.id.final_bill));
        assertEquals("250", Screens.text(tip, R.id.per_person));
    }

    @Test
    public void emptyPeopleOrLoneDotTipShowsNothing() throws Exception {
        Activity tip = Screens.open(Screens.launch(), R.id.tip_linear);
        Screens.type(tip, R.id.total, "1000");
        tip.findViewById(R.id.convert).performClick();
        // With no head count, neither result is shown.
        assertFalse(Screens.shown(tip, R.id.final_bill));
        assertFalse(Screens.shown(tip, R.id.per_person));

        Screens.type(tip, R.id.people, "2");
        Screens.type(tip, R.id.tip, ".");
        tip.findViewById(R.id.convert).performClick();
        // A lone "." in the tip field hides the result, unlike the empty tip above, which counts
        // as none.
        assertFalse(Screens.shown(tip, R.id.final_bill));
    }
}
