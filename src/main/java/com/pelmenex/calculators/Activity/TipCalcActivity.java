/*
 * Computes a bill total and an even per-person share: on a click of the result button, the bill,
 * an optional tip added as a flat sum, and a head count are parsed, and both results are shown
 * through one shared DecimalFormat. A text watcher regroups the bill field's digits with commas as
 * the user types, using getDecimalFormattedString, and the click handler strips those commas again
 * before parsing. The share button sends the last results, which a successful click sets before it
 * makes the button visible.
 */
package com.pelmenex.calculators.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmenex.calculators.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

public class TipCalcActivity extends AppCompatActivity {

    EditText total_bill,peple,tip;
    Button get_result;
    TextView final_amount,amount_per_persn;
    Double per_person,amount;
    Button share;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    TextView calc_name;
    ImageView back;
    String total_bill_str,people_str,tip_str;
    Locale locale;
    String pattern;
    DecimalFormat decimalFormat;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_calc);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appBarLayout=(AppBarLayout)findViewById(R.id.appbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            toolbar.setElevation(0);
        }
        calc_name=(TextView)findViewById(R.id.calculator_name);
        back=(ImageView)findViewById(R.id.back);
        calc_name.setText(getResources().getString(R.string.tip_calculator));
        total_bill=(EditText)findViewById(R.id.total);
        peple=(EditText)findViewById(R.id.people);
        tip=(EditText)findViewById(R.id.tip);
        final_amount=(TextView) findViewById(R.id.final_bill);
        amount_per_persn=(TextView)findViewById(R.id.per_person);
        get_result=(Button)findViewById(R.id.convert);
        share=(Button)findViewById(R.id.share);
        locale=new Locale("en", "UK");
        // DecimalFormat groups by the interval after the pattern's last comma, so this pattern
        // groups in threes with at most two fraction digits, rounding half-even: 1234567.891 shows
        // as 1,234,567.89.
        pattern="##,##,##,###.##";
        decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance(locale);
        decimalFormat.applyPattern(pattern);

        get_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                // The watcher puts grouping commas into this field, so they are removed before
                // parsing; signs, carets and colons are removed too, so "-50" is read as 50.
                total_bill_str=total_bill.getText().toString().replaceAll("[-+^:,]","");
                people_str=peple.getText().toString();
                tip_str=tip.getText().toString();
                if(total_bill_str!=null && !"".equals(total_bill_str) && people_str!=null && !"".equals(people_str)){
                    try {
                        if(tip_str!=null && !"".equals(tip_str)){
                            // The tip is a flat sum, not a percentage: a bill of 1,000 and a tip
                            // of 50 give 1050.
                            amount=Double.parseDouble(total_bill_str)+Double.parseDouble(tip_str);
                        }else{
                            amount=Double.parseDouble(total_bill_str);
                        }
                        // This is double division, so 1,050 over 3 people gives 350, and 0 people
                        // gives Infinity rather than an exception.
                        per_person=amount/Double.parseDouble(people_str);
                    } catch (NumberFormatException e) {
                        // Text such as a lone "." is no number: the click does nothing, as with
                        // an empty field.
                        return;
                    }
                    // The results and the share button are shown only after both numbers have
                    // parsed.
                    final_amount.setText(decimalFormat.format(amount));
                    final_amount.setVisibility(View.VISIBLE);
                    amount_per_persn.setText(decimalFormat.format(per_person));
                    amount_per_persn.setVisibility(View.VISIBLE);
                    share.setVisibility(View.VISIBLE);
                }
            }
        });

        RelativeLayout relativeLayout =(RelativeLayout)findViewById(R.id.main_relative);
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so it still reaches other handlers
                // after the keyboard is hidden.
                return false;
            }
        });

        total_bill.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each setText below would fire this watcher again, so it removes itself first
                    // and is added back at the end or in the catch.
                    total_bill.removeTextChangedListener(this);
                    String value = total_bill.getText().toString();
                    if (value != null && !value.equals("")) {
                        if (value.startsWith(".")) {
                            total_bill.setText("0.");
                        }
                        // A leading zero not followed by "." empties the field, so "0" or "05"
                        // cannot start the bill; a lone "." becomes "0." above.
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            total_bill.setText("");

                        }
                        // Old commas are stripped and the digits regrouped: typing a fifth digit
                        // turns "1,234" into "1,2345", which becomes "12345" and then "12,345".
                        String str = total_bill.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            total_bill.setText(getDecimalFormattedString(str));
                        total_bill.setSelection(total_bill.getText().toString().length());
                    }
                    total_bill.addTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                    total_bill.addTextChangedListener(this);
                }
            }
        });
        // Runs the click handler once during creation; it shows results only if the bill and
        // people fields already hold text.
        get_result.performClick();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final amount goes out as the raw Double, so 1050 reads "1050.0", while the
                // per-person share is formatted.
                String text="Final Amount : "+amount+" \n Amount per person : "+decimalFormat.format(per_person);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Bill");
                shareIntent.putExtra(Intent.EXTRA_TEXT,text);
                startActivity(Intent.createChooser(shareIntent, "Share Using"));
            }
        });
    }

    /**
     * Rebuilds the integer part right to left with a comma before every third digit, then
     * reattaches the fraction: "1234567.5" gives "1,234,567.5". Only the first two "."-separated
     * pieces are kept, so "1.2.3" gives "1.2".
     */
    public static String getDecimalFormattedString(String value) {
        StringTokenizer lst = new StringTokenizer(value, ".");
        String str1 = value;
        String str2 = "";
        if (lst.countTokens() > 1) {
            str1 = lst.nextToken();
            str2 = lst.nextToken();
        }
        String str3 = "";
        int i = 0;
        int j = -1 + str1.length();
        // With a single token, a trailing dot stays on the integer text, as in "12."; the loop
        // skips it and it is kept at the end of the result.
        if (str1.charAt(-1 + str1.length()) == '.') {
            j--;
            str3 = ".";
        }
        int k = j;
        while (k >= 0) {
            if (i == 3) {
                str3 = ',' + str3;
                i = 0;
            }
            str3 = str1.charAt(k) + str3;
            i++;
            k--;
        }
        if (str2.length() > 0)
            str3 = str3 + '.' + str2;
        return str3;
    }

    //method to hide keyboard
    protected void hideKeyboard( View view )
    {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up only if it was shown with a forced request; the
        // window token of any view in the window serves.
        in.hideSoftInputFromWindow( view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
    }
}
