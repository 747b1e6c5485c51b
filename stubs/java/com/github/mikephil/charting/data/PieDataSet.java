// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet: the slices and their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> values;
    private List<Integer> colors = new ArrayList<>();

    /** The label names the set in a legend, which the stand-in chart does not draw. */
    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<PieEntry> getValues() {
        return values;
    }

    public List<Integer> getColors() {
        return colors;
    }
}
