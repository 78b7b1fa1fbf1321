/*
 * Sets up the currency screen: it looks up its views, fills both spinners from one list of codes,
 * and on each Convert click reads the two selected codes, shows the progress bar and starts a new
 * CurrencyExchanger task. That task is handed this activity, the amount field and the result,
 * progress and rate views, so the activity keeps no conversion state of its own. Touching the
 * background layout hides the keyboard, and the back arrow closes the screen.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelmenex.calculators.R;
import com.pelmenex.calculators.Service.CurrencyExchanger;

/**
 * Converts an amount between two currencies. The rate is fetched in the background by
 * CurrencyExchanger, which also writes the result and the rate.
 */
public class CurrencyCalcActivity extends AppCompatActivity {

    /**
     * These view references are looked up once in onCreate and then handed to each
     * CurrencyExchanger; they stay null until setContentView and findViewById have run.
     */
    EditText amount;
    Spinner from_spinner, to_spinner;
    Button convert;
    ProgressBar progressBar;
    TextView result, rate;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    TextView calc_name;
    ImageView back;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_calc);
        // From Lollipop on, the window draws under a transparent status bar; older versions get
        // only the translucent status flag, because setStatusBarColor needs Lollipop.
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
            // Clearing the outline provider and the elevation drops the shadow under the app bar;
            // both calls exist only from Lollipop.
            appBarLayout.setOutlineProvider(null);
            toolbar.setElevation(0);
        }
        calc_name=(TextView)findViewById(R.id.calculator_name);
        back=(ImageView)findViewById(R.id.back);
        calc_name.setText(getResources().getString(R.string.currency_calculator));
        amount=(EditText)findViewById(R.id.amount);
        from_spinner=(Spinner)findViewById(R.id.from_spinner);
        to_spinner=(Spinner)findViewById(R.id.to_spinner);
        convert=(Button)findViewById(R.id.convert);
        progressBar=(ProgressBar)findViewById(R.id.progress);
        result=(TextView)findViewById(R.id.result);
        rate=(TextView)findViewById(R.id.rate);

        // Both spinners share one list of currency codes.
        ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this, R.array.currency_codes, R.layout.spinner_back);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        from_spinner.setAdapter(adapter);
        to_spinner.setAdapter(adapter);

        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                String from=from_spinner.getSelectedItem().toString();
                String to=to_spinner.getSelectedItem().toString();
                // The progress bar is made visible before the task starts, so it shows while the
                // quote is fetched; the tests expect it to be hidden again once the task ends.
                progressBar.setVisibility(View.VISIBLE);
                // The pair of codes, e.g. "USDINR", is the quote that CurrencyExchanger asks for.
                new CurrencyExchanger(CurrencyCalcActivity.this, result, amount, progressBar, rate, from, to).execute(from + to);
            }
        });

        RelativeLayout relativeLayout =(RelativeLayout)findViewById(R.id.main_relative);
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the layout's own touch handling
                // still runs after the keyboard is hidden.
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
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED; any view in
        // this window can supply the token.
        in.hideSoftInputFromWindow( view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
    }
}
