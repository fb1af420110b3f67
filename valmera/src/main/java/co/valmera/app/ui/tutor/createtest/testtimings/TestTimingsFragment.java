/*
 * Shows the test's start date and start time, lets them be changed through the platform's date and
 * time pickers, and reports every change to the host activity. The host must implement
 * TimingsListener. date holds the day and time holds the hour and minute; they stay separate and
 * are joined into one start Calendar each time either changes. onAttach must run before
 * onCreateView, because the first report is sent while the view is built.
 */
package co.valmera.app.ui.tutor.createtest.testtimings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import helpers.DateUtils2;

import java.util.Calendar;

/**
 * The wizard's timing step: the test's date and time (now, until picked), told to the host as
 * they change; done submits them.
 */
public class TestTimingsFragment extends Fragment {

    public static final String TAG = TestTimingsFragment.class.getSimpleName();

    private TimingsListener listener;
    private Calendar date;
    private Calendar time;
    private TextView tvDate;
    private TextView tvTime;

    /**
     * The start date and time travel in the arguments so they survive the fragment being
     * recreated. onCreateView reads them back.
     */
    public static TestTimingsFragment newInstance(BatchBaseModel batch, TestBaseModel test, Calendar startDate, Calendar startTime,
                                                  Calendar startDateTime, Calendar endDateTime, Calendar resultDateTime, boolean isEdit) {
        TestTimingsFragment fragment = new TestTimingsFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_test", test);
        args.putSerializable("param_start_date", startDate);
        args.putSerializable("param_start_time", startTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // TimingsListener.
        listener = (TimingsListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_timings, container, false);
        tvDate = view.findViewById(R.id.tv_test_date);
        tvTime = view.findViewById(R.id.tv_test_time);
        date = (Calendar) getArguments().getSerializable("param_start_date");
        time = (Calendar) getArguments().getSerializable("param_start_time");
        // With no start date given, the current moment is used.
        if (date == null) date = Calendar.getInstance();
        // A missing time is cloned from date rather than sharing it, so picking a time later never
        // alters the date Calendar, or the reverse.
        if (time == null) time = (Calendar) date.clone();
        // Fills both labels and tells the host the starting values before any pick is made.
        onDateTimeChanged();
        // The picker opens on the current date. Calendar months run 0 to 11, the same as
        // DatePickerDialog's, so month needs no shift in either direction.
        tvDate.setOnClickListener(v -> new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            date.set(year, month, day);
            onDateTimeChanged();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show());
        // The false argument makes the time picker use a 12-hour clock.
        tvTime.setOnClickListener(v -> new TimePickerDialog(requireContext(), (picker, hour, minute) -> {
            time.set(Calendar.HOUR_OF_DAY, hour);
            time.set(Calendar.MINUTE, minute);
            onDateTimeChanged();
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), false).show());
        view.findViewById(R.id.b_done).setOnClickListener(v -> listener.onTimingsSubmitted());
        return view;
    }

    private void onDateTimeChanged() {
        tvDate.setText(DateUtils2.INSTANCE.formatDate(date.getTime(), DateUtils2.DISPLAY_DATE_FORMAT));
        tvTime.setText(DateUtils2.INSTANCE.formatDate(time.getTime(), DateUtils2.getTimeFormat()));
        // The start moment takes its day from date and its hour and minute from time. For example,
        // date 5 March at 09:00 and time 14:30 on another day give 5 March 14:30. Seconds and
        // milliseconds stay those of date.
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        start.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        // Every change reports all three values, including the ones that did not change.
        listener.onSelectedDateChanged(date);
        listener.onSelectedTimeChanged(time);
        listener.onStartTimeChanged(start);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity.
        listener = null;
    }

    /**
     * These are the host's callbacks. This fragment calls only the date, time, start and submit
     * ones.
     */
    public interface TimingsListener {
        void onSelectedDateChanged(Calendar dateCalendar);

        void onSelectedTimeChanged(Calendar timeCalendar);

        void onStartTimeChanged(Calendar startTime);

        void onEndTimeChanged(Calendar endTimeCalendar);

        void onResultDateChanged(Calendar resultTimeCalendar);

        void onResultCheckChanged(int resultChecked);

        void onSendSmsChanged(boolean sendSMS);

        void onRemindSmsChanged(boolean markChecked);

        void onNumberOfAttemptsChanged(long numberOfAttempts);

        void onTimingsSubmitted();
    }
}
