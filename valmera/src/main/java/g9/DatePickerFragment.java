/*
 * Dialog fragment that keeps the initial date, optional bounds and title set before it is shown,
 * then builds a platform DatePickerDialog from them in onCreateDialog. The picked date goes to
 * whichever listener was set last.
 */
package g9;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** Picks a date (from a given one, not before a minimum when set) and hands it to its listener. */
public class DatePickerFragment extends DialogFragment {
    public static final String TAG = DatePickerFragment.class.getSimpleName();

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int dayOfMonth);
    }

    /**
     * month follows DatePickerDialog, so it runs from 0 for January to 11.
     */
    private int year, month, day;
    /**
     * Bounds are milliseconds since the epoch, and -1 means no bound.
     */
    private long minDate = -1, maxDate = -1;
    private OnDateSetListener listener;
    private String title;

    @javax.inject.Inject
    public DatePickerFragment() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
    }

    public void setDefaultDate(int year, int month, int dayOfMonth) {
        setDate(year, month, dayOfMonth);
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Wraps the h9.DatePickerListener in this class's own listener type and replaces any listener
     * set before.
     */
    public void setListener(h9.DatePickerListener listener) {
        this.listener = listener::onDateSet;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener is read when the date is set, not when the dialog is built, so a later
        // setListener still takes effect.
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, y, m, d) -> {
            if (listener != null) listener.onDateSet(y, m, d);
        }, year, month, day);
        if (minDate != -1) dialog.getDatePicker().setMinDate(minDate);
        if (maxDate != -1) dialog.getDatePicker().setMaxDate(maxDate);
        if (title != null) dialog.setTitle(title);
        return dialog;
    }
}
