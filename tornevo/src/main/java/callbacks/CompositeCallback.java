package callbacks;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import logging.ErrorLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The kinds of app.download.CompositeCallback (a merge of unrelated callbacks, README) that the
 * app's screens use: kind 7, the test result overview's bar chart selection listener, which does
 * nothing; kind 6, the answer of a lead sent by the test-pass list, which is only reported.
 */
public final class CompositeCallback<T> implements OnChartValueSelectedListener, Callback<T> {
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

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            ErrorLogger.report();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        ErrorLogger.report();
    }
}
