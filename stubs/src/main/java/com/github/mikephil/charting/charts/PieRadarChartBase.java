package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;

/**
 * Stand-in for MPAndroidChart's PieRadarChartBase (com.github.PhilJay:MPAndroidChart, not served):
 * a chart turned around its centre; keeps its rotation settings.
 */
public abstract class PieRadarChartBase<T extends ChartData<?>> extends Chart<T> {
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The angle is kept raw here; MPAndroidChart also normalizes it into 0–360.
     */
    public void setRotationAngle(float angle) { rotationAngle = angle; }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
}
