/*
 * Builds the first page of calculator shortcuts: onCreateView inflates fragment_page_one, finds
 * four row views and gives each a click listener that starts one calculator activity. The
 * listeners share the context field saved in onCreateView, so they depend on that assignment
 * having run, and every field is reassigned whenever the view is recreated.
 */
package com.pelmenex.calculators.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelmenex.calculators.Activity.CurrencyCalcActivity;
import com.pelmenex.calculators.Activity.EmiCalcActivity;
import com.pelmenex.calculators.Activity.SavingCalcActivity;
import com.pelmenex.calculators.Activity.UnitCalcActivity;
import com.pelmenex.calculators.R;

public class OneFragment extends Fragment {

      /**
       * Each id must exist in fragment_page_one as a LinearLayout, or the cast or the later
       * setOnClickListener call fails.
       */
      LinearLayout emi_linear, currency_linear,unit_linear,saving_linear;
      View Myview;
      Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        Myview = inflater.inflate(R.layout.fragment_page_one, container, false);
        // Saved once here and reused by every click listener below to build the explicit intents.
        context = getContext();

        emi_linear = (LinearLayout) Myview.findViewById(R.id.emi_linear);
        currency_linear = (LinearLayout) Myview.findViewById(R.id.currency_linear);
        unit_linear = (LinearLayout) Myview.findViewById(R.id.unit_linear);
        saving_linear = (LinearLayout) Myview.findViewById(R.id.saving_linear);

        emi_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, EmiCalcActivity.class));
            }
        });

        currency_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CurrencyCalcActivity.class));
            }
        });

        unit_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, UnitCalcActivity.class));
            }
        });

        saving_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SavingCalcActivity.class));
            }
        });

        return Myview;
    }

}
