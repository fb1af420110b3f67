/*
 * Callbacks the attendance presenter makes after fetching, marking or updating attendance and
 * after updating the topic. Progress, errors and the snackbar come from MvpView.
 */
package attendancemvp;

import co.valmera.app.data.model.attendance.AttendanceItemModel;
import s5.MvpView;

/** What the attendance screen shows for its presenter. */
public interface AttendanceView extends MvpView {
    void showAttendance(AttendanceItemModel attendanceModel);

    /**
     * Called when the fetched model's item list is null.
     */
    void onAttendanceEmpty();

    void onAttendanceSaved(boolean sendSMS);

    void onTopicUpdated();

    /** After an update is saved: the list is fetched again. */
    void onRetry();

    /** After a first mark is saved: the screen turns to updating what is now marked. */
    void onUpdateRequested();
}
