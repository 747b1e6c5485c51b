// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (the chart's
// caption). The stand-in chart draws no caption.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
