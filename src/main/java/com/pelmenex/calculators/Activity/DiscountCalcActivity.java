/*
 * Reads a price and a discount percentage, and on a click of the button shows the amount saved and
 * the price after the discount, both formatted through one shared DecimalFormat. The result views
 * start hidden, and empty or unparsable input leaves them as they were. As on the other calculator
 * screens, touching the background hides the keyboard and the back arrow finishes the activity.
 */
package com.pelmenex.calculators.Activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

/**
 * Works out the amount saved and the price to pay from a price and a discount in percent.
 */
public class DiscountCalcActivity extends AppCompatActivity {

    EditText price,discount;
    Button get_result;
    TextView saved,final_price;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    TextView calc_name;
    ImageView back;
    /**
     * Built once in onCreate and reused by every click; it rounds to at most two decimals, so
     * 99.999 is shown as 100.
     */
    DecimalFormat decimalFormat;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_calc);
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
        calc_name.setText(getResources().getString(R.string.discount_calculator));
        price=(EditText)findViewById(R.id.price);
        discount=(EditText)findViewById(R.id.discount);
        saved=(TextView)findViewById(R.id.saved);
        final_price=(TextView)findViewById(R.id.final_price);
        get_result=(Button)findViewById(R.id.convert);
        // The same number format as the tip calculator: groups of three, at most two decimals.
        decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance(new Locale("en", "UK"));
        // DecimalFormat uses only the last group size in a pattern, so this uneven grouping still
        // gives groups of three: 1700 is shown as 1,700. Trailing zero decimals are dropped, so
        // 300.00 is shown as 300.
        decimalFormat.applyPattern("##,##,##,###.##");

        get_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                String price_str=price.getText().toString();
                String discount_str=discount.getText().toString();
                // Both fields are required; if either is empty the click does nothing.
                if(!"".equals(price_str) && !"".equals(discount_str)){
                    double amount, saving;
                    try {
                        amount=Double.parseDouble(price_str);
                        // Example: a price of 999.99 with 10 percent gives a saving of 99.999,
                        // shown as 100, and a price to pay of 899.991, shown as 899.99. The price
                        // to pay is computed from the unrounded saving.
                        saving=amount*Double.parseDouble(discount_str)/100;
                    } catch (NumberFormatException e) {
                        // Text such as a lone "." is no number: the click does nothing.
                        return;
                    }
                    // Both views are filled and shown only after both numbers have parsed; a
                    // result from an earlier click stays on screen after a later click that fails.
                    saved.setText(decimalFormat.format(saving));
                    saved.setVisibility(View.VISIBLE);
                    final_price.setText(decimalFormat.format(amount-saving));
                    final_price.setVisibility(View.VISIBLE);
                }
            }
        });

        RelativeLayout relativeLayout =(RelativeLayout)findViewById(R.id.main_relative);
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false, so this listener does not consume the touch.
                hideKeyboard(v);
                return false;
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //method to hide keyboard
    protected void hideKeyboard( View view )
    {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token of the touched or clicked view identifies the window whose keyboard is
        // closed.
        in.hideSoftInputFromWindow( view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
    }
}
