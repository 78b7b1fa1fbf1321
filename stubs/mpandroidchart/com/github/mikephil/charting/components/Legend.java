// Stand-in for MPAndroidChart's Legend (no registry here serves that library): keeps the form,
// position, flag and custom entries that PieChart draws.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class Legend {

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    public enum LegendPosition { RIGHT_OF_CHART, LEFT_OF_CHART, BELOW_CHART_LEFT, ABOVE_CHART_LEFT }

    LegendForm form = LegendForm.SQUARE;
    LegendPosition position = LegendPosition.RIGHT_OF_CHART;
    /**
     * Starts false in this stub, unlike MPAndroidChart, where every chart component, the legend
     * included, starts enabled.
     */
    boolean enabled;
    List<LegendEntry> entries = new ArrayList<>();

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCustom(List<LegendEntry> entries) {
        this.entries = entries;
    }

    public List<LegendEntry> getEntries() {
        return entries;
    }

    public LegendForm getForm() {
        return form;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
