/*
 * Converts an entered amount with a fetched exchange rate on a background thread and shows the
 * result. onPreExecute reads the amount from the text field, doInBackground fetches a quote
 * through YahooFinance for the first execute argument and multiplies, and onPostExecute hides the
 * progress bar and writes either the converted figure with its rate or a message. rateValue
 * carries the rate from the background step to the UI step.
 */
package com.pelmenex.calculators.Service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import yahoofinance.YahooFinance;
import yahoofinance.quotes.fx.FxQuote;

public class CurrencyExchanger extends AsyncTask<String, Void, String> {

    private Context context;
    private TextView resultView, rate;
    private EditText editAmount;
    ProgressBar progressBar;
    String rateValue;
    String name_from,name_to;
    BigDecimal amount;

    public CurrencyExchanger(Context context, TextView resultView, EditText editAmount, ProgressBar progressBar, TextView rate, String name_from, String name_to) {
        this.resultView = resultView;
        this.context = context;
        this.editAmount = editAmount;
        this.progressBar = progressBar;
        this.rate = rate;
        this.name_from = name_from;
        this.name_to = name_to;
    }

    /**
     * Reads the amount on the main thread, since getAmount may reset the field.
     */
    @Override
    protected void onPreExecute() {
        amount = getAmount();
    }

    @Override
    protected String doInBackground(String... params) {
        FxQuote fxQuote = null;
        try {
            // "=X" is appended to the argument to form the quote symbol; an IOException leaves
            // fxQuote null, so the method ends at the network check or returns "Error".
            fxQuote = YahooFinance.getFx(params[0] + "=X");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!isNetworkAvailable()) return "No network connection";
        if (fxQuote != null) {
            BigDecimal rate = fxQuote.getPrice();
            rateValue = fxQuote.getPrice().toString();
            // The product is rounded up to four decimals, e.g. rate 1.23456 times amount 2 gives
            // 2.46912, returned as "2.4692".
            return rate.multiply(amount).setScale(4, RoundingMode.CEILING).toString();
        } else return "Error";
    }

    @Override
    protected void onPostExecute(String result) {
        progressBar.setVisibility(View.GONE);
        // DecimalFormat uses the last grouping interval, so digits group by threes and at most two
        // decimals remain: "2.4692" shows as 2.47 and 1234567.891 as 1,234,567.89.
        DecimalFormat formatter = new DecimalFormat("##,##,##,###.##");
        double myNumber;
        try {
            myNumber = Double.parseDouble(result);
        } catch (NumberFormatException e) {
            // result is an error message rather than an amount
            resultView.setText(result);
            return;
        }
        String myFiguredNum = formatter.format(myNumber);

        resultView.setText(getAmount() + " " +name_from + " = " + myFiguredNum +" "+name_to);
        rate.setVisibility(View.VISIBLE);
        rate.setText("Rate of "+name_from+" is "+rateValue);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private BigDecimal getAmount() {
        String stringAmount = editAmount.getText().toString();
        // An empty or unparseable field is reset to "1.0" and the amount taken as one, so callers
        // always get a non-null number to multiply.
        if (stringAmount.isEmpty()) {
            editAmount.setText("1.0");
            return new BigDecimal(1.00);
        }
        BigDecimal amount = null;
        try {
            amount = new BigDecimal(stringAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (amount == null) {
            editAmount.setText("1.0");
            return new BigDecimal(1.00);
        } else return amount;
    }

}
