package com.pelmenex.calculators.Activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelmenex.calculators.Classes.Converter;
import com.pelmenex.calculators.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts a number between two units of one category. The category spinner picks the unit lists,
 * and the convert button passes the input and both unit names to Converter.
 */
public class UnitCalcActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Spinner spinner1, spinner2;
    Button convert;
    Double number;
    EditText textField1;
    TextView textView;
    FragmentManager fragmentManager;
    LinearLayout result;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    TextView calc_name;
    ImageView back;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_calc);
        // From API 21 the window draws under a transparent status bar; older versions use a
        // translucent status bar instead.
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
        // Removes the app bar shadow. Outline providers and elevation exist only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            toolbar.setElevation(0);
        }
        calc_name=(TextView)findViewById(R.id.calculator_name);
        back=(ImageView)findViewById(R.id.back);
        calc_name.setText(getResources().getString(R.string.unit_caculator));

    // This is the category spinner; spinner1 and spinner2 hold the source and target units for the
    // chosen category.
    final Spinner spinner = (Spinner) findViewById(R.id.spinner2);
        convert=(Button)findViewById(R.id.convert);
         textField1 = (EditText) findViewById(R.id.area_input);
         textView = (TextView) findViewById(R.id.area_textView2);
         spinner1 = (Spinner) findViewById(R.id.area_unit_spinner1);
         spinner2 = (Spinner) findViewById(R.id.area_unit_spinner2);
        result=(LinearLayout)findViewById(R.id.result_linear);

