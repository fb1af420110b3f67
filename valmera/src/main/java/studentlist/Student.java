/*
 * StudentFilter reads isActive into each list request. It calls onStudentsLoaded for each page,
 * onBatchUpdated after a change, and the base view's progress methods around both.
 */
package studentlist;

import co.valmera.app.data.model.studentlist.StudentListModel;
import s5.MvpView;

/** A list of a batch's or a course's students, as StudentFilter reaches it. */
public interface Student extends MvpView {
    void onStudentsLoaded(StudentListModel.StudentList studentList);

    /** After a student was removed, changed or let in: the list starts over. */
    void onBatchUpdated();

    void updateShareButtons(boolean visible, boolean updateActionButton);

    /** 1 for the active list, 0 for the inactive (or requested) one. */
    Integer isActive();

    void retryFetch();
}
