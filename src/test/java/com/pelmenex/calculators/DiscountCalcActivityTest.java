/*
 * Robolectric tests of the discount screen, opened from the launcher. One test checks the amount
 * saved and the price to pay for two inputs, covering grouping and rounding. The other checks that
 * an empty discount or a lone dot leaves the results hidden.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscountCalcActivityTest {

    @Test
    public void discountGivesAmountSavedAndPriceToPay() throws Exception {
        Activity discount = Screens.open(Screens.launch(), R.id.discount_linear);
        Screens.type(discount, R.id.price, "2000");
        Screens.type(discount, R.id.discount, "15");
        discount.findViewById(R.id.convert).performClick();
        // 2000 at 15 percent saves 300, leaving 1700, which is shown grouped as 1,700.
        assertEquals("300", Screens.text(discount, R.id.saved));
        assertEquals("1,700", Screens.text(discount, R.id.final_price));

        Screens.type(discount, R.id.price, "999.99");
        Screens.type(discount, R.id.discount, "10");
        discount.findViewById(R.id.convert).performClick();
        // 999.99 at 10 percent saves 99.999, which is rounded for display to 100; the price to
        // pay, 899.991, is taken from the unrounded saving and shown as 899.99.
        assertEquals("100", Screens.text(discount, R.id.saved));
        assertEquals("899.99", Screens.text(discount, R.id.final_price));
    }

    @Test
    public void emptyOrLoneDotDiscountShowsNothing() throws Exception {
        Activity discount = Screens.open(Screens.launch(), R.id.discount_linear);
        Screens.type(discount, R.id.price, "2000");
        discount.findViewById(R.id.convert).performClick();
        assertFalse(Screens.shown(discount, R.id.saved));
        assertFalse(Screens.shown(discount, R.id.final_price));

        // The discount is typed only now, after the click with the field empty, so both cases run
        // on one screen.
        Screens.type(discount, R.id.discount, ".");
        discount.findViewById(R.id.convert).performClick();
        assertFalse(Screens.shown(discount, R.id.saved));
    }
}
