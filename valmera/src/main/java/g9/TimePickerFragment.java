/*
 * Dialog fragment that keeps the initial time and clock mode set before it is shown and builds a
 * platform TimePickerDialog from them. The chosen hour and minute go to whichever listener was set
 * last.
 */
package g9;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** Picks a time of day (from a given one) and hands it to its listener. */
public class TimePickerFragment extends DialogFragment {
    public static final String TAG = TimePickerFragment.class.getSimpleName();

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }

    /**
     * Until setTime is called, the picker opens at 0:00 in 12-hour mode.
     */
    private int hour, minute;
    private boolean is24Hour;
    private OnTimeSetListener listener;

    public void setTime(int hourOfDay, int minute, boolean is24Hour) {
        this.hour = hourOfDay;
        this.minute = minute;
        this.is24Hour = is24Hour;
    }

    public void setDefaultTime(int hourOfDay, int minute, boolean is24Hour) {
        setTime(hourOfDay, minute, is24Hour);
    }

    public void setListener(listeners.TimePickerListener listener) {
        // Adapts listeners.TimePickerListener to OnTimeSetListener and replaces any earlier
        // listener.
        this.listener = listener::onTimeSet;
    }

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(requireContext(), (view, h, m) -> {
            // The listener is read on each set, so one assigned after creation is still used; with
            // none set, the pick is dropped.
            if (listener != null) listener.onTimeSet(h, m);
        }, hour, minute, is24Hour);
    }
}
