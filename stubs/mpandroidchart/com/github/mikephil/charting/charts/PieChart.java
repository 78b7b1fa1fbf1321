// Stand-in for MPAndroidChart's PieChart (no registry here serves that library): a plain View that
// keeps the data, legend and flags it is given and draws each entry as a solid slice in its data
// set's colour, with the custom legend beside it. No animation, rotation or value labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    boolean usePercentValues, drawHoleEnabled = true, rotationEnabled = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is stored but never read when drawing, unlike MPAndroidChart, where it makes the
     * chart show slice values as percentages of the total.
     */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Unlike MPAndroidChart, setting data does not fill the legend from the data set; only entries
     * given to the legend itself are drawn.
     */
    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float half = getWidth() / 2f;
        boolean legendLeft = legend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART;
        float pieLeft = legend.isEnabled() && legendLeft ? half : 0;
        float size = Math.min(legend.isEnabled() ? half : getWidth(), getHeight());
        RectF oval = new RectF(pieLeft, 0, pieLeft + size, size);

        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry entry : set.getEntries()) total += entry.getValue();
        float start = -90;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = 360 * set.getEntries().get(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHoleEnabled) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(oval.centerX(), oval.centerY(), size / 4, paint);
        }

        if (!legend.isEnabled()) return;
        float textSize = 12 * getResources().getDisplayMetrics().density;
        float x = legendLeft ? 0 : size;
        float y = textSize;
        paint.setTextSize(textSize);
        for (LegendEntry entry : legend.getEntries()) {
            paint.setColor(entry.formColor);
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + textSize / 2, y - textSize / 3, textSize / 3, paint);
            } else {
                canvas.drawRect(x, y - textSize * 2 / 3, x + textSize * 2 / 3, y, paint);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(entry.label, x + textSize * 1.5f, y, paint);
            y += textSize * 1.8f;
        }
    }
}
