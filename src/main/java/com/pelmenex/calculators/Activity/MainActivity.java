/*
 * Builds the home screen: a toolbar titled with the app name, a two-page ViewPager of calculator
 * fragments, buttons for settings and rating, and a list of favourite shortcuts. The shortcuts
 * come from SharedPreferences written by SettingActivity. For each favourite key set to "true", a
 * row is inflated, labelled and wired to start the matching calculator screen. The three FAVORITE
 * arrays are read in parallel by index, and the rows are built only in onCreate.
 */
package com.pelmenex.calculators.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmenex.calculators.Classes.rateApp;
import com.pelmenex.calculators.Fragment.OneFragment;
import com.pelmenex.calculators.Fragment.TwoFragment;
import com.pelmenex.calculators.R;

/**
 * The launcher: the calculators marked favourite in Settings, then two pages of calculator rows.
 */
public class MainActivity extends AppCompatActivity {

    // Favourite keys, their calculator names and screens, matched by index.
    static final String[] FAVORITE_KEYS = {SettingActivity.FAVORITES_EMI, SettingActivity.FAVORITES_CURRENCY,
            SettingActivity.FAVORITES_UNIT, SettingActivity.FAVORITES_SAVING, SettingActivity.FAVORITES_DISCOUNT,
            SettingActivity.FAVORITES_HEALTH, SettingActivity.FAVORITES_TIP};
    /**
     * This array must keep the same order as FAVORITE_KEYS and be at least as long, because the
     * loop indexes all three arrays with one counter bounded by FAVORITE_KEYS.length; a shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    static final int[] FAVORITE_NAMES = {R.string.emi_calculator, R.string.currency_calculator, R.string.unit_caculator,
            R.string.saving_calculator, R.string.discount_calculator, R.string.health_calculator, R.string.tip_calculator};
    static final Class<?>[] FAVORITE_SCREENS = {EmiCalcActivity.class, CurrencyCalcActivity.class, UnitCalcActivity.class,
            SavingCalcActivity.class, DiscountCalcActivity.class, HealthCalcActivity.class, TipCalcActivity.class};

    Toolbar toolbar;
    AppBarLayout appBarLayout;
    TextView calc_name;
    ViewPager viewPager;
    LinearLayout favorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            toolbar.setElevation(0);
        }
        calc_name = (TextView) findViewById(R.id.calculator_name);
        calc_name.setText(getResources().getString(R.string.app_name));
        // The launcher has nothing to go back to.
        findViewById(R.id.back).setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only when the fragment manager does not already hold
        // the fragment for a position, so creating a new fragment on each call is what it expects.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Two pages: position 0 gives OneFragment and position 1 gives TwoFragment, titled
                // 1 and 2 by getPageTitle.
                return position == 0 ? new OneFragment() : new TwoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return String.valueOf(position + 1);
            }
        });

        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
        findViewById(R.id.rate_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new rateApp(MainActivity.this);
            }
        });

        // Favourite flags are the strings "true" and "false", as SettingActivity writes them.
        SharedPreferences preferences = getSharedPreferences(SettingActivity.PREFERENCES, MODE_PRIVATE);
        favorites = (LinearLayout) findViewById(R.id.favorites);
        for (int i = 0; i < FAVORITE_KEYS.length; i++) {
            // A missing key reads as "false", so a calculator never marked in Settings gets no
            // row; any value other than exactly "true" counts as off.
            if (preferences.getString(FAVORITE_KEYS[i], "false").equals("true")) {
                // Copied into a final local, so the anonymous listener captures this row's screen
                // class and not the loop counter.
                final Class<?> screen = FAVORITE_SCREENS[i];
                // Inflating with the parent but without attaching gives the row the LinearLayout's
                // layout params, and addView below attaches it. The cast that follows needs the
                // layout's root to be a TextView.
                View row = LayoutInflater.from(this).inflate(R.layout.favorite_row, favorites, false);
                ((TextView) row).setText(FAVORITE_NAMES[i]);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainActivity.this, screen));
                    }
                });
                // Rows are added in array order, so favourites always appear as emi, currency,
                // unit, saving, discount, health and tip, whatever order they were chosen in.
                favorites.addView(row);
            }
        }
    }
}
