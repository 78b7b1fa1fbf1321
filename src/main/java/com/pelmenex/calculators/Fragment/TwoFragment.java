/*
 * Builds the second page of calculator shortcuts the same way as the first: onCreateView inflates
 * fragment_page_two, finds three rows and makes each start DiscountCalcActivity,
 * HealthCalcActivity or TipCalcActivity. The listeners read the context field set in onCreateView,
 * so a click relies on that assignment having run.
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

import com.pelmenex.calculators.Activity.DiscountCalcActivity;
import com.pelmenex.calculators.Activity.HealthCalcActivity;
import com.pelmenex.calculators.Activity.TipCalcActivity;
import com.pelmenex.calculators.R;

public class TwoFragment extends Fragment {


    LinearLayout discount_linear,health_linear,tip_linear;
    Context context;
    View myview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        myview = inflater.inflate(R.layout.fragment_page_two, container, false);

        // getContext returns the host while the fragment is attached; the listeners use this saved
        // value instead of asking again at click time.
        context = getContext();
        discount_linear = (LinearLayout) myview.findViewById(R.id.discount_linear);
        health_linear = (LinearLayout) myview.findViewById(R.id.health_linear);
        tip_linear = (LinearLayout) myview.findViewById(R.id.tip_linear);

        discount_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DiscountCalcActivity.class));
            }
        });

        health_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, HealthCalcActivity.class));
            }
        });

        tip_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, TipCalcActivity.class));
            }
        });



        // The fragment manager attaches this view to container, since inflate was called with
        // attachToRoot false.
        return myview;
    }

}
