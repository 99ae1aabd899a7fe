// Plain stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts.PieChart): draws the slices of its PieData, no legend, no animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {

    /** Slices start at the top and run clockwise. */
    private static final float ROTATION_ANGLE = 270f;
    /** Texts sit at this fraction of the radius from the centre. */
    private static final float TEXT_RADIUS_FRACTION = 0.62f;
    private static final String NO_DATA_TEXT = "No chart data";

    /**
     * The description and legend are only held so that callers can toggle them; onDraw never draws
     * either, unlike MPAndroidChart, which draws them when they are enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();

    private PieData data;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    /** Sweep of each slice in degrees. */
    private float[] drawAngles = new float[0];
    /** Start of each slice in degrees, counted from ROTATION_ANGLE. */
    private float[] startAngles = new float[0];
    private float valueSum;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setColor(Color.GRAY);
        noDataPaint.setTextSize(dpToPx(12f));
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public PieData getData() {
        return data;
    }

    /** Recomputes each slice's angles from the current data. */
    public void notifyDataSetChanged() {
        final PieDataSet set = data == null ? null : data.getDataSet();
        final int count = set == null ? 0 : set.getEntryCount();
        drawAngles = new float[count];
        startAngles = new float[count];
        valueSum = data == null ? 0f : data.getYValueSum();
        float angle = 0f;
        for (int i = 0; i < count; i++) {
            startAngles[i] = angle;
            drawAngles[i] = valueSum > 0f ? set.getEntryForIndex(i).getValue() / valueSum * 360f : 0f;
            angle += drawAngles[i];
        }
    }

    /** No animation: the chart is simply redrawn. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float left = getPaddingLeft();
        final float top = getPaddingTop();
        final float width = getWidth() - left - getPaddingRight();
        final float height = getHeight() - top - getPaddingBottom();
        final float centerX = left + width / 2f;
        final float centerY = top + height / 2f;

        if (data == null || drawAngles.length == 0 || valueSum <= 0f) {
            final Paint.FontMetrics fm = noDataPaint.getFontMetrics();
            canvas.drawText(NO_DATA_TEXT, centerX, centerY - (fm.ascent + fm.descent) / 2f, noDataPaint);
            return;
        }

        final PieDataSet set = data.getDataSet();
        final float radius = Math.max(0f, Math.min(width, height) / 2f - dpToPx(4f));
        circleBox.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int i = 0; i < drawAngles.length; i++) {
            if (drawAngles[i] <= 0f) {
                continue;
            }
            slicePaint.setColor(set.getColor(i));
            // Each slice is a full wedge to the centre, so the pie has no hole, whereas
            // MPAndroidChart's PieChart leaves a central hole by default.
            canvas.drawArc(circleBox, ROTATION_ANGLE + startAngles[i], drawAngles[i], true, slicePaint);
        }

        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTypeface(data.getValueTypeface());
        valuePaint.setTextSize(dpToPx(data.getValueTextSize()));
        final Paint.FontMetrics fm = valuePaint.getFontMetrics();
        final float lineHeight = fm.descent - fm.ascent;
        final float textRadius = radius * TEXT_RADIUS_FRACTION;
        for (int i = 0; i < drawAngles.length; i++) {
            if (drawAngles[i] <= 0f) {
                continue;
            }
            final PieEntry entry = set.getEntryForIndex(i);
            final double middle = Math.toRadians(ROTATION_ANGLE + startAngles[i] + drawAngles[i] / 2f);
            final float x = centerX + (float) (textRadius * Math.cos(middle));
            final float y = centerY + (float) (textRadius * Math.sin(middle));
            final float value = usePercentValues ? entry.getValue() / valueSum * 100f : entry.getValue();
            final String valueText = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            if (drawEntryLabels && entry.getLabel() != null) {
                final float baseline = y - lineHeight - fm.ascent;
                canvas.drawText(entry.getLabel(), x, baseline, valuePaint);
                canvas.drawText(valueText, x, baseline + lineHeight, valuePaint);
            } else {
                canvas.drawText(valueText, x, y - (fm.ascent + fm.descent) / 2f, valuePaint);
            }
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
