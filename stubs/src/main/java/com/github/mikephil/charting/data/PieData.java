package com.github.mikephil.charting.data;

import java.util.Collections;

/** Stand-in for MPAndroidChart's PieData (com.github.PhilJay:MPAndroidChart, not served): the one set of a pie. */
public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(new java.util.ArrayList<>(Collections.singletonList(dataSet)));
    }
}
