package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart, not served): a plain
 * view that keeps its pie data and the look it is given.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private boolean usePercentValues, drawHole, drawCenterText, drawEntryLabels = true, highlightPerTap = true;
    private int holeColor, transparentCircleColor, transparentCircleAlpha, entryLabelColor;
    private float holeRadius, transparentCircleRadius, maxAngle = 360f, entryLabelTextSize, centerTextOffsetX, centerTextOffsetY;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setHoleColor(int color) { holeColor = color; }

    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }

    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }

    /**
     * The angle is kept as given here; MPAndroidChart clamps it to between 90 and 360 degrees.
     */
    public void setMaxAngle(float angle) { maxAngle = angle; }

    /**
     * The offsets are kept as given here; MPAndroidChart converts them from dp to pixels.
     */
    public void setCenterTextOffset(float x, float y) {
        centerTextOffsetX = x;
        centerTextOffsetY = y;
    }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public void setEntryLabelColor(int color) { entryLabelColor = color; }

    public void setEntryLabelTextSize(float size) { entryLabelTextSize = size; }
}
