/*
 * Robolectric tests that drive the currency screen through its views. Before each test,
 * FxQuoteServer is started, AsyncTask work is routed to a paused executor, and the screen is
 * opened from the launcher via Screens. The convert helper fills the form, clicks, and checks that
 * the progress bar is shown; it then runs the background work and the main looper before reading
 * the result.
 */
package com.pelmenex.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelmenex.calculators.Service.CurrencyExchanger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import fxquote.FxQuoteServer;

@RunWith(RobolectricTestRunner.class)
public class CurrencyCalcActivityTest {

    /**
     * Background tasks queue here and run only when runAll is called, so a test can see the
     * in-progress state first.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private Activity currency;

    @Before
    public void openTheScreen() throws Exception {
        FxQuoteServer.start();
        ShadowPausedAsyncTask.overrideExecutor(background);
        currency = Screens.open(Screens.launch(), R.id.currency_linear);
    }

    private String convert(String amount, int from, int to) {
        Screens.type(currency, R.id.amount, amount);
        ((Spinner) currency.findViewById(R.id.from_spinner)).setSelection(from);
        ((Spinner) currency.findViewById(R.id.to_spinner)).setSelection(to);
        currency.findViewById(R.id.convert).performClick();
        // This check is possible only because the paused executor has not yet run the task.
        assertTrue(Screens.shown(currency, R.id.progress));
        finish();
        return Screens.text(currency, R.id.result);
    }

    private void finish() {
        // Order matters: runAll does the background part, then idling the main looper delivers the
        // task's result to the UI thread, after which the progress bar must be hidden.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Screens.shown(currency, R.id.progress));
    }

    @Test
    public void amountIsConvertedAtTheFetchedRate() {
        // The stand-in's table holds 83.25 INR and 0.92 EUR per US dollar.
        assertEquals("10 USD = 832.5 INR", convert("10", 0, 1));
        assertEquals("Rate of USD is 83.25", Screens.text(currency, R.id.rate));
        // 2 times 90.4891 is 180.9782, expected on screen as 180.98.
        assertEquals("2 EUR = 180.98 INR", convert("2", 2, 1));
        assertEquals("Rate of EUR is 90.4891", Screens.text(currency, R.id.rate));
    }

    @Test
    public void emptyAmountCountsAsOne() {
        assertEquals("1.0 USD = 83.25 INR", convert("", 0, 1));
        // The empty amount field is expected to be filled in with 1.0 as well.
        assertEquals("1.0", Screens.text(currency, R.id.amount));
    }

    @Test
    public void noNetworkIsReported() {
        ConnectivityManager connectivity = (ConnectivityManager) currency.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("No network connection", convert("10", 0, 1));
        assertFalse(Screens.shown(currency, R.id.rate));
    }

    @Test
    public void pairWithoutQuoteIsAnError() {
        TextView result = currency.findViewById(R.id.result);
        // The task is built directly, bypassing the spinners, so that a pair without a quote can
        // be requested.
        new CurrencyExchanger(currency, result, (EditText) currency.findViewById(R.id.amount),
                (ProgressBar) currency.findViewById(R.id.progress), (TextView) currency.findViewById(R.id.rate), "USD", "XYZ")
                .execute("USDXYZ");
        finish();
        assertEquals("Error", result.getText().toString());
    }
}
