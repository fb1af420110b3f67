/*
 * Callbacks that HomeworkDetailPresenter delivers to the homework screen for loading a homework
 * and submitting answers.
 */
package gb;

import co.valmera.app.data.model.homework.AssignmentStudentDetail;

/** The student's homework screen: the homework with the student's answers, and what a submission did. */
public interface HomeworkDetailView extends s5.MvpView {
    void showHomeworkDetail(AssignmentStudentDetail homeworkDetail);

    /** The submit button is usable again (a submission failed or is over). */
    void hideSubmitProgress();

    /**
     * isResubmission tells a first submission apart from a resubmission.
     */
    void onAssignmentSubmitted(boolean isResubmission);
}
