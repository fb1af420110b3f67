/*
 * What the test stats screen receives: the student's stats, the empty state, or a link together
 * with the test it was fetched for. goBack, the refresh and clear callbacks, and the batch-wide
 * stats with their forceRefresh flag complete the set.
 */
package teststats;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.student.StudentTestStatsv2;

/** The student's test performance: the student's attempts, the link to attempt the test again. */
public interface MvpView extends s5.MvpView {
    void onTestLinkFetched(TestLinkModel.TestLink testLink, TestBaseModel test);

    void onStudentTestStatsFetched(StudentTestStatsv2 studentTestStatsv2);

    /** [marksUploaded] when the test's marks are out and the student has none. */
    void showEmptyStats(boolean marksUploaded);

    void goBack();

    void onStatsRefreshed();

    void onStatsCleared();

    void onBatchStatsFetched(BatchStats batchStats, boolean forceRefresh);
}
