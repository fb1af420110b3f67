/*
 * Turns chart values into labels by cutting them to an int first, so 2.9 becomes 2. Kinds 1 and 2,
 * and any unknown kind, share the default branch.
 */
package com.tornevo.core.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * The labels of TestOverViewFragment's charts, by kind: 0 the bar chart's x axis (the bars at 0, 1
 * and 2 are the correct, incorrect and unattempted counts), 1 its y axis and 2 its bar values as
 * whole numbers, 3 the pie's time shares as whole percents.
 */
final class ChartValueFormatter extends ValueFormatter {
    private static final String[] BARS = {"Correct", "Incorrect", "Unattempted"};
    private final int kind;

    ChartValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        int whole = (int) value;
        switch (kind) {
            case 0:
                // Casting truncates toward zero, so -0.5 still labels as Correct. Any other value
                // outside 0 to 2 gets an empty label.
                return whole >= 0 && whole < BARS.length ? BARS[whole] : "";
            case 3:
                // The fraction is cut, not rounded; for example, 37.8 shows as "37%".
                return whole + "%";
            default:
                return String.valueOf(whole);
        }
    }
}
