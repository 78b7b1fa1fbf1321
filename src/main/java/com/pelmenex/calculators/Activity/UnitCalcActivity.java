/*
 * Converts a number between two units of one of ten categories. Choosing a category in the top
 * spinner makes onItemSelected load that category's unit list into both unit spinners and clear
 * the input and result text. The convert button then reads the category name, both selected unit
 * names and the value from getvalue, calls the matching Converter method, and writes the input,
 * the source unit, "=", the formatted result and the target unit into the result view.
 * calculationList is the single source of categories: its order must match the positions in
 * onItemSelected, and its strings must match the case labels in the convert handler.
 */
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

public class UnitCalcActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Source and target unit spinners; each category change gives both the same adapter, so they
     * always list the same units.
     */
    Spinner spinner1, spinner2;
    Button convert;
    /**
     * Parsed input; getvalue rewrites it on each call and returns it.
     */
    Double number;
    EditText textField1;
    TextView textView;
    FragmentManager fragmentManager;
    /**
     * Holds the result line; every convert click makes it visible, and a category change clears
     * the text but leaves it shown.
     */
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
        // From Lollipop on, the layout is drawn under a transparent status bar; below Lollipop,
        // the status bar is made translucent instead.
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
            // Removing the outline provider and the elevation drops the shadow under the app bar
            // on Lollipop and later.
            appBarLayout.setOutlineProvider(null);
            toolbar.setElevation(0);
        }
        calc_name=(TextView)findViewById(R.id.calculator_name);
        back=(ImageView)findViewById(R.id.back);
        calc_name.setText(getResources().getString(R.string.unit_caculator));

    // The category spinner, kept in a final local so the convert handler can read its selection;
    // it is a different view from the field spinner2, which holds the target units.
    final Spinner spinner = (Spinner) findViewById(R.id.spinner2);
        convert=(Button)findViewById(R.id.convert);
         textField1 = (EditText) findViewById(R.id.area_input);
         textView = (TextView) findViewById(R.id.area_textView2);
         spinner1 = (Spinner) findViewById(R.id.area_unit_spinner1);
         spinner2 = (Spinner) findViewById(R.id.area_unit_spinner2);
        result=(LinearLayout)findViewById(R.id.result_linear);

