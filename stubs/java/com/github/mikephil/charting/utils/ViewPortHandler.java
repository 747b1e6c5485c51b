// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler, a parameter type
// of IValueFormatter. The stand-in chart has no view port to hand on and passes null.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
