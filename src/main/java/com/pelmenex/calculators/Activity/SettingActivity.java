/*
 * Shows and saves the app's settings: a favorite switch for each of seven calculators and the
 * display language. All values live in the one shared preferences file named by PREFERENCES;
 * favorites are stored as the strings "true" and "false", the language as a code plus a display
 * name. onCreate first reapplies any stored language through loadLocale, then loads every switch
 * from its key and only afterwards attaches listeners that write changes back. Choosing a language
 * calls setLocale and then recreate, so the screen is built again in that language. Leaving by the
 * back arrow or the system back key opens MainActivity and finishes this screen.
 */
package com.pelmenex.calculators.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmenex.calculators.R;

import java.util.Locale;

public class SettingActivity extends AppCompatActivity {

    /**
     * Name of the preferences file; every key below is stored in it.
     */
    public static final String PREFERENCES = "com.pelmenex.calculatorsPREFERENCE";
    /**
     * Favorite keys, one per calculator, each holding "true" or "false" as a string rather than a
     * boolean, so they are read with getString.
     */
    public static final String FAVORITES_CURRENCY = "favorite_currency";
    public static final String FAVORITES_DISCOUNT = "favorite_discount";
    public static final String FAVORITES_EMI = "favorite_emi";
    public static final String FAVORITES_HEALTH = "favorite_health";
    public static final String FAVORITES_SAVING = "favorite_saving";
    public static final String FAVORITES_TIP = "favorite_tip";
    public static final String FAVORITES_UNIT = "favorite_unit";
    /**
     * LANGUAGE holds the display name shown in the settings row; LANGUAGE_CODE holds the locale
     * code that setLocale applies.
     */
    public static final String LANGUAGE = "language";
    public static final String LANGUAGE_CODE = "language_code";
    TextView calc_name;
    ImageView back;
    AppBarLayout appBarLayout;
    Toolbar toolbar;
    SharedPreferences preferences;
    SwitchCompat currency_switch, discount_switch, emi_switch, health_switch, saving_switch, tip_switch, unit_switch;
    /**
     * Fetched again in each switch listener right before writing.
     */
    SharedPreferences favorite_preferences;
    LinearLayout language;
    LinearLayout linearLayout;
    TextView lan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reapplies the stored language on every creation, including after recreate() from the
        // language dialog, before the layout is inflated so its strings are in that language.
        loadLocale();
        setContentView(R.layout.activity_setting);

