package com.github.mikephil.charting.data;

import java.util.List;

/** Stand-in for MPAndroidChart's PieDataSet (com.github.PhilJay:MPAndroidChart, not served): a set of slices and their spacing. */
public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace, selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * The space is kept raw here; MPAndroidChart clamps it to 0–20 dp and then converts it to
     * pixels.
     */
    public void setSliceSpace(float space) { sliceSpace = space; }

    public void setSelectionShift(float shift) { selectionShift = shift; }
}
