// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry: one value with its data object.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;
    private final Object data;

    public Entry(float y, Object data) {
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