// spinner listner method
        spinner.setOnItemSelectedListener(this);
        // The closed spinner uses the app's spinner_back layout and the open list uses the
        // platform's standard dropdown item; onItemSelected builds the unit adapters the same way.
        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(this,R.layout.spinner_back,calculationList());
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);

        // hide keyboard when touch anywhere
        RelativeLayout relativeLayout =(RelativeLayout)findViewById(R.id.main_relative);
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false lets the touch continue to other handlers after the keyboard is
                // hidden.
                return false;
            }
        });
        // onCLick method for convert btn
        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                // Shown before the switch, so the result area appears even when the category
                // matches no case.
                result.setVisibility(View.VISIBLE);
                // A fresh Converter and format are built on every click.
                Converter converter=new Converter();
                // No grouping, at most two fraction digits with half-even rounding, and no digit
                // required before the point: 1234.5678 gives "1234.57", 2.0 gives "2" and 0.5
                // gives ".5".
                DecimalFormat decimalFormat=new DecimalFormat("########.##");
                // Categories are matched by their text, so each label must equal a string in
                // calculationList; a name with no case leaves the previous result text in place.
                String category=spinner.getSelectedItem().toString();
                switch(category) {
                    case "Area":
                        String areaFrom = spinner1.getSelectedItem().toString();
                        String areaTo = spinner2.getSelectedItem().toString();
                        // getvalue rereads the field on each call, so the display on the next line
                        // parses the input again and gets the same number; empty or unparsable
                        // input converts as 0.0.
                        Double area = converter.areaConvert(getvalue(), areaFrom, areaTo);
                        // The input is shown through Double's own text, so 5 appears as "5.0",
                        // while the result goes through decimalFormat.
                        textView.setText(getvalue() + " " + areaFrom + " = " + decimalFormat.format(area) + " " + areaTo);
                        break;
                    case "Length":
                        String lengthFrom = spinner1.getSelectedItem().toString();
                        String lengthTo = spinner2.getSelectedItem().toString();
                        // Same steps as Area, with the length units; the unit names come straight
                        // from the spinners' selected text.
                        Double length = converter.lengthConvert(getvalue(), lengthFrom, lengthTo);
                        textView.setText(getvalue() + " " + lengthFrom + " = " + decimalFormat.format(length) + " " + lengthTo);
                        break;
                    // This switch matches names, so its order is free, unlike onItemSelected,
                    // whose positions follow calculationList, where Mass comes before Pressure and
                    // Volume.
                    case "Pressure":
                        String pressureFrom = spinner1.getSelectedItem().toString();
                        String pressureTo = spinner2.getSelectedItem().toString();
                        Double pressure = converter.pressureConvert(getvalue(), pressureFrom, pressureTo);
                        textView.setText(getvalue() + " " + pressureFrom + " = " + decimalFormat.format(pressure) + " " + pressureTo);
                        break;
                    case "Volume":
                        String volumeFrom = spinner1.getSelectedItem().toString();
                        String volumeTo = spinner2.getSelectedItem().toString();
                        Double volume = converter.volumeConvert(getvalue(), volumeFrom, volumeTo);
                        textView.setText(getvalue() + " " + volumeFrom + " = " + decimalFormat.format(volume) + " " + volumeTo);
                        break;
                    case "Mass":
                        String massFrom = spinner1.getSelectedItem().toString();
                        String massTo = spinner2.getSelectedItem().toString();
                        Double mass = converter.massConvert(getvalue(), massFrom, massTo);
                        textView.setText(getvalue() + " " + massFrom + " = " + decimalFormat.format(mass) + " " + massTo);
                        break;
                    case "Speed":
                        String speedFrom = spinner1.getSelectedItem().toString();
                        String speedTo = spinner2.getSelectedItem().toString();
                        Double speed = converter.speedConvert(getvalue(), speedFrom, speedTo);
                        textView.setText(getvalue() + " " + speedFrom + " = " + decimalFormat.format(speed) + " " + speedTo);
                        break;
                    case "Temperature":
                        String temperatureFrom = spinner1.getSelectedItem().toString();
                        String temperatureTo = spinner2.getSelectedItem().toString();
                        // decimalFormat prints a negative result with a leading minus, so -17.7778
                        // shows as "-17.78".
                        Double temperature = converter.tempConvert(getvalue(), temperatureFrom, temperatureTo);
                        textView.setText(getvalue() + " " + temperatureFrom + " = " + decimalFormat.format(temperature) + " " + temperatureTo);
                        break;
                    case "Time":
                        String timeFrom = spinner1.getSelectedItem().toString();
                        String timeTo = spinner2.getSelectedItem().toString();
                        Double time = converter.timeConvert(getvalue(), timeFrom, timeTo);
                        textView.setText(getvalue() + " " + timeFrom + " = " + decimalFormat.format(time) + " " + timeTo);
                        break;
                    case "Force":
                        String forceFrom = spinner1.getSelectedItem().toString();
                        String forceTo = spinner2.getSelectedItem().toString();
                        Double force = converter.forceConvert(getvalue(), forceFrom, forceTo);
                        textView.setText(getvalue() + " " + forceFrom + " = " + decimalFormat.format(force) + " " + forceTo);
                        break;
                    case "Metric":
                        String metricFrom = spinner1.getSelectedItem().toString();
                        String metricTo = spinner2.getSelectedItem().toString();
                        Double metric = converter.metricConvert(getvalue(), metricFrom, metricTo);
                        // Every case has the same shape: two unit names from the spinners, one
                        // Converter call with the parsed value, and one line of text. A new
                        // category needs a case here, an entry in calculationList and a position
                        // in onItemSelected.
                        textView.setText(getvalue() + " " + metricFrom + " = " + decimalFormat.format(metric) + " " + metricTo);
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
            try {
                // Double's string constructor parses as Double.parseDouble does, so "1e3" gives
                // 1000.0 and leading or trailing spaces are ignored.
                number = new Double(s);
            } catch (NumberFormatException e) {
                number = 0.0;
            }
        }
        return number;
    }

    //list of calculation categories
    private List<String> calculationList() {
        // Positions in this list are what onItemSelected switches on: Area 0, Length 1, Mass 2,
        // Pressure 3, Volume 4, Speed 5, Temperature 6, Time 7, Force 8, Metric 9.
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragmentManager = getSupportFragmentManager();
        // position is the index in calculationList. Each case gives both unit spinners one shared
        // adapter built from the matching unit array, so both start at that array's first unit.
        switch (position) {
            case 0:
                // createFromResource reads the unit names from a string array resource; those
                // names are what the convert handler passes to Converter as unit labels.
                ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this, R.array.area_units, R.layout.spinner_back);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter);
                spinner2.setAdapter(adapter);
                // Clearing the input and the result stops a line from the old category from
                // staying on screen next to the new unit lists.
                textView.setText("");
                textField1.setText("");
                // Every case ends with break, so exactly one unit list is loaded per selection.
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

                // Position 2 is Mass, so this case must change together with the third entry of
                // calculationList.
                ArrayAdapter<CharSequence> adapter4=ArrayAdapter.createFromResource(this, R.array.mass_units,R.layout.spinner_back);
                adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner1.setAdapter(adapter4);
                spinner2.setAdapter(adapter4);
                textView.setText("");
                textField1.setText("");
                break;
            // Position 3 is Pressure and 4 is Volume, following calculationList's order rather
            // than the convert handler's.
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

                // Position 8 is Force and 9 is Metric, the last two entries of calculationList.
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
                // A position outside 0 to 9 matches no case and leaves the unit spinners as they
                // were.
                textField1.setText("");

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //method to hide keyboard
    protected void hideKeyboard( View view )
    {
        InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps the keyboard up only if it was shown with a forced request.
        in.hideSoftInputFromWindow( view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );
    }
}
