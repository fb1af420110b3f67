package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, not served): keeps where its labels go and the space on top. */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) { this.position = position; }

    public void setSpaceTop(float percent) { spaceTop = percent; }
}
