/*
 * Callbacks the batch presenter drives: pickers opened once their list has loaded, a reset of
 * picks, and the batch code check's progress and result.
 */
package sd;

import s5.MvpView;

/** The batch details form (name, code, start date; category, course and subjects when updating). */
public interface BatchInfoView extends MvpView {
    void resetSelections();

    void selectDefaultCategory();

    void openCategorySelection();

    void openCourseSelection();

    void openSubjectSelection();

    /** The code check is running (progress), or its answer: taken or invalid (error), else free. */
    void showBatchCodeStatus(boolean shouldShowProgressBar, boolean shouldMarkError);
}
