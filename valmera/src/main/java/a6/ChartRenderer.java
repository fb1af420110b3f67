/*
 * Builds a PieChart's data from parallel value and label lists. Each positive value becomes a
 * slice with the label at the same index and a colour taken from a fixed six-colour palette by
 * that index. The collected colours go onto one unlabelled data set, and the chart is redrawn.
 */
package a6;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

/** Draws values as a pie chart, each slice under the label of the same index (slices of 0 left out). */
public class ChartRenderer {

    /**
     * Colours are picked by the value's original index modulo 6, so a slice keeps its colour even
     * when earlier values were skipped; e.g. index 7 takes COLORS[1].
     */
    private static final int[] COLORS = {Color.rgb(76, 175, 80), Color.rgb(33, 150, 243), Color.rgb(255, 193, 7),
            Color.rgb(255, 152, 0), Color.rgb(156, 39, 176), Color.rgb(244, 67, 54)};

    public void renderPieChart(PieChart chart, ArrayList<Float> values, ArrayList<String> labels) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // Zero and negative values get no slice and no colour. labels needs an entry for every
            // index of values.
            if (values.get(i) > 0) {
                entries.add(new PieEntry(values.get(i), labels.get(i)));
                colors.add(COLORS[i % COLORS.length]);
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        int[] sliceColors = new int[colors.size()];
        for (int i = 0; i < sliceColors.length; i++) sliceColors[i] = colors.get(i);
        dataSet.setColors(sliceColors);
        chart.setData(new PieData(dataSet));
        chart.invalidate();
    }
}
