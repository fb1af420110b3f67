package callbacks;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * The kinds of app.download.CompositeCallback (a merge of unrelated callbacks, README) that the
 * test result's overview uses: kind 7, its bar chart's selection listener, which does nothing.
 */
public final class CompositeCallback implements OnChartValueSelectedListener {
    private final int mode;

    public CompositeCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public void onValueSelected(Entry entry, Object highlight) {
    }

    @Override
    public void onNothingSelected() {
    }
}
