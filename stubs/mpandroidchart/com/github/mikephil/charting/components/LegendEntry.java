// Stand-in for MPAndroidChart's LegendEntry (no registry here serves that library): one row of a
// custom legend.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public int formColor;
    public String label;
}
