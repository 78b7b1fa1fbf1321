/*
 * Computes a loan's equal monthly installment from the amount, annual rate and term typed on one
 * screen. It then shows the installment, total interest and total payment, a two-slice pie chart
 * and a month-by-month repayment table. Input flows from the three EditTexts into the submit
 * listener, which parses them into the Loan, Rate and Duration fields, derives EMI, and then walks
 * the repayment schedule, overwriting Loan with each month's balance. A text watcher keeps the
 * amount field grouped with commas, so every parse strips them first, and the share button reads
 * string fields filled by a calculation.
 */
package com.pelmenex.calculators.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.pelmenex.calculators.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Shared state lives in fields: the submit handler writes Loan, Rate, Duration and EMI and reuses
 * them in the schedule loop, while the four strings hold the last result for sharing.
 */
public class EmiCalcActivity extends AppCompatActivity {
    TableLayout table;
    Toolbar toolbar;
    TextView emi, interest, totalpayment, principal, inte, blance, MONTH, calc_name,time_duration_tv;
    Button submit;
    ImageView back;
    int Duration;
    LinearLayout linearLayout, parent;
    PieChart pieChart;
    EditText loan, rate, duration;
    /**
     * intial carries the running total of principal repaid across loop iterations and is reset to
     * 0 after each calculation.
     */
    double interestPaid, principalPaid, newBalance, Total, loanpaid, loanpaidper, EMI, Rate, Loan, intial, Intrest, TotalPayment;
    RadioGroup radioGroup;
    RelativeLayout relativeLayout;
    RadioButton radioButton;
    AppBarLayout appBarLayout;
    Button share;
    String total_interst, total_payment, loan_emi, original_amount;

    /**
     * Inserts a comma every three digits into the integer part and keeps the fraction as given.
     * For example, "1234567.89" splits into "1234567" and "89", is rebuilt right to left as
     * "1,234,567", then ".89" is appended.
     */
    public static String getDecimalFormattedString(String value) {
        StringTokenizer lst = new StringTokenizer(value, ".");
        String str1 = value;
        String str2 = "";
        // StringTokenizer drops empty tokens, so "12." yields one token and is handled by the
        // trailing-dot check below instead.
        if (lst.countTokens() > 1) {
            str1 = lst.nextToken();
            str2 = lst.nextToken();
        }
        String str3 = "";
        int i = 0;
        int j = -1 + str1.length();
        // A trailing dot while typing, as in "12.", is kept so the user can go on to enter
        // decimals; the walk then starts one character earlier.
        if (str1.charAt(-1 + str1.length()) == '.') {
            j--;
            str3 = ".";
        }
        // Walks from the last integer digit to the first, prepending each digit and adding a comma
        // before every fourth one; at k below 0 the fraction is appended and the result returned.
        for (int k = j; ; k--) {
            if (k < 0) {
                if (str2.length() > 0)
                    str3 = str3 + "." + str2;
                return str3;
            }
            if (i == 3) {
                str3 = "," + str3;
                i = 0;
            }
            str3 = str1.charAt(k) + str3;
            i++;
        }
    }




