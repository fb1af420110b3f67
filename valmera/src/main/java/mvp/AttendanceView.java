/*
 * What the attendance presenter tells its list: a message, or that a remark was saved.
 */
package mvp;

import s5.MvpView;

/** What the attendance list shows for its presenter. */
public interface AttendanceView extends MvpView {
    void showMessage(String message);

    void onRemarkUpdateSuccess();
}
