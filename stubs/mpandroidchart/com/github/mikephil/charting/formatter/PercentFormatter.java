// Stand-in for MPAndroidChart's PercentFormatter (no registry here serves that library): the
// stand-in PieChart draws no value labels, so it only marks that values are percentages.
package com.github.mikephil.charting.formatter;

public class PercentFormatter {
}