// spinner listner method
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(this,R.layout.spinner_back,calculationList());
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Spinner reports its initial selection of position 0 through onItemSelected, which fills
        // both unit spinners with area units before the user chooses anything.
        spinner.setAdapter(arrayAdapter);

        // hide keyboard when touch anywhere
        RelativeLayout relativeLayout =(RelativeLayout)findViewById(R.id.main_relative);
        // Returning false lets the touch continue to other handlers; this only dismisses the
        // keyboard.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });
        // onCLick method for convert btn
        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                // The result area is shown on every click, even when no case below matches.
                result.setVisibility(View.VISIBLE);
                Converter c=new Converter();
                // There is no grouping and at most two decimals: 1234.5678 shows as 1234.57, and
                // 0.004 shows as 0.
                DecimalFormat decimalFormat=new DecimalFormat("########.##");
                String sp5=spinner.getSelectedItem().toString();
                // Each case matches a category name by its text, so it must equal its entry in
                // calculationList exactly. An unmatched name shows the result area with its
                // previous text unchanged.
                switch(sp5) {
                    case "Area":
                        String str = spinner1.getSelectedItem().toString();
                        String str2 = spinner2.getSelectedItem().toString();
                        // getvalue parses the field again for the display, which uses
                        // Double.toString, so an input of 5 is shown as 5.0.
                        Double j = c.areaConvert(getvalue(), str, str2);
                        textView.setText(getvalue() + " " + str + " = " + decimalFormat.format(j) + " " + str2);
                        break;
                    case "Length":
                        String str3 = spinner1.getSelectedItem().toString();
                        String str4 = spinner2.getSelectedItem().toString();
                        Double j1 = c.lengthConvert(getvalue(), str3, str4);
                        textView.setText(getvalue() + " " + str3 + " = " + decimalFormat.format(j1) + " " + str4);
                        break;
                    case "Pressure":
                        String str5 = spinner1.getSelectedItem().toString();
                        String str6 = spinner2.getSelectedItem().toString();
                        Double j2 = c.pressureConvert(getvalue(), str5, str6);
                        textView.setText(getvalue() + " " + str5 + " = " + decimalFormat.format(j2) + " " + str6);
                        break;
                    case "Volume":
                        String str7 = spinner1.getSelectedItem().toString();
                        String str8 = spinner2.getSelectedItem().toString();
                        Double j3 = c.volumeConvert(getvalue(), str7, str8);
                        textView.setText(getvalue() + " " + str7 + " = " + decimalFormat.format(j3) + " " + str8);
                        break;
                    case "Mass":
                        String str9 = spinner1.getSelectedItem().toString();
                        String str10 = spinner2.getSelectedItem().toString();
                        Double j7 = c.massConvert(getvalue(), str9, str10);
                        textView.setText(getvalue() + " " + str9 + " = " + decimalFormat.format(j7) + " " + str10);
                        break;
                    case "Speed":
                        String str11 = spinner1.getSelectedItem().toString();
                        String str12 = spinner2.getSelectedItem().toString();
                        Double j4 = c.speedConvert(getvalue(), str11, str12);
                        textView.setText(getvalue() + " " + str11 + " = " + decimalFormat.format(j4) + " " + str12);
                        break;
                    case "Temperature":
                        String str13 = spinner1.getSelectedItem().toString();
                        String str14 = spinner2.getSelectedItem().toString();
                        Double j5 = c.tempConvert(getvalue(), str13, str14);
                        textView.setText(getvalue() + " " + str13 + " = " + decimalFormat.format(j5) + " " + str14);
                        break;
                    case "Time":
                        String str15 = spinner1.getSelectedItem().toString();
                        String str16 = spinner2.getSelectedItem().toString();
                        Double j6 = c.timeConvert(getvalue(), str15, str16);
                        textView.setText(getvalue() + " " + str15 + " = " + decimalFormat.format(j6) + " " + str16);
                        break;
                    case "Force":
                        String str17 = spinner1.getSelectedItem().toString();
                        String str18 = spinner2.getSelectedItem().toString();
                        Double j9 = c.forceConvert(getvalue(), str17, str18);
                        textView.setText(getvalue() + " " + str17 + " = " + decimalFormat.format(j9) + " " + str18);
                        break;
                    case "Metric":
                        String str19 = spinner1.getSelectedItem().toString();
                        String str20 = spinner2.getSelectedItem().toString();
                        Double j8 = c.metricConvert(getvalue(), str19, str20);
                        textView.setText(getvalue() + " " + str19 + " = " + decimalFormat.format(j8) + " " + str20);
                        break;
                }
            }
        });
      //finish when click on back
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //get value method
    public Double getvalue() {
        // An empty input, a lone "." or any text containing ".." counts as 0.0. Anything else goes
        // to the Double constructor, and text that it can't parse, such as "1.2.3" or "-", counts
        // as 0.0 too.
        String s = textField1.getText().toString();
        if (s.equals("")) {
            number = 0.0;
        } else if (s.equals(".")) {
            number = 0.0;
        } else if (s.contains("..")) {
            number = 0.0;
        } else {
            // The parsed value is also kept in the number field.
            try {
                number = new Double(s);
            } catch (NumberFormatException e) {
                number = 0.0;
            }
        }
        return number;
    }

    //list of calculation categories
    private List<String> calculationList() {
        // Positions in this list are the indices onItemSelected switches on: 0 Area, 1 Length, 2
        // Mass, 3 Pressure, 4 Volume, 5 Speed, 6 Temperature, 7 Time, 8 Force, 9 Metric.
        // Reordering or inserting an entry needs the same change there. The convert switch matches
        // by name, so its order does not matter.
        List<String> calc_list = new ArrayList<String>();
        calc_list.add("Area");
        calc_list.add("Length");
        calc_list.add("Mass");
        calc_list.add("Pressure");
        calc_list.add("Volume");
        calc_list.add("Speed");
        calc_list.add("Temperature");
        calc_list.add("Time");
        calc_list.add("Force");
        calc_list.add("Metric");
        return calc_list;
    }
    // fill both unit spinners for the chosen category
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        fragmentManager = getSupportFragmentManager();
        // i is the position in calculationList. Each case gives both unit spinners one shared
        // adapter built from the matching unit array, so both start at that array's first unit.
        switch (i) {
            case 0:
                ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this, R.array.area_units, R.layout.spinner_back);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter);
                spinner2.setAdapter(adapter);
                // The input and the result text are cleared so a value is never left against
                // another category's units. The result area itself stays visible.
                textView.setText("");
                textField1.setText("");
                break;
            case 1:
                ArrayAdapter<CharSequence> adapter1=ArrayAdapter.createFromResource(this, R.array.length_units,R.layout.spinner_back);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter1);
                spinner2.setAdapter(adapter1);
                textView.setText("");
                textField1.setText("");
                break;
            case 2:

                ArrayAdapter<CharSequence> adapter4=ArrayAdapter.createFromResource(this, R.array.mass_units,R.layout.spinner_back);
                adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter4);
                spinner2.setAdapter(adapter4);
                textView.setText("");
                textField1.setText("");
                break;
            case 3:

                ArrayAdapter<CharSequence> adapter2=ArrayAdapter.createFromResource(this, R.array.pressure_units,R.layout.spinner_back);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter2);
                spinner2.setAdapter(adapter2);
                textView.setText("");
                textField1.setText("");
                break;
            case 4:

                ArrayAdapter<CharSequence> adapter3=ArrayAdapter.createFromResource(this, R.array.volume_units,R.layout.spinner_back);
                adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter3);
                spinner2.setAdapter(adapter3);
                textView.setText("");
                textField1.setText("");
                break;
            case 5:

                ArrayAdapter<CharSequence> adapter5=ArrayAdapter.createFromResource(this, R.array.speed_units,R.layout.spinner_back);
                adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter5);
                spinner2.setAdapter(adapter5);
                textView.setText("");
                textField1.setText("");
                break;
            case 6:


                ArrayAdapter<CharSequence> adapter6=ArrayAdapter.createFromResource(this, R.array.temp_units,R.layout.spinner_back);
                adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter6);
                spinner2.setAdapter(adapter6);
                textView.setText("");
                textField1.setText("");
                break;
            case 7:

                ArrayAdapter<CharSequence> adapter7=ArrayAdapter.createFromResource(this, R.array.time_units,R.layout.spinner_back);
                adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter7);
                spinner2.setAdapter(adapter7);
                textView.setText("");
                textField1.setText("");



                break;
            case 8:

                ArrayAdapter<CharSequence> adapter8=ArrayAdapter.createFromResource(this, R.array.force_units,R.layout.spinner_back);
                adapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter8);
                spinner2.setAdapter(adapter8);
                textView.setText("");
                textField1.setText("");

                break;
            case 9:

                ArrayAdapter<CharSequence> adapter9=ArrayAdapter.createFromResource(this, R.array.metric_units,R.layout.spinner_back);
                adapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter9);
                spinner2.setAdapter(adapter9);
                textView.setText("");
                textField1.setText("");

                break;
        }
    }

    /**
     * There is nothing to reset here; the unit spinners keep their last lists.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //method to hide keyboard
    protected void hideKeyboard( View view )
    {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
        in.hideSoftInputFromWindow( view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
    }
}
