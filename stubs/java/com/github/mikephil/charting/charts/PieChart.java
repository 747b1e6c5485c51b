// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart: a plain view that keeps
// the data the app sets (getData) and draws it as plain slices with the formatted values, no
// animation, legend, caption or touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public void setData(PieData data) { this.data = data; }

    public PieData getData() { return data; }

    public void setRotationAngle(float angle) { rotationAngle = angle; }

    // Values are drawn as given; the slices neither turn, highlight, animate nor carry entry labels.
    public void setUsePercentValues(boolean enabled) { }

    public void setRotationEnabled(boolean enabled) { }

    public void setHighlightPerTapEnabled(boolean enabled) { }

    public void setDrawEntryLabels(boolean enabled) { }

    public void highlightValues(Object[] highlights) { }

    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, where the library writes its no-data text in the
        // view.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (PieEntry entry : set.getValues()) {
            total += entry.getY();
        }
        if (total <= 0f) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        // The pie fills the whole square with no centre hole, which the library draws by default.
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float start = rotationAngle;
        for (int i = 0; i < set.getValues().size(); i++) {
            PieEntry entry = set.getValues().get(i);
            float sweep = 360f * entry.getY() / total;
            paint.setColor(set.getColors().isEmpty() ? 0xFF888888 : set.getColors().get(i % set.getColors().size()));
            canvas.drawArc(oval, start, sweep, true, paint);
            if (data.getValueFormatter() != null) {
                double middle = Math.toRadians(start + sweep / 2);
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
                paint.setTypeface(data.getValueTypeface());
                paint.setTextAlign(Paint.Align.CENTER);
                // The view port handler goes in as null, where the library passes the chart's own.
                canvas.drawText(data.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, null),
                        oval.centerX() + (float) Math.cos(middle) * size / 3, oval.centerY() + (float) Math.sin(middle) * size / 3, paint);
            }
            start += sweep;
        }
    }
}
