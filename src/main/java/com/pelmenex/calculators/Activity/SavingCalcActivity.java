/*
 * Computes how a saving amount grows under monthly compound interest and shows the result as
 * currency. onCreate wires three inputs. The saving field regroups itself with commas on every
 * edit through getDecimalFormattedString. The radio group relabels the period field with the
 * chosen unit, and the convert button reads all three fields, turns years into months, applies
 * saving × (1 + rate/12)^months and shows the truncated total. Touching the background and
 * pressing convert both close the soft keyboard through hideKeyboard.
 */
package com.pelmenex.calculators.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmenex.calculators.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

public class SavingCalcActivity extends AppCompatActivity {
    ImageView back;
    TextView calc_name;
    Button convert;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    EditText saving;
    EditText rate;
    EditText time;
    TextView Result;
    TextView tv_saving_duration;

    RadioGroup radioGroup;
    RadioButton radioButton;

    LinearLayout result_linear;

    /**
     * Parsed inputs of the last convert click, overwritten on each one: the saving amount, the
     * rate as a fraction (12 becomes 0.12) and the period in months.
     */
    float new_saving;
    float new_rate;
    float new_time;

    /**
     * Inserts a comma every three digits into the integer part of a comma-free number and keeps
     * any fraction as it is. When StringTokenizer finds two or more pieces around '.', the first
     * two become the integer and fraction parts; otherwise the whole value is the integer part.
     * Example: "1234567.5" splits into "1234567" and "5" and returns "1,234,567.5".
     */
    public static String getDecimalFormattedString(String value) {
        StringTokenizer lst = new StringTokenizer(value, ".");
        String str1 = "";
        String str2 = "";
        if (lst.countTokens() > 1) {
            str1 = lst.nextToken();
            str2 = lst.nextToken();
        } else {
            str1 = value;
        }
        String str3 = "";
        int i = 0;
        int j = -1 + str1.length();
        // With one piece, the value may still end in '.', as while typing "1234."; the dot starts
        // the result and the loop skips it, giving "1,234.".
        if (str1.charAt(-1 + str1.length()) == '.') {
            j--;
            str3 = ".";
        }
        // Walks the integer digits from the right, prepending each one and a comma before every
        // fourth; the loop only ends through the return once all digits are used. "1234567" builds
        // 7, 6, 5, then a comma, then 4, 3, 2, another comma, then 1.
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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_calc);

        // From Lollipop on, the window draws under a transparent status bar; older versions get a
        // translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Find the toolbar view inside the activity layout
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(toolbar);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        // Removes the app bar outline and toolbar elevation, which exist only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            toolbar.setElevation(0);
        }

        // Find the text view with the calculator name
        calc_name = (TextView) findViewById(R.id.calculator_name);

        //Find the back button
        back = (ImageView) findViewById(R.id.back);

        // Set calculator name
        calc_name.setText(getResources().getString(R.string.saving_calculator));

        //Get edit text of saving
        saving = (EditText) findViewById(R.id.saving);

        //Get edit text of rate
        rate = (EditText) findViewById(R.id.interest);

        //Get edit text of time
        time = (EditText) findViewById(R.id.time);

        //Get result
        Result = (TextView) findViewById(R.id.result);

        saving.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // setText inside afterTextChanged would call this listener again without end,
                    // so it is taken off first and put back on both the normal and the exception
                    // path.
                    saving.removeTextChangedListener(this);
                    String value = saving.getText().toString();


                    if (value != null && !value.equals("")) {

                        // A leading dot becomes "0.", and a leading zero not followed by a dot
                        // empties the field, so a whole number cannot begin with 0.
                        if (value.startsWith(".")) {
                            saving.setText("0.");
                        }
                        if (value.startsWith("0") && !value.startsWith("0.")) {
                            saving.setText("");

                        }

                        // Reads the text again because the steps above may have changed it, and
                        // drops old commas so grouping is redone: typing 5 after "1,234" gives
                        // "12345", then "12,345".
                        String str = saving.getText().toString().replaceAll(",", "");
                        if (!value.equals(""))
                            saving.setText(getDecimalFormattedString(str));
                        // setText moves the cursor, so it is placed back at the end of the new
                        // text.
                        saving.setSelection(saving.getText().toString().length());

                    }
                    saving.addTextChangedListener(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    saving.addTextChangedListener(this);
                }

            }
        });

        //Hide keyboard when touching the layout
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.main_relative);
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so other handling of the event
                // still runs.
                return false;
            }
        });

        tv_saving_duration = (TextView) findViewById(R.id.tv_saving_duration);

        radioGroup = (RadioGroup) findViewById(R.id.time_period);
        // Shows the checked button's text in brackets after the period label.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioButton = (RadioButton) findViewById(checkedId);
                if (radioButton.getText().equals(getResources().getString(R.string.saving_year))) {
                    tv_saving_duration.setText(getResources().getString(R.string.saving_period) + " (" + radioButton.getText() + ")");
                } else {
                    tv_saving_duration.setText(getResources().getString(R.string.saving_period) + " (" + radioButton.getText() + ")");
                }
            }
        });
        result_linear = (LinearLayout) findViewById(R.id.result_linear);
        convert = (Button) findViewById(R.id.convert);

        convert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard(v);

                NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));


                int selectedId = radioGroup.getCheckedRadioButtonId();
                radioButton = (RadioButton) findViewById(selectedId);


                String input_saving = saving.getText().toString();
                String input_rate = rate.getText().toString();
                String input_time = time.getText().toString();

                // All three fields must hold text; if any is empty the click does nothing and an
                // earlier result stays shown.
                if (input_saving != null && !"".equals(input_saving) && input_rate != null && !"".equals(input_rate) && input_time != null && !"".equals(input_time)) {

                    // Strip grouping commas and sign characters, keeping the decimal point
                    String input_saving_commaRemoved = input_saving.replaceAll("[-+^:,]", "");


                    try {
                        // Interest compounds monthly, so a period in years is turned into months:
                        // 2 years gives 24.
                        if (radioButton.getText().equals(getResources().getString(R.string.saving_year))) {
                            new_time = Float.parseFloat(input_time) * 12;
                        } else {
                            new_time = Float.parseFloat(input_time);
                        }


                        new_saving = Float.parseFloat(input_saving_commaRemoved);
                        // The rate is typed as a yearly percent; 12 becomes 0.12, and each month
                        // uses a twelfth of it.
                        new_rate = Float.parseFloat(input_rate) / 100;
                    } catch (NumberFormatException e) {
                        // Text such as a lone "." is no number: nothing is computed, as with an
                        // empty field.
                        return;
                    }


                    // Example: saving 1000, rate 12, 1 year gives 1000 × 1.01^12 ≈ 1126.83.
                    double total = new_saving * Math.pow(((1 + new_rate / 12)), new_time);

                    // The int cast drops the fraction (1126.83 becomes 1126) and turns totals
                    // beyond the int range into Integer.MAX_VALUE; the currency text is built from
                    // this whole number.
                    String calculaed_value_int = String.valueOf((int) total);

                    //format currency of value
                    String currency_string_value = format.format(new BigDecimal(calculaed_value_int));

                    //Show value in result
                    Result.setText(currency_string_value);

                    result_linear.setVisibility(View.VISIBLE);

                }
            }
        });

        // Runs the calculation once at start-up; with empty fields the guard above stops it before
        // any result is shown.
        convert.performClick();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //Hide keyboard
    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened by a forced show request.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
