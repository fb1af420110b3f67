package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart, not served): keeps an axis's settings. */
public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true, granularityEnabled;
    private float granularity = 1f, axisMinimum;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public void setGranularity(float value) { granularity = value; }

    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }

    /**
     * Neither overload here clamps the count to 2–25 as MPAndroidChart does, and the second one
     * drops the force flag.
     */
    public void setLabelCount(int count) { labelCount = count; }

    public void setLabelCount(int count, boolean force) { labelCount = count; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setAxisMinimum(float min) { axisMinimum = min; }
}
