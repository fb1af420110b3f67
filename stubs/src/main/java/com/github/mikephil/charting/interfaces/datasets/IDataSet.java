package com.github.mikephil.charting.interfaces.datasets;

/** Stand-in for MPAndroidChart's IDataSet (com.github.PhilJay:MPAndroidChart, not served): one set of a chart's entries. */
public interface IDataSet {
    int getEntryCount();

    void setDrawValues(boolean enabled);
}
