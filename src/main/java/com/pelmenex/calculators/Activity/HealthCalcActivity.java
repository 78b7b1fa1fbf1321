/*
 * Reads a weight in kilograms and a height in centimetres. On a click of the button it shows the
 * body-mass index with one decimal, along with a category label chosen from that index. The click
 * handler turns the height into metres, divides the weight by its square, formats the value, and
 * gets the label's string resource from bmiCategory. Empty or unparsable input leaves the result
 * views untouched.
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
 * Works out the body-mass index from a weight in kilograms and a height in centimetres.
 */
public class HealthCalcActivity extends AppCompatActivity {

    EditText weight,height;
    Button get_result;
    TextView bmi,category;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    TextView calc_name;
    ImageView back;
    /**
     * Shared by all clicks; the pattern 0.0 keeps at least one integer digit, so 0.5 is shown as
     * 0.5 and not as .5.
     */
    DecimalFormat decimalFormat;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_calc);
        // Window and toolbar setup matches the other calculator screens: the window is drawn under
        // a transparent status bar from Lollipop on, and the app bar shadow is removed.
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
        calc_name.setText(getResources().getString(R.string.health_calculator));
        weight=(EditText)findViewById(R.id.weight);
        height=(EditText)findViewById(R.id.height);
        bmi=(TextView)findViewById(R.id.bmi);
        category=(TextView)findViewById(R.id.category);
        get_result=(Button)findViewById(R.id.convert);
        // One decimal, always shown: 31 is shown as 31.0.
        decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance(new Locale("en", "UK"));
        decimalFormat.applyPattern("0.0");

        get_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                String weight_str=weight.getText().toString();
                String height_str=height.getText().toString();
                // Both fields are required; if either is empty the click does nothing.
                if(!"".equals(weight_str) && !"".equals(height_str)){
                    double metres, index;
                    try {
                        // Example: 175 cm gives 1.75 m; 70 kg divided by 1.75 squared, which is
                        // 3.0625, is about 22.857, shown as 22.9 and labelled normal.
                        metres=Double.parseDouble(height_str)/100;
                        index=Double.parseDouble(weight_str)/(metres*metres);
                    } catch (NumberFormatException e) {
                        // Text such as a lone "." is no number: the click does nothing.
                        return;
                    }
                    bmi.setText(decimalFormat.format(index));
                    bmi.setVisibility(View.VISIBLE);
                    // setText with an int takes it as a string resource id, which is what
                    // bmiCategory returns.
                    category.setText(bmiCategory(index));
                    category.setVisibility(View.VISIBLE);
                }
            }
        });

        RelativeLayout relativeLayout =(RelativeLayout)findViewById(R.id.main_relative);
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

    // Under 18.5 underweight, under 25 normal, under 30 overweight, else obese.
    private static int bmiCategory(double index) {
        if (index < 18.5) {
            return R.string.health_underweight;
        } else if (index < 25) {
            return R.string.health_normal;
        } else if (index < 30) {
            return R.string.health_overweight;
        }
        return R.string.health_obese;
    }

    //method to hide keyboard
    protected void hideKeyboard( View view )
    {
        // The same keyboard helper as on the other screens; the view only supplies the window
        // token.
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow( view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
    }
}
