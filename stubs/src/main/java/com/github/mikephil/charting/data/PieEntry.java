package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's PieEntry (com.github.PhilJay:MPAndroidChart, not served): one labelled slice. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() { return label; }

    public float getValue() { return getY(); }
}