        // Lets the window draw under a transparent status bar from Lollipop on, or a translucent
        // one on older versions.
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
        // The whole language row takes the click; lan is the text inside it that shows the chosen
        // language name.
        language = (LinearLayout) findViewById(R.id.second_linear);
        lan = (TextView) findViewById(R.id.language);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(toolbar);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            toolbar.setElevation(0);
        }

        preferences = this.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

        // Find the text view with the calculator name
        calc_name = (TextView) findViewById(R.id.calculator_name);

        //Find the back button
        back = (ImageView) findViewById(R.id.back);


        // Set calculator name
        calc_name.setText(getResources().getString(R.string.setting));

        currency_switch = (SwitchCompat) findViewById(R.id.currency_switch);
        discount_switch = (SwitchCompat) findViewById(R.id.discount_switch);
        emi_switch = (SwitchCompat) findViewById(R.id.emi_switch);
        health_switch = (SwitchCompat) findViewById(R.id.health_switch);
        saving_switch = (SwitchCompat) findViewById(R.id.saving_switch);
        tip_switch = (SwitchCompat) findViewById(R.id.tip_switch);
        unit_switch = (SwitchCompat) findViewById(R.id.unit_switch);

        // Shows the stored language name; before any choice the row keeps the text set in the
        // layout.
        SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        String language_name = sharedPreferences.getString(LANGUAGE, "");
        if (!language_name.equals("")) {
            lan.setText(language_name);
        }
        // A missing key defaults to "false", and any stored value other than exactly "true" leaves
        // the switch off.
        String isChecked = sharedPreferences.getString(FAVORITES_CURRENCY, "false");
        if (isChecked.equals("true")) {
            currency_switch.setChecked(true);
        } else
            currency_switch.setChecked(false);

        isChecked = sharedPreferences.getString(FAVORITES_DISCOUNT, "false");
        if (isChecked.equals("true")) {
            discount_switch.setChecked(true);
        } else
            discount_switch.setChecked(false);

        isChecked = sharedPreferences.getString(FAVORITES_EMI, "false");
        if (isChecked.equals("true")) {
            emi_switch.setChecked(true);
        } else
            emi_switch.setChecked(false);

        isChecked = sharedPreferences.getString(FAVORITES_HEALTH, "false");
        if (isChecked.equals("true")) {
            health_switch.setChecked(true);
        } else
            health_switch.setChecked(false);

        isChecked = sharedPreferences.getString(FAVORITES_SAVING, "false");
        if (isChecked.equals("true")) {
            saving_switch.setChecked(true);
        } else
            saving_switch.setChecked(false);

        isChecked = sharedPreferences.getString(FAVORITES_TIP, "false");
        if (isChecked.equals("true")) {
            tip_switch.setChecked(true);
        } else {
            tip_switch.setChecked(false);
        }

        isChecked = sharedPreferences.getString(FAVORITES_UNIT, "false");
        if (isChecked.equals("true")) {
            unit_switch.setChecked(true);
        } else {
            unit_switch.setChecked(false);
        }


        // Listeners are attached only after all switches were loaded above, so those setChecked
        // calls write nothing back. Each listener stores String.valueOf(b), "true" or "false",
        // under its own key; apply updates the in-memory values at once and writes to disk in the
        // background.
        currency_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                favorite_preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
                if (b) {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_CURRENCY, String.valueOf(b));
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_CURRENCY, String.valueOf(b));
                    editor.apply();
                }
            }
        });

        // Same write as above, under the discount key.
        discount_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                favorite_preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
                if (b) {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_DISCOUNT, String.valueOf(b));
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_DISCOUNT, String.valueOf(b));
                    editor.apply();
                }
            }
        });

        emi_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                favorite_preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
                if (b) {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_EMI, String.valueOf(b));
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_EMI, String.valueOf(b));
                    editor.apply();
                }
            }
        });

        // Same write, under the health key.
        health_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                favorite_preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
                if (b) {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_HEALTH, String.valueOf(b));
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_HEALTH, String.valueOf(b));
                    editor.apply();
                }
            }
        });

        saving_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                favorite_preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
                if (b) {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_SAVING, String.valueOf(b));
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_SAVING, String.valueOf(b));
                    editor.apply();
                }
            }
        });

        tip_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                favorite_preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
                if (b) {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_TIP, String.valueOf(b));
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_TIP, String.valueOf(b));
                    editor.apply();
                }
            }
        });

        // Same write, under the unit key, the last of the seven switches.
        unit_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                favorite_preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
                if (b) {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_UNIT, String.valueOf(b));
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = favorite_preferences.edit();
                    editor.putString(FAVORITES_UNIT, String.valueOf(b));
                    editor.apply();
                }
            }
        });

        // The back arrow starts MainActivity rather than only closing this screen, then finishes
        // this one.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                finish();
            }
        });
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Display names in the same order as the codes passed to setLocale below: index 0
                // goes with "en", 5 with "in", 6 with "pt". The chosen name is stored beside its
                // code and later shown in the language row.
                final String[] langiage_list = {"English", "Hindi", "French", "Spanish", "Russian", "Indonesian", "Portuguese"};
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("Choose Language...")

                        .setSingleChoiceItems(langiage_list, -1, new DialogInterface.OnClickListener() {
                            @Override

                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped item's index; the -1 given to
                                // setSingleChoiceItems leaves no item checked at first. Each
                                // choice saves the locale and calls recreate, which rebuilds this
                                // activity so onCreate runs loadLocale and inflates the layout
                                // with the new language's strings.
                                if (which == 0) {
                                    setLocale("en",langiage_list[0]);
                                    recreate();
                                } else if (which == 1) {
                                    setLocale("hi",langiage_list[1]);
                                    recreate();
                                } else if (which == 2) {
                                    setLocale("fr",langiage_list[2]);
                                    recreate();
                                } else if (which == 3) {
                                    setLocale("es",langiage_list[3]);
                                    recreate();
                                } else if (which == 4) {
                                    setLocale("ru",langiage_list[4]);
                                    recreate();
                                } else if (which == 5) {
                                    setLocale("in",langiage_list[5]);
                                    recreate();
                                } else if (which == 6) {
                                    setLocale("pt",langiage_list[6]);
                                    recreate();
                                }
                                // Closes the dialog once the chosen locale is saved and recreate
                                // has been requested.
                                dialog.dismiss();

                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * super.onBackPressed finishes this activity; MainActivity is then started, matching the back
     * arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(SettingActivity.this, MainActivity.class));
        finish();
    }

    //Function for change language and store language format
    public void setLocale(String language,String lan_name) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // A fresh Configuration carrying only the new locale is passed to updateConfiguration.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // Saves both values so loadLocale can apply them again the next time this screen is
        // created.
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit();
        editor.putString(LANGUAGE_CODE, language);
        editor.putString(LANGUAGE, lan_name);
        editor.apply();
    }

    //This function get stored language from SharedPreferences
    public void loadLocale() {
        // setLocale also writes the same two values back to preferences. Until a language has
        // been chosen, nothing is stored and the device language stays.
        SharedPreferences prefs = getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE);
        String language = prefs.getString(LANGUAGE_CODE, "");
        String lang_name=prefs.getString(LANGUAGE,"");
        // A non-empty code comes from an earlier setLocale call; its stored name is passed along
        // with it.
        if (!language.equals(""))
            setLocale(language,lang_name);
    }
}