    /**
     * Hides the keyboard using the window token of whichever view has focus in the given activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_calc);

        // From Lollipop the layout extends under a transparent status bar; older versions get a
        // translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Set a Toolbar to replace the ActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);


        // Removing the outline provider and elevation takes away the app bar's shadow, which only
        // exists from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            toolbar.setElevation(0.0f);
        }
        calc_name = (TextView) findViewById(R.id.calculator_name);
        time_duration_tv = (TextView) findViewById(R.id.time_duration_tv);
        back = (ImageView) findViewById(R.id.back);
        calc_name.setText(getResources().getString(R.string.emi_calculator));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loan = (EditText) findViewById(R.id.loan);
        rate = (EditText) findViewById(R.id.rate);
        duration = (EditText) findViewById(R.id.duration);

        emi = (TextView) findViewById(R.id.emi);
        interest = (TextView) findViewById(R.id.interest);
        totalpayment = (TextView) findViewById(R.id.payment);

        submit = (Button) findViewById(R.id.submit);
        share = (Button) findViewById(R.id.share);

        table = (TableLayout) findViewById(R.id.table);
        pieChart = (PieChart) findViewById(R.id.piechart);
        relativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        radioGroup = (RadioGroup) findViewById(R.id.time_period);

        RelativeLayout relative = (RelativeLayout) findViewById(R.id.main_relative);

        // Returning false lets the touch continue to child views after the keyboard is hidden.
        relative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });

        // Updates the duration label to name the chosen unit, for example the duration text
        // followed by the year label in parentheses.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                radioButton = (RadioButton) findViewById(checkedId);

                if(radioButton.getText().equals(getResources().getString(R.string.emi_year)))
                {
                    time_duration_tv.setText(getResources().getString(R.string.emi_time_duration)+" ("+radioButton.getText()+")");
                }
                else
                {
                    time_duration_tv.setText(getResources().getString(R.string.emi_time_duration)+" ("+radioButton.getText()+")");
                }
            }
        });

        loan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {

                    // The watcher is detached while it rewrites the text, since each setText would
                    // otherwise call afterTextChanged again; every path re-attaches it.
                    loan.removeTextChangedListener(this);

                    String value = loan.getText().toString();

                    if (value != null && !value.equals("")) {

                        // A leading dot becomes "0.", and a leading zero not followed by a dot
                        // clears the field, so amounts never start with a bare zero.
                        if (value.startsWith(".")) {
                            loan.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            loan.setText("");

                        }

                        // Commas from the last formatting are removed before regrouping, so
                        // "12,3456" becomes "123456" and is shown as "123,456".
                        String str = loan.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            loan.setText(getDecimalFormattedString(str));
                        // Moves the cursor to the end, since replacing the text would otherwise
                        // leave it at the start.
                        loan.setSelection(loan.getText().toString().length());
                    }

                    loan.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();

                    loan.addTextChangedListener(this);
                }

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard(v);

                int selectedId = radioGroup.getCheckedRadioButtonId();

                radioButton = (RadioButton) findViewById(selectedId);

                // When any field is empty, validationChecker has already marked it with an error
                // and nothing is computed.
                if (!validationChecker(loan.getText().toString(), rate.getText().toString(), duration.getText().toString())){
                }
                else {

                    try {
                        // A term given in years becomes months, so 2 years gives a Duration of 24;
                        // otherwise the number is taken as months.
                        if(radioButton.getText().equals(getResources().getString(R.string.emi_year)))
                        {
                            Duration = Integer.parseInt(duration.getText().toString()) * 12;
                        }
                        else
                        {
                            Duration = Integer.parseInt(duration.getText().toString());
                        }


                        // Turns an annual percentage into a monthly fraction: 12 becomes 12 / 12 /
                        // 100 = 0.01.
                        Rate = Double.valueOf(rate.getText().toString()) / 12 / 100;
                        // Removes the commas added by the loan formatter and keeps the decimal
                        // point, so "1,000.5" parses as 1000.5.
                        Loan = Double.parseDouble(loan.getText().toString().replaceAll("[-+^:,]",""));
                    } catch (NumberFormatException e) {
                        // Text such as a lone "." is no number: nothing is computed.
                        return;
                    }


                    // Standard amortized payment P·r·(1+r)^n / ((1+r)^n − 1). For example, 100000
                    // at 12% for 12 months gives (1.01)^12 ≈ 1.126825 and an EMI of about 8884.9.
                    // At a rate of 0 the formula is 0/0, and the loan is simply split by the months.
                    EMI = Rate == 0 ? Loan / Duration : Loan * Rate * (Math.pow(1 + Rate, Duration)) / (Math.pow(1 + Rate, Duration) - 1);
                    System.out.println("RATEEE:" + Rate + "   " + Duration + " " + Loan + "  " + EMI);

                    // This pattern groups digits in threes and keeps at most one decimal, so
                    // 8884.88 shows as "8,884.9".
                    DecimalFormat measurement = new DecimalFormat("##,##,##,###.#");

                    // For the 100000 at 12% over 12 months case, the total is about 106618.6 and
                    // the interest about 6618.6.
                    TotalPayment = EMI * Duration;
                    Intrest = TotalPayment - Loan;
                    emi.setText(measurement.format(EMI));
                    emi.setGravity(Gravity.CENTER);
                    totalpayment.setText(measurement.format(TotalPayment));
                    totalpayment.setGravity(Gravity.CENTER);
                    interest.setText(measurement.format(Intrest));
                    interest.setGravity(Gravity.CENTER);

                    total_interst = measurement.format(Intrest);
                    total_payment = measurement.format(TotalPayment);
                    loan_emi = measurement.format(EMI);
                    // The amount is shared exactly as typed, commas included.
                    original_amount = loan.getText().toString();
                    // Share is shown only once a result exists, so the shared figures are set.
                    share.setVisibility(View.VISIBLE);

                    // Both shares are percentages of the total payment; in the example above,
                    // interest is about 6.2% and the loan about 93.8%. They are taken before the
                    // loop below overwrites Loan.
                    double TotalIntrest = (Intrest * 100) / TotalPayment;
                    double LoanAmount = (Loan * 100) / TotalPayment;
                    System.out.println("Total Intrest" + TotalIntrest + "Loan Amount" + LoanAmount);

                    //PIE Graph Code goes here..
                    pieChart.setUsePercentValues(true);
                    ArrayList<PieEntry> entries = new ArrayList<>();
                    // Entry order matches the colors and legend labels by index: interest first,
                    // then the loan amount.
                    entries.add(new PieEntry((float) TotalIntrest, 0));
                    entries.add(new PieEntry((float) LoanAmount, 1));

                    PieDataSet dataSet = new PieDataSet(entries, "EMI");


                    final ArrayList<Integer> colors = new ArrayList<>();
                    colors.add(getResources().getColor(R.color.purple));
                    colors.add(getResources().getColor(R.color.light_purple));
                    dataSet.setColors(colors);

                    //Custom Label for legend
                    final ArrayList<String> label = new ArrayList<>();
                    label.add(getResources().getString(R.string.emi_total_interest_payable) +" ("+measurement.format(Intrest)+")");
                    // Loan still holds the full principal here; after the schedule loop it holds
                    // the last balance.
                    label.add(getResources().getString(R.string.emi_loan_amount) +" ("+measurement.format(Loan)+")");

                    PieData data = new PieData(dataSet);
                    data.setValueTextSize(10f);
                    data.setValueTextColor(getResources().getColor(R.color.white));
                    // With percent values enabled, each slice's value is drawn with a percent
                    // sign.
                    data.setValueFormatter(new PercentFormatter());


                    Legend l = pieChart.getLegend();
                    l.setForm(Legend.LegendForm.CIRCLE);
                    l.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
                    l.setEnabled(true);

                    final List<LegendEntry> legendEntries = new ArrayList<>();
                    // Builds one legend entry per label with the color at the same index,
                    // replacing the chart's automatic legend so the labels can carry amounts.
                    for (int i = 0; i < label.size(); i++) {
                        LegendEntry legendEntry = new LegendEntry();
                        legendEntry.formColor = colors.get(i);
                        legendEntry.label = label.get(i);
                        legendEntries.add(legendEntry);
                    }
                    l.setCustom(legendEntries);


                    pieChart.setDrawHoleEnabled(false);
                    pieChart.animateXY(1400, 1400);

                    pieChart.setRotationEnabled(false);

                    pieChart.setData(data);

                    // Clears the previous schedule so a new calculation does not append rows to
                    // the old ones.
                    table.removeAllViews();

                    // One row per month: month number, principal, interest, remaining balance
                    for (int i = 1; i <= Duration; i++) {
                        // Each month's interest is charged on the balance left after the previous
                        // month. In the example, month 1 has 1000 interest and about 7884.9
                        // principal, leaving about 92115.1.
                        interestPaid = Loan * Rate;
                        principalPaid = EMI - interestPaid;
                        newBalance = Loan - principalPaid;
                        Total = interestPaid + principalPaid;
                        // loanpaid is the principal repaid so far, carried in intial to the next
                        // month.
                        loanpaid = intial + principalPaid;
                        loanpaidper = ((intial + principalPaid) / 100);



                        final DecimalFormat month = new DecimalFormat("#");
                        final DecimalFormat measurement1 = new DecimalFormat("##,##,##,###.#");

                        // Each month becomes a horizontal row of four equal-weight columns: month
                        // number, principal, interest and balance.
                        parent = new LinearLayout(EmiCalcActivity.this);
                        TableRow.LayoutParams rl = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                        parent.setLayoutParams(rl);
                        parent.setOrientation(LinearLayout.HORIZONTAL);
                        MONTH = new TextView(EmiCalcActivity.this);
                        // One LayoutParams with weight 1 is shared by all four cells so the
                        // columns split the width evenly.
                        TableRow.LayoutParams col1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                        col1.weight = 1.0f;

                        MONTH.setLayoutParams(col1);
                        MONTH.setText(month.format(i));
                        MONTH.setTextColor(Color.BLACK);
                        MONTH.setGravity(Gravity.CENTER);
                        MONTH.setPadding(5, 5, 5, 5);

                        parent.addView(MONTH);

                        principal = new TextView(EmiCalcActivity.this);
                        principal.setLayoutParams(col1);
                        principal.setText(measurement1.format(principalPaid));
                        principal.setTextColor(Color.BLACK);
                        principal.setGravity(Gravity.CENTER);
                        principal.setPadding(5, 5, 5, 5);

                        parent.addView(principal);

                        inte = new TextView(EmiCalcActivity.this);
                        inte.setLayoutParams(col1);
                        inte.setText(measurement1.format(interestPaid));
                        inte.setTextColor(Color.BLACK);
                        inte.setGravity(Gravity.CENTER);
                        inte.setPadding(5, 5, 5, 5);

                        parent.addView(inte);

                        blance = new TextView(EmiCalcActivity.this);
                        blance.setLayoutParams(col1);
                        blance.setText(measurement1.format(newBalance));
                        blance.setTextColor(Color.BLACK);
                        blance.setGravity(Gravity.CENTER);
                        blance.setPadding(5, 5, 5, 5);

                        parent.addView(blance);
                        table.addView(parent);


                        // Loan now becomes the running balance, which is why the totals and chart
                        // are computed before this loop.
                        Loan = newBalance;
                        intial = loanpaid;
                    }
                    // Resets the running principal so a later calculation starts from zero.
                    intial = 0;
                }
            }
        });
        // Runs the submit handler once during creation; the share listener is attached after this
        // call.
        submit.performClick();


        // Sends the last result as plain text through the system chooser.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These strings are filled by a successful calculation, which also shows Share.
                String shareBody = "Original Amount : " + original_amount + " \n Loan EMI : " + loan_emi + " \n Total Interest : " + total_interst + " \n Total Payment : " + total_payment;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Bill");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Using"));

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Checks amount, rate and duration in that order and flags only the first empty one, returning
     * false; it returns true when all three contain text, whether or not they parse as numbers.
     */
    public boolean validationChecker(String loan, String rate, String duration) {

        if (loan.isEmpty())
        {
            this.loan.setError("Amount is Empty!");
            return false;
        }
        else if (rate.isEmpty())
        {
            this.rate.setError("Rate Is Empty!");
            return false;
        }
        else if (duration.isEmpty())
        {
            this.duration.setError("Year/Month Is Empty!");
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up when the user opened it explicitly.
     */
    protected void hideKeyboard(View view)
    {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
