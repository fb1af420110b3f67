package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart, not served): a set of bars and their look. */
public class BarDataSet extends DataSet<BarEntry> {
    /**
     * All of these start at 0 here; MPAndroidChart gives them non-zero defaults.
     */
    private int barShadowColor, barBorderColor, highLightAlpha, highLightColor;
    private String[] stackLabels;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setBarShadowColor(int color) { barShadowColor = color; }

    public void setBarBorderColor(int color) { barBorderColor = color; }

    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }

    public void setStackLabels(String[] labels) { stackLabels = labels; }

    public void setHighLightColor(int color) { highLightColor = color; }
}
