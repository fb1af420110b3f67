package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;

/** Stand-in for MPAndroidChart's OnChartValueSelectedListener (com.github.PhilJay:MPAndroidChart, not served). */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry entry, Object highlight);

    void onNothingSelected();
}
