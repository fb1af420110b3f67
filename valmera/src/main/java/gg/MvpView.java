/*
 * Callbacks for a test's stats screen. The MvpPresenter in this package calls onStudentsUpdated
 * with each page and onStatsFetchFailed when a page request fails.
 */
package gg;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.student.StudentTestStatsv2;

/** A test's stats screen: the pages of the students' marks and what failed. */
public interface MvpView extends s5.MvpView {
    /**
     * By this point the loading flag is already reset and the page is not advanced, so the same
     * page can be requested again.
     */
    void onStatsFetchFailed();

    void onNoData();

    void onToggleChanged(boolean isChecked);

    /** [clear] when the page replaces the list (a first page, or a new sort). */
    void onStudentsUpdated(BatchStats batchStats, boolean clear);

    void onStudentStatsFetched(StudentTestStatsv2 studentTestStats);

    void onTestLinkFetched(TestLinkModel.TestLink testLink, TestBaseModel testModel);

    void onNoStats();
}
